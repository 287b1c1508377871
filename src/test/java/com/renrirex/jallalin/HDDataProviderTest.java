/*
 * Exercises the data provider against tags that each test creates and fills through RecordFixture.
 * It covers snapshot reads with a code per tag, raw history counted and read in both directions,
 * filtered and ordered queries, interpolation before, between and after records, and
 * subscriptions. Times are seconds offset from T. The str and pairs helpers print them relative to
 * T as second=value, with !code in place of a value where a point failed.
 */
package com.renrirex.jallalin;

import static com.renrirex.jallalin.RecordFixture.*;
import static com.renrirex.jallalin.TestSupport.code;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renrirex.hdjni.HDErrcode;
import com.renrirex.hdjni.TagInfoWithField;
import com.renrirex.jallalin.common.HDInterpolationMode;
import com.renrirex.jallalin.common.HDTagDataType;
import com.renrirex.jallalin.domain.data.HDRecord;
import com.renrirex.jallalin.domain.data.HDRecordRest;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.junit.Test;

public class HDDataProviderTest {

    @Test
    public void snapshotQueriesGivePerTagCodes() throws Exception {
        int a = tag("p.snapA", HDTagDataType.INT32);
        int empty = tag("p.snapEmpty", HDTagDataType.STRING);
        save(a, 10, "42");
        HDDataProvider provider = conn().getDataProvider();
        HDRecordRest rest = provider.querySnapshotByTagID_rest(a);
        // The REST form carries absolute seconds, hence T + 10.
        assertEquals(a + ":" + (T + 10) + "=42", rest.getBelongTagID() + ":" + rest.getSecond() + "=" + rest.getValueStr());
        HDErrcode err = new HDErrcode();
        List<ImmutablePair<HDRecord, Integer>> got = provider.querySnapshotsByIDs(asList(a, empty, 9999), err);
        // The overall code is set because some tags failed. The per-tag codes follow the order of
        // the IDs asked for, with 0 for the tag that has a snapshot.
        assertEquals(119610, err.Value);
        assertEquals("10=42", str(asList(got.get(0).left)));
        assertEquals(asList(0, 111154, 110757), got.stream().map(p -> p.right).collect(Collectors.toList()));
        // The empty STRING tag still yields a record, and that record carries its data type.
        assertEquals(HDTagDataType.STRING, got.get(1).left.getDataType());
    }

    @Test
    public void rawHistoryCountsAndReadsInBothDirections() throws Exception {
        int id = tag("p.raw", HDTagDataType.INT32);
        save(id, 10, "10", 20, "30", 30, "20", 40, "40");
        HDDataProvider provider = conn().getDataProvider();
        // The records at 20, 30 and 40 s lie in 15..40, so the end bound is counted.
        assertEquals(3, provider.getRawRecordsCount(id, date(15), date(40)));
        // Records come newest first, cut to the limit of 2.
        assertEquals("40=40 30=20", str(provider.queryTagHisRawRecords(id, date(0), date(40), 2)));
        // Reading forward from 20 s includes the record at 20. Reading backward from 25 s finds
        // only 20 and 10, fewer than the 5 asked for.
        assertEquals("20=30 30=20", str(provider.queryTagRawRecordsByCount(id, date(20), false, 2)));
        assertEquals("20=30 10=10", str(provider.queryTagRawRecordsByCount(id, date(25), true, 5)));
        assertEquals(-1, code(() -> provider.queryTagRawRecordsByCount(9999, date(25), true, 5)));
    }

