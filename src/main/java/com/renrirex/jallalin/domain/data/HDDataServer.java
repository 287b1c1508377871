/*
 * Names a data server address and simply forwards to the HDServer constructors. The two-argument
 * form passes "" and 0 for the backup, and equality and hashing are inherited, using only the
 * primary IP and port.
 */
package com.renrirex.jallalin.domain.data;

import com.renrirex.jallalin.base.HDServer;

/**
 * HDDataServer定义了连接高性能数据库的Data Server服务器的具体信息
 * @see HDServer
 * 
 *
 */
public class HDDataServer extends HDServer {

	public HDDataServer(String serverIp, int serverPort) {
		super(serverIp, serverPort, "", 0);
	}

	public HDDataServer(String serverIp, int serverPort, String bakServerIp, int bakServerPort) {
		super(serverIp, serverPort, bakServerIp, bakServerPort);
	}

	public HDDataServer(String serverIp, int serverPort, String bakServerIp, int bakServerPort, String username,
			String password) {
		super(serverIp, serverPort, bakServerIp, bakServerPort, username, password);
	}

}
