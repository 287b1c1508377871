/*
 * Wraps the native HyperDB user, group and authorization calls in one object that is bound to an
 * open data connection. Each mutating method first checks its string arguments, then makes one
 * static native call and turns a non-zero result into an exception. Each listing method asks the
 * native layer for an iterator handle and pulls records from it until the end marker arrives. It
 * then frees the handle and returns the records it collected. The constructor refuses a null or
 * unconnected connection, so any instance was built against a live connection.
 */
package com.renrirex.jallalin;

import com.renrirex.hdjni.Jni_iHyperDB;
import com.renrirex.hdjni.LongWrapper;
import com.renrirex.jallalin.base.HDAuthItem;
import com.renrirex.jallalin.base.HDGroup;
import com.renrirex.jallalin.base.HDUser;
import com.renrirex.jallalin.common.JallaLinConstants;
import com.renrirex.jallalin.domain.data.HDDataConnection;
import com.renrirex.jallalin.exception.JallaLinException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Wraps the user, group and authorization calls of Jni_iHyperDB. Each native call returns 0 on
 * success, and any other value is thrown as an JallaLinException carrying that code, except where a
 * method notes otherwise.
 */
public class HDUserManager {
	
	private static Logger logger = Logger.getLogger(HDUserManager.class);
	
	private HDDataConnection dataConn;
	
	/**
	 * 不提供无参构造
	 */
	@SuppressWarnings("unused")
	private HDUserManager() {
		
	}
	
	/**
	 * 构造
	 * @param dataConnection 已经建立连接的数据连接
	 */
	public HDUserManager(HDDataConnection dataConnection) {
		// Both checks throw IllegalArgumentException rather than JallaLinException, so a bad
		// connection fails at construction time instead of on a later call.
		if(dataConnection == null) {
			logger.error("初始化HDUserManager对象的Connection对象为空！");
			throw new IllegalArgumentException("初始化HDUserManager对象的Connection对象为空！");
		}
		
		// A connection that exists but is not connected is rejected as well, so a new instance
		// never starts from a closed session.
		if(!dataConnection.isConnected()) {
			logger.error("初始化HDUserManager对象的Connection对象未连接！");
			throw new IllegalArgumentException("初始化HDUserManager对象的Connection对象未连接！");
		}

		this.dataConn = dataConnection;
	}
	
	/**
	 * 添加一个用户
	 * @param newUser 需要添加的用户对象
	 * @throws JallaLinException 在添加用户出现异常时抛出
	 */
	public void addUser(HDUser newUser) throws JallaLinException {
		
		logger.debug("添加用户");
		
		// Only the user object itself is checked here. Its name, password and description go to
		// the native call without the emptiness or byte-length checks that the other user methods
		// apply.
		if(newUser == null) {
			JallaLinException e = new JallaLinException("新增的用户对象为空");
			logger.error("新增的用户对象为空");
			logger.error(e.getLocalizedMessage());
			throw e;
		}
		
		// The three fields are read from the object at call time, so later changes to newUser do
		// not affect the stored user.
		int returnValue = Jni_iHyperDB.addUser(newUser.getUserName(), newUser.getUserPwd(), newUser.getUserDesc());
		if(returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("新增用户出错",returnValue);
			logger.error("新增用户出错，ErrorCode = " + returnValue);
			logger.error(sdkEx.getLocalizedMessage());
			throw sdkEx;
		}
		
		logger.debug("添加用户结束");

	}
	
