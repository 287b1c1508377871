/*
 * Wraps a static native time-series binding (Jni_iHyperDB) to read raw history, interpolated
 * values, snapshots and a maximum statistic for tags, and to register or unregister tag
 * subscriptions and drain the records they queue. Each public method first checks its arguments,
 * then builds the int and HDJniRecord arrays the native call expects, checks the integer return
 * code, and decodes each returned HDJniRecord into an HDRecord whose value is text chosen by the
 * record's nTagType. Batch and interpolation methods pair each record with its own error code and
 * accept a partial-success return code, while single queries fail on any nonzero code. The only
 * instance state is the connection, used solely to look up a tag's data type when caller records
 * are converted for the native side. The name-based methods resolve a tag name to an ID first and
 * reuse the ID-based queries, reporting most failures by returning null instead of throwing.
 */
package com.renrirex.jallalin;

import com.renrirex.hdjni.DoubleWrapper;
import com.renrirex.hdjni.HDErrcode;
import com.renrirex.hdjni.HDJniRecord;
import com.renrirex.hdjni.HDJniTime;
import com.renrirex.hdjni.IntWrapper;
import com.renrirex.hdjni.Jni_iHyperDB;
import com.renrirex.hdjni.LongWrapper;
import com.renrirex.hdjni.TagInfoWithField;
import com.renrirex.jallalin.common.HDInterpolationMode;
import com.renrirex.jallalin.common.HDSampleType;
import com.renrirex.jallalin.common.HDStatsType;
import com.renrirex.jallalin.common.HDTagDataType;
import com.renrirex.jallalin.common.JallaLinConstants;
import com.renrirex.jallalin.domain.data.HDDataConnection;
import com.renrirex.jallalin.domain.data.HDRecord;
import com.renrirex.jallalin.domain.data.HDRecordRest;
import com.renrirex.jallalin.exception.JallaLinException;

import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.log4j.Logger;

public class HDDataProvider
{
	private static final Logger  logger = Logger.getLogger(HDDataProvider.class);
	/**
	 * Assigned once by the public constructor and read only by TransToRawRecord, to look up a
	 * tag's data type. None of the native query calls below receive it.
	 */
	private HDDataConnection dataConn;
	
	/**
	 * Hidden so that an instance can only come from the checked constructor below, which
	 * guarantees dataConn is set.
	 */
	private HDDataProvider(){}
	
	public HDDataProvider(HDDataConnection conn)
	{
		// A null or unconnected connection is rejected with IllegalArgumentException, not
		// JallaLinException. Connection state is checked only here and is not tested again on
		// later calls.
		if (conn == null)
		{
			logger.error("初始化HDDataProvider对象的Connection对象为空！");
			throw new IllegalArgumentException("初始化HDDataProvider对象的Connection对象为空！");
		}
		
		if (conn.isConnected() == false)
		{
			logger.error("初始化HDDataProvider对象的Connection对象未连接！");
			throw new IllegalArgumentException("初始化HDDataProvider对象的Connection对象未连接！");
		}
		
		this.dataConn = conn;		
	}
	
	//将HDRecord格式转换为底层jniRecord格式
	private HDJniRecord TransToRawRecord(int tagID, HDRecord hdRecord)
	{
		// Builds the native form of a caller-supplied record. The timestamp parts and quality are
		// copied directly, the tag's real data type is fetched through the connection, and the
		// value text is parsed into the one typed field that matches that type. The interpolation
		// overloads that take HDRecord lists call this once per list entry.
		HDJniRecord rec = new HDJniRecord();
		
		rec.nMsec = hdRecord.getMicroSecond();
		rec.nQuality = hdRecord.getQuality();
		// The long second is narrowed to int. The callers' validation only requires it to be
		// greater than zero, so values beyond the int range would wrap.
		rec.nSec = (int) hdRecord.getSecond();
		
		HDTagDataType dataType = HDTagDataType.INVALID;
		try
		{
			// If the tag type cannot be read, the stack trace is printed, a warning is logged and
			// conversion continues with INVALID, so the value ends up in strValue.
			dataType = this.dataConn.getTagManager().getTagDataType(tagID);
		}
		catch (JallaLinException e1)
		{
			e1.printStackTrace();
			logger.warn("获取Tag数据类型出错，TagID= " + tagID);
			dataType = HDTagDataType.INVALID;
		}
		// nTagType carries the looked-up type, so the native side receives the tag's own type on
		// each converted record.
		rec.nTagType = dataType.typeNumToByte();
		String valueString = hdRecord.getValueStr();
		
		try
		{
			// Only the field that matches the type is filled, and the other typed fields keep
			// their defaults. For example, an INT16 tag with text "300" sets nInt16 to 300, but an
			// INT8 tag with "300" fails Byte.parseByte because the range is -128 to 127 and goes
			// to the catch below.
			switch (dataType)
			{
			case INT8:
				rec.nInt8 = Byte.parseByte(valueString);
				break;
			case INT16:
				rec.nInt16 = Short.parseShort(valueString);
				break;
			case INT32:
				rec.nInt32 = Integer.parseInt(valueString);
				break;
			case FLOAT32:
				rec.fFloat32 = Float.parseFloat(valueString);
				break;
			case FLOAT64:
				rec.fFloat64 = Double.parseDouble(valueString);
				break;
			case DIGITAL:
				rec.nDigital = Byte.parseByte(valueString);
				break;
			case STRING:
				rec.strValue = valueString;
				break;
			case BLOB:
				// The BLOB bytes come from String.getBytes(), which encodes with the platform
				// default charset.
				rec.byteValue = valueString.getBytes();
				break;
			case INVALID:
				rec.strValue = valueString;
				break;
			default:
				rec.strValue = valueString;
				break;
			}
		}
		catch(NumberFormatException | NullPointerException e)
		{
			logger.error("转换HDRecord到HdRecord发生数据类型转换异常！");
			logger.error(e.getLocalizedMessage());
			rec.strValue = valueString;
		}
		
		return rec;
	}

	/**
	 * 查询原记录总数
	 * @param tagID
	 * 			- TAG点ID
	 * @param startTime
	 * 			- 起始时间(UTC)
	 * @param endTime
	 * 					- 结束时间(UTC)
	 * @return 原记录个数
	 * @throws JallaLinException
	 */
	public int getRawRecordsCount(int tagID, Date startTime, Date endTime) throws JallaLinException
	{
		logger.debug("获取原始记录总数！");
		// Both bounds are required before they are compared, so a missing bound never reaches
		// compareTo.
		if (startTime == null || endTime == null)
		{
			JallaLinException e = new JallaLinException("参数为空！");
			logger.warn("参数为空！");
			logger.warn(e.getStackTrace());
			throw e;
		}
		
		// Only a start strictly after the end is rejected. Equal start and end times pass and
		// query a single instant.
		if (startTime.compareTo(endTime) > 0)
		{
			JallaLinException e = new JallaLinException("开始时间大于结束时间！");
			logger.warn("开始时间大于结束时间！");
			logger.warn(e.getStackTrace());
			throw e;
		}
		
		IntWrapper recCount = new IntWrapper();
		// The count comes back through the IntWrapper out-parameter and is read only when the call
		// returns 0. Any other return code becomes a JallaLinException that carries that code.
		int retValue = Jni_iHyperDB.queryRawRecordsCount(tagID,HDJniTime.valueOf(startTime), HDJniTime.valueOf(endTime), recCount);
		if (retValue != 0)
		{
			JallaLinException sdkEx = new JallaLinException("后台原始值记录个数查询报错！", retValue);
			logger.error("后台插值数据查询报错！ errorcode = " + retValue);
			throw sdkEx;
		}
		logger.debug("获取原始记录总数结束！");
		return recCount.Value;
	}
	
	/**
	 * 根据记录条数查询Tag点原始记录
	 * @param tagID
	 * 			- TAG点ID
	 * @param startTime
	 * 					- 算法查询起始时间(UTC)
	 * @param backward
	 * 				- true：表示向前， false：表示向后
	 * @param recordCount
	 * 				- 必须在1到65535之间
	 * @return List<HDRecord>
	 * @throws JallaLinException
	 */
	public List<HDRecord> queryTagRawRecordsByCount(int tagID, Date startTime, boolean backward, int recordCount) throws JallaLinException
	{
		logger.debug("根据记录条数查询Tag点原始记录！");
		if (startTime == null)
		{
			JallaLinException e = new JallaLinException("入口起始时间参数为空！");
			logger.warn("入口起始时间参数为空！");
			logger.warn(e.getStackTrace());
			throw e;
		}
		
		// Counts outside 1 to MAX_QUERY_RECORD_COUNT are rejected before any array is allocated.
		// The exception text states the range as 1 to 65535.
		if (recordCount < 1 || recordCount > JallaLinConstants.MAX_QUERY_RECORD_COUNT)
		{
			JallaLinException e = new JallaLinException("记录条数必须在1到65535之间！");
			logger.warn("记录条数必须在1到65535之间！");
			logger.warn(e.getStackTrace());
			throw e;
		}
		
		List<HDRecord> recordlist = new ArrayList<HDRecord>();
		// One slot is allocated per requested record and all slots start null. The loop below
		// treats the first slot still null after the native call as the end of the data.
		HDJniRecord jnirecords[] = new HDJniRecord[recordCount];
		
		// The native interface takes the direction as an int, with 1 for backward and 0 for
		// forward.
		int backWardInt = backward ? 1:0;
		// The type argument is always INT32's byte here. Decoding does not depend on it, because
		// each returned record is decoded by its own nTagType.
		int retNum = Jni_iHyperDB.querySpecifyNumRawRecords(tagID, HDTagDataType.INT32.typeNumToByte(), HDJniTime.valueOf(startTime), backWardInt, recordCount, jnirecords);
		// Only -1 is treated as failure. Any other return value passes, and the number of records
		// used is set by the null slots, not by retNum.
		if (retNum == -1)	//-1 表示查询出错
		{
			JallaLinException sdkEx = new JallaLinException("后台原始数据查询报错！", retNum);
			logger.error("后台原始数据查询报错！ errorcode = " + retNum);
			logger.error(sdkEx.getStackTrace());
			throw sdkEx;
		}
		
		for (int i = 0; i < jnirecords.length; i++)
		{
			HDRecord	record	= new HDRecord();
			// Stops at the first empty slot, so any records after a gap are not read.
			if (jnirecords[i] == null)
			{
				break;
			}
			
			HDJniRecord jnitemp = jnirecords[i];
			
			// HDTagDataType.valueOf maps the record's type byte to the enum. The switch then
			// renders the matching typed field as text, for example an FLOAT32 of 1.5f becomes
			// "1.5".
			HDTagDataType dataType = HDTagDataType.valueOf(jnitemp.nTagType);
			switch (dataType)
			{
			case INT8:
				record.setValueStr(Byte.toString(jnitemp.nInt8));
				break;
			case INT16:
				record.setValueStr(Short.toString(jnitemp.nInt16));
				break;
			case INT32:
				record.setValueStr(Integer.toString(jnitemp.nInt32));
				break;
			case FLOAT32:
				record.setValueStr(Float.toString(jnitemp.fFloat32));
				break;
			case FLOAT64:
				record.setValueStr(Double.toString(jnitemp.fFloat64));
				break;
			case DIGITAL:
				record.setValueStr(Byte.toString(jnitemp.nDigital));
				break;
			case STRING:
				record.setValueStr(jnitemp.strValue);
				break;
			case BLOB:
				String str ="";
				try
				{
					// ISO-8859-1 maps each byte 0 to 255 to exactly one char U+0000 to U+00FF, so
					// the BLOB bytes can be recovered by encoding the string with the same
					// charset. Every Java platform must support this charset, so the catch is not
					// reached in practice.
					str = new String(jnitemp.byteValue,"ISO-8859-1");
				}
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
				record.setValueStr(str);
				break;
			case INVALID:
				record.setValueStr(jnitemp.strValue);
				break;
			default:
				record.setValueStr(jnitemp.strValue);
				break;
			}
			
			record.setDataType(dataType);
			record.setQuality(jnitemp.nQuality);
			record.setSecond(jnitemp.nSec);
			record.setMicroSecond(jnitemp.nMsec);
			// The owning tag is taken from the argument, not from the native record.
			record.setBelongTagID(tagID);
			
			recordlist.add(record);
		}
		logger.debug("根据记录条数查询Tag点原始记录结束！");
		return recordlist;
	}
	
