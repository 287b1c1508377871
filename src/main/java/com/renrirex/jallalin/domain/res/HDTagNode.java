/*
 * Holds a tag node of the resource tree. It has the same node fields as HDGroupNode (ID, name,
 * type, parent ID and group path), plus the tag's ID, name and description and the data server the
 * tag lives on. It is a plain holder with setters, and nothing links the node fields to the tag
 * fields.
 */
package com.renrirex.jallalin.domain.res;

import com.renrirex.jallalin.common.HDNodeType;
import com.renrirex.jallalin.domain.data.HDDataServer;

/**
 * 资源树中的标签节点，带有标签点信息和标签点所在的数据服务器
 */
public class HDTagNode {

    private int nodeId;

    private String nodeName;

    private HDNodeType nodeType;

    /**
     * The nodeId of the parent node in the tree.
     */
    private int parentID;

    private String groupPath;

    /**
     * The tag's ID, separate from the node's own nodeId.
     */
    private int tagID;

    private String tagName;

    private String tagDesc;

    /**
     * Server holding the tag; stays null until set.
     */
    private HDDataServer server;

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

    public int getTagID() {
        return tagID;
    }

    public void setTagID(int tagID) {
        this.tagID = tagID;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    public void setTagDesc(String tagDesc) {
        this.tagDesc = tagDesc;
    }

    public HDDataServer getServer() {
        return server;
    }

    public void setServer(HDDataServer server) {
        this.server = server;
    }
}
