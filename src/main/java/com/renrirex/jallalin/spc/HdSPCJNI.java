/*
 * Static native bindings for XBar and XBar-R control charts. They compute control limits either
 * from data points or from a known mean and standard deviation, analyze abnormal points against
 * given rules, and calculate process performance indices. Every method returns an int and writes
 * its results into caller-supplied objects: LimitVersion, AbnormalPointInfo arrays with IntWrapper
 * counts, or TargetStruct. The analyze methods take a LimitVersion as input, such as one filled
 * earlier by a compute method.
 */
package com.renrirex.jallalin.spc;

/**
 * 类 名：HdSPCJNI 功能描述：SPC控制图计算接口（均值图、均值-极差图），由hdSPCSDK库实现。
 * 数据按数组顺序每m个点为一个子组；m为1时按单值和移动极差计算。结果保留scale位小数，写入调用方传入的对象。
 */
public class HdSPCJNI {

	static {
		// Runs once, when the class is first initialized. If the library cannot be found,
		// loadLibrary throws UnsatisfiedLinkError and none of the native methods can be used.
		System.loadLibrary("hdSPCSDK");
	}

	/**
	 * 功能描述：计算XBar图的控制限，b非0时剔除judgeRules判出的异常子组后重新计算
	 */
	public static native int xbarComputeControlLines(DataPoint[] points, int m, JudgeRule[] judgeRules, int b,
			int scale, LimitVersion xbarLimit);

	/**
	 * 功能描述：计算XBar图和R图的控制限，b非0时剔除判出的异常子组后重新计算
	 */
	public static native int xbarRComputeControlLines(DataPoint[] points, int m, JudgeRule[] xbarJudgeRules,
			JudgeRule[] rJudgeRules, int b, int scale, LimitVersion xbarLimit, LimitVersion rLimit);

	/**
	 * 功能描述：由已知均值U和标准差US计算XBar图的控制限
	 */
	public static native int xbarComputeControlLinesByConsts(double U, double US, int m, int scale,
			LimitVersion xbarLimit);

	/**
	 * 功能描述：由已知均值U和标准差US计算XBar图和R图的控制限
	 */
	public static native int xbarRComputeControlLinesByConsts(double U, double US, int m, int scale,
			LimitVersion xbarLimit, LimitVersion rLimit);

	/**
	 * 功能描述：XBar图判异，异常点写入abPoints，个数写入abNum
	 */
	public static native int xbarAnalyzeAbnormals(DataPoint[] points, JudgeRule[] judgeRules, int m,
			LimitVersion xbarLimit, int scale, AbnormalPointInfo[] abPoints, IntWrapper abNum);

	/**
	 * 功能描述：XBar图和R图判异，异常点分别写入两组数组，个数写入对应的IntWrapper
	 */
	public static native int xbarRAnalyzeAbnormals(DataPoint[] points, JudgeRule[] judgeRules, int m,
			LimitVersion xbarLimit, LimitVersion rLimit, int scale, AbnormalPointInfo[] xbarAbPoints,
			IntWrapper xbarAbNum, AbnormalPointInfo[] rAbPoints, IntWrapper rAbNum);

	/**
	 * 功能描述：计算XBar图的过程性能指标，usl、lsl为规格上下限
	 */
	public static native int xbarCalculateTarget(double usl, double lsl, DataPoint[] points, int m, int scale,
			int limitMode, TargetStruct table);

	/**
	 * 功能描述：计算XBar-R图的过程性能指标，usl、lsl为规格上下限
	 */
	public static native int xbarRCalculateTarget(double usl, double lsl, DataPoint[] points, int m, int scale,
			int limitMode, TargetStruct table);
}