	/**
	 * 根据用户名删除用户
	 * @param userName 需要删除的用户名
	 * @throws JallaLinException 在删除用户出现异常时抛出
	 */
	public void deleteUser(String userName) throws JallaLinException {
		logger.debug("删除用户");
		
		// The empty test uses equals(""), not trim(), so a name made only of spaces passes this
		// check and reaches the native call.
		if(userName == null || userName.equals("")) {
			JallaLinException e = new JallaLinException("所要删除用户名称为空");
			logger.error("所要删除用户名称为空");
			logger.error(e.getLocalizedMessage());
			throw e;
		}else
		if(userName.getBytes().length > JallaLinConstants.USERNAME_MAX_LENGTH) {
			JallaLinException e = new JallaLinException("所要删除用户名称为空");
			logger.error("所要删除用户名称为空");
			logger.error(e.getLocalizedMessage());
			throw e;
		}
		
		int returnValue = Jni_iHyperDB.deleteUser(userName);
		if(returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("删除用户出错",returnValue);
			logger.error("删除用户出错，ErrorCode = " + returnValue);
			logger.error(sdkEx.getLocalizedMessage());
			throw sdkEx;
		}
		
		logger.debug("删除用户结束");
	}
	
	/**
	 * 修改用户密码
	 * @param userName 需要修改密码的用户名
	 * @param userOldPwd 用户的原始密码
	 * @param userNewPwd 用户需要修改为的密码
	 * @throws JallaLinException 在用户密码修改异常时将会抛出
	 */
	public void modifyUserPassword(String userName, String userOldPwd, String userNewPwd) throws JallaLinException {
		logger.debug("修改用户密码");
		
		// All three strings must be non-null and non-empty before the byte-length rules are
		// checked. Because of the else, the length test can never run on a null value.
		if(userName == null || userName.equals("") 
				|| userOldPwd == null || userOldPwd.equals("")
				|| userNewPwd == null || userNewPwd.equals("")) {
			JallaLinException e = new JallaLinException("修改用户密码的用户名、旧密码和新密码不能为空");
			logger.error("修改用户密码的用户名、旧密码和新密码不能为空");
			logger.error(e.getLocalizedMessage());
			throw e;
		}else
		if(userName.getBytes().length > JallaLinConstants.USERNAME_MAX_LENGTH
				||  userOldPwd.getBytes().length > JallaLinConstants.USERPWD_MAX_LENGTH
				||  userNewPwd.getBytes().length > JallaLinConstants.USERPWD_MAX_LENGTH) {
			JallaLinException e = new JallaLinException("修改用户密码，用户名最大长度31个字节，用户密码最大长度63个字节");
			logger.error("修改用户密码，用户名最大长度31个字节，用户密码最大长度63个字节");
			logger.error(e.getLocalizedMessage());
			throw e;
		}
		
		int returnValue = Jni_iHyperDB.modifyUserPassword(userName, userOldPwd, userNewPwd);
		if(returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("修改用户密码出错",returnValue);
			logger.error("修改用户密码出错，ErrorCode = " + returnValue);
			logger.error(sdkEx.getLocalizedMessage());
			throw sdkEx;
		}
		
		logger.debug("修改用户密码结束");
	}
	
	/**
	 * 修改用户描述内容
	 * @param userName 需要修改描述的用户名
	 * @param userNewDesc 用户新的描述内容
	 * @throws JallaLinException 在用户描述修改异常时将会抛出
	 */
	public void modifyUserDescription(String userName, String userNewDesc) throws JallaLinException {
		logger.debug("修改用户描述");
		
		// The new description must be non-empty here, whereas modifyGroupDesc accepts an empty
		// description.
		if(userName == null || userName.equals("") 
				|| userNewDesc == null || userNewDesc.equals("")) {
			JallaLinException e = new JallaLinException("修改用户密码的用户名、用户描述不能为空");
			logger.error("修改用户密码的用户名、用户描述不能为空");
			logger.error(e.getLocalizedMessage());
			throw e;
		}else
		if(userName.getBytes().length > JallaLinConstants.USERNAME_MAX_LENGTH
				||  userNewDesc.getBytes().length > JallaLinConstants.USERDESC_MAX_LENGTH) {
			JallaLinException e = new JallaLinException("修改用户描述，用户名最大长度31个字节，用户描述最大长度63个字节");
			logger.error("修改用户描述，用户名最大长度31个字节，用户描述最大长度63个字节");
			logger.error(e.getLocalizedMessage());
			throw e;
		}
		
		int returnValue = Jni_iHyperDB.modifyUserDesc(userName, userNewDesc);
		if(returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("修改用户描述出错",returnValue);
			logger.error("修改用户描述出错，ErrorCode = " + returnValue);
			logger.error(sdkEx.getLocalizedMessage());
			throw sdkEx;
		}
		
		logger.debug("修改用户描述结束");
	}
	
