/*
 * Writes tag values into the real-time database through the native Jni_iHyperDB calls. Each public
 * method checks its arguments and converts every HDRecord with TransToRawRecord. That conversion
 * looks up the tag's data type through the connection's tag manager and parses the value string
 * into the matching native field. The method then makes one native call and turns a nonzero return
 * code into a JallaLinException. The batch methods return the per-tag codes in input order and
 * copy the overall code into the caller's HDErrcode.
 */
package com.renrirex.jallalin;

import com.renrirex.hdjni.HDErrcode;
import com.renrirex.hdjni.HDJniRecord;
import com.renrirex.hdjni.Jni_iHyperDB;
import com.renrirex.jallalin.common.HDTagDataType;
import com.renrirex.jallalin.domain.data.HDDataConnection;
import com.renrirex.jallalin.domain.data.HDRecord;
import com.renrirex.jallalin.exception.JallaLinException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 实时库数据写接口类。
 */
public class HDDataWriter {
	private static final Logger logger = Logger.getLogger(HDDataWriter.class);

	/**
	 * Set once by the public constructor. Its tag manager resolves names to IDs and supplies each
	 * tag's data type during conversion.
	 */
	private HDDataConnection dataConn;

	/**
	 * Being private, it stops instances from being built without a connection, so dataConn is
	 * never left null.
	 */
	private HDDataWriter() {

	}

	/**
	 * A null or unconnected connection is rejected here with IllegalArgumentException.
	 * Connectedness is checked only at this point, not again before each write.
	 */
	public HDDataWriter(HDDataConnection dataConnection) {

		if (dataConnection == null) {
			logger.error("初始化HDDataWriter对象的Connection对象为空！");
			throw new IllegalArgumentException(
					"初始化HDDataWriter对象的Connection对象为空！");
		}

		if (!dataConnection.isConnected()) {
			logger.error("初始化HDDataWriter对象的Connection对象未连接！");
			throw new IllegalArgumentException(
					"初始化HDDataProvider对象的Connection对象未连接！");
		}

		dataConn = dataConnection;
	}

	/**
	 * 按Tag点名称为Tag点写入一个快照记录值。
	 * 
	 * @param tagName
	 *            Tag点名称
	 * @param snapRecord
	 *            这次保存的数据
	 * @throws JallaLinException 
	 *             当Tag点名称为空或写入出错时抛出
	 */

	public void saveSnapshotByName(String tagName, HDRecord snapRecord) throws JallaLinException {
		
		logger.debug("写入Tag点记录值ByName");
		if(tagName ==null || tagName.equals("")){
			JallaLinException iae =  new JallaLinException("写入Tag点记录值的TagName为空");
			logger.warn("写入Tag点记录值的TagName为空");
			logger.warn(iae.getLocalizedMessage());
			throw iae;
		}

		// Any JallaLinException thrown by the name lookup propagates unchanged, and the write
		// happens only after the lookup returns an ID.
		int tagID = dataConn.getTagManager().getTagIDByTagName(tagName);
		saveSnapshot(tagID, snapRecord);
		logger.debug("写入Tag点记录值ByName结束！");
	}

	/**
	 * 为Tag点写入一个快照记录值。
	 * 
	 * @param tagID
	 *            TagID
	 * @param snapRecord
	 *            这次保存的数据
	 * @throws JallaLinException
	 *             当HDRecord对象为空或者无有效值时或者返回错误码时抛出
	 */
	public void saveSnapshot(int tagID, HDRecord snapRecord) throws JallaLinException {
		logger.debug("写入Tag点记录值");
		if (snapRecord == null) {
			JallaLinException iae = new JallaLinException("写入Tag点记录值的HDRecord对象为Null");
			logger.error("写入Tag点记录值的HDRecord对象为Null");
			logger.error(iae.getLocalizedMessage());
			throw iae;
		}

		// An empty value is refused before conversion. Without this check a numeric tag would fail
		// in parsing and a STRING tag would store an empty value.
		if (snapRecord.getValueStr() == null
				|| snapRecord.getValueStr().equals("")) {
			JallaLinException iae = new JallaLinException("写入Tag点记录的HDRecord对象必须最少设置数据质量、记录时间和值");
			logger.error("写入Tag点记录的HDRecord对象必须最少设置数据质量、记录时间和值");
			logger.error(iae.getLocalizedMessage());
			throw iae;
		}

		/* 说明：写入时可以按照记录数据进行自动转换 */

		HDJniRecord rawRecord = TransToRawRecord(tagID, snapRecord);
		int returnValue = Jni_iHyperDB.saveSnapShot(tagID, HDTagDataType.INT8.typeNumToByte(),
				rawRecord);

		// A nonzero native return is kept as the exception's error code, so the caller can read
		// the database's own code.
		if (returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("写入Tag点记录值出错", returnValue);
			logger.error("写入Tag点记录值出错，ErrorCode = " + returnValue);
			logger.error(sdkEx.getLocalizedMessage());
			throw sdkEx;
		}
		
		logger.debug("写入Tag点记录值结束！");

	}

