package com.renrirex.jallalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.renrirex.jallalin.TestSupport.seed;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renrirex.hdjni.AlarmGroup;
import com.renrirex.hdjni.HDJniTime;
import com.renrirex.hdjni.HdAlarmQuery;
import com.renrirex.jallalin.common.HDAlarmPriority;
import com.renrirex.jallalin.common.HDAlarmType;
import com.renrirex.jallalin.common.HDTagClass;
import com.renrirex.jallalin.common.HDTagDataType;
import com.renrirex.jallalin.domain.alarm.HDAlarmRecord;
import com.renrirex.jallalin.domain.alarm.HDAlarmTag;
import com.renrirex.jallalin.domain.data.HDBasicTag;
import com.renrirex.jallalin.domain.data.HDDataConnection;
import com.renrirex.jallalin.domain.data.HDRecord;
import com.renrirex.jallalin.exception.JallaLinException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.function.ThrowingRunnable;
import org.junit.Test;

public class HDAlarmManagerTest {

    /**
     * Shared by every test; created once in connect, after the seed.
     */
    private static HDDataConnection conn;
    private static HDTagManager tm;
    private static HDAlarmManager am;

    @BeforeClass
    public static void connect() throws Exception {
        // Group 1 has children 2 and 3, and group 4 sits under 2, as the group tests confirm.
        seed("user|admin|admin|Administrator", "alarmgroup|1|0|Plant|The plant",
                "alarmgroup|2|1|Boilers|Boiler house", "alarmgroup|3|1|Pumps|Pump station", "alarmgroup|4|2|B1|Boiler 1");
        conn = HDConnectionFactory.getHDDataConnection(HDServerFactory.getHDDataServer("127.0.0.1", 5450), "admin", "admin");
        tm = conn.getTagManager();
        am = conn.getAlarmManager();
    }

    private static int source(String name) throws JallaLinException {
        HDBasicTag tag = new HDBasicTag();
        tag.setName(name);
        tag.setTagClass(HDTagClass.BASIC);
        tag.setTagDataType(HDTagDataType.FLOAT64);
        tm.addBasicTag(tag, 0, 0);
        // Looks the id up by name, since the add call's result is not used.
        return tm.getTagIDByTagName(name);
    }

    /**
     * tests needs at least four entries, which fill test1 to test4 in order; callers pass null for
     * unused slots.
     */
    private static HDAlarmTag alarmTag(String name, String source, int group, String... tests) {
        HDAlarmTag tag = new HDAlarmTag();
        tag.setName(name);
        tag.setM_sourceTagName(source);
        tag.setM_alarmGroupID(group);
        tag.setM_test1(tests[0]);
        tag.setM_test2(tests[1]);
        tag.setM_test3(tests[2]);
        tag.setM_test4(tests[3]);
        return tag;
    }

    /** Adds the alarm tag and returns its id. */
    private static int alarm(String name, String source, int group, String... tests) throws JallaLinException {
        tm.addAlarmTag(alarmTag(name, source, group, tests), 0, 0);
        return tm.getTagIDByTagName(name);
    }

    private static void save(int tagId, int sec, int msec, String value) throws JallaLinException {
        HDRecord r = new HDRecord();
        r.setSecond(sec);
        r.setMicroSecond((short) msec);
        r.setValueStr(value);
        conn.getDataWriter().saveSnapshot(tagId, r);
    }

    private static HDJniTime time(int sec, int msec) {
        HDJniTime t = new HDJniTime();
        t.nSec = sec;
        t.nMsec = (short) msec;
        return t;
    }

    private static HdAlarmQuery query(int ack, int type, int prior, int restore, int comment) {
        HdAlarmQuery q = new HdAlarmQuery();
        // nStartSec keeps its default and nEndSec is Integer.MAX_VALUE, so the window is as wide
        // as the fields allow. Casting to byte turns -1 into all bits set.
        q.nEndSec = Integer.MAX_VALUE;
        q.nAckMask = (byte) ack;
        q.nTypeMask = (byte) type;
        q.nPriorMask = (byte) prior;
        q.nRestoreMask = (byte) restore;
        q.nCommentMask = (byte) comment;
        return q;
    }