	/**
	 * 根据查询条件查询Tag点原始历史记录
	 * @param tagID
	 * 							- TAG点ID
	 * @param startTime
	 * 					- 查询起始时间(UTC)
	 * @param endTime
	 * 				- 查询结束时间(UTC)
	 * @param recCount
	 * 				- <= 0 个数不允许
	 * @return
	 * @throws JallaLinException
	 */
	public List<HDRecord> queryTagHisRawRecords(int tagID, Date startTime, Date endTime, int recCount) throws JallaLinException
	{
		logger.debug("查询Tag点历史原始记录！");
		// Null bounds are rejected before the after() comparison. A start equal to the end passes.
		if (startTime == null || endTime == null)
		{
			JallaLinException e = new JallaLinException("参数为空！");
			logger.warn("参数为空！");
			logger.warn(e.getStackTrace());
			throw e;
		}
		
		if (startTime.after(endTime))
		{
			JallaLinException e = new JallaLinException("开始时间大于结束时间！");
			logger.warn("开始时间大于结束时间！");
			logger.warn(e.getStackTrace());
			throw e;
		}
		
		List<HDRecord> list = new ArrayList<HDRecord>();
		// recCount is used directly as the array length and as the maximum record count passed to
		// the native call. The records returned are the non-null prefix of this array.
		HDJniRecord jnirecords[] = new HDJniRecord[recCount];
		
		logger.debug("用户需要查询的条数 = " + recCount);
		// A nonzero return throws here, so a successful call with no data reaches the empty-list
		// path below instead.
		int ret = Jni_iHyperDB.queryRawRecords(tagID, HDTagDataType.INT32.typeNumToByte(), HDJniTime.valueOf(startTime), 
			HDJniTime.valueOf(endTime), recCount, jnirecords);

		if (ret != 0)
		{
			JallaLinException sdkEx = new JallaLinException("后台原始数据查询报错！", ret);
			logger.error("后台原始数据查询报错！ errorcode = " + ret);
			logger.error(sdkEx.getStackTrace());
			throw sdkEx;
		}
		
		int recordNum = 0;
		// Counts the leading non-null slots. This count is used for the log line and the
		// empty-result check, and the conversion loop walks the array on its own.
		for (HDJniRecord record : jnirecords)
		{
			if (record == null)
			{
				break;
			}
			else recordNum++;
		}
		
		logger.debug("实际查询的条数 = " + recordNum);
		if(recordNum > JallaLinConstants.MAX_QUERY_RECORD_COUNT){
			recordNum = JallaLinConstants.MAX_QUERY_RECORD_COUNT;
		}
		// Finding no records is not an error: a warning with the tag and time range is logged and
		// an empty list is returned.
		if (recordNum == 0)
		{
			logger.warn("未查询到数据！TagID=" + tagID + ", StartTime = " + startTime
					+ ", EndTime=" + endTime);
			return list;
		}
		
		for (int i = 0; i < jnirecords.length; i++)
		{
			HDRecord	record	= new HDRecord();
			HDJniRecord jnitemp = jnirecords[i];
			
			if (jnitemp == null)
			{
				// Same stop rule as the counting loop above, so exactly the counted prefix is
				// converted.
				break;
			}
			
			HDTagDataType dataType = HDTagDataType.valueOf(jnitemp.nTagType);
			
			switch (dataType)
			{
			case INT8:
				record.setValueStr(Byte.toString(jnitemp.nInt8));
				break;
			case INT16:
				record.setValueStr(Short.toString(jnitemp.nInt16));
				break;
			case INT32:
				record.setValueStr(Integer.toString(jnitemp.nInt32));
				break;
			case FLOAT32:
				record.setValueStr(Float.toString(jnitemp.fFloat32));
				break;
			case FLOAT64:
				record.setValueStr(Double.toString(jnitemp.fFloat64));
				break;
			case DIGITAL:
				record.setValueStr(Byte.toString(jnitemp.nDigital));
				break;
			case STRING:
				record.setValueStr(jnitemp.strValue);
				break;
			case BLOB:
				String str ="";
				try
				{
					str = new String(jnitemp.byteValue,"ISO-8859-1");
				}
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
				record.setValueStr(str);
				break;
			case INVALID:
				record.setValueStr(jnitemp.strValue);
				break;
			default:
				record.setValueStr(jnitemp.strValue);
				break;
			}
			
			record.setDataType(dataType);
			record.setQuality(jnitemp.nQuality);
			record.setSecond(jnitemp.nSec);
			record.setMicroSecond(jnitemp.nMsec);
			record.setBelongTagID(tagID);
			
			list.add(record);
		}
		logger.debug("查询Tag点历史原始记录结束！");
		return list;
	}
	
	/**
	 * 根据不同插值类型查询多个tag点在某个时间点的插值记录：不能用于对某个tag点连续查询
	 * 
	 * @param tagIDs
	 *            - tag点ID列表
	 * @param interpTime
	 *            - 插值查询时间
	 * @param mode
	 *            - 插值算法
	 * @param errcode
	 *            - 获取有效标记
	 * @return List<ImmutablePair<HDRecord, Integer>> <Left:插值记录， right:错误码>
	 * @throws JallaLinException
	 */
	public List<ImmutablePair<HDRecord, Integer>> queryTagsHisInterRecordByMode(List<Integer> tagIDs,Date interpTime, HDInterpolationMode mode,HDErrcode errcode) throws JallaLinException
	{
		logger.debug("根据不同插值类型查询多个tag在某个时间点的插值记录");
		// A null or empty ID list, a null time or a null mode are all rejected before anything is
		// sent to the native side.
		if (tagIDs == null || tagIDs.size()== 0  )
		{
			JallaLinException e = new JallaLinException("参数为空！");
			logger.warn("参数为空！");
			logger.warn(e.getStackTrace());
			throw e;
		}

		if (interpTime == null || mode == null)
		{
			JallaLinException e = new JallaLinException("参数为空！");
			logger.warn("参数为空！");
			logger.warn(e.getStackTrace());
			throw e;
		}
		// A null element would fail on unboxing into the int array, so it is reported as a
		// JallaLinException first.
		for (int i = 0; i < tagIDs.size(); i++)
		{
			if (tagIDs.get(i) == null)
			{
				JallaLinException e = new JallaLinException("参数列表中有内容为空！");
				logger.warn("参数列表中有内容为空！");
				logger.warn(e.getStackTrace());
				throw e;
			}
		}
		// Only FORWARD and LINEAR are accepted. Any other mode is rejected before the native call.
		if (mode != HDInterpolationMode.FORWARD && mode != HDInterpolationMode.LINEAR)
		{
			JallaLinException e = new JallaLinException("无效的插值查询方式");
			logger.warn("无效的插值查询方式");
			logger.warn(e.getStackTrace());
			throw e;
		}
		
		
		// The list is copied into a primitive int array because the native call takes int[].
		// Output index i stays aligned with tagIDs.get(i).
		int nRecNum = tagIDs.size();
		int[] jniTagIDs = new int[nRecNum];
		for (int i = 0; i < nRecNum; i++) {
			jniTagIDs[i] = tagIDs.get(i);
		}
		
		int[] errCodes = new int[nRecNum];
		// A new int array is already all zeros, so the fill only makes the starting state
		// explicit. A zero in errCodes[i] is read below as success for that tag.
		Arrays.fill(errCodes, 0);
		
		long interpTimeMS = interpTime.getTime();
		HDJniRecord jnirecords[] = new HDJniRecord[nRecNum];
		for (int i = 0; i < nRecNum; i++) {
			jnirecords[i] = new HDJniRecord();
			// Every tag is asked for the same instant, split into whole seconds and a millisecond
			// remainder. For example 12345 ms gives nSec 12 and nMsec 345. A negative time keeps
			// the sign on both parts, so -1500 ms gives -1 and -500.
			jnirecords[i].nSec = (int) (interpTimeMS/1000);
			jnirecords[i].nMsec = (short) (interpTimeMS%1000);
		}
		
		// The request records carry the query time in and are read back after the call. errCodes
		// receives one code per tag in the same order.
		int returnValue = Jni_iHyperDB.queryTagsInterpRecordsByMode(mode.interpMode(), jniTagIDs, nRecNum, jnirecords, errCodes);
		
		// The overall code is stored before the check below, so the caller's HDErrcode holds it
		// even when an exception follows. A null errcode fails here with NullPointerException.
		errcode.Value = returnValue;
		
		// QUERYRECORD_PART_SUCCESS is accepted like 0. In that case some tags succeed and the
		// failed ones are reported per item through errCodes.
		if (returnValue != 0 && returnValue != JallaLinConstants.QUERYRECORD_PART_SUCCESS) {
			JallaLinException sdkEx = new JallaLinException("后台插值数据查询报错！", returnValue);
			logger.error(sdkEx.getMessage());
			throw sdkEx;
		} 
		
		List<ImmutablePair<HDRecord, Integer>> queryinterprecords = new ArrayList<ImmutablePair<HDRecord, Integer>>();
		
		for (int i = 0; i < nRecNum; i++) {
			HDRecord record = new HDRecord();
			HDJniRecord jnitemp = jnirecords[i];
			
			// Successful slots are decoded by their own type, and the pair's right value is 0.
			if(errCodes[i] == 0){
				
				HDTagDataType dataType = HDTagDataType.valueOf(jnitemp.nTagType);
				switch (dataType)
				{
				case INT8:
					record.setValueStr(Byte.toString(jnitemp.nInt8));
					break;
				case INT16:
					record.setValueStr(Short.toString(jnitemp.nInt16));
					break;
				case INT32:
					record.setValueStr(Integer.toString(jnitemp.nInt32));
					break;
				case FLOAT32:
					record.setValueStr(Float.toString(jnitemp.fFloat32));
					break;
				case FLOAT64:
					record.setValueStr(Double.toString(jnitemp.fFloat64));
					break;
				case DIGITAL:
					record.setValueStr(Byte.toString(jnitemp.nDigital));
					break;
				case STRING:
					record.setValueStr(jnitemp.strValue);
					break;
				case BLOB:
					String str ="";
					try
					{
						str = new String(jnitemp.byteValue,"ISO-8859-1");
					}
					catch (UnsupportedEncodingException e)
					{
						e.printStackTrace();
					}
					record.setValueStr(str);
					break;
				case INVALID:
					record.setValueStr(jnitemp.strValue);
					break;
				default:
					record.setValueStr(jnitemp.strValue);
					break;
				}
				
				record.setDataType(dataType);
				record.setQuality(jnitemp.nQuality);
				record.setSecond(jnitemp.nSec);
				record.setMicroSecond(jnitemp.nMsec);
				record.setBelongTagID(tagIDs.get(i));

				ImmutablePair<HDRecord, Integer> pairtemp = new ImmutablePair<HDRecord, Integer>(record,0);
				queryinterprecords.add(pairtemp);
			}
			else{
				// A failed slot still produces a record, so the output list always has one pair
				// per requested tag. It has quality 0, the text "[ErrorCode=n]" as its value, and
				// the code in the pair's right value.
				record.setDataType(HDTagDataType.valueOf(jnitemp.nTagType));
				record.setQuality(0);
				record.setValueStr("[ErrorCode="+errCodes[i]+"]");
				record.setSecond(jnitemp.nSec);
				record.setMicroSecond(jnitemp.nMsec);
				record.setBelongTagID(tagIDs.get(i));
				ImmutablePair<HDRecord, Integer> pairtemp = new ImmutablePair<HDRecord, Integer>(record,errCodes[i]);
				queryinterprecords.add(pairtemp);
				logger.warn("记录查询错误！Error Info = [TagID = "+tagIDs.get(i)+" ErrorCode = "+errCodes[i]+"]");
			}
		}
		
		logger.debug("根据不同插值类型查询多个tag在某个时间点的插值记录结束");		
		return queryinterprecords;
	}
	/**
	 * 按照不同插值查询历史插值数据：Tag点历史插值数据的查询接口，如果没有数据，直接执行插值，
	 * 默认该序列有效且查询正常；在某个tag点某个进行连续查询
	 * 
	 * @param tagID
	 *            - tag点ID
	 * @param startTime
	 *            - 插值查询开始时间
	 * @param endTime
	 *            - 插值查询结束时间
	 * @param intervalInMs
	 *            - 取值间隔（ms）
	 * @param mode
	 *            - 插值算法
	 * @param errCode
	 *            - 获取有效标记
	 * @return List<ImmutablePair<HDRecord, Integer>> <Left:插值记录， right:错误码>
	 * @throws JallaLinException
	 */
	public List<ImmutablePair<HDRecord, Integer>> queryTagHisInterRecordsByMode(
			int tagID, Date startTime, Date endTime, long intervalInMs,
			HDInterpolationMode mode, HDErrcode errCode) throws JallaLinException {
		logger.debug("按照不同算法查询历史插值记录");
		// The checks run in order: null bounds, start after end, interval not positive, mode not
		// FORWARD or LINEAR. Each raises JallaLinException before any allocation.
		if (startTime == null || endTime == null) {
			JallaLinException e = new JallaLinException("参数为空！");
			logger.warn("参数为空！");
			logger.warn(e.getStackTrace());
			throw e;
		}

		if (startTime.after(endTime)) {
			JallaLinException e = new JallaLinException("开始时间大于结束时间！");
			logger.warn("开始时间大于结束时间！");
			logger.warn(e.getStackTrace());
			throw e;
		}

		if (intervalInMs <= 0) {
			JallaLinException e = new JallaLinException("取值间隔小于等于0！");
			logger.warn("取值间隔小于等于0！");
			logger.warn(e.getStackTrace());
			throw e;
		}

		if (mode != HDInterpolationMode.FORWARD
				&& mode != HDInterpolationMode.LINEAR) {
			JallaLinException e = new JallaLinException("无效的插值查询方式");
			logger.warn("无效的插值查询方式");
			logger.warn(e.getStackTrace());
			throw e;
		}

		double recTemp = (double) (endTime.getTime() - startTime.getTime())
				/ intervalInMs;
		// The number of sample points is the floor of the span divided by the interval, plus one.
		// For example, 0 to 2500 ms at 1000 ms gives floor(2.5)+1 = 3 points at 0, 1000 and 2000,
		// so an end that is not on the grid is not sampled. A span of 3000 ms gives 4 points and
		// includes the end.
		int nRecNum = (int) Math.floor(recTemp) + 1;
		HDJniRecord jnirecords[] = new HDJniRecord[nRecNum];
		long startTimeMS = startTime.getTime();

		int[] errCodes = new int[nRecNum];
		Arrays.fill(errCodes, 0);

		for (int i = 0; i < jnirecords.length; i++) {
			HDJniRecord rec = new HDJniRecord();
			// Each point is start plus i intervals, computed in long milliseconds and then split
			// into seconds and remainder milliseconds.
			long nextIntervalTime = startTimeMS + intervalInMs * i;
			rec.nSec = (int) (nextIntervalTime / 1000);
			rec.nMsec = (short) (nextIntervalTime % 1000);
			jnirecords[i] = rec;
		}
		List<HDJniRecord> tmpRecords = Arrays.asList(jnirecords);
		// Arrays.asList returns a fixed-size list backed by jnirecords, so reversing it reverses
		// the array itself. The requests are therefore sent newest first.
		Collections.reverse(tmpRecords);
		// After the copy, index i refers to the reversed order in both jnirecords and errCodes.
		// The result list therefore runs from the latest sample point to the earliest.
		jnirecords = tmpRecords.toArray(new HDJniRecord[0]);
		
		// The type argument is the INT32 byte, as in the other queries. Decoding uses each
		// returned record's own nTagType.
		int returnValue = Jni_iHyperDB.queryInterpRecordsByMode(tagID, HDTagDataType.INT32.typeNumToByte(), nRecNum, jnirecords, errCodes, mode.interpMode());
		// The overall code is published to the caller before the failure check, so it is visible
		// even when an exception is thrown.
		errCode.Value = returnValue;
		
		if (returnValue != 0&& returnValue != JallaLinConstants.QUERYRECORD_PART_SUCCESS ) {
			JallaLinException sdkEx = new JallaLinException("后台插值数据查询报错！", returnValue);
			logger.error("后台插值数据查询报错！ ErrorCode = " + returnValue + " TagID = "
					+ tagID);
			logger.error(sdkEx.getMessage());
			throw sdkEx;
		} 
		
		List<ImmutablePair<HDRecord, Integer>> queryinterprecords = new ArrayList<ImmutablePair<HDRecord, Integer>>();
		
		for (int i = 0; i < jnirecords.length; i++) {
			HDRecord record = new HDRecord();
			HDJniRecord jnitemp = jnirecords[i];
			
			if(errCodes[i] == 0){
				
				HDTagDataType dataType = HDTagDataType.valueOf(jnitemp.nTagType);
				switch (dataType)
				{
				case INT8:
					record.setValueStr(Byte.toString(jnitemp.nInt8));
					break;
				case INT16:
					record.setValueStr(Short.toString(jnitemp.nInt16));
					break;
				case INT32:
					record.setValueStr(Integer.toString(jnitemp.nInt32));
					break;
				case FLOAT32:
					record.setValueStr(Float.toString(jnitemp.fFloat32));
					break;
				case FLOAT64:
					record.setValueStr(Double.toString(jnitemp.fFloat64));
					break;
				case DIGITAL:
					record.setValueStr(Byte.toString(jnitemp.nDigital));
					break;
				case STRING:
					record.setValueStr(jnitemp.strValue);
					break;
				case BLOB:
					String str ="";
					try
					{
						str = new String(jnitemp.byteValue,"ISO-8859-1");
					}
					catch (UnsupportedEncodingException e)
					{
						e.printStackTrace();
					}
					record.setValueStr(str);
					break;
				case INVALID:
					record.setValueStr(jnitemp.strValue);
					break;
				default:
					record.setValueStr(jnitemp.strValue);
					break;
				}
				
				record.setDataType(dataType);
				record.setQuality(jnitemp.nQuality);
				record.setSecond(jnitemp.nSec);
				record.setMicroSecond(jnitemp.nMsec);
				record.setBelongTagID(tagID);

				ImmutablePair<HDRecord, Integer> pairtemp = new ImmutablePair<HDRecord, Integer>(record,0);
				queryinterprecords.add(pairtemp);
			}
			else{
				record.setDataType(HDTagDataType.valueOf(jnitemp.nTagType));
				// In this method a failed point gets quality -1. The batch and plain interpolation
				// methods use 0, so callers should use the pair's right value to tell failures
				// apart.
				record.setQuality(-1);
				record.setValueStr("[ErrorCode="+errCodes[i]+"]");
				record.setSecond(jnitemp.nSec);
				record.setMicroSecond(jnitemp.nMsec);
				record.setBelongTagID(tagID);
				ImmutablePair<HDRecord, Integer> pairtemp = new ImmutablePair<HDRecord, Integer>(record,errCodes[i]);
				queryinterprecords.add(pairtemp);
				logger.warn("记录查询错误！Error Info = [TagID = "+tagID+" ErrorCode = "+errCodes[i]+"]");
			}
		}
		
		logger.debug("查询历史插值记录结束");		
		return queryinterprecords;
	}
	
