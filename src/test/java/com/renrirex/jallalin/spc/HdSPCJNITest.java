/*
 * Checks the SPC routines on small data sets whose expected lines, abnormal points and capability
 * targets are worked by hand in the comments. Each call fills a LimitVersion, a TargetStruct or an
 * AbnormalPointInfo array passed in, and results are checked rounded to two places, for example
 * 2/1.128 = 1.773 as 1.77. The last test runs the text runner with System.out redirected and
 * compares its printed lines.
 */
package com.renrirex.jallalin.spc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import com.renrirex.jallalin.spc.test.TestHdSPCJNI;

public class HdSPCJNITest {

    /**
     * Each y becomes a point labelled "t" plus its index, so abnormal reports show which point a
     * subgroup starts at.
     */
    private static DataPoint[] points(double... ys) {
        DataPoint[] p = new DataPoint[ys.length];
        for (int i = 0; i < ys.length; i++) {
            p[i] = new DataPoint("t" + i, ys[i], "", 0, 0);
        }
        return p;
    }

    private static JudgeRule rule(int type, int m, int n) {
        JudgeRule r = new JudgeRule();
        r.setJrType(type);
        r.setMValue(m);
        r.setNValue(n);
        r.setRuleId("r" + type);
        return r;
    }

    private static LimitVersion limits(double ucl, double cl, double lcl) {
        LimitVersion l = new LimitVersion();
        l.setUcl(ucl);
        l.setCl(cl);
        l.setLcl(lcl);
        return l;
    }

    private static void assertLines(double ucl, double cl, double lcl, LimitVersion l) {
        assertArrayEquals(new double[] {ucl, cl, lcl}, new double[] {l.ucl, l.cl, l.lcl}, 1e-9);
    }

    @Test
    public void xbarLinesLeaveOutFlaggedSubgroupsWhenAsked() {
        // means 4 4 4 4 12, ranges 2: 5.6 +- 1.880*2; without subgroup 4 (beyond 9.36): 4 +- 3.76
        DataPoint[] p = points(3, 5, 5, 3, 3, 5, 5, 3, 11, 13);
        JudgeRule[] rules = {rule(JudgeRuleType.OneNodeOutA, 0, 0)};
        LimitVersion x = new LimitVersion();
        assertEquals(0, HdSPCJNI.xbarComputeControlLines(p, 2, rules, 0, 2, x));
        // Subgroup 4's mean 12 lies above 9.36, so OneNodeOutA flags it; the lower line is 5.6 −
        // 3.76 = 1.84 with that subgroup kept, and 4 − 3.76 = 0.24 once it is left out.
        assertLines(9.36, 5.6, 1.84, x);
        HdSPCJNI.xbarComputeControlLines(p, 2, rules, 1, 2, x);
        assertLines(7.76, 4, 0.24, x);
    }

    @Test
    public void xbarRLinesOfIndividualsLeaveOutPointsTheRRulesFlag() {
        // moving ranges 1 1 1 1 8, mean 2.4, UCL 7.84: point 5 goes; then mean 4.4, MR 1
        LimitVersion x = new LimitVersion();
        LimitVersion r = new LimitVersion();
        HdSPCJNI.xbarRComputeControlLines(points(4, 5, 4, 5, 4, 12), 1, new JudgeRule[0],
                new JudgeRule[] {rule(JudgeRuleType.OneNodeOutA, 0, 0)}, 1, 2, x, r);
        // The individuals lines use 3/1.128 ≈ 2.66 times the moving range, so 4.4 ± 2.66 gives
        // 7.06 and 1.74, and the R upper line is 3.267·1 ≈ 3.27 with a lower line of 0.
        assertLines(7.06, 4.4, 1.74, x);
        assertLines(3.27, 1, 0, r);
    }

    @Test
    public void xbarLinesByConsts() {
        LimitVersion x = new LimitVersion();
        HdSPCJNI.xbarComputeControlLinesByConsts(10, 2, 4, 3, x);
        assertLines(13, 10, 7, x);
    }

    @Test
    public void xbarRLinesByConsts() {
        // m 7: 3/sqrt(7) = 1.1339; d2 2.704, D4 1.924, D3 0.076
        LimitVersion x = new LimitVersion();
        LimitVersion r = new LimitVersion();
        HdSPCJNI.xbarRComputeControlLinesByConsts(10, 1, 7, 2, x, r);
        assertLines(11.13, 10, 8.87, x);
        assertLines(5.2, 2.7, 0.21, r);
    }

    @Test
    public void xbarAbnormalsAreSubgroupsWithTheFirstRuleThatFlagsThem() {
        // subgroup means 1.5 4 0 -3.5: the second rule alone flags subgroup 0; of both, the first is reported
        AbnormalPointInfo[] ab = new AbnormalPointInfo[8];
        IntWrapper num = new IntWrapper();
        JudgeRule[] rules = {rule(JudgeRuleType.OneNodeOutA, 0, 0), rule(JudgeRuleType.InSeqMInSameSideNAndOutC, 1, 1)};
        HdSPCJNI.xbarAnalyzeAbnormals(points(1, 2, 3, 5, -1, 1, -3, -4), rules, 2, limits(3, 0, -3), 2, ab, num);
        assertEquals(3, num.value);
        assertEquals("AbnormalPointInfo [pointIndex=0, x=t0, y=1.5, jrType=6, ruleId=r6]", ab[0].toString());
        assertEquals("AbnormalPointInfo [pointIndex=1, x=t2, y=4.0, jrType=1, ruleId=r1]", ab[1].toString());
        // pointIndex counts subgroups while x is the label of the subgroup's first point, so
        // subgroup 1 reports t2; subgroups 1 and 3 lie outside ±3.
        assertEquals("AbnormalPointInfo [pointIndex=3, x=t6, y=-3.5, jrType=1, ruleId=r1]", ab[2].toString());
    }

