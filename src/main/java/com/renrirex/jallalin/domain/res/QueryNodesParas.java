/*
 * Plain parameter holder for a child-node query: a parent node ID, name and tag filters, and a
 * recursion switch.
 */
package com.renrirex.jallalin.domain.res;

/**
 * 子节点查询参数：父节点、节点名称、标签名、标签描述过滤条件，及是否递归查询
 */
public class QueryNodesParas {

    /**
     * Defaults to 0 when not set.
     */
    private int parentID;

    /**
     * Node name filter; stays null until set.
     */
    private String nodeName;

    /**
     * Tag name and description filters also stay null until set.
     */
    private String tagName;

    private String tagDesc;

    /**
     * Defaults to false.
     */
    private boolean recursive;

    public int getParentID() {
        return parentID;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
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

    public boolean isRecursive() {
        return recursive;
    }

    public void setRecursive(boolean recursive) {
        this.recursive = recursive;
    }
}
