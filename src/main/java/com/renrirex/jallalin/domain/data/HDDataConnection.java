/*
 * Opens a data server session through the static Jni_iHyperDB binding and keeps the connected flag
 * in the HDConnection base class. The constructors connect at once, through buildConnection or,
 * when asked, rbuildConnection. Login, Redis configuration, timeout, API options and checkConnect
 * refuse to run until that flag is set. dispose clears it only after a successful disconnect. The
 * JNI calls take no connection handle, so session state lives in the binding rather than in this
 * object. Manager getters hand out one cached helper per kind, built with this connection.
 */
package com.renrirex.jallalin.domain.data;

import com.renrirex.hdjni.Jni_iHyperDB;
import com.renrirex.hdjni.LongWrapper;
import com.renrirex.hdjni.RedisInfo;
import com.renrirex.jallalin.HDAlarmManager;
import com.renrirex.jallalin.HDDataAnalysis;
import com.renrirex.jallalin.HDDataProvider;
import com.renrirex.jallalin.HDDataWriter;
import com.renrirex.jallalin.HDTagManager;
import com.renrirex.jallalin.HDUserManager;
import com.renrirex.jallalin.base.HDConnection;
import com.renrirex.jallalin.base.HDServer;
import com.renrirex.jallalin.exception.JallaLinException;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * HDDataConnection 是Data Server连接对象，实现即时数据和历史数据的相关操作。
 * 
 *
 */
public class HDDataConnection extends HDConnection {

	private static final Logger logger = Logger.getLogger(HDDataConnection.class);

	/**
	 * Each single* field caches one helper built with this connection. Its getter replaces it with
	 * a new one whenever isConnected is false, so a helper obtained before dispose is not the one
	 * returned afterwards.
	 */
	private HDDataProvider singleDataProvider = null;

	private HDDataWriter singleDataWriter = null;

	private HDAlarmManager singleAlarmManager = null;

	private HDTagManager singleTagManager = null;

	private HDDataAnalysis singleDataAnalysis = null;

	private HDUserManager singleUserManager = null;

	/**
	 * Makes no JNI call and records no server. buildConnection or rbuildConnection must be called
	 * before anything that needs a connection.
	 */
	public HDDataConnection() {
	}

	/**
	 * HDDataConnection构造函数，设置当前连接对象独有的HDDataServer对象<br>
	 * 
	 * @param server
	 *            当前连接对象独有的HDDataServer对象
	 * @throws JallaLinException
	 */
	public HDDataConnection(HDDataServer server) throws JallaLinException {
		// Records the server in the base class and then connects. If connectEx returns nonzero,
		// the constructor throws and no object is produced.
		super(server);
		this.buildConnection(server);
	}

    /**
     * isRebuild为true时先重新获取JNI实例再建立连接
     * @param server
     * @throws JallaLinException
     */
	public HDDataConnection(HDDataServer server, boolean isRebuild) throws JallaLinException {
		super(server);
        // true goes through rbuildConnection, which re-obtains the JNI instance before connecting;
        // false behaves like the one-argument constructor.
        if (isRebuild) {
            this.rbuildConnection(server);
        } else {
            this.buildConnection(server);
        }
	}