	/**
	 * 为多个Tag点写入一个快照记录值。
	 * 
	 * @param tagIDArray
	 *            Tag点ID数组，表示待写入的Tag点
	 * @param snapRecords
	 *            对应Tag点上一次保存的数据记录数组
	 * @param errCode
	 *            调用的返回错误码
	 * @return 每个Tag点的返回错误码
	 * @throws JallaLinException
	 *             当Tag点ID数组或HDRecord对象数组为空，或ID数组和HDRecord数组长度不一致，
	 *             或返回错误码时，抛出
	 */
	public List<Integer> saveSnapshots(List<Integer> tagIDArray,
			List<HDRecord> snapRecords, HDErrcode errCode)
			throws JallaLinException {
		logger.debug("批量写入快照记录");
		if (tagIDArray == null || tagIDArray.size() == 0
				|| snapRecords == null || snapRecords.size() == 0) {
			logger.error("批量写入快照记录，参数不能为空！");
			JallaLinException iae = new JallaLinException("批量写入快照记录，参数不能为空！");
			logger.error(iae.getLocalizedMessage());
			throw iae;
		}

		// Null entries are checked before the size comparison. A list holding a null entry
		// therefore fails with the null-entry message even when the two sizes also differ.
		for (int i = 0; i < snapRecords.size(); i++) {
			if (snapRecords.get(i) == null) {
				JallaLinException e = new JallaLinException("参数列表中有内容为空！");
				logger.warn("参数列表中有内容为空！");
				logger.warn(e.getStackTrace());
				throw e;
			}
		}

		if (tagIDArray.size() != snapRecords.size()) {
			logger.error("批量写入快照记录，ID数组长度必须与快照记录数组长度一致！");

			JallaLinException iae = new JallaLinException("批量写入快照记录，ID数组长度必须与快照记录数组长度一致！");
			logger.error(iae.getLocalizedMessage());
			throw iae;
		}

		// All records are converted before the native call. If any record fails to parse, the
		// method throws and no record of the batch reaches the database.
		int recCount = tagIDArray.size();
		HDJniRecord[] jniRecords = new HDJniRecord[recCount];
		int[] jniTagID = new int[recCount];

		for (int i = 0; i < recCount; i++) {
			jniRecords[i] = TransToRawRecord(tagIDArray.get(i), snapRecords.get(i));
			jniTagID[i] = tagIDArray.get(i);
		}

		int[] jnierrcodes = new int[recCount];
		// The native call writes one code per record into this array, at the same index as the tag
		// in jniTagID.
		Arrays.fill(jnierrcodes, 0);
		int returnValue = Jni_iHyperDB.saveSnapshots(jniTagID, recCount,
				jniRecords, jnierrcodes);

		// 119609 不作为整体错误，各点的错误码在返回列表中
		if (returnValue != 0 && returnValue != 119609) {
			JallaLinException sdkEx = new JallaLinException("批量写入Tag点记录值出错", returnValue);
			logger.error("批量写入Tag点记录值出错" + returnValue);
			logger.error(sdkEx.getMessage());
			throw sdkEx;
		}
		// errCode is written only after the overall check passes, so when an exception is thrown
		// it keeps the value the caller put in it. For three records with overall code 119609,
		// errCode.Value becomes 119609 and the list holds three per-tag codes in input order.
		errCode.Value = returnValue;
		List<Integer> returnlist = new ArrayList<Integer>();
		for (int i = 0; i < recCount; i++) {
			returnlist.add(Integer.valueOf(jnierrcodes[i]));
		}
		logger.debug("批量写入快照记录结束");
		return returnlist;
	}

