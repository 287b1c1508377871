/*
 * Exposes the hdDataSDK native library to Java as static native methods for connection and login,
 * users and groups, tag definitions, snapshot and history reads and writes, statistics, alarms,
 * registered change feeds and digital state sets. The library loads when the class is first
 * initialised. Any static call triggers that, so the natives work even if getInstance is never
 * called. Apart from return values, native code can pass data back only through mutable arguments
 * such as the wrapper objects, records and arrays. Strings and primitives arrive as values it
 * cannot change.
 */
package com.renrirex.hdjni;

import com.renrirex.jallalin.base.HDAuthItem;
import com.renrirex.jallalin.base.HDGroup;
import com.renrirex.jallalin.base.HDUser;
import com.renrirex.jallalin.common.HDQueryTagCondition;

public class Jni_iHyperDB {
    static {
        // Runs once, at class initialisation. If the library cannot be found, the
        // UnsatisfiedLinkError escapes from whatever first touched the class, and every later use
        // fails with NoClassDefFoundError.
        System.loadLibrary("hdDataSDK");
    }

    /**
     * The class's only field, set lazily by getInstance and replaced on rebuild. Instances have no
     * fields of their own, so this holds no connection or login state.
     */
    private static Jni_iHyperDB singleInstance = null;

    /**
     * Package-private, so only classes in com.renrirex.hdjni can build instances directly.
     */
    Jni_iHyperDB(){
        // The static initializer has already loaded the library before any constructor can run.
        // The runtime ignores a repeat load of the same name in the same class loader, so this
        // call changes nothing.
        System.loadLibrary("hdDataSDK");
    }

    /**
     * With bRebuild true, a new object replaces the stored one on every call. Nothing native is
     * touched, and older references keep working because every method besides this one is a static
     * native.
     */
    public static Jni_iHyperDB getInstance(boolean bRebuild) {
        if (singleInstance == null || bRebuild) {
            singleInstance = new Jni_iHyperDB();
        }
        return singleInstance;
    }

    /**
     * Each native binds to its exported C function on its first call, so a missing export shows up
     * then as UnsatisfiedLinkError rather than at load time. The int results are handed back
     * unchecked.
     */
    public static native int connect(String strHost, int iPort);
    public static native int connectEx(String strHost, int iPort, String strNode, int tcpTimeOut);
    public static native int disconnect();
    public static native int login(String usr, String password);
    public static native int sendRedisInfo(RedisInfo redisInfo);
    public static native int addUser(String usr, String password, String desc);
    public static native int deleteUser(String usr);
    public static native int modifyUserPassword(String usr, String oldpasswd, String newpasswd);
    public static native int modifyUserDesc(String usr, String newdesc);
    /**
     * A long argument is a copy, so a number can come back only through an object such as this
     * LongWrapper. getUserFromIterator and getHDGroupFromIterator take a plain long, which they
     * can read but cannot change for the caller.
     */
    public static native int getAllUsers(LongWrapper lIterator);
    public static native int getUserFromIterator(long lIterator, HDUser user);
    public static native int getHDGroupFromIterator(long lIterator, HDGroup group);
    public static native int resetUserPassword(String usr, String password);
    public static native int getCurrentUser(HDUser user);
    public static native int addGroup(String group_name, String desc);
    public static native int deleteGroup(String group_name);
    public static native int modifyGroupDesc(String group_name, String newdesc);
    public static native int addUserToGroup(String usr, String group_name);
    public static native int deleteUserFromGroup(String usr, String group_name);
    public static native int getUsersOfGroup(String group_name, LongWrapper lIterator);
    public static native int getAllGroups(LongWrapper lIterator);
    public static native int queryGroupsOfUser(String user_login_name, LongWrapper lIterator);
    public static native int getAuthItems(LongWrapper lIterItr);
    public static native int getHDAuthItemFromIterator(long lIterator, HDAuthItem authItem);
    public static native int getControlLevel(String userName,String sTagName);

