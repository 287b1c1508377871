/*
 * Declares the calls a client can make to a SOAP user- and group-management endpoint. A proxy from
 * HDUserManagerWs_Service.getHDUserManagerWsPort implements each method as one RPC-style
 * operation. Users and groups are sent as HdUser and HdGroup objects on add, but every other call
 * identifies them by String. Each call returns the server's reply as a single String.
 */
package com.renrirex.client;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * With RPC style, the arguments become parts arg0, arg1, ... by position. Swapping two String
 * parameters still compiles, but it sends each value in the other's place.
 */
@WebService(targetNamespace = "http://hdsdkws.renrirex.com/", name = "HDUserManagerWs")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface HDUserManagerWs {

    /**
     * The whole HdUser object is serialized into part arg0.
     */
    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String addUser(
        @WebParam(partName = "arg0", name = "arg0")
        HdUser arg0
    );

    /**
     * A single name string goes in, and the answer comes back as one String, not a list, so the
     * caller must parse it.
     */
    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String queryAllGroupsOfUser(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0
    );

    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String getUsersOfGroup(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0
    );

    /**
     * Two strings are sent as arg0 then arg1. deleteUserFromGroup uses the same order, so both
     * sides must agree on which argument is the user and which is the group.
     */
    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String addUserToGroup(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0,
        @WebParam(partName = "arg1", name = "arg1")
        java.lang.String arg1
    );

    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String deleteUserFromGroup(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0,
        @WebParam(partName = "arg1", name = "arg1")
        java.lang.String arg1
    );

    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String modifyUserDescription(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0,
        @WebParam(partName = "arg1", name = "arg1")
        java.lang.String arg1
    );

    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String resetUserPassword(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0,
        @WebParam(partName = "arg1", name = "arg1")
        java.lang.String arg1
    );

    /**
     * Takes three strings where resetUserPassword takes two. They are sent positionally as arg0,
     * arg1 and arg2.
     */
    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String modifyUserPassword(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0,
        @WebParam(partName = "arg1", name = "arg1")
        java.lang.String arg1,
        @WebParam(partName = "arg2", name = "arg2")
        java.lang.String arg2
    );

    /**
     * Takes no parameters, so the request carries only the empty operation wrapper.
     */
    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String getCurrentLogUserName();

    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String modifyGroupDesc(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0,
        @WebParam(partName = "arg1", name = "arg1")
        java.lang.String arg1
    );

    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String getAllUsers();

    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String deleteGroup(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0
    );

    /**
     * Adding a group sends a whole HdGroup object, while deleteGroup and modifyGroupDesc identify
     * the group by a String.
     */
    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String addGroup(
        @WebParam(partName = "arg0", name = "arg0")
        HdGroup arg0
    );

    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String deleteUser(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0
    );

    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String getAllGroups();
}
