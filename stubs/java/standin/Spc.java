package standin;

import com.renrirex.jallalin.spc.AbnormalPointInfo;
import com.renrirex.jallalin.spc.DataPoint;
import com.renrirex.jallalin.spc.IntWrapper;
import com.renrirex.jallalin.spc.JudgeRule;
import com.renrirex.jallalin.spc.JudgeRuleType;
import com.renrirex.jallalin.spc.LimitMode;
import com.renrirex.jallalin.spc.LimitVersion;
import com.renrirex.jallalin.spc.TargetStruct;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

/**
 * Stand-in (not part of the product) for the SPC library hdSPCSDK, serving the natives of
 * com.renrirex.jallalin.spc.HdSPCJNI: X-bar and X-bar/R charts computed from the caller's points.
 *
 * The points form subgroups of m (1 to 25) in array order; points that do not fill a last subgroup
 * are left out of the charts. A subgroup's X-bar value is its mean and its R value its range. With
 * m 1 the charts are individuals and moving ranges: R value k is |y[k] - y[k-1]|, for k from 1.
 * Outputs are rounded half up to scale decimals. Every call returns 0, or BAD_INPUT (writing
 * nothing) when m is outside 1..25, there are no points, or (control lines) no R value.
 */
public class Spc {

    static final int OK = 0;
    static final int BAD_INPUT = -1;

    /** Standard control-chart constants, indexed by subgroup size 2..25. */
    private static final double[] D2 = {0, 0, 1.128, 1.693, 2.059, 2.326, 2.534, 2.704, 2.847, 2.970,
        3.078, 3.173, 3.258, 3.336, 3.407, 3.472, 3.532, 3.588, 3.640, 3.689, 3.735, 3.778, 3.819,
        3.858, 3.895, 3.931};
    private static final double[] A2 = {0, 0, 1.880, 1.023, 0.729, 0.577, 0.483, 0.419, 0.373, 0.337,
        0.308, 0.285, 0.266, 0.249, 0.235, 0.223, 0.212, 0.203, 0.194, 0.187, 0.180, 0.173, 0.167,
        0.162, 0.157, 0.153};
    private static final double[] D3 = {0, 0, 0, 0, 0, 0, 0, 0.076, 0.136, 0.184, 0.223, 0.256, 0.283,
        0.307, 0.328, 0.347, 0.363, 0.378, 0.391, 0.403, 0.415, 0.425, 0.434, 0.443, 0.451, 0.459};
    private static final double[] D4 = {0, 0, 3.267, 2.574, 2.282, 2.114, 2.004, 1.924, 1.864, 1.816,
        1.777, 1.744, 1.717, 1.693, 1.672, 1.653, 1.637, 1.622, 1.608, 1.597, 1.585, 1.575, 1.566,
        1.557, 1.548, 1.541};

    /**
     * Lines from the data: X-bar chart grand mean +- A2 * mean range (m 1: mean +- 3 * mean moving
     * range / d2(2)); R chart mean range, D4 and D3 times it. With b nonzero, the subgroups that
     * the X-bar rules flag on the X-bar chart or the R rules on the R chart (judged against the
     * first lines) are left out and the lines computed again, unless no R value would be left.
     */
    public static int xbarRComputeControlLines(DataPoint[] points, int m, JudgeRule[] xbarJudgeRules,
            JudgeRule[] rJudgeRules, int b, int scale, LimitVersion xbarLimit, LimitVersion rLimit) {
        double[][] c = chart(points, m, null);
        LimitVersion x = new LimitVersion();
        LimitVersion r = new LimitVersion();
        if (c == null || !lines(c, m, x, r)) {
            return BAD_INPUT;
        }
        if (b != 0) {
            int off = m == 1 ? 1 : 0;
            JudgeRule[] xHits = judge(c[0], x, xbarJudgeRules);
            JudgeRule[] rHits = judge(c[1], r, rJudgeRules);
            boolean[] drop = new boolean[c[0].length];
            for (int k = 0; k < drop.length; k++) {
                drop[k] = xHits[k] != null || k >= off && rHits[k - off] != null;
            }
            lines(chart(points, m, drop), m, x, r);
        }
        set(xbarLimit, x.ucl, x.cl, x.lcl, scale);
        set(rLimit, r.ucl, r.cl, r.lcl, scale);
        return OK;
    }

