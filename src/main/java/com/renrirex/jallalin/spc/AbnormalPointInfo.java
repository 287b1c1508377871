/*
 * Plain holder for one abnormal point found by rule judging. HdSPCJNI's analyze methods fill
 * caller-supplied arrays of these objects, and toString prints every field for logging or
 * assertions.
 */
package com.renrirex.jallalin.spc;

/**
 * 类 名：AbnormalPointInfo 功能描述：判异分析得出的异常点
 */
public class AbnormalPointInfo {

	/**
	 * 异常点在控制图上的序号（子组序号，从0开始）
	 */
	public int pointIndex;

	/**
	 * 异常点的横坐标（子组第一个点的x）
	 */
	public String x;

	/**
	 * 异常点在控制图上的值
	 */
	public double y;

	/**
	 * 判出该点的判异规则类型（JudgeRuleType）
	 */
	public int jrType;

	/**
	 * 判出该点的判异规则ID
	 */
	public String ruleId;

	@Override
	public String toString() {
		return "AbnormalPointInfo [pointIndex=" + pointIndex + ", x=" + x + ", y=" + y + ", jrType=" + jrType
				+ ", ruleId=" + ruleId + "]";
	}
}
