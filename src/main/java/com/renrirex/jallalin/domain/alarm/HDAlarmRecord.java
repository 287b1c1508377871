/*
 * Holds one alarm record read from the native layer. loadFromOldAmRecord copies the raw second and
 * millisecond pairs, flags, names and texts. It then derives Date values for the start, end and
 * acknowledgement times and maps the priority and type codes to enums. The setters set the Date
 * fields and their second/millisecond pairs independently, so only the factory keeps them in step.
 * The comment time stays as raw seconds and milliseconds only.
 */
package com.renrirex.jallalin.domain.alarm;

import com.renrirex.hdjni.HDJniAlarmRecord;
import com.renrirex.jallalin.common.HDAlarmPriority;
import com.renrirex.jallalin.common.HDAlarmType;

import java.util.Date;

/**
 * 报警记录
 */
public class HDAlarmRecord {
	private Date startTime; // 报警开始时间
	/**
	 * Whole-seconds part of the start time; startTimeMSec holds the milliseconds added to it.
	 */
	private int startTimeSec;
	private short startTimeMSec;
	private Date endTime; // 报警结束时间
	private int endTimeSec;
	private short endTimeMSec;
	private Date ackTime; // 确认时间
	private int ackTimeSec;
	private short ackTimeMSec;
	private int commentTimeSec; // 注释时间
	private short commentTimeMSec;
	private int alarmTagID; // 报警点ID
	private int nextItemHandle; // 用于遍历记录
	/**
	 * Acked, restored and commented are kept as the raw bytes from the JNI record; nothing here
	 * turns them into booleans.
	 */
	private byte acked; // 是否已确认
	private byte restored; // 是否已复原
	private byte commented; // 是否已注释
	private HDAlarmPriority priority; // 报警优先级
	/**
	 * Raw acknowledgement type code, copied without mapping.
	 */
	private byte ackType; // 确认类型
	private HDAlarmType alarmType; // 报警类型
	private String srcValue; // 报警值
	private String test; // 报警条件
	private String comment; // 注释
	private String acker; // 确认人
	private String commentor; // 注释人

	/**
	 * 由JNI报警记录生成报警记录，秒和毫秒同时换算为时间
	 */
	public static HDAlarmRecord loadFromOldAmRecord(HDJniAlarmRecord amRecord) {
		// A new record is built on each call; the JNI object is only read.
		HDAlarmRecord record = new HDAlarmRecord();
		record.setStartTimeSec(amRecord.startTimeSec);
		record.setStartTimeMSec(amRecord.startTimeMSec);
		record.setEndTimeSec(amRecord.endTimeSec);
		record.setEndTimeMSec(amRecord.endTimeMSec);
		record.setAckTimeSec(amRecord.ackTimeSec);
		record.setAckTimeMSec(amRecord.ackTimeMSec);
		record.setCommentTimeSec(amRecord.commentTimeSec);
		record.setCommentTimeMSec(amRecord.commentTimeMSec);
		// Integer, byte and string fields are copied as they are; only the times, priority and
		// type are converted below.
		record.setAlarmTagID(amRecord.nAlarmTagID);
		record.setNextItemHandle(amRecord.nextItemHandle);
		record.setAcked(amRecord.nAcked);
		record.setRestored(amRecord.nRestored);
		record.setCommented(amRecord.nCommented);
		record.setAckType(amRecord.nAckType);
		record.setSrcValue(amRecord.strSrcValue);
		record.setTest(amRecord.strTest);
		record.setComment(amRecord.strComment);
		record.setAcker(amRecord.strAcker);
		record.setCommentor(amRecord.strCommentor);
		// The Dates are built from the JNI fields directly, so they match the pairs set above. For
		// example, 100 seconds and 250 milliseconds give 100250 ms after the epoch.
		record.setStartTime(toDate(amRecord.startTimeSec, amRecord.startTimeMSec));
		record.setEndTime(toDate(amRecord.endTimeSec, amRecord.endTimeMSec));
		record.setAckTime(toDate(amRecord.ackTimeSec, amRecord.ackTimeMSec));
		// Priority code 2 becomes SECOND; an out-of-range code becomes INVALID, never null.
		record.setPriority(HDAlarmPriority.valueOf(amRecord.nPriority));
		// Type code 1 becomes LOLO; 0 and unknown codes become INVALID.
		record.setAlarmType(HDAlarmType.valueOf(amRecord.nAlarmType));
		return record;
	}