    public static int xbarComputeControlLines(DataPoint[] points, int m, JudgeRule[] judgeRules, int b,
            int scale, LimitVersion xbarLimit) {
        return xbarRComputeControlLines(points, m, judgeRules, new JudgeRule[0], b, scale, xbarLimit,
                new LimitVersion());
    }

    /**
     * Lines from a known mean U and sigma US: X-bar chart U +- 3 * US / sqrt(m); R chart
     * d2 * US, D4 * d2 * US and D3 * d2 * US (m 1: the constants of 2).
     */
    public static int xbarRComputeControlLinesByConsts(double U, double US, int m, int scale,
            LimitVersion xbarLimit, LimitVersion rLimit) {
        if (m < 1 || m > 25) {
            return BAD_INPUT;
        }
        int n = Math.max(m, 2);
        double w = 3 * US / Math.sqrt(m);
        set(xbarLimit, U + w, U, U - w, scale);
        set(rLimit, D4[n] * D2[n] * US, D2[n] * US, D3[n] * D2[n] * US, scale);
        return OK;
    }

    public static int xbarComputeControlLinesByConsts(double U, double US, int m, int scale,
            LimitVersion xbarLimit) {
        return xbarRComputeControlLinesByConsts(U, US, m, scale, xbarLimit, new LimitVersion());
    }

    /**
     * Abnormal points of both charts under the given limits: one entry per flagged chart point,
     * with the first rule (in the given order) that flags it; pointIndex is the subgroup index,
     * x the x of its first point, y the chart value. At most the array's length is written.
     */
    public static int xbarRAnalyzeAbnormals(DataPoint[] points, JudgeRule[] judgeRules, int m,
            LimitVersion xbarLimit, LimitVersion rLimit, int scale, AbnormalPointInfo[] xbarAbPoints,
            IntWrapper xbarAbNum, AbnormalPointInfo[] rAbPoints, IntWrapper rAbNum) {
        double[][] c = chart(points, m, null);
        if (c == null) {
            return BAD_INPUT;
        }
        xbarAbNum.value = abnormals(points, m, c[0], 0, judgeRules, xbarLimit, scale, xbarAbPoints);
        rAbNum.value = abnormals(points, m, c[1], m == 1 ? 1 : 0, judgeRules, rLimit, scale, rAbPoints);
        return OK;
    }

    public static int xbarAnalyzeAbnormals(DataPoint[] points, JudgeRule[] judgeRules, int m,
            LimitVersion xbarLimit, int scale, AbnormalPointInfo[] abPoints, IntWrapper abNum) {
        return xbarRAnalyzeAbnormals(points, judgeRules, m, xbarLimit, new LimitVersion(), scale, abPoints,
                abNum, new AbnormalPointInfo[0], new IntWrapper());
    }

