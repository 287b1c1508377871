package com.renrirex.jallalin;

/**
 * Results are written into wrapper or array arguments allocated by the caller. Callers in this
 * package treat any nonzero return as an error code.
 */
public class GroupSdkJNI {
    static {
        // Both libraries must be loaded before any native method here can be bound.
        System.loadLibrary("hdResMgrSDK");
        System.loadLibrary("hdDataSDK");
    }

    /**
     * 服务器连接函数
     * 
     * 连接服务器
     *
     * @param host IP地址
     * @param port 端口号
     * @return 0表示成功
     */
    public static native int connect(String host, int port);
    
    /**
     * 服务器断开连接函数
     * 
     *  断开服务器连接
     *  
     * @param host IP地址
     * @param port 端口号
     * @return 0表示成功
     */
    public static native int disconnect(String host, int port);
    
    /**
     * 获取根组节点
     * 
     * @param rootNodeID 根组节点ID
     * @return 0表示成功，非0为错误码
     */
    public static native int getRootNode(IntWrapper rootNodeID);
    
    /**
     * 测试连接状态
     * 
     * @param groupNodeID 组节点ID
     * @return 测试结果
     */
    public static native int testConnection(IntWrapper groupNodeID);
    
    /**
     * 获取所有子组节点ID
     * 
     * 获取所有子组节点ID
     * 
     * @param groupNodeID 父组节点ID
     * @param isRecursive 是否递归查找
     * @param nodeIDs 存放所有子组节点ID的引用型参数
     * @return 0表示成功，非0为错误码
     */
    public static native int getChildGroupNodeIDs(int groupNodeID, boolean isRecursive, StringWrapper nodeIDs);
    
    /**
     *通过节点ID，获取 节点信息
     * 
     * 通过节点ID，获取 节点信息
     * 
     * @param nodeID 节点ID
     * @param nodeName 节点名称
     * @param nodeType 节点类型
     * @return 0表示成功，非0为错误码
     */
    public static native int getNodeNameAndTypeByID(int nodeID, StringWrapper nodeName, IntWrapper nodeType);
    
    /**
     * 通过节点ID，批量获取 节点信息
     * 
     * 通过节点ID，批量获取 节点信息
     * 
     * @param nodeIDs 节点ID集合
     * @param count 节点个数
     * @param nodeInfos 存放返回查询的节点信息
     */
    public static native int getNodeInfoByNodeIDs(int[] nodeIDs, int count, NodeBase[] nodeInfos);
    
    /**
     * 通过子节点ID获取组节点ID
     * 
     * 通过子节点ID获取组节点ID
     * 
     * @param nodeID 子节点ID
     * @param parentNodeID 父节点ID
     * @return 0表示成功，非0为错误码
     */
    public static native int getParentNodeID(int nodeID, IntWrapper parentNodeID);
    
    /**
    * 获取所有子TAG节点ID
    * 
    * 获取所有子TAG节点ID
    * 
    * @param groupNodeID 父组节点ID
    * @param isRecursive 是否递归查找
    * @param tagNodeIDs 存放子TAG节点ID
    * @return 0表示成功，非0为错误码
    */
   public static native int getChildTagNodeIDs(int groupNodeID, boolean isRecursive, StringWrapper tagNodeIDs);
   
   /**
    * 根据TAG节点ID，获取TAG节点信息
    * 
    * @param nodeID TAG节点ID
    * @param nodeInfo 存放节点信息的引用型参数
    * @return 0表示成功，非0为错误码
    */
   public static native int getTagNodeInfoByNodeID(int nodeID, TagNodeInfo nodeInfo);
   
   
   /**
    * 根据TAG节点ID集合，批量获取TAG节点信息
    * 
    * @param nodeIDs TAG节点ID
    * @param count nodeID集合的个数
    * @param nodeInfos 存放节点信息的数组
    */
   public static native int getTagNodeInfoByNodeIDs(int[] nodeIDs, int count, TagNodeInfo[] nodeInfos);
   
   /**
    * 
    * @param groupNodeID 父组节点ID
    * @param isRecursive 是否递归查找
    * @param nodeNameString 组名称
    * @param tagNameString TAG名称
    * @param tagDesc TAG描述
    * @param nodeIds 存放执行查询操作后返回的节点ID集合
    * @return 0表示成功，非0为错误码
    */
   public static native int queryNodeIds(int groupNodeID, boolean isRecursive, String nodeNameString,
                                         String tagNameString, String tagDesc, StringWrapper nodeIds); 
   
   /**
    * Fills alarmNodeIDs with a comma-separated ID list, which GroupNode.getAlarmTagByParentID
    * splits.
    */
   public static native int getChildAlarmNodeIDs(int groupNodeID, boolean isRecursive, StringWrapper alarmNodeIDs);
   
   /**
    * The result comes back through queryNum.
    */
   public static native int queryTagNodesNum(QueryTagNumParam param, IntWrapper queryNum);
   
   /**
    * Native code cannot replace the array reference, so the caller must allocate tagNodeList
    * before the call.
    */
   public static native int queryTagNodesByOffSetLimit(QueryTagOffSetParam param, TagNodeInfo[] tagNodeList);
}