    /** Type, priority, start-end, restored and value of each record. */
    private static List<String> brief(List<HDAlarmRecord> records) {
        List<String> out = new ArrayList<>();
        // A null list counts as empty, so a tag missing from a result map yields an empty list.
        for (HDAlarmRecord r : records == null ? Collections.<HDAlarmRecord>emptyList() : records) {
            // The restored, acked and commented flags are printed run together, so 110 means
            // restored and acked but not commented. An end of 0 marks a record that is still open.
            out.add(r.getAlarmType() + " " + r.getPriority() + " " + r.getStartTimeSec() + "-" + r.getEndTimeSec() + " "
                    + r.getRestored() + r.getAcked() + r.getCommented() + " " + r.getSrcValue());
        }
        return out;
    }

    private static List<String> select(int tagId, HdAlarmQuery q) throws JallaLinException {
        // Queries just this tag and takes its entry from the result map.
        return brief(am.queryAlarmRecords(Collections.singletonList(tagId), q, -1L).get(tagId));
    }

    private static void fails(int code, ThrowingRunnable call) {
        assertEquals(code, TestSupport.code(call));
    }

    @Test
    public void alarmTagsAreAddedReadModifiedAndDeleted() throws Exception {
        int src = source("T.SRC");
        // Group 2, with only the third and fourth tests set.
        int id = alarm("T.ALM", "T.SRC", 2, null, null, "> 90", "> 80");
        HDAlarmTag got = tm.getAlarmTagByName("T.ALM");
        assertEquals(Arrays.asList(id, HDTagClass.ALARM, "T.SRC", 2, "> 90", "> 80"), Arrays.asList(got.getId(),
                got.getTagClass(), got.getM_sourceTagName(), got.getM_alarmGroupID(), got.getM_test3(), got.getM_test4()));
        // Renamed through modify; the id is unchanged, so reading by id still works.
        got.setName("T.ALM2");
        got.setM_test4(">= 70");
        tm.modifyAlarmTag(got, 0, 0);
        assertEquals(">= 70", tm.getAlarmTagById(id).getM_test4());
        // 75 meets the modified >= 70 test and opens a HIGH record.
        save(src, 100, 0, "75");
        assertEquals(HDAlarmType.HIGH, am.queryAlarmSnapshot(id, -1L).getAlarmType());
        tm.deleteAlarmTagByName("T.ALM2");
        // After deletion, the name lookup fails with 117905 and the id-based snapshot with 110757.
        fails(117905, () -> tm.getAlarmTagByName("T.ALM2"));
        fails(110757, () -> am.queryAlarmSnapshot(id, -1L));
        int second = alarm("T.ALM3", "T.SRC", 0, "> 90", null, null, null);
        tm.deleteAlarmTagById(second);
        fails(110757, () -> tm.getAlarmTagById(second));
    }

