/*
 * Flat record of one tag node, filled in place by the native getTagNodeInfoByNodeID.
 * NodeBase.GetTagNodeInfoByID, TagNode's getters and the tag queries in NodeBase and GroupNode
 * read it. Every field starts with a non-null default, so any field the native call does not set
 * reads as that default rather than null.
 */
package com.renrirex.jallalin;

public class TagNodeInfo {
    
    /**
     * Stored as a long, while the lookups pass IDs to native calls narrowed to int.
     */
    public long nodeid = 0;
    
    public int nodetype = 0;
    
    public String nodeName = "";

    public int tagid = 0;

    public int parentId = 0;

    /**
     * tagname, tagtype and tagdesc default to a single space rather than an empty string, so an
     * unfilled field is not empty.
     */
    public String tagname = " ";

    public String tagtype = " ";

    public String tagdesc = " ";
   
    public String tagServerIP = "";
    

    public String tagServerName = "";
    

    /**
     * TagNode.GetTagServer reads this together with tagServerName and tagServerIP to build a
     * TagServer.
     */
    public int tagServerPort = 0;
    

    /**
     * TagNode.getGroupPath returns this unchanged.
     */
    public String groupPath = "";
    
    
    
    
    /**
     * 构造函数
     */
    public TagNodeInfo() {
        // Overrides the single-space field default, so a fresh object reports tagtype "1".
        this.tagtype = "1";
    }

    public long getNodeid() {
        return nodeid;
    }
    
    public void setNodeid(long id) {
        this.nodeid = id;
    }
    
    public int getNodetype() {
        return nodetype;
    }
    
    public void setNodetype(int nodetype) {
        this.nodetype = nodetype;
    }
    
    public String getNodeName() {
        return nodeName;
    }
    
    public void setNodeName(String name) {
        this.nodeName = name;
    }
    public String getTagdesc() {
        return tagdesc;
    }

    public void setTagdesc(String tagdesc) {
        this.tagdesc = tagdesc;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getTagid() {
        return tagid;
    }

    public void setTagid(int tagid) {
        this.tagid = tagid;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public String getTagtype() {
        return tagtype;
    }

    public void setTagtype(String tagtype) {
        this.tagtype = tagtype;
    }

    public String getTagServerIP() {
        return tagServerIP;
    }

    public void setTagServerIP(String serverIP) {
        this.tagServerIP = serverIP;
    }

    public String getTagServerName() {
        return tagServerName;
    }

    public void setTagServerName(String serverName) {
        this.tagServerName = serverName;
    }

    public int getTagServerPort() {
        return tagServerPort;
    }

    public void setTagServerPort(int serverPort) {
        this.tagServerPort = serverPort;
    }
    
    public String getGroupPath() {
        return groupPath;
    }
    
    public void setGroupPath(String groupPath) {
        this.groupPath = groupPath;
    }

}
