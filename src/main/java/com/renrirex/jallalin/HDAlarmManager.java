/*
 * Wraps static native Jni_iHyperDB calls for alarms: acknowledging and commenting on alarms,
 * querying alarm records by tag list or by alarm group, reading snapshots, collecting alarms from
 * a registered callback, and listing child alarm groups. Each native call returns an int status,
 * and a nonzero status is turned into a JallaLinException that carries that code. Iterator-based
 * queries get a handle through a LongWrapper, step through it with a new record per step until
 * JallaLinConstants.ITERATOR_QUERY_END, and group the results into a LinkedHashMap keyed by alarm
 * tag ID. The iterator is freed before returning, or before throwing on code 110372.
 * queryAllAlarmRecordsByTime builds a query with every mask bit set and hands it to
 * queryAlarmRecords.
 */
package com.renrirex.jallalin;

import com.renrirex.hdjni.AlarmGroup;
import com.renrirex.hdjni.HDJniAlarmRecord;
import com.renrirex.hdjni.HDJniTime;
import com.renrirex.hdjni.HdAlarmQuery;
import com.renrirex.hdjni.IntWrapper;
import com.renrirex.hdjni.Jni_iHyperDB;
import com.renrirex.hdjni.LongWrapper;
import com.renrirex.jallalin.common.JallaLinConstants;
import com.renrirex.jallalin.domain.alarm.HDAlarmRecord;
import com.renrirex.jallalin.domain.data.HDDataConnection;
import com.renrirex.jallalin.exception.JallaLinException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Hyper Database Alarm Manager Class
 * 重要报警信息管理类，提供Hyper Database 重要报警信息查询管理接口
 *
 */
public class HDAlarmManager {
    private static final Logger logger = Logger.getLogger(HDAlarmManager.class);
    /**
     * Assigned only by the public constructor, after the connection has passed both checks.
     */
    private HDDataConnection dataConn = null;

    /**
     * Private no-argument constructor, so code outside this class cannot create a manager without
     * passing a connection.
     */
    private HDAlarmManager() {}

    /**
     * 初始化默认的数据提供者
     * @param dataConnection 数据提供者连接
     */
    public HDAlarmManager(HDDataConnection dataConnection) {
        // A null or disconnected connection fails at construction with an unchecked
        // IllegalArgumentException rather than JallaLinException, so callers do not need a catch
        // clause for it.
        if(dataConnection == null) {
            logger.error("初始化" + "HDAlarmManager" + "对象的Connection对象为空！");
            throw new IllegalArgumentException("初始化" + "HDAlarmManager" + "对象的Connection对象为空！");
        }
        // The connected state is checked only here, once; no method of this class checks it again
        // later.
        if(!dataConnection.isConnected()) {
            logger.error("初始化" + "HDAlarmManager" + "对象的Connection对象未连接！");
            throw new IllegalArgumentException("初始化" + "HDAlarmManager" + "对象的Connection对象未连接！");

        }
        this.dataConn = dataConnection;
    }

    /**
     * 确认报警信息
     * @param nAlarmTagID 报警信息所属的报警点ID
     * @param alarmTime 报警信息的产生时间
     * @throws JallaLinException 抛出HDSdk异常
     */
    public  void acknowledgeAlarm(int nAlarmTagID, HDJniTime alarmTime) throws JallaLinException {
        logger.debug("确认报警记录！");
        int retValue;
        // Native status code: 0 means success, and any other value becomes the error code of the
        // thrown exception.
        retValue = Jni_iHyperDB.acknowledgeAlarm(nAlarmTagID, alarmTime);
        if( 0 != retValue )
        {
            JallaLinException hdEx = new JallaLinException("确认报警记录失败！ErrorCode=" + retValue, retValue );
            logger.error("确认报警记录失败！ErrorCode=" + retValue );
            logger.error(hdEx.getStackTraceAsString());
            throw hdEx;
        }
    }

    /**
     * 注释报警信息
     * @param nAlarmTagID 报警信息所属的报警点ID
     * @param alarmTime 报警信息的产生时间
     * @param strComment 注释的内容
     * @throws JallaLinException 抛出HDSdk异常
     */
    public  void commentAlarm(int nAlarmTagID, HDJniTime alarmTime, String strComment) throws JallaLinException {
        logger.debug("注释报警记录！");
        int retValue;
        // Same status contract as acknowledgeAlarm; strComment is passed to the native call as
        // given, with no null or empty check here.
        retValue = Jni_iHyperDB.commentAlarm(nAlarmTagID, alarmTime, strComment);
        if( 0 != retValue )
        {
            JallaLinException hdEx = new JallaLinException("注释报警记录失败！ErrorCode=" + retValue, retValue );
            logger.error("注释报警记录失败！ErrorCode=" + retValue );
            logger.error(hdEx.getStackTraceAsString());
            throw hdEx;
        }
    }

