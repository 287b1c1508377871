package com.renrirex.jallalin;

import com.renrirex.jallalin.domain.data.HDDataServer;
import com.renrirex.jallalin.domain.res.HDResourceServer;

/**
 * 服务器工厂类
 */
public class HDServerFactory {
	
	/**
	 * 获取HyperData数据服务器实例
	 * 
	 * @param serverIp
	 *            主服务器ip地址
	 * @param port
	 *            主服务器端口号
	 * @return 生成的数据服务器对象
	 */
	public static HDDataServer getHDDataServer(String serverIp, int port) {
		// The single-server form fills the backup slots with an empty address and port 0.
		return new HDDataServer(serverIp, port, "", 0);
	}

	/**
	 * 获取HyperData数据服务器实例(主从服务器)
	 * 
	 * @param serverIp
	 *            主服务器ip地址
	 * @param port
	 *            主服务器端口号
	 * @param serverBakIp
	 *            从服务器ip地址
	 * @param bakport
	 *            从服务器端口号
	 * 
	 * @return 产生的数据服务器对象
	 */
	public static HDDataServer getHDDataServer(String serverIp, int port, String serverBakIp, int bakport) {
		// The backup server is given explicitly. No username or password is passed.
		return new HDDataServer(serverIp, port, serverBakIp, bakport);
	}

	
	/**
	 * 获取HyperData数据服务器实例(主从服务器)
	 * 
	 * @param serverIp
	 *            主服务器ip地址
	 * @param port
	 *            主服务器端口号
	 * @param serverBakIp
	 *            从服务器ip地址
	 * @param bakport
	 *            从服务器端口号
	 * @param username
	 *            用户名
	 * @param password
	 *            密码
	 * @return 产生的数据服务器对象
	 */
	public static HDDataServer getHDDataServer(String serverIp, int port, String serverBakIp, int bakport, String username, String password) {
		// Credentials are passed on as given, with no checks here.
		return new HDDataServer(serverIp, port, serverBakIp, bakport, username, password);
	}

    /**
     * Also returns a new object on every call.
     */
    public static HDResourceServer getHDResourceServer(String serverIp, int port) {
        return new HDResourceServer(serverIp, port);
    }

}
