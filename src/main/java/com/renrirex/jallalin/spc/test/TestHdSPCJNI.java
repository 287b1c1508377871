/*
 * Calls HdSPCJNI's X-bar and X-bar/R methods for abnormal-point analysis, control limits computed
 * from points or from constants, and capability targets. Each test builds DataPoint arrays by hand
 * and sets up JudgeRule and LimitVersion inputs. It then hands empty output holders (LimitVersion,
 * TargetStruct, or AbnormalPointInfo arrays paired with an IntWrapper count) to the call and reads
 * them afterwards. No test asserts anything: it prints a header to standard error and the results,
 * through toString, to standard output. The tests share no fields, so they do not depend on each
 * other's order.
 */
package com.renrirex.jallalin.spc.test;

import com.renrirex.jallalin.spc.AbnormalPointInfo;
import com.renrirex.jallalin.spc.DataPoint;
import com.renrirex.jallalin.spc.HdSPCJNI;
import com.renrirex.jallalin.spc.IntWrapper;
import com.renrirex.jallalin.spc.JudgeRule;
import com.renrirex.jallalin.spc.JudgeRuleType;
import com.renrirex.jallalin.spc.LimitMode;
import com.renrirex.jallalin.spc.LimitVersion;
import com.renrirex.jallalin.spc.TargetStruct;

import junit.framework.TestCase;

/**
 * Extends JUnit 3 TestCase, so each public void method whose name starts with test runs as its own
 * case on a fresh instance.
 */
public class TestHdSPCJNI extends TestCase {

