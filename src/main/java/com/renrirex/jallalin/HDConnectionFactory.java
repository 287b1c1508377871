package com.renrirex.jallalin;

import com.renrirex.jallalin.domain.data.HDDataConnection;
import com.renrirex.jallalin.domain.data.HDDataServer;
import com.renrirex.jallalin.exception.JallaLinException;

import org.apache.log4j.Logger;

public class HDConnectionFactory {
	private static final Logger logger = Logger.getLogger(HDConnectionFactory.class);
	
	/**
	 * One connection shared by all three getters. While it reports connected, it is returned
	 * whatever server is passed; the login getter logs it in with the credentials passed.
	 */
	public static HDDataConnection singledataConn = null;
	/**
	 * 获取当前服务器的HDDataConnection
	 * @param server 当前数据服务器
	 * @return HDDataConnection
	 * @throws JallaLinException 
	 */
	public static HDDataConnection getHDDataConnection(HDDataServer server) throws JallaLinException {
		logger.debug("获取到服务器 " + server + " 的数据连接");
		if(server == null){
			logger.warn("参数为空！");
			throw new JallaLinException("参数为空");
		}
		if(singledataConn == null){
			singledataConn = new HDDataConnection(server);
		}else if(!singledataConn.isConnected()){
			singledataConn  = new HDDataConnection(server);
		}
		logger.debug("获取连接完成.");
		return singledataConn;
	}
	
	/**
	 * 获取当前服务器的HDDataConnection（以true标志创建连接）
	 * @param server 当前数据服务器
	 * @return HDDataConnection
	 * @throws JallaLinException 
	 */
	public static HDDataConnection getHDDataRConnection(HDDataServer server) throws JallaLinException{
		logger.debug("获取到服务器 " + server + " 的数据连接");
		if(server == null){
			logger.warn("参数为空！");
			throw new JallaLinException("参数为空");
		}
		// The true flag applies only when a new connection is made. A connected one from another
		// getter is returned as is.
		if(singledataConn == null){
			singledataConn = new HDDataConnection(server,true);
		}else if(!singledataConn.isConnected()){
			singledataConn  = new HDDataConnection(server,true);
		}
		logger.debug("获取连接完成.");
		return singledataConn;
	}
	
	/**
	 * 获取当前服务器的HDDataConnection，并登录服务器
	 * @param server 当前数据服务器
	 * @return HDDataConnection,登陆成功的数据连接
	 * @throws JallaLinException 
	 */
	public static HDDataConnection getHDDataConnection(HDDataServer server, String userName, String userPwd) throws JallaLinException{
		logger.debug("获取到服务器 " + server + " 的数据连接, 并登陆服务器");
		// Empty user name or password is rejected like null.
		if(server == null || userName == null || userPwd == null || userName.equals("") || userPwd.equals("")){
			logger.warn("参数为空！");
			throw new JallaLinException("参数为空");
		}
		if(singledataConn == null){
			singledataConn = new HDDataConnection(server);
		}else if(!singledataConn.isConnected()){
			singledataConn  = new HDDataConnection(server);
		}
		singledataConn.loginToServer(userName, userPwd);
		logger.debug("获取连接完成！");
		return singledataConn;
	}

	public static HDDataConnection getSingledataConn() {
		return singledataConn;
	}

	public static void setSingledataConn(HDDataConnection singledataConn) {
		HDConnectionFactory.singledataConn = singledataConn;
	}
	
	
}
