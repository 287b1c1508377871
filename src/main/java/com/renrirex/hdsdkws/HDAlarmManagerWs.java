package com.renrirex.hdsdkws;

import com.renrirex.hdjni.HDJniTime;
import com.renrirex.hdjni.HdAlarmQuery;
import com.renrirex.jallalin.HDAlarmManager;
import com.renrirex.jallalin.domain.alarm.HDAlarmRecord;
import com.renrirex.jallalin.domain.data.HDDataConnection;
import com.renrirex.jallalin.exception.JallaLinException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.ws.Endpoint;

@WebService(serviceName = "HDAlarmManagerWs")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public class HDAlarmManagerWs {

    private HDAlarmManager am;
    private HDDataConnection conn;
    private Gson gson = new Gson();

    public HDAlarmManagerWs() {
    }

    /**
     * 接管报警
     *
     * @param nAlarmTagID 报警点 ID
     * @param alarmTime   当前报警记录触发时间
     */
    @WebMethod
    public String acknowledgeAlarm(int nAlarmTagID, HDJniTime alarmTime) {
        conn = HDConnectionFactoryWs.conn;
        am = conn.getAlarmManager();

        try {
            am.acknowledgeAlarm(nAlarmTagID, alarmTime);
            return "acknowledgeAlarm succ! ";
        } catch (JallaLinException e) {
            e.printStackTrace();
            return "acknowledgeAlarm fail! ";
        }

    }

    /**
     * 给报警打注释
     *
     * @param nAlarmTagID 报警点 ID
     * @param alarmTime   欲添加注释的报警记录的触发时间
     * @param strComment  报警注释的内容
     */
    @WebMethod
    public String commentAlarm(int nAlarmTagID, HDJniTime alarmTime,
                               String strComment) {

        conn = HDConnectionFactoryWs.conn;
        am = conn.getAlarmManager();
        try {
            am.commentAlarm(nAlarmTagID, alarmTime, strComment);
            return "commentAlarm succ! ";
        } catch (JallaLinException e) {
            e.printStackTrace();
            return "commentAlarm fail! ";
        }
    }

    /**
     * 根据时间范围查询报警
     *
     * @param stralarmTagIDs 报警点 ID 列表的 JSON 字符串
     * @param startTime      查询的开始时间
     * @param endTime        查询的结束时间
     * @return 一个 map 对象的 JSON 字符串，key 表示报警点 ID,对应的 value 是相应报警点 ID 的报警记录列表；失败则返回 null
     */
    @WebMethod
    public String queryAllAlarmRecordsByTime(String stralarmTagIDs,
                                             String startTime, String endTime) {

        // 第一次反序列化
        ArrayList<Integer> alarmTagIDs = gson.fromJson(stralarmTagIDs,
                new TypeToken<ArrayList<Integer>>() {
                }.getType());

        conn = HDConnectionFactoryWs.conn;
        am = conn.getAlarmManager();
        Date start = null;
        Date end = null;
        try {
            // 格式化输入格式
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            start = df.parse(startTime);
            end = df.parse(endTime);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        Map<Integer, List<HDAlarmRecord>> result = new HashMap<Integer, List<HDAlarmRecord>>();

        try {
            result = am.queryAllAlarmRecordsByTime(alarmTagIDs, start, end);
        } catch (JallaLinException e) {
            e.printStackTrace();
            return null;
        }

        // 第二次序列化
        return gson.toJson(result);

    }

    /**
     * 根据报警点和报警查询条件查询报警
     *
     * @param stralarmTagIDs 报警点 ID 列表的 JSON 字符串
     * @param alarmQuery     需要进行组合查询的参数
     * @param resultPropMask 需要返回的结果掩码变量
     * @return 一个 map 对象的 JSON 字符串，key 表示报警点 ID,对应的 value 是相应报警点 ID 的报警记录列表
     */
    @WebMethod
    public String queryAlarmRecords(String stralarmTagIDs,
                                    HdAlarmQuery alarmQuery, long resultPropMask) {

        ArrayList<Integer> alarmTagIDs = gson.fromJson(stralarmTagIDs,
                new TypeToken<ArrayList<Integer>>() {
                }.getType());

        conn = HDConnectionFactoryWs.conn;
        am = conn.getAlarmManager();
        Map<Integer, List<HDAlarmRecord>> result = new HashMap<Integer, List<HDAlarmRecord>>();

        try {
            result = am
                    .queryAlarmRecords(alarmTagIDs, alarmQuery, resultPropMask);
        } catch (JallaLinException e) {
            e.printStackTrace();
            return null;
        }
        return gson.toJson(result);

    }

    /**
     * 查询报警快照
     *
     * @param nAlarmTagID 报警点 ID
     * @param nPropMask   需要返回的结果掩码变量
     * @return 返回相关信息,失败则返回空。
     */
    @WebMethod
    public HDAlarmRecord queryAlarmSnapshot(int nAlarmTagID, long nPropMask) {
        conn = HDConnectionFactoryWs.conn;
        am = conn.getAlarmManager();
        HDAlarmRecord aRec = null;

        try {
            aRec = am.queryAlarmSnapshot(nAlarmTagID, nPropMask);
        } catch (JallaLinException e) {
            e.printStackTrace();
            return null;
        }
        return aRec;

    }

    /**
     * 查询多个报警点的报警快照
     *
     * @param stralarmTagIDs 报警点 ID 列表的 JSON 字符串
     * @param nMask          需要返回的结果掩码变量
     * @return 一个 map<Integer, HDAlarmRecord>对象的 JSON 字符串，key 表示报警点 ID,对应的 value 是返回的报警快照
     */
    @WebMethod
    public String queryAlarmSnapshots(String stralarmTagIDs, long nMask) {

        // 第一次反序列化
        ArrayList<Integer> alarmTagIDs = gson.fromJson(stralarmTagIDs,
                new TypeToken<ArrayList<Integer>>() {
                }.getType());

        conn = HDConnectionFactoryWs.conn;
        am = conn.getAlarmManager();
        Map<Integer, HDAlarmRecord> result = new HashMap<Integer, HDAlarmRecord>();

        try {
            result = am.queryAlarmSnapshots(alarmTagIDs, nMask);
        } catch (JallaLinException e) {
            e.printStackTrace();
            return null;
        }

        // 第二次序列化
        return gson.toJson(result);

    }

    /**
     * 根据某个报警组 ID 查询该报警组的报警记录
     *
     * @param nAlarmGroupID 报警组 ID
     * @param queryCond     需要进行组合查询的参数
     * @param nMask         需要返回的结果掩码变量
     * @return 一个 map 对象的 JSON 字符串，key 表示报警点 ID,对应的 value 是相应报警点 ID 的报警记录列表
     */
    @WebMethod
    public String queryAlarmGroupRecords(int nAlarmGroupID,
                                         HdAlarmQuery queryCond, long nMask) {
        conn = HDConnectionFactoryWs.conn;
        am = conn.getAlarmManager();
        Map<Integer, List<HDAlarmRecord>> result = new HashMap<Integer, List<HDAlarmRecord>>();

        try {
            result = am.queryAlarmGroupRecords(nAlarmGroupID, queryCond, nMask);
        } catch (JallaLinException e) {
            e.printStackTrace();
            return null;
        }
        return gson.toJson(result);

    }

    public static void main(String[] args) {
        Endpoint.publish("http://localhost:8080/hdsdkws/HDAlarmManagerWs",
                new HDAlarmManagerWs());
        System.out.println("service success!");
        System.out.println(System.getProperty("java.library.path"));
    }

}
