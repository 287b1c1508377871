package com.renrirex.hdjni;

/**
 * 整型Wrapper
 */
public class IntWrapper {
	/** 输入输出参数，整型数据 */
	public int Value;
}