	/**
	 * 用户登录至服务器
	 * 
	 * @param userName
	 *            用户名字符串
	 * @param userPwd
	 *            登陆密码字符串
	 * @throws JallaLinException
	 */
	public void loginToServer(String userName, String userPwd) throws JallaLinException {
		logger.debug("登录服务器 server" + this.getServer().toString());
		String errMsg = "";
		// Checks run in this order: null, then exactly empty, then connection state. A name of
		// spaces passes, because only equals("") is tested.
		if (userName == null) {
			errMsg = "用户名是空指针！";
			logger.error(errMsg);
			throw new JallaLinException(errMsg);
		}

		if (userPwd == null) {
			errMsg = "密码是空指针！";
			logger.error(errMsg);
			throw new JallaLinException(errMsg);
		}

		// The null checks must come first. Calling equals on a null argument would throw
		// NullPointerException instead of JallaLinException.
		if (userName.equals("")) {
			errMsg = "用户名为空！";
			logger.error(errMsg);
			throw new JallaLinException(errMsg);
		}

		if (userPwd.equals("")) {
			errMsg = "密码为空！";
			logger.error(errMsg);
			throw new JallaLinException(errMsg);
		}

		// The argument checks come before this one, so bad credentials are reported even when no
		// connection exists.
		if (!this.isConnected()) {
			errMsg = "当前还未建立与服务器";
			logger.error(errMsg);
			throw new JallaLinException("当前还未建立与服务端的连接！");
		}

		// Any nonzero SDK code becomes a JallaLinException that carries that code.
		int returnValue = Jni_iHyperDB.login(userName, userPwd);
		if (returnValue != 0) {
			JallaLinException hdEx = new JallaLinException("登录服务器失败！Server=" + this.getServer().toString(), returnValue);
			logger.error("登录服务器 " + this.getServer().toString() + " 失败！错误码 = " + returnValue);
			logger.error(hdEx.getStackTraceAsString());
			throw hdEx;
		}
		logger.debug("登录服务器完成！");
	}

	/**
	 * 建立连接
	 * 
	 * @param server
	 * @throws JallaLinException
	 */
	@Override
	public void buildConnection(HDServer server) throws JallaLinException {
		logger.debug("建立连接 server" + server);
		// The server is stored before connecting, so getServer reflects the attempted server even
		// when connectEx fails and this method throws.
		this.setServer(server);
		// For a server built without backup details, the backup arguments are "" and 0.
		int retValue = Jni_iHyperDB.connectEx(server.getServerIp(), server.getServerPort(), server.getServerBakIp(),
				server.getServerBakPort());
		if (retValue != 0) {
			JallaLinException hdEx = new JallaLinException("建立连接失败！Server=" + server.toString(), retValue);
			logger.error("建立连接失败！错误码 = " + retValue);
			logger.error(hdEx.getStackTraceAsString());
			throw hdEx;
		}
		// 设置连接状态为已经连接
		super.setConnected(true);
		this.setServer(server);
		logger.debug("建立连接完成！");
	}

	/**
	 * 重新获取JNI实例后建立连接
	 *
	 * @param server
	 * @throws JallaLinException
	 */
	public void rbuildConnection(HDServer server) throws JallaLinException {
		logger.debug("建立连接 server" + server);
		this.setServer(server);
        // Compared with buildConnection, this call is the only added step; everything after it is
        // the same connect sequence.
        Jni_iHyperDB.getInstance(true);
		int retValue = Jni_iHyperDB.connectEx(server.getServerIp(), server.getServerPort(), server.getServerBakIp(),
				server.getServerBakPort());
		if (retValue != 0) {
			JallaLinException hdEx = new JallaLinException("建立连接失败！Server=" + server.toString(), retValue);
			logger.error("建立连接失败！错误码 = " + retValue);
			logger.error(hdEx.getStackTraceAsString());
			throw hdEx;
		}
		// 设置连接状态为已经连接
		super.setConnected(true);
		this.setServer(server);
		logger.debug("建立连接完成！");
	}

	/**
	 * 释放连接
	 * 
	 * @throws JallaLinException
	 */
	@Override
	public void dispose() throws JallaLinException {
		logger.debug("释放连接" + super.toString());
		// Disposing an already disconnected object only logs a warning and makes no JNI call, so
		// repeated dispose calls do not throw.
		if (!this.isConnected()) {
			logger.warn("连接已经断开！");
			return;
		}
		int disRet = Jni_iHyperDB.disconnect();

		// On failure the connected flag stays true, so a later dispose will call disconnect again.
		if (disRet != 0) {
			JallaLinException sdkEx = new JallaLinException("释放连接出错!Server=" + this.getServer().toString(), disRet);
			logger.error("释放连接失败！错误码 = " + sdkEx.getErrorCode().getErrorNum());
			logger.error(sdkEx.getStackTraceAsString());
			throw sdkEx;
		}

		super.setConnected(false);

		logger.debug("释放连接完成！");
	}

