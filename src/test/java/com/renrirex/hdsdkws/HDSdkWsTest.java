/*
 * Integration tests that start all web service endpoints through HDSdkWsLauncher and exercise them
 * over HTTP. Server, connection, writer, provider, analysis and alarm services are called with
 * hand-built SOAP envelopes; user and tag management go through the generated client ports. Class
 * setup first points the session at a port with no historian, then at 5450, and logs in as admin.
 * Because login state persists across separate HTTP connections, every test relies on that shared
 * session. Helpers turn second offsets from 2024-01-01 local time into service time strings, and
 * pull record values out of JSON answers.
 */
package com.renrirex.hdsdkws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.renrirex.client.HDTagManagerWs_Service;
import com.renrirex.client.HDUserManagerWs_Service;
import com.renrirex.client.HdAlarmTag;
import com.renrirex.client.HdBasicTag;
import com.renrirex.client.HdErrcode;
import com.renrirex.client.HdGroup;
import com.renrirex.client.HdTagClass;
import com.renrirex.client.HdTagDataType;
import com.renrirex.client.HdUser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.ws.soap.SOAPFaultException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Every endpoint over SOAP, published together by the launcher; the client's two ports through the client. */
public class HDSdkWsTest {

    @BeforeClass
    public static void publish() throws Exception {
        HDSdkWsLauncher.main(new String[0]);
        // The first session fails when no historian answers at the server given.
        assertTrue(text(call("HDServerFactoryWs", "getHDDataServerWithoutBakIp", "127.0.0.1", "5999")).startsWith("Get server succ!"));
        // Getting the server only records the address, so it succeeded for 5999. The failure shows
        // up at login, both with and without credentials.
        assertTrue(text(call("HDConnectionFactoryWs", "getHDDataConnection", "admin", "admin")).startsWith("Login server fail!"));
        assertTrue(text(call("HDConnectionFactoryWs", "getHDDataConnectionWithoutLogin")).startsWith("Login server fail!"));
        // Repointing to 5450 and logging in as admin leaves the live session the other tests
        // depend on.
        assertTrue(text(call("HDServerFactoryWs", "getHDDataServerWithoutBakIp", "127.0.0.1", "5450")).startsWith("Get server succ!"));
        assertTrue(text(call("HDConnectionFactoryWs", "getHDDataConnection", "admin", "admin")).startsWith("Login server succ!"));
    }

