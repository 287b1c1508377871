package JallaLin;

import com.renrirex.jallalin.base.HDGroup;
import com.renrirex.jallalin.base.HDUser;
import com.renrirex.jallalin.common.HDQueryTagCondition;
import com.renrirex.jallalin.domain.lic.HDLicense;

/**
 * Static binding to hdDataSDK, with no Java-side state. Outputs come back through the wrapper
 * classes, caller-made arrays or objects the native side fills, because Java passes primitives by
 * value. The int return is a status unless a method returns the value itself, as queryTagType and
 * queryTagID do. connect writes the handle into an IntWrapper and connectEx into a LongWrapper.
 * Every other call takes the handle as a long, so an int handle is widened. Plain long parameters
 * such as it, tagIter and retIt are passed by value, so these calls cannot hand back a new handle
 * through them; the caller supplies one. Each array argument has a separate count, such as
 * nResNum, nCount or nTagCount. The signature does not tie the count to the array, so the caller
 * keeps the count and every parallel array's length consistent. int[] arguments such as
 * pFetchedNum let the native side write counts back.
 */
public class Jni_iHyperDB {
	static {
		// AlarmGroup loads the same library. A repeated loadLibrary in the same class loader does
		// nothing, so either class can initialise first.
		System.loadLibrary("hdDataSDK");
	}

	// 以下为连接相关接口
	/*
	 * 连接到服务器 ip是Hd9000 服务器的IP地址，port是端口；若连接成功，ihd与当前连接绑定，刷新数据的线程也开始启动。
	 * 参数1： 连接字符串，例如 192.168.1.30:6300:security:tag 参数2：连接时间限制
	 * 参数3：输出， ihd 返回连接Handle 返回值：如果连接成功，返回0；失败则返回-1。
	 */
	public native static int connect(String connectString, int connTimeLimit, IntWrapper ihd);

	/*
	 * 参数1： 连接字符串，例如 192.168.1.30:6300:security:tag 参数2：连接时间限制
	 * 参数3：输出， ihd 返回连接Handle 返回值：如果连接成功，返回0；失败则返回-1。
	 */
	public native static int connectEx(String connectString, int connTimeLimit, LongWrapper ihd);

	/*
	 * 结束与服务器的连接 ihd是当前连接的Handle 返回值：(0)
	 */
	public native static int disconnect(long ihd);

	/*
	 * 测试连接可用性，不能在关键线程中使用 返回值： 0 连接正常 -1 连接错误
	 */
	public native static int testConnect(long ihd, IntWrapper connectServerReturnedTime, int nReceiveTimeout);

	// 以下为安全相关接口
	/*
	 * 用用户名和口令登陆 参数1： 连接句柄 参数2：username 用户名 参数3：password 口令 返回值： 0 成功 -1
	 * 没有此用户 -2 口令错误
	 */
	public native static int login(long ihd, String userName, String password);

	/*
	 * 添加新用户，只有管理员能执行本操作 参数1：连接句柄 参数2：username 用户名 参数3：password 口令 参数4： desc
	 * 描述 返回值： 0 成功 -1 没有此用户
	 */
	public native static int addUser(long ihd, String userName, String password, String desc);

	/*
	 * 删除用户，要求管理员权限运行此函数 参数1：连接句柄 参数2：username 用户名 返回值：0
	 */
	public native static int deleteUser(long ihd, String userName);

	/*
	 * 修改用户口令 参数1：连接句柄 参数2：username 用户名 参数3：oldPass 旧口令 参数4：newPass 新口令 返回值：0
	 */
	public native static int modifyUserPassword(long ihd, String oldPass, String newPass, String confrimpass);

	/*
	 * 修改用户描述 参数1：连接句柄 参数2：username 用户名 参数3：newdesc 新描述 返回值：0
	 */
	public native static int modifyUserDesc(long ihd, String userName, String newdesc);


	// 迭代器方式
	/*
	 * 获取所有用户 参数1：连接句柄 参数2：it存放用户迭代器 返回值：it最后有项则返回0；没有数据则只返回-3
	 */
	public native static int getAllUsers(long ihd, LongWrapper it);

	/**
	 * Reads the iterator filled by getAllUsers or getUsersOfGroup, one HDUser per call. Those
	 * queries return -3 when there is nothing to read. Release the iterator with freeIterator
	 * afterwards.
	 */
	public native static int getUserFromIterator(long it, HDUser ret);

	/**
	 * Group counterpart of getUserFromIterator, for the iterators from getAllGroups and
	 * queryGroupsOfUser.
	 */
	public native static int getHDGroupFromIterator(long it, HDGroup ret);