	/**
	 * 更改点记录。
	 * 
	 * @param tagID
	 *            Tag点ID
	 * @param newRecord
	 *            HDRecord
	 * @throws JallaLinException
	 *             当HDRecord对象为空或返回错误码时抛出
	 * */
	public void modifyRawRecord(int tagID, HDRecord newRecord) throws JallaLinException {
		logger.debug("modifyRawRecord start");
		if (newRecord == null) {
			logger.error("newRecord参数不能为空！");
			JallaLinException iae = new JallaLinException("参数不能为空！");
			logger.error(iae.getLocalizedMessage());
			throw iae;
		}
		// This lookup is not caught, unlike the one inside TransToRawRecord. A failed type lookup
		// therefore throws here, before any conversion, and the same type is looked up again
		// during conversion.
		byte tagType = dataConn.getTagManager().getTagDataType(tagID).typeNumToByte();

		HDJniRecord toSaveRecord = TransToRawRecord(tagID, newRecord);
		int returnValue = Jni_iHyperDB
				.modifyRecord(tagID, tagType, toSaveRecord);

		if (returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("modifyRawRecord出错",
					returnValue);
			logger.error("modifyRawRecord出错" + returnValue);
			logger.error(sdkEx.getMessage());
			throw sdkEx;
		}
		logger.debug("modifyRawRecord end");
	}

	/**
	 * 乱序写入Tag点记录值
	 *
	 * @param tagID
	 *            待写入的Tag点ID
	 * @param snapRecords
	 *            待保存的数据记录数组
	 * @throws JallaLinException
	 *             当HDRecord对象数组为空或返回错误码时，抛出
	 */
	public void saveDisorderSnapshots(int tagID, List<HDRecord> snapRecords)
			throws JallaLinException {
		logger.debug("乱序写入Tag点记录值");
		if (snapRecords == null || snapRecords.size() == 0) {
			logger.error("乱序写入Tag点记录值，参数不能为空！");
			JallaLinException iae = new JallaLinException("乱序写入Tag点记录值，参数不能为空！");
			logger.error(iae.getLocalizedMessage());
			throw iae;
		}

		for (int i = 0; i < snapRecords.size(); i++) {
			if (snapRecords.get(i) == null) {
				JallaLinException e = new JallaLinException("参数列表中有内容为空！");
				logger.warn("参数列表中有内容为空！");
				logger.warn(e.getStackTrace());
				throw e;
			}
		}

		// Every record targets the single tagID, so all of them are parsed by that tag's type. No
		// per-record codes come back, and any nonzero overall code fails the whole batch.
		int recCount = snapRecords.size();

		HDJniRecord[] toSaveRecords = new HDJniRecord[recCount];

		for (int i = 0; i < recCount; i++) {
			toSaveRecords[i] = TransToRawRecord(tagID, snapRecords.get(i));
		}

		int returnValue = Jni_iHyperDB.saveDisorderSnapshots(recCount, tagID,
				toSaveRecords);
		if (returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("乱序写入Tag点记录值出错",
					returnValue);
			logger.error("乱序写入Tag点记录值出错" + returnValue);
			logger.error(sdkEx.getMessage());
			throw sdkEx;
		}
		logger.debug("乱序写入Tag点记录值结束");
	}