	/**
	 * 按照不同插值查询历史插值数据(升序节点排序,但取值个数可能会不对于每次查询,
	 * 因为结束时间是用户用于判断是否结束该次查询的依据)：Tag点历史插值数据的查询接口，如果没有数据，直接执行插值，
	 * 默认该序列有效且查询正常；在某个tag点某个进行连续查询
	 * 
	 * @param tagID
	 *            - tag点ID
	 * @param startTime
	 *            - 插值查询开始时间
	 * @param endTime
	 *            - 插值查询结束时间
	 * @param intervalInMs
	 *            - 取值间隔（ms）
	 * @param mode
	 *            - 插值算法
	 * @param errCode
	 *            - 获取有效标记
	 * @return List<ImmutablePair<HDRecord, Integer>> <Left:插值记录， right:错误码>
	 * @throws JallaLinException
	 */
	public List<ImmutablePair<HDRecord, Integer>> queryTagHisInterRecordsByModeAscending(
			int tagID, Date startTime, Date endTime, long intervalInMs,
			HDInterpolationMode mode, HDErrcode errCode) throws JallaLinException {
		logger.debug("按照不同算法查询历史插值记录");
		if (startTime == null || endTime == null) {
			JallaLinException e = new JallaLinException("参数为空！");
			logger.warn("参数为空！");
			logger.warn(e.getStackTrace());
			throw e;
		}

		if (startTime.after(endTime)) {
			JallaLinException e = new JallaLinException("开始时间大于结束时间！");
			logger.warn("开始时间大于结束时间！");
			logger.warn(e.getStackTrace());
			throw e;
		}

		if (intervalInMs <= 0) {
			JallaLinException e = new JallaLinException("取值间隔小于等于0！");
			logger.warn("取值间隔小于等于0！");
			logger.warn(e.getStackTrace());
			throw e;
		}

		if (mode != HDInterpolationMode.FORWARD
				&& mode != HDInterpolationMode.LINEAR) {
			JallaLinException e = new JallaLinException("无效的插值查询方式");
			logger.warn("无效的插值查询方式");
			logger.warn(e.getStackTrace());
			throw e;
		}

		double recTemp = (double) (endTime.getTime() - startTime.getTime())
				/ intervalInMs;
		// Unlike the floor-based method above, this one rounds up and always adds a final point at
		// the end time. For example, 0 to 2500 ms at 1000 ms gives ceil(2.5)+1 = 4 points at 0,
		// 1000, 2000 and 2500. With 0 to 3000 ms it gives 4 points at 0, 1000, 2000 and 3000, so
		// the end time is not duplicated.
		int nRecNum = (int) Math.ceil(recTemp) + 1;
		HDJniRecord jnirecords[] = new HDJniRecord[nRecNum];
		long startTimeMS = startTime.getTime();

		int[] errCodes = new int[nRecNum];
		Arrays.fill(errCodes, 0);

		// The loop stops one slot short so that the last slot can hold the exact end time rather
		// than another grid step.
		for (int i = 0; i < jnirecords.length - 1; i++) {
			HDJniRecord rec = new HDJniRecord();
			long nextIntervalTime = startTimeMS + intervalInMs * i;
			rec.nSec = (int) (nextIntervalTime / 1000);
			rec.nMsec = (short) (nextIntervalTime % 1000);
			jnirecords[i] = rec;
		}
		HDJniRecord lastRec = new HDJniRecord();
		lastRec.nSec = (int) (endTime.getTime() / 1000);
		lastRec.nMsec = (short) (endTime.getTime() % 1000);
		jnirecords[jnirecords.length - 1] = lastRec;

		// No reversal is done here, so requests and results stay in ascending time order.
		// queryTagsHisRawRecords relies on this method for its ascending interpolated lists.
		int returnValue = Jni_iHyperDB.queryInterpRecordsByMode(tagID, HDTagDataType.INT32.typeNumToByte(), nRecNum, jnirecords, errCodes, mode.interpMode());
		errCode.Value = returnValue;
		
		if (returnValue != 0&& returnValue != JallaLinConstants.QUERYRECORD_PART_SUCCESS ) {
			JallaLinException sdkEx = new JallaLinException("后台插值数据查询报错！", returnValue);
			logger.error("后台插值数据查询报错！ ErrorCode = " + returnValue + " TagID = "
					+ tagID);
			logger.error(sdkEx.getMessage());
			throw sdkEx;
		} 
		
		List<ImmutablePair<HDRecord, Integer>> recordsList = new ArrayList<ImmutablePair<HDRecord, Integer>>();
		
		// Output index i matches request index i and errCodes[i], giving one pair per sample point
		// including failed ones.
		for (int i = 0; i < jnirecords.length; i++) {
			HDRecord record = new HDRecord();
			HDJniRecord jnitemp = jnirecords[i];
			
			if(errCodes[i] == 0){
				
				HDTagDataType dataType = HDTagDataType.valueOf(jnitemp.nTagType);
				switch (dataType)
				{
				case INT8:
					record.setValueStr(Byte.toString(jnitemp.nInt8));
					break;
				case INT16:
					record.setValueStr(Short.toString(jnitemp.nInt16));
					break;
				case INT32:
					record.setValueStr(Integer.toString(jnitemp.nInt32));
					break;
				case FLOAT32:
					record.setValueStr(Float.toString(jnitemp.fFloat32));
					break;
				case FLOAT64:
					record.setValueStr(Double.toString(jnitemp.fFloat64));
					break;
				case DIGITAL:
					record.setValueStr(Byte.toString(jnitemp.nDigital));
					break;
				case STRING:
					record.setValueStr(jnitemp.strValue);
					break;
				case BLOB:
					String str ="";
					try
					{
						str = new String(jnitemp.byteValue,"ISO-8859-1");
					}
					catch (UnsupportedEncodingException e)
					{
						e.printStackTrace();
					}
					record.setValueStr(str);
					break;
				case INVALID:
					record.setValueStr(jnitemp.strValue);
					break;
				default:
					record.setValueStr(jnitemp.strValue);
					break;
				}
				
				record.setDataType(dataType);
				record.setQuality(jnitemp.nQuality);
				record.setSecond(jnitemp.nSec);
				record.setMicroSecond(jnitemp.nMsec);
				record.setBelongTagID(tagID);

				ImmutablePair<HDRecord, Integer> pairtemp = new ImmutablePair<HDRecord, Integer>(record,0);
				recordsList.add(pairtemp);
			}
			else{
				record.setDataType(HDTagDataType.valueOf(jnitemp.nTagType));
				// Failed points are marked with quality -1 and the text "[ErrorCode=n]", and the
				// code is also kept in the pair's right value.
				record.setQuality(-1);
				record.setValueStr("[ErrorCode="+errCodes[i]+"]");
				record.setSecond(jnitemp.nSec);
				record.setMicroSecond(jnitemp.nMsec);
				record.setBelongTagID(tagID);
				ImmutablePair<HDRecord, Integer> pairtemp = new ImmutablePair<HDRecord, Integer>(record,errCodes[i]);
				recordsList.add(pairtemp);
				logger.warn("记录查询错误！Error Info = [TagID = "+tagID+" ErrorCode = "+errCodes[i]+"]");
			}
		}
		
		logger.debug("查询历史插值记录结束");		
		return recordsList;
	}
	
