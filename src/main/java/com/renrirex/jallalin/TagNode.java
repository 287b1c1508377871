package com.renrirex.jallalin;

/**
 * Each getter makes a fresh native lookup of TagNodeInfo. Nothing is cached, and every call can
 * throw JallalinException.
 */
public class TagNode extends NodeBase {

    static {
        System.loadLibrary("hdResMgrSDK");
        System.loadLibrary("hdDataSDK");
    }
    
    public TagNode() {
        this.setNodeType(ResConstants.TAG_NODE_TYPE);
    }
    /**
     * 获取TAG ID
     * 
     * @return TAG ID
     */
    public long getTagID() throws JallalinException {
        // The int cast keeps only the low 32 bits of the node ID.
        TagNodeInfo info = NodeBase.GetTagNodeInfoByID((int) getNodeID());
        return info.tagid;
    }

    /**
     * 获取TAG所在的服务器
     * 
     * @return 服务器名，IP地址，及端口
     */
    public TagServer GetTagServer() throws JallalinException {
        TagNodeInfo info = NodeBase.GetTagNodeInfoByID((int) getNodeID());

        return new TagServer(info.tagServerName, info.tagServerIP, info.tagServerPort);
    }

    public String getGroupPath() throws JallalinException {
        TagNodeInfo info = NodeBase.GetTagNodeInfoByID((int) getNodeID());
        
        return info.groupPath;
    }

}
