package com.renrirex.hdsdkws;

import com.renrirex.hdjni.HDErrcode;
import com.renrirex.jallalin.HDDataProvider;
import com.renrirex.jallalin.common.HDInterpolationMode;
import com.renrirex.jallalin.common.JallaLinConstants;
import com.renrirex.jallalin.domain.data.HDDataConnection;
import com.renrirex.jallalin.domain.data.HDRecord;
import com.renrirex.jallalin.exception.JallaLinException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebServiceException;

import org.apache.commons.lang3.tuple.ImmutablePair;

/**
 * The Class HDDataProviderWs.
 */
@WebService(serviceName = "HDDataProviderWs")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public class HDDataProviderWs {
    /**
     * The dataProvider.
     */
    private HDDataProvider dataProvider;

    /**
     * The conn.
     */
    private HDDataConnection conn;

    private Gson gson = new Gson();


    /**
     * 根据点ID和时间查询实际记录的条数
     *
     * @param tagID     The tagID.
     * @param startTime The startTime.
     * @param endTime   The endTime.
     * @return The the actual count of records in the specific range.
     */

    @WebMethod
    public int getRawRecordsCount(int tagID, String startTime, String endTime) {
        conn = HDConnectionFactoryWs.conn;
        dataProvider = conn.getDataProvider();

        Date start = null;
        Date end = null;
        int actualCount = 0;

        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            start = df.parse(startTime);
            end = df.parse(endTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            actualCount = dataProvider.getRawRecordsCount(tagID, start, end);
        } catch (JallaLinException e) {
            e.printStackTrace();
            throw new WebServiceException(e.getMessage(), e);
        }

        return actualCount;
    }

    /**
     * 查询制定点ID的快照数据
     *
     * @param tagID The tagID.
     * @return The the HDRecord class.
     */

    @WebMethod
    public HDRecord querySnapshotByTagID(int tagID) {
        conn = HDConnectionFactoryWs.conn;
        dataProvider = conn.getDataProvider();
        HDRecord record = null;

        try {
            record = dataProvider.querySnapshotByTagID(tagID);
        } catch (JallaLinException e) {
            e.printStackTrace();
            return null;
        }
        return record;
    }

    /**
     * 查询多个点ID列表的快照数据。这个操作允许调用者针对多个点ID进行批量查询。
     *
     * @param strtagIDs The JSON string of the tagIDs.
     * @param errCode   The errcode.
     * @return The JSON string of the list of HDRecord_ImmutablePair. If fail, then return null.
     */
    @WebMethod
    public String querySnapshotsByIDs(String strtagIDs, HDErrcode errCode) {

        ArrayList<Integer> tagIDs = gson.fromJson(strtagIDs,
                new TypeToken<ArrayList<Integer>>() {
                }.getType());

        conn = HDConnectionFactoryWs.conn;
        dataProvider = conn.getDataProvider();
        ArrayList<ImmutablePair<HDRecord, Integer>> snapshotRecords = new ArrayList<ImmutablePair<HDRecord, Integer>>();
        try {
            snapshotRecords = (ArrayList) dataProvider.querySnapshotsByIDs(
                    tagIDs, errCode);
        } catch (JallaLinException e) {
            e.printStackTrace();
            return null;
        }

        return gson.toJson(snapshotRecords);
    }

    /**
     * 根据点ID、开始时间、结束时间和期望重采样间隔查询重采样后的历史数据。
     *
     * @param tagID        The tagID.
     * @param startTime    The startTime.
     * @param endTime      The endTime.
     * @param intervalInMs The intervalInMs.
     * @param errCode      The errcode.
     * @return The list of HDRecord. If fail, then return null.
     */

    @WebMethod
    public String queryTagHisInterRecords(int tagID, String startTime,
                                          String endTime, long intervalInMs, HDErrcode errCode) {
        conn = HDConnectionFactoryWs.conn;
        dataProvider = conn.getDataProvider();
        Date start = null;
        Date end = null;

        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            start = df.parse(startTime);
            end = df.parse(endTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<ImmutablePair<HDRecord, Integer>> recordList = new ArrayList<ImmutablePair<HDRecord, Integer>>();
        try {
            recordList = (ArrayList) dataProvider.queryTagHisInterRecords(
                    tagID, start, end, intervalInMs, errCode);
        } catch (JallaLinException e1) {
            e1.printStackTrace();
            return null;
        }

        return gson.toJson(recordList);

    }

    /**
     * 根据点ID、开始时间、结束时间、期望重采样间隔和插值模式参数，查询重采样后的历史数据。
     *
     * @param tagID        The tagID.
     * @param startTime    The startTime.
     * @param endTime      The endTime.
     * @param intervalInMs The intervalInMs.
     * @param mode         The interpolation mode.
     * @param errCode      The errcode.
     * @return The list of HDRecord. If fail, then return null.
     */
    @WebMethod
    public String queryTagHisInterRecordsByMode(int tagID, String startTime,
                                                String endTime, long intervalInMs, HDInterpolationMode mode,
                                                HDErrcode errCode) {

        conn = HDConnectionFactoryWs.conn;
        dataProvider = conn.getDataProvider();
        Date start = null;
        Date end = null;

        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            start = df.parse(startTime);
            end = df.parse(endTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<ImmutablePair<HDRecord, Integer>> recordList = new ArrayList<ImmutablePair<HDRecord, Integer>>();

        try {
            recordList = (ArrayList) dataProvider
                    .queryTagHisInterRecordsByMode(tagID, start, end,
                            intervalInMs, mode, errCode);
        } catch (JallaLinException e1) {
            e1.printStackTrace();
            return null;
        }
        return gson.toJson(recordList);

    }

    /**
     * 根据点ID、期望重采样的记录条数和重采样的模式参数， 针对传递的记录数据进行重采样处理。
     *
     * @param tagID        The tagID.
     * @param mode         The interpolation mode.
     * @param nRecNum      The nRecNum.
     * @param strhdRecords The JSON string of the HDRecord array to interpolate.
     * @param errCode      The errcode.
     * @return The list of HDRecord. If fail, then return null.
     */
    @WebMethod
    public String queryTagHisInterRecordsByMode2(int tagID,
                                                 HDInterpolationMode mode, int nRecNum, String strhdRecords,
                                                 HDErrcode errCode) {


        ArrayList<HDRecord> hdRecords = gson.fromJson(strhdRecords, new TypeToken<ArrayList<HDRecord>>() {
        }.getType());

        conn = HDConnectionFactoryWs.conn;
        dataProvider = conn.getDataProvider();
        ArrayList recordList = new ArrayList<ImmutablePair<HDRecord, Integer>>();

        try {
            recordList = (ArrayList) dataProvider
                    .queryTagHisInterRecordsByMode(tagID, mode, nRecNum,
                            hdRecords, errCode);
        } catch (JallaLinException e) {
            e.printStackTrace();
            return null;
        }
        return gson.toJson(recordList);
    }

    /**
     * 根据点ID、开始时间、结束时间、期望重采样间隔和插值模式参数，按升序查询重采样后的历史数据。
     *
     * @param tagID        The tagID.
     * @param startTime    The startTime.
     * @param endTime      The endTime.
     * @param intervalInMs The intervalInMs.
     * @param mode         The interpolation mode.
     * @param errCode      The errcode.
     * @return The list of HDRecord. If fail, then return null.
     */
    @WebMethod
    public String queryTagHisInterRecordsByModeAscending(int tagID,
                                                         String startTime, String endTime, long intervalInMs,
                                                         HDInterpolationMode mode, HDErrcode errCode) {
        conn = HDConnectionFactoryWs.conn;
        dataProvider = conn.getDataProvider();

        Date start = null;
        Date end = null;

        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            start = df.parse(startTime);
            end = df.parse(endTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<ImmutablePair<HDRecord, Integer>> recordList = new ArrayList<ImmutablePair<HDRecord, Integer>>();

        try {
            recordList = (ArrayList) dataProvider
                    .queryTagHisInterRecordsByModeAscending(tagID, start, end,
                            intervalInMs, mode, errCode);
        } catch (JallaLinException e1) {
            e1.printStackTrace();
            return null;
        }
        return gson.toJson(recordList);

    }

    /**
     * 根据点ID、开始时间、结束时间查询该时间段内所有未经处理的原始记录。
     *
     * @param tagID     The tagID.
     * @param startTime The startTime.
     * @param endTime   The endTime.
     * @return The list of raw records.If fail, then return null.
     */
    @WebMethod
    public String queryTagHisRawRecords(int tagID, String startTime,
                                        String endTime) {
        conn = HDConnectionFactoryWs.conn;
        dataProvider = conn.getDataProvider();

        Date start = null;
        Date end = null;

        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            start = df.parse(startTime);
            end = df.parse(endTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<HDRecord> recordList = null;
        try {
            recordList = (ArrayList) dataProvider.queryTagHisRawRecords(tagID,
                    start, end, JallaLinConstants.MAX_QUERY_RECORD_COUNT);
        } catch (JallaLinException e) {
            e.printStackTrace();
            return null;
        }
        return gson.toJson(recordList);

    }

    /**
     * 根据点ID、开始时间、查询条数和方向查询满足条件的原始历史数据。
     *
     * @param tagID       The tagID.
     * @param startTime   The startTime.
     * @param backward    The direction flag.
     * @param recordCount The recordCount.
     * @return The list of raw records.If fail, then return null.
     */
    @WebMethod
    public String queryTagRawRecordsByCount(int tagID, String startTime,
                                            boolean backward, int recordCount) {
        conn = HDConnectionFactoryWs.conn;
        dataProvider = conn.getDataProvider();

        Date start = null;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            start = df.parse(startTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<HDRecord> recordList = null;
        try {
            recordList = (ArrayList) dataProvider.queryTagRawRecordsByCount(
                    tagID, start, backward, recordCount);
        } catch (JallaLinException e1) {
            e1.printStackTrace();
            return null;
        }
        return gson.toJson(recordList);
    }

    /**
     * 查询多个点ID列表的指定时刻的历史插值数据。
     *
     * @param strtagIDs  The JSON string of the tagIDs.
     * @param interpTime The interpolation time.
     * @param mode       The interpolation mode.
     * @param errcode    The errcode.
     * @return The list of history records.If fail, then return
     * null.
     */
    @WebMethod
    public String queryTagsHisInterRecordByMode(String strtagIDs,
                                                String interpTime, HDInterpolationMode mode, HDErrcode errcode) {

        ArrayList<Integer> tagIDs = gson.fromJson(strtagIDs,
                new TypeToken<ArrayList<Integer>>() {
                }.getType());

        conn = HDConnectionFactoryWs.conn;
        dataProvider = conn.getDataProvider();

        Date interp = null;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            interp = df.parse(interpTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<ImmutablePair<HDRecord, Integer>> recordList = new ArrayList<ImmutablePair<HDRecord, Integer>>();
        try {
            recordList = (ArrayList) dataProvider
                    .queryTagsHisInterRecordByMode(tagIDs, interp, mode,
                            errcode);
        } catch (JallaLinException e) {
            e.printStackTrace();
            return null;
        }
        return gson.toJson(recordList);
    }

    public static void main(String[] args) {
        Endpoint.publish("http://localhost:8080/hdsdkws/HDDataProviderWs",
                new HDDataProviderWs());
        System.out.println("service success!");
        System.out.println(System.getProperty("java.library.path"));
    }
}