    /**
     * 获取所有满足查询条件的报警点的所有报警信息
     * @param alarmTagIDs 报警点ID列表
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 以报警点ID为Key的报警信息列表Map
     * @throws JallaLinException 抛出HDSdk异常
     */
    public Map<Integer, List<HDAlarmRecord>> queryAllAlarmRecordsByTime(List<Integer> alarmTagIDs, Date startTime, Date endTime)
            throws JallaLinException {
        logger.debug("根据起止时间查询所有报警！");
        // Checks run in this order: null or empty list, then a null element, then a null time,
        // then start after end; the first failing check throws.
        if (alarmTagIDs != null && !alarmTagIDs.isEmpty()) {
            for (int i = 0; i < alarmTagIDs.size(); i++) {
                if (alarmTagIDs.get(i) == null) {
                    JallaLinException e = new JallaLinException("参数列表中有内容为空！");
                    logger.warn("参数列表中有内容为空！");
                    logger.warn(e.getStackTrace());
                    throw e;
                }
            }
            if(startTime != null && endTime != null) {
                // Equal start and end pass because compareTo returns 0; for example, a start of
                // 10:00 and an end of 09:00 gives a positive result and throws.
                if(startTime.compareTo(endTime) > 0) {
                    JallaLinException e = new JallaLinException("开始时间大于结束时间！");
                    logger.warn("开始时间大于结束时间！");
                    logger.warn(e.getStackTrace());
                    throw e;
                }



                HdAlarmQuery allAlarmQuery = new HdAlarmQuery();
                // Each Date is split into a seconds part and a milliseconds part through
                // HDJniTime.valueOf, which is called once per field.
                allAlarmQuery.nStartSec = HDJniTime.valueOf(startTime).nSec;
                allAlarmQuery.nStartMsec  = HDJniTime.valueOf(startTime).nMsec;
                allAlarmQuery.nEndSec = HDJniTime.valueOf(endTime).nSec;
                allAlarmQuery.nEndMsec = HDJniTime.valueOf(endTime).nMsec;
                // As an int literal, 0xFFFFFFFF is -1, so all 32 bits of each of these five masks
                // are set.
                allAlarmQuery.nAckMask = 0xFFFFFFFF;
                allAlarmQuery.nCommentMask = 0xFFFFFFFF;
                allAlarmQuery.nRestoreMask = 0xFFFFFFFF;
                allAlarmQuery.nPriorMask = 0xFFFFFFFF;
                allAlarmQuery.nTypeMask = 0xFFFFFFFF;
                // All 64 bits are set in the long result property mask.
                long resultRecordPropMask = 0xFFFFFFFFFFFFFFFFL;

                // The filled query is passed on, so the null-element check runs a second time
                // inside queryAlarmRecords.
                Map<Integer, List<HDAlarmRecord>> retMap = queryAlarmRecords(alarmTagIDs, allAlarmQuery, resultRecordPropMask);

                logger.debug("根据起止时间查询所有报警结束！");

                return retMap;
            } else {
                JallaLinException e = new JallaLinException("参数为空！");
                logger.warn("参数为空！");
                logger.warn(e.getStackTrace());
                throw e;
            }

        } else {
            JallaLinException e = new JallaLinException("所要查询的报警点ID列表为空");
            logger.warn("所要查询的报警点ID列表为空！");
            logger.warn(e.getMessage());
            throw e;
        }
    }

