package com.renrirex.hdjni;

/**
 * 长整型Wrapper
 */
public class LongWrapper {
    /** 输入输出参数，长整型带符号数据 */
    public long Value;
}
