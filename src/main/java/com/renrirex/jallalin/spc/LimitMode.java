/*
 * Int codes that choose which control limits to compute: both, upper only, or lower only.
 */
package com.renrirex.jallalin.spc;

public class LimitMode {

	/**
	 * 上下控制限都计算
	 */
	public final static int Both = 0;

	/**
	 * 只计算上控制限,传入的下控制限输出为0
	 */
	public final static int OnlyUCL = 1;

	/**
	 * 只计算下控制限,传入的上控制限输出为0
	 */
	public final static int OnlyLCL = 2;
}
