package com.renrirex.jallalin;

import com.renrirex.jallalin.domain.data.HDDataConnection;
import com.renrirex.jallalin.domain.data.HDDataServer;
import com.renrirex.jallalin.exception.JallaLinException;

import org.apache.log4j.Logger;

/**
 * Hyper Database 数据连接工厂类，提供Hyper Database 数据连接单例
 *
 */
public class HDConnectionFactory {
    private static final Logger logger = Logger.getLogger(HDConnectionFactory.class);
    /**
     * One connection is shared for the whole process and across all servers. While it stays
     * connected, a call naming a different server still receives it.
     */
    private static HDDataConnection singledataConn = null;
    /**
     * 获取HDDataConnection单例
     * @param server Hyper Database Server对象，提供连接服务的hd服务器
     * @return 数据连接实例；一旦保存后该实例形成单例，提供给对应的方法
     * @throws JallaLinException 抛出HDSdk异常
     */
    public static HDDataConnection getHDDataConnection(HDDataServer server) throws JallaLinException {
        HDDataConnection dataConn = null;
        logger.debug("获取到服务器 " + server + " 的数据连接");
        if(server == null) {
            logger.warn("参数为空！");
            throw new JallaLinException("参数为空");
        }
        // A new connection is built only when none exists or the held one has disconnected.
        if(singledataConn == null) {
            singledataConn = new HDDataConnection(server);
        } else if (!singledataConn.isConnected()) {
            singledataConn = new HDDataConnection(server);
        }
        dataConn = singledataConn;
        logger.debug("获取连接完成.");
        return dataConn;
    }
    /**
     * 获取HDDataConnection单例，并进行登陆
     * @param server Hyper Database Server对象，提供连接服务的hd服务器
     * @param userName 用户名
     * @param userPwd 密码
     * @return 数据连接实例；一旦保存后该实例形成单例，提供给对应的方法
     * @throws JallaLinException 抛出HDSdk异常
     */
    public static HDDataConnection getHDDataConnection(HDDataServer server, String userName, String userPwd) throws JallaLinException {
        HDDataConnection dataConn = null;
        logger.debug("获取到服务器 " + server + " 的数据连接, 并登陆服务器");

        // Null or empty user names and passwords are rejected before any connection is touched.
        if(server != null && userName != null && userPwd != null && "".equals(userName) == false && "".equals(userPwd) == false) {
            // A new connection is built only when none is connected; the one returned is always
            // logged in with the credentials passed in.
            if(singledataConn == null) {
                singledataConn = new HDDataConnection(server);
            } else if (!singledataConn.isConnected()) {
                singledataConn = new HDDataConnection(server);
            }
            singledataConn.loginToServer(userName, userPwd);

            dataConn = singledataConn;

            logger.debug("获取连接完成！");
        } else {
            logger.warn("参数为空！");
            throw new JallaLinException("参数为空");
        }
        return dataConn;
    }
}