    @Test
    public void conditionsAndOrderings() throws Exception {
        int id = tag("p.cond", HDTagDataType.INT32);
        save(id, 10, "5", 20, "9", 30, "2", 40, "7");
        HDDataProvider provider = conn().getDataProvider();
        assertEquals("10=5 20=9 30=2 40=7", str(provider.queryTagHisRawRecordsByConditions("p.cond", ts(0), ts(50), null, "time asec")));
        assertEquals("40=7 30=2 20=9 10=5", str(provider.queryTagHisRawRecordsByConditions("p.cond", ts(0), ts(50), null, "time desc")));
        // v > 4 keeps 5, 9 and 7, which are sorted by value to 5, 7, 9. Spaces around the operator
        // are optional, as v<6 and v=9 show.
        assertEquals("10=5 40=7 20=9", str(provider.queryTagHisRawRecordsByConditions("p.cond", ts(0), ts(50), "v > 4", "value asec")));
        assertEquals("10=5 30=2", str(provider.queryTagHisRawRecordsByConditions("p.cond", ts(0), ts(50), "v<6", "value desc")));
        assertEquals("20=9", str(provider.queryTagHisRawRecordsByConditions("p.cond", ts(0), ts(50), "v=9", null)));
        assertEquals("30=2", str(asList(provider.queryTagTop1HisRawRecord("p.cond", ts(0), ts(50), "v<6", "value asec"))));
        assertEquals(9.0, provider.queryMaxValue("p.cond", ts(0), ts(50)), 0);
        // 16777217 is 2^24+1, which a float cannot hold exactly, so the equal and greater-than
        // filters must compare it without rounding. 2000000000 and -2000000000 differ by
        // 4000000000, beyond the int range, yet they must still sort in value order.
        save(tag("p.big", HDTagDataType.INT32), 10, "2000000000", 20, "-2000000000", 30, "16777217");
        assertEquals("20=-2000000000 10=2000000000", str(provider.queryTagHisRawRecordsByConditions("p.big", ts(0), ts(25), null, "value asec")));
        assertEquals("10=2000000000", str(provider.queryTagHisRawRecordsByConditions("p.big", ts(0), ts(50), "v>16777217", null)));
        assertEquals("30=16777217", str(provider.queryTagHisRawRecordsByConditions("p.big", ts(0), ts(50), "v=16777217", null)));
    }

    @Test
    public void twoTagsRawOrInterpolated() throws Exception {
        int one = tag("p.two1", HDTagDataType.INT32);
        int two = tag("p.two2", HDTagDataType.FLOAT64);
        save(one, 10, "10", 20, "30");
        save(two, 10, "1", 20, "2");
        HDDataProvider provider = conn().getDataProvider();
        Map<String, List<HDRecord>> raw = provider.queryTagsHisRawRecords("p.two1", "p.two2", ts(10), ts(20), 0);
        assertEquals("10=10 20=30|10=1.0 20=2.0", str(raw.get("p.two1")) + "|" + str(raw.get("p.two2")));
        // Period 0 gives each tag's raw records, keyed by tag name. Period 5000 gives a sample
        // every 5 s, linear between records. The INT32 midpoint 20 prints without a fraction, and
        // the FLOAT64 one prints as 1.5.
        Map<String, List<HDRecord>> lin = provider.queryTagsHisRawRecords("p.two1", "p.two2", ts(10), ts(20), 5000);
        assertEquals("10=10 15=20 20=30|10=1.0 15=1.5 20=2.0", str(lin.get("p.two1")) + "|" + str(lin.get("p.two2")));
    }