	/**
	 * 获取标签点管理器
	 * 
	 * @return 标签管理器HDTagManager对象
	 */
	public HDTagManager getTagManager() {
		// Reuses the cached manager only while connected and already built; otherwise it builds
		// and caches a new one.
		if (!this.isConnected() || singleTagManager == null) {
			singleTagManager = new HDTagManager(this);
		}
		return singleTagManager;
	}

	/**
	 * 获取数据抽取器
	 * 
	 * @return
	 */
	public HDDataProvider getDataProvider() {
		if (!this.isConnected() || singleDataProvider == null) {
			singleDataProvider = new HDDataProvider(this);
		}
		return singleDataProvider;
	}
    
	/**
	 * 向服务器发送redis配置
	 * 
	 * @return 返回异常信息，0成功，其他错误失败
	 * @throws JallaLinException
	 */
	public int sendRedisInfo(Map<String, String> initMap ) throws JallaLinException {
		// Refreshes the cached data provider the same way getDataProvider does. This happens
		// before the connection check below.
		if (!this.isConnected() || singleDataProvider == null) {
			singleDataProvider = new HDDataProvider(this);
		}
		
		if (!this.isConnected()) {
			String errMsg= "当前还未建立与服务器";
			logger.error(errMsg);
			throw new JallaLinException("当前还未建立与服务端的连接！");
		}

		RedisInfo redisInfo = new RedisInfo();
		// Each field is read from initMap by key, and a missing key leaves that field null. A null
		// initMap throws NullPointerException here.
		redisInfo.m_name = initMap.get("name");
		redisInfo.m_hostip = initMap.get("hostip");
		redisInfo.m_port = initMap.get("port");
		redisInfo.m_password = initMap.get("password");
		redisInfo.m_maxTotal = initMap.get("maxTotal");
		redisInfo.m_maxWait = initMap.get("maxWait");
		redisInfo.m_mastername = initMap.get("mastername");

	    redisInfo.m_routingrtalms = initMap.get("routingrtalms");
		redisInfo.m_routingclearalm = initMap.get("routingclearalm");
		
		redisInfo.m_routingrtrec = initMap.get("routingrtrec");
		redisInfo.m_routingcrs = initMap.get("routingcrs");
	    
		int returnValue = Jni_iHyperDB.sendRedisInfo(redisInfo);
		if (returnValue != 0) {
			JallaLinException hdEx = new JallaLinException("发送redis配置失败！Server=" + this.getServer().toString(), returnValue);
			logger.error("发送redis配置失败！错误码 = " + returnValue);
			logger.error(hdEx.getStackTraceAsString());
			throw hdEx;
		}

		// This always returns 0, because every nonzero code was thrown above.
		return returnValue;
	}
	/**
	 * 获取报警管理器
	 * 
	 * @return
	 */
	public HDAlarmManager getAlarmManager() {
		if (!this.isConnected() || singleAlarmManager == null) {
			singleAlarmManager = new HDAlarmManager(this);
		}
		return singleAlarmManager;
	}

	/**
	 * 获取数据库分析器
	 * 
	 * @return HDDataAnalysis类型的对象
	 */
	public HDDataAnalysis getDataAnalysis() {
		if (!this.isConnected() || singleDataAnalysis == null) {
			singleDataAnalysis = new HDDataAnalysis(this);
		}
		return singleDataAnalysis;
	}

	/**
	 * 获取数据写入器
	 * 
	 * @return
	 */
	public HDDataWriter getDataWriter() {
		if (!this.isConnected() || singleDataWriter == null) {
			singleDataWriter = new HDDataWriter(this);
		}
		return singleDataWriter;
	}

