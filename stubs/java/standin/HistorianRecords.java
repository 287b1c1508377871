package standin;

import com.renrirex.hdjni.DoubleWrapper;
import com.renrirex.hdjni.HDJniRecord;
import com.renrirex.hdjni.HDJniTime;
import com.renrirex.hdjni.IntWrapper;
import com.renrirex.hdjni.LongWrapper;
import com.renrirex.hdjni.TagInfoWithField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.DoublePredicate;

/**
 * Stand-in (not part of the product) for the historian's record store behind hdDataSDK:
 * snapshots, raw history, interpolation, statistics and subscriptions, kept per tag in
 * Historian.Tag. Several natives are served in the form their callers use, not the one their
 * declared parameter names suggest; each such method says how.
 *
 * Rules: a record keeps its value in the field of its nTagType; raw history is keyed by time (a
 * second record at the same time replaces the first). Raw range queries give records newest
 * first. Interpolation fills each slot at its own time: FORWARD takes the latest record at or
 * before it, LINEAR the straight line between that record and the next one (numeric types
 * INT8..FLOAT64, integers rounded; other types and times after the last record as FORWARD);
 * a slot before the first record gets 111162. Quality 0xC0 (192) is good.
 *
 * Error codes of its own: 111161 no raw record at that time, 111162 no record at or before
 * the time, 111163 no samples to compute the statistic over, 111164 request not served
 * (unknown interpolation mode, statistic or sample type, sample period <= 0, a filter
 * expression, or a statistic of a non-numeric tag).
 */
public class HistorianRecords {

    static final int NO_RECORD_AT_TIME = 111161;
    static final int NO_VALUE_BEFORE = 111162;
    static final int NO_SAMPLES = 111163;
    static final int NOT_SERVED = 111164;
    static final int SAVE_PARTIAL = 119609;
    static final int QUERY_PARTIAL = 119610;
    static final int INTERP_PARTIAL = 119611;
    static final int GOOD = 0xC0;
    static final int FORWARD = 1;
    static final int LINEAR = 2;

    private static final Set<Integer> callbackTags = new HashSet<>();
    private static final Map<Integer, Set<Integer>> restTags = new HashMap<>();
    /** Snapshots of subscribed tags saved since the last read: {tag id, record}. */
    private static final List<Object[]> pending = new ArrayList<>();
    private static final Map<Long, List<Object[]>> snHandles = new HashMap<>();
    private static long nextSnHandle = 1;

    /** Called by Historian.save after a snapshot of the tag was saved. */
    static synchronized void snapshotSaved(Historian.Tag tag, HDJniRecord record) {
        if (callbackTags.contains(tag.id) || restTags.containsKey(tag.id)) {
            pending.add(new Object[] {tag.id, Historian.copyFields(record, new HDJniRecord())});
        }
    }

    private static long millis(HDJniTime time) {
        return time.nSec * 1000L + time.nMsec;
    }

    private static HDJniRecord at(long millis) {
        HDJniRecord r = new HDJniRecord();
        r.nSec = (int) (millis / 1000);
        r.nMsec = (short) (millis % 1000);
        return r;
    }

    /** The record's value as a number, NaN for STRING, BLOB and unknown types. */
    static double value(HDJniRecord r) {
        switch (r.nTagType) {
            case 1: return r.nInt8;
            case 2: return r.nInt16;
            case 3: return r.nInt32;
            case 4: return r.fFloat32;
            case 5: return r.fFloat64;
            case 6: return r.nDigital;
            default: return Double.NaN;
        }
    }

    private static void setValue(HDJniRecord r, double v) {
        switch (r.nTagType) {
            case 1: r.nInt8 = (byte) Math.round(v); break;
            case 2: r.nInt16 = (short) Math.round(v); break;
            case 3: r.nInt32 = (int) Math.round(v); break;
            case 4: r.fFloat32 = (float) v; break;
            default: r.fFloat64 = v; break;
        }
    }

