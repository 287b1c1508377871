/*
 * Turns the native GroupSdkJNI group-tree calls into Java objects: group nodes (HDGroupNode) and
 * tag leaf nodes (HDTagNode) that carry their data server. Most lookups run in two phases. A
 * native call returns child node IDs as one comma-separated string, which is split and parsed to
 * ints. A second native call, either batched or one per ID, then fills info records that are
 * copied field by field into the result objects. Native results come back through IntWrapper and
 * StringWrapper out-parameters, and apart from the static logger no state is held, so the methods
 * can be called in any order.
 */
package com.renrirex.jallalin;

import com.renrirex.jallalin.common.HDNodeType;
import com.renrirex.jallalin.common.JallaLinErrorCodeMsg;
import com.renrirex.jallalin.domain.data.HDDataServer;
import com.renrirex.jallalin.domain.res.HDGroupNode;
import com.renrirex.jallalin.domain.res.HDResourceConnection;
import com.renrirex.jallalin.domain.res.HDTagNode;
import com.renrirex.jallalin.domain.res.QueryNodesParas;
import com.renrirex.jallalin.exception.JallaLinException;
import com.renrirex.jallalin.exception.WrapErrorCode;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * SDK资源管理实现类
 *
 * @ClassName HDResourceManager
 * 
 */
public class HDResourceManager {
    /**
     * A single static logger shared by all instances; the query methods log at trace or debug, and
     * failures log the message and stack trace at error.
     */
    private static final Logger logger = Logger.getLogger(HDResourceManager.class);

    /**
     * Private, so the no-argument form cannot be used from outside and callers must go through the
     * connection-taking constructor.
     */
    private HDResourceManager() {
    }

    /**
     * SDK资源管理类构造函数
     *
     * @param connection 资源连接
     */
    public HDResourceManager(HDResourceConnection connection) {

    }

    /**
     * 获取顶层分组结点
     *
     * @return
     * @throws JallaLinException
     */
    public List<HDGroupNode> getTopGroupNodes() throws JallaLinException {
        // Two steps: fetch the root node ID, then list the root's direct child groups. The root
        // node itself is never part of the result.
        logger.trace("获取顶层分组节点！");
        // The native call writes the root ID into this wrapper's Value field, which is read only
        // after the return code has been checked.
        IntWrapper rootID = new IntWrapper();
        int nRet = -1;

        // 获取分组树顶层节点ID
        nRet = GroupSdkJNI.getRootNode(rootID);
        // Every native call in this class returns 0 on success. Any other value becomes an
        // JallaLinException, which is logged and then thrown.
        if (nRet != 0) {
            JallaLinException ex = new JallaLinException("获取分组树顶层节点ID出错", new WrapErrorCode(nRet));
            logger.error(ex.getMessage());
            logger.error(ex.getStackTraceAsString());
            throw ex;
        }

        // Delegates to getChildGroupNodes, so its empty-result and error behaviour apply here
        // unchanged.
        List<HDGroupNode> groupNodes = getChildGroupNodes(rootID.Value);
        logger.trace("获取顶层分组节点结束！");
        return groupNodes;
    }

