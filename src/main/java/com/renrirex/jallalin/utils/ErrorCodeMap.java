/*
 * Translates error-code strings, such as those from tag, snapshot and mask requests, into Chinese
 * messages for display. A static table is filled once when the class loads, and getErrorMsg only
 * reads from it afterwards.
 */
package com.renrirex.jallalin.utils;

import java.util.HashMap;
import java.util.Map;

public class ErrorCodeMap {
    /**
     * Keys are code strings that must match exactly, so leading zeros or spaces cause a miss. The
     * map is private and written only in the static block below.
     */
    private static final Map<String, String> errorCodeMap = new HashMap<>();

    static {
        // 错误码映射
        errorCodeMap.put("117915", "tag点已存在！");
        errorCodeMap.put("110757", "tag点不存在！");
        errorCodeMap.put("119679", "新增tag点个数太多！");
        errorCodeMap.put("110350", "网络接收超时！");
        errorCodeMap.put("117803", "批量请求部分失败！");
        errorCodeMap.put("119609", "保存快照部分失败！");
        errorCodeMap.put("119610", "查询快照部分失败！");
        errorCodeMap.put("119611", "记录的插值查询部分失败！");
        errorCodeMap.put("119709", "根据名称查询多个点的Tag基本信息失败部分失败！");
        errorCodeMap.put("119710", "根据ID查询多个点的Tag基本属性部分失败！");
        errorCodeMap.put("119545", "接口参数传入不合法的记录数量！");
        // Both this code and 110757 map to the same message.
        errorCodeMap.put("117905", "tag点不存在！");
        errorCodeMap.put("111160", "快照时间乱序，仅可添加到已有值最新时间后！");
        errorCodeMap.put("111154", "查询的内存快照不存在！");
        errorCodeMap.put("119633", "不合法的掩码，掩码没有包含监控点名称！");
        errorCodeMap.put("119660", "不合法的掩码，掩码没有包含计算模式！");
        errorCodeMap.put("119634", "不合法的掩码，掩码没有包含统计类型！");
        errorCodeMap.put("119657", "不合法的掩码，统计掩码必须包含采样起始时间！");
        errorCodeMap.put("119635", "不合法的掩码，统计掩码必须包含统计模式！");
        errorCodeMap.put("119744", "不合法的掩码，统计掩码必须包含统计采样类型！");
        errorCodeMap.put("119745", "不合法的掩码，统计掩码必须包含统计计算周期！");
        errorCodeMap.put("115104", "用户名或密码错误，或无权限！");
    }

    public static String getErrorMsg(String errorCode) {
        // An unknown code such as "123" returns "未知错误码：123". A null code returns the same prefix
        // followed by "null".
        return errorCodeMap.getOrDefault(errorCode, "未知错误码：" + errorCode);
    }
}