    public static native int addTag(HDJniTagProp tagprop, long maxSnapShot, long maxHisRecs);
    /**
     * pTagNum travels beside three arrays, and the Java side never checks it against their
     * lengths. Native code sees the count and each array's real length separately.
     */
    public static native int addTags(int pTagNum, HDJniTagProp[] pTagInfoList,long maxSnapShot, long maxHisRecs,int[] pIDArray, int[] eArray);
    public static native int addTagWithNodeName(HDJniTagProp tagprop, long maxSnapShot, long maxHisRecs, String nodeName);
    public static native int deleteTag(int tagID);
    public static native int getTag(int tagID, HDJniTagProp tag);
    public static native int modifyTag(HDJniTagProp tagprop, long maxSnapShot, long maxHisRecs);
    public static native byte queryTagType(String tagName);
    public static native int getTagType(int nTagID, IntWrapper cTagType);
    public static native int queryTagID(String tagName);
    public static native int queryTagIDByName(String tagName, IntWrapper tagID);
    public static native int queryTagIDsByNames(String[] tagName, int count, int[] tagID, int[]err);
    public static native int queryTagsCondEx(String prefixchars, String suffixchars, long sipage, long digitalDs, LongWrapper pIterItr);
    /**
     * Its arguments are two Strings and two longs, none of which native code can change, so this
     * form passes back only its int. queryTagsCondEx above adds a LongWrapper.
     */
    public static native int queryTagsCond(String prefixchars, String suffixchars, long sipage, long digitalDs);
    public static native int queryStatsTagID(String tagName);
    public static native int queryBasicTagsByConds(HDQueryTagCondition[] cond, int cond_count, long sipage, long digitalDs, LongWrapper iterator);
    public static native int queryTagsByConds(HDQueryTagCondition[] cond, int cond_count, long sipage, long digitalDs, LongWrapper iterator);
    public static native int queryAllTagsProps(long SIPage,long digitalDs,IntWrapper taglistNum,LongWrapper iterItr);
    /**
     * The caller allocates pTagProp, so its length is fixed before the call. Native code can set
     * elements but can never grow the array.
     */
    public static native int getPropArray(int tagID,long order,HDJniCommTagProp[] pTagProp);
    public static native int queryRecordsNum(int tagID, HDJniTime beginTime, HDJniTime endTime);
    public static native int queryRawRecordsCount(int tagID, HDJniTime beginTime, HDJniTime endTime, IntWrapper count);
    public static native int querySpecifyNumRawRecords(int tagID, byte direction,HDJniTime beginTime, int skipCount,int maxCount,HDJniRecord[] records);
    public static native int queryRawRecords(int tagID, byte quality, HDJniTime beginTime, HDJniTime endTime, int count, HDJniRecord[] records);
    public static native int querySnapShot(int tagID, byte quality, HDJniRecord record);
    public static native int querySnapShots(int[] tagID, int count,HDJniRecord[] records, int[] tagErrCode);
    public static native int queryInterpRecords(int tagID, byte quality, int interval,HDJniRecord[] records, int[] tagErrCode);
    public static native int queryInterpRecordsByMode(int tagID, byte quality, int interval,HDJniRecord[] records, int[] tagErrCode, int Reserved);
    public static native int queryTagsInterpRecordsByMode(int tagCount, int[] tagIDArray, int interval,HDJniRecord[]records, int[] tagErrCode);
    public static native int saveSnapShot(int tagID, byte quality, HDJniRecord record);
    public static native int saveSnapshots(int[] tagID, int count, HDJniRecord[] records, int[] tagErrCode);
    public static native int saveSnapshotsNowait(int[] tagID, int count, HDJniRecord[] records, int[] tagErrCode);
    public static native int saveDisorderSnapshots(int tagID, int count, HDJniRecord[] records);
    public static native int saveTagsDisorderSnapshots(int tagCount, int[] tagIDArray, HDJniRecord[] recordsArray,int[] tagErrCode);
    public static native int getItemStep(long iterItr,HDJniTagProp tagProp);
    public static native int getCommItemStep(long iterItr,HDJniCommTagProp tagProp);
    public static native int modifyRecord(int lPointId,byte bQuality,HDJniRecord pRecord);
    /**
     * Of these arguments, only the DoubleWrapper and the two HDJniTime objects can be changed by
     * native code. quality_percent goes in as a copied float.
     */
    public static native int getTagMean(int nTagID,HDJniTime sTime,HDJniTime eTime,int nInterval,int ndrv_mode,float quality_percent,DoubleWrapper ret);

