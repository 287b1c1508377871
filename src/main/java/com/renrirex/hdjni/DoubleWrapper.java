package com.renrirex.hdjni;

/**
 * 双精度浮点型Wrapper
 */
public class DoubleWrapper {
	/** 输入输出参数，双精度浮点类型数据 */
	public double Value;
}
