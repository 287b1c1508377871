/*
 * Base for server connections: keeps the target server and a connected flag that subclasses set
 * from buildConnection and dispose, as HDResourceConnection does.
 */
package com.renrirex.jallalin.base;

import com.renrirex.jallalin.exception.JallaLinException;

/**
 * 服务器连接的基类，记录所连接的服务器和连接状态
 */
public abstract class HDConnection {

	private HDServer server;

	/**
	 * Starts false, so a new connection reports not connected until a subclass marks it.
	 */
	private boolean connected = false;

	public HDConnection() {
	}

	public HDConnection(HDServer server) {
		this.server = server;
	}

	/**
	 * 建立与服务器的连接
	 */
	public abstract void buildConnection(HDServer server) throws JallaLinException;

	/**
	 * 释放连接
	 */
	public abstract void dispose() throws JallaLinException;

	public HDServer getServer() {
		return server;
	}

	public void setServer(HDServer server) {
		this.server = server;
	}

	public boolean isConnected() {
		return connected;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}
}
