/*
 * Computes one statistic over a tag's stored data through the native getTagStats call. The
 * constructor requires a connection that is already connected and stores it. getTagStats checks
 * the time range, both enum choices and the filter switch, then converts the Dates to HDJniTime.
 * It passes everything to the native side, which writes the result into a DoubleWrapper. A nonzero
 * native code becomes a JallaLinException instead of a result.
 */
package com.renrirex.jallalin;

import com.renrirex.hdjni.DoubleWrapper;
import com.renrirex.hdjni.HDJniTime;
import com.renrirex.hdjni.Jni_iHyperDB;
import com.renrirex.jallalin.common.HDSampleType;
import com.renrirex.jallalin.common.HDStatsType;
import com.renrirex.jallalin.domain.data.HDDataConnection;
import com.renrirex.jallalin.exception.JallaLinException;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 实时库数据分析接口。
 */
public class HDDataAnalysis {
	private static final Logger logger = Logger.getLogger(HDDataAnalysis.class);

	private HDDataConnection dataConn;

	/**
	 * Being private, it stops instances from being built without a connection.
	 */
	private HDDataAnalysis() {

	}

	/**
	 * Null and unconnected connections are rejected here with IllegalArgumentException, and
	 * connectedness is not checked again later.
	 */
	public HDDataAnalysis(HDDataConnection conn) {
		if (conn == null) {
			logger.error("初始化HDDataAnalysis对象的Connection对象为空！");
			throw new IllegalArgumentException(
					"初始化HDDataAnalysis对象的Connection对象为空！");
		}

		if (!conn.isConnected()) {
			logger.error("初始化HDDataAnalysis对象的Connection对象未连接！");
			throw new IllegalArgumentException(
					"初始化HDDataAnalysis对象的Connection对象未连接！");
		}

		dataConn = conn;
	}

	/**
	 * 获取后台统计数据。使用后台统计计算功能，对某个Tag点在某个时间段的数据进行统计，如求时间段内最大值 、两点间的变化值等。
	 * 
	 * @param tagID
	 *            Tag点ID
	 * @param statsType
	 *            统计方式
	 * @param startTime
	 *            开始时间
	 * @param endTime
	 *            结束时间
	 * @param sampleType
	 *            采样类型
	 * @param samplePeriod
	 *            采样周期
	 * @param sampleOffset
	 *            采样偏移
	 * @param extParam1
	 *            附加参数1
	 * @param extParam2
	 *            附加参数2
	 * @param szFilterExpr
	 *            过滤表达式，可空
	 * @param nFilterFailMode
	 *            过滤表达式开关，只能为0或1
	 * @param useBadValue
	 *            是否使用坏质量记录
	 * @return 返回的统计值
	 * @throws JallaLinException
	 *             当时间为空、开始时间大于结束时间、统计类型或采样类型或过滤表达式开关无效，或者返回错误码时抛出
	 */

	public double getTagStats(int tagID, HDStatsType statsType,
			Date startTime, Date endTime, HDSampleType sampleType,
			int samplePeriod, int sampleOffset, double extParam1,
			double extParam2, String szFilterExpr, int nFilterFailMode,
			boolean useBadValue) throws JallaLinException {
		logger.debug("获取普通Tag点的统计值");
		
		if (startTime == null || endTime == null) {
			JallaLinException e = new JallaLinException("获取Tag点统计值，时间值为null");
			logger.warn("获取Tag点统计值，时间值为null");
			logger.warn(e.getMessage());
			throw e;
		} else {
			// Only a start strictly after the end is refused. Equal start and end times pass,
			// giving a zero-length range.
			if (startTime.compareTo(endTime) > 0) {
				JallaLinException e = new JallaLinException("获取Tag点统计值，开始时间必须小于结束时间");
				logger.warn("获取Tag点统计值，开始时间必须小于结束时间");
				logger.warn(e.getMessage());
				throw e;
			}
		}

		// Only the INVALID constant is rejected here. Every other value is passed through its
		// statsType() number.
		if (statsType == HDStatsType.INVALID) {
			JallaLinException e = new JallaLinException("无效的统计类型");
			logger.warn("无效的统计类型");
			logger.warn(e.getStackTrace());
			throw e;
		}

		if (sampleType == HDSampleType.INVALID) {
			JallaLinException e = new JallaLinException("无效的采样类型");
			logger.warn("无效的采样类型");
			logger.warn(e.getStackTrace());
			throw e;
		}
		
		// Any value other than 0 or 1 is rejected before the native call. For example, 2 or -1
		// both throw.
		if(nFilterFailMode !=0 && nFilterFailMode !=1){
			JallaLinException e = new JallaLinException("无效的过滤表达式开关");
			logger.warn("无效的过滤表达式开关");
			logger.warn(e.getStackTrace());
			throw e;
		}

		// The native call fills this out-parameter. It is read only after a zero return code.
		DoubleWrapper statsValue = new DoubleWrapper();
		HDJniTime hdStartTime = HDJniTime.valueOf(startTime);
		HDJniTime hdEndTime = HDJniTime.valueOf(endTime);
		int returnValue = Jni_iHyperDB.getTagStats(tagID, statsType.statsType(),
				hdStartTime, hdEndTime, sampleType.sampleType(), samplePeriod,
				sampleOffset, extParam1, extParam2, szFilterExpr, nFilterFailMode,
				(useBadValue ? 1 : 0), statsValue);

		if (returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("后台统计计算出错！",
					returnValue);

			logger.error("后台统计计算出错！ ErrorCode = " + returnValue);
			logger.error(sdkEx.getStackTraceAsString());

			throw sdkEx;
		}
		
		logger.debug("获取Tag点统计值结束");
		// On success the value is whatever the native call stored, with no range or NaN checks on
		// this side.
		return statsValue.Value;
	}

}