	/**
	 * 功能描述：测试XBar图和R图的判异分析接口
	 */
	public void testXbarRAnalyzeAbnormals() {

		// The empty xSign is shared by all twenty points, so none carries an Sn or En mark.
		String xSign = "";
		// Indexes 0 through 19 are all assigned below; if this count and the assignments drift
		// apart, a null slot reaches the call.
		int pointNumber = 20;
		DataPoint points[] = new DataPoint[pointNumber];

		// Every point passes sampleIndex 0 and sampleNum 0. The y values span 1 to 100000, and
		// twelve of them exceed the X-bar upper limit of 10 set below.
		DataPoint point0 = new DataPoint("2012-12-12 12:12:12", 100, xSign, 0, 0);
		DataPoint point1 = new DataPoint("2012-12-12 10:10:10", 20, xSign, 0, 0);
		DataPoint point2 = new DataPoint("2012-12-12 13:12:12", 1000, xSign, 0,
				0);
		DataPoint point3 = new DataPoint("2012-12-12 14:10:10", 2, xSign, 0, 0);
		DataPoint point4 = new DataPoint("2012-12-12 15:12:12", 400, xSign, 0, 0);
		DataPoint point5 = new DataPoint("2012-12-12 16:10:10", 450, xSign, 0, 0);
		DataPoint point6 = new DataPoint("2012-12-12 17:12:12", 10, xSign, 0, 0);
		DataPoint point7 = new DataPoint("2012-12-12 18:10:10", 2, xSign, 0, 0);
		DataPoint point8 = new DataPoint("2012-12-12 19:12:12", 1, xSign, 0, 0);
		DataPoint point9 = new DataPoint("2012-12-12 01:10:10", 20000, xSign, 0,
				0);
		DataPoint point10 = new DataPoint("2012-12-12 02:12:12", 100000, xSign,
				0, 0);
		DataPoint point11 = new DataPoint("2012-12-12 10:11:10", 210, xSign, 0,
				0);
		DataPoint point12 = new DataPoint("2012-12-12 12:13:12", 10, xSign, 0, 0);
		DataPoint point13 = new DataPoint("2012-12-12 10:14:10", 2, xSign, 0, 0);
		DataPoint point14 = new DataPoint("2012-12-12 12:15:12", 1800, xSign, 0,
				0);
		DataPoint point15 = new DataPoint("2012-12-12 10:16:10", 2034, xSign, 0,
				0);
		DataPoint point16 = new DataPoint("2012-12-12 12:17:12", 10000, xSign,
				0, 0);
		DataPoint point17 = new DataPoint("2012-12-12 10:18:10", 2, xSign, 0, 0);
		DataPoint point18 = new DataPoint("2012-12-12 12:19:12", 1, xSign, 0, 0);
		DataPoint point19 = new DataPoint("2012-12-12 10:20:10", 30, xSign, 0, 0);

		points[0] = point0;
		points[1] = point1;
		points[2] = point2;
		points[3] = point3;
		points[4] = point4;
		points[5] = point5;
		points[6] = point6;
		points[7] = point7;
		points[8] = point8;
		points[9] = point9;
		points[10] = point10;
		points[11] = point11;
		points[12] = point12;
		points[13] = point13;
		points[14] = point14;
		points[15] = point15;
		points[16] = point16;
		points[17] = point17;
		points[18] = point18;
		points[19] = point19;

		// A single rule is passed; the array length is the number of rules the call receives.
		JudgeRule judgeRules[] = new JudgeRule[1];

		JudgeRule judgeRule0 = new JudgeRule();
		judgeRule0.setContinuous(false);
		judgeRule0.setDesc("描述");
		judgeRule0.setGB(true);
		// Rule type 2 (SeqMInSameSide), with M set to 1 and N to 3.
		judgeRule0.setJrType(JudgeRuleType.SeqMInSameSide);
		judgeRule0.setLabel("label");
		judgeRule0.setMValue(1);
		judgeRule0.setNValue(3);
		judgeRule0.setRuleId("ruleid");

		judgeRules[0] = judgeRule0;

		int m = 1;
		// Fixed X-bar limits are UCL 10, CL 5 and LCL 1. Of the twenty y values, twelve lie above
		// 10, two equal 10, two equal 1, and none is below 1.
		LimitVersion xbarLimit = new LimitVersion();
		xbarLimit.setCl(5);
		xbarLimit.setLcl(1);
		xbarLimit.setLimitName("上图控制限");
		xbarLimit.setUcl(10);

		// R-chart limits of UCL 12, CL 4 and LCL 0 are set on a separate object and passed as the
		// second limit.
		LimitVersion rLimit = new LimitVersion();
		rLimit.setCl(4);
		rLimit.setLcl(0);
		rLimit.setUcl(12);
		rLimit.setLimitName("下图控制限");

		int scale = 2;

		// Output arrays are sized to the point count, 20, which allows at most one entry per
		// point; their slots start out null.
		AbnormalPointInfo xbarAbPoints[] = new AbnormalPointInfo[points.length];
		// The count comes back in value, which starts at 0, so if the call leaves it unset, the
		// print loop below runs zero times.
		IntWrapper xbarAbNum = new IntWrapper();

		AbnormalPointInfo rAbPoints[] = new AbnormalPointInfo[points.length];
		IntWrapper rAbNum = new IntWrapper();

		HdSPCJNI.xbarRAnalyzeAbnormals(points, judgeRules, m, xbarLimit, rLimit, scale,
				xbarAbPoints, xbarAbNum, rAbPoints, rAbNum);

		// The header goes to standard error while results go to standard output; the streams are
		// separate, so console lines may appear out of order.
		System.err.println("testXbarRAnalyzeAbnormals");

		System.out.println("xbar 异常点 个数：" + xbarAbNum.value);
		// Only the first value entries are read, so null slots past the count are never
		// dereferenced.
		for (int iInd = 0; iInd < xbarAbNum.value; iInd++) {
			String strResult = xbarAbPoints[iInd].toString();
			System.out.println(strResult);
		}

		System.out.println("r 异常点 个数：" + rAbNum.value);
		for (int iInd = 0; iInd < rAbNum.value; iInd++) {
			String strResult = rAbPoints[iInd].toString();
			System.out.println(strResult);
		}

	}

	/**
	 * 功能描述：测试通过剔除异常点计算XBar图和R图的控制限
	 */
	public void testXbarRComputeControlLines() {

		String xSign = "";
		// Just two points here, with y values 100 and 20.
		DataPoint points[] = new DataPoint[2];

		DataPoint point0 = new DataPoint("2012-12-12 12:12:12", 100, xSign, 0, 0);
		DataPoint point1 = new DataPoint("2012-12-12 10:10:10", 20, xSign, 0, 0);

		points[0] = point0;
		points[1] = point1;

		int m = 2;

		// The same zero-length rule array is passed in both rule positions of the call.
		JudgeRule judgeRules[] = new JudgeRule[0];

		int b = 2;
		int scale = 2;
		// Both limit objects start with zero lines and a null name; the test prints whatever the
		// call wrote into them.
		LimitVersion xbarLimit = new LimitVersion();
		LimitVersion rLimit = new LimitVersion();

		HdSPCJNI.xbarRComputeControlLines(points, m, judgeRules, judgeRules, b,
				scale, xbarLimit, rLimit);

		System.err.println("testXbarRComputeControlLines");

		String strResult = xbarLimit.toString();

		System.out.println(strResult);

		strResult = rLimit.toString();

		System.out.println(strResult);
	}