	/*
	 * 修改用户名的口令，要求管理员权限运行此函数 参数1：连接句柄 参数2：username 用户 返回值：0
	 */
	public native static int resetUserPassword(long ihd, String username, String password);

	/*
	 * 获取当前登陆的用户信息 参数1：连接句柄 返回值：0
	 */
	public native static int getCurrentUser(long ihd, HDUser userInfo);

	/*
	 * 添加新用户组，只有管理员能执行本操作 参数1：连接句柄 参数2：groupname 用户组名 参数3： desc 描述 返回值： 0 成功 -1
	 * 已存在的用户组名
	 */
	public native static int addGroup(long ihd, String groupname, String desc);

	/*
	 * 删除用户组，成功前提是组内无用户 参数1：连接句柄 参数2：groupname 用户组名 返回值： 0 成功
	 */
	public native static int deleteGroup(long ihd, String groupname);

	/*
	 * 修改用户组描述 参数1：连接句柄 参数2：groupname 用户组名 参数3：newdesc 新描述 返回值：0
	 */
	public native static int modifyGroupDesc(long ihd, String groupname, String newdesc);

	/*
	 * 添加用户到指定用户组 参数1：连接句柄 参数2：groupname 用户组名, 参数3：username 用户名 返回值：0
	 */
	public native static int addUserToGroup(long ihd, String groupname, String username);

	/*
	 * 将用户从指定用户组中删除 参数1：连接句柄 参数2：groupname 用户组名, 参数3：username 用户名 返回值：0
	 */
	public native static int deleteUserFromGroup(long ihd, String groupname, String username);

	/*
	 * 获取指定用户组内的所有用户 参数1：连接句柄 参数2：groupname 用户组名 参数3：it 存放返回数据 返回值： it最后有项则返回0;
	 * 没有数据则返回-3
	 */
	public native static int getUsersOfGroup(long ihd, String groupname, LongWrapper it);

	/*
	 * 获取所有的用户组 参数1：连接句柄 参数2：it 存放返回数据 返回值： it最后有项则返回0; 没有数据则返回-3
	 */
	public native static int getAllGroups(long ihd, LongWrapper it);

	/*
	 * 获取指定用户所在用户组名 参数1：连接句柄 参数2：username 用户名 参数3：it 存放返回数据 返回值： it最后有项则返回0;
	 * 没有数据则返回-3
	 */
	public native static int queryGroupsOfUser(long ihd, String groupname, LongWrapper it);

	/*
	 * 添加点，点名称、存储方式等必须有效.注意：ID由iHyperDB分配，用户不需要填写
	 */
	public native static int addTag(long ihd, TagProp pTagProp, long it);

	/*
	 * 删除点 参数1：连接句柄 参数2：int ID 要删除点ID 返回值：0
	 */
	public native static int deleteTag(long ihd, int ID);

	/*
	 * 根据点ID获取点信息 参数1：连接句柄 参数2：nID 查询点ID
	 */
	public native static int getTag(long ihd, int nID, TagProp tag);

	/*
	 * 修改点，点名称等必须有效
	 */
	public native static int modifyTag(long ihd, TagProp pTagProp, long it);

	/*
	 * 根据点名获取点类型 参数1：连接句柄 参数2：tagname 点名 返回值：类别type
	 */
	public native static byte queryTagType(long ihd, String tagName);

	/*
	 * 根据点ID获取点类型 参数1：连接句柄 参数2：int nID 点ID 参数3：byte* tagType 点类型 返回值：0
	 */
	public native static int getTagType(long ihd, int nID, IntWrapper tagType);

	/*
	 * 根据点名获取点ID 参数1：连接句柄 参数2：点名 返回值：点ID
	 */
	public native static int queryTagID(long ihd, String tagname);

	/**
	 * Unlike queryTagID, which returns the ID itself, this returns a status and writes the ID into
	 * id, so a failure cannot be mistaken for an ID.
	 */
	public native static int queryTagIDByName(long ihd, String tagName, IntWrapper id);

	/*
	 * 根据点tag名数组获取点ID
	 */
	public native static int queryTagIDsByNames(long ihd, String[] pTags, int nResNum, int[] pTagIDs, int[] nTypes);

	/* 由iterator输出，gettag获取数据 ,通过回调，返回进度（当前点，剩余点个数） */
	public native static int queryTagsCondEx(long ihd, String tagName, String desc, long tagIter, LongWrapper total);

	/* 由iterator输出,gettag获取数据 */
	public native static int queryTagsCond(long ihd, String tagName, String desc, long tagIter);

