/*
 * Holds a tag's ID, name, description, data type, class and server. Data type and class each have
 * two setters: one takes the enum, the other takes a numeric code from the JNI structure. The code
 * setters map through the enum's valueOf, so an unknown code is stored as INVALID rather than
 * null.
 */
package com.renrirex.jallalin.base;

import com.renrirex.jallalin.common.HDTagClass;
import com.renrirex.jallalin.common.HDTagDataType;

/**
 * Tag点的基本属性：编号、名称、描述、数据类型、类别及所在的服务器
 */
public class HDTag {

	private int id;

	private String name;

	private String desc;

	private HDTagDataType tagDataType;

	private HDTagClass tagClass;

	private HDServer hdServer;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public HDTagDataType getTagDataType() {
		return tagDataType;
	}

	public void setTagDataType(HDTagDataType tagDataType) {
		this.tagDataType = tagDataType;
	}

	/**
	 * 由JNI结构中的数据类型码设置数据类型
	 */
	public void setTagDataType(byte tagType) {
		// For example, code 5 gives FLOAT64 and code 9 gives INVALID.
		this.tagDataType = HDTagDataType.valueOf(tagType);
	}

	public HDTagClass getTagClass() {
		return tagClass;
	}

	public void setTagClass(HDTagClass tagClass) {
		this.tagClass = tagClass;
	}

	/**
	 * 由JNI结构中的类别码设置类别
	 */
	public void setTagClass(byte tagClass) {
		// Code 2 gives ALARM; a combined mask such as 3 matches no single class and gives INVALID.
		this.tagClass = HDTagClass.valueOf(tagClass);
	}

	public HDServer getHdServer() {
		return hdServer;
	}

	public void setHdServer(HDServer hdServer) {
		this.hdServer = hdServer;
	}

	/**
	 * hdServer is left out of the text.
	 */
	@Override
	public String toString() {
		return "[HDTag id=" + id + " name=" + name + " desc=" + desc + " dataType=" + tagDataType + " class="
				+ tagClass + "]";
	}
}
