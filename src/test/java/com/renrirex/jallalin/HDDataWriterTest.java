/*
 * Checks the data writer by writing snapshots and history through it and reading them back through
 * the provider. The tests cover each data type round-tripping as text, refusal of an older
 * snapshot or an unknown tag, batch writes with a code per record, writes out of time order, and
 * replacement of a raw record. The snapshot helper prints the current snapshot's seconds relative
 * to T.
 */
package com.renrirex.jallalin;

import static com.renrirex.jallalin.RecordFixture.*;
import static com.renrirex.jallalin.TestSupport.code;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.renrirex.hdjni.HDErrcode;
import com.renrirex.jallalin.common.HDTagDataType;
import com.renrirex.jallalin.domain.data.HDRecord;

import org.junit.Test;

public class HDDataWriterTest {

    private static String snapshot(int tagID) throws Exception {
        HDRecord r = conn().getDataProvider().querySnapshotByTagID(tagID);
        return (r.getSecond() - T) + "=" + r.getValueStr();
    }

    @Test
    public void everyDataTypeGoesInAndComesOutInItsField() throws Exception {
        // Each pair is an HDTagDataType constant name, also used in the tag name, and a value
        // whose text must read back unchanged.
        String[][] cases = {{"INT8", "-5"}, {"INT16", "300"}, {"INT32", "70000"}, {"FLOAT32", "1.5"},
            {"FLOAT64", "2.25"}, {"DIGITAL", "1"}, {"STRING", "abc"}, {"BLOB", "xyz"}};
        for (String[] c : cases) {
            int id = tag("w." + c[0], HDTagDataType.valueOf(c[0]));
            conn().getDataWriter().saveSnapshotByName("w." + c[0], rec(1, c[1], GOOD));
            HDRecord got = conn().getDataProvider().querySnapshotByTagID(id);
            assertEquals(c[0], "1=" + c[1], (got.getSecond() - T) + "=" + got.getValueStr());
            assertEquals(HDTagDataType.valueOf(c[0]), got.getDataType());
        }
    }

    @Test
    public void olderSnapshotAndUnknownTagFail() throws Exception {
        int id = tag("w.order", HDTagDataType.INT32);
        HDDataWriter writer = conn().getDataWriter();
        writer.saveSnapshot(id, rec(10, "1", GOOD));
        // A snapshot older than the current one, 5 s against 10 s, is refused and leaves the
        // snapshot as it was.
        assertEquals(111160, code(() -> writer.saveSnapshot(id, rec(5, "2", GOOD))));
        assertEquals("10=1", snapshot(id));
        // 3000000000 exceeds the INT32 maximum of 2147483647. The write raises no code, yet the
        // snapshot stays at 10=1.
        assertEquals(0, code(() -> writer.saveSnapshot(id, rec(20, "3000000000", GOOD))));
        assertEquals("10=1", snapshot(id));
        assertEquals(110757, code(() -> writer.saveSnapshot(9999, rec(10, "1", GOOD))));
    }

    @Test
    public void batchWritesSaveTheGoodRecordsAndCodeTheBadOnes() throws Exception {
        int a = tag("w.batchA", HDTagDataType.INT32);
        int b = tag("w.batchB", HDTagDataType.FLOAT64);
        HDDataWriter writer = conn().getDataWriter();
        HDErrcode err = new HDErrcode();
        // Tag a's second record, at 15 s, is older than its first, at 20 s, so that record fails.
        // Tag 9999 fails as well, and the remaining records are saved.
        assertEquals(asList(0, 111160, 110757, 0), writer.saveSnapshots(asList(a, a, 9999, b),
                asList(rec(20, "2", GOOD), rec(15, "3", GOOD), rec(20, "4", GOOD), rec(20, "0.5", GOOD)), err));
        assertEquals(119609, err.Value);
        assertEquals("20=2", snapshot(a));
        assertEquals("20=0.5", snapshot(b));
        // The snapshots are expected to be readable as soon as the no-wait call returns.
        writer.saveSnapshotsNowait(asList(a, b), asList(rec(30, "7", GOOD), rec(30, "1.25", GOOD)));
        assertEquals("30=7", snapshot(a));
        assertEquals("30=1.25", snapshot(b));
    }

    @Test
    public void disorderWritesReachTheirTagsHistory() throws Exception {
        int a = tag("w.disorderA", HDTagDataType.INT16);
        int b = tag("w.disorderB", HDTagDataType.INT16);
        HDDataWriter writer = conn().getDataWriter();
        HDDataProvider provider = conn().getDataProvider();
        writer.saveSnapshot(a, rec(100, "1", GOOD));
        // The 150 s record is the newest, so it becomes the snapshot. The 50 s and 20 s records,
        // though older, still enter history, which reads back newest first.
        writer.saveDisorderSnapshots(a, asList(rec(50, "2", GOOD), rec(150, "3", GOOD), rec(20, "4", GOOD)));
        assertEquals("150=3", snapshot(a));
        assertEquals("150=3 100=1 50=2 20=4", str(provider.queryTagHisRawRecords(a, date(0), date(200), 10)));
        HDErrcode err = new HDErrcode();
        // The 60 s record for a is older than a's 150 s snapshot, yet it is accepted. That raises
        // a's history to 5 records while the snapshot stays as it was.
        assertEquals(asList(0, 110757, 0), writer.saveTagsDisorderSnapshots(asList(a, 9999, b),
                asList(rec(60, "5", GOOD), rec(1, "6", GOOD), rec(1, "7", GOOD)), err));
        assertEquals(119609, err.Value);
        assertEquals(5, provider.getRawRecordsCount(a, date(0), date(200)));
        assertEquals("150=3", snapshot(a));
        assertEquals("1=7", snapshot(b));
    }

    @Test
    public void modifyRawRecordReplacesTheRecordAtItsTime() throws Exception {
        int id = tag("w.modify", HDTagDataType.FLOAT32);
        HDDataWriter writer = conn().getDataWriter();
        save(id, 10, "1.5", 20, "2.5");
        // Changing the record at 20 s, the latest one, changes the snapshot as well.
        writer.modifyRawRecord(id, rec(10, "9.5", GOOD));
        writer.modifyRawRecord(id, rec(20, "3.5", GOOD));
        assertEquals("20=3.5 10=9.5", str(conn().getDataProvider().queryTagHisRawRecords(id, date(0), date(30), 10)));
        assertEquals("20=3.5", snapshot(id));
        // No record exists at 15 s, so there is nothing to replace.
        assertEquals(111161, code(() -> writer.modifyRawRecord(id, rec(15, "1", GOOD))));
        assertEquals(110757, code(() -> writer.modifyRawRecord(9999, rec(10, "1", GOOD))));
    }
}
