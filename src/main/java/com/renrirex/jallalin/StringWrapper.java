package com.renrirex.jallalin;

/**
 * 封装String对象的类
 *
 */
public class StringWrapper {
    
    /**
     * 字符串成员
     */
    public String Value;
}
