/*
 * Wraps a native database client in a connection object. Building it with a server, or calling
 * buildConnection, opens the link through the static Jni_iHyperDB calls and marks the object
 * connected. After that, loginToServer, sendRedisInfo, setTimeoutSec and checkConnect may be used,
 * and dispose closes the link. The module getters lazily create a tag, provider, writer, alarm,
 * analysis or user module bound to this connection and cache it in a field. Login, connect,
 * disconnect, Redis setup and checkConnect turn a non-zero native code into a JallaLinException
 * carrying that code, getNewlyTagVersion returns the code to the caller, and the cache and timeout
 * setters ignore any result.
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
 * 普罗米数据业务功能连接实现类<br>
 * 本类封装了登录、连接、释放等关键接口<br>
 * 本类可提供tagManager、dataProvider、dataWriter等子对象<br>
 * 对服务器写数据的操作由writer子对象完成<br>
 *
 */
public class HDDataConnection extends HDConnection {
	private static final Logger logger = Logger
			.getLogger(HDDataConnection.class);
	/**
	 * Leaves the object unconnected and with no server, so the module getters build a fresh module
	 * on every call until buildConnection succeeds.
	 */
	public HDDataConnection() {
		super();
	}

	/**
	 * 实例化数据连接对象<br>
	 * 实例化过程中会根据server里的信息<br>
	 * 自动同服务器建立连接<br>
	 *
	 * @param server
	 * @throws JallaLinException
	 */
	public HDDataConnection(HDDataServer server) throws JallaLinException {
		// The link is opened right away; if the native connect fails, the exception leaves the
		// constructor and no half-built connection is handed back.
		super(server);
		buildConnection(server);
	}

	/**
	 * 使用密码登录服务器<br>
	 * 如果登录出错，则会抛出异常<br>
	 *
	 * @param userName
	 * @param userPwd
	 * @throws JallaLinException
	 */
	public void loginToServer(String userName, String userPwd)
			throws JallaLinException {
		logger.debug("登录服务器 server" + this.getServer().toString());
		// Checks run in a fixed order: null before empty, name before password, and only then the
		// connection state, so a null name is reported even when no link exists.
		if (userName == null) {
			logger.error("用户名是空指针！");
			throw new JallaLinException("用户名是空指针！");
		}
		if (userPwd == null) {
			logger.error("密码是空指针！");
			throw new JallaLinException("密码是空指针！");
		}
		if (userName.equals("")) {
			logger.error("用户名为空！");
			throw new JallaLinException("用户名为空！");
		}
		if (userPwd.equals("")) {
			logger.error("密码为空！");
			throw new JallaLinException("密码为空！");
		}
		if (!this.isConnected()) {
			logger.error("当前还未建立与服务器");
			throw new JallaLinException("当前还未建立与服务端的连接！");
		}

		// A return of 0 means success; any other value becomes the exception's error code.
		int returnValue = Jni_iHyperDB.login(userName, userPwd);
		if (returnValue != 0) {
			JallaLinException hdEx = new JallaLinException("登录服务器失败！Server="
					+ this.getServer().toString(), returnValue);
			logger.error("登录服务器 " + this.getServer().toString() + " 失败！错误码 = "
					+ returnValue);
			logger.error(hdEx.getStackTraceAsString());
			throw hdEx;
		}
		logger.debug("登录服务器完成！");
	}

