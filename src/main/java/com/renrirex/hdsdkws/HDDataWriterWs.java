package com.renrirex.hdsdkws;

import com.renrirex.hdjni.HDErrcode;
import com.renrirex.jallalin.HDDataWriter;
import com.renrirex.jallalin.domain.data.HDDataConnection;
import com.renrirex.jallalin.domain.data.HDRecord;
import com.renrirex.jallalin.exception.JallaLinException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.ws.Endpoint;

@WebService(serviceName = "HDDataWriterWs")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public class HDDataWriterWs {

    private HDDataWriter dw;

    private HDDataConnection conn;

    private Gson gson = new Gson();

    public HDDataWriterWs() {
    }

    /**
     * 根据指定的点ID和记录信息来修改原始历史数据。
     *
     * @param tagID     The tagID.
     * @param newRecord The new record.
     */
    @WebMethod
    public String modifyRawRecord(int tagID, HDRecord newRecord) {
        conn = HDConnectionFactoryWs.conn;
        dw = conn.getDataWriter();
        try {
            dw.modifyRawRecord(tagID, newRecord);
        } catch (JallaLinException e) {
            e.printStackTrace();
            return "modifyRawRecord fail: " + tagID;
        }
        return "modifyRawRecord succ: " + newRecord;
    }

    /**
     * This is used to save disorder real time records to HDServer. The records
     * will be written even if its timestamp is older than the current saved
     * snapshot. The server will insert all disorder records to the suitable
     * position.
     *
     * @param tagID          The tagID.
     * @param strsnapRecords The JSON string of the disorder snapshot record array.
     */
    @WebMethod
    public String saveDisorderSnapshots(int tagID, String strsnapRecords) {

        ArrayList<HDRecord> snapRecords = gson.fromJson(
                strsnapRecords, new TypeToken<ArrayList<HDRecord>>() {
                }.getType());

        conn = HDConnectionFactoryWs.conn;
        dw = conn.getDataWriter();
        try {
            dw.saveDisorderSnapshots(tagID, snapRecords);
        } catch (JallaLinException e) {
            e.printStackTrace();
            return "saveDisorderSnapshots fail: " + tagID;
        }
        return "saveDisorderSnapshots succ: " + snapRecords;
    }

    /**
     * Save one point(we call it tag in HD). The data will be sent to HDServer
     * in realtime. The saved snapshot value will show up in HD center
     * immediately.
     *
     * @param tagID      The tagID.
     * @param snapRecord The snapshot record.
     */
    @WebMethod
    public String saveSnapshot(int tagID, HDRecord snapRecord) {
        conn = HDConnectionFactoryWs.conn;
        dw = conn.getDataWriter();
        try {
            dw.saveSnapshot(tagID, snapRecord);
        } catch (JallaLinException e) {
            e.printStackTrace();
            return "saveSnapshot fail: " + tagID;
        }
        return "saveSnapshot succ: " + snapRecord;
    }

    /**
     * Save snapshot for 1 tag by tag name. The method is useful when only the
     * tag names are known.
     *
     * @param tagName    The tagName.
     * @param snapRecord The snapshot record.
     */
    @WebMethod
    public String saveSnapshotByName(String tagName, HDRecord snapRecord) {

        conn = HDConnectionFactoryWs.conn;
        dw = conn.getDataWriter();
        try {
            dw.saveSnapshotByName(tagName, snapRecord);
        } catch (JallaLinException e) {
            e.printStackTrace();
            return "saveSnapshotByName fail: " + tagName;

        }
        return "saveSnapshotByName succ: " + snapRecord;

    }

    /**
     * Save several tags records.
     *
     * @param strtagIDArray  The JSON string of the tagIDArray to be saved.
     * @param strsnapRecords The JSON string of the record array to be saved.
     * @param errCode        The errcode.
     * @return The JSON string of the list returned by the writer.
     */
    @WebMethod
    public String saveSnapshots(String strtagIDArray, String strsnapRecords,
                                HDErrcode errCode) {

        ArrayList<Integer> tagIDArray = gson.fromJson(
                strtagIDArray, new TypeToken<ArrayList<Integer>>() {
                }.getType());

        ArrayList<HDRecord> snapRecords = gson.fromJson(
                strsnapRecords, new TypeToken<ArrayList<HDRecord>>() {
                }.getType());

        conn = HDConnectionFactoryWs.conn;
        dw = conn.getDataWriter();
        List<Integer> returnlist = new ArrayList();
        try {
            returnlist = dw.saveSnapshots(tagIDArray, snapRecords,
                    errCode);
        } catch (JallaLinException e) {
            e.printStackTrace();
            return "saveSnapshots fail: " + errCode;
        }
        return gson.toJson(returnlist);

    }

    /**
     * This is used to save disorder real time records to HDServer. The records
     * will be written even if its timestamp is older than the current saved
     * snapshot. The server will insert all disorder records to the suitable
     * position.
     *
     * @param strtagIDArray  The JSON string of the tagIDArray.
     * @param strsnapRecords The JSON string of the disorder snapshot record array.
     * @param errCode        The errcode.
     * @return The JSON string of the list returned by the writer.
     */
    @WebMethod
    public String saveTagsDisorderSnapshots(String strtagIDArray,
                                            String strsnapRecords, HDErrcode errCode) {

        ArrayList<Integer> tagIDArray = gson.fromJson(
                strtagIDArray, new TypeToken<ArrayList<Integer>>() {
                }.getType());

        ArrayList<HDRecord> snapRecords = gson.fromJson(
                strsnapRecords, new TypeToken<ArrayList<HDRecord>>() {
                }.getType());

        conn = HDConnectionFactoryWs.conn;
        dw = conn.getDataWriter();
        List<Integer> returnlist = new ArrayList();
        try {
            returnlist = dw.saveTagsDisorderSnapshots(tagIDArray,
                    snapRecords, errCode);
        } catch (JallaLinException e) {
            e.printStackTrace();
            return "saveTagsDisorderSnapshots fail: " + errCode;
        }
        return gson.toJson(returnlist);

    }

    public static void main(String[] args) {
        Endpoint.publish("http://localhost:8080/hdsdkws/HDDataWriterWs",
                new HDDataWriterWs());
        System.out.println("service success!");
        System.out.println(System.getProperty("java.library.path"));
    }

}