	/**
	 * 功能描述：测试通过指定常量方式计算XBar图和R图的控制限的接口
	 */
	public void testXbarRComputeControlLinesByConsts() {

		// Limits come from two constants instead of points: U 2.0 and US 3.0, with m 2 and scale
		// 3.
		double U = 2.0;
		double US = 3.0;

		int m = 2;
		int scale = 3;

		LimitVersion xbarLimit = new LimitVersion();
		LimitVersion rLimit = new LimitVersion();

		// Two blank LimitVersion objects go in and are printed afterwards, as in the data-based
		// test.
		HdSPCJNI.xbarRComputeControlLinesByConsts(U, US, m, scale, xbarLimit, rLimit);

		System.err.println("testXbarRComputeControlLinesByConsts");

		String strResult = xbarLimit.toString();

		System.out.println(strResult);

		strResult = rLimit.toString();

		System.out.println(strResult);

	}

	/**
	 * 功能描述：测试XBar图和R图计算过程性能指标
	 */
	public void testXbarRCalculateTarget() {

		// The specification range is 0 to 100. Of the twenty y values below, only point0 (100) and
		// point1 (20) fall inside it; the others run from 203 up to 10550.
		double usl = 100;
		double lsl = 0;

		int pointNumber = 20;
		DataPoint points[] = new DataPoint[pointNumber];

		DataPoint point0 = new DataPoint("2012-12-12 12:12:12", 100, "", 0, 0);
		DataPoint point1 = new DataPoint("2012-12-12 10:10:10", 20, "", 0, 0);
		DataPoint point2 = new DataPoint("2012-12-12 12:12:12", 1000, "", 0, 0);
		DataPoint point3 = new DataPoint("2012-12-12 10:10:10", 204, "", 0, 0);
		DataPoint point4 = new DataPoint("2012-12-12 12:12:12", 1030, "", 0, 0);
		DataPoint point5 = new DataPoint("2012-12-12 10:10:10", 204, "", 0, 0);
		DataPoint point6 = new DataPoint("2012-12-12 12:12:12", 1004, "", 0, 0);
		DataPoint point7 = new DataPoint("2012-12-12 10:10:10", 203, "", 0, 0);
		DataPoint point8 = new DataPoint("2012-12-12 12:12:12", 1008, "", 0, 0);
		DataPoint point9 = new DataPoint("2012-12-12 10:10:10", 220, "", 0, 0);
		DataPoint point10 = new DataPoint("2012-12-12 12:12:12", 1030, "", 0, 0);
		DataPoint point11 = new DataPoint("2012-12-12 10:10:10", 230, "", 0, 0);
		DataPoint point12 = new DataPoint("2012-12-12 12:12:12", 10550, "", 0,
				0);
		DataPoint point13 = new DataPoint("2012-12-12 10:10:10", 250, "", 0, 0);
		DataPoint point14 = new DataPoint("2012-12-12 12:12:12", 1500, "", 0, 0);
		DataPoint point15 = new DataPoint("2012-12-12 10:10:10", 250, "", 0, 0);
		DataPoint point16 = new DataPoint("2012-12-12 12:12:12", 1050, "", 0, 0);
		DataPoint point17 = new DataPoint("2012-12-12 10:10:10", 207, "", 0, 0);
		DataPoint point18 = new DataPoint("2012-12-12 12:12:12", 1080, "", 0, 0);
		DataPoint point19 = new DataPoint("2012-12-12 10:10:10", 250, "", 0, 0);

		points[0] = point0;
		points[1] = point1;
		points[2] = point2;
		points[3] = point3;
		points[4] = point4;
		points[5] = point5;
		points[6] = point6;
		points[7] = point7;
		points[8] = point8;
		points[9] = point9;
		points[10] = point10;
		points[11] = point11;
		points[12] = point12;
		points[13] = point13;
		points[14] = point14;
		points[15] = point15;
		points[16] = point16;
		points[17] = point17;
		points[18] = point18;
		points[19] = point19;

		int m = 3;
		int scale = 2;

		// LimitMode.Both (0) asks for upper and lower results alike, rather than one side only.
		int limitMode = LimitMode.Both;

		// TargetStruct receives the results, but its toString prints only U, US, Sigma and Ppu, so
		// Cp, Cpk, Pp and the other fields do not appear in this output.
		TargetStruct table = new TargetStruct();

		HdSPCJNI.xbarRCalculateTarget(usl, lsl, points, m, scale, limitMode,
				table);

		System.err.println("testXbarRCalculateTarget");

		String strResult = table.toString();
		System.out.println(strResult);
	}