	/**
	 * 乱序循环方式多个Tag点记录值 注意：snapRecords与tagIDArray中的值，需要一一对应。
	 * 
	 * @param tagIDArray
	 *            写入的Tag点
	 * @param snapRecords
	 *            待保存的数据记录数组
	 * @param errCode
	 *            调用的返回错误码
	 * @return 每个Tag点的返回错误码
	 * @throws JallaLinException
	 *             当Tag点ID数组或HDRecord对象数组为空，或ID数组和HDRecord数组长度不一致或返回错误码时，抛出
	 */
	public List<Integer> saveTagsDisorderSnapshots(List<Integer> tagIDArray,
			List<HDRecord> snapRecords, HDErrcode errCode) throws JallaLinException {
		logger.debug("乱序写入多个Tag点记录值");

		if (tagIDArray == null || tagIDArray.size() == 0
				|| snapRecords == null || snapRecords.size() == 0) {
			logger.error("乱序写入多个Tag点记录值，参数不能为空！");
			JallaLinException iae = new JallaLinException("乱序写入多个Tag点记录值，参数不能为空！");
			logger.error(iae.getLocalizedMessage());
			throw iae;
		}
		
		for (int i = 0; i < snapRecords.size(); i++) {
			if (snapRecords.get(i) == null) {
				JallaLinException e = new JallaLinException("参数snapRecords列表中有内容为空！");
				logger.warn("参数snapRecords列表中有内容为空！");
				logger.warn(e.getStackTrace());
				throw e;
			}
		}
		
		// Null IDs are refused here because each ID is unboxed to int in the loop below.
		for (int i = 0; i < tagIDArray.size(); i++) {
			if (tagIDArray.get(i) == null) {
				JallaLinException e = new JallaLinException("参数tagIDArray列表中有内容为空！");
				logger.warn("参数tagIDArray列表中有内容为空！");
				logger.warn(e.getStackTrace());
				throw e;
			}
		}

		if (tagIDArray.size() != snapRecords.size()) {
			logger.error("乱序写入多个Tag点记录值，ID数组长度必须与快照记录数组长度长度一致！");
			
			JallaLinException iae = new JallaLinException("乱序写入多个Tag点记录值，ID数组长度必须与快照记录数组长度一致！");
			logger.error(iae.getLocalizedMessage());
			throw iae;
		}

		int recCount = tagIDArray.size();
		HDJniRecord[] jnirecords = new HDJniRecord[recCount];
		int[] jniTagID = new int[recCount];
		for (int i = 0; i < recCount; i++) {
			jnirecords[i] = TransToRawRecord(tagIDArray.get(i), snapRecords.get(i));
			jniTagID[i] = tagIDArray.get(i);
		}
		int[] jnierrcode = new int[recCount];
		Arrays.fill(jnierrcode, 0);
		// The argument order differs from saveSnapshots: the count comes first, then the ID and
		// record arrays, then the code array.
		int returnValue = Jni_iHyperDB.saveTagsDisorderSnapshots(recCount,
				jniTagID, jnirecords, jnierrcode);

		// 119609 不作为整体错误，各点的错误码在返回列表中
		if (returnValue != 0 && returnValue != 119609) {
			JallaLinException sdkEx = new JallaLinException("乱序写入多个Tag点记录值出错",
					returnValue);
			logger.error("乱序写入多个Tag点记录值出错" + returnValue);
			logger.error(sdkEx.getMessage());
			throw sdkEx;
		}
		// As in saveSnapshots, the overall code is stored only once the call is accepted, and the
		// list has exactly recCount entries.
		errCode.Value = returnValue;
		List<Integer> returnlist = new ArrayList<Integer>();
		for (int i = 0; i < recCount; i++) {
			returnlist.add(Integer.valueOf(jnierrcode[i]));
		}
		logger.debug("乱序写入多个Tag点记录值结束");
		return returnlist;
	}
	
	/**
	 * Builds the native record for one value using the tag's current data type. A failed type
	 * lookup does not throw and the value falls back to strValue; an unparsable number throws.
	 */
	private HDJniRecord TransToRawRecord(int tagID, HDRecord hdRecord) throws JallaLinException {
		HDJniRecord rec = new HDJniRecord();
		
		// Time and quality are copied before the type lookup, so they are set even when the type
		// falls back to INVALID. The cast narrows the second count to int.
		rec.nMsec = hdRecord.getMicroSecond();
        rec.nQuality = hdRecord.getQuality();
        rec.nSec = (int) hdRecord.getSecond();
        
        HDTagDataType dataType = HDTagDataType.INVALID;
        try {
			dataType = dataConn.getTagManager().getTagDataType(tagID);
		} catch (JallaLinException e1) {
			e1.printStackTrace();
			logger.warn("获取Tag数据类型出错，TagID= " + tagID);
			dataType = HDTagDataType.INVALID;
		}
        // nTagType is set before parsing.
        rec.nTagType = dataType.typeNumToByte();

        // The batch paths do not check for an empty or null value. A null reaching the integer
        // parsers raises NumberFormatException, which is wrapped below. Float and Double parsing
        // and getBytes raise NullPointerException instead, and that is not caught here.
        String valueString = hdRecord.getValueStr();

        try {
			// Parsing follows the Java ranges for each type. For example, "200" on an INT8 tag
			// exceeds Byte's range of -128..127 and throws NumberFormatException.
			switch (dataType) {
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
				// DIGITAL values are parsed like INT8, so they must also fit in -128..127.
				rec.nDigital = Byte.parseByte(valueString);
				break;
			case STRING:
				rec.strValue = valueString;
				break;
			case BLOB:
				// getBytes encodes with the platform's default charset, so the stored bytes depend
				// on the JVM's default encoding.
				rec.byteValue = valueString.getBytes();
				break;
			// Also reached by any type constant not listed above. nTagType still carries that
			// type's byte even though the value goes to strValue.
			default://对应INVALID
				rec.strValue = valueString;//暂时按字符串写
				break;
			}
		} catch (NumberFormatException e) {
			logger.error("转换HDRecord到HdRecord发生数据类型转换异常！");
			logger.error(e.getLocalizedMessage());
			throw new JallaLinException("转换HDRecord到HdRecord发生数据类型转换异常！Value = " + valueString);
		}
        
		return rec;
	}
}
