/*
 * Holds the primary and backup address for a data connection and passes both to HDServer; the
 * two-argument form stores an empty backup IP and port 0.
 */
package com.renrirex.jallalin.domain.data;

import com.renrirex.jallalin.base.HDServer;

/**
 * 数据服务器类<br>
 * 服务器类中包含服务器的ip、port等信息<br>
 *
 */
public class HDDataServer extends HDServer {
	/**
	 * 无备机构造函数
	 * 备用服务器信息为空
	 */
    public HDDataServer(String serverIp, int serverPort) {
    	super(serverIp, serverPort,"",0);
    }
    
    /**
	 * 有备机构造函数
	 */
    public HDDataServer(String serverIp, int serverPort, String serverBakIp, int serverBakPort){
    	super(serverIp, serverPort,serverBakIp,serverBakPort);
    }
    

}
