/*
 * Node record with ID, name, type and parent ID, plus lookups that turn native results into
 * objects. GetRootNode and GetNodeByID both call getNodeNameAndTypeByID, then pick a subclass and
 * copy in the ID, name and type. GetParentNode and the GroupNode listings resolve IDs through
 * GetNodeByID. QueryTagNodes parses a query string into three filters, runs the native search
 * under this node, and expands the returned IDs into TagNodeInfo records.
 */
package com.renrirex.jallalin;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for group, tag, string and alarm nodes. The static lookups go through GroupSdkJNI and throw
 * JallalinException on any nonzero return code.
 */
public class NodeBase {
    
    /**
     * 节点ID
     */
    public long nodeID;
    /**
     * 节点名称
     */
    public String nodeName;
    /**
     * 节点类型
     */
    public int nodeType;
    /**
     * 父节点ID
     */
    public int parentID;
    
    /**
     * Makes two native calls, one for the root's ID and one for its name and type. The result is
     * always a GroupNode, whatever type is reported.
     */
    public static NodeBase GetRootNode() throws JallalinException {
        IntWrapper rootNodeIDWrapper = new IntWrapper();
        
        int nRet = GroupSdkJNI.getRootNode(rootNodeIDWrapper);
        if (nRet != 0)
          throw new JallalinException(nRet);
        
        int rootNodeID = rootNodeIDWrapper.Value;
        StringWrapper rootNodeName = new StringWrapper();
        IntWrapper rootNodeTypeWrapper = new IntWrapper();
        
        nRet = GroupSdkJNI.getNodeNameAndTypeByID(rootNodeID, rootNodeName, rootNodeTypeWrapper);
        if (nRet != 0)
          throw new JallalinException(nRet);
        
        int rootNodeType = rootNodeTypeWrapper.Value;
        NodeBase rootNode = new GroupNode();
        rootNode.setNodeID(rootNodeID);
        rootNode.setNodeName(rootNodeName.Value);
        rootNode.setNodeType(rootNodeType);
        
        return rootNode;
    }

    /**
     * 根据节点ID查询节点信息
     */
    public static NodeBase GetNodeByID(long id) throws JallalinException {
        StringWrapper nodeName = new StringWrapper();
        IntWrapper nodeType = new IntWrapper();
        // The long ID is narrowed to int for the native call, but the returned node keeps the
        // original long.
        int nRet = GroupSdkJNI.getNodeNameAndTypeByID((int) id, nodeName, nodeType);
        if (nRet != 0) {
            throw new JallalinException(nRet);
        }
        NodeBase node = null;
        // Types 5, 6 and any unknown value become a TagNode reported as TAG_NODE_TYPE; e.g. a calc
        // tag (6) comes back as a TagNode with nodeType 2.
        switch (nodeType.Value) {
            case ResConstants.TAG_NODE_TYPE: 
                node = new TagNode();
                break;
            case ResConstants.ALARM_NODE_TYPE: 
                node = new AlarmNode();
                break;
            case ResConstants.STRING_NODE_TYPE:
                node = new StringNode();
                break;
            case ResConstants.GROUP_NODE_TYPE:
                node = new GroupNode();
                break;
            case ResConstants.STAT_TAG_NODE_TYPE:
                node = new TagNode();
                nodeType.Value = ResConstants.TAG_NODE_TYPE;
                break;
            case ResConstants.CALC_TAG_NODE_TYPE:
                node = new TagNode();
                nodeType.Value = ResConstants.TAG_NODE_TYPE;
                break;
            default:
                node = new TagNode();
                nodeType.Value = ResConstants.TAG_NODE_TYPE;
        }
        
        // Every switch branch assigns a node, so this block always runs.
        if (node != null) {
            node.setNodeID(id);
            node.setNodeName(nodeName.Value);
            node.setNodeType(nodeType.Value);
        }
        return node;
    }

