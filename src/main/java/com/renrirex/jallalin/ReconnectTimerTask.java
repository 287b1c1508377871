package com.renrirex.jallalin;

import java.util.TimerTask;

public class ReconnectTimerTask extends TimerTask {

    @Override
    public void run() {
        // 以获取根节点检测连接，失败则重连
        try {
            // Any exception, including JallalinException, makes the singleton server disconnect and
            // then reconnect.
            NodeBase.GetRootNode();
        } catch (Exception e) {
            ResServer server = ResServer.getSingleResServer();
            server.disConnect();
            server.connect();
        }
    }

}
