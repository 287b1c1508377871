/*
 * Opens a resource server connection as soon as it is constructed. buildConnection calls the
 * native connect with the server's IP and port. It marks the object connected only on a zero
 * return; any other return is thrown as a JallaLinException carrying that code. dispose
 * disconnects only while connected and clears the flag only on success.
 */
package com.renrirex.jallalin.domain.res;

import com.renrirex.jallalin.GroupSdkJNI;
import com.renrirex.jallalin.base.HDConnection;
import com.renrirex.jallalin.base.HDServer;
import com.renrirex.jallalin.exception.JallaLinException;

import org.apache.log4j.Logger;

/**
 * 资源服务器连接对象，实例化时即同资源服务器建立连接
 */
public class HDResourceConnection extends HDConnection {

    private static final Logger logger = Logger.getLogger(HDResourceConnection.class);

    /**
     * A failed connect throws out of the constructor, so no half-built connection is returned.
     */
    public HDResourceConnection(HDResourceServer server) throws JallaLinException {
        super(server);
        this.buildConnection(server);
    }

    @Override
    public void buildConnection(HDServer server) throws JallaLinException {
        logger.debug("建立资源服务器连接 server" + server);
        // The server is recorded before connecting, so getServer names the attempted server even
        // when connect fails.
        this.setServer(server);
        int retValue = GroupSdkJNI.connect(server.getServerIp(), server.getServerPort());
        if (retValue != 0) {
            JallaLinException hdEx = new JallaLinException("建立资源服务器连接失败！Server=" + server, retValue);
            logger.error("建立资源服务器连接失败！错误码 = " + retValue);
            throw hdEx;
        }
        super.setConnected(true);
        logger.debug("建立资源服务器连接完成！");
    }

    @Override
    public void dispose() throws JallaLinException {
        // A second dispose only logs a warning and returns.
        if (!this.isConnected()) {
            logger.warn("连接已经断开！");
            return;
        }
        HDServer server = this.getServer();
        int disRet = GroupSdkJNI.disconnect(server.getServerIp(), server.getServerPort());
        // On failure the flag stays true, so dispose can be called again.
        if (disRet != 0) {
            JallaLinException sdkEx = new JallaLinException("释放资源服务器连接出错!Server=" + server, disRet);
            logger.error("释放资源服务器连接失败！错误码 = " + disRet);
            throw sdkEx;
        }
        super.setConnected(false);
    }
}