	/**
	 * 插值查询：Tag点历史插值数据的查询接口，如果没有数据，直接执行插值，
	 * 默认该序列有效且查询正常；在某个tag点某个进行连续查询
	 * 
	 * @param tagID
	 *            - tag点ID
	 * @param startTime
	 *            - 插值查询开始时间
	 * @param endTime
	 *            - 插值查询结束时间
	 * @param intervalInMs
	 *            - 取值间隔（ms）
	 * @param errCode
	 *            - 获取有效标记
	 * @return List<ImmutablePair<HDRecord, Integer>> <Left:插值记录， right:错误码>
	 * @throws JallaLinException
	 */
	public List<ImmutablePair<HDRecord, Integer>> queryTagHisInterRecords(
			int tagID, Date startTime, Date endTime, long intervalInMs,
			HDErrcode	errCode) throws JallaLinException {
		logger.debug("查询Tag点历史插值记录！");
		if (startTime == null || endTime == null) {
			JallaLinException e = new JallaLinException("参数为空！");
			logger.warn("参数为空！");
			logger.warn(e.getStackTrace());
			throw e;
		}

		if (startTime.after(endTime)) {
			JallaLinException e = new JallaLinException("开始时间大于结束时间！");
			logger.warn("开始时间大于结束时间！");
			logger.warn(e.getStackTrace());
			throw e;
		}

		if (intervalInMs <= 0) {
			JallaLinException e = new JallaLinException("取值间隔小于等于0！");
			logger.warn("取值间隔小于等于0！");
			logger.warn(e.getStackTrace());
			throw e;
		}

		double recTemp = (double) (endTime.getTime() - startTime.getTime()) / intervalInMs;
		// The point count uses the same ceil-plus-one rule and final end-time slot as the
		// ascending method. For example, 0 to 2500 ms at 500 ms gives ceil(5)+1 = 6 points, the
		// last being 2500.
		int nRecNum = (int) Math.ceil(recTemp) + 1;
		HDJniRecord jnirecords[] = new HDJniRecord[nRecNum];
		long startTimeMS = startTime.getTime();

		int[] errCodes = new int[nRecNum];
		Arrays.fill(errCodes, 0);

		// Fills every slot except the last, which gets the exact end time below.
		for (int i = 0; i < jnirecords.length - 1; i++)
		{
			HDJniRecord rec = new HDJniRecord();
			long nextIntervalTime = startTimeMS + intervalInMs * i;
			rec.nSec = (int) (nextIntervalTime / 1000);
			rec.nMsec = (short) (nextIntervalTime % 1000);
			jnirecords[i] = rec;
		}
		
		HDJniRecord lastRec = new HDJniRecord();
		lastRec.nSec = (int) (endTime.getTime() / 1000);
		lastRec.nMsec = (short) (endTime.getTime() % 1000);
		jnirecords[jnirecords.length - 1] = lastRec;
		List<HDJniRecord> tmpRecords = Arrays.asList(jnirecords);
		//倒序
		Collections.reverse(tmpRecords);
		jnirecords = tmpRecords.toArray(new HDJniRecord[0]);
		// This query takes no mode argument and calls queryInterpRecords instead of
		// queryInterpRecordsByMode. Because of the reversal above, the results come back newest
		// first.
		int ret = Jni_iHyperDB.queryInterpRecords(tagID,HDTagDataType.INT32.typeNumToByte(),nRecNum,jnirecords,errCodes);
		// The caller sees the overall code even if the check below throws.
		errCode.Value = ret;
		
		if (ret != 0 && ret != JallaLinConstants.QUERYRECORD_PART_SUCCESS) {
			JallaLinException sdkEx = new JallaLinException("后台插值数据查询报错！", ret);
			logger.error("后台插值数据查询报错！ ErrorCode = " + ret + " TagID = "
					+ tagID);
			logger.error(sdkEx.getStackTrace());
			throw sdkEx;
		} 
		
		List<ImmutablePair<HDRecord, Integer>> queryInterRecords = new ArrayList<ImmutablePair<HDRecord, Integer>>();
		
		for (int i = 0; i < jnirecords.length; i++) {
			HDRecord record = new HDRecord();
			HDJniRecord jnitemp = jnirecords[i];
			
			if(errCodes[i] == 0){
				
				HDTagDataType dataType = HDTagDataType.valueOf(jnitemp.nTagType);
				switch (dataType)
				{
				case INT8:
					record.setValueStr(Byte.toString(jnitemp.nInt8));
					break;
				case INT16:
					record.setValueStr(Short.toString(jnitemp.nInt16));
					break;
				case INT32:
					record.setValueStr(Integer.toString(jnitemp.nInt32));
					break;
				case FLOAT32:
					record.setValueStr(Float.toString(jnitemp.fFloat32));
					break;
				case FLOAT64:
					record.setValueStr(Double.toString(jnitemp.fFloat64));
					break;
				case DIGITAL:
					record.setValueStr(Byte.toString(jnitemp.nDigital));
					break;
				case STRING:
					record.setValueStr(jnitemp.strValue);
					break;
				case BLOB:
					String str ="";
					try
					{
						str = new String(jnitemp.byteValue,"ISO-8859-1");
					}
					catch (UnsupportedEncodingException e)
					{
						e.printStackTrace();
					}
					record.setValueStr(str);
					break;
				case INVALID:
					record.setValueStr(jnitemp.strValue);
					break;
				default:
					record.setValueStr(jnitemp.strValue);
					break;
				}
				
				record.setDataType(dataType);
				record.setQuality(jnitemp.nQuality);
				record.setSecond(jnitemp.nSec);
				record.setMicroSecond(jnitemp.nMsec);
				record.setBelongTagID(tagID);

				ImmutablePair<HDRecord, Integer> pairtemp = new ImmutablePair<HDRecord, Integer>(record,0);
				queryInterRecords.add(pairtemp);
			}
			else{
				record.setDataType(HDTagDataType.valueOf(jnitemp.nTagType));
				// Failed points here get quality 0, matching the batch methods and unlike the
				// ByMode methods, which use -1.
				record.setQuality(0);
				record.setValueStr("[ErrorCode="+errCodes[i]+"]");
				record.setSecond(jnitemp.nSec);
				record.setMicroSecond(jnitemp.nMsec);
				record.setBelongTagID(tagID);
				ImmutablePair<HDRecord, Integer> pairtemp = new ImmutablePair<HDRecord, Integer>(record,errCodes[i]);
				queryInterRecords.add(pairtemp);
				logger.warn("记录查询错误！ErrorInfo = [TagID = "+tagID+" ErrorCode = "+errCodes[i]+"]");
			}
		}
		
		logger.debug("查询Tag点历史插值记录结束！");
		return queryInterRecords;
	}
	
	/**
	 * 查询Tag点快照数据记录
	 * @param tagID
	 * 			- TAG点ID
	 * @return HDRecord
	 * @throws JallaLinException
	 */
	public HDRecord querySnapshotByTagID(int tagID) throws JallaLinException
	{
		logger.debug("查询Tag点快照数据记录！");
		// A fresh record is handed to the native call, which writes the snapshot into it. Its
		// fields are read only when the call returns 0.
		HDJniRecord rawRecord = new HDJniRecord();
		// Any nonzero return, including partial-success codes, is thrown as a JallaLinException
		// carrying that code.
		int ret = Jni_iHyperDB.querySnapShot(tagID,HDTagDataType.INT32.typeNumToByte(),rawRecord);
		if(ret != 0)
		{
			JallaLinException sdkEx = new JallaLinException("后台快照数据查询报错！", ret);
			logger.error("后台快照数据查询报错！ ErrorCode = " + ret + " TagID = " + tagID);
			logger.error(sdkEx.getStackTrace());
			throw sdkEx;
		}else{
			HDRecord record = new HDRecord();
			// Decodes the snapshot by its own type byte in the same way as the history queries.
			HDTagDataType dataType = HDTagDataType.valueOf(rawRecord.nTagType);
			switch (dataType)
			{
			case INT8:
				record.setValueStr(Byte.toString(rawRecord.nInt8));
				break;
			case INT16:
				record.setValueStr(Short.toString(rawRecord.nInt16));
				break;
			case INT32:
				record.setValueStr(Integer.toString(rawRecord.nInt32));
				break;
			case FLOAT32:
				record.setValueStr(Float.toString(rawRecord.fFloat32));
				break;
			case FLOAT64:
				record.setValueStr(Double.toString(rawRecord.fFloat64));
				break;
			case DIGITAL:
				record.setValueStr(Byte.toString(rawRecord.nDigital));
				break;
			case STRING:
				record.setValueStr(rawRecord.strValue);
				break;
			case BLOB:
				String str ="";
				try
				{
					str = new String(rawRecord.byteValue,"ISO-8859-1");
				}
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
				record.setValueStr(str);
				break;
			case INVALID:
				record.setValueStr(rawRecord.strValue);
				break;
			default:
				record.setValueStr(rawRecord.strValue);
				break;
			}
			
			record.setDataType(dataType);
			record.setQuality(rawRecord.nQuality);
			record.setSecond(rawRecord.nSec);
			record.setMicroSecond(rawRecord.nMsec);
			record.setBelongTagID(tagID);
			logger.debug("查询Tag点快照记录结束！");
			return record;
		}
	}
	
	/**
	 *  查询Tag点快照数据记录
	 * @param tagID
	 *             - TAG点ID
	 * @return HDRecordRest
	 * @throws JallaLinException
	 */
	public HDRecordRest querySnapshotByTagID_rest(int tagID) throws JallaLinException
	{
		logger.debug("查询Tag点快照数据记录！");
		HDJniRecord rawRecord = new HDJniRecord();
		// Same native snapshot call as querySnapshotByTagID. Only the returned object type
		// differs.
		int ret = Jni_iHyperDB.querySnapShot(tagID,HDTagDataType.INT32.typeNumToByte(),rawRecord);
		if(ret != 0)
		{
			JallaLinException sdkEx = new JallaLinException("后台快照数据查询报错！", ret);
			logger.error("后台快照数据查询报错！ ErrorCode = " + ret + " TagID = " + tagID);
			logger.error(sdkEx.getStackTrace());
			throw sdkEx;
		}

		// HDRecordRest gets the same value, type, quality and timestamp fields as HDRecord. The
		// tag name is set to an empty string, because this method only knows the ID.
		HDRecordRest record = new HDRecordRest();
		HDTagDataType dataType = HDTagDataType.valueOf(rawRecord.nTagType);
		switch (dataType)
		{
			case INT8:
				record.setValueStr(Byte.toString(rawRecord.nInt8));
				break;
			case INT16:
				record.setValueStr(Short.toString(rawRecord.nInt16));
				break;
			case INT32:
				record.setValueStr(Integer.toString(rawRecord.nInt32));
				break;
			case FLOAT32:
				record.setValueStr(Float.toString(rawRecord.fFloat32));
				break;
			case FLOAT64:
				record.setValueStr(Double.toString(rawRecord.fFloat64));
				break;
			case DIGITAL:
				record.setValueStr(Byte.toString(rawRecord.nDigital));
				break;
			case STRING:
				record.setValueStr(rawRecord.strValue);
				break;
			case BLOB:
				String str ="";
				try
				{
					str = new String(rawRecord.byteValue,"ISO-8859-1");
				}
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
				record.setValueStr(str);
				break;
			case INVALID:
				record.setValueStr(rawRecord.strValue);
				break;
			default:
				record.setValueStr(rawRecord.strValue);
				break;
		}

		record.setTagName("");
		record.setDataType(dataType);
		record.setQuality(rawRecord.nQuality);
		record.setSecond(rawRecord.nSec);
		record.setMicroSecond(rawRecord.nMsec);
		record.setBelongTagID(tagID);
		logger.debug("查询Tag点快照记录结束！");
		return record;
	}