    @Test
    public void interpolationBeforeBetweenAndAfterRecords() throws Exception {
        int id = tag("p.interp", HDTagDataType.INT32);
        int other = tag("p.interp2", HDTagDataType.FLOAT32);
        save(id, 10, "10", 20, "30");
        save(other, 10, "1", 20, "2");
        HDDataProvider provider = conn().getDataProvider();
        HDErrcode err = new HDErrcode();
        // The default mode is linear and newest first. 15 s lies midway between 10 and 30. 25 s,
        // after the last record, keeps 30. 5 s, before the first record, carries a code for that
        // point.
        assertEquals("25=30 20=30 15=20 10=10 5!111162", pairs(provider.queryTagHisInterRecords(id, date(5), date(25), 5000, err)));
        assertEquals(119611, err.Value);
        // Forward mode holds the earlier record, so 15 s gives 10.
        assertEquals("25=30 20=30 15=10 10=10 5!111162", pairs(provider.queryTagHisInterRecordsByMode(id, date(5), date(25), 5000,
                HDInterpolationMode.FORWARD, err)));
        // The ascending form also returns the end time, 23 s, even though it is off the 5 s grid.
        assertEquals("5!111162 10=10 15=20 20=30 23=30", pairs(provider.queryTagHisInterRecordsByModeAscending(id, date(5), date(23),
                5000, HDInterpolationMode.LINEAR, err)));
        // Points are taken at the given records' times. 12.5 s gives 10+20·2.5/10 = 15, and 17 s
        // gives 24. The count 2 leaves out the third record, at 3 s, and the code stays 0.
        assertEquals("12.500=15 17=24", pairs(provider.queryTagHisInterRecordsByMode(id, HDInterpolationMode.LINEAR, 2,
                asList(ms(rec(12, "0", 0), 500), rec(17, "0", 0), rec(3, "0", 0)), err)));
        assertEquals(0, err.Value);
        assertEquals("12=10 3!111162", pairs(provider.queryTagHisInterRecordsByMode(id, HDInterpolationMode.FORWARD,
                asList(rec(12, "0", 0), rec(3, "0", 0)), err)));
        assertEquals(119611, err.Value);
        int real = tag("p.interp3", HDTagDataType.FLOAT64);
        save(real, 0, "10", 10, "20", 20, "50");
        // On the FLOAT64 tag, 2.5 s lies a quarter of the way from 10 to 20, giving 12.5. 25 s is
        // past the last record and keeps 50.
        assertEquals("2.500=12.5 25=50.0", pairs(provider.queryTagHisInterRecordsByMode(real, HDInterpolationMode.LINEAR, 2,
                asList(ms(rec(2, null, 0), 500), rec(25, null, 0)), err)));
        assertEquals("15=20.0", pairs(provider.queryTagHisInterRecordsByMode(real, HDInterpolationMode.FORWARD,
                asList(rec(15, null, 0)), err)));
        // One time is read for three tags, and tag 9999 carries its code instead of a value.
        assertEquals("15=20 15=1.5 15!110757", pairs(provider.queryTagsHisInterRecordByMode(asList(id, other, 9999), date(15),
                HDInterpolationMode.LINEAR, err)));
        assertEquals(119611, err.Value);
    }

    /**
     * Sets the sub-second field. The value 500 places a record at 12.5 s, as the expected results
     * show.
     */
    private static HDRecord ms(HDRecord r, int millis) {
        r.setMicroSecond((short) millis);
        return r;
    }

    @Test
    public void subscriptionsDeliverTheSnapshotsSavedSinceTheLastRead() throws Exception {
        int a = tag("p.subA", HDTagDataType.INT32);
        int b = tag("p.subB", HDTagDataType.INT32);
        int c = tag("p.subC", HDTagDataType.INT32);
        HDDataProvider provider = conn().getDataProvider();
        TagInfoWithField field = new TagInfoWithField();
        field.m_nTagID = b;
        field.m_nFieldID = 1;
        // Tag a is registered by callback, and b by field 1 through the REST form. Tag c is not
        // registered.
        provider.register_callback(asList(a));
        provider.register_rest(asList(field));
        save(a, 1, "1");
        save(c, 1, "2");
        save(b, 2, "3");
        save(a, 3, "4");
        // Only saves of registered tags come back, in save order across tags. Reading takes them,
        // so the next read is empty.
        List<HDRecord> got = provider.queryRegisterTagRecords();
        assertEquals("1=1 2=3 3=4", str(got));
        assertEquals(asList(a, b, a), got.stream().map(HDRecord::getBelongTagID).collect(Collectors.toList()));
        assertTrue(provider.queryRegisterTagRecords().isEmpty());
        provider.unregister_callback(asList(a));
        provider.unregister_rest(asList(field));
        // After both tags are unregistered, new saves are no longer delivered.
        save(a, 5, "5");
        save(b, 5, "6");
        assertTrue(provider.queryRegisterTagRecords().isEmpty());
    }
}