	/**
	 * 建立服务器的连接<br>
	 * 这里需要传进普罗米服务器的IP<br>
	 * 此连接里包含传进来的服务器IP、端口号等信息<br>
	 *
	 * @param server
	 * @throws JallaLinException
	 */
	@Override
	public void buildConnection(HDServer server) throws JallaLinException {
		logger.debug("建立连接 server" + server);
		// The server is stored before connecting so getServer() already names the target even when
		// the connect fails.
		this.setServer(server);
		// Primary and backup addresses go in one call; an HDDataServer built with two arguments
		// passes an empty backup IP and port 0.
		int retValue = Jni_iHyperDB.connectEx(server.getServerIp(),
				server.getServerPort(), server.getServerBakIp(),
				server.getServerBakPort());
		if (retValue != 0) {
			JallaLinException hdEx = new JallaLinException("建立连接失败！Server="
					+ server.toString(), retValue);
			logger.error("建立连接失败！错误码 = " + retValue);
			logger.error(hdEx.getStackTraceAsString());
			throw hdEx;
		}
		// The flag is raised only after a zero return, so after a failed connect isConnected()
		// stays false.
		super.setConnected(true);
		this.setServer(server);
		logger.debug("建立连接完成！");
	}

	/**
	 * 释放普罗米连接，此时会同服务器断开连接<br>
	 *
	 * @throws JallaLinException
	 */
	@Override
	public void dispose() throws JallaLinException {
		logger.debug("释放连接" + super.toString());
		// On an unconnected object dispose only logs a warning and returns, so it may be called
		// more than once.
		if (!this.isConnected()) {
			// 已经进行了disconnect操作
			logger.warn("连接已经断开！");
			return;
		}
		int disRet = Jni_iHyperDB.disconnect();
		if (disRet != 0) {
			JallaLinException sdkEx = new JallaLinException("释放连接出错!Server="
					+ this.getServer().toString(), disRet);
			logger.error("释放连接失败！错误码 = " + sdkEx.getErrorCode().getErrorNum());
			logger.error(sdkEx.getStackTraceAsString());
			throw sdkEx;
		}
		// The flag is lowered only on success; after a failed disconnect the object still reports
		// connected.
		super.setConnected(false);
		logger.debug("释放连接完成！");
	}

	/**
	 * 获取点管理器<br>
	 * 使用该对象，可以获取该连接下的全部位号信息<br>
	 *
	 * @return
	 */
	public HDTagManager getTagManager() {
		// A cached module is reused only while connected; while disconnected each call builds and
		// stores a new one, and the last one stored then is the one kept once the link is up.
		if (!isConnected() || singleTagManager == null) {
			singleTagManager = new HDTagManager(this);
		}
		return singleTagManager;
	}

	/**
	 * 获取数据读取模块<br>
	 * 对数据的读取通过本模块实现<br>
	 *
	 * @return
	 */
	public HDDataProvider getDataProvider() {
		// Follows the same caching rule as getTagManager.
		if (!isConnected() || null == singleDataProvider) {
			singleDataProvider = new HDDataProvider(this);
		}
		return singleDataProvider;
	}

	/**
	 * 发送redis配置<br>
	 *
	 * @return
	 */
	public int sendRedisInfo(Map<String, String> initMap) throws JallaLinException {
		if (!isConnected() || null == singleDataProvider) {
			singleDataProvider = new HDDataProvider(this);
		}
		// 连接状态检查
		if (!this.isConnected()) {
			logger.error("当前还未建立与服务器");
			throw new JallaLinException("当前还未建立与服务端的连接！");
		}
		// Each RedisInfo field is copied from initMap under a fixed key; a missing key leaves that
		// field null, and a null initMap throws NullPointerException here.
		RedisInfo redisInfo = new RedisInfo();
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
		// A non-zero result throws, so a normal return from this method is always 0.
		int returnValue = Jni_iHyperDB.sendRedisInfo(redisInfo);
		if (returnValue != 0) {
			JallaLinException hdEx = new JallaLinException("发送redis配置失败！Server="
					+ this.getServer().toString(), returnValue);
			logger.error("发送redis配置失败！错误码 = " + returnValue);
			logger.error(hdEx.getStackTraceAsString());
			throw hdEx;
		}
		return returnValue;
	}
	/**
	 * 获取告警管理模块<br>
	 * 所有告警有关的功能可以通过本模块获取<br>
	 * 包括：订阅告警、查询历史告警、告警复归、查询实时告警等
	 *
	 * @return
	 */
	public HDAlarmManager getAlarmManager() {
		if (!isConnected() || singleAlarmManager == null) {
			singleAlarmManager = new HDAlarmManager(this);
		}
		return singleAlarmManager;
	}