	/**
	 * 批量查询快照数据
	 * @param tagIDs
	 * 				- tag点ID列表
	 * @param errCode
	 * 								- 获取有效标记
	 * @return List<ImmutablePair<HDRecord, Integer>> <Left:快照记录， right:错误码>
	 * @throws JallaLinException
	 */
	public List<ImmutablePair<HDRecord, Integer>> querySnapshotsByIDs(List<Integer> tagIDs,HDErrcode errCode)
			throws JallaLinException
	{
		logger.debug("批量查询Tag点快照记录");
		// An empty or null list fails before any native call. Null elements are rejected next,
		// since they cannot be unboxed into the int array.
		if (tagIDs == null || tagIDs.size()== 0 )
		{
				JallaLinException e = new JallaLinException("传入的TagID数组为空");
				logger.warn("传入的TagID数组为空");
				logger.warn(e.getMessage());
				throw e;
		}
		
		for (int i = 0; i < tagIDs.size(); i++)
		{
			if (tagIDs.get(i) == null)
			{
				JallaLinException e = new JallaLinException("参数列表中有内容为空！");
				logger.warn("参数列表中有内容为空！");
				logger.warn(e.getStackTrace());
				throw e;
			}
		}
		
		int tagNum = tagIDs.size();
		int[] jniTagIDs = new int[tagNum];
		for (int i = 0; i < tagNum; i++) {
			jniTagIDs[i] = tagIDs.get(i);
		}
		// The slots start null. The loop below dereferences every slot, including failed ones, so
		// it relies on the native call to place a record in each slot.
		HDJniRecord jnirecord[] = new HDJniRecord[tagNum];
		int errCodes[] = new int[tagNum];
		
		Arrays.fill(errCodes, 0);
		
		// One call fetches all snapshots. errCodes receives a per-tag code in the same order as
		// jniTagIDs.
		int returnValue = Jni_iHyperDB.querySnapShots(jniTagIDs,tagNum,jnirecord,errCodes);
		
		// The overall code is written before the failure check, so callers can inspect partial
		// failure on the returned HDErrcode.
		errCode.Value= returnValue;
		
		//当errCode= 119610时，表示部分点快照查询出错，当做正常情况进行处理
		if (returnValue != 0 && returnValue != JallaLinConstants.QUERY_SNAPSHOTS_FAILED_PARTLY)
		{
			JallaLinException sdkEx = new JallaLinException("批量后台快照数据查询报错！", returnValue);
			logger.error("批量后台快照数据查询报错！ ErrorCode = " + returnValue);

			throw sdkEx;
		}
		List<ImmutablePair<HDRecord, Integer>> snapshotRecords = new ArrayList<ImmutablePair<HDRecord, Integer>>();
		// One pair is produced per requested tag, in request order. The right value is 0 on
		// success or that tag's own error code.
		for(int i = 0; i<tagNum; i++)
		{
			HDRecord record = new HDRecord();
			HDJniRecord jnitemp = jnirecord[i];
			
			if(errCodes[i] == 0)
			{
				HDTagDataType dataType = HDTagDataType.valueOf(jnitemp.nTagType);
				switch (dataType)
				{
				case INT8:
					record.setValueStr(Byte.toString(jnitemp.nInt8));
					break;
				case INT16:
					record.setValueStr(Short.toString(jnitemp.nInt16));
					break;
				case INT32:
					record.setValueStr(Integer.toString(jnitemp.nInt32));
					break;
				case FLOAT32:
					record.setValueStr(Float.toString(jnitemp.fFloat32));
					break;
				case FLOAT64:
					record.setValueStr(Double.toString(jnitemp.fFloat64));
					break;
				case DIGITAL:
					record.setValueStr(Byte.toString(jnitemp.nDigital));
					break;
				case STRING:
					record.setValueStr(jnitemp.strValue);
					break;
				case BLOB:
					String str ="";
					try
					{
						str = new String(jnitemp.byteValue,"ISO-8859-1");
					}
					catch (UnsupportedEncodingException e)
					{
						e.printStackTrace();
					}
					record.setValueStr(str);
					break;
				case INVALID:
					record.setValueStr(jnitemp.strValue);
					break;
				default:
					record.setValueStr(jnitemp.strValue);
					break;
				}
				
				record.setDataType(dataType);
				record.setQuality(jnitemp.nQuality);
				record.setSecond(jnitemp.nSec);
				record.setMicroSecond(jnitemp.nMsec);
				record.setBelongTagID(tagIDs.get(i));

				ImmutablePair<HDRecord, Integer> pairtemp = new ImmutablePair<HDRecord, Integer>(record,0);
				snapshotRecords.add(pairtemp);
			}
			else{
				record.setDataType(HDTagDataType.valueOf(jnitemp.nTagType));
				// A failed tag gets quality 0 and the text "[ErrorCode=n]", still carries the type
				// byte and timestamp from its slot, and is logged as a warning.
				record.setQuality(0);
				record.setValueStr("[ErrorCode="+errCodes[i]+"]");
				record.setSecond(jnitemp.nSec);
				record.setMicroSecond(jnitemp.nMsec);
				record.setBelongTagID(tagIDs.get(i));
				ImmutablePair<HDRecord, Integer> pairtemp = new ImmutablePair<HDRecord, Integer>(record,errCodes[i]);
				snapshotRecords.add(pairtemp);
				logger.warn("记录查询错误！Error Info = [TagID = "+tagIDs.get(i)+" ErrorCode = "+errCodes[i]+"]");
			}
				
		}
		
		logger.debug("批量查询Tag点快照记录结束！");
		return snapshotRecords;
	}
	
	/**
	 * 根据给定的时间戳队列和显示数据队列
	 * 按照插值算法来计算插值后的结果
	 * 
	 * @param tagID
	 *            - tag点ID
	 * @param mode
	 *            - 插值算法
	 * @param nRecNum
	 *            - 查询差值记录数
	 * @param hdRecords
	 *            - 插值查询时间戳队列
	 * @param errCode
	 *            - 获取有效标记
	 * @return List<ImmutablePair<HDRecord, Integer>> <Left:插值记录， right:错误码>
	 * @throws JallaLinException
	 */

	public List<ImmutablePair<HDRecord, Integer>> queryTagHisInterRecordsByMode(int tagID, HDInterpolationMode mode, int nRecNum,
																				List<HDRecord> hdRecords, HDErrcode errCode) throws JallaLinException
	{

		// Unlike the overload below, the caller states how many leading entries of hdRecords to
		// use. The mode is checked first, then the count, then the list.
		if (mode != HDInterpolationMode.FORWARD && mode != HDInterpolationMode.LINEAR)
		{
			JallaLinException e = new JallaLinException("无效的插值查询方式");
			logger.warn("无效的插值查询方式");
			logger.warn(e.getStackTrace());
			throw e;
		}
		// nRecNum is checked before the list is touched. A count of zero or less is rejected even
		// when the list has entries.
		if (nRecNum <= 0)
		{
			JallaLinException e = new JallaLinException("查询差值记录数小于等于0！");
			logger.warn("查询差值记录数小于等于0！");
			logger.warn(e.getStackTrace());
			throw e;
		}
		if (hdRecords == null || hdRecords.isEmpty() ){
			JallaLinException e = new JallaLinException("传入的hdRecords数组为空");
			logger.warn("传入的hdRecords数组为空");
			logger.warn(e.getMessage());
			throw e;
		}
			
		// Only the first nRecNum entries are validated and sent. A count larger than the list size
		// makes get(i) throw IndexOutOfBoundsException.
		for (int i = 0; i < nRecNum; i++)
		{
			if (hdRecords.get(i) == null)
			{
				JallaLinException e = new JallaLinException("传入的hdRecords数组有内容为空");
				logger.warn("传入的hdRecords数组有内容为空");
				logger.warn(e.getMessage());
				throw e;
			}
			HDRecord rec = hdRecords.get(i);
			// Each timestamp needs a positive second and a sub-second part of 0 to 999. For
			// example second 10 with 999 passes, and second 0 or a part of 1000 is rejected with
			// "无效的时间戳".
			if (rec.getSecond() <= 0 || rec.getMicroSecond() > 999
					|| rec.getMicroSecond() < 0)
			{
				JallaLinException e = new JallaLinException("无效的时间戳");
				logger.error("无效的时间戳");
				logger.error(e.getStackTrace());
				throw e;
			}
		}

		int[] errCodes = new int[nRecNum];
		Arrays.fill(errCodes, 0);
		HDJniRecord[] jnirecord = new HDJniRecord[nRecNum];
		for (int i = 0; i < nRecNum; i++)
		{
			// Each caller record is converted with its tag type and parsed value. The timestamps
			// in these records are the instants the native call interpolates for.
			jnirecord[i] = TransToRawRecord(tagID, hdRecords.get(i));
		}
		
		// The converted records go out in caller order, and results are read back from the same
		// array, so output index i matches hdRecords.get(i).
		int returnValue = Jni_iHyperDB.queryInterpRecordsByMode(tagID, HDTagDataType.INT32.typeNumToByte(), nRecNum, jnirecord, errCodes, mode.interpMode());
		errCode.Value = returnValue;
		if (returnValue != 0 && returnValue != JallaLinConstants.QUERYRECORD_PART_SUCCESS)
		{
			JallaLinException sdkEx = new JallaLinException("后台插值数据查询报错！", returnValue);
			logger.error("后台插值数据查询报错！ ErrorCode = " + returnValue + " TagID = " + tagID);
			logger.error(sdkEx.getMessage());
			throw sdkEx;
		}
		List<ImmutablePair<HDRecord, Integer>> recordsListOut = new ArrayList<ImmutablePair<HDRecord, Integer>>();
		for (int i = 0; i < jnirecord.length; i++)
		{
			HDRecord record = new HDRecord();
			HDJniRecord jnitemp = jnirecord[i];

			if (errCodes[i] == 0)
			{

				HDTagDataType dataType = HDTagDataType.valueOf(jnitemp.nTagType);
				switch (dataType)
				{
					case INT8:
						record.setValueStr(Byte.toString(jnitemp.nInt8));
						break;
					case INT16:
						record.setValueStr(Short.toString(jnitemp.nInt16));
						break;
					case INT32:
						record.setValueStr(Integer.toString(jnitemp.nInt32));
						break;
					case FLOAT32:
						record.setValueStr(Float.toString(jnitemp.fFloat32));
						break;
					case FLOAT64:
						record.setValueStr(Double.toString(jnitemp.fFloat64));
						break;
					case DIGITAL:
						record.setValueStr(Byte.toString(jnitemp.nDigital));
						break;
					case STRING:
						record.setValueStr(jnitemp.strValue);
						break;
					case BLOB:
						String str = "";
						try
						{
							str = new String(jnitemp.byteValue, "ISO-8859-1");
						} catch (UnsupportedEncodingException e)
						{
							e.printStackTrace();
						}
						record.setValueStr(str);
						break;
					case INVALID:
						record.setValueStr(jnitemp.strValue);
						break;
					default:
						record.setValueStr(jnitemp.strValue);
						break;
				}

				record.setDataType(dataType);
				record.setQuality(jnitemp.nQuality);
				record.setSecond(jnitemp.nSec);
				record.setMicroSecond(jnitemp.nMsec);
				record.setBelongTagID(tagID);

				ImmutablePair<HDRecord, Integer> pairtemp = new ImmutablePair<HDRecord, Integer>(record, 0);
				recordsListOut.add(pairtemp);
			}
			else
			{
				record.setDataType(HDTagDataType.valueOf(jnitemp.nTagType));
				// Failed points get quality -1 and the text "[ErrorCode=n]", and the code is also
				// kept as the pair's right value.
				record.setQuality(-1);
				record.setValueStr("[ErrorCode=" + errCodes[i] + "]");
				record.setSecond(jnitemp.nSec);
				record.setMicroSecond(jnitemp.nMsec);
				record.setBelongTagID(tagID);
				ImmutablePair<HDRecord, Integer> pairtemp = new ImmutablePair<HDRecord, Integer>(record, errCodes[i]);
				recordsListOut.add(pairtemp);
				logger.warn("记录查询错误！Error Info = [TagID = " + tagID + " ErrorCode = " + errCodes[i] + "]");
			}
		}
		logger.debug("查询历史插值记录结束");
		return recordsListOut;
	}