	/**
	 * Widening to long before multiplying keeps large second counts exact: 3,000,000 seconds is
	 * 3,000,000,000 ms, past the int limit of 2,147,483,647. A negative millisecond part is added
	 * as it is and pulls the time back.
	 */
	private static Date toDate(int sec, short msec) {
		return new Date(sec * 1000L + msec);
	}

	public Date getStartTime() {
		return startTime;
	}

	/**
	 * Setting the Date does not touch startTimeSec or startTimeMSec; keep them in step by hand if
	 * both are used.
	 */
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public int getStartTimeSec() {
		return startTimeSec;
	}

	/**
	 * Likewise, changing the seconds here leaves startTime unchanged.
	 */
	public void setStartTimeSec(int startTimeSec) {
		this.startTimeSec = startTimeSec;
	}

	public short getStartTimeMSec() {
		return startTimeMSec;
	}

	public void setStartTimeMSec(short startTimeMSec) {
		this.startTimeMSec = startTimeMSec;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public int getEndTimeSec() {
		return endTimeSec;
	}

	public void setEndTimeSec(int endTimeSec) {
		this.endTimeSec = endTimeSec;
	}

	public short getEndTimeMSec() {
		return endTimeMSec;
	}

	public void setEndTimeMSec(short endTimeMSec) {
		this.endTimeMSec = endTimeMSec;
	}

	public Date getAckTime() {
		return ackTime;
	}

	public void setAckTime(Date ackTime) {
		this.ackTime = ackTime;
	}

	public int getAckTimeSec() {
		return ackTimeSec;
	}

	public void setAckTimeSec(int ackTimeSec) {
		this.ackTimeSec = ackTimeSec;
	}

	public short getAckTimeMSec() {
		return ackTimeMSec;
	}

	public void setAckTimeMSec(short ackTimeMSec) {
		this.ackTimeMSec = ackTimeMSec;
	}

	public int getCommentTimeSec() {
		return commentTimeSec;
	}

	public void setCommentTimeSec(int commentTimeSec) {
		this.commentTimeSec = commentTimeSec;
	}

	public short getCommentTimeMSec() {
		return commentTimeMSec;
	}

	public void setCommentTimeMSec(short commentTimeMSec) {
		this.commentTimeMSec = commentTimeMSec;
	}

	public int getAlarmTagID() {
		return alarmTagID;
	}

	public void setAlarmTagID(int alarmTagID) {
		this.alarmTagID = alarmTagID;
	}

	public int getNextItemHandle() {
		return nextItemHandle;
	}

	public void setNextItemHandle(int nextItemHandle) {
		this.nextItemHandle = nextItemHandle;
	}

	public byte getAcked() {
		return acked;
	}

	public void setAcked(byte acked) {
		this.acked = acked;
	}

	public byte getRestored() {
		return restored;
	}

	public void setRestored(byte restored) {
		this.restored = restored;
	}

	public byte getCommented() {
		return commented;
	}

	public void setCommented(byte commented) {
		this.commented = commented;
	}

	public HDAlarmPriority getPriority() {
		return priority;
	}

	public void setPriority(HDAlarmPriority priority) {
		this.priority = priority;
	}

	public byte getAckType() {
		return ackType;
	}

	public void setAckType(byte ackType) {
		this.ackType = ackType;
	}

	public HDAlarmType getAlarmType() {
		return alarmType;
	}

	public void setAlarmType(HDAlarmType alarmType) {
		this.alarmType = alarmType;
	}

	public String getSrcValue() {
		return srcValue;
	}

	public void setSrcValue(String srcValue) {
		this.srcValue = srcValue;
	}

	public String getTest() {
		return test;
	}

	public void setTest(String test) {
		this.test = test;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getAcker() {
		return acker;
	}

	public void setAcker(String acker) {
		this.acker = acker;
	}

	public String getCommentor() {
		return commentor;
	}

	public void setCommentor(String commentor) {
		this.commentor = commentor;
	}

	/**
	 * Prints raw start and end seconds rather than Dates, and leaves out the comment, acker and
	 * commentor.
	 */
	@Override
	public String toString() {
		return "[HDAlarmRecord tagID=" + alarmTagID + " start=" + startTimeSec + " end=" + endTimeSec + " type=" + alarmType
				+ " priority=" + priority + " value=" + srcValue + " acked=" + acked + " restored=" + restored + "]";
	}
}