	/*
	 * 根据点路径获取点ID 参数1：连接句柄 参数2：点路径 返回值：点ID
	 */
	public native static int queryStatsTagID(long ihd, String tagpath);

	/*
	 * 通过条件，返回点的数据，包括：点名、创建者、描述、数据类型、压缩率（设置的）、存储方式等，注意不是完整的tag prop
	 * 返回iterator，gettag获取数据
	 */
	public native static int queryBasicTagsByConds(long ihd, HDQueryTagCondition[] pConds, int count, long tagIter,
			LongWrapper total);

	/**
	 * Returns the count itself. queryRawRecordsCount instead returns a status and writes an
	 * estimate into total; that estimate can size the HdRecord[] for queryRawRecords, whose
	 * nRecords is the array size.
	 */
	public native static int queryRecordsNum(long ihd, int nID, HdTime from, HdTime end);

	/*
	 * 获取预估的指定长度raw记录缓冲区
	 */
	public native static int queryRawRecordsCount(long ihd, int nID, HdTime from, HdTime end, IntWrapper total);

	// 快照型
	public native static int querySpecifyNumRawRecords(long ihd, int nID, byte nTagType, HdTime pStartTime, int iWndInterval,
			int nRecords, HdRecord[] pVals);

	/*
	 * 原始数据 参数1：连接句柄 参数2：nID 点ID 参数3：nTagType 点类型 参数4：pStartTime 开始时间 参数5：pEndTime
	 * 结束时间 参数6：nRecords 数组size 参数7：pVals 输出数组
	 */
	// 归档型
	public native static int queryRawRecords(long ihd, int nID, byte nTagType, HdTime pStartTime, HdTime pEndTime,
			int nRecords, HdRecord[] pVals);

	/*
	 * 单快照 参数1：连接句柄 参数2：nID 点ID 参数3：nTagType 点类型 参数4：pFound 输出数据
	 */
	// 归档型
	public native static int querySnapShot(long ihd, int nID, byte nTagType, HdRecord pFound);

	/*
	 * 批量快照
	 */
	public native static int querySnapShots(long ihd, int[] pID, int nResNum, HdRecord[] pFounds, int[] pFoundsValid);

	/*
	 * 插值 参数1：连接句柄 参数2：nID 点ID 参数3：nTagType 点类型 参数4：nStep 步长 参数5：pVals 输出数组
	 */
	// 归档型
	public native static int queryInterpRecords(long ihd, int nID, byte nTagType, int nStep, HdRecord[] pVals,
			int[] pFetchedStamp);

	/*
	 * 通过统计规则插值 参数1：连接句柄 参数2：nID 点ID 参数3：nTagType 点类型 参数4：nStep 步长 参数5：vals 输出数组
	 * 参数7：eBumpBackToRaw 0 - 拉回原始 1-不拉回，多强插 2- 不拉回，用上一个值插
	 */
	// 归档型
	public native static int queryInterpRecordsByMode(long ihd, int nID, byte nTagType, int nStep, HdRecord[] vals,
			int[] pFetchedNum, int eBumpBackToRaw);

	/*
	 * 批量点按照同一规则插值
	 */
	public native static int queryTagsInterpRecordsByMode(long ihd, int eMode, int[] pID, int nResNum, HdRecord[] vals,
			int[] pFetchedNum);

	/*
	 * 保存单个快照
	 */
	public native static int saveSnapShot(long ihd, int nID, byte nTagType, HdRecord pVal);

	/*
	 * 批量快照
	 */
	public native static int saveSnapshots(long ihd, int[] pIds, int nTagCount, HdRecord[] pVals, int[] pFetchedNum);

	/*
	 * 插入乱序快照
	 */
	public native static int saveDisorderSnapshots(long ihd, int nID, int nValCount, HdRecord[] pVals);

	/**
	 * Argument order differs from saveSnapshots: here the count comes before the id array.
	 */
	public native static int saveTagsDisorderSnapshots(long ihd, int nTagNum, int[] pIds, HdRecord[] pVals);

	/*
	 * 获取点的归档周期，毫秒
	 */
	public native static int getItemStep(long ihd, TagProp tagInfo);

	/*
	 * 修改记录，满足条件
	 */
	public native static int modifyRecord(long ihd, int nID, byte nTagType, HdRecord pVal);

	/*
	 * 平均值 参数1：连接句柄 参数2：nID 点ID 参数3：pStartTime 开始时间 参数4：pEndTime 结束时间 参数6：value
	 * 输出数据
	 */
	public native static int getTagMean(long ihd, int nID, HdTime pStartTime, HdTime pEndTime, int eInterpolateBehavior,
			int eQueryFilter, float percentGood, DoubleWrapper value);