	/**
	 * 按照不同插值查询历史插值数据：Tag点历史插值数据的查询接口，如果没有数据，直接执行插值，
	 * 默认该序列有效且查询正常；在某个tag点某个进行连续查询
	 *
	 * @param tagID
	 *            - tag点ID
	 * @param mode
	 *            - 插值算法
	 * @param hdRecords
	 *            - 插值查询时间数组
	 * @param errCode
	 *            - 获取有效标记
	 * @return List<ImmutablePair<HDRecord, Integer>> <Left:插值记录， right:错误码>
	 * @throws JallaLinException
	 */

	public List<ImmutablePair<HDRecord, Integer>> queryTagHisInterRecordsByMode(
		int tagID, HDInterpolationMode mode, List<HDRecord> hdRecords, HDErrcode errCode )throws JallaLinException
	{
		try
		{
			// Every call to this overload blocks the calling thread for one second before any
			// validation or query. An interrupt during that wait is reported as JallaLinException
			// without the native call being made.
			Thread.sleep(1000);
		}
		catch (InterruptedException e)
		{
			JallaLinException sdkEx = new JallaLinException("后台插值数据查询休眠异常！ TagID = " + tagID);
			logger.error("后台插值数据查询休眠异常！ TagID = " + tagID);
			throw sdkEx;
		}
		// size() is read before the null and empty checks below, so a null list fails here rather
		// than with JallaLinException.
		int nRecNum = hdRecords.size();
		// Only FORWARD and LINEAR pass. This check runs after the one-second wait above.
		if (mode != HDInterpolationMode.FORWARD && mode != HDInterpolationMode.LINEAR)
		{
			JallaLinException e = new JallaLinException("无效的插值查询方式");
			logger.warn("无效的插值查询方式");
			logger.warn(e.getStackTrace());
			throw e;
		}
		// The count is the full list size, so every entry is validated and sent. An empty list is
		// rejected here with the record-count message.
		if (nRecNum <= 0)
		{
			JallaLinException e = new JallaLinException("查询差值记录数小于等于0！");
			logger.warn("查询差值记录数小于等于0！");
			logger.warn(e.getStackTrace());
			throw e;
		}
		if (hdRecords == null || hdRecords.isEmpty() ){
			JallaLinException e = new JallaLinException("传入的hdRecords数组为空");
			logger.warn("传入的hdRecords数组为空");
			logger.warn(e.getMessage());
			throw e;
		}
		// Each entry must be non-null and have a positive second with a sub-second part of 0 to
		// 999, as in the count-based overload.
		for (int i = 0; i < nRecNum; i++)
		{
			if (hdRecords.get(i) == null)
			{
				JallaLinException e = new JallaLinException("传入的hdRecords数组有内容为空");
				logger.warn("传入的hdRecords数组有内容为空");
				logger.warn(e.getMessage());
				throw e;
			}
			HDRecord rec = hdRecords.get(i);
			if (rec.getSecond() <= 0 || rec.getMicroSecond() > 999
					|| rec.getMicroSecond() < 0)
			{
				JallaLinException e = new JallaLinException("无效的时间戳");
				logger.error("无效的时间戳");
				logger.error(e.getStackTrace());
				throw e;
			}
		}
		int[] errCodes = new int[nRecNum];
		Arrays.fill(errCodes, 0);
		HDJniRecord[] jnirecord = new HDJniRecord[nRecNum];
		// Converts every list entry, so output index i matches hdRecords.get(i).
		for (int i = 0; i < nRecNum; i++)
		{
			jnirecord[i] = TransToRawRecord(tagID, hdRecords.get(i));
		}
		// Same native interpolation call as the count-based overload. The overall code is
		// published to errCode before the check.
		int returnValue = Jni_iHyperDB.queryInterpRecordsByMode(tagID, HDTagDataType.INT32.typeNumToByte(), nRecNum, jnirecord, errCodes, mode.interpMode());
		errCode.Value = returnValue;
		if (returnValue != 0 && returnValue != JallaLinConstants.QUERYRECORD_PART_SUCCESS)
		{
			JallaLinException sdkEx = new JallaLinException("后台插值数据查询报错！", returnValue);
			logger.error("后台插值数据查询报错！ ErrorCode = " + returnValue + " TagID = " + tagID);
			logger.error(sdkEx.getMessage());
			throw sdkEx;
		}
		List<ImmutablePair<HDRecord, Integer>> recordsListOut = new ArrayList<ImmutablePair<HDRecord, Integer>>();
		for (int i = 0; i < jnirecord.length; i++)
		{
			HDRecord record = new HDRecord();
			HDJniRecord jnitemp = jnirecord[i];
			if (errCodes[i] == 0)
			{
				HDTagDataType dataType = HDTagDataType.valueOf(jnitemp.nTagType);
				switch (dataType)
				{
					case INT8:
						record.setValueStr(Byte.toString(jnitemp.nInt8));
						break;
					case INT16:
						record.setValueStr(Short.toString(jnitemp.nInt16));
						break;
					case INT32:
						record.setValueStr(Integer.toString(jnitemp.nInt32));
						break;
					case FLOAT32:
						record.setValueStr(Float.toString(jnitemp.fFloat32));
						break;
					case FLOAT64:
						record.setValueStr(Double.toString(jnitemp.fFloat64));
						break;
					case DIGITAL:
						record.setValueStr(Byte.toString(jnitemp.nDigital));
						break;
					case STRING:
						record.setValueStr(jnitemp.strValue);
						break;
					case BLOB:
						String str = "";
						try
						{
							str = new String(jnitemp.byteValue, "ISO-8859-1");
						} catch (UnsupportedEncodingException e)
						{
							e.printStackTrace();
							// Unlike the other decoding blocks, this one also logs the charset
							// failure together with the exception.
							logger.error("BLOB类型点记录转字符串异常",e);
						}
						record.setValueStr(str);
						break;
					case INVALID:
						record.setValueStr(jnitemp.strValue);
						break;
					default:
						record.setValueStr(jnitemp.strValue);
						break;
				}
				record.setDataType(dataType);
				record.setQuality(jnitemp.nQuality);
				record.setSecond(jnitemp.nSec);
				record.setMicroSecond(jnitemp.nMsec);
				record.setBelongTagID(tagID);
				ImmutablePair<HDRecord, Integer> pairtemp = new ImmutablePair<HDRecord, Integer>(record, 0);
				recordsListOut.add(pairtemp);
			}
			else
			{
				record.setDataType(HDTagDataType.valueOf(jnitemp.nTagType));
				record.setQuality(-1);
				record.setValueStr("[ErrorCode=" + errCodes[i] + "]");
				record.setSecond(jnitemp.nSec);
				record.setMicroSecond(jnitemp.nMsec);
				record.setBelongTagID(tagID);
				ImmutablePair<HDRecord, Integer> pairtemp = new ImmutablePair<HDRecord, Integer>(record, errCodes[i]);
				recordsListOut.add(pairtemp);
				logger.warn("记录查询错误！Error Info = [TagID = " + tagID + " ErrorCode = " + errCodes[i] + "]");
			}
		}
		logger.debug("查询历史插值记录结束");
		return recordsListOut;
	}
	
	/** 注册接口
	 * @param tagIDs 
	 * 			- 注册列表
	 * @return void
	 * @throws JallaLinException
	 */
	public void register_callback(List<Integer> tagIDs) throws JallaLinException
	{
		logger.debug("数据订阅");
		// The ID list must be non-empty with no null elements before it is copied into the int
		// array for the native call.
		if (tagIDs == null || tagIDs.size() == 0)
		{
			JallaLinException e = new JallaLinException("传入的TagID数组为空");
			logger.warn("传入的TagID数组为空");
			logger.warn(e.getMessage());
			throw  e;
		}
		
		for (int i = 0; i < tagIDs.size(); i++)
		{
			if (tagIDs.get(i) == null)
			{
				JallaLinException e = new JallaLinException("参数列表中有内容为空！");
				logger.warn("参数列表中有内容为空！");
				logger.warn(e.getStackTrace());
				throw e;
			}
		}
		
		int tagNum = tagIDs.size();
		int[] jniTagIDs = new int[tagNum];
		for (int i = 0; i < tagNum; i++) {
			jniTagIDs[i] = tagIDs.get(i);
		}
		
		// The native call takes the count and the IDs. Any nonzero return becomes a
		// JallaLinException carrying that code.
		int returnValue = Jni_iHyperDB.registerSnCallback(tagNum, jniTagIDs);
				
		if (returnValue != 0)
		{
			JallaLinException sdkEx = new JallaLinException("注册回调函数报错！", returnValue);
			logger.error("注册回调函数报错！ ErrorCode = " + returnValue);
			logger.error(sdkEx.getMessage());
			throw sdkEx;
		} 
		
		logger.debug("注册回调函数结束");
		return;
	}

	/**  订阅
	 * @param regLst
	 * 					- 注册列表
	 * @return void
	 * @throws JallaLinException
	 */
	public void register_rest(List<TagInfoWithField> regLst) throws JallaLinException
	{
		logger.debug("数据订阅");
		// Only null and empty lists are rejected here. Elements are not checked for null before
		// their fields are read.
		if (regLst == null || regLst.size() == 0){
			JallaLinException e = new JallaLinException("传入的Map为空");
			logger.warn("传入的Map为空");
			logger.warn(e.getMessage());
			throw  e;
		}

		// Each entry is copied into a new TagInfoWithField holding only the tag ID and field ID,
		// so the native call receives fresh objects rather than the caller's.
		TagInfoWithField[] tagArray = new TagInfoWithField[regLst.size()];
		for (int i = 0; i < tagArray.length; i++) {
			tagArray[i] = new TagInfoWithField();
			tagArray[i].m_nTagID = regLst.get(i).m_nTagID;
			tagArray[i].m_nFieldID = regLst.get(i).m_nFieldID;
		}

		// The array length is passed as the count. Any nonzero return is thrown with that code.
		int returnValue = Jni_iHyperDB.register_rest(tagArray.length, tagArray);

		if (returnValue != 0)
		{
			JallaLinException sdkEx = new JallaLinException("注册函数报错！", returnValue);
			logger.error("注册函数报错！ ErrorCode = " + returnValue);
			logger.error(sdkEx.getMessage());
			throw sdkEx;
		}

		logger.debug("注册函数结束");
		return;
	}
	
	/** 注销接口
	 * @param tagIDs
	 * 			-注销列表
	 * @return void
	 * @throws JallaLinException
	 */
	public void unregister_callback(List<Integer> tagIDs) throws JallaLinException
	{
		logger.debug("注销数据订阅");
		// Takes the same checks and int-array conversion as register_callback, so IDs can be
		// passed in the same form they were registered with.
		if (tagIDs == null || tagIDs.size() == 0)
		{
			JallaLinException e = new JallaLinException("传入的TagID数组为空");
			logger.warn("传入的TagID数组为空");
			logger.warn(e.getMessage());
			throw  e;
		}
		
		for (int i = 0; i < tagIDs.size(); i++)
		{
			if (tagIDs.get(i) == null)
			{
				JallaLinException e = new JallaLinException("参数列表中有内容为空！");
				logger.warn("参数列表中有内容为空！");
				logger.warn(e.getStackTrace());
				throw e;
			}
		}
		
		int tagNum = tagIDs.size();
		int[] jniTagIDs = new int[tagNum];
		for (int i = 0; i < tagNum; i++) {
			jniTagIDs[i] = tagIDs.get(i);
		}
		
		// Any nonzero return from the native unregister becomes a JallaLinException with that
		// code.
		int returnValue = Jni_iHyperDB.unregisterSnCallback(tagNum, jniTagIDs);
				
		if (returnValue != 0)
		{
			JallaLinException sdkEx = new JallaLinException("注销回调函数报错！", returnValue);
			logger.error("注销回调函数报错！ ErrorCode = " + returnValue);
			logger.error(sdkEx.getMessage());
			throw sdkEx;
		} 
		logger.error("unreg size="+tagNum);
		return;
	}