    /** Calls an RPC operation with the given argument contents and returns its return element. */
    static Element call(String service, String operation, String... args) throws Exception {
        // Builds an RPC-style body by hand: an operation element in the service namespace, with
        // children arg0, arg1 and so on in argument order. Arguments are inserted as raw markup,
        // which lets callers pass structured values such as record's output as nested elements.
        StringBuilder xml = new StringBuilder("<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body><ns:")
                .append(operation).append(" xmlns:ns=\"http://hdsdkws.renrirex.com/\">");
        for (int i = 0; i < args.length; i++) {
            xml.append("<arg").append(i).append('>').append(args[i]).append("</arg").append(i).append('>');
        }
        xml.append("</ns:").append(operation).append("></S:Body></S:Envelope>");
        // A fresh connection per call; session state such as the login survives between calls, so
        // it is held by the services.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:8080/hdsdkws/" + service).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        // SOAP 1.1 endpoints expect this header to be present; the empty quoted value names no
        // action.
        c.setRequestProperty("SOAPAction", "\"\"");
        try (OutputStream out = c.getOutputStream()) {
            out.write(xml.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException when the service answers with an HTTP error status, as
        // it does for a fault; the tests rely on that to assert failures. The default factory is
        // not namespace-aware, so the unqualified tag name return matches. item(0) is null when no
        // such element exists.
        Node ret = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(c.getInputStream())
                .getElementsByTagName("return").item(0);
        return (Element) ret;
    }

    static String text(Element e) {
        // Null-tolerant, so an operation answered without a return element gives null instead of
        // throwing.
        return e == null ? null : e.getTextContent();
    }

    static String child(Element e, String name) {
        // Text of the first descendant with that name; a missing element makes item(0) null and
        // the call throw NullPointerException.
        return e.getElementsByTagName(name).item(0).getTextContent();
    }

    @Test
    public void serverAndConnectionFactories() throws Exception {
        // The answer echoes both address pairs in argument order.
        assertEquals("Get server succ! [HDServer ip=127.0.0.1 port=5450 ip=localhost port=5450]",
                text(call("HDServerFactoryWs", "getHDDataServer", "127.0.0.1", "5450", "localhost", "5450")));
        assertTrue(text(call("HDConnectionFactoryWs", "dispose")).startsWith("Logout server succ!"));
        // After dispose a tag call faults, showing that the session was closed.
        assertThrows(IOException.class, () -> call("HDTagManagerWs", "isTagNameExist", "WS.T1"));
        // Login without credentials succeeds on the live server, while a wrong password fails.
        assertTrue(text(call("HDConnectionFactoryWs", "getHDDataConnectionWithoutLogin")).startsWith("Login server succ!"));
        assertTrue(text(call("HDConnectionFactoryWs", "getHDDataConnection", "admin", "wrong")).startsWith("Login server fail!"));
        // Ends logged in as admin again, because all tests share this session and JUnit does not
        // guarantee their order.
        assertTrue(text(call("HDConnectionFactoryWs", "getHDDataConnection", "admin", "admin")).startsWith("Login server succ!"));
    }

    @Test
    public void userManagerThroughTheClient() throws Exception {
        // Unlike call, these go through the generated client proxy with typed HdUser and HdGroup
        // objects.
        com.renrirex.client.HDUserManagerWs um = new HDUserManagerWs_Service().getHDUserManagerWsPort();
        HdUser user = new HdUser();
        user.setUserName("wsuser");
        user.setUserPwd("pw1");
        user.setUserDesc("Web user");
        assertTrue(um.addUser(user).startsWith("Add username succ"));
        // A second add of the same name is refused.
        assertTrue(um.addUser(user).startsWith("Add username fail"));
        assertEquals("modifyUserDescription succ: Web", um.modifyUserDescription("wsuser", "Web"));
        assertEquals("modifyUserPassword succ: wsuser", um.modifyUserPassword("wsuser", "pw1", "pw2"));
        // The password is pw2 by now, so a change that claims pw1 as the old one fails; reset
        // needs no old password.
        assertEquals("modifyUserPassword fail: wsuser", um.modifyUserPassword("wsuser", "pw1", "pw3"));
        assertEquals("resetUserPassword succ: wsuser", um.resetUserPassword("wsuser", "pw4"));
        // The user logged in during class setup.
        assertEquals("admin", um.getCurrentLogUserName());
        HdGroup group = new HdGroup();
        group.setGroupName("wsgroup");
        group.setGroupDesc("Web group");
        assertTrue(um.addGroup(group).startsWith("addGroup succ"));
        assertEquals("modifyGroupDesc succ: wsgroupWeb", um.modifyGroupDesc("wsgroup", "Web"));
        // Success messages join their arguments without a separator, so wsuser and wsgroup give
        // wsuserwsgroup.
        assertEquals("addUserToGroup succ: wsuserwsgroup", um.addUserToGroup("wsuser", "wsgroup"));
        // Listings come back as JSON text, and the description already shows the earlier modify to
        // Web.
        assertEquals("[{\"userName\":\"wsuser\",\"userDesc\":\"Web\"}]", um.getUsersOfGroup("wsgroup"));
        assertEquals("[{\"groupName\":\"wsgroup\",\"groupDesc\":\"Web\"}]", um.queryAllGroupsOfUser("wsuser"));
        assertTrue(um.getAllGroups().contains("\"groupName\":\"wsgroup\""));
        // A group that still has a member cannot be deleted; after the member is removed, the same
        // delete succeeds.
        assertEquals("deleteGroup fail! ", um.deleteGroup("wsgroup"));
        assertEquals("deleteUserFromGroup succ: wsuserwsgroup", um.deleteUserFromGroup("wsuser", "wsgroup"));
        assertEquals("deleteGroup succ: wsgroup", um.deleteGroup("wsgroup"));
        assertTrue(um.getAllUsers().contains("\"userName\":\"wsuser\""));
        assertEquals("deleteUser succ: wsuser", um.deleteUser("wsuser"));
        assertFalse(um.getAllUsers().contains("wsuser"));
    }

    /**
     * A FLOAT64 basic tag whose description and unit are compared after reading it back.
     */
    private static HdBasicTag basicTag(String name) {
        HdBasicTag tag = new HdBasicTag();
        tag.setName(name);
        tag.setDesc("ws " + name);
        tag.setTagClass(HdTagClass.BASIC);
        tag.setTagDataType(HdTagDataType.FLOAT64);
        tag.setEngUnits("degC");
        return tag;
    }

    @Test
    public void tagManagerThroughTheClient() throws Exception {
        com.renrirex.client.HDTagManagerWs tm = new HDTagManagerWs_Service().getHDTagManagerWsPort();
        assertTrue(tm.addBasicTag(basicTag("WS.T1"), 0, 0).startsWith("addBasicTag succ"));
        // Duplicate names are refused.
        assertTrue(tm.addBasicTag(basicTag("WS.T1"), 0, 0).startsWith("addBasicTag fail"));
        int id = tm.getTagIDByTagName("WS.T1");
        HdBasicTag got = tm.getBasicTagById(id);
        // The read tag reports the server it lives on, the one at port 5450 logged in at setup.
        assertEquals(of("WS.T1", "ws WS.T1", "degC", HdTagDataType.FLOAT64, 5450),
                of(got.getName(), got.getDesc(), got.getEngUnits(), got.getTagDataType(), got.getHdServer().getServerPort()));
        // The fetched object is changed in place and sent back whole.
        got.setEngUnits("K");
        assertTrue(tm.modifyBasicTag(got, 0, 0).startsWith("modifyBasicTag succ"));
        assertEquals("K", tm.getBasicTagByName("WS.T1").getEngUnits());
        assertEquals(HdTagDataType.FLOAT64, tm.getTagDataType(id));
        assertTrue(tm.isTagNameExist("WS.T1"));
        assertFalse(tm.isTagNameExist("WS.NONE"));
        // Bulk lookup answers with one left/right pair per name, in order: the id with code 0 for
        // WS.T1, and id 0 with 117905 for the unknown name.
        assertEquals("[{\"left\":" + id + ",\"right\":0},{\"left\":0,\"right\":117905}]",
                tm.getTagIDsByTagNames("[\"WS.T1\",\"WS.NONE\"]", new HdErrcode()));
        assertTrue(tm.queryBasicTagsSimple("WS", "", HdTagDataType.ALL, true).contains("\"name\":\"WS.T1\""));
        // A single condition comparing property 0 EQUAL to WS.T1 finds the tag and shows the
        // modified unit K.
        assertTrue(tm.queryBasicTagsByConds("[{\"tagPropID\":0,\"queryRelation\":\"EQUAL\",\"queryValue\":\"WS.T1\"}]", 0, 0)
                .contains("\"engUnits\":\"K\""));

        HdAlarmTag alarm = new HdAlarmTag();
        alarm.setName("WS.A1");
        alarm.setTagClass(HdTagClass.ALARM);
        alarm.setTagDataType(HdTagDataType.FLOAT64);
        alarm.setMSourceTagName("WS.T1");
        // The alarm watches WS.T1 through its fourth test.
        alarm.setMTest4("> 80");
        assertTrue(tm.addAlarmTag(alarm, 0, 0).startsWith("addAlarmTag succ"));
        HdAlarmTag gotAlarm = tm.getAlarmTagByName("WS.A1");
        assertEquals(of("WS.T1", "> 80"), of(gotAlarm.getMSourceTagName(), gotAlarm.getMTest4()));
        gotAlarm.setMTest4("> 90");
        assertTrue(tm.modifyAlarmTag(gotAlarm, 0, 0).startsWith("modifyAlarmTag succ"));
        assertEquals("> 90", tm.getAlarmTagById(gotAlarm.getId()).getMTest4());
        // Deleting by id frees the name, so the same definition can be added again and then
        // deleted by name.
        assertEquals("deleteAlarmTagById succ: " + gotAlarm.getId(), tm.deleteAlarmTagById(gotAlarm.getId()));
        assertTrue(tm.addAlarmTag(alarm, 0, 0).startsWith("addAlarmTag succ"));
        assertEquals("deleteAlarmTagByName succ: WS.A1", tm.deleteAlarmTagByName("WS.A1"));
        assertEquals("deleteBasicTagById succ: " + id, tm.deleteBasicTagById(id));
        assertTrue(tm.addBasicTag(basicTag("WS.T2"), 0, 0).startsWith("addBasicTag succ"));
        assertEquals("deleteBasicTagByName succ: WS.T2", tm.deleteBasicTagByName("WS.T2"));
        // Through the client port a service fault surfaces as SOAPFaultException, not the
        // IOException raw calls see.
        assertThrows(SOAPFaultException.class, () -> tm.getTagIDByTagName("WS.T2"));
    }

    /**
     * XML fragment of one record with zero microseconds and quality 192, nested inside an argument
     * element.
     */
    static String record(int second, String value) {
        return "<second>" + second + "</second><microSecond>0</microSecond><quality>192</quality><valueStr>" + value + "</valueStr>";
    }

    @Test
    public void alarmManager() throws Exception {
        com.renrirex.client.HDTagManagerWs tm = new HDTagManagerWs_Service().getHDTagManagerWsPort();
        // Class and data type are left unset on this alarm; the later queries show it was still
        // added.
        tm.addBasicTag(basicTag("WS.SRC"), 0, 0);
        HdAlarmTag alarm = new HdAlarmTag();
        alarm.setName("WS.ALM");
        alarm.setMSourceTagName("WS.SRC");
        alarm.setMTest4("> 80");
        tm.addAlarmTag(alarm, 0, 0);
        int id = tm.getTagIDByTagName("WS.ALM");
        // A value of 85 passes the > 80 test, so an alarm record opens.
        assertTrue(text(call("HDDataWriterWs", "saveSnapshot", "" + tm.getTagIDByTagName("WS.SRC"), record(1700000000, "85"))).startsWith("saveSnapshot succ"));
        Element snapshot = call("HDAlarmManagerWs", "queryAlarmSnapshot", "" + id, "-1");
        // The fourth test yields type HIGH and priority FORTH; the start second is the save time.
        assertEquals(of("HIGH", "FORTH", "85.0", "1700000000"), of(child(snapshot, "alarmType"), child(snapshot, "priority"),
                child(snapshot, "srcValue"), child(snapshot, "startTimeSec")));
        // Time fragment that must match the alarm's start time. One second later, acknowledging
        // finds no record and fails.
        String time = "<nSec>1700000000</nSec><nMsec>0</nMsec>";
        assertEquals("acknowledgeAlarm succ! ", text(call("HDAlarmManagerWs", "acknowledgeAlarm", "" + id, time)));
        assertEquals("commentAlarm succ! ", text(call("HDAlarmManagerWs", "commentAlarm", "" + id, time, "checked")));
        assertEquals("acknowledgeAlarm fail! ", text(call("HDAlarmManagerWs", "acknowledgeAlarm", "" + id, "<nSec>1700000001</nSec><nMsec>0</nMsec>")));
        String all = "[" + id + "]";
        // 1700000000 s falls in November 2023, inside this range, so the record comes back with
        // the comment and acker set above.
        String byTime = text(call("HDAlarmManagerWs", "queryAllAlarmRecordsByTime", all, "2023-01-01 00:00:00", "2024-01-01 00:00:00"));
        assertTrue(byTime, byTime.startsWith("{\"" + id + "\":[{") && byTime.contains("\"comment\":\"checked\",\"acker\":\"admin\""));
        // Query window from 1700000000 to 1700000000, with every bit set in the type, priority,
        // restore and comment masks.
        String query = "<nStartSec>1700000000</nStartSec><nStartMsec>0</nStartMsec><nEndSec>1700000000</nEndSec><nEndMsec>0</nEndMsec>"
                + "<nAckMask>2</nAckMask><nTypeMask>-1</nTypeMask><nPriorMask>-1</nPriorMask><nRestoreMask>-1</nRestoreMask>"
                + "<nCommentMask>-1</nCommentMask>";
        assertTrue(text(call("HDAlarmManagerWs", "queryAlarmRecords", all, query, "-1")).contains("\"srcValue\":\"85.0\""));
        // Ack mask 2 selects acknowledged records and 1 unacknowledged ones. The only record is
        // acknowledged, so mask 1 yields the empty map {}.
        assertEquals("{}", text(call("HDAlarmManagerWs", "queryAlarmRecords", all, query.replace(">2</nAck", ">1</nAck"), "-1")));
        assertTrue(text(call("HDAlarmManagerWs", "queryAlarmSnapshots", all, "-1")).startsWith("{\"" + id + "\":{"));
        // Group 0 includes this alarm, whose group was never set.
        assertTrue(text(call("HDAlarmManagerWs", "queryAlarmGroupRecords", "0", query, "-1")).startsWith("{\"" + id + "\":[{"));
    }

    /**
     * Formats and parses in the JVM default time zone, which is why at and sec are in local time.
     */
    private static final java.text.SimpleDateFormat DF = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /** A time as the services take it, t seconds after 2024-01-01 00:00:00 local time. */
    static String at(int t) throws Exception {
        // Parses the base date on each call and adds t seconds; the 1000L keeps the product in
        // long arithmetic. For example, at(15) gives 2024-01-01 00:00:15.
        return DF.format(new java.util.Date(DF.parse("2024-01-01 00:00:00").getTime() + t * 1000L));
    }

    static long sec(int t) throws Exception {
        // Epoch seconds of the same instant, round-tripped through the one formatter so both agree
        // on the time zone.
        return DF.parse(at(t)).getTime() / 1000;
    }

    static String json(int t, String value) throws Exception {
        return "{\"second\":" + sec(t) + ",\"microSecond\":0,\"quality\":192,\"valueStr\":\"" + value + "\"}";
    }

    /** A FLOAT64 tag with the values 10, 20, 30 at 0, 10 and 20 s, saved through the writer service. */
    static int tagWithRecords(String name) throws Exception {
        com.renrirex.client.HDTagManagerWs tm = new HDTagManagerWs_Service().getHDTagManagerWsPort();
        tm.addBasicTag(basicTag(name), 0, 0);
        int id = tm.getTagIDByTagName(name);
        for (int t = 0; t <= 20; t += 10) {
            // sec returns a long, and the cast to int holds because 2024 epoch seconds (about
            // 1.7e9) are below 2^31-1.
            call("HDDataWriterWs", "saveSnapshot", "" + id, record((int) sec(t), "" + (t + 10)));
        }
        return id;
    }

    @Test
    public void dataWriter() throws Exception {
        int id = tagWithRecords("WS.W1");
        int id2 = tagWithRecords("WS.W2");
        // Error holder passed to the batch operations.
        String err = "<Value>0</Value>";
        assertTrue(text(call("HDDataWriterWs", "saveSnapshotByName", "WS.W1", record((int) sec(30), "40"))).startsWith("saveSnapshotByName succ"));
        // W1's record at 40 s gets code 0. W2's record at 5 s is earlier than its latest one at 20
        // s and is refused with 111160.
        assertEquals("[0,111160]", text(call("HDDataWriterWs", "saveSnapshots", "[" + id + "," + id2 + "]",
                "[" + json(40, "50") + "," + json(5, "1") + "]", err)));
        // The disorder save accepts a record at 5 s, between existing ones.
        assertTrue(text(call("HDDataWriterWs", "saveDisorderSnapshots", "" + id, "[" + json(5, "15") + "]")).startsWith("saveDisorderSnapshots succ"));
        assertEquals("[0]", text(call("HDDataWriterWs", "saveTagsDisorderSnapshots", "[" + id2 + "]", "[" + json(5, "15") + "]", err)));
        // Replaces the value at 5 s with 16.
        assertTrue(text(call("HDDataWriterWs", "modifyRawRecord", "" + id, record((int) sec(5), "16"))).startsWith("modifyRawRecord succ"));
        // A plain snapshot at 1 s is behind the latest at 40 s and fails.
        assertEquals("saveSnapshot fail: " + id, text(call("HDDataWriterWs", "saveSnapshot", "" + id, record((int) sec(1), "0"))));
        // W1 holds 0, 5, 10, 20, 30 and 40 s, which is 6 records. W2 holds 0, 5, 10 and 20 s,
        // which is 4, because its refused record was replaced by the disorder save.
        assertEquals("6", text(call("HDDataProviderWs", "getRawRecordsCount", "" + id, at(0), at(40))));
        assertEquals("4", text(call("HDDataProviderWs", "getRawRecordsCount", "" + id2, at(0), at(40))));
        assertTrue(text(call("HDDataProviderWs", "queryTagHisRawRecords", "" + id, at(5), at(5))).contains("\"valueStr\":\"16.0\""));
        // A date without a time part does not fit the expected format, and the service faults.
        assertThrows(IOException.class, () -> call("HDDataProviderWs", "getRawRecordsCount", "" + id, "2024-01-01", at(40)));
    }

    @Test
    public void dataProvider() throws Exception {
        int id = tagWithRecords("WS.P1");
        String err = "<Value>0</Value>";
        // Both ends are included, so records at 0, 10 and 20 s count 3.
        assertEquals("3", text(call("HDDataProviderWs", "getRawRecordsCount", "" + id, at(0), at(20))));
        assertEquals("30.0", child(call("HDDataProviderWs", "querySnapshotByTagID", "" + id), "valueStr"));
        assertTrue(text(call("HDDataProviderWs", "querySnapshotsByIDs", "[" + id + "]", err)).contains("\"valueStr\":\"30.0\""));
        // Raw records come newest first.
        assertEquals(of("30.0", "20.0", "10.0"), values(call("HDDataProviderWs", "queryTagHisRawRecords", "" + id, at(0), at(20))));
        // With false, two records starting at 10 s come back oldest first: 20, then 30.
        assertEquals(of("20.0", "30.0"), values(call("HDDataProviderWs", "queryTagRawRecordsByCount", "" + id, at(10), "false", "2")));
        // Points every 5000 ms from 0 to 20 s, newest first. The value at 15 s is 25, midway
        // between 20 and 30.
        assertEquals(of("30.0", "25.0", "20.0", "15.0", "10.0"),
                values(call("HDDataProviderWs", "queryTagHisInterRecords", "" + id, at(0), at(20), "5000", err)));
        // FORWARD holds the previous sample, so 15 s gives 20 and 5 s gives 10.
        assertEquals(of("30.0", "20.0", "20.0", "10.0", "10.0"),
                values(call("HDDataProviderWs", "queryTagHisInterRecordsByMode", "" + id, at(0), at(20), "5000", "FORWARD", err)));
        // Same five LINEAR points, but oldest first.
        assertEquals(of("10.0", "15.0", "20.0", "25.0", "30.0"), values(call("HDDataProviderWs",
                "queryTagHisInterRecordsByModeAscending", "" + id, at(0), at(20), "5000", "LINEAR", err)));
        // Wanted times are given as records with an empty value; 15 s interpolates to 25.
        assertEquals(of("25.0"), values(call("HDDataProviderWs", "queryTagHisInterRecordsByMode2", "" + id, "LINEAR", "1",
                "[" + json(15, "") + "]", err)));
        assertEquals(of("25.0"), values(call("HDDataProviderWs", "queryTagsHisInterRecordByMode", "[" + id + "]", at(15), "LINEAR", err)));
    }

    /** The valueStr of each record in a JSON answer, in order. */
    static java.util.List<Object> values(Element ret) {
        java.util.List<Object> out = new java.util.ArrayList<>();
        // [^"]* stops at the first quote, so each match is one whole value, taken in document
        // order.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"valueStr\":\"([^\"]*)\"").matcher(text(ret));
        while (m.find()) {
            out.add(m.group(1));
        }
        return out;
    }

    @Test
    public void dataAnalysis() throws Exception {
        int id = tagWithRecords("WS.S1");
        // The maximum of the raw samples 10, 20 and 30 is 30.
        assertEquals("30.0", text(call("HDDataAnalysisWs", "getTagStats", "" + id, "HD_STATS_TYPE_MAX", at(0), at(20),
                "HD_STATS_SAMPLE_TYPE_RAW", "0", "0", "0", "0", "", "0")));
        // Linear samples every 5 s are 10, 15, 20, 25 and 30, whose mean is 20.
        assertEquals("20.0", text(call("HDDataAnalysisWs", "getTagStats", "" + id, "HD_STATS_TYPE_ARITH_MEAN", at(0), at(20),
                "HD_STATS_SAMPLE_TYPE_LINER_INTERP", "5000", "0", "0", "0", "", "0")));
        assertThrows(IOException.class, () -> call("HDDataAnalysisWs", "getTagStats", "" + id, "HD_STATS_TYPE_MAX", "2024-01-01",
                at(20), "HD_STATS_SAMPLE_TYPE_RAW", "0", "0", "0", "0", "", "0"));
    }

    /**
     * Fixed-size list, so several fields can be compared in one assertEquals.
     */
    private static java.util.List<Object> of(Object... values) {
        return java.util.Arrays.asList(values);
    }
}