    /**
     * Over all N points: U mean, Max, Min, Range = Max - Min, S sample standard deviation,
     * Sigma mean moving range / d2(2); US mean subgroup range / d2(m) (the sigma the control lines
     * rest on; 0 with no R value). Cp* use Sigma, Pp* use S: upper (usl - U) / 3sd, lower
     * (U - lsl) / 3sd, two-sided (usl - lsl) / 6sd and the smaller of the sides. LimitMode OnlyUCL
     * leaves the lower and two-sided indices 0, OnlyLCL the upper and two-sided ones; an index
     * whose sd is 0 (as with N 1) is 0.
     */
    public static int xbarCalculateTarget(double usl, double lsl, DataPoint[] points, int m, int scale,
            int limitMode, TargetStruct table) {
        double[][] c = chart(points, m, null);
        int n = points.length;
        if (c == null) {
            return BAD_INPUT;
        }
        double sum = 0, mr = 0, max = Double.NEGATIVE_INFINITY, min = Double.POSITIVE_INFINITY;
        for (int i = 0; i < n; i++) {
            double y = points[i].y;
            sum += y;
            max = Math.max(max, y);
            min = Math.min(min, y);
            mr += i > 0 ? Math.abs(y - points[i - 1].y) : 0;
        }
        double u = sum / n, ss = 0;
        for (DataPoint p : points) {
            ss += (p.y - u) * (p.y - u);
        }
        double s = n > 1 ? Math.sqrt(ss / (n - 1)) : 0;
        double sigma = n > 1 ? mr / (n - 1) / D2[2] : 0;
        boolean up = limitMode != LimitMode.OnlyLCL, low = limitMode != LimitMode.OnlyUCL;
        table.U = round(u, scale);
        table.Sigma = round(sigma, scale);
        table.S = round(s, scale);
        table.US = round(c[1].length > 0 ? mean(c[1]) / D2[Math.max(m, 2)] : 0, scale);
        table.Max = round(max, scale);
        table.Min = round(min, scale);
        table.Range = round(max - min, scale);
        double[] cIdx = indices(usl, lsl, u, sigma, up, low);
        double[] pIdx = indices(usl, lsl, u, s, up, low);
        table.Cpu = round(cIdx[0], scale);
        table.Cpl = round(cIdx[1], scale);
        table.Cp = round(cIdx[2], scale);
        table.Cpk = round(cIdx[3], scale);
        table.Ppu = round(pIdx[0], scale);
        table.Ppl = round(pIdx[1], scale);
        table.Pp = round(pIdx[2], scale);
        table.Ppk = round(pIdx[3], scale);
        return OK;
    }

    public static int xbarRCalculateTarget(double usl, double lsl, DataPoint[] points, int m, int scale,
            int limitMode, TargetStruct table) {
        return xbarCalculateTarget(usl, lsl, points, m, scale, limitMode, table);
    }

    /** Upper, lower, two-sided and smaller-side index for one standard deviation. */
    private static double[] indices(double usl, double lsl, double u, double sd, boolean up, boolean low) {
        double hi = up && sd > 0 ? (usl - u) / (3 * sd) : 0;
        double lo = low && sd > 0 ? (u - lsl) / (3 * sd) : 0;
        boolean both = up && low && sd > 0;
        return new double[] {hi, lo, both ? (usl - lsl) / (6 * sd) : 0, both ? Math.min(hi, lo) : 0};
    }

    /**
     * X-bar values (row 0) and R values (row 1) of the full subgroups of m points not in drop;
     * with m 1, the moving ranges of the points kept. Null when m is outside 1..25 or there are
     * no points.
     */
    private static double[][] chart(DataPoint[] points, int m, boolean[] drop) {
        if (m < 1 || m > 25 || points.length == 0) {
            return null;
        }
        double[] means = new double[points.length / m];
        double[] ranges = new double[means.length];
        int k = 0;
        for (int g = 0; g < means.length; g++) {
            if (drop != null && drop[g]) {
                continue;
            }
            double sum = 0, max = Double.NEGATIVE_INFINITY, min = Double.POSITIVE_INFINITY;
            for (int i = g * m; i < g * m + m; i++) {
                sum += points[i].y;
                max = Math.max(max, points[i].y);
                min = Math.min(min, points[i].y);
            }
            ranges[k] = max - min;
            means[k++] = sum / m;
        }
        means = Arrays.copyOf(means, k);
        if (m == 1) {
            ranges = new double[Math.max(k - 1, 0)];
            for (int i = 0; i < ranges.length; i++) {
                ranges[i] = Math.abs(means[i + 1] - means[i]);
            }
            return new double[][] {means, ranges};
        }
        return new double[][] {means, Arrays.copyOf(ranges, k)};
    }

    /** Control lines of a chart into x and r (not rounded); false, writing nothing, with no R value. */
    private static boolean lines(double[][] c, int m, LimitVersion x, LimitVersion r) {
        if (c[1].length == 0) {
            return false;
        }
        int n = Math.max(m, 2);
        double xbar = mean(c[0]), rbar = mean(c[1]);
        double w = (m == 1 ? 3 / D2[2] : A2[m]) * rbar;
        x.ucl = xbar + w;
        x.cl = xbar;
        x.lcl = xbar - w;
        r.ucl = D4[n] * rbar;
        r.cl = rbar;
        r.lcl = D3[n] * rbar;
        return true;
    }