	/*
	 * 最大值 参数1：连接句柄 参数2：nID 点ID 参数3：pStartTime 开始时间 参数4：pEndTime 结束时间 参数6：value
	 * 输出数据
	 */
	public native static int getTagMax(long ihd, int nID, HdTime pStartTime, HdTime pEndTime, float percentGood,
			DoubleWrapper value);

	/*
	 * 最小值 参数1：连接句柄 参数2：nID 点ID 参数3：pStartTime 开始时间 参数4：pEndTime 结束时间 参数6：value
	 * 输出数据
	 */
	public native static int getTagMin(long ihd, int nID, HdTime pStartTime, HdTime pEndTime, float percentGood,
			DoubleWrapper value);

	/*
	 * 总值 参数1：连接句柄 参数2：nID 点ID 参数3：pStartTime 开始时间 参数4：pEndTime 结束时间 参数6：value
	 * 输出数据
	 */
	public native static int getTagSum(long ihd, int nID, HdTime pStartTime, HdTime pEndTime, float percentGood,
			DoubleWrapper value);

	/*
	 * 非status tag
	 */
	public native static int getTagPercentGood(long ihd, int nID, HdTime pStartTime, HdTime pEndTime, DoubleWrapper value);

	/*
	 * 添加报警点 参数1：连接句柄 参数2：pAmTagProp 报警点属性 返回值：0
	 */
	public native static int addAlarmTag(long ihd, AlarmTagProp pAmTagProp, long it);

	/*
	 * 修改报警点 参数1：连接句柄 参数2：pAmTagProp 报警点属性 返回值：0
	 */
	public native static int modifyAlarmTag(long ihd, AlarmTagProp pAmTagProp, long it);

	/*
	 * 删除报警点 参数1：连接句柄 参数2：nTagID 报警点ID 返回值：0
	 */
	public native static int deleteAlarmTag(long ihd, int nTagID);

	/*
	 * 获取报警点ID 参数1：连接句柄 参数2：szTagName 点名
	 */
	public native static int queryAlarmTagID(long ihd, String szTagName);

	/*
	 * 查询报警点 参数1：连接句柄 参数2：nTagID 报警点ID 返回值：pAmTagProp 报警点属性 返回值：0
	 */
	public native static int queryAlarmTag(long ihd, int nTagID, AlarmTagProp pAmTagProp);

	/*
	 * 报警确认 参数1：连接句柄 参数2：nAlarmTagID 报警点ID 参数3：acknowledgeTime 确认时间 返回值：0
	 */
	public native static int acknowledgeAlarm(long ihd, int nAlarmTagID, HdTime acknowledgeTime);

	/*
	 * 查询当前报警点, 600秒时间限制
	 */
	public native static int queryAlarmRecords(long ihd, int nAlarmTagID, HdAlarmQuery pAcknowledgmentTypes, long it);

	/*
	 * 查询当前报警点
	 * long* handle：返回查询结果的迭代器；
	 * retcode：返回值（1-记录未查询完毕，需继续获取查询进度0-已完成查询，-1-连接错误，-4-数据未完成，-5-无查询权限）；
	 * cursor字符串形式表示当前返回记录中最后一条记录的id号，供翻页查询使用；
	 * 600秒时间限制
	 */
	public native static int queryAlarmRecordsEx(long ihd, int nAlarmTagID, HdAlarmQuery pAcknowledgmentTypes, long it,
			LongWrapper cursor);

	/*
	 * 带有返回值的查询 iterator 600秒时间限制
	 */
	public native static int queryAllAlarmRecordsEx(long ihd, int[] nAlarmTagIDs, int nCount,
			HdAlarmQuery pAcknowledgmentTypes, long it, LongWrapper cursor);

	/*
	 * 获取拥有权限的用户所有报警点当前报警 参数1：连接句柄 参数2：nAlarmTagID 报警点ID
	 * 参数3：pAcknowledgmentTypes 参数3：gettag获取数据 返回值：0: 成功 -1 连接错误 其它 错误 600秒时间限制
	 * handle 可用于gettag
	 */
	public native static int queryAllAlarmRecords(long ihd, int[] nAlarmTagIDs, int nCount,
			HdAlarmQuery pAcknowledgmentTypes, long it);

