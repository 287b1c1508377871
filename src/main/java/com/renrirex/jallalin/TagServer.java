/*
 * Holds the name, IP address and port of a server; all three are set only in the constructor, as
 * the class has no setters.
 */
package com.renrirex.jallalin;

/**
 * 标签点所在的服务器：名称、IP地址及端口
 */
public class TagServer {

    private String serverName;

    private String serverIP;

    private int serverPort;

    public TagServer(String serverName, String serverIP, int serverPort) {
        this.serverName = serverName;
        this.serverIP = serverIP;
        this.serverPort = serverPort;
    }

    public String getServerName() {
        return serverName;
    }

    public String getServerIP() {
        return serverIP;
    }

    public int getServerPort() {
        return serverPort;
    }

}