    /**
     * 获取子分组结点
     *
     * @param parentID
     * @return
     * @throws JallaLinException
     */
    public List<HDGroupNode> getChildGroupNodes(int parentID) throws JallaLinException {
        // Gets the child group IDs as one string, converts them to ints, fetches all node records
        // in a single batched native call and maps each record to an HDGroupNode.
        logger.trace("获取子分组节点！父节点=" + parentID);
        List<HDGroupNode> groups = new ArrayList<HDGroupNode>();
        StringWrapper childGroups = new StringWrapper();

        // Passes false in the position that getChildLeafNodes fills with its isRecursive flag.
        int nRet = GroupSdkJNI.getChildGroupNodeIDs(parentID, false, childGroups);
        if (nRet != 0) {
            JallaLinException ex = new JallaLinException("获取父节点下各个GroupNode出错", new WrapErrorCode(nRet));
            logger.error(ex.getMessage());
            logger.error(ex.getStackTraceAsString());
            throw ex;
        }

        String ids = childGroups.Value;
        // A null, empty or whitespace-only ID string counts as "no children": a warning is logged
        // and an empty list is returned, not an exception.
        if (ids == null || ids.trim().equals("")) {
            logger.warn("子分组未查到！");
            return groups;
        }

        // 获取到了子节点id
        // 类型转换
        String[] nodeIDs = ids.split(",");
        // For example "12,15,20" gives nodeCount 3 and nodeIntIDs {12, 15, 20}. A token that is
        // not a plain integer, such as " 15" or an empty token from "12,,15", makes
        // Integer.parseInt throw NumberFormatException.
        int nodeCount = nodeIDs.length;
        int[] nodeIntIDs = new int[nodeCount];
        for (int i = 0; i < nodeCount; i++) {
            nodeIntIDs[i] = Integer.parseInt(nodeIDs[i]);
        }

        // 查询信息
        NodeBase[] nodes = new NodeBase[nodeCount];
        // The output array is allocated with exactly nodeCount slots so the native side can fill
        // one NodeBase per requested ID, in the same order.
        nRet = GroupSdkJNI.getNodeInfoByNodeIDs(nodeIntIDs, nodeIntIDs.length, nodes);
        if (nRet != 0) {
            JallaLinException ex = new JallaLinException("批量获取Node信息出错", nRet);
            logger.error(ex.getMessage());
            logger.error(ex.getStackTraceAsString());
            throw ex;
        }

        // 加入到groupNodes
        for (int i = 0; i < nodes.length; i++) {
            // The group path is always set to an empty string here rather than read from the node
            // record.
            HDGroupNode groupNode = new HDGroupNode();
            // The node ID is narrowed with an int cast before it is stored.
            groupNode.setNodeId((int) nodes[i].getNodeID());
            groupNode.setNodeName(nodes[i].getNodeName());
            groupNode.setNodeType(HDNodeType.valueOf(nodes[i].getNodeType()));
            groupNode.setParentID(nodes[i].getParentID());
            groupNode.setGroupPath("");
            groups.add(groupNode);
        }

        logger.trace("获取子分组节点结束！");
        return groups;
    }

    /**
     * 获取子叶子节点列表
     *
     * @param parentID
     * @return
     */
    public List<HDTagNode> getChildLeafNodes(int parentID) throws JallaLinException {
        // Same two-phase pattern as getChildGroupNodes, but for tag leaf nodes, and it logs at
        // debug level instead of trace.
        logger.debug("获取子叶子节点！父节点=" + parentID);
        List<HDTagNode> leafNodes = new ArrayList<HDTagNode>();
        StringWrapper childLeafNodeIDs = new StringWrapper();
        boolean isRecursive = false;
        // With isRecursive false, only the leaf IDs the native layer reports for this call are
        // returned; the method does not walk any deeper itself.
        int nRet = GroupSdkJNI.getChildTagNodeIDs(parentID, isRecursive, childLeafNodeIDs);
        if (nRet != 0) {
            JallaLinException ex = new JallaLinException("获取父节点[" + parentID + "]下的所有子叶子节点出错！", new WrapErrorCode(nRet));
            logger.error(ex.getMessage());
            logger.error(ex.getStackTraceAsString());
            throw ex;
        }

        String ids = childLeafNodeIDs.Value;
        // Unlike getChildGroupNodes, an empty ID string returns the empty list without logging a
        // warning.
        if (ids == null || ids.trim().equals("")) {
            return leafNodes;
        }

        // 获取到了子节点id
        // 类型转换
        String[] nodeIDs = ids.split(",");
        int nodeCount = nodeIDs.length;
        int[] nodeIntIDs = new int[nodeCount];
        for (int i = 0; i < nodeCount; i++) {
            nodeIntIDs[i] = Integer.parseInt(nodeIDs[i]);
        }

        // 查询信息
        TagNodeInfo[] tagNodes = new TagNodeInfo[nodeCount];
        // One batched native call fills all nodeCount TagNodeInfo slots; a non-zero return
        // discards every result.
        nRet = GroupSdkJNI.getTagNodeInfoByNodeIDs(nodeIntIDs, nodeCount, tagNodes);
        if (nRet != 0) {
            JallaLinException ex = new JallaLinException("批量获取TagNode信息出错", nRet);
            logger.error(ex.getMessage());
            logger.error(ex.getStackTraceAsString());
            throw ex;
        }

        // 加入到leafNodes
        for (int i = 0; i < tagNodes.length; i++) {
            HDTagNode tagNode = new HDTagNode();
            TagNodeInfo tagNodeInfo = tagNodes[i];
            tagNode.setNodeId((int) tagNodeInfo.nodeid);
            tagNode.setNodeName(tagNodeInfo.getNodeName());
            tagNode.setNodeType(HDNodeType.valueOf(tagNodeInfo.getNodetype()));
            tagNode.setGroupPath(tagNodeInfo.getGroupPath());
            tagNode.setTagID(tagNodeInfo.getTagid());
            tagNode.setTagName(tagNodeInfo.getTagname());
            tagNode.setTagDesc(tagNodeInfo.getTagdesc());
            // Each tag gets its own new HDDataServer built from the IP and port in that tag's
            // record, so two tags on the same server hold separate server objects.
            tagNode.setServer(HDServerFactory.getHDDataServer(tagNodeInfo.getTagServerIP(), tagNodeInfo.getTagServerPort()));
            tagNode.setParentID(tagNodeInfo.getParentId());
            leafNodes.add(tagNode);
        }

        logger.debug("获取子叶子节点结束！");
        return leafNodes;
    }