    public static TagNodeInfo GetTagNodeInfoByID(long id) throws JallalinException {
        // The native call fills this fresh record in place; on a nonzero code the record is
        // discarded.
        TagNodeInfo info = new TagNodeInfo();

        int nRet = GroupSdkJNI.getTagNodeInfoByNodeID((int) id, info);
        if (nRet != 0) {
            throw new JallalinException(nRet);
        }
        
        return info;
    }

    public NodeBase GetParentNode() throws JallalinException {
        int nRet;
        IntWrapper parentNodeID = new IntWrapper();
        // Uses this node's own ID. The parent is then resolved by a full GetNodeByID lookup, so
        // its subclass follows the parent's reported type.
        nRet = GroupSdkJNI.getParentNodeID((int) nodeID, parentNodeID);
        if (nRet != 0) {
            throw new JallalinException(nRet);
        }
        
        return GetNodeByID(parentNodeID.Value);
    }

    public List<TagNodeInfo> QueryTagNodes(String queryParam, Boolean isRecursive) throws JallalinException {
        StringWrapper resultNodeIDs = new StringWrapper();
        // Expects key=value pairs joined by &. For example, "nodeName=A&tagDesc=x" sets nodeName
        // "A" and tagDesc "x" and leaves tagName "". Keys match by prefix, pairs with no value are
        // ignored, and only the text between the first and second = is kept.
        String[] queryParts = queryParam.split("&");
        String nodeName = "";
        String tagName  = "";
        String tagDesc  = "";
        for (int i = 0; i < queryParts.length; i++) {
            if (queryParts[i].startsWith("nodeName")) {
                String[] nodeNameParts = queryParts[i].split("=");
                if (nodeNameParts.length > 1) {
                    nodeName = nodeNameParts[1];
                }
            } else if (queryParts[i].startsWith("tagName")) {
                String[] tagNameParts = queryParts[i].split("=");
                if (tagNameParts.length > 1) {
                    tagName = tagNameParts[1];
                }
            } else if (queryParts[i].startsWith("tagDesc")) {
                String[] tagDescParts = queryParts[i].split("=");
                if (tagDescParts.length > 1) {
                    tagDesc = tagDescParts[1];
                }
            }
        }

        // Searches under this node's ID; isRecursive decides whether subgroups are included.
        int nRet = GroupSdkJNI.queryNodeIds((int)nodeID, isRecursive, nodeName, tagName, tagDesc, resultNodeIDs);
        if (nRet != 0) {
          throw new JallalinException(nRet);
        }
        List<TagNodeInfo> nodeList = new ArrayList<TagNodeInfo>();
        // An empty ID string means no matches.
        if (resultNodeIDs.Value.length() < 1) {
            return nodeList;
        }
        
        String[] resultNodeIDArray = resultNodeIDs.Value.split(",");
        for (int i = 0; i < resultNodeIDArray.length; i++) {
            // Makes one native lookup per ID, so a failure on any ID aborts the whole query and
            // returns no partial list.
            TagNodeInfo info = GetTagNodeInfoByID(Integer.parseInt(resultNodeIDArray[i]));
            nodeList.add(info);
        }
        
        return nodeList;
    }

	public int getParentID() {
	  return this.parentID;
	}
	
	public void setParentID(int parentID) {
		this.parentID = parentID;
	}
	
    /**
     * 获取节点ID
     * @return 节点ID
     */
    public long getNodeID()
    {
        return nodeID;
    }

    /**
     * 设置节点ID
     * @param nodeID 节点ID
     */
    public void setNodeID(long nodeID)
    {
        this.nodeID = nodeID;
    }

    /**
     * 获取节点名称
     * @return 节点名称
     */
    public String getNodeName()
    {
        return nodeName;
    }

    /**
     * 设置节点名称
     * @param nodeName 节点名称
     */
    public void setNodeName(String nodeName)
    {
        this.nodeName = nodeName;
    }

    /**
     * 获取节点类型
     * @return 节点类型
     */
    public int getNodeType()
    {
        return nodeType;
    }

    /**
     * 设置节点类型
     * @param nodeType 节点类型
     */
    public void setNodeType(int nodeType)
    {
        this.nodeType = nodeType;
    }
}