    /** Copies found into the caller's slots (new objects for null ones), at most max; gives the number. */
    private static int fill(List<HDJniRecord> found, int max, HDJniRecord[] records) {
        int n = Math.min(found.size(), Math.min(max, records.length));
        for (int i = 0; i < n; i++) {
            records[i] = Historian.copyFields(found.get(i), records[i] == null ? new HDJniRecord() : records[i]);
        }
        return n;
    }

    private static List<HDJniRecord> between(Historian.Tag t, HDJniTime begin, HDJniTime end) {
        long from = millis(begin);
        long to = millis(end);
        return from > to ? new ArrayList<>() : new ArrayList<>(t.history.subMap(from, true, to, true).values());
    }

    // ---------------------------------------------------------------- writing

    public static int saveSnapshots(int[] tagID, int count, HDJniRecord[] records, int[] tagErrCode) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        int ret = Historian.OK;
        for (int i = 0; i < count; i++) {
            tagErrCode[i] = Historian.saveSnapShot(tagID[i], (byte) 0, records[i]);
            ret = tagErrCode[i] == Historian.OK ? ret : SAVE_PARTIAL;
        }
        return ret;
    }

    public static int saveSnapshotsNowait(int[] tagID, int count, HDJniRecord[] records, int[] tagErrCode) {
        return saveSnapshots(tagID, count, records, tagErrCode);
    }

    /** A record not older than the snapshot is saved as the snapshot; an older one goes into the history only. */
    private static void saveDisorder(Historian.Tag t, HDJniRecord r) {
        if (t.snapshot == null || Historian.millis(r) >= Historian.millis(t.snapshot)) {
            Historian.save(t, r);
        } else {
            t.history.put(Historian.millis(r), Historian.copyFields(r, new HDJniRecord()));
        }
    }

    public static int saveDisorderSnapshots(int tagID, int count, HDJniRecord[] records) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        Historian.Tag t = Historian.tag(tagID);
        if (t == null) {
            return Historian.TAG_ID_UNKNOWN;
        }
        for (int i = 0; i < count; i++) {
            saveDisorder(t, records[i]);
        }
        return Historian.OK;
    }

    public static int saveTagsDisorderSnapshots(int tagCount, int[] tagIDArray, HDJniRecord[] recordsArray, int[] tagErrCode) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        int ret = Historian.OK;
        for (int i = 0; i < tagCount; i++) {
            Historian.Tag t = Historian.tag(tagIDArray[i]);
            if (t == null) {
                tagErrCode[i] = Historian.TAG_ID_UNKNOWN;
                ret = SAVE_PARTIAL;
            } else {
                saveDisorder(t, recordsArray[i]);
                tagErrCode[i] = Historian.OK;
            }
        }
        return ret;
    }

    /** Replaces the raw record at the record's time (and the snapshot, when it is that one). */
    public static int modifyRecord(int lPointId, byte bQuality, HDJniRecord pRecord) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        Historian.Tag t = Historian.tag(lPointId);
        if (t == null) {
            return Historian.TAG_ID_UNKNOWN;
        }
        long time = Historian.millis(pRecord);
        if (!t.history.containsKey(time)) {
            return NO_RECORD_AT_TIME;
        }
        HDJniRecord copy = Historian.copyFields(pRecord, new HDJniRecord());
        t.history.put(time, copy);
        if (t.snapshot != null && Historian.millis(t.snapshot) == time) {
            t.snapshot = copy;
        }
        return Historian.OK;
    }

    // ---------------------------------------------------------------- snapshots and raw history

    /** Fills every slot; a failed one gets its code and the tag's type (-1 for an unknown tag). */
    public static int querySnapShots(int[] tagID, int count, HDJniRecord[] records, int[] tagErrCode) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        int ret = Historian.OK;
        for (int i = 0; i < count; i++) {
            records[i] = records[i] == null ? new HDJniRecord() : records[i];
            tagErrCode[i] = Historian.querySnapShot(tagID[i], (byte) 0, records[i]);
            if (tagErrCode[i] != Historian.OK) {
                Historian.Tag t = Historian.tag(tagID[i]);
                records[i].nTagType = t == null ? (byte) -1 : t.tagType;
                ret = QUERY_PARTIAL;
            }
        }
        return ret;
    }

    public static int queryRawRecordsCount(int tagID, HDJniTime beginTime, HDJniTime endTime, IntWrapper count) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        Historian.Tag t = Historian.tag(tagID);
        if (t == null) {
            return Historian.TAG_ID_UNKNOWN;
        }
        count.Value = between(t, beginTime, endTime).size();
        return Historian.OK;
    }

    /** Records from beginTime to endTime (both included), newest first, at most count. */
    public static int queryRawRecords(int tagID, byte quality, HDJniTime beginTime, HDJniTime endTime, int count, HDJniRecord[] records) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        Historian.Tag t = Historian.tag(tagID);
        if (t == null) {
            return Historian.TAG_ID_UNKNOWN;
        }
        List<HDJniRecord> found = between(t, beginTime, endTime);
        Collections.reverse(found);
        fill(found, count, records);
        return Historian.OK;
    }

    /**
     * Called with the backward flag in skipCount: 1 gives the records at or before beginTime,
     * newest first; 0 those at or after it, oldest first. Gives the number filled, -1 on failure.
     */
    public static int querySpecifyNumRawRecords(int tagID, byte direction, HDJniTime beginTime, int skipCount, int maxCount, HDJniRecord[] records) {
        Historian.Tag t = Historian.connected ? Historian.tag(tagID) : null;
        if (t == null) {
            return -1;
        }
        long from = millis(beginTime);
        Collection<HDJniRecord> found = skipCount == 1 ? t.history.headMap(from, true).descendingMap().values()
                : t.history.tailMap(from, true).values();
        return fill(new ArrayList<>(found), maxCount, records);
    }

    // ---------------------------------------------------------------- interpolation

    /** Fills the slot with the tag's value at the slot's own time by mode; gives 0 or the slot's code. */
    static int interpolate(Historian.Tag t, int mode, HDJniRecord slot) {
        long time = Historian.millis(slot);
        Map.Entry<Long, HDJniRecord> prev = t.history.floorEntry(time);
        if (prev == null) {
            slot.nTagType = t.tagType;
            return NO_VALUE_BEFORE;
        }
        int sec = slot.nSec;
        short msec = slot.nMsec;
        Historian.copyFields(prev.getValue(), slot);
        slot.nSec = sec;
        slot.nMsec = msec;
        Map.Entry<Long, HDJniRecord> next = t.history.higherEntry(time);
        if (mode == LINEAR && next != null && slot.nTagType >= 1 && slot.nTagType <= 5) {
            double v = value(prev.getValue());
            setValue(slot, v + (value(next.getValue()) - v) * (time - prev.getKey()) / (next.getKey() - prev.getKey()));
        }
        return Historian.OK;
    }

    /** Interpolates LINEAR; called with the number of slots in interval. */
    public static int queryInterpRecords(int tagID, byte quality, int interval, HDJniRecord[] records, int[] tagErrCode) {
        return queryInterpRecordsByMode(tagID, quality, interval, records, tagErrCode, LINEAR);
    }

    /** Called with the number of slots in interval and the mode (1 FORWARD, 2 LINEAR) in Reserved. */
    public static int queryInterpRecordsByMode(int tagID, byte quality, int interval, HDJniRecord[] records, int[] tagErrCode, int Reserved) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        Historian.Tag t = Historian.tag(tagID);
        if (t == null) {
            return Historian.TAG_ID_UNKNOWN;
        }
        if (Reserved != FORWARD && Reserved != LINEAR) {
            return NOT_SERVED;
        }
        int ret = Historian.OK;
        for (int i = 0; i < interval; i++) {
            tagErrCode[i] = interpolate(t, Reserved, records[i]);
            ret = tagErrCode[i] == Historian.OK ? ret : INTERP_PARTIAL;
        }
        return ret;
    }

    /** Called as (mode, tag IDs, number of tags, one slot per tag, codes). */
    public static int queryTagsInterpRecordsByMode(int tagCount, int[] tagIDArray, int interval, HDJniRecord[] records, int[] tagErrCode) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        if (tagCount != FORWARD && tagCount != LINEAR) {
            return NOT_SERVED;
        }
        int ret = Historian.OK;
        for (int i = 0; i < interval; i++) {
            Historian.Tag t = Historian.tag(tagIDArray[i]);
            tagErrCode[i] = t == null ? Historian.TAG_ID_UNKNOWN : interpolate(t, tagCount, records[i]);
            ret = tagErrCode[i] == Historian.OK ? ret : INTERP_PARTIAL;
        }
        return ret;
    }

    // ---------------------------------------------------------------- statistics

    /**
     * Called as (tag, statistic, start, end, sample type, sample period ms, sample offset ms,
     * extParam1, extParam2, filter expression, filter fail mode, use bad values 1/0, result).
     * Samples: RAW the records from start to end; LINER_INTERP and PREV_INTERP the LINEAR and
     * FORWARD values at start + offset + k * period up to end (slots before the first record
     * left out). Without bad values only quality 192 samples count. Each sample's value holds
     * until the next sample (time statistics in seconds); PCT_GOOD counts over all samples.
     */
    public static int getTagStats(int nTagID, int nStatFun, HDJniTime sTime, HDJniTime eTime, int nIntervalType,
            int nIntervalUnit, int nIntervalCount, double quality_percent, double edge_resolution, String retvaltimes,
            int ndrv_mode, int iTimesCount, DoubleWrapper ret) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        Historian.Tag t = Historian.tag(nTagID);
        if (t == null) {
            return Historian.TAG_ID_UNKNOWN;
        }
        if ((retvaltimes != null && !retvaltimes.isEmpty()) || nStatFun < 1 || nStatFun > 24) {
            return NOT_SERVED;
        }
        List<HDJniRecord> all = new ArrayList<>();
        if (nIntervalType == 1) {
            all = between(t, sTime, eTime);
        } else if ((nIntervalType == 2 || nIntervalType == 3) && nIntervalUnit > 0) {
            for (long time = millis(sTime) + nIntervalCount; time <= millis(eTime); time += nIntervalUnit) {
                HDJniRecord slot = at(time);
                if (interpolate(t, nIntervalType == 2 ? LINEAR : FORWARD, slot) == Historian.OK) {
                    all.add(slot);
                }
            }
        } else {
            return NOT_SERVED;
        }
        List<HDJniRecord> s = new ArrayList<>();
        int good = 0;
        for (HDJniRecord r : all) {
            good += r.nQuality == GOOD ? 1 : 0;
            if (iTimesCount == 1 || r.nQuality == GOOD) {
                s.add(r);
            }
        }
        if (nStatFun == 5 && !all.isEmpty()) {
            ret.Value = 100.0 * good / all.size();
            return Historian.OK;
        }
        if (s.isEmpty()) {
            return NO_SAMPLES;
        }
        int n = s.size();
        double[] v = new double[n];
        double sum = 0;
        double max = -Double.MAX_VALUE;
        double min = Double.MAX_VALUE;
        for (int i = 0; i < n; i++) {
            v[i] = value(s.get(i));
            sum += v[i];
            max = Math.max(max, v[i]);
            min = Math.min(min, v[i]);
        }
        if (Double.isNaN(sum)) {
            return NOT_SERVED;
        }
        double e1 = quality_percent;
        double e2 = edge_resolution;
        DoublePredicate[] held = {x -> x > e1, x -> x >= e1, x -> x == e1, x -> x != e1, x -> x < e1, x -> x <= e1,
            x -> x >= e1 && x <= e2, x -> x < e1 || x > e2};
        double mean = sum / n;
        double[] r = new double[25];
        for (int i = 0; i < n; i++) {
            if (i > 0) {
                r[9] += v[i] != v[i - 1] ? 1 : 0;
                r[10] += v[i] > v[i - 1] ? 1 : 0;
                r[11] += v[i] < v[i - 1] ? 1 : 0;
            }
            r[13] += held[6].test(v[i]) ? 1 : 0;
            r[16] += (v[i] - mean) * (v[i] - mean);
            if (i < n - 1) {
                double dt = (Historian.millis(s.get(i + 1)) - Historian.millis(s.get(i))) / 1000.0;
                r[8] += v[i] * dt;
                for (int k = 0; k < held.length; k++) {
                    r[17 + k] += held[k].test(v[i]) ? dt : 0;
                }
            }
        }
        double span = (Historian.millis(s.get(n - 1)) - Historian.millis(s.get(0))) / 1000.0;
        r[1] = max;
        r[2] = min;
        r[3] = sum;
        r[4] = v[n - 1];
        r[6] = mean;
        r[7] = span > 0 ? r[8] / span : v[0];
        r[12] = v[n - 1] - v[0];
        r[14] = n - r[13];
        r[15] = max - min;
        r[16] = Math.sqrt(r[16] / n);
        ret.Value = r[nStatFun];
        return Historian.OK;
    }

    // ---------------------------------------------------------------- subscriptions

    private static boolean allKnown(int[] ids) {
        for (int id : ids) {
            if (Historian.tag(id) == null) {
                return false;
            }
        }
        return true;
    }

    public static synchronized int registerSnCallback(int iTagCount, int[] pTagList) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        int[] ids = Arrays.copyOf(pTagList, iTagCount);
        if (!allKnown(ids)) {
            return Historian.TAG_ID_UNKNOWN;
        }
        for (int id : ids) {
            callbackTags.add(id);
        }
        return Historian.OK;
    }

    public static synchronized int unregisterSnCallback(int iTagCount, int[] pTagList) {
        for (int i = 0; i < iTagCount; i++) {
            callbackTags.remove(pTagList[i]);
        }
        return Historian.OK;
    }

    /** Keeps the field IDs per tag; a tag with any field registered gets its whole snapshots. */
    public static synchronized int register_rest(int iTagCount, TagInfoWithField[] pTagFieldList) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        int[] ids = new int[iTagCount];
        for (int i = 0; i < iTagCount; i++) {
            ids[i] = pTagFieldList[i].m_nTagID;
        }
        if (!allKnown(ids)) {
            return Historian.TAG_ID_UNKNOWN;
        }
        for (int i = 0; i < iTagCount; i++) {
            restTags.computeIfAbsent(ids[i], k -> new HashSet<>()).add(pTagFieldList[i].m_nFieldID);
        }
        return Historian.OK;
    }

    public static synchronized int unregister_rest(int iTagCount, TagInfoWithField[] pTagFieldList) {
        for (int i = 0; i < iTagCount; i++) {
            Set<Integer> fields = restTags.get(pTagFieldList[i].m_nTagID);
            if (fields != null && fields.remove(pTagFieldList[i].m_nFieldID) && fields.isEmpty()) {
                restTags.remove(pTagFieldList[i].m_nTagID);
            }
        }
        return Historian.OK;
    }

    /** Takes the snapshots saved for subscribed tags since the last read into a new handle. */
    public static synchronized int getRegisterTagSnHandle(LongWrapper psHandle) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        psHandle.Value = nextSnHandle++;
        snHandles.put(psHandle.Value, new ArrayList<>(pending));
        pending.clear();
        return Historian.OK;
    }

    public static synchronized int getRegisterTagSnNum(long psHandle) {
        List<Object[]> taken = snHandles.get(psHandle);
        return taken == null ? 0 : taken.size();
    }

    public static synchronized void getRegisterTagSn(long psHandle, int[] pTagIDArray, HDJniRecord[] pTagRecordArray) {
        List<Object[]> taken = snHandles.getOrDefault(psHandle, new ArrayList<>());
        for (int i = 0; i < taken.size() && i < pTagIDArray.length && i < pTagRecordArray.length; i++) {
            pTagIDArray[i] = (Integer) taken.get(i)[0];
            HDJniRecord slot = pTagRecordArray[i] == null ? new HDJniRecord() : pTagRecordArray[i];
            pTagRecordArray[i] = Historian.copyFields(taken.get(i)[1], slot);
        }
    }

    public static synchronized void freeRegisterTagSnHandle(long psHandle) {
        snHandles.remove(psHandle);
    }
}