    @Test
    public void alarmTagFailureCodes() throws Exception {
        int src = source("F.SRC");
        // Unknown source name gives 117905. A name already used by a basic tag gives 117915. A
        // test without an operator gives 120101, and unknown group 99 gives 120102.
        fails(117905, () -> alarm("F.ALM", "NO.SUCH", 0, "> 1", null, null, null));
        fails(117915, () -> alarm("F.SRC", "F.SRC", 0, "> 1", null, null, null));
        fails(120101, () -> alarm("F.ALM", "F.SRC", 0, "above 1", null, null, null));
        fails(120102, () -> alarm("F.ALM", "F.SRC", 99, "> 1", null, null, null));
        try {
            // An empty source name fails through the message-only constructor, so no error code is
            // attached.
            tm.addAlarmTag(alarmTag("F.ALM", "", 0, "> 1", null, null, null), 0, 0);
            fail();
        } catch (JallaLinException e) {
            assertNull(e.getErrorCode());
        }
        // A basic tag's id is not an alarm id, so both reading and modifying give 110757.
        fails(110757, () -> tm.getAlarmTagById(src));
        HDAlarmTag unknown = alarmTag("F.ALM", "F.SRC", 0, "> 1", null, null, null);
        unknown.setId(src);
        fails(110757, () -> tm.modifyAlarmTag(unknown, 0, 0));
        int id = alarm("F.ALM", "F.SRC", 0, "> 1", null, null, null);
        HDAlarmTag bad = tm.getAlarmTagById(id);
        // The operand x is not a number and is refused like above 1.
        bad.setM_test2("> x");
        fails(120101, () -> tm.modifyAlarmTag(bad, 0, 0));
        bad.setM_test2(null);
        bad.setName("F.SRC");
        fails(117915, () -> tm.modifyAlarmTag(bad, 0, 0));
    }

    @Test
    public void recordsOpenWhileAConditionHoldsAndRestoreWhenNoneDoes() throws Exception {
        int src = source("R.SRC");
        // From the records below, test1 gives LOLO FIRST, test3 HIHI THIRD and test4 HIGH FORTH.
        int id = alarm("R.ALM", "R.SRC", 0, "< 10", "< 20", "> 90", "> 80");
        // At 1000 s, 50 opens nothing. 85 opens HIGH at 1001, and 87 keeps it open. 95 at 1003
        // closes HIGH and opens HIHI, and 50 at 1004 restores it. 5 at 1005 opens LOLO and stays
        // open, even though 5 also meets < 20.
        String[] values = {"50", "85", "87", "95", "50", "5"};
        for (int i = 0; i < values.length; i++) {
            save(src, 1000 + i, 0, values[i]);
        }
        // Date takes milliseconds: 1000000 is 1000 s.
        Map<Integer, List<HDAlarmRecord>> all = am.queryAllAlarmRecordsByTime(Collections.singletonList(id),
                new Date(1000000), new Date(1005000));
        assertEquals(Arrays.asList("HIGH FORTH 1001-1003 100 85.0", "HIHI THIRD 1003-1004 100 95.0",
                "LOLO FIRST 1005-0 000 5.0"), brief(all.get(id)));
        // From 1002 s to 1004.999 s only the HIHI record starting at 1003 is returned. HIGH, open
        // until 1003 but started at 1001, is left out, so records are selected by start time.
        assertEquals(Arrays.asList("HIHI THIRD 1003-1004 100 95.0"), brief(am.queryAllAlarmRecordsByTime(
                Collections.singletonList(id), new Date(1002000), new Date(1004999)).get(id)));
        // One non-alarm id in the list fails the whole call.
        fails(110757, () -> am.queryAllAlarmRecordsByTime(Arrays.asList(id, src), new Date(0), new Date(1)));
    }