	/** 注销接口
	 * @param unregLst
	 * 			- 注销列表
	 * @return void
	 * @throws JallaLinException
	 */
	public void unregister_rest(List<TagInfoWithField> unregLst) throws JallaLinException
	{
		logger.debug("注销数据订阅");
		// An empty or null list is rejected. Null elements are checked inside the copy loop, after
		// the target array has been allocated.
		if (unregLst == null || unregLst.size() == 0)
		{
			JallaLinException e = new JallaLinException("传入的unregMap为空");
			logger.warn("传入的unregMap为空");
			logger.warn(e.getMessage());
			throw  e;
		}
		// The targets are created first and filled in the loop below. i and m always advance
		// together, so target i holds entry m.
		TagInfoWithField[] tagArray = new TagInfoWithField[unregLst.size()];
		for (int i = 0; i < tagArray.length; i++) {
			tagArray[i] = new TagInfoWithField();
		}
		int i = 0;
		for (int m = 0; m < unregLst.size(); m++){
			if (unregLst.get(m) == null)
			{
				JallaLinException e = new JallaLinException("参数列表中有内容为空！");
				logger.warn("参数列表中有内容为空！");
				logger.warn(e.getStackTrace());
				throw e;
				}
			tagArray[i].m_nTagID = unregLst.get(m).m_nTagID;
			tagArray[i].m_nFieldID = unregLst.get(m).m_nFieldID;
			i++;
		}

		// Sends the tag and field ID pairs with their count. Any nonzero return is thrown with
		// that code.
		int returnValue = Jni_iHyperDB.unregister_rest(tagArray.length, tagArray);

		if (returnValue != 0)
		{
			JallaLinException sdkEx = new JallaLinException("注销函数报错！", returnValue);
			logger.error("注销函数报错！ ErrorCode = " + returnValue);
			logger.error(sdkEx.getMessage());
			throw sdkEx;
		}
		logger.error("unreg size="+tagArray.length);
		return;
	}