    /**
     * 查询子节点
     *
     * @param nodesParas
     * @return
     */
    public List<HDTagNode> queryChildLeafNodes(QueryNodesParas nodesParas) throws JallaLinException {
        // A null argument is rejected with IllegalArgumentException, not JallaLinException.
        if (nodesParas == null) {
            logger.warn("参数为空！");
            throw new IllegalArgumentException();
        }

        // Query by parent ID, node name, tag name and description, optionally recursive. Then one
        // native lookup is made per returned ID, so N matches cost N + 1 native calls.
        List<HDTagNode> nodeList = new ArrayList<HDTagNode>();
        StringWrapper resultNodeIDs = new StringWrapper();

        int nodeID = nodesParas.getParentID();// 根节点ID
        String nodeName = nodesParas.getNodeName();// 节点名称
        String tagName = nodesParas.getTagName();// 标签名
        String tagDesc = nodesParas.getTagDesc();// 描述
        boolean isRecursive = nodesParas.isRecursive();// 是否递归查询

        // The four filter values are passed to the native query exactly as read from nodesParas.
        int nRet = GroupSdkJNI.queryNodeIds(nodeID, isRecursive, nodeName, tagName, tagDesc, resultNodeIDs);

        if (nRet != 0) {
            JallaLinException ex = new JallaLinException("查询父节点[" + nodeID + "]下的子叶子节点出错！", new WrapErrorCode(nRet));
            logger.error(ex.getMessage());
            logger.error(ex.getStackTraceAsString());
            logger.error("查询父节点[" + nodeID + "]下的子叶子节点出错！");
            throw ex;
        }

        // Only an exactly empty string short-circuits; there is no trim, so a whitespace-only
        // value would reach Integer.parseInt.
        if (resultNodeIDs.Value.length() < 1) {
            return nodeList;
        }

        String[] resultNodeIDArray = resultNodeIDs.Value.split(",");
        // If any single ID lookup fails, the whole query throws and none of the nodes already
        // built are returned.
        for (int i = 0; i < resultNodeIDArray.length; i++) {
            TagNodeInfo info = new TagNodeInfo();
            HDTagNode tagNode = new HDTagNode();

            int id = Integer.parseInt(resultNodeIDArray[i]);

            int nReturn = GroupSdkJNI.getTagNodeInfoByNodeID(id, info);

            if (nReturn != 0) {
                JallaLinException ex = new JallaLinException("查询分组树节点[" + id + "]信息出错！", new WrapErrorCode(nReturn));
                logger.error(ex.getMessage());
                logger.error(ex.getStackTraceAsString());
                logger.error("查询分组树节点[" + id + "]信息出错！");
                throw ex;
            }

            // The node ID stored is the requested ID, not one read back from the info record.
            tagNode.setNodeId(id);
            tagNode.setNodeType(HDNodeType.valueOf(info.getNodetype()));
            tagNode.setNodeName(info.getNodeName());
            tagNode.setTagID(info.getTagid());
            tagNode.setTagName(info.getTagname());
            tagNode.setTagDesc(info.getTagdesc());
            HDDataServer server = HDServerFactory.getHDDataServer(info.getTagServerIP(), info.getTagServerPort());
            tagNode.setServer(server);
            tagNode.setGroupPath(info.getGroupPath());
            tagNode.setParentID(info.getParentId());

            nodeList.add(tagNode);
        }
        return nodeList;
    }