    @Test
    public void queryMasksSelectByTypePriorityAckRestoreAndComment() throws Exception {
        int src = source("M.SRC");
        int id = alarm("M.ALM", "M.SRC", 0, null, null, "> 90", "> 80");
        // 85 at 2000 opens r0. 95 at 2001 closes r0 and opens r1, 50 at 2002 restores r1, and 85
        // at 2003 opens r2.
        String[] values = {"85", "95", "50", "85"};
        for (int i = 0; i < values.length; i++) {
            save(src, 2000 + i, 0, values[i]);
        }
        // The given time picks the record by its start: the acknowledgement at 2000 marks r0 and
        // the comment at 2001 marks r1.
        am.acknowledgeAlarm(id, time(2000, 0));
        am.commentAlarm(id, time(2001, 0), "seen");
        String r0 = "HIGH FORTH 2000-2001 110 85.0";
        String r1 = "HIHI THIRD 2001-2002 101 95.0";
        String r2 = "HIGH FORTH 2003-0 000 85.0";
        assertEquals(Arrays.asList(r0, r1, r2), select(id, query(-1, -1, -1, -1, -1)));
        // Type bit 2 selects HIHI and priority bit 3 selects FORTH. Restore 1 keeps open records
        // and 2 restored ones; ack 2 keeps acknowledged and 1 unacknowledged; comment 2 keeps
        // commented.
        assertEquals(Arrays.asList(r1), select(id, query(-1, 1 << 2, -1, -1, -1)));
        assertEquals(Arrays.asList(r0, r2), select(id, query(-1, -1, 1 << 3, -1, -1)));
        assertEquals(Arrays.asList(r2), select(id, query(-1, -1, -1, 1, -1)));
        assertEquals(Arrays.asList(r0, r1), select(id, query(-1, -1, -1, 2, -1)));
        assertEquals(Arrays.asList(r0), select(id, query(2, -1, -1, -1, -1)));
        assertEquals(Arrays.asList(r1, r2), select(id, query(1, -1, -1, -1, -1)));
        assertEquals(Arrays.asList(r1), select(id, query(-1, -1, -1, -1, 2)));
        // Ack mask 0 matches nothing, and the map then has no entry even for this tag.
        assertTrue(am.queryAlarmRecords(Collections.singletonList(id), query(0, -1, -1, -1, -1), -1L).isEmpty());
    }

    @Test
    public void acknowledgeAndCommentChangeTheRecordAtThatTime() throws Exception {
        int src = source("A.SRC");
        int id = alarm("A.ALM", "A.SRC", 0, null, null, null, "> 80");
        save(src, 3000, 250, "85.5");
        // before and after bracket the wall-clock time at which the acknowledgement and comment
        // are stamped.
        long before = System.currentTimeMillis();
        am.acknowledgeAlarm(id, time(3000, 250));
        am.commentAlarm(id, time(3000, 250), "checked");
        long after = System.currentTimeMillis();
        save(src, 3001, 500, "50");
        HDAlarmRecord r = am.queryAlarmSnapshot(id, -1L);
        // Start Date 3000250 ms is 3000 s plus 250 ms; the end at 3001.5 s comes from the
        // restoring save.
        assertEquals(Arrays.asList(id, 3000, (short) 250, new Date(3000250), 3001, (short) 500, new Date(3001500),
                (byte) 1, (byte) 1, (byte) 1, (byte) 1, HDAlarmPriority.FORTH, HDAlarmType.HIGH, "85.5", "> 80",
                "checked", "admin", "admin"), Arrays.asList(r.getAlarmTagID(), r.getStartTimeSec(),
                r.getStartTimeMSec(), r.getStartTime(), r.getEndTimeSec(), r.getEndTimeMSec(), r.getEndTime(),
                r.getAcked(), r.getAckType(), r.getRestored(), r.getCommented(), r.getPriority(), r.getAlarmType(),
                r.getSrcValue(), r.getTest(), r.getComment(), r.getAcker(), r.getCommentor()));
        long ack = r.getAckTime().getTime();
        long comment = r.getCommentTimeSec() * 1000L + r.getCommentTimeMSec();
        assertTrue(ack == r.getAckTimeSec() * 1000L + r.getAckTimeMSec() && ack >= before && ack <= after);
        assertTrue(comment >= ack && comment <= after);
        // Neither 3000.000 nor the end time 3001.500 is the record's start, so both calls give
        // 120103.
        fails(120103, () -> am.acknowledgeAlarm(id, time(3000, 0)));
        fails(120103, () -> am.commentAlarm(id, time(3001, 500), "x"));
        // The source tag is not an alarm tag.
        fails(110757, () -> am.acknowledgeAlarm(src, time(3000, 250)));
    }