    /**
     * 按照自定义条件对所有报警进行查询
     * @param alarmTagIDs 所要查询的报警点id
     * @param alarmQuery 所要查询的条件
     * @param resultPropMask 报警点字段mask位
     * @return 以报警点ID为Key的报警信息列表Map
     * @throws JallaLinException 抛出HDSdk异常
     */
    public Map<Integer, List<HDAlarmRecord>> queryAlarmRecords(List<Integer> alarmTagIDs, HdAlarmQuery alarmQuery, long resultPropMask)
            throws JallaLinException {
        // Only alarmQuery itself is checked for null; its fields go to the native call exactly as
        // the caller set them.
        if(alarmQuery != null && alarmTagIDs != null && !alarmTagIDs.isEmpty()) {
            for (int i = 0; i < alarmTagIDs.size(); i++) {
                if (alarmTagIDs.get(i) == null) {
                    JallaLinException e = new JallaLinException("参数列表中有内容为空！");
                    logger.warn("参数列表中有内容为空！");
                    logger.warn(e.getStackTrace());
                    throw e;
                }
            }

            LongWrapper alarmHandle = new LongWrapper();
            // A LinkedHashMap keeps tags in the order their first record comes out of the
            // iterator, not the order of alarmTagIDs.
            Map<Integer, List<HDAlarmRecord>> retMap = new LinkedHashMap<Integer, List<HDAlarmRecord>>();


            // Copies the tags into an int array; unboxing cannot hit null because every element
            // was checked just above.
            int nNum = alarmTagIDs.size();
            int[] jniTagIDs = new int[nNum];
            for (int i = 0; i < nNum; i++) {
                jniTagIDs[i] = alarmTagIDs.get(i);
            }
            logger.info("报警记录 req tagNum=" + nNum);
            int retValue;

            // On success the native call writes the iterator handle into alarmHandle.Value; on a
            // nonzero code the method throws before reading or freeing any handle.
            retValue = Jni_iHyperDB.queryAllAlarmRecordsHandle(jniTagIDs, nNum, alarmQuery, resultPropMask, alarmHandle);
            if (retValue != 0) {
                JallaLinException hdEx = new JallaLinException("报警查询失败！ErrorCode=" + retValue, retValue);
                logger.error("报警查询失败！ErrorCode=" + retValue);
                logger.error(hdEx.getStackTraceAsString());
                throw hdEx;
            }

            // The handle is taken out of the wrapper once and used for every step and for the
            // final free.
            long iterHandle = alarmHandle.Value;
            // Reset to 0 so the while condition lets the first step run.
            retValue = 0;
            while ( retValue != JallaLinConstants.ITERATOR_QUERY_END ) {
                // A new record object is created for every step and filled by the native step
                // call.
                HDJniAlarmRecord amRec = new HDJniAlarmRecord();
                retValue = Jni_iHyperDB.getAmTagRecordsItemStep(iterHandle, amRec);
                if (0 == retValue) {
                    HDAlarmRecord newAlarmRecord = HDAlarmRecord.loadFromOldAmRecord(amRec);
                    // Records for one tag are appended in iteration order; a tag that yields no
                    // records gets no key, so not every requested ID is sure to appear in the map.
                    if(retMap.containsKey(amRec.nAlarmTagID)) {
                        retMap.get(amRec.nAlarmTagID).add(newAlarmRecord);
                    } else {
                        List<HDAlarmRecord> recordList = new ArrayList<HDAlarmRecord>();
                        recordList.add(newAlarmRecord);
                        retMap.put(amRec.nAlarmTagID, recordList);
                    }
                } else {
                    // Any other nonzero code, apart from the end marker, is only logged, and
                    // stepping goes on with the next call.
                    if( retValue != JallaLinConstants.ITERATOR_QUERY_END )
                        logger.error("报警记录获取失败！ErrorCode=" + retValue );
                }

                // Only code 110372 aborts the loop: the iterator is freed, the exception
                // propagates, and the records gathered so far are not returned.
                if(retValue == 110372)
                {
                    JallaLinException sdkEx = new JallaLinException("报警记录获取出错，ErrorCode = " + retValue, retValue);
                    logger.error(sdkEx.getStackTraceAsString());
                    Jni_iHyperDB.freeIterator(iterHandle);
                    throw sdkEx;
                }
            }
            // The iterator is freed after the loop reaches 119626, or before the 110372 throw.
            Jni_iHyperDB.freeIterator(iterHandle);

            return retMap;
        } else {
            JallaLinException e = new JallaLinException("参数为空！");
            logger.warn("参数为空！");
            logger.warn(e.getStackTrace());
            throw e;
        }
    }