	/**
	 * 获取用户管理器
	 * 
	 * @return 用户管理器用户管理器HDUserManager对象
	 */
	public HDUserManager getUserManager() {
		if (!this.isConnected() || singleUserManager == null) {
			singleUserManager = new HDUserManager(this);
		}
		return singleUserManager;
	}

	/**
	 * 获取最新的标签点版本号
	 * 
	 * @param lversion
	 *            版本号
	 * 
	 */
	public int getNewlyTagVersion(LongWrapper lversion) {
		// Passes the SDK result code back unchecked, with no connection check, and writes the
		// version into lversion.
		return Jni_iHyperDB.getNewlyTagVersion(lversion);
	}
	/**
	 * 设置HDSdk本地缓存的大小
	 * 
	 * @param nCapacity
	 *            缓存容量
	 */
	public void setRequestCacheCapacity(int nCapacity) {
        // Calls the SDK directly, with no connection check and no check of the capacity value.
        Jni_iHyperDB.setRequestCacheCapacity(nCapacity);
    }

	/**
	 * 配置 SDK API查询接口的超时等待时间，当等待查询结果的时间超过这个配置的时间
	 * 		则SDK API会返回超时错误码
	 * @param timeoutSec
	 * 		超时时间，单位秒
	 * @throws JallaLinException
	 */
	public void setTimeoutSec(int timeoutSec) throws JallaLinException {
		logger.debug("setTimeoutSec:" + timeoutSec);
		// When not connected, this throws the unchecked IllegalStateException, not JallaLinException.
		if (!this.isConnected()) {
			String errMsg = "当前还未建立与服务器";
			logger.error(errMsg);
			throw new IllegalStateException("当前还未建立与服务端的连接！");
		}

		// The value is handed straight to the SDK in seconds, for example 30 for a thirty second
		// query wait.
		Jni_iHyperDB.setRequestTimeout(timeoutSec);
	}
	
	/**
	 * 配置 SDK 选项，如禁止某个功能等
	 * @param option
	 * 		0b001					禁止 API 接口：saveSnapshots 对标签点类型进行检查功能
	 * 		0b010					禁止 API 接口：saveSnapshots 对保存的快照数组按时间进行排序功能
	 * 		0b100					禁止 API 接口：checkConnect 重链功能
	 * 		
	 * @throws JallaLinException
	 */
	public void setAPIOption(int option) throws JallaLinException {
		// Like setTimeoutSec, this throws the unchecked IllegalStateException when not connected.
		if (!this.isConnected()) {
			String errMsg = "当前还未建立与服务器";
			logger.error(errMsg);
			throw new IllegalStateException("当前还未建立与服务端的连接！");
		}

		// Option bits correspond to the HD3M_DISABLE_* constants in JallaLinConstants.
		Jni_iHyperDB.setAPIOption(option);
	}

	/**
	 * 测试连接
	 * @return boolean
	 * @throws JallaLinException
	 */
	public boolean checkConnect() throws JallaLinException {
		logger.trace("checkConnect");
		
		int ret = 0;
		
		if (!this.isConnected()) {
			String errMsg = "当前还未建立与服务器";
			logger.error(errMsg);
			throw new IllegalStateException ("当前还未建立与服务端的连接！");
		}

		LongWrapper longWrapper = new LongWrapper();
		// Presetting 0 means a successful call that leaves Value untouched makes checkConnect
		// return false.
		longWrapper.Value = 0;
		
		ret = Jni_iHyperDB.getServerMsTime(longWrapper);
		
		if(ret != 0) {
			JallaLinException sdkEx = new JallaLinException("getServerMsTime faield", ret);
			logger.error("getServerMsTime faield  " + sdkEx.getErrorCode().getErrorNum());
			logger.error(sdkEx.getStackTraceAsString());
			throw sdkEx;
		}
		
		logger.debug("checkConnect done！ getServerMsTime=" + longWrapper.Value);
		
		// Returns true only for a positive server time. A zero result code with Value 0 gives
		// false, and a nonzero code has already thrown.
		return (longWrapper.Value > 0);
		
	}
}
