/*
 * Plain holder for an access-control item's name and description; both stay null until their
 * setters are called.
 */
package com.renrirex.jallalin.base;

/**
 * 访问控制授权项
 */
public class HDAuthItem {

	private String authItemName;

	private String authItemDesc;

	public String getAuthItemName() {
		return authItemName;
	}

	public void setAuthItemName(String authItemName) {
		this.authItemName = authItemName;
	}

	public String getAuthItemDesc() {
		return authItemDesc;
	}

	public void setAuthItemDesc(String authItemDesc) {
		this.authItemDesc = authItemDesc;
	}
}