    /**
     * 查询子报警节点列表
     *
     * @param queryPara 查询参数
     * @return 结果列表
     */
    public List<HDTagNode> queryChildAlarmNodes(QueryNodesParas queryPara) throws JallaLinException {
        // Lists the alarm node IDs under queryPara's parent, honouring its recursive flag. It then
        // resolves each ID through the same per-ID tag lookup that queryChildLeafNodes uses.
        List<HDTagNode> nodes = new ArrayList<HDTagNode>();
        StringWrapper retNodeIDs = new StringWrapper();

        // 查询节点列表
        int retValue = GroupSdkJNI.getChildAlarmNodeIDs(queryPara.getParentID(), queryPara.isRecursive(), retNodeIDs);
        // 处理结果
        if (retValue != 0) {
            // This exception is built from the raw return code, whereas most other failures here
            // wrap the code in WrapErrorCode.
            JallaLinException ex = new JallaLinException("查询分组树节点[" + queryPara.getParentID() + "]下的报警点出错！", retValue);
            logger.error(ex.getMessage());
            logger.error(ex.getStackTraceAsString());
            logger.error("查询分组树节点[" + queryPara.getParentID() + "]下的报警点信息出错！");
            throw ex;
        }

        // 处理nodeID
        if (retNodeIDs.Value.length() < 1) {
            // An empty ID string means the group has no alarm points, and an empty list is
            // returned.
            return nodes;
        }

        // For example "7,9" yields two lookups, for IDs 7 and 9, and two HDTagNode entries in that
        // order.
        String[] resultNodeIDArray = retNodeIDs.Value.split(",");
        for (int i = 0; i < resultNodeIDArray.length; i++) {
            TagNodeInfo info = new TagNodeInfo();
            HDTagNode tagNode = new HDTagNode();

            int id = Integer.parseInt(resultNodeIDArray[i]);

            int nReturn = GroupSdkJNI.getTagNodeInfoByNodeID(id, info);

            if (nReturn != 0) {
                JallaLinException ex = new JallaLinException("查询分组树节点[" + id + "]信息出错！", nReturn);
                logger.error(ex.getMessage());
                logger.error(ex.getStackTraceAsString());
                logger.error("查询分组树节点[" + id + "]信息出错！");
                throw ex;
            }

            tagNode.setNodeId(id);
            tagNode.setNodeType(HDNodeType.valueOf(info.getNodetype()));
            tagNode.setNodeName(info.getNodeName());
            tagNode.setTagID(info.getTagid());
            tagNode.setTagName(info.getTagname());
            tagNode.setTagDesc(info.getTagdesc());
            HDDataServer server = HDServerFactory.getHDDataServer(info.getTagServerIP(), info.getTagServerPort());
            tagNode.setServer(server);
            tagNode.setGroupPath(info.getGroupPath());
            tagNode.setParentID(info.getParentId());

            nodes.add(tagNode);
        }

        return nodes;
    }

