package com.renrirex.hdjni;

/**
 * Alarm record filled by calls such as getAmTagRecordsItemStep and queryAlarmSnapshot; every time
 * is split into whole seconds plus a separate millisecond field.
 */
public class HDJniAlarmRecord {

	public int nAlarmTagID;	// 报警点ID.

	public int startTimeSec;// 报警开始时间. 以秒为单位
	public short startTimeMSec;

	public int endTimeSec; // 报警结束时间. 以秒为单位
	public short endTimeMSec;

	public int ackTimeSec; // 确认时间 以秒为单位
	public short ackTimeMSec;

	public int commentTimeSec; // 注释时间 以秒为单位
	public short commentTimeMSec;

	public int nextItemHandle;// 用于遍历记录

	public byte nAcked; // 是否已确认
	public byte nRestored; // 是否已复原
	public byte nCommented; // 是否已注释
	public byte nPriority; // 报警优先级
	public byte nAckType; // 确认类型
	public byte nAlarmType; // 报警类型

	public String strSrcValue; // 报警值
	public String strTest; // 报警条件
	public String strComment; // 注释
	public String strAcker; // 确认人
	public String strCommentor; // 注释人

}
