package com.renrirex.jallalin.spc;

/**
 * 类 名：SPC判异类型
 */
public class JudgeRuleType {
	/**
	 * 国标-在“A”区外的一个点。
	 */
	public final static int OneNodeOutA = 1;

	/**
	 * 国标-连续“M”个点在中心线一侧。
	 */
	public final static int SeqMInSameSide = 2;

	/**
	 * 国标-连续“M”个点递增或递减。
	 */
	public final static int SeqMAscOrDec = 3;

	/**
	 * 国标-连续“M”个点中有“N”个点在中心线上下交替排列。
	 */
	public final static int InSeqMAndANUDAlter = 4;

	/**
	 * 国标-连续“M”个点至少有“N”个点落在中心线同一侧的“B”区或外。<font
	 * color='#0000ff'>("N"为国标默认)</font>
	 */
	public final static int InSeqMInSameSideNAndOutB = 5;

	/**
	 * 国标-连续“M”个点至少有“N”个点落在中心线同一侧的“C”区或外。<font
	 * color='#0000ff'>("N"为国标默认)</font>
	 */
	public final static int InSeqMInSameSideNAndOutC = 6;

	/**
	 * 国标-连续“M”个点中有偏移中心线一侧的“C”区的两个点<font
	 * color='#0000ff'>("M"为国标默认)</font>
	 */
	public final static int SeqMUPMideLineOfInC = 7;

	/**
	 * 国标-连续“M”个点抽在中心线两侧的“C”区以外(超出“C”区)，但与中心无点在中心线上下落在中心线两侧，但一侧无点落在“C”区<font
	 * color='#0000ff'>("M"为国标默认)</font>
	 */
	public final static int SeqMOutTwoSideAndNoInC = 8;

}