    /**
     * 通过标签节点ID获取标签节点信息
     *
     * @param tagNodeID
     * @return
     * @throws JallaLinException
     */
    public HDTagNode getTagNodeByID(int tagNodeID) throws JallaLinException {
        // Single-ID version of the per-ID lookup used in the query methods, returning one fully
        // populated HDTagNode.
        HDTagNode tagNode = new HDTagNode();
        TagNodeInfo tagNodeInfo = new TagNodeInfo();

        int nReturn = GroupSdkJNI.getTagNodeInfoByNodeID(tagNodeID, tagNodeInfo);

        if (nReturn != 0) {
            // The message includes the text that JallaLinErrorCodeMsg maps to the return code.
            JallaLinException ex = new JallaLinException("查询TagNode节点[" + tagNodeID + "]出错 : " + JallaLinErrorCodeMsg.getErrorMessage(nReturn), new WrapErrorCode(nReturn));
            logger.error(ex.getMessage());
            logger.error(ex.getStackTraceAsString());
            logger.error("查询TagNode节点[" + tagNodeID + "]信息出错！");
            throw ex;
        }

        // The fields are copied the same way as in the list queries, including a newly built
        // HDDataServer for this tag's IP and port.
        tagNode.setNodeId(tagNodeID);
        tagNode.setNodeType(HDNodeType.valueOf(tagNodeInfo.getNodetype()));
        tagNode.setNodeName(tagNodeInfo.getNodeName());
        tagNode.setTagID(tagNodeInfo.getTagid());
        tagNode.setTagName(tagNodeInfo.getTagname());
        tagNode.setTagDesc(tagNodeInfo.getTagdesc());
        HDDataServer server = HDServerFactory.getHDDataServer(tagNodeInfo.getTagServerIP(), tagNodeInfo.getTagServerPort());
        tagNode.setServer(server);
        tagNode.setGroupPath(tagNodeInfo.getGroupPath());
        tagNode.setParentID(tagNodeInfo.getParentId());

        return tagNode;
    }

    /**
     * 根据分组ID获取分组信息
     *
     * @param groupNodeID
     * @return
     * @throws JallaLinException
     */
    public HDGroupNode getGroupNodeByID(int groupNodeID) throws JallaLinException {
        // Looks up only the name and type of the node and requires the type to be GROUPNODE.
        HDGroupNode groupNode = new HDGroupNode();

        StringWrapper nodeName = new StringWrapper();
        IntWrapper nodeType = new IntWrapper();
        // Both outputs come back through wrapper out-parameters and are read only after the return
        // code is zero.
        int nRet = GroupSdkJNI.getNodeNameAndTypeByID(groupNodeID, nodeName, nodeType);
        if (nRet != 0) {
            JallaLinException ex = new JallaLinException("查询分组树节点[" + groupNodeID + "]信息出错！", nRet);
            logger.error(ex.getMessage());
            logger.error(ex.getStackTraceAsString());
            logger.error("查询分组树节点[" + groupNodeID + "]信息出错！");
            throw ex;
        }
        // 如果不是分组节点
        HDNodeType nodeTypeEnum = HDNodeType.valueOf(nodeType.Value);
        // A node that exists but is not a group, such as a tag node ID, is rejected with an
        // exception rather than returned with its other type.
        if (nodeTypeEnum != HDNodeType.GROUPNODE) {
            JallaLinException ex = new JallaLinException("该节点[" + groupNodeID + "]不是分组节点！", nRet);
            logger.error(ex.getMessage());
            logger.error(ex.getStackTraceAsString());
            logger.error("该节点[" + groupNodeID + "]不是分组节点！");
            throw ex;
        }

        // Only the ID, name and type are filled in; the parent ID and group path keep whatever
        // defaults HDGroupNode gives them.
        groupNode.setNodeId(groupNodeID);
        groupNode.setNodeName(nodeName.Value);
        groupNode.setNodeType(HDNodeType.GROUPNODE);

        return groupNode;
    }