    /**
     * 获取报警点snapshot
     * @param nAlarmTagID 报警点ID
     * @param nPropMask property mask
     * @return 报警点snapshot
     * @throws JallaLinException 抛出HDSdk异常
     */
    public HDAlarmRecord queryAlarmSnapshot(int nAlarmTagID, long nPropMask ) throws JallaLinException {
        logger.debug("查询报警点snapshot开始");
        int retValue;
        HDJniAlarmRecord record = new HDJniAlarmRecord();
        // The native call fills record in place; nPropMask is passed through unchanged.
        retValue = Jni_iHyperDB.queryAlarmSnapshot(nAlarmTagID, nPropMask, record);
        if (retValue != 0) {
            JallaLinException hdEx = new JallaLinException("报警snapshot查询失败！ErrorCode=" + retValue, retValue);
            logger.error("报警snapshot查询失败！ErrorCode=" + retValue);
            logger.error(hdEx.getStackTraceAsString());
            throw hdEx;
        }
        return HDAlarmRecord.loadFromOldAmRecord(record);
    }

    /**
     * 批量获取Snapshots
     * @param alarmTagIDs 需要查询的报警点ID列表
     * @param nMask snapshot mask
     * @return 报警点snapshot列表
     * @throws JallaLinException 抛出HDSdk异常
     */
    public Map<Integer, HDAlarmRecord> queryAlarmSnapshots(List<Integer> alarmTagIDs, long nMask ) throws JallaLinException {
        logger.debug("批量查询报警点snapshots开始");
        Map<Integer, HDAlarmRecord> retMap = new LinkedHashMap<Integer, HDAlarmRecord>();

        if (alarmTagIDs != null && !alarmTagIDs.isEmpty()) {
            for (int i = 0; i < alarmTagIDs.size(); i++) {
                if (alarmTagIDs.get(i) == null) {
                    JallaLinException e = new JallaLinException("参数列表中有内容为空！");
                    logger.warn("参数列表中有内容为空！");
                    logger.warn(e.getStackTrace());
                    throw e;
                }
            }

            int nRecNum = alarmTagIDs.size();
            // The array is allocated with nRecNum null slots and handed to the native call to
            // fill; errCodes holds one status per slot at the same index.
            HDJniAlarmRecord[] alarmRecords = new HDJniAlarmRecord[nRecNum];

            int[] errCodes = new int[nRecNum];
            Arrays.fill(errCodes, 0);

            int[] jniTagIDs = new int[nRecNum];
            for (int i = 0; i < nRecNum; i++) {
                jniTagIDs[i] = alarmTagIDs.get(i);
            }

            int retValue;
            // A nonzero overall code throws before any slot is read; per-tag failures are reported
            // only through errCodes.
            retValue = Jni_iHyperDB.queryAlarmSnapshots(jniTagIDs, nRecNum, nMask, alarmRecords, errCodes);
            if (retValue != 0) {
                JallaLinException sdkEx = new JallaLinException( "后台批量查询报警点snapshot报错！" , retValue );
                logger.error(sdkEx.getMessage() );
                throw sdkEx;
            }

            for (int i = 0; i < alarmRecords.length; i++) {
                // A slot with a nonzero code is skipped and logged with the ID at the same index
                // of alarmTagIDs, so the map can hold fewer entries than were requested.
                if (0 == errCodes[i]) {
                    HDJniAlarmRecord amRec = alarmRecords[i];
                    HDAlarmRecord newAlarmRecord = HDAlarmRecord.loadFromOldAmRecord(amRec);
                    // The key comes from the returned record; if the same tag is requested twice,
                    // the first record is kept and later ones are dropped.
                    if (!retMap.containsKey(amRec.nAlarmTagID)) {
                        retMap.put(amRec.nAlarmTagID, newAlarmRecord);
                    }
                } else {
                    logger.warn("记录查询错误！Error Info = [TagID = " + alarmTagIDs.get(i) + " ErrorCode = " + errCodes[i] + "]");
                }
            }

            return retMap;
        } else {
            JallaLinException e = new JallaLinException("参数为空！");
            logger.warn("参数为空！");
            logger.warn(e.getStackTrace());
            throw e;
        }
    }

