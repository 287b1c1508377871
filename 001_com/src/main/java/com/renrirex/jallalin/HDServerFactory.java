/*
 * Static factory that constructs a fresh HDDataServer or HDResourceServer from an IP string and
 * port on every call, without caching or checking the arguments here.
 */
package com.renrirex.jallalin;

import com.renrirex.jallalin.domain.data.HDDataServer;
import com.renrirex.jallalin.domain.res.HDResourceServer;

/**
 * 用于产生服务器对象的工厂类
 *
 * @ClassName HDServerFactory
 *
 */
public class HDServerFactory {

    public static HDDataServer getHDDataServer(String serverIp, int port) {
        return new HDDataServer(serverIp, port);
    }

    public static HDResourceServer getHDResourceServer(String serverIp, int port) {
        return new HDResourceServer(serverIp, port);
    }

}
