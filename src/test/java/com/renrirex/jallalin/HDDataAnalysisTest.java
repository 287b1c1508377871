/*
 * Checks tag statistics over one FLOAT64 tag whose five records are written once for the whole
 * class. The tests cover every statistic type over raw records with bad quality included, the
 * effect of leaving bad records out, linear and previous-value sampling, and argument refusals.
 * Each reading goes through the stats helper, which takes the range in seconds, the sampling mode,
 * the period and offset in milliseconds, and the quality switch.
 */
package com.renrirex.jallalin;

import static com.renrirex.jallalin.RecordFixture.*;
import static com.renrirex.jallalin.TestSupport.code;
import static org.junit.Assert.assertEquals;

import com.renrirex.jallalin.common.HDSampleType;
import com.renrirex.jallalin.common.HDStatsType;
import com.renrirex.jallalin.common.HDTagDataType;

import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Records of s.tag, seconds=value: 0=2, 10=6, 20=4, 30=10 (bad quality), 40=4; extParam1 4,
 * extParam2 6. Each value holds until the next record.
 */
public class HDDataAnalysisTest {

    private static int id;

    @BeforeClass
    public static void records() throws Exception {
        id = tag("s.tag", HDTagDataType.FLOAT64);
        save(id, 0, "2", 10, "6", 20, "4");
        // Quality 0 marks this record bad. It has to be written after the 20 s record and before
        // the 40 s one, because a snapshot older than the current one is refused.
        conn().getDataWriter().saveSnapshot(id, rec(30, "10", 0));
        save(id, 40, "4");
    }

    private static double stats(HDStatsType type, long from, long to, HDSampleType sample, int period, int offset,
            boolean useBad) throws Exception {
        return conn().getDataAnalysis().getTagStats(id, type, date(from), date(to), sample, period, offset, 4, 6, "", 0, useBad);
    }

    /**
     * Sum 26 is 2+6+4+10+4, and mean 5.2 is 26/5. The time-weighted 5.5 is 220/40, with 220 =
     * 2·10+6·10+4·10+10·10. 7.36 is the population variance: the squared deviations from 5.2 add
     * up to 36.8, which is divided by 5.
     */
    @Test
    public void everyStatisticOverRawRecords() throws Exception {
        // MAX .. TIME_NOT_IN_RANGE, over 2, 6, 4, 10, 4 at 0, 10, 20, 30, 40 s
        double[] expected = {10, 2, 26, 4, 80, 5.2, 5.5, 220, 4, 2, 2, 2, 3, 2, 8, Math.sqrt(7.36), 20, 30, 10, 30, 10, 20, 20, 20};
        for (HDStatsType type : HDStatsType.values()) {
            if (type != HDStatsType.INVALID) {
                // INVALID is skipped and each other constant's ordinal less one indexes expected.
                // So INVALID must be the first constant, and the array follows the enum's
                // declaration order.
                assertEquals(type.name(), expected[type.ordinal() - 1],
                        stats(type, 0, 40, HDSampleType.HD_STATS_SAMPLE_TYPE_RAW, 0, 0, true), 1e-9);
            }
        }
    }

    @Test
    public void goodQualitySwitchAndInterpolatedSamples() throws Exception {
        // good only: 2, 6, 4, 4 at 0, 10, 20, 40 s
        assertEquals(6, stats(HDStatsType.HD_STATS_TYPE_MAX, 0, 40, HDSampleType.HD_STATS_SAMPLE_TYPE_RAW, 0, 0, false), 0);
        // Without the bad record, the 4 at 20 s holds until 40 s, giving (2·10+6·10+4·20)/40 = 4.
        // The 80 that follows is four of the five records being good.
        assertEquals(4, stats(HDStatsType.HD_STATS_TYPE_TIME_WEIGHTED_MEAN, 0, 40, HDSampleType.HD_STATS_SAMPLE_TYPE_RAW, 0, 0, false), 1e-9);
        assertEquals(80, stats(HDStatsType.HD_STATS_TYPE_PCT_GOOD, 0, 40, HDSampleType.HD_STATS_SAMPLE_TYPE_RAW, 0, 0, false), 1e-9);
        // linear at 0, 5, 10, 15, 20 s: 2, 4, 6, 5, 4
        assertEquals(21, stats(HDStatsType.HD_STATS_TYPE_SUM, 0, 20, HDSampleType.HD_STATS_SAMPLE_TYPE_LINER_INTERP, 5000, 0, true), 1e-9);
        // previous value at 5, 15, 25, 35 s (-5 s has none): 2, 6, 4, 10
        assertEquals(22, stats(HDStatsType.HD_STATS_TYPE_SUM, -10, 40, HDSampleType.HD_STATS_SAMPLE_TYPE_PREV_INTERP, 10000, 5000, true), 1e-9);
    }

    @Test
    public void refusalsComeBeforeTheNativeCall() throws Exception {
        HDDataAnalysis analysis = conn().getDataAnalysis();
        Date start = date(0);
        Date end = date(40);
        HDSampleType raw = HDSampleType.HD_STATS_SAMPLE_TYPE_RAW;
        HDStatsType max = HDStatsType.HD_STATS_TYPE_MAX;
        // Tag 9999 yields its own code when the arguments are valid. With end before start, or
        // with an INVALID type, it yields 0 instead, so those checks run before the tag is
        // reached.
        assertEquals(110757, code(() -> analysis.getTagStats(9999, max, start, end, raw, 0, 0, 0, 0, "", 0, true)));
        assertEquals(0, code(() -> analysis.getTagStats(9999, max, end, start, raw, 0, 0, 0, 0, "", 0, true)));
        assertEquals(0, code(() -> analysis.getTagStats(9999, HDStatsType.INVALID, start, end, raw, 0, 0, 0, 0, "", 0, true)));
        assertEquals(0, code(() -> analysis.getTagStats(9999, max, start, end, HDSampleType.INVALID, 0, 0, 0, 0, "", 0, true)));
    }
}
