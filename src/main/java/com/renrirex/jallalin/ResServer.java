/*
 * Process-wide connection holder. The static initializer reads serverip and serverport from a
 * classpath properties file, builds the single instance, connects it, and starts a timer whose
 * task checks the connection and reconnects on failure. connect and disConnect pass the stored
 * address to the native layer and return its status code, where 0 means success.
 */
package com.renrirex.jallalin;

import java.io.InputStream;
import java.util.Properties;
import java.util.Timer;

public class ResServer {

    private static ResServer server;
    private static Timer reconnectTimer;
    
    private String ip;
    private int port;

    static {
        System.loadLibrary("hdResMgrSDK");
        System.loadLibrary("hdDataSDK");
        Properties props = new Properties();
        // Read errors are only printed, so the port property must still parse as an int below.
        try (InputStream is = ResServer.class.getResourceAsStream("/iHyperDBServer.properties")) {
            props.load(is);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String serverIP = props.getProperty("serverip");
        String strServerPort = props.getProperty("serverport");
        int serverPort = Integer.parseInt(strServerPort);
        server = new ResServer(serverIP, serverPort);
        server.connect();
        reconnectTimer = new Timer();
        // The first check runs at once, then every 5000 ms.
        reconnectTimer.schedule(new ReconnectTimerTask(), 0, 5000);
    }
    
    public static ResServer getSingleResServer() {
        return server;
    }
    @Override
    protected void finalize() {
        disConnect();
    }
    
    private ResServer(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public int connect() {
        return GroupSdkJNI.connect(ip, port);
    }

    public int disConnect() {
        return GroupSdkJNI.disconnect(ip, port);
    }
    

}