    /**
     * 根据不同的条件查询报警组下的所有报警
     * @param nAlarmGroupID 报警组ID
     * @param queryCond     所要查询的条件
     * @param nMask         附加条件的mask
     * @return 以报警点ID为Key的报警信息列表Map
     * @throws JallaLinException 抛出HDSdk异常
     */
    public Map<Integer, List<HDAlarmRecord>> queryAlarmGroupRecords(int nAlarmGroupID, HdAlarmQuery queryCond, long nMask) throws JallaLinException {
        logger.debug("条件查询报警组下报警记录");
        // Only queryCond is checked; nAlarmGroupID and nMask go to the native call as given.
        if (queryCond == null) {
            JallaLinException e = new JallaLinException("参数为空！");
            logger.warn("参数为空！");
            logger.warn(e.getStackTrace());
            throw e;
        }

        LongWrapper iteratorHandle = new LongWrapper();
        int retValue;
        retValue = Jni_iHyperDB.queryAlarmGroupRecordsEx(nAlarmGroupID, queryCond, nMask, iteratorHandle);
        if( retValue != 0 )
        {
            JallaLinException hdEx = new JallaLinException( "条件查询报警组下报警记录失败！ErrorCode=" + retValue , retValue );
            logger.error( "条件查询报警组下报警记录失败！ErrorCode=" + retValue );
            logger.error(hdEx.getStackTraceAsString() );
            throw hdEx;
        }

        Map<Integer, List<HDAlarmRecord>> retMap = new LinkedHashMap<Integer, List<HDAlarmRecord>>();

        // Stepping matches queryAlarmRecords: codes other than 0 and the end marker are logged and
        // skipped, and only 110372 frees the iterator and throws.
        long amRecIter = iteratorHandle.Value;
        retValue = 0;
        while ( retValue != JallaLinConstants.ITERATOR_QUERY_END )
        {
            HDJniAlarmRecord amRec = new HDJniAlarmRecord();
            // Group counterpart of the tag step call; each step that returns 0 adds one record
            // under its own tag ID.
            retValue = Jni_iHyperDB.getAmGroupRecordsItemStep(amRecIter, amRec);
            if( 0 == retValue )
            {
                HDAlarmRecord newAlarmRecord = HDAlarmRecord.loadFromOldAmRecord(amRec);
                if(retMap.containsKey(amRec.nAlarmTagID)) {
                    retMap.get(amRec.nAlarmTagID).add(newAlarmRecord);
                } else {
                    List<HDAlarmRecord> recordList = new ArrayList<HDAlarmRecord>();
                    recordList.add(newAlarmRecord);
                    retMap.put(amRec.nAlarmTagID, recordList);
                }

            } else {
                if( retValue != JallaLinConstants.ITERATOR_QUERY_END )
                    logger.error("查询报警组下报警记录失败！ErrorCode=" + retValue );
            }

            if( retValue == 110372 )
            {
                JallaLinException sdkEx = new JallaLinException("查询报警组下报警记录出错，ErrorCode = " + retValue, retValue);
                logger.error(sdkEx.getStackTraceAsString() );
                Jni_iHyperDB.freeIterator(amRecIter);
                throw sdkEx;
            }
        }

        // The iterator is freed after a normal end of iteration, or before the 110372 throw.
        Jni_iHyperDB.freeIterator(amRecIter);
        return retMap;
    }


    /** 注册回调函数到server
     *
     * @return 如果注册成功 返回0
     * @throws JallaLinException HDSdk异常
     */
    public int registerAmCallback() throws JallaLinException
    {
        // Returns the native code unchanged; unlike the other methods, a nonzero value is not
        // turned into an exception here.
        return Jni_iHyperDB.registerAmCallback();
    }

