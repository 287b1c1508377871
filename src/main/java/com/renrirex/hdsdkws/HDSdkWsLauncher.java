/*
 * Calls each service class's main with the same arguments, one after another. The server and
 * connection factory services start before the manager services.
 */
package com.renrirex.hdsdkws;

/**
 * 在同一个JVM中发布全部八个Web服务：它们共用HDServerFactoryWs.server和HDConnectionFactoryWs.conn，
 * 调用方先通过HDServerFactoryWs和HDConnectionFactoryWs打开会话。
 */
public class HDSdkWsLauncher {

	public static void main(String[] args) {
		HDServerFactoryWs.main(args);
		HDConnectionFactoryWs.main(args);
		HDUserManagerWs.main(args);
		HDTagManagerWs.main(args);
		HDDataWriterWs.main(args);
		HDDataProviderWs.main(args);
		HDDataAnalysisWs.main(args);
		HDAlarmManagerWs.main(args);
	}
}