	/**
	 * 获取所有用户列表
	 * @return 所有用户列表
	 * @throws JallaLinException 在用户获取异常时将会抛出
	 */
	public List<HDUser> getAllUsers() throws JallaLinException {
		logger.debug("获取所有用户");
		
		List<HDUser> usersList = new ArrayList<HDUser>();
		
		// The native call writes the iterator handle into this wrapper's Value field. That lets a
		// Java method return both a status code and a handle.
		LongWrapper userIterator = new LongWrapper();
		int returnValue = Jni_iHyperDB.getAllUsers(userIterator);
		
		if(returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("获取所有用户接口调用出错, ErrorCode = " + returnValue, returnValue);
			logger.error("获取所有用户接口调用出错, ErrorCode = " + returnValue);
			logger.error(sdkEx.getStackTraceAsString());
			throw sdkEx;
		}
		
		// The handle is only read once the status is 0, because a failed call throws before this
		// point and no handle is used.
		long userIter = userIterator.Value;
		HDUser userTemp = new HDUser();
		// Each call fills the passed user in place and returns 0, another error code, or
		// ITERATOR_QUERY_END. The loop ends only on that end marker, so any other error code just
		// skips one record.
		for(returnValue = Jni_iHyperDB.getUserFromIterator(userIter, userTemp); 
				returnValue != JallaLinConstants.ITERATOR_QUERY_END;
				returnValue = Jni_iHyperDB.getUserFromIterator(userIter, userTemp) ) {
			
			// Records that fail to load are logged as warnings and left out. A list can therefore
			// hold fewer users than exist without any exception being raised.
			if(returnValue == 0) {
				usersList.add(userTemp);
			}else {
				logger.warn("获取所有用户，查询单个用户出错，ErrorCode = " + returnValue);
			}
			// A fresh object is needed after every call. Otherwise the next fill would overwrite
			// the instance already added to the list, and every entry would end up pointing at the
			// last record.
			userTemp = new HDUser();
		}
		
		// The handle is freed on every path that obtained one, since nothing inside the loop
		// throws.
		Jni_iHyperDB.freeIterator(userIter);
		
		logger.debug("获取所有用户结束");
		
		return usersList;
	}
	
	/**
	 * 强制重置用户密码
	 * @param userName 修改密码的用户名
	 * @param userNewPwd 修改后的密码
	 * @throws JallaLinException 在用户密码重置异常时弹出
	 */
	public void resetUserPassword(String userName, String userNewPwd) throws JallaLinException {
		logger.debug("重置用户密码");
		
		// Unlike modifyUserPassword, this check trims the name, so a name of only spaces is
		// rejected here. The byte-length limit is still applied to the untrimmed string.
		if(userName == null || userName.trim().equals("") || userName.getBytes().length > JallaLinConstants.USERNAME_MAX_LENGTH) {
			logger.error("重置用户密码，用户名不能为空，不能超过31个字节的长度限制");
			throw new JallaLinException("重置用户密码，用户名不能为空，不能超过31个字节的长度限制");
		}else
		if(userNewPwd == null || userNewPwd.trim().equals("") || userNewPwd.getBytes().length > JallaLinConstants.USERPWD_MAX_LENGTH) {
			logger.error("重置用户密码，用户新密码不能为空，不能超过63个字节的长度限制");
			throw new JallaLinException("重置用户密码，用户新密码不能为空，不能超过63个字节的长度限制");
		}
				
		int returnValue = Jni_iHyperDB.resetUserPassword(userName, userNewPwd);
		if(returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("重置用户密码接口调用出错， ErrorCode = " + returnValue, returnValue);
			logger.error("重置用户密码接口调用出错, ErrorCode = " + returnValue);
			logger.error(sdkEx.getStackTraceAsString());
			throw sdkEx;
		}
		
		logger.debug("重置用户密码结束");
	}
	