    /**
     * 分页查询子节点
     *
     * @param tagNumPara 数量查询参数
     * @param tagOffSetPara 分页查询参数
     * @return
     */
    public List<HDTagNode> queryChildLeafNodes(QueryTagNumParam tagNumPara, QueryTagOffSetParam tagOffSetPara) throws JallaLinException {
        // Paged query: it first asks for the total match count and skips the page fetch entirely
        // when that count is below 1.
        if (tagNumPara == null || tagOffSetPara == null) {
            logger.warn("参数为空！");
            throw new IllegalArgumentException();
        }

        List<HDTagNode> nodeList = new ArrayList<HDTagNode>();
        // Receives the total from the native count call. It is used only for the empty check and
        // is not compared with the page's offset or limit.
        IntWrapper nTagNodeNumWrapper = new IntWrapper(); // 总数

        // 查询数量
        int nRet = GroupSdkJNI.queryTagNodesNum(tagNumPara, nTagNodeNumWrapper);

        if (0 != nRet) {
            JallaLinException ex = new JallaLinException("查询父节点[" + tagNumPara.nParentID + "]下的子叶子节点个数出错！", new WrapErrorCode(nRet));
            logger.error(ex.getMessage());
            logger.error(ex.getStackTraceAsString());
            logger.error("查询父节点[" + tagNumPara.nParentID + "]下的子叶子节点个数出错！");
            throw ex;
        }

        // A zero or negative count returns an empty list without calling
        // queryTagNodesByOffSetLimit.
        if (nTagNodeNumWrapper.Value < 1) {
            return nodeList;
        }

        // 查询具体结果
        TagNodeInfo[] tagNodes = new TagNodeInfo[tagOffSetPara.nLimit];
        // The array is sized by tagOffSetPara.nLimit, so each page holds at most nLimit nodes. A
        // limit of 0 gives an empty result, and a negative limit makes the array allocation throw
        // NegativeArraySizeException.
        nRet = GroupSdkJNI.queryTagNodesByOffSetLimit(tagOffSetPara, tagNodes);
        if (0 != nRet) {
            JallaLinException ex = new JallaLinException("查询父节点[" + tagOffSetPara.nParentID + "]下的子叶子节点信息出错！", new WrapErrorCode(nRet));
            logger.error(ex.getMessage());
            logger.error(ex.getStackTraceAsString());
            logger.error("查询父节点[" + tagOffSetPara.nParentID + "]下的子叶子节点信息出错！");
            throw ex;
        }

        // Slots the native call leaves null mark the end of the page. For example, with nLimit 50
        // and 12 filled slots, the loop stops at index 12 and returns 12 nodes.
        for (int i = 0; i < tagNodes.length && null != tagNodes[i]; i++) {
            HDTagNode tagNode = new HDTagNode();
            // The record's node ID is narrowed with an int cast, as in getChildGroupNodes.
            tagNode.setNodeId((int) tagNodes[i].getNodeid());
            tagNode.setNodeType(HDNodeType.valueOf(tagNodes[i].getNodetype()));
            tagNode.setNodeName(tagNodes[i].getNodeName());
            tagNode.setTagID(tagNodes[i].getTagid());
            tagNode.setTagName(tagNodes[i].getTagname());
            tagNode.setTagDesc(tagNodes[i].getTagdesc());
            HDDataServer server = HDServerFactory.getHDDataServer(tagNodes[i].getTagServerIP(), tagNodes[i].getTagServerPort());
            tagNode.setServer(server);
            tagNode.setGroupPath(tagNodes[i].getGroupPath());
            tagNode.setParentID(tagNodes[i].getParentId());
            nodeList.add(tagNode);
        }

        return nodeList;
    }

    /**
     * 查询总数
     *
     * @param tagNumPara 输入参数
     * @return 子叶子节点总数
     */
    public int queryTagNodesNum(QueryTagNumParam tagNumPara) throws JallaLinException {
        // Returns only the total that the paged queryChildLeafNodes checks first, without fetching
        // any node records.
        if (tagNumPara == null) {
            logger.warn("参数为空！");
            throw new IllegalArgumentException();
        }

        IntWrapper nTagNodeNumWrapper = new IntWrapper(); // 总数
        // The same count parameters as the paged query should give the same total that the paged
        // query checks before fetching a page.
        int nRet = GroupSdkJNI.queryTagNodesNum(tagNumPara, nTagNodeNumWrapper);

        // 处理结果
        if (0 != nRet) {
            JallaLinException ex = new JallaLinException("查询父节点[" + tagNumPara.nParentID + "]下的子叶子节点个数出错！", new WrapErrorCode(nRet));
            logger.error(ex.getMessage());
            logger.error(ex.getStackTraceAsString());
            logger.error("查询父节点[" + tagNumPara.nParentID + "]下的子叶子节点个数出错！");
            throw ex;
        }

        // Any value below 1, including a negative one from the native layer, is returned as 0, so
        // callers always get a non-negative count.
        if (nTagNodeNumWrapper.Value < 1) {
            return 0;
        }

        return nTagNodeNumWrapper.Value;
    }

}
