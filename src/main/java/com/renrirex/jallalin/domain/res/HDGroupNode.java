/*
 * Plain holder for a group node of the resource tree: its own ID and name, its node type, the
 * parent's ID and a group path string.
 */
package com.renrirex.jallalin.domain.res;

import com.renrirex.jallalin.common.HDNodeType;

/**
 * 资源树中的分组节点
 */
public class HDGroupNode {

    private int nodeId;

    private String nodeName;

    private HDNodeType nodeType;

    /**
     * Holds the nodeId of the parent node, which links nodes into a tree.
     */
    private int parentID;

    /**
     * Kept as a single string; nothing here builds or splits it.
     */
    private String groupPath;

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public HDNodeType getNodeType() {
        return nodeType;
    }

    public void setNodeType(HDNodeType nodeType) {
        this.nodeType = nodeType;
    }

    public int getParentID() {
        return parentID;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

    public String getGroupPath() {
        return groupPath;
    }

    public void setGroupPath(String groupPath) {
        this.groupPath = groupPath;
    }
}
