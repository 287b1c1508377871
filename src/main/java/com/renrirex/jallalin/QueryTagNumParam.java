/*
 * Filter holder passed to the native queryTagNodesNum, which writes the matching tag count into an
 * IntWrapper. The fields are public and also have plain getter and setter pairs.
 */
package com.renrirex.jallalin;

public class QueryTagNumParam {
    
    /**
     * Defaults to 0; set it to the group whose tags are counted.
     */
    public int nParentID = 0;//组ID
    public int nClassMask = 0;
    public boolean bIter = false;//是否递归查询
    /**
     * The three name filters default to "*", unlike QueryTagOffSetParam, where they default to
     * empty strings.
     */
    public String strNodeNameString = "*";//组头
    public String strTagNameString = "*";//点名
    public String strTagDesc = "*";//点描述
    
    
    public int getnParentID() {
        return nParentID;
    }
    public void setnParentID(int nParentID) {
        this.nParentID = nParentID;
    }
    public int getnClassMask() {
        return nClassMask;
    }
    public void setnClassMask(int nClassMask) {
        this.nClassMask = nClassMask;
    }
    public boolean isbIter() {
        return bIter;
    }
    public void setbIter(boolean bIter) {
        this.bIter = bIter;
    }
    public String getStrNodeNameString() {
        return strNodeNameString;
    }
    public void setStrNodeNameString(String strNodeNameString) {
        this.strNodeNameString = strNodeNameString;
    }
    public String getStrTagNameString() {
        return strTagNameString;
    }
    public void setStrTagNameString(String strTagNameString) {
        this.strTagNameString = strTagNameString;
    }
    public String getStrTagDesc() {
        return strTagDesc;
    }
    public void setStrTagDesc(String strTagDesc) {
        this.strTagDesc = strTagDesc;
    }
    
}