    /** 内部函数list 类型转化
     *
     * @param num 告警数
     * @param sourceAlarmlist JNI报警记录列表
     * @return  转换后的报警记录列表objAlarmlist，num为0时为null
     */
    public List<HDAlarmRecord> transAlarmlist(int num, List<HDJniAlarmRecord> sourceAlarmlist ){
        // A num of 0 gives null rather than an empty list; a negative num skips the loop and
        // returns an empty list.
        if(num == 0)
            return null;
        List<HDAlarmRecord> objAlarmlist = new ArrayList<HDAlarmRecord>();
        // Reads the first num entries, so num must not exceed sourceAlarmlist.size(); for example,
        // num 3 with a two-element list throws IndexOutOfBoundsException at index 2.
        for(int i = 0; i < num; i ++)
        {
            objAlarmlist.add(HDAlarmRecord.loadFromOldAmRecord(sourceAlarmlist.get(i)));
        }
        return objAlarmlist;
    }
    /** 获得注册回调函数结果到List<HDAlarmRecord>
     *
     * @return List<HDAlarmRecord> 有回调报警记录时返回报警记录列表，否则为null
     * @throws JallaLinException HDSdk异常
     */
    public  List<HDAlarmRecord> GetAlarmcallback() throws JallaLinException
    {
        int nRet = 0;
        LongWrapper callbackHandle = new LongWrapper();
        int num = 0;
        // 获取句柄
        nRet = Jni_iHyperDB.getRegisterTagAmHandle(callbackHandle);
        // The handle exists only after code 0; from here on, both return paths free it with
        // freeRegisterTagAmHandle.
        if (nRet != 0) {
            logger.error("获取报警回调句柄失败！ErrorCode=" + nRet);
            throw new JallaLinException("获取报警回调句柄失败！ErrorCode=" + nRet, nRet);
        }
        long handle = callbackHandle.Value;
        //获取num
        num = Jni_iHyperDB.getRegisterTagAmNum(handle);
        // When no callback alarms are pending, the method returns null, matching transAlarmlist,
        // so callers must test for null rather than for an empty list.
        if(num == 0){
            // 注意释放句柄
            Jni_iHyperDB.freeRegisterTagAmHandle(handle);
            return null;
        }
        List<HDJniAlarmRecord > sourceAlarmlist = new ArrayList<HDJniAlarmRecord > ();
        // The array has num slots, which getRegisterTagAm fills through the handle.
        HDJniAlarmRecord[] list = new HDJniAlarmRecord[num];
        //获取Alarm
        Jni_iHyperDB.getRegisterTagAm(handle,list);
        // The array is copied into a list for transAlarmlist; num is nonzero here, so
        // transAlarmlist returns a list, not null.
        for(int i = 0; i < num; i++)
        {
            sourceAlarmlist.add(list[i]);
        }
        // Conversion runs before the handle is freed, so every record is built while the handle is
        // still open.
        List<HDAlarmRecord> objAlarmlist = transAlarmlist(num, sourceAlarmlist);
        // 释放句柄
        Jni_iHyperDB.freeRegisterTagAmHandle(handle);
        return objAlarmlist;
    }
    /** 获取子报警组的组信息到List<AlarmGroup> 中
     * @param groupid 指定父报警组的ID
     * @return List<AlarmGroup> 当查询成功时, 输出List<AlarmGroup>
     * @throws JallaLinException HDSdk异常
     */
    public List<AlarmGroup> queryChildGroup(int groupid)throws JallaLinException{
        List<AlarmGroup> retList = new ArrayList<>();

        LongWrapper handle = new LongWrapper();
        // On failure no handle was produced, so nothing is freed before this throw.
        int retValue = Jni_iHyperDB.queryAlarmChildGroupsEx(groupid, handle);
        if(retValue != 0)
        {
            logger.error("queryAmGroup！ErrorCode=" + retValue);
            throw new JallaLinException("queryChildGroup！ErrorCode=" + retValue, retValue);
        }
        IntWrapper childgroupid = new IntWrapper();
        // The first step is taken before the loop and the next one at its end, so the end marker
        // is tested before any child group is queried.
        retValue = Jni_iHyperDB.getIDItemStep(handle.Value, childgroupid);
        while( retValue != JallaLinConstants.ITERATOR_QUERY_END )
        {
            if(retValue == 0) {
                AlarmGroup alarmGroup = new AlarmGroup();
                // retValue is reused for the group lookup; a nonzero result frees the iterator and
                // throws, and a zero result lets the loop go on to the next step.
                retValue = Jni_iHyperDB.queryAmGroup(childgroupid.Value, alarmGroup);
                if (retValue != 0) {
                    logger.error("queryAmGroup！ErrorCode=" + retValue);
                    Jni_iHyperDB.freeIterator(handle.Value);
                    throw new JallaLinException("queryChildGroup！ErrorCode=" + retValue, retValue);
                }
                retList.add(alarmGroup);
                logger.debug("add(alarmGroup):" + alarmGroup.getM_GroupID() + " name:" + alarmGroup.getM_GroupName());
            }
            else
            {
                logger.warn("queryAlarmChildGroupsEx，ErrorCode = " + retValue);
            }
            // This can only match a code from the step call, because a failed group lookup has
            // already thrown.
            if( retValue == 110372 )
            {
                JallaLinException sdkEx = new JallaLinException("queryChildGroup ErrorCode = " + retValue, retValue);
                logger.error(sdkEx.getStackTraceAsString() );
                Jni_iHyperDB.freeIterator(handle.Value);
                throw sdkEx;
            }
            retValue = Jni_iHyperDB.getIDItemStep(handle.Value, childgroupid);
        }
        // Freed when stepping reaches 119626, or before either throw in the loop.
        Jni_iHyperDB.freeIterator(handle.Value);
        return retList;
    }
}