	/**
	 * 查询之前订阅过的数据
	 */
	public List<HDRecord> queryRegisterTagRecords() throws JallaLinException
	{
		logger.trace("queryRegisterTagRecords！");
		LongWrapper hSn = new LongWrapper();
		// The drain follows a fixed order: get a handle, read the record count, fetch the records
		// and tag IDs, then free the handle. The handle is freed on both the empty path and the
		// normal path.
		int retValue = Jni_iHyperDB.getRegisterTagSnHandle(hSn);
		if (retValue != 0)
		{
			JallaLinException sdkEx = new JallaLinException("getRegisterTagSnHandle！", retValue);
			logger.error("getRegisterTagSnHandle！ errorcode = " + retValue);
			throw sdkEx;
		}
		
		List<HDRecord>		listRecord = new ArrayList<HDRecord>();
        
        // The count sizes both output arrays below. A count of zero returns an empty list after
        // freeing the handle.
        int recordNum = Jni_iHyperDB.getRegisterTagSnNum(hSn.Value);
        
        if (recordNum == 0)
        {
        	logger.trace("getRegisterTagSnNum rec num is 0");
        	Jni_iHyperDB.freeRegisterTagSnHandle(hSn.Value);
        	return listRecord;
        }
        
        logger.debug("queryRegisterTagRecords recnum= "+recordNum);
        
        HDJniRecord[] jnirecords = new HDJniRecord[recordNum];
        int[] tagids = new int[recordNum];
        // tagids[i] receives the owning tag of jnirecords[i]. The return value of this call is not
        // checked.
        Jni_iHyperDB.getRegisterTagSn(hSn.Value,tagids,jnirecords);
        for (int i = 0; i < jnirecords.length; i++)
		{
			HDRecord record = new HDRecord();
			HDJniRecord jnitemp = jnirecords[i];
			
			HDTagDataType dataType = HDTagDataType.valueOf(jnitemp.nTagType);
			switch (dataType) {
			case INT8:
				record.setValueStr(Byte.toString(jnitemp.nInt8));
				break;
			case INT16:
				record.setValueStr(Short.toString(jnitemp.nInt16));
				break;
			case INT32:
				record.setValueStr(Integer.toString(jnitemp.nInt32));
				break;
			case FLOAT32:
				record.setValueStr(Float.toString(jnitemp.fFloat32));
				break;
			case FLOAT64:
				record.setValueStr(Double.toString(jnitemp.fFloat64));
				break;
			case DIGITAL:
				record.setValueStr(Byte.toString(jnitemp.nDigital));
				break;
			case STRING:
				record.setValueStr(jnitemp.strValue);
				break;
			case BLOB:
				String str = "";
				try {
					str = new String(jnitemp.byteValue, "ISO-8859-1");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				record.setValueStr(str);
				break;
			case INVALID:
				record.setValueStr(jnitemp.strValue);
				break;
			default:
				record.setValueStr(jnitemp.strValue);
				break;
			}
				
			record.setDataType(dataType);
			record.setQuality(jnitemp.nQuality);
			record.setSecond(jnitemp.nSec);
			record.setMicroSecond(jnitemp.nMsec);
			// Queued records can belong to different tags, so the owner comes from the parallel
			// tagids array, not from an argument.
			record.setBelongTagID(tagids[i]);
				
			listRecord.add(record);
		}
		logger.debug("queryRegisterTagRecords end size！"+listRecord.size());
		// Freed after conversion, so the arrays filled through this handle are fully read before
		// release.
		Jni_iHyperDB.freeRegisterTagSnHandle(hSn.Value);
		return listRecord;
	}



	/**
	 * Tests value against conditionValue: symbol 1 means greater than, 2 means equal within 1e-8,
	 * and 3 means less than. Any other symbol, including the 0 used when no operator was parsed,
	 * returns false. For example, with symbol 1 and condition 30, a value of 30.5 passes and 30
	 * does not.
	 */
	boolean judgeCondition(int conditionSymbol, double conditionValue, double value)
	{
		double thre = 1e-8;
		if (conditionSymbol == 1)
		{	//>
			if (value > conditionValue)
				return true;
			return false;
		} else if (conditionSymbol == 2)
		{	//=
			// Equality uses an absolute tolerance of 1e-8. conditionValue comes from
			// Double.parseDouble, so it carries the digits of the condition text.
			if (Math.abs(conditionValue - value) < thre)
				return true;
			return false;
		} else if (conditionSymbol == 3)
		{	//<
			if (value < conditionValue)
				return true;
			return false;
		} else
		{
			logger.debug("No symbol fits, return false");
			return false;
		}
	}

	/**
	 * 根据查询条件查询Tag点原始历史记录
	 * @param tagName          - 点名
	 * @param startTimestamp   - 开始时间
	 * @param endTimestamp     - 结束时间
	 * @param condition        - 查询条件
	 * @param orderBy          - 排序条件，如值类型+升序，按时间降序： time desc
	 * @return
	 * @throws JallaLinException
	 */
	public List<HDRecord> queryTagHisRawRecordsByConditions(String tagName, Timestamp startTimestamp, Timestamp endTimestamp, String condition, String orderBy)
			throws JallaLinException
	{
		logger.debug("根据条件查询Tag点历史原始记录！");
		// Unlike the ID-based queries, this method reports bad arguments and native failures by
		// returning null. The exception objects built here are only used to log their stack
		// traces.
		if (startTimestamp == null || endTimestamp == null)
		{
			JallaLinException e = new JallaLinException("参数为空！");
			logger.warn("参数为空！");
			logger.warn(e.getStackTrace());
			return null;
		}

		if (startTimestamp.after(endTimestamp))
		{
			JallaLinException e = new JallaLinException("开始时间大于结束时间！");
			logger.warn("开始时间大于结束时间！");
			logger.warn(e.getStackTrace());
			return null;
		}
		// The Timestamps are converted to Date so they can go through HDJniTime.valueOf, keeping
		// only millisecond precision.
		Date startTime = new Date(startTimestamp.getTime());
		Date endTime = new Date(endTimestamp.getTime());

		List<HDRecord> list = new ArrayList<HDRecord>();
		//条件判断的时候，用于分出大于、小于、等于的符号
		//条件符号。1：大于 ，2：等于， 3：小于
		double conditionValue = 0;
		int conditionSymbol = 0;

		if (condition != null)
		{
			//condition="...>30" , ...表示点名, >表示符号, 30表示值
			//去掉空格
			condition = condition.replaceAll(" ", "");
			// Spaces are removed first, and the operators are tested in the order >, =, <. For
			// example, "T1 > 30" becomes "T1>30", giving symbol 1 and text "30". "<=30" matches
			// "=" first and becomes an equality test against 30. ">=30" leaves "=30", which
			// Double.parseDouble rejects.
			if (condition.indexOf(">") != -1)
			{
				condition = condition.substring(condition.indexOf(">")+1);
				conditionSymbol = 1;
			} else if (condition.indexOf("=") != -1)
			{
				condition = condition.substring(condition.indexOf("=")+1);
				conditionSymbol = 2;
			} else if (condition.indexOf("<") != -1)
			{
				condition = condition.substring(condition.indexOf("<")+1);
				conditionSymbol = 3;
			}
			// With no operator the whole string is parsed as the value and conditionSymbol stays
			// 0. judgeCondition never matches symbol 0, so every numeric record is dropped. A
			// non-numeric value makes Double.parseDouble throw NumberFormatException.
			conditionValue = Double.parseDouble(condition);
			logger.debug("condition symbol: " + conditionSymbol + ", condition value: " + conditionValue);
		}

		IntWrapper tagID = new IntWrapper();
		// The name is resolved to an ID first. A failure is logged and returns null rather than
		// throwing.
		int ret = Jni_iHyperDB.queryTagIDByName(tagName, tagID);
		if (ret != 0)
		{
			logger.error("TagID查询报错！ errorcode = " + ret);
			return null;
		}

		//取出Tag点的原始历史数据记录数
		IntWrapper recCount = new IntWrapper();
		// The range is counted first so that the fetch array can be sized.
		int retValue = Jni_iHyperDB.queryRawRecordsCount(tagID.Value, HDJniTime.valueOf(startTime), HDJniTime.valueOf(endTime), recCount);
		if (retValue != 0)
		{
			logger.error("后台插值数据查询报错！ errorcode = " + retValue);
			return null;
		}

		int recordNum = 0;
		// The count is capped at MAX_QUERY_RECORD_COUNT, so at most that many records are
		// allocated and requested however many exist in the range.
		if (recCount.Value > JallaLinConstants.MAX_QUERY_RECORD_COUNT)
		{
			recordNum = JallaLinConstants.MAX_QUERY_RECORD_COUNT;
		} else {
			recordNum = recCount.Value;
		}

		HDJniRecord jnirecords[] = new HDJniRecord[recordNum];

		logger.debug("记录条数 = " + recordNum);
		if (recordNum == 0)
		{
			logger.warn("未查询到数据！TagID=" + tagID + ", StartTime = " + startTime
					+ ", EndTime=" + endTime);
			return list;
		}

		// The fetch uses the capped count. As elsewhere, the INT32 byte is passed and each record
		// is decoded by its own type.
		ret = Jni_iHyperDB.queryRawRecords(tagID.Value, HDTagDataType.INT32.typeNumToByte(), HDJniTime.valueOf(startTime),
				HDJniTime.valueOf(endTime), recordNum, jnirecords);
		if (ret != 0)
		{
			JallaLinException sdkEx = new JallaLinException("后台原始数据查询报错！", ret);
			logger.error("后台原始数据查询报错！ errorcode = " + ret);
			logger.error(sdkEx.getStackTrace());
			return null;
		}

		//排序方式,按时间增序
		if (orderBy != null && orderBy.indexOf("time") >= 0 && orderBy.indexOf("asec") >= 0)
		{
			// Swaps from both ends toward the middle, reversing the whole array. It runs only when
			// orderBy contains both "time" and the exact text "asec", so "time asc" does not
			// trigger it.
			int i = 0;
			int j = jnirecords.length-1;
			for (; i < j; i++, j--)
			{
				HDJniRecord temp = jnirecords[j];
				jnirecords[j] = jnirecords[i];
				jnirecords[i] = temp;
			}
		}

		for (int i = 0; i < jnirecords.length; i++)
		{
			HDRecord record = new HDRecord();
			HDJniRecord jnitemp = jnirecords[i];

			// Stops at the first empty slot. Slots that are null after reversal end the walk early
			// in the same way.
			if (jnitemp == null) break;

			HDTagDataType dataType = HDTagDataType.valueOf(jnitemp.nTagType);
			// Without a condition every record is kept. With one, the numeric types are kept only
			// when judgeCondition passes on the value widened to double, and the other types are
			// always skipped. A continue here skips both the add and the sort for that record.
			switch (dataType)
			{
				case INT8:
					if (condition == null)
						record.setValueStr(Byte.toString(jnitemp.nInt8));
					else
					{
						if (condition != null && judgeCondition(conditionSymbol, conditionValue, jnitemp.nInt8))
						{
							record.setValueStr(Byte.toString(jnitemp.nInt8));
						} else
						{
							continue;
						}
					}
					break;
				case INT16:
					if (condition == null)
						record.setValueStr(Short.toString(jnitemp.nInt16));
					else
					{
						if (condition != null && judgeCondition(conditionSymbol, conditionValue, jnitemp.nInt16))
						{
							record.setValueStr(Short.toString(jnitemp.nInt16));
						} else
						{
							continue;
						}
					}
					break;
				case INT32:
					if (condition == null)
						record.setValueStr(Integer.toString(jnitemp.nInt32));
					else
					{
						if (condition != null && judgeCondition(conditionSymbol, conditionValue, jnitemp.nInt32))
						{
							record.setValueStr(Integer.toString(jnitemp.nInt32));
						} else
						{
							continue;
						}
					}
					break;
				case FLOAT32:
					if (condition == null)
						record.setValueStr(Float.toString(jnitemp.fFloat32));
					else
					{
						if (condition != null && judgeCondition(conditionSymbol, conditionValue, jnitemp.fFloat32))
						{
							record.setValueStr(Float.toString(jnitemp.fFloat32));
						} else
						{
							continue;
						}
					}
					break;
				case FLOAT64:
					if (condition == null)
						record.setValueStr(Double.toString(jnitemp.fFloat64));
					else
					{
						if (condition != null && judgeCondition(conditionSymbol, conditionValue, jnitemp.fFloat64))
						{
							record.setValueStr(Double.toString(jnitemp.fFloat64));
						} else
						{
							continue;
						}
					}
					break;
				// Digital, string, BLOB, INVALID and unknown types have no numeric comparison, so
				// any condition drops them.
				case DIGITAL:
					if (condition != null)
					{
						continue;
					}
					record.setValueStr(Byte.toString(jnitemp.nDigital));
					break;
				case STRING:
					if (condition != null)
					{
						continue;
					}
					record.setValueStr(jnitemp.strValue);
					break;
				case BLOB:
					String str = "";
					if (condition != null)
					{
						continue;
					}
					try
					{
						str = new String(jnitemp.byteValue, "ISO-8859-1");
					} catch (UnsupportedEncodingException e)
					{
						e.printStackTrace();
					}
					record.setValueStr(str);
					break;
				case INVALID:
					if (condition != null)
					{
						continue;
					}
					record.setValueStr(jnitemp.strValue);
					break;
				default:
					if (condition != null)
					{
						continue;
					}
					record.setValueStr(jnitemp.strValue);
					break;
			} // end of switch

			// Only records that survived the filter reach this point. The owning tag is the ID
			// resolved from the name.
			record.setDataType(dataType);
			record.setQuality(jnitemp.nQuality);
			record.setSecond(jnitemp.nSec);
			record.setMicroSecond(jnitemp.nMsec);
			record.setBelongTagID(tagID.Value);

			list.add(record);

			// The list is sorted again after each add, so it is in the requested value order when
			// the loop ends. If orderBy contains both "asec" and "desc" along with "value", both
			// sorts run and the descending one runs last.
			if (orderBy != null)
			{
				Comparator<HDRecord> cmp;
				//排序方式, 按值增序
				if (orderBy.indexOf("value") >= 0 && orderBy.indexOf("asec") >= 0)
				{
					cmp = new Comparator<HDRecord>()
					{
						public int compare(HDRecord r1, HDRecord r2)
						{
							// The comparison branch is chosen by the first record's type. Integer
							// types compare parsed ints, float types compare by the sign of the
							// difference, and any other type compares as equal. Collections.sort
							// is stable, so equal records keep their order.
							if (r1.getDataType() == HDTagDataType.INT8 || r1.getDataType() == HDTagDataType.INT16 || r1.getDataType() == HDTagDataType.INT32)
							{
								int diff = Integer.compare(Integer.parseInt(r1.getValueStr()), Integer.parseInt(r2.getValueStr()));
								if (diff > 0)
									return 1;
								else if (diff < 0)
									return -1;
								else return 0;
							} else if (r1.getDataType() == HDTagDataType.FLOAT32 || r1.getDataType() == HDTagDataType.FLOAT64)
							{
								double diff = Double.parseDouble(r1.getValueStr()) - Double.parseDouble(r2.getValueStr());
								if (diff > 0)
									return 1;
								else if (diff < 0)
									return -1;
								else return 0;
							} else
							{
								return 0;
							}
						}
					};
					Collections.sort(list, cmp);

				}
				//排序方式, 按值降序
				if (orderBy.indexOf("value") >= 0 && orderBy.indexOf("desc") >= 0)
				{
					// Mirrors the ascending comparator with the signs swapped. For example, values
					// 3 and 7 compare as 1, which puts 7 first.
					cmp = new Comparator<HDRecord>()
					{
						public int compare(HDRecord r1, HDRecord r2)
						{
							if (r1.getDataType() == HDTagDataType.INT8 || r1.getDataType() == HDTagDataType.INT16 || r1.getDataType() == HDTagDataType.INT32)
							{
								int diff = Integer.compare(Integer.parseInt(r1.getValueStr()), Integer.parseInt(r2.getValueStr()));
								if (diff > 0)
									return -1;
								else if (diff < 0)
									return 1;
								else return 0;
							} else if (r1.getDataType() == HDTagDataType.FLOAT32 || r1.getDataType() == HDTagDataType.FLOAT64)
							{
								double diff = Double.parseDouble(r1.getValueStr()) - Double.parseDouble(r2.getValueStr());
								if (diff > 0)
									return -1;
								else if (diff < 0)
									return 1;
								else return 0;
							} else
							{
								return 0;
							}
						}
					};
					Collections.sort(list, cmp);
				}
			} // end of if

		} // end of for

		logger.debug("查询Tag点历史原始记录结束！");
		return list;
	}

	/**
	 * 查询tag历史原始记录的第一笔
	 * @param tagName
	 * @param startTimestamp
	 * @param endTimestamp
	 * @param condition 查询条件
	 * @param orderBy   排序条件
	 * @return
	 * @throws JallaLinException
	 */
	public HDRecord queryTagTop1HisRawRecord(String tagName, Timestamp startTimestamp, Timestamp endTimestamp, String condition, String orderBy)
			throws JallaLinException
	{
		// Returns null when the condition query returned null or found nothing, and otherwise
		// returns the first record in the order that query produced.
		List<HDRecord> list = queryTagHisRawRecordsByConditions(tagName, startTimestamp, endTimestamp, condition, orderBy);
		if (list == null || list.isEmpty())
			return null;
		return list.get(0);
	}

	/**
	 * 查询最大值
	 * @param tagName
	 * @param startTimestamp
	 * @param endTimestamp
	 * @return
	 * @throws JallaLinException
	 */
	public double queryMaxValue(String tagName, Timestamp startTimestamp, Timestamp endTimestamp) throws JallaLinException
	{
		// A name that cannot be resolved throws here, unlike the condition query, which returns
		// null.
		IntWrapper tagID = new IntWrapper();
		int ret = Jni_iHyperDB.queryTagIDByName(tagName, tagID);
		if (ret != 0)
		{
			JallaLinException sdkEx = new JallaLinException("TagID查询报错！", ret);
			logger.error("TagID查询报错！ errorcode = " + ret);
			throw sdkEx;
		}

		// Both Timestamps must be non-null, since getTime is called without a check.
		Date startTime = new Date(startTimestamp.getTime());
		Date endTime = new Date(endTimestamp.getTime());
		DoubleWrapper retValue= new DoubleWrapper();

		HDJniTime hdStartTime = HDJniTime.valueOf(startTime);
		HDJniTime hdEndTime = HDJniTime.valueOf(endTime);
		//A boolean parameter indicating whether to use bad value.
		boolean useBadValue = true;
		//A parameter indicating the statistics type, it can be MIN or MAX
		HDStatsType statsType = HDStatsType.HD_STATS_TYPE_MAX;
		HDSampleType sampleType = HDSampleType.HD_STATS_SAMPLE_TYPE_RAW;
		int samplePeriod = 0;
		int sampleOffset = 0;
		double extParam1 = 0.0;
		double extParam2 = 0.0;
		String szFilterExpr = "";
		int nFilterFailMode = 0;

		// Asks the native statistics call for the maximum over raw samples, with zero sample
		// period and offset, zero extra parameters, an empty filter expression, filter fail mode
		// 0, and bad values included (passed as 1).
		int returnValue = Jni_iHyperDB.getTagStats(tagID.Value, statsType.statsType(), hdStartTime, hdEndTime,
		 sampleType.sampleType(), samplePeriod, sampleOffset, extParam1, extParam2, szFilterExpr, nFilterFailMode,
		 (useBadValue ? 1 : 0), retValue);

		if (returnValue != 0)
		{
			JallaLinException sdkEx = new JallaLinException("后台统计计算出错！", returnValue);
			logger.error("后台统计计算出错！ ErrorCode = " + returnValue);
			logger.error(sdkEx.getStackTraceAsString());
			throw sdkEx;
		}

		logger.debug("获取Tag点统计值结束");
		// The result comes back through the DoubleWrapper out-parameter and is returned only when
		// the call returned 0.
		return retValue.Value;

	}

	/**
	 * 查询两个tag历史数据
	 *
	 * 1、intervalInMs <= 0
	 *    - 按时间升序查询每个tag的原始历史记录
	 * 2、intervalInMs > 0
	 *    - 按该间隔分别查询每个tag的线性插值记录（升序）
	 *
	 * @param tagName1
	 * @param tagName2
	 * @param startTimestamp
	 * @param endTimestamp
	 * @param intervalInMs
	 * @return
	 * @throws JallaLinException
	 */
	public Map<String, List<HDRecord>> queryTagsHisRawRecords(String tagName1, String tagName2, Timestamp startTimestamp,
															  Timestamp endTimestamp, long intervalInMs) throws JallaLinException
	{
		// The map is keyed by tag name. If both names are equal, the second put replaces the first
		// list.
		List<HDRecord> tag1RecordList = null;
		List<HDRecord> tag2RecordList = null;
		Map<String, List<HDRecord>> map = new HashMap<String, List<HDRecord>>();

		if (intervalInMs <= 0)
		{
			// Raw mode reverses each tag's records through the "time asec" order. A null from the
			// condition query ends up as that tag's map value.
			tag1RecordList = this.queryTagHisRawRecordsByConditions(tagName1, startTimestamp, endTimestamp, null, "time asec");
			tag2RecordList = this.queryTagHisRawRecordsByConditions(tagName2, startTimestamp, endTimestamp, null, "time asec");
		}
		else
		{
			Date startTime = new Date(startTimestamp.getTime());
			Date endTime = new Date(endTimestamp.getTime());

			HDInterpolationMode mode = HDInterpolationMode.LINEAR;
			HDErrcode errCode = new HDErrcode();

			List<ImmutablePair<HDRecord, Integer>> recordList1 = null;
			List<ImmutablePair<HDRecord, Integer>> recordList2 = null;
			IntWrapper tagID1 = new IntWrapper();
			// Both names are resolved before any interpolation runs. Either failure is logged and
			// returns null.
			int ret = Jni_iHyperDB.queryTagIDByName(tagName1, tagID1);
			if (ret != 0)
			{
				logger.error("TagID1查询报错！ errorcode = " + ret);
				return null;
			}
			IntWrapper tagID2 = new IntWrapper();
			ret = Jni_iHyperDB.queryTagIDByName(tagName2, tagID2);
			if (ret != 0)
			{
				logger.error("TagID2查询报错！ errorcode = " + ret);
				return null;
			}
			// One HDErrcode is shared by both calls and overwritten by the second. The ascending
			// method throws for hard failures, so the checks below also return null on partial
			// success, because that code is nonzero too.
			recordList1 = this.queryTagHisInterRecordsByModeAscending(tagID1.Value, startTime, endTime, intervalInMs, mode, errCode);
			if (errCode.Value != 0)
			{
				logger.error("TagID1插值查询报错！ errorcode = " + errCode.Value);
				return null;
			}
			recordList2 = this.queryTagHisInterRecordsByModeAscending(tagID2.Value, startTime, endTime, intervalInMs, mode, errCode);
			if (errCode.Value != 0)
			{
				logger.error("TagID2插值查询报错！ errorcode = " + errCode.Value);
				return null;
			}

			tag1RecordList = new ArrayList<HDRecord>();
			// Only the records are kept and the per-point codes are dropped. Failed points stay in
			// the list with quality -1 and "[ErrorCode=n]" as their value.
			for (int i = 0; i < recordList1.size(); i++)
			{
				tag1RecordList.add(recordList1.get(i).left);
			}

			tag2RecordList = new ArrayList<HDRecord>();
			for (int j = 0; j < recordList2.size(); j++)
			{
				tag2RecordList.add(recordList2.get(j).left);
			}
		}

		// Both lists go in under their names. In interpolated mode each list follows the ascending
		// time grid of the shared start, end and interval.
		map.put(tagName1, tag1RecordList);
		map.put(tagName2, tag2RecordList);

		return map;
	}

}
