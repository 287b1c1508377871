/*
 * Publishes a SOAP RPC-style web service with two operations. Each operation asks HDServerFactory
 * for a data server, either with a backup address or without one, stores the result in the static
 * server field and returns a status string. The field is static, so every instance and request
 * shares it, and each call replaces the server that the previous call obtained.
 */
package com.renrirex.hdsdkws;

import com.renrirex.jallalin.HDServerFactory;
import com.renrirex.jallalin.domain.data.HDDataServer;

import javax.annotation.Resource;
import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.ws.Endpoint;

@WebService(serviceName = "HDServerFactoryWs")
@SOAPBinding(style = SOAPBinding.Style.RPC) // 架构风格
// 有Style.RPC和Style.DOCUMENT两个取值

public class HDServerFactoryWs {
	@Resource
	public static HDDataServer server = null; // 1.服务器引用

	// 2.开放方法
	@WebMethod
	public String getHDDataServer(String serverIp, int port, String serverBakIp, int bakport) {
		server = HDServerFactory.getHDDataServer(serverIp, port, serverBakIp, bakport);
		// When the factory returns null, the else branch concatenates the null reference, so the
		// client receives the text "Get server fail! null".
		if (server != null) {
			return "Get server succ! " + server;
		} else {
			return "Get server fail! " + server;
		}

	}

	// 2.开放方法
	@WebMethod
	public String getHDDataServerWithoutBakIp(String serverIp, int port) {
		server = HDServerFactory.getHDDataServer(serverIp, port);
		if (server != null) {
			return "Get server succ! " + server;
		} else {
			return "Get server fail! " + server;
		}

	}

	/**
	 * Publishes the service at a fixed localhost address, then prints java.library.path, which
	 * lists the directories the JVM searches for native libraries.
	 */
	public static void main(String[] args) {
		// 3.使方法生效
		// endpoint是指对外发布服务，也服务暴露类
		// 发布地址中的localhost可以改成自己的ip地址,也可以保留localhost,不过客户端必须写相应的ip地址，即wsimport后面跟的地址
		// endpoint是指对外发布地址和发布服务
		Endpoint.publish("http://localhost:8080/hdsdkws/HDServerFactoryWs", new HDServerFactoryWs());
		System.out.println("service success!");
		System.out.println(System.getProperty("java.library.path"));
	}
}