    public static native int getTagMax(int nTagID,HDJniTime sTime,HDJniTime eTime,float quality_percent,DoubleWrapper ret);
    public static native int getTagMin(int nTagID,HDJniTime sTime,HDJniTime eTime,float quality_percent,DoubleWrapper ret);
    public static native int getTagSum(int nTagID,HDJniTime sTime,HDJniTime eTime,float quality_percent,DoubleWrapper ret);
    public static native int getTagPercentGood(int nTagID,HDJniTime sTime,HDJniTime eTime,DoubleWrapper ret);
    /**
     * quality_percent is a double here but a float in getTagMean, getTagMax, getTagMin and
     * getTagSum. A float keeps about seven significant digits, so 0.123456789 passed to those
     * arrives as roughly 0.12345679.
     */
    public static native  int getTagStats(int nTagID,
            int nStatFun,
            HDJniTime sTime,
            HDJniTime eTime,
            int nIntervalType,
            int nIntervalUnit,
            int nIntervalCount,
            double quality_percent,
            double edge_resolution,
            String retvaltimes,
            int ndrv_mode,
            int iTimesCount,
            DoubleWrapper ret);


    public static native int addAlarmTag(HDJniAlarmTag amtag, long maxAlmCount, long maxAckCount);
    public static native int modifyAlarmTag(HDJniAlarmTag amtag, long maxAlmCount, long maxAckCount);
    public static native int deleteAlarmTag(int lPointId);
    public static native int queryAlarmTagID(String tagName);
    public static native int queryAlarmTag(int lPointId, HDJniAlarmTag amtag);
    public static native int acknowledgeAlarm(int lPointId, HDJniTime tStartTime);

    /**
     * Like queryTagsCond, this form and queryAllAlarmRecords take no LongWrapper, unlike their Ex
     * and Handle forms. Beyond the int, only the HdAlarmQuery object could carry data back.
     */
    public static native int queryAlarmRecords(int nTagID, HdAlarmQuery pAmQuery, long lMaxCount);
    public static native int queryAlarmRecordsEx(int nTagID, HdAlarmQuery pAmQuery, long lMaxCount,LongWrapper pIterItr);
    public static native int queryAllAlarmRecordsEx(int[] tagIDArray, int cnt, HdAlarmQuery pAmQuery, long lMaxCount,LongWrapper pIterItr);
    public static native int queryAllAlarmRecords(int[] tagIDArray, int cnt, HdAlarmQuery pAmQuery, long lMaxCount);
    public static native int queryAllAlarmRecordsHandle(int[] tagIDArray, int cnt, HdAlarmQuery amQuery, long MaxCount, LongWrapper pIterItr);
    public static native int queryAllAlarmRecordsHandleEx(int[] tagIDArray, int cnt, HdAlarmQuery amQuery, long MaxCount, LongWrapper pIterItr);

    public static native int getAmTagRecordsItemStep(long pIterItr,HDJniAlarmRecord pAMRecord);

    public static native int queryAlarmSnapshot(int nTagID, long lNum, HDJniAlarmRecord pAMRecord);
    public static native int queryAlarmSnapshots(int[] AmTagListPtr, int cnt, long lMaxCount,HDJniAlarmRecord[] ppAMRecord, int[] tagErrCode);
    public static native int queryAlarmTagCond(String prefixchars, String suffixchars, long numPerPage);
    public static native int queryAlarmGroupRecordsEx(int nTagID, HdAlarmQuery pAmQuery, long lNum, LongWrapper pIterItr);
    public static native int queryAlarmGroupRecords(int nTagID, HdAlarmQuery pAmQuery, long lNum);
    public static native int getAmGroupRecordsItemStep(long pIterItr, HDJniAlarmRecord pAMRecord);

    public static native int queryAlarmChildGroupsEx(int nGroupID,LongWrapper pIterItr);
    public static native int queryAlarmChildGroups(int nGroupID);
    public static native int getAmChildGroupsItemStep(long pStatIter,AlarmGroup pAmGroup);
    public static native int queryAlarmChildTagsEx(int nParentID, LongWrapper pIterItr);
    public static native int queryAlarmChildTags(int nParentID);
    /**
     * Gets only a long, which is a copy, so each step can report nothing but its int.
     * getAmChildGroupsItemStep above also receives an AlarmGroup.
     */
    public static native int getAmChildTagsItemStep(long pTagItr);

    public static native int addAlarmGroup(AlarmGroup pGroup);

    public static native int deleteAlarmGroup(int nGroupID);
    public static native int modifyAlarmGroupName(int nGroupID, String pGroupName);
    public static native int modifyAlarmGroupDesc(int nGroupID, String pGroupDesc);
    public static native int modifyAlarmParentID(int nGroupID, int nNewParentID);
    public static native int queryAlarmGroupID(String pGroupName, int nParentID);
    public static native int queryAlarmGroupProp(int nGroupID,AlarmGroup pGroup);

