package com.renrirex.hdjni;

/**
 * 错误代码类
 */
public class HDErrcode {
	/** 错误代码 */
	public int Value;
}