	/**
	 * 获取当前用户的用户名
	 * @return 当前用户名
	 * @throws JallaLinException 在获取异常时弹出
	 */
	public String getCurrentLogUserName() throws JallaLinException {
		logger.debug("获取当前登录用户名");
		
		HDUser loggedUser = new HDUser();
		// The native call fills loggedUser in place, and only its name is handed back to the
		// caller.
		int returnValue = Jni_iHyperDB.getCurrentUser(loggedUser);
		if(returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("获取当前登录用户名接口调用出错， ErrorCode = " + returnValue, returnValue);
			logger.error("获取当前登录用户名接口调用出错, ErrorCode = " + returnValue);
			logger.error(sdkEx.getStackTraceAsString());
			throw sdkEx;
		}
		
		logger.debug("获取当前登录用户名");
		
		return loggedUser.getUserName();
	}
	
	/**
	 * 添加用户组
	 * @param hdGroup 需要添加用户组对象
	 * @throws JallaLinException 添加用户组异常时弹出
	 */
	public void addGroup(HDGroup hdGroup) throws JallaLinException {
		logger.debug("添加分组");
		
		if(hdGroup == null) {
			JallaLinException e = new JallaLinException("新增的用户组对象为空");
			logger.error("新增的用户组对象为空");
			logger.error(e.getLocalizedMessage());
			throw e;
		}
		
		// As in addUser, only the null check guards the group, and the name and description are
		// passed through unvalidated.
		int returnValue = Jni_iHyperDB.addGroup(hdGroup.getGroupName(), hdGroup.getGroupDesc());
		if(returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("新增用户组出错",returnValue);
			logger.error("新增用户组出错，ErrorCode = " + returnValue);
			logger.error(sdkEx.getLocalizedMessage());
			throw sdkEx;
		}
		
		logger.debug("添加用户结束");
	}
	
	/**
	 * 删除用户组
	 * @param groupNameToDel 需要删除的分组名称
	 * @throws JallaLinException 删除分组名称异常时弹出
	 */
	public void deleteGroup(String groupNameToDel) throws JallaLinException {
		logger.debug("删除用户分组");
		
		// Group names get an emptiness check but no byte-length check, unlike the user-name paths.
		if(groupNameToDel == null || groupNameToDel.equals("")) {
			JallaLinException e = new JallaLinException("所要删除用户组名称为空");
			logger.error("所要删除用户组名称为空");
			logger.error(e.getLocalizedMessage());
			throw e;
		}
		
		int returnValue = Jni_iHyperDB.deleteGroup(groupNameToDel);
		if(returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("删除用户组出错", returnValue);
			logger.error("删除用户组出错，ErrorCode = " + returnValue);
			logger.error(sdkEx.getLocalizedMessage());
			throw sdkEx;
		}
		
		logger.debug("删除用户结束");
	}
	
