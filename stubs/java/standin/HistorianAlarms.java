package standin;

import com.renrirex.hdjni.AlarmGroup;
import com.renrirex.hdjni.HDJniAlarmRecord;
import com.renrirex.hdjni.HDJniAlarmTag;
import com.renrirex.hdjni.HDJniRecord;
import com.renrirex.hdjni.HDJniTime;
import com.renrirex.hdjni.HdAlarmQuery;
import com.renrirex.hdjni.IntWrapper;
import com.renrirex.hdjni.LongWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in (not part of the product) for the historian's alarm service behind hdDataSDK:
 * alarm tags, alarm records, alarm groups and alarm subscriptions.
 *
 * Alarm tags are tags of class 2 in the shared tag table (names unique across classes); each
 * watches a source tag, named by m_SourceTagName, which must exist when the alarm tag is added or
 * modified, and names its alarm group by m_nAlarmGroupID (0, the root, or a seeded group).
 *
 * Conditions: m_Test1..m_Test4 each hold nothing (null or blank) or an operator and a number:
 * {@code > 80}, {@code >= 80}, {@code < 10}, {@code <= 10}, {@code == 5} or {@code != 5}.
 * Whenever a snapshot of the source tag is saved, the first condition (lowest number) that holds
 * for its value decides; condition n gives alarm type n (1 LOLO, 2 LOW, 3 HIHI, 4 HIGH) and
 * priority n (1 FIRST .. 4 FORTH). A value that is no number satisfies no condition.
 * - No record open and condition n holds: a record opens at the snapshot's time (start time,
 *   value as text, the condition's text).
 * - The open record's condition still decides: nothing changes.
 * - Another condition decides, or none holds: the open record is restored (restored 1, end time
 *   the snapshot's time), and a new record opens if a condition holds.
 * acknowledgeAlarm and commentAlarm change the record of that alarm tag starting at the given
 * time: acked 1, ack type 1, ack time now, acker the logged-in user; commented 1, the comment,
 * comment time now, commentor the logged-in user. The alarm snapshot is the tag's latest record.
 *
 * Query masks (HdAlarmQuery, one byte each): a record passes when the bit of its state is set in
 * every mask, so all ones (-1) passes everything and 0 passes nothing. nTypeMask bit (type - 1);
 * nPriorMask bit (priority - 1); nAckMask bit 0 unacknowledged, bit 1 acknowledged; nRestoreMask
 * bit 0 open, bit 1 restored; nCommentMask bit 0 uncommented, bit 1 commented. The time range
 * selects records whose start time lies in it, both ends included. The count or property-mask
 * argument of the queries is accepted; every record property is always returned. Group queries
 * take the records of the alarm tags in the group and all groups below it.
 *
 * Alarm subscription: after registerAmCallback, every record opened or changed (restored,
 * acknowledged, commented) is queued once; getRegisterTagAmHandle takes the queue as it is then
 * and empties it.
 *
 * Error codes of its own: 120101 a condition is not of that syntax, 120102 alarm group unknown,
 * 120103 the alarm tag has no record starting at that time. Beside these: 110757 (alarm) tag id
 * unknown, 117905 source tag unknown, 117915 name taken, 111154 no alarm record yet, 115110
 * nobody logged in, 110351 not connected, 119626 end of an iterator.
 */
public class HistorianAlarms {

    static final int BAD_CONDITION = 120101;
    static final int GROUP_UNKNOWN = 120102;
    static final int NO_RECORD = 120103;
    static final byte ALARM_CLASS = 2;

    private static final Pattern CONDITION = Pattern.compile("\\s*(>=|<=|==|!=|>|<)\\s*([-+0-9.eE]+)\\s*");

    /** Records of each alarm tag, oldest first; the last one is open while not restored. */
    private static final Map<Integer, List<HDJniAlarmRecord>> records = new HashMap<>();
    private static boolean registered;
    private static final Set<HDJniAlarmRecord> changed = new LinkedHashSet<>();
    private static final Map<Long, List<HDJniAlarmRecord>> callbacks = new HashMap<>();
    private static long nextCallback = 1;

    // ---------------------------------------------------------------- evaluation

    /** Called by Historian.save after a snapshot of the tag was saved. */
    static void snapshotSaved(Historian.Tag tag, HDJniRecord record) {
        for (Historian.Tag t : Historian.tags.values()) {
            if (t.props instanceof HDJniAlarmTag && tag.name.equals(((HDJniAlarmTag) t.props).m_SourceTagName)) {
                evaluate(t, record);
            }
        }
    }

    private static void evaluate(Historian.Tag t, HDJniRecord record) {
        HDJniAlarmTag a = (HDJniAlarmTag) t.props;
        String[] tests = {a.m_Test1, a.m_Test2, a.m_Test3, a.m_Test4};
        double value = value(record);
        int n = 0;
        for (int i = 0; i < tests.length && n == 0 && !Double.isNaN(value); i++) {
            n = holds(tests[i], value) ? i + 1 : 0;
        }
        List<HDJniAlarmRecord> list = records.computeIfAbsent(t.id, k -> new ArrayList<>());
        HDJniAlarmRecord last = list.isEmpty() ? null : list.get(list.size() - 1);
        boolean open = last != null && last.nRestored == 0;
        if (open && last.nAlarmType == n) {
            return;
        }
        if (open) {
            last.nRestored = 1;
            last.endTimeSec = record.nSec;
            last.endTimeMSec = record.nMsec;
            changed(last);
        }
        if (n > 0) {
            HDJniAlarmRecord r = new HDJniAlarmRecord();
            r.nAlarmTagID = t.id;
            r.startTimeSec = record.nSec;
            r.startTimeMSec = record.nMsec;
            r.nAlarmType = (byte) n;
            r.nPriority = (byte) n;
            r.strTest = tests[n - 1].trim();
            r.strSrcValue = record.nTagType == 4 ? String.valueOf(record.fFloat32)
                    : record.nTagType == 5 ? String.valueOf(record.fFloat64)
                    : record.nTagType >= 1 && record.nTagType <= 6 ? String.valueOf((long) value) : record.strValue;
            list.add(r);
            changed(r);
        }
    }

    /** The record's value as a number (a STRING value parsed); NaN when it is none. */
    private static double value(HDJniRecord r) {
        double v = HistorianRecords.value(r);
        if (Double.isNaN(v) && r.strValue != null) {
            try {
                return Double.parseDouble(r.strValue.trim());
            } catch (RuntimeException e) {
                return Double.NaN;
            }
        }
        return v;
    }

    private static boolean valid(String test) {
        if (test == null || test.trim().isEmpty()) {
            return true;
        }
        Matcher m = CONDITION.matcher(test);
        if (!m.matches()) {
            return false;
        }
        try {
            Double.parseDouble(m.group(2));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static boolean holds(String test, double value) {
        if (test == null || test.trim().isEmpty()) {
            return false;
        }
        Matcher m = CONDITION.matcher(test);
        m.matches();
        double limit = Double.parseDouble(m.group(2));
        switch (m.group(1)) {
            case ">": return value > limit;
            case ">=": return value >= limit;
            case "<": return value < limit;
            case "<=": return value <= limit;
            case "==": return value == limit;
            default: return value != limit;
        }
    }

    private static void changed(HDJniAlarmRecord r) {
        if (registered) {
            changed.add(r);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static Historian.Tag alarmTag(int id) {
        Historian.Tag t = Historian.tag(id);
        return t != null && t.props instanceof HDJniAlarmTag ? t : null;
    }

    private static String[] group(int id) {
        for (String[] g : Historian.seed("alarmgroup")) {
            if (Integer.parseInt(g[0].trim()) == id) {
                return g;
            }
        }
        return null;
    }

    private static List<Integer> children(int parent) {
        List<Integer> ids = new ArrayList<>();
        for (String[] g : Historian.seed("alarmgroup")) {
            if (Integer.parseInt(g[1].trim()) == parent) {
                ids.add(Integer.parseInt(g[0].trim()));
            }
        }
        return ids;
    }

    private static void below(int id, Set<Integer> into) {
        if (into.add(id)) {
            for (int child : children(id)) {
                below(child, into);
            }
        }
    }

    /** The code for the properties of an alarm tag to add or modify. */
    private static int check(HDJniAlarmTag amtag) {
        if (Historian.tagByName(amtag.m_SourceTagName) == null) {
            return Historian.TAG_NAME_UNKNOWN;
        }
        if (amtag.m_nAlarmGroupID != 0 && group(amtag.m_nAlarmGroupID) == null) {
            return GROUP_UNKNOWN;
        }
        return valid(amtag.m_Test1) && valid(amtag.m_Test2) && valid(amtag.m_Test3) && valid(amtag.m_Test4)
                ? Historian.OK : BAD_CONDITION;
    }

    private static HDJniAlarmTag stored(HDJniAlarmTag amtag) {
        HDJniAlarmTag props = Historian.copyFields(amtag, new HDJniAlarmTag());
        props.m_tagClass = ALARM_CLASS;
        return props;
    }

    private static void select(int id, HdAlarmQuery q, List<HDJniAlarmRecord> into) {
        long from = q.nStartSec * 1000L + q.nStartMsec;
        long to = q.nEndSec * 1000L + q.nEndMsec;
        for (HDJniAlarmRecord r : records.getOrDefault(id, new ArrayList<>())) {
            long start = r.startTimeSec * 1000L + r.startTimeMSec;
            if (start >= from && start <= to && bit(q.nTypeMask, r.nAlarmType - 1) && bit(q.nPriorMask, r.nPriority - 1)
                    && bit(q.nAckMask, r.nAcked) && bit(q.nRestoreMask, r.nRestored) && bit(q.nCommentMask, r.nCommented)) {
                into.add(r);
            }
        }
    }

    private static boolean bit(byte mask, int n) {
        return (mask >> n & 1) != 0;
    }

    /** The code for a change of the alarm tag's record starting at that time. */
    private static int checkRecord(int id, HDJniTime time) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        if (Historian.loggedIn == null) {
            return Historian.NOT_LOGGED_IN;
        }
        if (alarmTag(id) == null) {
            return Historian.TAG_ID_UNKNOWN;
        }
        return recordAt(id, time) == null ? NO_RECORD : Historian.OK;
    }

    private static HDJniAlarmRecord recordAt(int id, HDJniTime time) {
        for (HDJniAlarmRecord r : records.getOrDefault(id, new ArrayList<>())) {
            if (r.startTimeSec == time.nSec && r.startTimeMSec == time.nMsec) {
                return r;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- alarm tags

    public static int addAlarmTag(HDJniAlarmTag amtag, long maxAlmCount, long maxAckCount) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        int code = check(amtag);
        return code != Historian.OK ? code
                : Historian.addTagProps(amtag.m_tagName, stored(amtag), ALARM_CLASS, amtag.m_tagType);
    }

    public static int modifyAlarmTag(HDJniAlarmTag amtag, long maxAlmCount, long maxAckCount) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        Historian.Tag t = alarmTag(amtag.m_tagID);
        if (t == null) {
            return Historian.TAG_ID_UNKNOWN;
        }
        if (amtag.m_tagName == null || amtag.m_tagName.isEmpty()) {
            return Historian.TAG_NAME_UNKNOWN;
        }
        Historian.Tag other = Historian.tagByName(amtag.m_tagName);
        if (other != null && other != t) {
            return Historian.TAG_EXISTS;
        }
        int code = check(amtag);
        if (code != Historian.OK) {
            return code;
        }
        t.name = amtag.m_tagName;
        t.tagType = amtag.m_tagType;
        t.props = stored(amtag);
        Historian.tagVersion++;
        return Historian.OK;
    }

    public static int queryAlarmTag(int lPointId, HDJniAlarmTag amtag) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        Historian.Tag t = alarmTag(lPointId);
        if (t == null) {
            return Historian.TAG_ID_UNKNOWN;
        }
        Historian.copyFields(t.props, amtag);
        return Historian.OK;
    }

    // ---------------------------------------------------------------- alarm records

    public static int acknowledgeAlarm(int lPointId, HDJniTime tStartTime) {
        int code = checkRecord(lPointId, tStartTime);
        if (code == Historian.OK) {
            HDJniAlarmRecord r = recordAt(lPointId, tStartTime);
            long now = System.currentTimeMillis();
            r.nAcked = 1;
            r.nAckType = 1;
            r.ackTimeSec = (int) (now / 1000);
            r.ackTimeMSec = (short) (now % 1000);
            r.strAcker = Historian.loggedIn.name;
            changed(r);
        }
        return code;
    }

    public static int commentAlarm(int lTagID, HDJniTime lAlarmTime, String strComment) {
        int code = checkRecord(lTagID, lAlarmTime);
        if (code == Historian.OK) {
            HDJniAlarmRecord r = recordAt(lTagID, lAlarmTime);
            long now = System.currentTimeMillis();
            r.nCommented = 1;
            r.strComment = strComment;
            r.commentTimeSec = (int) (now / 1000);
            r.commentTimeMSec = (short) (now % 1000);
            r.strCommentor = Historian.loggedIn.name;
            changed(r);
        }
        return code;
    }

    public static int queryAllAlarmRecordsHandle(int[] tagIDArray, int cnt, HdAlarmQuery amQuery, long MaxCount,
            LongWrapper pIterItr) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        List<HDJniAlarmRecord> found = new ArrayList<>();
        for (int i = 0; i < cnt; i++) {
            if (alarmTag(tagIDArray[i]) == null) {
                return Historian.TAG_ID_UNKNOWN;
            }
            select(tagIDArray[i], amQuery, found);
        }
        pIterItr.Value = Historian.newIterator(found);
        return Historian.OK;
    }

    public static int getAmTagRecordsItemStep(long pIterItr, HDJniAlarmRecord pAMRecord) {
        Object next = Historian.next(pIterItr);
        if (next == null) {
            return Historian.ITERATOR_END;
        }
        Historian.copyFields(next, pAMRecord);
        return Historian.OK;
    }

    public static int queryAlarmGroupRecordsEx(int nTagID, HdAlarmQuery pAmQuery, long lNum, LongWrapper pIterItr) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        if (nTagID != 0 && group(nTagID) == null) {
            return GROUP_UNKNOWN;
        }
        Set<Integer> groups = new LinkedHashSet<>();
        below(nTagID, groups);
        List<HDJniAlarmRecord> found = new ArrayList<>();
        for (Historian.Tag t : Historian.tags.values()) {
            if (t.props instanceof HDJniAlarmTag && groups.contains(((HDJniAlarmTag) t.props).m_nAlarmGroupID)) {
                select(t.id, pAmQuery, found);
            }
        }
        pIterItr.Value = Historian.newIterator(found);
        return Historian.OK;
    }

    public static int getAmGroupRecordsItemStep(long pIterItr, HDJniAlarmRecord pAMRecord) {
        return getAmTagRecordsItemStep(pIterItr, pAMRecord);
    }

    public static int queryAlarmSnapshot(int nTagID, long lNum, HDJniAlarmRecord pAMRecord) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        if (alarmTag(nTagID) == null) {
            return Historian.TAG_ID_UNKNOWN;
        }
        List<HDJniAlarmRecord> list = records.getOrDefault(nTagID, new ArrayList<>());
        if (list.isEmpty()) {
            return Historian.NO_SNAPSHOT;
        }
        Historian.copyFields(list.get(list.size() - 1), pAMRecord);
        return Historian.OK;
    }

    public static int queryAlarmSnapshots(int[] AmTagListPtr, int cnt, long lMaxCount, HDJniAlarmRecord[] ppAMRecord,
            int[] tagErrCode) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        for (int i = 0; i < cnt; i++) {
            if (ppAMRecord[i] == null) {
                ppAMRecord[i] = new HDJniAlarmRecord();
            }
            tagErrCode[i] = queryAlarmSnapshot(AmTagListPtr[i], lMaxCount, ppAMRecord[i]);
        }
        return Historian.OK;
    }

    // ---------------------------------------------------------------- alarm groups

    public static int queryAlarmChildGroupsEx(int nGroupID, LongWrapper pIterItr) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        if (nGroupID != 0 && group(nGroupID) == null) {
            return GROUP_UNKNOWN;
        }
        pIterItr.Value = Historian.newIterator(children(nGroupID));
        return Historian.OK;
    }

    public static int getIDItemStep(long iterItr, IntWrapper pID) {
        Object next = Historian.next(iterItr);
        if (next == null) {
            return Historian.ITERATOR_END;
        }
        pID.Value = (Integer) next;
        return Historian.OK;
    }

    public static int queryAmGroup(int groupID, AlarmGroup pGroup) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        String[] g = group(groupID);
        if (g == null) {
            return GROUP_UNKNOWN;
        }
        pGroup.setM_GroupID(groupID);
        pGroup.setM_ParentID(Integer.parseInt(g[1].trim()));
        pGroup.setM_GroupName(g[2]);
        pGroup.setM_GroupDesc(g.length > 3 ? g[3] : "");
        return Historian.OK;
    }

    // ---------------------------------------------------------------- alarm subscription

    public static int registerAmCallback() {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        registered = true;
        changed.clear();
        return Historian.OK;
    }

    public static int getRegisterTagAmHandle(LongWrapper psHandle) {
        List<HDJniAlarmRecord> copies = new ArrayList<>();
        for (HDJniAlarmRecord r : changed) {
            copies.add(Historian.copyFields(r, new HDJniAlarmRecord()));
        }
        changed.clear();
        psHandle.Value = nextCallback++;
        callbacks.put(psHandle.Value, copies);
        return Historian.OK;
    }

    public static int getRegisterTagAmNum(long psHandle) {
        return callbacks.getOrDefault(psHandle, new ArrayList<>()).size();
    }

    public static void getRegisterTagAm(long psHandle, HDJniAlarmRecord[] pTagRecordArray) {
        List<HDJniAlarmRecord> list = callbacks.getOrDefault(psHandle, new ArrayList<>());
        for (int i = 0; i < pTagRecordArray.length && i < list.size(); i++) {
            if (pTagRecordArray[i] == null) {
                pTagRecordArray[i] = new HDJniAlarmRecord();
            }
            Historian.copyFields(list.get(i), pTagRecordArray[i]);
        }
    }

    public static void freeRegisterTagAmHandle(long psHandle) {
        callbacks.remove(psHandle);
    }
}
