/*
 * A resource server is an HDServer built from an IP and port; it adds no fields.
 */
package com.renrirex.jallalin.domain.res;

import com.renrirex.jallalin.base.HDServer;

/**
 * 资源服务器，包含资源服务器的ip、port
 */
public class HDResourceServer extends HDServer {

    public HDResourceServer(String serverIp, int serverPort) {
        super(serverIp, serverPort);
    }
}