    private static int abnormals(DataPoint[] points, int m, double[] v, int off, JudgeRule[] rules,
            LimitVersion l, int scale, AbnormalPointInfo[] out) {
        JudgeRule[] hits = judge(v, l, rules);
        int n = 0;
        for (int j = 0; j < v.length && n < out.length; j++) {
            if (hits[j] != null) {
                AbnormalPointInfo a = new AbnormalPointInfo();
                a.pointIndex = j + off;
                a.x = points[(j + off) * m].x;
                a.y = round(v[j], scale);
                a.jrType = hits[j].jrType;
                a.ruleId = hits[j].ruleId;
                out[n++] = a;
            }
        }
        return n;
    }

    /** For each value, the first rule that flags it (null: none). */
    private static JudgeRule[] judge(double[] v, LimitVersion l, JudgeRule[] rules) {
        double[] z = new double[v.length];
        for (int k = 0; k < v.length; k++) {
            z[k] = v[k] > l.cl ? 3 * (v[k] - l.cl) / (l.ucl - l.cl)
                    : v[k] < l.cl ? 3 * (v[k] - l.cl) / (l.cl - l.lcl) : 0;
        }
        JudgeRule[] hits = new JudgeRule[v.length];
        for (int k = 0; k < v.length; k++) {
            for (JudgeRule r : rules) {
                if (hits[k] == null && flags(r, v, z, k, l)) {
                    hits[k] = r;
                }
            }
        }
        return hits;
    }

    /**
     * Whether rule r flags point k, the last of the window of M points ending at k (none before M
     * points). z: distance from the centre line in sigmas of that side (a third of the distance
     * from the centre line to that side's control line).
     */
    private static boolean flags(JudgeRule r, double[] v, double[] z, int k, LimitVersion l) {
        int s = k - r.mValue + 1, t = r.jrType;
        if (t == JudgeRuleType.OneNodeOutA) {
            return v[k] > l.ucl || v[k] < l.lcl;
        }
        if (s < 0 || s > k) {
            return false;
        }
        double side = Math.signum(z[k]);
        int n = 0;
        for (int i = s; i <= k; i++) {
            n += meets(t, v, z, s, i, side) ? 1 : 0;
        }
        if (t == JudgeRuleType.InSeqMAndANUDAlter || t == JudgeRuleType.InSeqMInSameSideNAndOutB
                || t == JudgeRuleType.InSeqMInSameSideNAndOutC) {
            return meets(t, v, z, s, k, side) && n >= r.nValue;
        }
        return n == k - s + 1;
    }

    /** Whether point i of the window starting at s meets rule type t (side: that of the last point). */
    private static boolean meets(int t, double[] v, double[] z, int s, int i, double side) {
        switch (t) {
            case JudgeRuleType.SeqMInSameSide:
                return side != 0 && Math.signum(z[i]) == side;
            case JudgeRuleType.SeqMAscOrDec:
                return i == s || v[i] != v[i - 1] && Math.signum(v[i] - v[i - 1]) == Math.signum(v[s + 1] - v[s]);
            case JudgeRuleType.InSeqMAndANUDAlter:
                return i > s && z[i] * z[i - 1] < 0;
            case JudgeRuleType.InSeqMInSameSideNAndOutB:
                return Math.abs(z[i]) > 2 && Math.signum(z[i]) == side;
            case JudgeRuleType.InSeqMInSameSideNAndOutC:
                return Math.abs(z[i]) > 1 && Math.signum(z[i]) == side;
            case JudgeRuleType.SeqMUPMideLineOfInC:
                return Math.abs(z[i]) < 1;
            case JudgeRuleType.SeqMOutTwoSideAndNoInC:
                return Math.abs(z[i]) > 1;
            default:
                return false;
        }
    }

    private static double mean(double[] v) {
        double sum = 0;
        for (double d : v) {
            sum += d;
        }
        return sum / v.length;
    }

    private static void set(LimitVersion l, double ucl, double cl, double lcl, int scale) {
        l.ucl = round(ucl, scale);
        l.cl = round(cl, scale);
        l.lcl = round(lcl, scale);
    }

    private static double round(double v, int scale) {
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
