/*
 * Carries the same record shape as HDRecord with a tagName field added, so a record names its tag
 * directly as well as by belongTagID; time formatting and toString behave the same way.
 */
package com.renrirex.jallalin.domain.data;

import com.renrirex.jallalin.common.HDTagDataType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 该类为历史数据的一个记录的包装类
 * 
 */
public class HDRecordRest {
	/**
	 * 获取当前超时间戳<br>
	 * 最终结果返回的是yyyy-MM-dd HH:mm:ss:SSS的格式<br>
	 * 
	 * @return
	 */
	public String getTimeStampStr() {
		String timeStampFmt = "yyyy-MM-dd HH:mm:ss:SSS";
		// A fresh formatter per call keeps SimpleDateFormat unshared between threads; the default
		// time zone decides the printed clock time.
		SimpleDateFormat sdf = new SimpleDateFormat(timeStampFmt);
		sdf.setTimeZone(TimeZone.getDefault());
		// The sub-second count is added as milliseconds: second=10 and microSecond=250 give 10250
		// ms, printed as 00:00:10:250 on 1970-01-01 in UTC.
		Date date = new Date(this.getSecond() * 1000 + this.getMicroSecond());
		return sdf.format(date);
	}

	public int getBelongTagID() {
		return belongTagID;
	}

	public void setBelongTagID(int tagID) {
		this.belongTagID = tagID;
	}

	public HDTagDataType getDataType() {
		return dataType;
	}

	public void setDataType(HDTagDataType dataType) {
		this.dataType = dataType;
	}

	public short getMicroSecond() {
		return microSecond;
	}

	public void setMicroSecond(short microSecond) {
		this.microSecond = microSecond;
	}

	public int getQuality() {
		return quality;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public long getSecond() {
		return second;
	}

	public void setSecond(long second) {
		this.second = second;
	}

	public String getValueStr() {
		return valueStr;
	}

	public void setValueStr(String valueStr) {
		this.valueStr = valueStr;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	@Override
	public String toString() {
		// Prints with the HDRecord label and leaves out tagName, quality, type and ID, so records
		// from different tags with equal time and value print the same text.
		return String.format("[HDRecord timestamp=%1$s value=%2$s]",
				getTimeStampStr(), getValueStr());
	}

	/// 点名
	private String tagName;

	/// 秒 距离时间原点的秒数1970.1.1
	private long second;

	/// 微秒 毫秒内计数
	private short microSecond;

	/// 质量标记
	private int quality;

	/// tag的类型(byte 、 int、 uint32、 short 、float 、 char 、bool 、
	/// string、batteryData、datetime、blob、goodFlag、invalid)
	private HDTagDataType dataType;

	/// 数值，当前使用字符串表示
	private String valueStr;

	/**
	 * Kept apart from tagName; nothing in this class checks that the ID and the name refer to the
	 * same tag.
	 */
	private int belongTagID;

}
