package com.renrirex.hdjni;

/**
 * Filter for the alarm record queries. Each mask is a single byte.
 */
public class HdAlarmQuery {

	public int nStartSec;// 报警开始时间. 以秒为单位
	public short nStartMsec;

	public int nEndSec; // 报警结束时间. 以秒为单位
	public short nEndMsec;

	public byte nAckMask; // 确认掩码

	public byte nTypeMask;// 报警类型掩码

	public byte nPriorMask; // 优先级掩码

	public byte nRestoreMask; // 复位掩码

	public byte nCommentMask; // 注释掩码

}
