/*
 * Declares the Java side of a native data-SDK binding, where every method is static native and is
 * backed by the hdDataSDK library loaded when the class initializes. Most calls return an int
 * status, and results come back through objects the caller passes in, such as a wrapper's Value
 * field, tag property objects or record arrays. Set queries share one pattern: a query call writes
 * an iteration handle into a LongWrapper, a step call reads one item per call from that long
 * handle into an out object, and freeIterator releases the handle. Snapshot and alarm subscription
 * data are drained the same way through their own handle, count, read and free calls.
 */
package com.renrirex.hdjni;

import com.renrirex.jallalin.base.HDAuthItem;
import com.renrirex.jallalin.base.HDGroup;
import com.renrirex.jallalin.base.HDUser;
import com.renrirex.jallalin.common.HDQueryTagCondition;

/**
 * The class has no Java fields and no Java method bodies, so every call goes straight to native
 * code and any state between calls is kept on the native side.
 */
public class Jni_iHyperDB {

	static {
		// This runs once, on first use of the class. If hdDataSDK cannot be found on
		// java.library.path, loadLibrary throws UnsatisfiedLinkError and the class fails to
		// initialize. After that, later uses of the class throw NoClassDefFoundError, and none of
		// these methods can be called.
		System.loadLibrary("hdDataSDK");
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////
	// jallaLin.h
	//////////////////////////////////////////////////////////////////////////////////////////////////
	/** 连接数据库服务器 */
	public native static int connect(String address, int timeout);
	/** 连接数据库服务器 */
	public native static int connectEx(String address, int timeout, String dbs, int timeoutMillSecond);
	/** 断开数据库服务器 */
	public native static int disconnect();

	/** 用户登录*/
    public native static int login(String hd_user, String password);
    /** 设置RedisInfo */
    public  static native int sendRedisInfo(RedisInfo in);

	//////////////////////////////////////////////////////////////////////////////////////////////////
	// jallaLin_userManager.h
	//////////////////////////////////////////////////////////////////////////////////////////////////
	/** 添加用户 */
	public native static int addUser(String userName, String password, String desc);
	/** 删除用户 */
	public native static int deleteUser(String userName);
	/** 修改用户密码 */
	public native static int modifyUserPassword(String userName, String oldPass, String newPass);
	/** 修改用户描述 */
	public native static int modifyUserDesc(String userName, String desc);
	/** 查找所有用户, 建立遍历句柄，在LongWrapper 接收数据库返回的句柄*/
	public native static int getAllUsers(LongWrapper handle);
	/** 返回遍历时的每个游标数据，数据存储到 HDUser */
	public native static int getUserFromIterator(long handle, HDUser user);
	/** 返回遍历用户组的每个游标数据，数据存储到 HDGroup */
	public native static int getHDGroupFromIterator(long handle,HDGroup group);
	/** 重置用户密码 */
	public native static int resetUserPassword(String userName, String password);
	/** 返回当前用户信息 */
	public native static int getCurrentUser(HDUser user);

	//////////////////////////////////////////////////////////////////////////////////////////////////
	// jallaLin_groupManager.h
	//////////////////////////////////////////////////////////////////////////////////////////////////
	/** 添加一个用户组 */
	public native static int addGroup(String groupName, String desc);
	/** 删除一个用户组*/
	public native static int deleteGroup(String groupName);
	/** 修改用户组描述 */
	public native static int modifyGroupDesc(String groupName, String desc);
	/** 将用户加入用户组 */
	public native static int addUserToGroup(String userName, String groupName);
	/** 从用户组里删除用户*/
	public native static int deleteUserFromGroup(String userName, String groupName);
	/** 查询用户组内所有用户，建立遍历句柄，在LongWrapper 接收数据库返回的句柄 */
	public native static int getUsersOfGroup(String groupName, LongWrapper handle);
	/** 查找所有用户组, 建立遍历句柄，在LongWrapper 接收数据库返回的句柄*/
	public native static int getAllGroups(LongWrapper handle);
	/** 获得用户所属的所有用户组。建立遍历句柄，在LongWrapper 接收数据库返回的句柄*/
	public native static int queryGroupsOfUser(String userName, LongWrapper handle);
    /** 获取所有认证项 */
	public native static int getAuthItems(LongWrapper handle);
    /** 返回遍历时的每个游标数据，数据存储到 HDAuthItem */
	public native static int getHDAuthItemFromIterator(long handle, HDAuthItem out);
    /** 用户控制权限查询 */
	public native static int getControlLevel(String userName, String ctrName);

	//////////////////////////////////////////////////////////////////////////////////////////////////
	// jallaLin_tagAdmin.h
	//////////////////////////////////////////////////////////////////////////////////////////////////
	/** 新增测点 */
	public native static int addTag(HDJniTagProp commonProp, long ownerProp, long groupProp);
	/** 新增测点并设置节点名 */
	public native static int addTagWithNodeName(HDJniTagProp commonProp, long ownerProp, long groupProp,String nodeName);
	/** 删除测点 */
	public native static int deleteTag(int tagID);
	/** 获取测点信息 */
	public native static int getTag(int tagID, HDJniTagProp commonProp);
	/** 更新测点 */
	public native static int modifyTag(HDJniTagProp commonProp, long ownerProp, long groupProp);
	/** 查询测点类型 */
	public native static byte queryTagType(String name);
	/** 根据ID查找测点类型 */
	public native static int getTagType(int nTagID, IntWrapper type);
	/** 查询测点ID */
	public native static int queryTagID(String tagName);
	/** 查询测点ID,把查询结果的nTagID传入IntWrapper.Value */
	public native static int queryTagIDByName(String tagName, IntWrapper value);
	/** 批量查询测点ID */
	public native static int queryTagIDsByNames(String[] pszTagNames, int nCount, int[] pTagID, int[] pErrorCodes);
	/** 根据测点属性信息查找测点信息 */
	public native static int queryTagsCondEx(String oc, String dt, long owner_prop, long group_prop, LongWrapper handle);
	/** 根据测点属性信息查找测点信息，返回置于句柄 */
	public native static int queryTagsCond(String oc, String dt, long owner_prop, long group_prop);
	/** 查询统计点ID */
	public native static int queryStatsTagID(String ppszTagNames);
	/** 根据条件查询基本测点，返回符合条件的ID列表句柄 */
	public native static int queryBasicTagsByConds(HDQueryTagCondition[] pTagCond, int nCondCount,
			long owner_prop, long group_prop, LongWrapper iterHandle);
	/** 根据条件查询测点，返回符合条件的ID列表句柄 */
	public native static int queryTagsByConds(HDQueryTagCondition[] pTagCond, int nCondCount,
			long owner_prop, long group_prop, LongWrapper iterHandle);

	//////////////////////////////////////////////////////////////////////////////////////////////////
	// jallaLin_records.h
	//////////////////////////////////////////////////////////////////////////////////////////////////
	
	/** 查询时间段内的历史记录数 */
	public native static int queryRecordsNum(int tagID, HDJniTime startTime, HDJniTime endTime);
	/** 查询时间段内的原始记录数 */
	public native static int queryRawRecordsCount(int tagID, HDJniTime startTime, HDJniTime endTime, IntWrapper count);
	/** 查询指定数量的原始历史记录 */
	public native static int querySpecifyNumRawRecords(int tagID, byte type, HDJniTime startTime,
			int startIndex, int nCount, HDJniRecord[] rec);
	/** 查询时间段内的原始历史记录 */
	public native static int queryRawRecords(int tagID, byte type, HDJniTime startTime, HDJniTime endTime, int nCount,
			HDJniRecord[] rec);
	/** 查询实时快照数据 */
	public native static int querySnapShot(int nTagID, byte mode, HDJniRecord rec);
	/** 批量查询实时快照 */
	public native static int querySnapShots(int[] pTagID, int nCount, HDJniRecord[] pSnapshots, int[] pErrorCodes);
	/** 内插方式读取历史数据 */
	public native static int queryInterpRecords(int tagID, byte type, int offset, HDJniRecord[] pRecs, int[] pErrorCodes);
	/** 按指定内插模式读取历史数据 */
	public native static int queryInterpRecordsByMode(int tagID, byte mode, int timeMs, HDJniRecord[] pRecs, int[] pErrorCodes, int interpMode);
	/** 内插方式读取多个点的历史数据  */
	public native static int queryTagsInterpRecordsByMode(int count, int[] pTagIDs, int timeMs, HDJniRecord[] pRecs, int[] pErrorCodes);
	/** 保存一个测点快照 */
	public native static int saveSnapShot(int tagID, byte mode, HDJniRecord rec);
	/** 保存多个测点快照 */
	public native static int saveSnapshots(int[] pTagID, int nCount, HDJniRecord[] pSnapshots, int[] pErrCodes);
	/** 保存一个测点的乱序快照 */
	public native static int saveDisorderSnapshots(int tagID, int count, HDJniRecord[] value);
	/** 保存多个测点的乱序快照 */
	public native static int saveTagsDisorderSnapshots(int nCount, int[] pTagIDs, HDJniRecord[] pValues, int[] pErrorCodes);
	/** 获取测点列表查询集合当前记录中的测点信息 */
	public native static int getItemStep(long handle, HDJniTagProp tagProp);
	/** 获取CommTag列表查询点记录集合当前记录中的测点信息 */
	public native static int getCommItemStep(long handle, HDJniCommTagProp tagProp);
	/** 替换某个时间的现有记录 */
	public native static int modifyRecord(int tagID, byte mode, HDJniRecord pRec);
	/** 获得采样的S Tag平均值 */ 
	public native static int getTagMean(int tagID, HDJniTime startTime, HDJniTime endTime, int interval,int calcType,
            float pctGood, DoubleWrapper value);
	/** 获得采样的S Tag最大值 */ 
	public native static int getTagMax(int tagID, HDJniTime startTime, HDJniTime endTime, float pctGood, DoubleWrapper value);
	/** 获得采样的S Tag最小值 */
	public native static int getTagMin(int tagID, HDJniTime startTime, HDJniTime endTime, float pctGood, DoubleWrapper value);
	/** 获得采样的S Tag总和 */
	public native static int getTagSum(int tagID, HDJniTime startTime, HDJniTime endTime, float pctGood, DoubleWrapper value);
	/** 获得采样Tag数据有效率 */
	public native static int getTagPercentGood(int tagID, HDJniTime startTime, HDJniTime endTime, DoubleWrapper value);
	/** 获得采样Tag数据统计值 */
	public native static int getTagStats(int tagID, int intervalType, HDJniTime startTime, HDJniTime endTime, int interval,
            int predicateInterval, int statsType, double pctGood, double relational, String filter, int filterType,
            int filterVal, DoubleWrapper value);
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	// jallaLin_almTagAdmin.h
	//////////////////////////////////////////////////////////////////////////////////////////////////
	/** 新增报警点 */
	public native static int addAlarmTag(HDJniAlarmTag alarmTagProp,
			long ownerProp, long groupProp);
	/** 修改报警点属性 */
	public native static int modifyAlarmTag(HDJniAlarmTag alarmTagProp,
			long ownerProp, long groupProp);
	/** 删除报警点 */
	public native static int deleteAlarmTag(int tagID);
	/** 查询报警点 ID */
	public native static int queryAlarmTagID(String tagName);
	/** 获取报警点信息 */
	public native static int queryAlarmTag(int tagID, HDJniAlarmTag alarmTagProp);
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	// jallaLin_alarm.h
	//////////////////////////////////////////////////////////////////////////////////////////////////
	/** 确认报警 */
	public native static int acknowledgeAlarm(int tagID, HDJniTime time);
	/** 查询一个变量的历史报警记录集合 */
	public native static int queryAlarmRecords(int tagID, HdAlarmQuery condition, long groupProp);
	/** 查询一个变量的历史报警记录集合 */
	public native static int queryAlarmRecordsEx(int tagID, HdAlarmQuery condition, long groupProp, LongWrapper iterHandle);
	/** 查询多个变量的历史报警记录集合 */
	public native static int queryAllAlarmRecordsEx(int[] tagID, int nCount, HdAlarmQuery query, long groupProp, LongWrapper iterhandle);
	/** 查询多个变量的历史报警记录集合 */
	public native static int queryAllAlarmRecords(int[] tagID, int nCount, HdAlarmQuery query, long groupProp);
	/** 查询多个变量的历史报警记录集合 */
	public native static int queryAllAlarmRecordsHandle(int[] tagID, int nCount, HdAlarmQuery query, long groupProp, LongWrapper iterHandle);
	/** 查询多个变量的历史报警记录集合 */
	public native static int queryAllAlarmRecordsHandleEx(int[] tagID, int nCount, HdAlarmQuery query, long groupProp, LongWrapper iterHandle);
	/** 获取AlarmTag记录的当前项目 */
	public native static int getAmTagRecordsItemStep(long handle, HDJniAlarmRecord out);
	/** 获取一个报警变量的最新记录 */
	public native static int queryAlarmSnapshot(int tagID, long groupProp, HDJniAlarmRecord out);
	/** 获取多个报警变量的最新记录 */
	public native static int queryAlarmSnapshots(int[] tagID, int count, long amGroupProp, HDJniAlarmRecord[] out, int[] errCodes);
	/** 查询报警点信息 */
	public native static int queryAlarmTagCond(String oc, String dt, long owner_prop);
	/** 查询一个组的历史报警记录集合 */
	public native static int queryAlarmGroupRecordsEx(int nGroupID, HdAlarmQuery conditions, long baProp, LongWrapper iterHandle);
	/** 查询一个组的历史报警记录集合 */
	public native static int queryAlarmGroupRecords(int nGroupID, HdAlarmQuery conditions, long baProp);
	/** 获取报警组记录的当前项目 */
	public native static int getAmGroupRecordsItemStep(long handle, HDJniAlarmRecord out);
	/** 查询并返回满足条件的子组 */
	public native static int queryAlarmChildGroupsEx(int hGroup, LongWrapper group);
	/** 查询并返回满足条件的子组 */
	public native static int queryAlarmChildGroups(int hParentGroup);
	/** 获取子组遍历的当前项目 */
	public native static int getAmChildGroupsItemStep(long handle, AlarmGroup out);
	/** 查询并返回满足条件的子测点 */
	public native static int queryAlarmChildTagsEx(int hGroup, LongWrapper group);
	/** 查询并返回满足条件的子测点 */
	public native static int queryAlarmChildTags(int hParentGroup);
	/** 获取子测点遍历的当前项目 */
	public native static int getAmChildTagsItemStep(long handle);
	/** 报警组配置，添加报警组 */
	public native static int addAlarmGroup(AlarmGroup group);
	/** 报警组配置，删除报警组 */
	public native static int deleteAlarmGroup(int id);
	/** 报警组配置，修改报警组名称 */
	public native static int modifyAlarmGroupName(int id, String name);
	/** 报警组配置，修改报警组描述 */
	public native static int modifyAlarmGroupDesc(int id, String desc);
	/** 报警组配置，修改报警组父ID */
	public native static int modifyAlarmParentID(int id, int parentID);
	/** 报警组配置，报警组查询 */
	public native static int queryAlarmGroupID(String Name, int ParentID);
	/** 报警组配置，查询报警组属性 */
	public native static int queryAlarmGroupProp(int id, AlarmGroup outgroup);
	/** 对报警进行注释 */
	public native static int commentAlarm(int nTagID, HDJniTime time, String pszComment);
	/** 释放遍历句柄 */
	public native static int freeIterator(long nIterator);
	
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //jallaLin_snCallback.h
    //////////////////////////////////////////////////////////////////////////////////////////////////
    public native static int registerSnCallback(int nCount,int[] pTagIDs);
    /** 注册多个rest  */
    public native static int register_rest(int nCount, TagInfoWithField[] pTagIDs);
    /**
     * Takes the same count-plus-tag-ID-array arguments as registerSnCallback above, so the same
     * array can be passed back to undo a registration.
     */
    public native static int unregisterSnCallback(int nCount,int[] pTagIDs);
    /** unregister_rest  */
    public native static int unregister_rest(int nCount,TagInfoWithField[] pTagIDs);
    /**
     * This is the first step in draining registered snapshot data. The handle is written to
     * handle.Value, and that long is then passed to the count, read and free calls below.
     */
    public native static int getRegisterTagSnHandle(LongWrapper handle);
    /**
     * getRegisterTagSn takes no count of its own, so the two arrays it fills are sized from the
     * number this call returns for the same handle.
     */
    public native static int getRegisterTagSnNum(long handle);
    /**
     * The method is void, so it reports no status code. Both arrays are filled in place for the
     * handle obtained above.
     */
    public native static void getRegisterTagSn(long handle, int[] pBuffTagID, HDJniRecord[] pBuffRecord);
    /**
     * Each handle from getRegisterTagSnHandle should be released here once, after reading. This
     * call is void as well, so a failed release is not reported.
     */
    public native static void freeRegisterTagSnHandle(long handle);
    /**
     * The method returns nothing, so the caller gets no status that says whether the capacity was
     * accepted.
     */
    public native static void setRequestCacheCapacity(int nCapacity);

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //jallaLin_amCallback.h
    //////////////////////////////////////////////////////////////////////////////////////////////////
    public native static int registerAmCallback();
    /**
     * This mirrors the snapshot flow above for alarms. The handle lands in handle.Value and is
     * passed to the three calls that follow.
     */
    public native static int getRegisterTagAmHandle(LongWrapper handle);
    /**
     * The count returned here sizes the record array for getRegisterTagAm, because that call takes
     * no length.
     */
    public native static int getRegisterTagAmNum(long handle);
    /**
     * Only a record array is filled, with no separate tag ID array, since each HDJniAlarmRecord
     * carries its own nAlarmTagID.
     */
    public native static void getRegisterTagAm(long handle, HDJniAlarmRecord[] pBuffRecord);
    /**
     * Releases a handle from getRegisterTagAmHandle after its records have been read. The method
     * is void, so it returns no status.
     */
    public native static void freeRegisterTagAmHandle(long handle);
    
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //jallaLin_pageSerTags.h
    //////////////////////////////////////////////////////////////////////////////////////////////////
    public native static int queryTagNumCond(int nOpMask, HDQueryTagCondition[] pTagCond, int count, IntWrapper out);
    /**
     * beginTagID is a long here, while tag IDs elsewhere in this class are int. The resulting
     * handle is written to out.Value, and queryTagNumCond above reports the total match count
     * through its IntWrapper.
     */
    public native static int querySpecifyPageTagsCond(long beginTagID, HDQueryTagCondition[] pTagCond, int count,
                    long owner_prop, long baProp, int pageCount, int pageNum, LongWrapper out);
    
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //jallaLin_utils.h
    //////////////////////////////////////////////////////////////////////////////////////////////////

    public native static int getServerMsTime(LongWrapper time);
    /**
     * The timeout is given in milliseconds. Because the method is void, a rejected value cannot be
     * reported back to the caller.
     */
    public native static void setRequestTimeout(int timeoutMS);
    /**
     * The version is returned through nTagVersion.Value, and the int result is only the status.
     */
    public native static int getNewlyTagVersion(LongWrapper nTagVersion);

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //jallaLin_statsTagAdmin.h
    //////////////////////////////////////////////////////////////////////////////////////////////////
    public native static int addStatsTag(HDJniStatsTag st, long owner_prop, long ba_prop);
    /**
     * Takes the same owner and ba property longs as addStatsTag, but with an HDJniCalcTag holding
     * the calculation settings.
     */
    public native static int addCalcTag(HDJniCalcTag st, long owner_prop, long ba_prop);
    /**
     * The whole HDJniStatsTag is passed, so any field left at its Java default is sent as that
     * default.
     */
    public native static int modifyStatsTag(HDJniStatsTag st, long owner_prop, long ba_prop);
    /**
     * Like modifyStatsTag, the full HDJniCalcTag object is sent, so unset fields go over as their
     * defaults.
     */
    public native static int modifyCalcTag(HDJniCalcTag st, long owner_prop, long ba_prop);
    /**
     * The caller supplies st, and its fields are overwritten with the stored properties for
     * nTagID.
     */
    public native static int queryStatsTag(int nTagID, HDJniStatsTag st);
    /**
     * Fills the given HDJniCalcTag in place. The int result is the status, not the tag.
     */
    public native static int queryCalcTag(int nTagID, HDJniCalcTag st);
    /**
     * Each call reads one tag ID from nIterator into nID.Value. It pairs with queries whose
     * handles hold ID lists, such as queryBasicTagsByConds and queryTagsByConds.
     */
    public native static int getIDItemStep(long nIterator, IntWrapper nID);
    /**
     * The alarm group for nTagID is written into the AlarmGroup the caller passes in.
     */
    public native static int queryAmGroup(int nTagID, AlarmGroup out);
}
