/*
 * Group node that lists its children by asking the native layer for comma-separated ID strings and
 * resolving each ID into a node object through NodeBase lookups. GetChildNodes returns the direct
 * child groups followed by the tags from GetChildTagNodes. getAlarmTagByParentID instead returns
 * tag details for the alarm children of any given group. Every nonzero native return code becomes
 * a JallalinException.
 */
package com.renrirex.jallalin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupNode extends NodeBase {

    static {
        System.loadLibrary("hdResMgrSDK");
        System.loadLibrary("hdDataSDK");
    }
    
    /**
     * New groups start as GROUP_NODE_TYPE; GetRootNode overwrites this with the type the server
     * reports.
     */
    public GroupNode() {
        this.setNodeType(ResConstants.GROUP_NODE_TYPE);
    }
    
    /**
     * 获取子节点信息
     * 
     * 内部首先获取子节点ID,然后调用API函数获取子节点详细信息
     * 
     * @return 包含节点信息的数组
     */
    public NodeBase[] GetChildNodes() throws JallalinException {
        List<NodeBase> nodes = new ArrayList<NodeBase>();
        
        StringWrapper childGroupNodeIDs = new StringWrapper();
        
        long groupNodeID = getNodeID();
        
        // Only direct children are listed, and the same flag is reused for the tag lookup below.
        boolean recursive = false;
        
        int ret = GroupSdkJNI.getChildGroupNodeIDs((int) groupNodeID, recursive, childGroupNodeIDs);
        
        if (ret != 0) {
            throw new JallalinException(ret);
        }
        
        // An empty string means there are no child groups; splitting it would yield one empty
        // piece that parseInt rejects.
        if (childGroupNodeIDs.Value.length() > 0) {
            String[] childGroupNodeIDArray = childGroupNodeIDs.Value.split(",");
            for (int j = 0; j < childGroupNodeIDArray.length; j++) {
                // GetNodeByID either throws or returns a node, so this null check never drops an
                // entry.
                NodeBase node = GetNodeByID(Integer.parseInt(childGroupNodeIDArray[j]));
                if (node != null) {
                    nodes.add(node);
                }
            }
        }

        // Tags follow groups, e.g. groups "3,7" and tags "9" give nodes 3, 7, 9 in that order.
        NodeBase[] childTagNodes = GetChildTagNodes(recursive);
        List<NodeBase> childTagNodesList = Arrays.asList(childTagNodes);
        nodes.addAll(childTagNodesList);
        
        return nodes.toArray(new NodeBase[nodes.size()]);
    }
    
    /**
     * 获取子点节点信息
     * 
     * 此方法与GetChildNodes方法的区别是:仅获取子节点中的TAG节点
     * 
     * @param recursive 是否获取子组中的TAG节点
     * @return 包含TAG节点信息的数组
     */
    public NodeBase[] GetChildTagNodes(boolean recursive) throws JallalinException {
        StringWrapper childTagNodeIDs = new StringWrapper();
        long groupNodeID = getNodeID();
        int ret = GroupSdkJNI.getChildTagNodeIDs((int)groupNodeID, recursive, childTagNodeIDs);
        if (ret != 0) {
            throw new JallalinException(ret);
        }
        
        // With no tags, return an empty array rather than parse an empty string.
        if (childTagNodeIDs.Value.length() < 1) {
        	return new NodeBase[0];
        }
        
        String [] childTagNodeIDArray = childTagNodeIDs.Value.split(",");
        NodeBase[] nodeArray = new NodeBase[childTagNodeIDArray.length];
        for (int i = 0; i < childTagNodeIDArray.length; i++) {
        	NodeBase node = GetNodeByID(Integer.parseInt(childTagNodeIDArray[i]));
        	nodeArray[i] = node;
        }
        return nodeArray;
    }
    
    /**
     * Uses the parentID argument, not this node's ID, and returns TagNodeInfo records instead of
     * node objects.
     */
    public List<TagNodeInfo> getAlarmTagByParentID(int parentID, boolean isRecursive) throws JallalinException {
        List<TagNodeInfo> nodeList = new ArrayList<TagNodeInfo>();
        StringWrapper childAlarmNodeIDs = new StringWrapper();
        int ret = GroupSdkJNI.getChildAlarmNodeIDs(parentID, isRecursive, childAlarmNodeIDs);
        if (ret != 0) {
            throw new JallalinException(ret);
        }
        String [] resultNodeIDArray = childAlarmNodeIDs.Value.split(",");
        for (int i = 0; i < resultNodeIDArray.length; i++) {
            // Skips empty pieces, so "3,,5" yields records for 3 and 5, and an empty string yields
            // an empty list.
            if (resultNodeIDArray[i] == null || resultNodeIDArray[i].length() == 0) {
                continue;
            }
            TagNodeInfo info = GetTagNodeInfoByID(Integer.parseInt(resultNodeIDArray[i]));
            nodeList.add(info);
        }
        return nodeList;
    }

}
