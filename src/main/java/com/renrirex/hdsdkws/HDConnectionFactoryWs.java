/*
 * Opens and holds the one static connection that the alarm, data-provider, data-writer and
 * data-analysis services in this package read from HDConnectionFactoryWs.conn at the start of each
 * call, so a connect method here must succeed before those services can work. Connections are
 * built from the server held in HDServerFactoryWs.server. Each operation reports its outcome as a
 * text string instead of throwing.
 */
package com.renrirex.hdsdkws;

import com.renrirex.jallalin.HDConnectionFactory;
import com.renrirex.jallalin.domain.data.HDDataConnection;
import com.renrirex.jallalin.exception.JallaLinException;

import javax.annotation.Resource;
import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.ws.Endpoint;

@WebService(serviceName = "HDConnectionFactoryWs")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public class HDConnectionFactoryWs {
    /**
     * Static and shared: replacing it here changes the connection that every later call in the
     * other services uses.
     */
    @Resource
    public static HDDataConnection conn = null;

    public HDConnectionFactoryWs() {
    }

    // 登陆server
    @WebMethod
    public String getHDDataConnection(String serveruser, String serverpassword) {
        // Two steps, first obtaining a connection and then logging in; success is decided by
        // isConnected() afterwards, not just by the absence of exceptions.
        try {
            conn = HDConnectionFactory
                    .getHDDataConnection(HDServerFactoryWs.server);
        } catch (JallaLinException e) {
            e.printStackTrace();
            // If the factory call threw, the assignment never happened, so conn still holds the
            // previous connection or null.
            return "Login server fail! " + conn;
        }
        try {
            conn.loginToServer(serveruser, serverpassword);
        } catch (JallaLinException e) {
            e.printStackTrace();
            return "Login server fail! " + conn;
        }
        if (conn.isConnected()) {
            return "Login server succ! " + conn;
        } else {
            return "Login server fail! " + conn;
        }
    }

    /**
     * Gets a connection to the server without logging in.
     *
     * @return the connection status message
     */
    @WebMethod
    public String getHDDataConnectionWithoutLogin() {
        // Skips loginToServer, so the result depends only on whether the new connection reports
        // itself connected.
        try {
            conn = HDConnectionFactory
                    .getHDDataConnection(HDServerFactoryWs.server);
        } catch (JallaLinException e) {
            e.printStackTrace();
            return "Login server fail! " + conn;
        }
        if (conn.isConnected()) {
            return "Login server succ! " + conn;
        } else {
            return "Login server fail! " + conn;
        }
    }

    // 销毁连接
    @WebMethod
    public String dispose() {

        try {
            // The field is not cleared afterwards and keeps referring to the disposed connection.
            conn.dispose();
        } catch (JallaLinException e) {
            e.printStackTrace();
            return "Logout server fail! " + conn;
        }
        return "Logout server succ! " + conn;
    }

    public static void main(String[] args) {
        // Publishes at a fixed localhost address.
        Endpoint.publish("http://localhost:8080/hdsdkws/HDConnectionFactoryWs",
                new HDConnectionFactoryWs());
        System.out.println("service success!");
        System.out.println(System.getProperty("java.library.path"));
    }
}
