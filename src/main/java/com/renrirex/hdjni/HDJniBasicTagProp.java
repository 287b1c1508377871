/*
 * Public-field holder of a tag's name, ID, type and class; the two byte fields start at -1.
 */
package com.renrirex.hdjni;

public class HDJniBasicTagProp {
	public String m_tagName;	/*!< 点名称 */
	public int m_tagID;	/*!< 点的点号. */
	public byte m_tagType = -1;	/*!< 点类型*/
	public byte m_tagClass = -1;	/*!< 点类值型类型(基本点、统计点、计算点等)*/
}
