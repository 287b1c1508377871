/*
 * One condition of a tag query: which tag property to test, how to compare, and the text value to
 * compare with.
 */
package com.renrirex.jallalin.common;

/**
 * Tag点查询条件：属性编号、比较关系和比较值
 */
public class HDQueryTagCondition {

	private byte tagPropID;

	private HDQueryRelation queryRelation;

	/**
	 * With LIKE, this text may hold the wildcard characters.
	 */
	private String queryValue;

	public byte getTagPropID() {
		return tagPropID;
	}

	public void setTagPropID(byte tagPropID) {
		this.tagPropID = tagPropID;
	}

	public HDQueryRelation getQueryRelation() {
		return queryRelation;
	}

	public void setQueryRelation(HDQueryRelation queryRelation) {
		this.queryRelation = queryRelation;
	}

	public String getQueryValue() {
		return queryValue;
	}

	public void setQueryValue(String queryValue) {
		this.queryValue = queryValue;
	}
}