    @Test
    public void xbarRAbnormalsOfMovingRangesCountFromPointOne() {
        AbnormalPointInfo[] xs = new AbnormalPointInfo[4];
        AbnormalPointInfo[] rs = new AbnormalPointInfo[4];
        IntWrapper xn = new IntWrapper();
        IntWrapper rn = new IntWrapper();
        HdSPCJNI.xbarRAnalyzeAbnormals(points(0, 5, 5, 2), new JudgeRule[] {rule(JudgeRuleType.OneNodeOutA, 0, 0)}, 1,
                limits(3, 0, -3), limits(4, 1, 0), 2, xs, xn, rs, rn);
        assertEquals(2, xn.value);
        assertEquals(1, rn.value);
        assertEquals("AbnormalPointInfo [pointIndex=1, x=t1, y=5.0, jrType=1, ruleId=r1]", rs[0].toString());
    }

    @Test
    public void xbarTarget() {
        // U 4, MR 2 -> Sigma 2/1.128, S sqrt(20/3), one subgroup of 4 with range 6 -> US 6/2.059
        TargetStruct t = new TargetStruct();
        HdSPCJNI.xbarCalculateTarget(10, 0, points(1, 3, 5, 7), 4, 2, LimitMode.Both, t);
        assertArrayEquals(new double[] {4, 1.77, 2.58, 2.91, 7, 1, 6}, new double[] {t.U, t.Sigma, t.S, t.US, t.Max, t.Min, t.Range}, 1e-9);
        // With 10 and 0 as the spec band, Cpu = (10 − 4)/(3·1.773) ≈ 1.13, Cpl = 4/5.32 ≈ 0.75, Cp
        // = 10/(6·1.773) ≈ 0.94, and Cpk is the smaller side; the Pp indices use S ≈ 2.58 instead,
        // so Ppu = 6/7.75 ≈ 0.77.
        assertArrayEquals(new double[] {1.13, 0.75, 0.94, 0.75, 0.77, 0.52, 0.65, 0.52},
                new double[] {t.Cpu, t.Cpl, t.Cp, t.Cpk, t.Ppu, t.Ppl, t.Pp, t.Ppk}, 1e-9);
    }

    @Test
    public void xbarRTargetHonoursLimitModeAndOnePoint() {
        TargetStruct t = new TargetStruct();
        HdSPCJNI.xbarRCalculateTarget(10, 0, points(1, 3, 5, 7), 2, 2, LimitMode.OnlyUCL, t);
        // OnlyUCL keeps only the upper-side indices and leaves the lower, two-sided and k indices
        // at 0, and OnlyLCL below does the reverse.
        assertArrayEquals(new double[] {1.13, 0, 0, 0, 0.77, 0, 0, 0},
                new double[] {t.Cpu, t.Cpl, t.Cp, t.Cpk, t.Ppu, t.Ppl, t.Pp, t.Ppk}, 1e-9);
        HdSPCJNI.xbarRCalculateTarget(10, 0, points(1, 3, 5, 7), 2, 2, LimitMode.OnlyLCL, t);
        assertArrayEquals(new double[] {0, 0.75, 0, 0, 0, 0.52, 0, 0},
                new double[] {t.Cpu, t.Cpl, t.Cp, t.Cpk, t.Ppu, t.Ppl, t.Pp, t.Ppk}, 1e-9);
        HdSPCJNI.xbarRCalculateTarget(10, 0, points(6), 1, 2, LimitMode.Both, t);
        // A single point gives its value as U and 0 for every spread and index rather than a
        // division by zero.
        assertArrayEquals(new double[] {6, 0, 0, 0, 0, 0, 0}, new double[] {t.U, t.Sigma, t.S, t.US, t.Range, t.Cp, t.Ppk}, 1e-9);
    }

    @Test
    public void textRunnerPrintsBothXbarRChartsAndTargetsInsideTheSpecBand() {
        // The expected Ppu of 0.24 is (100 − 60)/(3·56.57) ≈ 0.236 rounded, and the trailing empty
        // string means the output ends with a line separator.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Printed output is captured, and the finally block restores the real System.out even when
        // a runner throws.
        System.setOut(new PrintStream(printed, true));
        try {
            new TestHdSPCJNI().testXbarRComputeControlLines();
            new TestHdSPCJNI().testXbarCalculateTarget();
        } finally {
            System.setOut(out);
        }
        // one subgroup 100 20: X-bar 60 +- 1.880*80, R 80; Ppu (100-60)/(3*S), S 56.57
        assertEquals(String.join(System.lineSeparator(),
                "LimitVersion 上控限:210.400000 中控限:60.000000 下控限:-90.400000",
                "LimitVersion 上控限:261.360000 中控限:80.000000 下控限:0.000000",
                "TargetStruct U:60.000000, US:0.000000, Sigma:70.920000, Ppu:0.240000", ""), printed.toString());
    }
}
