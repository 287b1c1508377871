/*
 * Declares the calls a client can make to a SOAP tag-management endpoint. A proxy from
 * HDTagManagerWs_Service.getHDTagManagerWsPort implements each method as one RPC-style operation
 * that sends the arguments and returns the decoded reply. Tags travel as HdBasicTag or HdAlarmTag
 * objects, and HdAlarmTag extends HdBasicTag. Lookups return tag objects, while the add, modify,
 * delete and query calls return the server's reply as a String.
 */
package com.renrirex.client;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * With RPC style, each argument goes into its own message part named by partName (arg0, arg1, ...)
 * inside a wrapper named after the operation. The reply comes back in a part named return, so
 * these names and the argument order must match the server's WSDL.
 */
@WebService(targetNamespace = "http://hdsdkws.renrirex.com/", name = "HDTagManagerWs")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface HDTagManagerWs {

    /**
     * The int goes out as part arg0, and the reply is unmarshalled into an HdTagDataType value.
     */
    @WebMethod
    @WebResult(name = "return", partName = "return")
    public HdTagDataType getTagDataType(
        @WebParam(partName = "arg0", name = "arg0")
        int arg0
    );

    /**
     * Sends an HdBasicTag followed by two long values as parts arg1 and arg2. modifyBasicTag,
     * addAlarmTag and modifyAlarmTag use the same three-part shape.
     */
    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String addBasicTag(
        @WebParam(partName = "arg0", name = "arg0")
        HdBasicTag arg0,
        @WebParam(partName = "arg1", name = "arg1")
        long arg1,
        @WebParam(partName = "arg2", name = "arg2")
        long arg2
    );

    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String addAlarmTag(
        @WebParam(partName = "arg0", name = "arg0")
        HdAlarmTag arg0,
        @WebParam(partName = "arg1", name = "arg1")
        long arg1,
        @WebParam(partName = "arg2", name = "arg2")
        long arg2
    );

    /**
     * Lookups by int id or by String name return whole tag objects, while the matching delete
     * calls return only a String.
     */
    @WebMethod
    @WebResult(name = "return", partName = "return")
    public HdAlarmTag getAlarmTagById(
        @WebParam(partName = "arg0", name = "arg0")
        int arg0
    );

    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String deleteAlarmTagByName(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0
    );

    @WebMethod
    @WebResult(name = "return", partName = "return")
    public HdBasicTag getBasicTagById(
        @WebParam(partName = "arg0", name = "arg0")
        int arg0
    );

    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String deleteBasicTagByName(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0
    );

    @WebMethod
    @WebResult(name = "return", partName = "return")
    public HdBasicTag getBasicTagByName(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0
    );

    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String deleteBasicTagById(
        @WebParam(partName = "arg0", name = "arg0")
        int arg0
    );

    @WebMethod
    @WebResult(name = "return", partName = "return")
    public HdAlarmTag getAlarmTagByName(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0
    );

    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String deleteAlarmTagById(
        @WebParam(partName = "arg0", name = "arg0")
        int arg0
    );

    /**
     * The reply is a primitive int, so this method cannot hand null to the caller.
     */
    @WebMethod
    @WebResult(name = "return", partName = "return")
    public int getTagIDByTagName(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0
    );

    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String modifyBasicTag(
        @WebParam(partName = "arg0", name = "arg0")
        HdBasicTag arg0,
        @WebParam(partName = "arg1", name = "arg1")
        long arg1,
        @WebParam(partName = "arg2", name = "arg2")
        long arg2
    );

    /**
     * The HdErrcode argument is not wrapped in a Holder, so it is sent as input only and is not
     * updated from the reply.
     */
    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String getTagIDsByTagNames(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0,
        @WebParam(partName = "arg1", name = "arg1")
        HdErrcode arg1
    );

    /**
     * Returns a primitive boolean, so the caller always gets true or false, never null.
     */
    @WebMethod
    @WebResult(name = "return", partName = "return")
    public boolean isTagNameExist(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0
    );

    /**
     * Unlike getBasicTagByName, this call returns one String rather than HdBasicTag objects, so
     * the caller must parse any tags out of the text.
     */
    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String queryBasicTagsByConds(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0,
        @WebParam(partName = "arg1", name = "arg1")
        long arg1,
        @WebParam(partName = "arg2", name = "arg2")
        long arg2
    );

    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String modifyAlarmTag(
        @WebParam(partName = "arg0", name = "arg0")
        HdAlarmTag arg0,
        @WebParam(partName = "arg1", name = "arg1")
        long arg1,
        @WebParam(partName = "arg2", name = "arg2")
        long arg2
    );

    /**
     * Takes two strings, an HdTagDataType and a boolean as parts arg0 to arg3, in that order, and
     * returns a plain String.
     */
    @WebMethod
    @WebResult(name = "return", partName = "return")
    public java.lang.String queryBasicTagsSimple(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0,
        @WebParam(partName = "arg1", name = "arg1")
        java.lang.String arg1,
        @WebParam(partName = "arg2", name = "arg2")
        HdTagDataType arg2,
        @WebParam(partName = "arg3", name = "arg3")
        boolean arg3
    );
}
