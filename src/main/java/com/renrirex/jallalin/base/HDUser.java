/*
 * Plain holder for a user's name, password and description, filled through setters after the
 * no-argument constructor.
 */
package com.renrirex.jallalin.base;

/**
 * 用户
 */
public class HDUser {

	private String userName;

	private String userPwd;

	private String userDesc;

	public HDUser() {
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

	public String getUserDesc() {
		return userDesc;
	}

	public void setUserDesc(String userDesc) {
		this.userDesc = userDesc;
	}

	/**
	 * The password is left out, so printing a user shows only its name and description.
	 */
	@Override
	public String toString() {
		return "[HDUser name=" + userName + " desc=" + userDesc + "]";
	}
}
