/*
 * Exposes user and group administration as a SOAP RPC web service, forwarding each operation to
 * the HDUserManager of the shared static HDConnectionFactoryWs.conn. No method carries @WebMethod,
 * so JAX-WS publishes every public instance method as an operation, while the static main is not
 * exposed. Each call re-reads the connection and user manager into instance fields before
 * delegating. Commands report their outcome as "succ" or "fail" strings, and list queries return
 * Gson JSON arrays, or null when the manager throws JallaLinException.
 */
package com.renrirex.hdsdkws;

import com.renrirex.jallalin.HDUserManager;
import com.renrirex.jallalin.base.HDGroup;
import com.renrirex.jallalin.base.HDUser;
import com.renrirex.jallalin.domain.data.HDDataConnection;
import com.renrirex.jallalin.exception.JallaLinException;
import com.google.gson.Gson;

import java.util.ArrayList;

import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.ws.Endpoint;

@WebService(serviceName = "HDUserManagerWs")
@SOAPBinding(style = SOAPBinding.Style.RPC) // 架构风格
public class HDUserManagerWs {
	/**
	 * Overwritten at the start of each operation from HDConnectionFactoryWs.conn; if that shared
	 * field is unset, getUserManager throws NullPointerException instead of the method returning a
	 * fail string.
	 */
	private HDDataConnection conn;
	private HDUserManager um;
	private Gson gson = new Gson();

	public String addUser(HDUser user) {
		conn = HDConnectionFactoryWs.conn;
		um = conn.getUserManager();
		try {
			um.addUser(user);
		} catch (JallaLinException e) {
			e.printStackTrace();
			// Both outcomes embed user through string concatenation, so the reply contains its
			// toString text.
			return "Add username fail: " + user;
		}
		return "Add username succ: " + user;
	}

	public String modifyUserDescription(String userName, String desc) {
		conn = HDConnectionFactoryWs.conn;
		um = conn.getUserManager();
		try {
			um.modifyUserDescription(userName, desc);
		} catch (JallaLinException e) {
			e.printStackTrace();
			// Both status messages quote the new description rather than the user name.
			return "modifyUserDescription fail: " + desc;
		}
		return "modifyUserDescription succ: " + desc;
	}

	public String getCurrentLogUserName() {
		conn = HDConnectionFactoryWs.conn;
		um = conn.getUserManager();
		// On failure the method returns the text "getCurrentLogUserName fail!" in the same String
		// result that otherwise carries a real user name.
		String username = "";
		try {
			username = um.getCurrentLogUserName();
		} catch (JallaLinException e) {
			e.printStackTrace();
			return "getCurrentLogUserName fail!";
		}
		return username;
	}

	public String modifyUserPassword(String userName, String password, String newpassword) {
		conn = HDConnectionFactoryWs.conn;
		um = conn.getUserManager();
		try {
			um.modifyUserPassword(userName, password, newpassword);
		} catch (JallaLinException e) {
			e.printStackTrace();
			// Only userName is echoed; neither password appears in the returned status.
			return "modifyUserPassword fail: " + userName;
		}
		return "modifyUserPassword succ: " + userName;
	}

	public String resetUserPassword(String userName, String password) {
		conn = HDConnectionFactoryWs.conn;
		um = conn.getUserManager();
		try {
			um.resetUserPassword(userName, password);
		} catch (JallaLinException e) {
			e.printStackTrace();
			return "resetUserPassword fail: " + userName;
		}
		return "resetUserPassword succ: " + userName;
	}

	public String deleteUser(String userName) {
		conn = HDConnectionFactoryWs.conn;
		um = conn.getUserManager();
		try {
			um.deleteUser(userName);
		} catch (JallaLinException e) {
			e.printStackTrace();
			return "deleteUser fail: " + userName;
		}
		return "deleteUser succ: " + userName;
	}

	public String getAllUsers() {
		conn = HDConnectionFactoryWs.conn;
		um = conn.getUserManager();
		ArrayList<HDUser> userList = null;
		try {
			// The cast requires the manager to return an ArrayList. The users serialize to a JSON
			// array of objects, while a failure returns null instead of JSON.
			userList = (ArrayList<HDUser>) um.getAllUsers();
		} catch (JallaLinException e) {
			e.printStackTrace();
			return null;
		}
		return gson.toJson(userList);
	}

