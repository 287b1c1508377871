/*
 * Integer node types reported by the native lookups; GetNodeByID maps each one to a node class.
 */
package com.renrirex.jallalin;

public class ResConstants {
    
    /**
     * 组节点类型
     */
    public final static int GROUP_NODE_TYPE= 1;
    
    /**
     * TAG节点类型
     */
    public final static int TAG_NODE_TYPE = 2;
    
    /**
     * 字符型节点类型
     */
    public final static int STRING_NODE_TYPE = 3;
    
    /**
     * 报警节点类型
     */
    public final static int ALARM_NODE_TYPE= 4;
    
    /**
     * GetNodeByID builds a TagNode for this type and rewrites the type to TAG_NODE_TYPE.
     */
    public final static int STAT_TAG_NODE_TYPE= 5;
    
    /**
     * 计算TAG节点类型
     */
    public final static int CALC_TAG_NODE_TYPE = 6;
}