	/**
	 * 修改用户组描述信息
	 * @param groupName 需要修改的用户组名
	 * @param groupNewDesc 需要修改后的描述信息
	 * @throws JallaLinException 在修改用户组描述信息异常时弹出
	 */
	public void modifyGroupDesc(String groupName, String groupNewDesc) throws JallaLinException {
		logger.debug("修改用户分组描述");
		
		if(groupName == null || groupName.equals("")) {
			JallaLinException e = new JallaLinException("修改用户分组描述组名不能为空");
			logger.error("修改用户分组描述组名不能为空");
			logger.error(e.getLocalizedMessage());
			throw e;
		}
		
		// A null description becomes an empty string, so the native call never receives null and
		// an empty description counts as a valid update.
		if(groupNewDesc == null) {
			logger.warn("修改用户分组描述新描述内容为Null，修改为空字符串");
			groupNewDesc = "";
		}
		
		int returnValue = Jni_iHyperDB.modifyGroupDesc(groupName, groupNewDesc);
		if(returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("修改用户分组描述", returnValue);
			logger.error("修改用户分组描述，ErrorCode = " + returnValue);
			logger.error(sdkEx.getLocalizedMessage());
			throw sdkEx;
		}
		
		logger.debug("修改用户分组描述结束");
	}
	
	/**
	 * 将用户添加到指定用户组中去
	 * @param userName 需要添加的用户名
	 * @param groupName 指定用户组名称
	 * @throws JallaLinException 在添加到用户组异常时弹出
	 */
	public void addUserToGroup(String userName, String groupName) throws JallaLinException {
		logger.debug("添加用户到分组");
		
		// The user name is trimmed for the emptiness test but the group name is not. So "  " is
		// rejected as a user name but accepted as a group name.
		if(groupName == null || groupName.equals("") || userName == null || userName.trim().equals("")) {
			JallaLinException e = new JallaLinException("添加用户到分组，用户名、分组名不能为空");
			logger.error("添加用户到分组，用户名、分组名不能为空");
			logger.error(e.getLocalizedMessage());
			throw e;
		}
		
		int returnValue = Jni_iHyperDB.addUserToGroup(userName, groupName);
		if(returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("添加用户到分组", returnValue);
			logger.error("添加用户到分组，ErrorCode = " + returnValue);
			logger.error(sdkEx.getLocalizedMessage());
			throw sdkEx;
		}
		
		logger.debug("添加用户到分组结束");
	}
	
	/**
	 * 从分组中删除用户
	 * @param userName 需要删除的用户名
	 * @param groupName 需要删除用户的分组名
	 * @throws JallaLinException 从分组中删除用户遇到问题时将抛出
	 */
	public void deleteUserFromGroup(String userName, String groupName) throws JallaLinException {
		logger.debug("从分组中删除用户");
		
		// Uses the same asymmetric check as addUserToGroup: the user name is trimmed and the group
		// name is compared as given.
		if(groupName == null || groupName.equals("") || userName == null || userName.trim().equals("")) {
			JallaLinException e = new JallaLinException("从分组中删除用户，用户名、分组名不能为空");
			logger.error("从分组中删除用户，用户名、分组名不能为空");
			logger.error(e.getLocalizedMessage());
			throw e;
		}
		
		int returnValue = Jni_iHyperDB.deleteUserFromGroup(userName, groupName);
		if(returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("从分组中删除用户", returnValue);
			logger.error("从分组中删除用户，ErrorCode = " + returnValue);
			logger.error(sdkEx.getLocalizedMessage());
			throw sdkEx;
		}
		
		logger.debug("添加用户到分组结束");
	}
	
