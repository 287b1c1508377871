package com.renrirex.hdjni;

/**
 * 标签信息与字段信息类
 */
public class TagInfoWithField {
    /** 测点ID */
    public int m_nTagID;
    /** 字段ID */
    public int m_nFieldID;
}