    @Test
    public void alarmSnapshotsAreTheLatestRecordOfEachTag() throws Exception {
        int src = source("S.SRC");
        int id = alarm("S.ALM", "S.SRC", 0, null, null, "> 90", "> 80");
        // This alarm's only test, > 100, is never met.
        int quiet = alarm("S.QUIET", "S.SRC", 0, null, null, null, "> 100");
        save(src, 4000, 0, "85");
        save(src, 4001, 0, "95");
        // Tags without a record are silently left out of the map, unlike the failure in
        // queryAllAlarmRecordsByTime.
        Map<Integer, HDAlarmRecord> snaps = am.queryAlarmSnapshots(Arrays.asList(quiet, id, src), -1L);
        assertEquals(Collections.singleton(id), snaps.keySet());
        // 85, then 95: HIGH closed at 4001 and HIHI is the latest record, still open.
        assertEquals(Arrays.asList("HIHI THIRD 4001-0 000 95.0"), brief(Arrays.asList(snaps.get(id))));
        // Asked for alone, a tag with no record fails with 111154.
        fails(111154, () -> am.queryAlarmSnapshot(quiet, -1L));
    }

    @Test
    public void groupRecordsTakeTheGroupAndItsChildrenAndChildGroupsComeFromTheSeed() throws Exception {
        int src = source("G.SRC");
        int boiler = alarm("G.B1", "G.SRC", 4, null, null, null, "> 80");
        int pump = alarm("G.P", "G.SRC", 3, null, null, null, "> 80");
        save(src, 5000, 0, "85");
        HdAlarmQuery all = query(-1, -1, -1, -1, -1);
        // Group 2 covers its child 4, so only the boiler alarm appears; group 1 covers groups 2 to
        // 4, so both alarms appear.
        assertEquals(Arrays.asList(boiler), new ArrayList<>(am.queryAlarmGroupRecords(2, all, -1L).keySet()));
        assertEquals(Arrays.asList(boiler, pump), new ArrayList<>(am.queryAlarmGroupRecords(1, all, -1L).keySet()));
        assertEquals(Arrays.asList("HIGH FORTH 5000-0 000 85.0"), brief(am.queryAlarmGroupRecords(3, all, -1L).get(pump)));
        fails(120102, () -> am.queryAlarmGroupRecords(99, all, -1L));
        List<String> children = new ArrayList<>();
        // Only direct children are listed, so group 4, a grandchild of 1, is absent.
        for (AlarmGroup g : am.queryChildGroup(1)) {
            children.add(g.getM_GroupID() + " " + g.getM_ParentID() + " " + g.getM_GroupName() + " " + g.getM_GroupDesc());
        }
        assertEquals(Arrays.asList("2 1 Boilers Boiler house", "3 1 Pumps Pump station"), children);
        assertTrue(am.queryChildGroup(4).isEmpty());
        fails(120102, () -> am.queryChildGroup(99));
    }

    @Test
    public void callbackReturnsTheRecordsOpenedOrChangedSinceTheLastRead() throws Exception {
        int src = source("C.SRC");
        int id = alarm("C.ALM", "C.SRC", 0, null, null, null, "> 80");
        // Registered before the save, so the record that save opens is delivered.
        assertEquals(0, am.registerAmCallback());
        save(src, 6000, 0, "85");
        assertEquals(Arrays.asList("HIGH FORTH 6000-0 000 85.0"), brief(am.GetAlarmcallback()));
        // Each read drains the pending records; reading again right away gives null, not an empty
        // list.
        assertNull(am.GetAlarmcallback());
        // The acknowledgement and the restore change the first record, and the save at 6002 opens
        // a new one; the next read returns both, changed record first.
        am.acknowledgeAlarm(id, time(6000, 0));
        save(src, 6001, 0, "50");
        save(src, 6002, 0, "81");
        assertEquals(Arrays.asList("HIGH FORTH 6000-6001 110 85.0", "HIGH FORTH 6002-0 000 81.0"),
                brief(am.GetAlarmcallback()));
    }
}
