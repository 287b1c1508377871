package com.renrirex.jallalin;

/**
 * Filter and paging holder passed to the native queryTagNodesByOffSetLimit, which fills a
 * TagNodeInfo array supplied by the caller. It has the same filter fields as QueryTagNumParam,
 * plus nOffSet and nLimit.
 */
public class QueryTagOffSetParam {
    
    public int nParentID = 0;//组ID
    public int nClassMask = 0;
    public boolean bIter = false;//是否递归查询
    /**
     * Name filters default to empty strings here, not "*" as in QueryTagNumParam, so a
     * default-built object carries different filters than a default QueryTagNumParam.
     */
    public String strNodeNameString = "";//组头
    public String strTagNameString = "";//点名
    public String strTagDesc = "";//点描述
    /**
     * nOffSet and nLimit both default to 0 and reach the native query unchanged.
     */
    public int nOffSet = 0;
    public int nLimit = 0;
    
    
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
    public int getnOffSet() {
        return nOffSet;
    }
    public void setnOffSet(int nOffSet) {
        this.nOffSet = nOffSet;
    }
    public int getnLimit() {
        return nLimit;
    }
    public void setnLimit(int nLimit) {
        this.nLimit = nLimit;
    }
    
    
}