	/**
	 * 获取指定分组名的的所有用户
	 * @param groupName 指定用户分组名称
	 * @return 分组下的所有用户
	 * @throws JallaLinException 在获取分组下所有用户异常时弹出
	 */
	public List<HDUser> getUsersOfGroup(String groupName) throws JallaLinException{
		logger.debug("获取分组下所有用户");
		if(groupName == null || groupName.equals("")) {
			JallaLinException e = new JallaLinException("获取分组下的所有用户，分组名不能为空");
			logger.error("获取分组下的所有用户，分组名不能为空");
			logger.error(e.getLocalizedMessage());
			throw e;
		}
		
		List<HDUser> userList = new ArrayList<HDUser>();
		LongWrapper userIterator = new LongWrapper();
		
		// The group's members are read through the same iterator protocol as getAllUsers. A group
		// with no members simply yields the end marker at once and returns an empty list.
		int returnValue = Jni_iHyperDB.getUsersOfGroup(groupName, userIterator);
		if(returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("获取分组下的所有用户", returnValue);
			logger.error("获取分组下的所有用户，ErrorCode = " + returnValue);
			logger.error(sdkEx.getLocalizedMessage());
			throw sdkEx;
		}
		
		long userIter = userIterator.Value;
		HDUser userTemp = new HDUser();
		// Records that load with a non-zero, non-end code are skipped with a warning, not thrown.
		for(returnValue = Jni_iHyperDB.getUserFromIterator(userIter, userTemp); 
				returnValue != JallaLinConstants.ITERATOR_QUERY_END;
				returnValue = Jni_iHyperDB.getUserFromIterator(userIter, userTemp) ) {
			
			if(returnValue == 0) {
				userList.add(userTemp);
			}else {
				logger.warn("获取分组下的所有用户，查询单个用户出错，ErrorCode = " + returnValue);
			}
			// A new object is allocated so each list entry stays a separate instance.
			userTemp = new HDUser();
		}
		
		// The handle is released after the loop has reached the end marker.
		Jni_iHyperDB.freeIterator(userIter);
		
		logger.debug("获取分组下所有用户结束");
		
		return userList;
	}
	
	/**
	 * 获取所有用户分组
	 * @return 所有用户分组
	 * @throws JallaLinException 获取用户组异常时弹出
	 */
	public List<HDGroup> getAllGroups() throws JallaLinException{
		logger.debug("获取系统所有分组");
		
		List<HDGroup> groupList = new ArrayList<HDGroup>();
		
		LongWrapper groupIterator = new LongWrapper();
		// Groups come through the shared iterator mechanism but are read with
		// getHDGroupFromIterator, which fills an HDGroup instead of a user.
		int returnValue = Jni_iHyperDB.getAllGroups(groupIterator);
		
		if(returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("获取系统所有分组", returnValue);
			logger.error("获取系统所有分组，ErrorCode = " + returnValue);
			logger.error(sdkEx.getLocalizedMessage());
			throw sdkEx;
		}
		
		long groupIter = groupIterator.Value;
		HDGroup hdGroup = new HDGroup();
		// The loop runs until ITERATOR_QUERY_END. A group that fails to load is dropped from the
		// result rather than aborting the listing.
		for(returnValue = Jni_iHyperDB.getHDGroupFromIterator(groupIter, hdGroup); 
				returnValue != JallaLinConstants.ITERATOR_QUERY_END;
				returnValue = Jni_iHyperDB.getHDGroupFromIterator(groupIter, hdGroup) ) {
			
			if(returnValue == 0) {
				groupList.add(hdGroup);
			}else {
				logger.warn("获取系统所有分组出错，ErrorCode = " + returnValue);
			}
			// Without this new instance, every added entry would share one object holding the last
			// group read.
			hdGroup = new HDGroup();
		}
		
		Jni_iHyperDB.freeIterator(groupIter);
		
		logger.debug("获取分组下所有用户结束");
		
		return groupList;
	}
	