	/**
	 * 功能描述：测试XBar图的判异分析接口
	 */
	public void testXbarAnalyzeAbnormals() {

		// Uses the same twenty points and single SeqMInSameSide rule as testXbarRAnalyzeAbnormals,
		// but passes only the X-bar limit and gets back one output array and one count.
		String xSign = "";
		int pointNumber = 20;
		DataPoint points[] = new DataPoint[pointNumber];

		DataPoint point0 = new DataPoint("2012-12-12 12:12:12", 100, xSign, 0, 0);
		DataPoint point1 = new DataPoint("2012-12-12 10:10:10", 20, xSign, 0, 0);
		DataPoint point2 = new DataPoint("2012-12-12 13:12:12", 1000, xSign, 0,
				0);
		DataPoint point3 = new DataPoint("2012-12-12 14:10:10", 2, xSign, 0, 0);
		DataPoint point4 = new DataPoint("2012-12-12 15:12:12", 400, xSign, 0, 0);
		DataPoint point5 = new DataPoint("2012-12-12 16:10:10", 450, xSign, 0, 0);
		DataPoint point6 = new DataPoint("2012-12-12 17:12:12", 10, xSign, 0, 0);
		DataPoint point7 = new DataPoint("2012-12-12 18:10:10", 2, xSign, 0, 0);
		DataPoint point8 = new DataPoint("2012-12-12 19:12:12", 1, xSign, 0, 0);
		DataPoint point9 = new DataPoint("2012-12-12 01:10:10", 20000, xSign, 0,
				0);
		DataPoint point10 = new DataPoint("2012-12-12 02:12:12", 100000, xSign,
				0, 0);
		DataPoint point11 = new DataPoint("2012-12-12 10:11:10", 210, xSign, 0,
				0);
		DataPoint point12 = new DataPoint("2012-12-12 12:13:12", 10, xSign, 0, 0);
		DataPoint point13 = new DataPoint("2012-12-12 10:14:10", 2, xSign, 0, 0);
		DataPoint point14 = new DataPoint("2012-12-12 12:15:12", 1800, xSign, 0,
				0);
		DataPoint point15 = new DataPoint("2012-12-12 10:16:10", 2034, xSign, 0,
				0);
		DataPoint point16 = new DataPoint("2012-12-12 12:17:12", 10000, xSign,
				0, 0);
		DataPoint point17 = new DataPoint("2012-12-12 10:18:10", 2, xSign, 0, 0);
		DataPoint point18 = new DataPoint("2012-12-12 12:19:12", 1, xSign, 0, 0);
		DataPoint point19 = new DataPoint("2012-12-12 10:20:10", 30, xSign, 0, 0);

		points[0] = point0;
		points[1] = point1;
		points[2] = point2;
		points[3] = point3;
		points[4] = point4;
		points[5] = point5;
		points[6] = point6;
		points[7] = point7;
		points[8] = point8;
		points[9] = point9;
		points[10] = point10;
		points[11] = point11;
		points[12] = point12;
		points[13] = point13;
		points[14] = point14;
		points[15] = point15;
		points[16] = point16;
		points[17] = point17;
		points[18] = point18;
		points[19] = point19;

		JudgeRule judgeRules[] = new JudgeRule[1];

		JudgeRule judgeRule0 = new JudgeRule();
		judgeRule0.setContinuous(false);
		judgeRule0.setDesc("描述");
		judgeRule0.setGB(true);
		judgeRule0.setJrType(JudgeRuleType.SeqMInSameSide);
		judgeRule0.setLabel("label");
		judgeRule0.setMValue(1);
		judgeRule0.setNValue(3);
		judgeRule0.setRuleId("ruleid");

		judgeRules[0] = judgeRule0;

		int m = 1;
		LimitVersion xbarLimit = new LimitVersion();
		xbarLimit.setCl(5);
		xbarLimit.setLcl(1);
		xbarLimit.setLimitName("上图控制限");
		xbarLimit.setUcl(10);

		int scale = 2;

		// Sized to 20 as in the combined test; the loop below reads only the first value entries.
		AbnormalPointInfo xbarAbPoints[] = new AbnormalPointInfo[points.length];
		IntWrapper xbarAbNum = new IntWrapper();

		HdSPCJNI.xbarAnalyzeAbnormals(points, judgeRules, m, xbarLimit, scale,
				xbarAbPoints, xbarAbNum);

		System.err.println("测试XBar图的判异分析接口");
		System.out.println("xbar 异常点 个数：" + xbarAbNum.value);
		for (int iInd = 0; iInd < xbarAbNum.value; iInd++) {
			String strResult = xbarAbPoints[iInd].toString();
			System.out.println(strResult);
		}

	}

