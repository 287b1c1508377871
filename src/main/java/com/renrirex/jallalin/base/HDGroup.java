/*
 * Plain holder for a user group's name and description.
 */
package com.renrirex.jallalin.base;

/**
 * 用户组
 */
public class HDGroup {

	private String groupName;

	private String groupDesc;

	public HDGroup() {
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupDesc() {
		return groupDesc;
	}

	public void setGroupDesc(String groupDesc) {
		this.groupDesc = groupDesc;
	}

	/**
	 * Shows both fields; a field that was never set prints as "null".
	 */
	@Override
	public String toString() {
		return "[HDGroup name=" + groupName + " desc=" + groupDesc + "]";
	}
}