	public String addGroup(HDGroup group) {
		conn = HDConnectionFactoryWs.conn;
		um = conn.getUserManager();
		try {
			um.addGroup(group);
		} catch (JallaLinException e) {
			e.printStackTrace();
			return "addGroup fail! ";
		}
		return "addGroup succ: " + group;
	}

	public String deleteGroup(String groupName) {
		conn = HDConnectionFactoryWs.conn;
		um = conn.getUserManager();
		try {
			um.deleteGroup(groupName);
		} catch (JallaLinException e) {
			e.printStackTrace();
			return "deleteGroup fail! ";
		}
		return "deleteGroup succ: " + groupName;
	}

	public String modifyGroupDesc(String groupName, String groupNewDesc) {
		conn = HDConnectionFactoryWs.conn;
		um = conn.getUserManager();
		try {
			um.modifyGroupDesc(groupName, groupNewDesc);
		} catch (JallaLinException e) {
			e.printStackTrace();
			return "modifyGroupDesc fail! ";
		}
		// Group name and description are joined without a separator, so group "G1" with
		// description "ops" yields "modifyGroupDesc succ: G1ops".
		return "modifyGroupDesc succ: " + groupName + groupNewDesc;
	}

	public String addUserToGroup(String userName, String groupName) {
		conn = HDConnectionFactoryWs.conn;
		um = conn.getUserManager();
		try {
			um.addUserToGroup(userName, groupName);
		} catch (JallaLinException e) {
			e.printStackTrace();
			return "addUserToGroup fail! ";
		}
		// Uses the same joining: user "u1" and group "G1" give "addUserToGroup succ: u1G1".
		return "addUserToGroup succ: " + userName + groupName;
	}

	public String deleteUserFromGroup(String userName, String groupName) {
		conn = HDConnectionFactoryWs.conn;
		um = conn.getUserManager();
		try {
			um.deleteUserFromGroup(userName, groupName);
		} catch (JallaLinException e) {
			e.printStackTrace();
			return "deleteUserFromGroup fail! ";
		}
		return "deleteUserFromGroup succ: " + userName + groupName;
	}

	public String getUsersOfGroup(String groupName) {
		conn = HDConnectionFactoryWs.conn;
		um = conn.getUserManager();
		ArrayList<HDUser> userList = null;
		try {
			userList = (ArrayList<HDUser>) um.getUsersOfGroup(groupName);
		} catch (JallaLinException e) {
			e.printStackTrace();
			return null;
		}
		return gson.toJson(userList);
	}

	public String getAllGroups() {
		conn = HDConnectionFactoryWs.conn;
		um = conn.getUserManager();
		ArrayList<HDGroup> groupList = null;
		try {
			groupList = (ArrayList<HDGroup>) um.getAllGroups();
		} catch (JallaLinException e) {
			e.printStackTrace();
			return null;
		}
		return gson.toJson(groupList);
	}

	public String queryAllGroupsOfUser(String userName) {
		conn = HDConnectionFactoryWs.conn;
		um = conn.getUserManager();
		ArrayList<HDGroup> groupList = null;
		try {
			// Returns the groups that userName belongs to as a JSON array, or null when the
			// manager throws.
			groupList = (ArrayList<HDGroup>) um.queryAllGroupsOfUser(userName);
		} catch (JallaLinException e) {
			e.printStackTrace();
			return null;
		}
		return gson.toJson(groupList);
	}

	/**
	 * Publishes this service at a fixed localhost path, then prints the directories the JVM
	 * searches for native libraries.
	 */
	public static void main(String[] args) {
		// 3.使方法生效
		// endpoint是指对外发布服务，也服务暴露类
		// 发布地址中的localhost可以改成自己的ip地址,
		// 也可以保留localhost,不过客户端必须写相应的ip地址，即wsimport后面跟的地址
		// endpoint是指对外发布地址和发布服务
		Endpoint.publish("http://localhost:8080/hdsdkws/HDUserManagerWs", new HDUserManagerWs());
		System.out.println("service success!");
		System.out.println(System.getProperty("java.library.path"));
	}

}