	/**
	 * 功能描述：测试通过剔除异常点计算XBar图的控制限
	 */
	public void testXbarComputeControlLines() {

		String xSign = "";
		// Two points, 100 and 20, are checked against a rule whose M is 100 and N is 30.
		int pointNumber = 2;
		DataPoint points[] = new DataPoint[pointNumber];

		DataPoint point0 = new DataPoint("2012-12-12 12:12:12", 100, xSign, 0, 0);
		DataPoint point1 = new DataPoint("2012-12-12 10:10:10", 20, xSign, 0, 0);

		points[0] = point0;
		points[1] = point1;

		int m = 2;
		JudgeRule judgeRules[] = new JudgeRule[1];

		JudgeRule judgeRule0 = new JudgeRule();
		judgeRule0.setContinuous(false);
		judgeRule0.setDesc("描述");
		judgeRule0.setGB(true);
		// Rule type 4 (InSeqMAndANUDAlter) concerns N of M consecutive points alternating above
		// and below the center line.
		judgeRule0.setJrType(JudgeRuleType.InSeqMAndANUDAlter);
		judgeRule0.setLabel("label");
		judgeRule0.setMValue(100);
		judgeRule0.setNValue(30);
		judgeRule0.setRuleId("ruleid");

		judgeRules[0] = judgeRule0;

		// b and scale are both 2, as in the X-bar/R version, but only one limit object is passed.
		int b = 2;
		int scale = 2;
		LimitVersion xbarLimit = new LimitVersion();

		// xbarLimit is never named, so limitName stays null; toString omits it anyway.
		HdSPCJNI.xbarComputeControlLines(points, m, judgeRules, b, scale, xbarLimit);

		System.err.println("测试通过剔除异常点计算XBar图控制限");

		String strResult = xbarLimit.toString();

		System.out.println(strResult);
	}

	/**
	 * 功能描述：测试通过指定常量方式计算XBar图的控制限
	 */
	public void testXbarComputeControlLinesByConsts() {

		// The inputs U 2, US 3, m 2 and scale 3 match the X-bar/R constant test, so its X-bar line
		// can be set beside this output.
		double U = 2;
		double US = 3;

		int m = 2;
		int scale = 3;
		LimitVersion xbarLimit = new LimitVersion();

		HdSPCJNI.xbarComputeControlLinesByConsts(U, US, m, scale, xbarLimit);

		System.err.println("测试通过指定常量方式计算XBar图控制限");

		String strResult = xbarLimit.toString();

		System.out.println(strResult);

	}

	/**
	 * 功能描述：测试计算XBar图过程性能指标
	 */
	public void testXbarCalculateTarget() {

		// Uses the same 0 to 100 specification range as the X-bar/R target test, but with only two
		// points, 100 and 20, both inside it, and m 3.
		double usl = 100;
		double lsl = 0;

		int pointNumber = 2;
		DataPoint points[] = new DataPoint[pointNumber];

		DataPoint point0 = new DataPoint("2012-12-12 12:12:12", 100, "", 0, 0);
		DataPoint point1 = new DataPoint("2012-12-12 10:10:10", 20, "", 0, 0);

		points[0] = point0;
		points[1] = point1;

		int m = 3;
		int scale = 2;

		int limitMode = LimitMode.Both;

		TargetStruct table = new TargetStruct();

		// limitMode is Both again; the printed line shows only U, US, Sigma and Ppu from the
		// TargetStruct.
		HdSPCJNI.xbarCalculateTarget(usl, lsl, points, m, scale, limitMode, table);

		System.err.println("测试计算XBar图过程性能指标");
		String strResult = table.toString();
		System.out.println(strResult);
	}
}