	/**
	 * 获取历史数据查询模块<br>
	 * 包括数据的查询、统计等阻塞类型的接口<br>
	 *
	 * @return
	 */
	public HDDataAnalysis getDataAnalysis() {
		if (!isConnected() || singleDataAnalysis == null) {
			singleDataAnalysis = new HDDataAnalysis(this);
		}
		return singleDataAnalysis;
	}

	/**
	 * 获取数据写入模块<br>
	 * 对系统中数据的写入通过此模块完成<br>
	 *
	 * @return
	 */
	public HDDataWriter getDataWriter() {
		if (!isConnected() || singleDataWriter == null) {
			singleDataWriter = new HDDataWriter(this);
		}
		return singleDataWriter;
	}

	/**
	 * 获取用户管理模块<br>
	 * 对系统中用户相关信息的查询通过此模块完成<br>
	 */
	public HDUserManager getUserManager()
	{
		if (!isConnected() || singleUserManager == null) {
			singleUserManager = new HDUserManager(this);
		}
		return singleUserManager;
	}

	/**
	 * 获取最新的标签数据表版本<br>
	 */
	public int getNewlyTagVersion(LongWrapper lversion)
	{
		int nRet = 0;

		// Makes no connection check and returns the native code unchanged; lversion is the
		// out-parameter, as the LongWrapper is in checkConnect.
		nRet = Jni_iHyperDB.getNewlyTagVersion(lversion);

		return nRet;
	}

	/**
	 * 功能:设置request请求的最大缓存数量<br>
	 * 返回值：无<br>
	 */
	public void setRequestCacheCapacity(int nCapacity)
	{
		// Unlike setTimeoutSec, this needs no connection and looks at no result of the native
		// call.
		Jni_iHyperDB.setRequestCacheCapacity(nCapacity);

		return;
	}

	public void setTimeoutSec(int timeoutSec) throws JallaLinException {
		logger.debug("setTimeoutSec:"+timeoutSec);
		// When not connected this throws IllegalStateException rather than the declared
		// JallaLinException, so a caller catching only the latter will not stop it.
		if (!this.isConnected()) {
			logger.error("当前还未建立与服务器");
			throw new IllegalStateException("当前还未建立与服务端的连接！");
		}
    Jni_iHyperDB.setRequestTimeout(timeoutSec);
  }

  /**
   * 检查当前连接是否有效
   *
   * @return
   * @throws JallaLinException
   */
	public boolean checkConnect() throws JallaLinException {
		logger.trace("checkConnect");
		int ret = 0;
		if (!this.isConnected()) {
			logger.error("当前还未建立与服务器");
			throw new IllegalStateException("当前还未建立与服务端的连接！");
		}
		// Value is preset to 0; the result is true only when the server time read back is above 0,
		// so a time of 0 yields false.
		LongWrapper longWrapper = new LongWrapper();
		longWrapper.Value = 0;
		ret = Jni_iHyperDB.getServerMsTime(longWrapper);
		if (ret != 0) {
			JallaLinException sdkEx = new JallaLinException("getServerMsTime faield", ret);
			logger.error("getServerMsTime faield  "+sdkEx.getErrorCode().getErrorNum());
			logger.error(sdkEx.getStackTraceAsString());
			throw sdkEx;
		}
		logger.debug("checkConnect done！ getServerMsTime=" + longWrapper.Value);

		return longWrapper.Value > 0;
	}

  /**
   * Holds one cached module per kind, filled lazily by the matching getter; dispose does not clear
   * these fields.
   */
  private HDDataProvider singleDataProvider = null;
	private HDDataWriter singleDataWriter = null;
	private HDAlarmManager singleAlarmManager = null;
	private HDTagManager singleTagManager = null;
	private HDDataAnalysis singleDataAnalysis = null;
	private HDUserManager singleUserManager = null;
}
