/*
 * Helpers shared by the record tests: one connection made on first use, basic tags created by
 * name, records placed at whole seconds after T, and compact text renderings of result lists for
 * assertEquals. Every time given to a helper is an offset from T, and the renderings subtract T
 * again.
 */
package com.renrirex.jallalin;

import com.renrirex.jallalin.common.HDTagClass;
import com.renrirex.jallalin.common.HDTagDataType;
import com.renrirex.jallalin.domain.data.HDBasicTag;
import com.renrirex.jallalin.domain.data.HDDataConnection;
import com.renrirex.jallalin.domain.data.HDRecord;
import com.renrirex.jallalin.exception.JallaLinException;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.ImmutablePair;

/** Shared by the record tests: the connection, tags, records at T + seconds, and short renderings. */
final class RecordFixture {
    static final long T = 1_600_000_000L;
    static final int GOOD = 192;
    /**
     * Created lazily by conn and then reused by every helper for the rest of the JVM; the null
     * check is not synchronized.
     */
    private static HDDataConnection conn;

    static HDDataConnection conn() throws JallaLinException {
        if (conn == null) {
            conn = HDConnectionFactory.getHDDataConnection(HDServerFactory.getHDDataServer("127.0.0.1", 5450), "admin", "admin");
        }
        return conn;
    }

    static int tag(String name, HDTagDataType type) throws JallaLinException {
        HDBasicTag tag = new HDBasicTag();
        tag.setName(name);
        tag.setTagClass(HDTagClass.BASIC);
        tag.setTagDataType(type);
        conn().getTagManager().addBasicTag(tag, 0, 0);
        // The new tag's ID is looked up by name after the add rather than taken from the add call.
        return conn().getTagManager().getTagIDByTagName(name);
    }

    static HDRecord rec(long sec, String value, int quality) {
        HDRecord r = new HDRecord();
        r.setSecond(T + sec);
        r.setValueStr(value);
        r.setQuality(quality);
        return r;
    }

    /** Saves good records, given as seconds and values in turn, as snapshots of the tag. */
    static void save(int tagID, Object... secondsAndValues) throws JallaLinException {
        // Even indexes hold Integer seconds and odd ones String values, so save(id, 0, "1", 10,
        // "2") writes at T and T+10; an odd count ends with an out-of-range index on the missing
        // value.
        for (int i = 0; i < secondsAndValues.length; i += 2) {
            conn().getDataWriter().saveSnapshot(tagID, rec((Integer) secondsAndValues[i], (String) secondsAndValues[i + 1], GOOD));
        }
    }

    static Date date(long sec) {
        return new Date((T + sec) * 1000);
    }

    static Timestamp ts(long sec) {
        return new Timestamp((T + sec) * 1000);
    }

    /** "seconds=value" per record (milliseconds as a fraction), space-separated. */
    static String str(List<HDRecord> records) {
        // A record at T+5 with getMicroSecond 250 and value "3" renders as "5.250=3", and with 0
        // as "5=3"; the fraction is not zero-padded, so 25 gives "5.25=3".
        return records.stream().map(r -> (r.getSecond() - T) + (r.getMicroSecond() == 0 ? "" : "." + r.getMicroSecond())
                + "=" + r.getValueStr()).collect(Collectors.joining(" "));
    }

    /** As str, with "seconds!code" for a pair with a nonzero code. */
    static String pairs(List<ImmutablePair<HDRecord, Integer>> pairs) {
        return pairs.stream().map(p -> p.right == 0 ? str(java.util.Collections.singletonList(p.left))
                : (p.left.getSecond() - T) + "!" + p.right).collect(Collectors.joining(" "));
    }
}