    public static native int commentAlarm(int lTagID, HDJniTime lAlarmTime, String strComment);

    /**
     * Takes the long by value, so the caller's LongWrapper or variable keeps the same number
     * afterwards.
     */
    public static native int freeIterator(long iterItr);

    public static native int registerSnCallback(int iTagCount, int[] pTagList);
    public static native int register_rest(int iTagCount,TagInfoWithField[] pTagFieldList);//指定tag及阈值
    public static native int unregisterSnCallback(int iTagCount, int[] pTagList);
    public static native int unregister_rest(int iTagCount,TagInfoWithField[] pTagFieldList);
    /**
     * Only this call of the snapshot feed takes a LongWrapper. getRegisterTagSnNum,
     * getRegisterTagSn and freeRegisterTagSnHandle take a plain long, so the value moves between
     * them only through the caller.
     */
    public static native int getRegisterTagSnHandle(LongWrapper psHandle);
    public static native int getRegisterTagSnNum(long psHandle);
    /**
     * Returns void, so no status reaches Java unless the native side throws. Anything it yields
     * lands in the two caller-sized arrays.
     */
    public static native void getRegisterTagSn(long psHandle,int[] pTagIDArray,HDJniRecord[] pTagRecordArray);
    public static native void freeRegisterTagSnHandle(long psHandle);
    public static native void setRequestCacheCapacity(int capacity);
    /**
     * Takes no arguments, unlike registerSnCallback. In the alarm feed below, getRegisterTagAm
     * receives only a record array, with no tag ID array beside it.
     */
    public static native int registerAmCallback();
    public static native int getRegisterTagAmHandle(LongWrapper psHandle);
    public static native int getRegisterTagAmNum(long psHandle);
    public static native void getRegisterTagAm(long psHandle,HDJniAlarmRecord[] pTagRecordArray);
    public static native void freeRegisterTagAmHandle(long psHandle);
    public static native int queryTagNumCond(int match_type,HDQueryTagCondition[] sCond,int cond_count,IntWrapper pTag_Num);
    public static native int querySpecifyPageTagsCond(long order, HDQueryTagCondition[] pCondition, int iCondCnt, long SIPage, long digitalDs,
                                               int iPage, int iNum, LongWrapper pIterItr);

    public static native int getServerMsTime(LongWrapper nServerTime);


    /**
     * Both return void, so a rejected value cannot be reported. Both act on native settings rather
     * than on any Java instance.
     */
    public static native void setRequestTimeout(int nRequestTimeout);
    public static native void setAPIOption(int APIOption);
    public static native int getNewlyTagVersion(LongWrapper nNewlyTagVer);


    public static native int addStatsTag(HDJniStatsTag statTag, long maxSnapShot, long maxHisRecs);
    public static native int addCalcTag(HDJniCalcTag calcTag, long maxSnapShot, long maxHisRecs);

    public static native int modifyStatsTag(HDJniStatsTag statsTag, long maxSnapShot, long maxHisRecs);
    public static native int modifyCalcTag(HDJniCalcTag calcTag, long maxSnapShot, long maxHisRecs);

    public static native int queryStatsTag(int tagID, HDJniStatsTag lpStatTag);
    public static native int queryCalcTag(int tagID, HDJniCalcTag lpCalcTag);

    public static native int getIDItemStep(long iterItr, IntWrapper pID);
    public static native int queryAmGroup(int groupID,AlarmGroup pGroup);

    /**
     * HDJniDigitalSet is both the item type of getDigitalItemStep and the first argument of
     * queryDigitalSetsAllStateInfo, so an object used with one can be passed straight to the
     * other.
     */
    public static native int  queryAllDigitalSets(LongWrapper pIterItr);

    public static native int getDigitalItemStep(long pStatusItr,HDJniDigitalSet pDSSet);
    public static native int queryDigitalSetsAllStateInfo(HDJniDigitalSet dsName,LongWrapper pIterItr);
    public static native int getStateInfoItemStep(long pStatusItr,HDJniDsStateInfo pDSStatInfo);

    /**
     * Takes a long, a count and two arrays, but no String. A new HDJniBasicTagProp holds a null
     * name, ID 0 and -1 in both byte fields, so any element the native side leaves alone keeps
     * those values.
     */
    public static native int queryTagsBasicInfoByName(long IDIterator, int TotalNum, HDJniBasicTagProp[] tagProp, int[] tagIDResult);
}