	/**
	 * 查询用户多对应的所有分组
	 * @param userName 指定用户名
	 * @return 该用户所有的用户组
	 * @throws JallaLinException 获取指定用户的用户组异常时弹出
	 */
	public List<HDGroup> queryAllGroupsOfUser(String userName) throws JallaLinException{
		logger.debug("获取该用户所属的所有分组");
		
		if(userName == null || userName.trim().equals("")) {
			JallaLinException e = new JallaLinException("获取该用户所属的所有分组，用户名不能为空");
			logger.error("获取该用户所属的所有分组，用户名不能为空");
			logger.error(e.getLocalizedMessage());
			throw e;
		}
		
		List<HDGroup> groupList = new ArrayList<HDGroup>();
		LongWrapper groupIterator = new LongWrapper();
		
		// The user name is only checked for being blank after trimming, with no byte-length limit,
		// before the native lookup.
		int returnValue = Jni_iHyperDB.queryGroupsOfUser(userName, groupIterator);
		if(returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("获取该用户所属的所有分组", returnValue);
			logger.error("获取该用户所属的所有分组，ErrorCode = " + returnValue);
			logger.error(sdkEx.getLocalizedMessage());
			throw sdkEx;
		}
		
		long groupIter = groupIterator.Value;
		HDGroup hdGroup = new HDGroup();
		for(returnValue = Jni_iHyperDB.getHDGroupFromIterator(groupIter, hdGroup); 
				returnValue != JallaLinConstants.ITERATOR_QUERY_END;
				returnValue = Jni_iHyperDB.getHDGroupFromIterator(groupIter, hdGroup) ) {
			
			if(returnValue == 0) {
				groupList.add(hdGroup);
			}else {
				logger.warn("获取该用户所属的所有分组，ErrorCode = " + returnValue);
			}
			hdGroup = new HDGroup();
		}
		
		Jni_iHyperDB.freeIterator(groupIter);
		
		logger.debug("获取该用户所属的所有分组结束");
		
		return groupList;
	}
	
	
	/**
	 * 获取所有授权项
	 * @return 所有授权项列表
	 * @throws JallaLinException 获取所有授权项发生异常将抛出
	 */
	public List<HDAuthItem> getAllAuthItems() throws JallaLinException{
		logger.debug("获取所有授权项");
		
		List<HDAuthItem> authItemList = new ArrayList<HDAuthItem>();	
		LongWrapper authitemIterator = new LongWrapper();
		// Authorization items use the same handle pattern, filled through
		// getHDAuthItemFromIterator and freed with the shared freeIterator.
		int returnValue = Jni_iHyperDB.getAuthItems(authitemIterator);
		
		if(returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("获取所有授权项", returnValue);
			logger.error("获取所有授权项，ErrorCode = " + returnValue);
			logger.error(sdkEx.getLocalizedMessage());
			throw sdkEx;
		}
		
		long authitemIter = authitemIterator.Value;
		HDAuthItem hdAuthItem = new HDAuthItem();
		// Items returning a non-zero, non-end code are skipped, so the list holds only items that
		// loaded with status 0.
		for(returnValue = Jni_iHyperDB.getHDAuthItemFromIterator(authitemIter, hdAuthItem); 
				returnValue != JallaLinConstants.ITERATOR_QUERY_END;
				returnValue = Jni_iHyperDB.getHDAuthItemFromIterator(authitemIter, hdAuthItem) ) {
			
			if(returnValue == 0) {
				authItemList.add(hdAuthItem);
			}else {
				logger.warn("获取该用户所属的所有分组，ErrorCode = " + returnValue);
			}
			hdAuthItem = new HDAuthItem();
		}
		
		Jni_iHyperDB.freeIterator(authitemIter);
		
		logger.debug("获取该用户所属的所有分组结束");
		
		return authItemList;
	}
	/**
	 * 获取访问控制授权项的权限级别
	 * @param userName 当前用户名
	 * @param authitemName 权限授权项的名称
	 * @return 权限级别，非 1 的级别统一返回 0
	 * @throws JallaLinException 获取权限级别时发生异常抛出
	 */
	public int getControlLevel(String userName, String authitemName) throws JallaLinException {
		logger.debug("获取授权项级别");
		
		// The native result is used directly as the level, with no argument checks and no
		// error-code branch. Any error value therefore falls into the non-1 path.
		int level = Jni_iHyperDB.getControlLevel(userName, authitemName);
		logger.debug("获取授权项级别，level = " + level);
		// Only exactly 1 is passed through, and every other value maps to 0. A native 2 returns 0,
		// and so does a negative value.
		if(level == 1) { 
			return level;
		}
		logger.debug("获取授权项级别结束");
		return 0;
	}

}