	/*
	 * 获取拥有权限的用户所有报警点当前报警iterator 参数1：连接句柄 参数2：nAlarmTagID 报警点ID 参数3：pAckType
	 * 参数3：handle 获取数据的handle 参数4：count 查询到的数量 返回值：0: 成功 -1 连接错误 其它 错误 600秒时间限制
	 */
	public native static int queryAllAlarmRecordsHandle(long ihd, int[] nAlarmTagIDs, int nCount,
			HdAlarmQuery pAcknowledgmentTypes, long it, LongWrapper cursor);

	/*
	 * 带有返回值的查询 无时间限制
	 */
	public native static int queryAllAlarmRecordsHandleEx(long ihd, int[] nAlarmTagIDs, int nCount,
			HdAlarmQuery pAcknowledgmentTypes, long it, LongWrapper cursor);

	/*
	 * 从查询后的迭代器中获取结果，当几个点的迭代器结果一起使用时需要使用这个
	 */
	public native static int getAmTagRecordsItemStep(long ihd, HdAlarmRecord pRecord);

	/*
	 * 查询报警点某一指定时间的报警，快照函数
	 */
	public native static int queryAlarmSnapshot(long ihd, int nTagID, long at, HdAlarmRecord pAmRecord);

	/*
	 * 查询一组报警点在某一指定时间的报警，批量快照函数
	 */
	public native static int queryAlarmSnapshots(long ihd, int[] pTagIDs, int nCount, long at, HdAlarmRecord[] pAmRecord,
			int[] pAmRecordCount);

	/*
	 * 查询满足条件的报警点，返回tagproperiterator
	 */
	public native static int queryAlarmTagCond(long ihd, String szDescriptor, String szEngUnits, long tagIter);

	/*
	 * 带有返回值的查询,当前所有报警
	 */
	public native static int queryAlarmGroupRecordsEx(long ihd, int nGroupID, HdAlarmQuery pAcknowledgmentTypes,
			long retIt, LongWrapper retCount);

	/*
	 * 查询当前所有报警
	 */
	public native static int queryAlarmGroupRecords(long ihd, int nGroupID, HdAlarmQuery pAcknowledgmentTypes,
			long retIt);

	/*
	 * 按iterator返回
	 */
	public native static int getAmGroupRecordsItemStep(long ihd, HdAlarmRecord pRecord);

	/*
	 * 带有返回值的查询,iterator，gettag获取数据
	 */
	public native static int queryAlarmChildGroupsEx(long ihd, int nGroupID, LongWrapper retIt);

	/*
	 * Iterator，gettag获取数据
	 */
	public native static int queryAlarmChildGroups(long ihd, int nGroupID);

	/**
	 * The only call here that fills an AlarmGroup from a step. It steps by connection handle, not
	 * by iterator, as queryAlarmChildGroups does.
	 */
	public native static int getAmChildGroupsItemStep(long ihd, AlarmGroup ret);

	/*
	 * 带有返回值的查询,iterator，gettag获取数据
	 */
	public native static int queryAlarmChildTagsEx(long ihd, int nGroupID, LongWrapper retIt);

	/*
	 * Iterator，gettag获取数据
	 */
	public native static int queryAlarmChildTags(long ihd, int nGroupID);

	/**
	 * Unlike getAmChildGroupsItemStep, this takes no output object, so only the int return comes
	 * back.
	 */
	public native static int getAmChildTagsItemStep(long ihd);

	/*
	 * 添加报警分组
	 */
	public native static int addAlarmGroup(long ihd, AlarmGroup group);

	/*
	 * 删除报警分组
	 */
	public native static int deleteAlarmGroup(long ihd, int nGroupID);

	/*
	 * 修改报警分组名称
	 */
	public native static int modifyAlarmGroupName(long ihd, int nGroupID, String szGroupName);

	/*
	 * 修改报警分组描述
	 */
	public native static int modifyAlarmGroupDesc(long ihd, int nGroupID, String szGroupDesc);

	/*
	 * 修改父分组
	 */
	public native static int modifyAlarmParentID(long ihd, int nGroupID, int nParentID);

	/*
	 * 获取分组ID
	 */
	public native static int queryAlarmGroupID(long ihd, String szGroupName, int nParentID);

	/*
	 * 获取分组属性
	 */
	public native static int queryAlarmGroupProp(long ihd, int nGroupID, AlarmGroup pGroupPropRet);

	/*
	 * 报警注释
	 */
	public native static int commentAlarm(long ihd, int nAlarmTagID, HdTime commentTime, String szComment);

	/*
	 * 获取license
	 */
	public native static int getHDServerLicense(long ihd, HDLicense hdLicense);

	/*
	 * 删除迭代器
	 */
	public native static int freeIterator(long it);
}
