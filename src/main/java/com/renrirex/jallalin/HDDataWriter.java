/*
 * Turns caller-side HDRecord values into native HDJniRecord structs and passes them to the
 * Jni_iHyperDB native layer to write snapshots, modify a stored record or write out-of-order
 * history. Each public method first checks its arguments, then converts every record through
 * TransToRawRecord, which asks the connection's tag manager for the tag's data type to choose
 * which field to parse the value string into. All records are converted before the one native call
 * is made. Apart from the no-wait batch, a nonzero native return becomes a JallaLinException
 * carrying that code. The two batch methods that return lists also accept a partial-failure code
 * and hand back per-record codes in input order.
 */
package com.renrirex.jallalin;

import com.renrirex.hdjni.HDErrcode;
import com.renrirex.hdjni.HDJniRecord;
import com.renrirex.hdjni.Jni_iHyperDB;
import com.renrirex.jallalin.common.HDTagDataType;
import com.renrirex.jallalin.common.JallaLinConstants;
import com.renrirex.jallalin.domain.data.HDDataConnection;
import com.renrirex.jallalin.domain.data.HDRecord;
import com.renrirex.jallalin.exception.JallaLinException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 用于HyperData快照记录写数据
 */
public class HDDataWriter {
    private static final Logger logger = Logger.getLogger(HDDataWriter.class);
    /**
     * Used only to reach the tag manager for type and name lookups. It is set once by the public
     * constructor, which requires it to be non-null and connected at that moment.
     */
    private HDDataConnection dataConn; // 数据库连接对象

    /**
     * Being private, this keeps code outside the class from building a writer with no connection,
     * so dataConn is always set.
     */
    private HDDataWriter() {
    }

    /**
     * 构造函数
     * 
     * @param dataConnection
     *            数据库连接对象
     */
    public HDDataWriter(HDDataConnection dataConnection) {
        if (dataConnection == null) {
            logger.error("初始化HDDataWriter对象的Connection对象为空！");
            throw new IllegalArgumentException("初始化HDDataWriter对象的Connection对象为空！");
        }

        // The connected state is checked only here. This class does not check it again before
        // later native calls.
        if (!dataConnection.isConnected()) {
            logger.error("初始化HDDataWriter对象的Connection对象未连接！");
            throw new IllegalArgumentException("初始化HDDataProvider对象的Connection对象未连接！");
        }
        this.dataConn = dataConnection;
    }

    /**
     * 将原始记录转为可以直接C的记录
     * 
     * @param tagID
     *            Tag点ID
     * @param hdRecord
     *            源记录
     * @return 返回Jni记录
     */
    private HDJniRecord TransToRawRecord(int tagID, HDRecord hdRecord) throws JallaLinException {
        // Builds the native record from the value string, using the tag's data type. A failed type
        // lookup is logged and never thrown; a value that does not parse for the tag's type
        // throws, so no record with a wrong value is built.
        HDJniRecord rec = new HDJniRecord();
        // Time and quality are copied whatever the tag type. The cast to int truncates a seconds
        // value outside the int range.
        rec.nMsec = hdRecord.getMicroSecond();
        rec.nQuality = hdRecord.getQuality();
        rec.nSec = (int) hdRecord.getSecond();

        // 获取Tag点数据类型
        HDTagDataType dataType = HDTagDataType.INVALID;

        try {
            dataType = this.dataConn.getTagManager().getTagDataType(tagID);
        } catch (JallaLinException e1) {
            // The lookup failure is swallowed, so conversion continues with the INVALID type.
            e1.printStackTrace();
            logger.warn("获取Tag数据类型出错，TagID= " + tagID);
            // INVALID matches no case in the switch below, so the default branch stores the raw
            // text in strValue.
            dataType = HDTagDataType.INVALID;
        }

        // The type byte is set before parsing.
        rec.nTagType = dataType.typeNumToByte();

        // 如果数据是非字符串类型的，则需要把数据进行转换。
        String valueString = hdRecord.getValueStr();
        try {
            // Only the field for the tag's type is filled; the other value fields keep their
            // defaults.
            switch (dataType) {
                case INT8:
                    // Byte range is -128..127, so "100" parses but "200" throws
                    // NumberFormatException and becomes a JallaLinException.
                    rec.nInt8 = Byte.parseByte(valueString);
                    break;
                case INT16:
                    // An INT16 tag with "300" gives nInt16 = 300, while "40000" exceeds the short
                    // range and throws.
                    rec.nInt16 = Short.parseShort(valueString);
                    break;
                case INT32:
                    rec.nInt32 = Integer.parseInt(valueString);
                    break;
                case FLOAT32:
                    // Float.parseFloat trims surrounding whitespace and accepts forms such as
                    // "1e3" or "NaN", while the integer parsers reject " 5".
                    rec.fFloat32 = Float.parseFloat(valueString);
                    break;
                case FLOAT64:
                    rec.fFloat64 = Double.parseDouble(valueString);
                    break;
                case DIGITAL:
                    // DIGITAL values are parsed as a byte too, so "1" works but "true" throws.
                    rec.nDigital = Byte.parseByte(valueString);
                    break;
                case STRING:
                    rec.strValue = valueString;
                    break;
                case BLOB:
                    // getBytes() uses the JVM's default charset, so the stored bytes depend on
                    // that setting.
                    rec.byteValue = valueString.getBytes();
                    break;
                default:
                    rec.strValue = valueString;
                    break;
            }
        } catch (NumberFormatException e) {
            logger.error("转换HDRecord到HdRecord发生数据类型转换异常！");
            logger.error(e.getLocalizedMessage());
            // Only NumberFormatException is turned into JallaLinException, and its message
            // includes the offending value string.
            throw new JallaLinException("转换HDRecord到HdRecord发生数据类型转换异常！Value = " + valueString);
        }
        return rec;
    }

    /**
     * 写入Tag点记录值
     * 
     * @param tagName
     *            写入记录的TagName
     * @param snapRecord
     *            写入的点的记录值
     * @throws JallaLinException
     */
    public void saveSnapshotByName(String tagName, HDRecord snapRecord) throws JallaLinException {
        logger.debug("写入Tag点记录值ByName");

        // The name lookup below can itself throw JallaLinException for an unknown name.
        if (tagName == null || tagName.equals("")) {
            JallaLinException e = new JallaLinException("写入Tag点记录值的TagName为空");
            logger.warn("写入Tag点记录值的TagName为空");
            logger.warn(e.getLocalizedMessage());
            throw e;
        }

        // The name is resolved before delegating, so a null or bad record is only reported after
        // the name lookup has succeeded.
        int tagID = dataConn.getTagManager().getTagIDByTagName(tagName);
        saveSnapshot(tagID, snapRecord);

        logger.debug("写入Tag点记录值ByName结束！");
    }

    /**
     * 写入Tag点记录值
     * 
     * @param tagID
     *            写入记录的TagID
     * @param snapRecord
     *            写入的点的记录值
     * @throws JallaLinException
     */
    public void saveSnapshot(int tagID, HDRecord snapRecord) throws JallaLinException {
        logger.debug("写入Tag点记录值");
        if (snapRecord == null) {
            JallaLinException e = new JallaLinException("写入Tag点记录值的HDRecord对象为Null");
            logger.error("写入Tag点记录值的HDRecord对象为Null");
            logger.error(e.getLocalizedMessage());
            throw e;
        }
        // Only the value string is checked. An empty string is rejected for every tag type,
        // including STRING.
        if (snapRecord.getValueStr() == null || snapRecord.getValueStr().equals("")) {
            JallaLinException e = new JallaLinException(
                    "写入Tag点记录的HDRecord对象必须最少设置数据质量、记录时间和值");
            logger.error("写入Tag点记录的HDRecord对象必须最少设置数据质量、记录时间和值");
            logger.error(e.getLocalizedMessage());
            throw e;
        }

        HDJniRecord rawRecord = TransToRawRecord(tagID, snapRecord);

        int returnValue = Jni_iHyperDB.saveSnapShot(tagID, HDTagDataType.INT8.typeNumToByte(),
                rawRecord);

        // Any nonzero native code is kept in the exception, so callers can read it.
        if (returnValue != 0) {
            JallaLinException sdkEx = new JallaLinException("写入Tag点记录值出错",
                    returnValue);
            logger.error("写入Tag点记录值出错，ErrorCode = " + returnValue);
            logger.error(sdkEx.getLocalizedMessage());
            throw sdkEx;
        }
        logger.debug("写入Tag点记录值结束！");
    }

    /**
     * 批量写入快照记录
     * 
     * @param tagIDArray
     *            TagID数组
     * @param snapRecords
     *            要写入的快照记录数组
     * @param errCode
     *            返回的错误码
     * @return 写入成功与否的标记位，与Tag点ID一一对应
     */
    public List<Integer> saveSnapshots(List<Integer> tagIDArray, List<HDRecord> snapRecords,
            HDErrcode errCode) throws JallaLinException {
        logger.debug("批量写入快照记录");

        // 错误处理
        if (tagIDArray == null || tagIDArray.size() == 0 || snapRecords == null
                || snapRecords.size() == 0) {
            logger.error("批量写入快照记录，参数不能为空！");
            JallaLinException e = new JallaLinException("批量写入快照记录，参数不能为空！");
            logger.error(e.getLocalizedMessage());
            throw e;
        }

        // 逐一判断写入记录中的HDRecord对象是否有null对象
        for (int i = 0; i < snapRecords.size(); i++) {
            // Records are checked for null first, so a list with a null entry and a wrong length
            // reports the null entry.
            if (snapRecords.get(i) == null) {
                JallaLinException e = new JallaLinException("参数列表中有内容为空！");
                logger.warn("参数列表中有内容为空！");
                logger.warn(e.getStackTrace());
                throw e;
            }
        }

        // Lengths are compared only after the null scan. Index i of tagIDArray pairs with index i
        // of snapRecords.
        if (tagIDArray.size() != snapRecords.size()) {
            logger.error("批量写入快照记录，ID数组长度必须与快照记录数组长度一致！");
            JallaLinException e = new JallaLinException("批量写入快照记录，ID数组长度必须与快照记录数组长度一致！");
            logger.error(e.getLocalizedMessage());
            throw e;
        }

        int recCount = tagIDArray.size();
        HDJniRecord[] jniRecords = new HDJniRecord[recCount];
        int[] jniTagID = new int[recCount];
        // Every record is converted before the native call, so one unparsable value aborts the
        // whole batch with nothing sent. A null entry in tagIDArray throws NullPointerException
        // when unboxed.
        for (int i = 0; i < recCount; i++) {
            jniRecords[i] = TransToRawRecord(tagIDArray.get(i), snapRecords.get(i));
            jniTagID[i] = tagIDArray.get(i);
        }
        int[] jnierrcodes = new int[recCount];
        // Each per-record code starts at 0. After the call these values become the returned list,
        // index for index with the input.
        Arrays.fill(jnierrcodes, 0);

        int returnValue = Jni_iHyperDB.saveSnapshots(jniTagID, recCount, jniRecords, jnierrcodes);

        // Return 0 sets errCode to 0 and returns the codes. SAVE_SNAPSHOTS_FAILED_PARTLY does not
        // throw; it sets errCode and returns the codes showing which records failed. Any other
        // code throws, and errCode is left unchanged.
        if (returnValue != 0 && returnValue != JallaLinConstants.SAVE_SNAPSHOTS_FAILED_PARTLY) {
            JallaLinException sdkEx = new JallaLinException("批量写入Tag点记录值出错",
                    returnValue);
            logger.error("批量写入Tag点记录值出错" + returnValue);
            logger.error(sdkEx.getMessage());
            throw sdkEx;
        } else {
            // errCode must be non-null; otherwise a NullPointerException is thrown here, after the
            // native write has already run.
            errCode.Value = returnValue;
            // 把int[]转成List
            List<Integer> returnlist = new ArrayList<Integer>();
            for (int i = 0; i < recCount; i++) {
                // Element i is the code for the record at input index i.
                returnlist.add(jnierrcodes[i]);
            }
            logger.debug("批量写入快照记录结束");
            return returnlist;
        }
    }

    /**
     * 异步批量写入快照记录
     * 
     * @param tagIDArray
     *            TagID数组
     * @param snapRecords
     *            要写入的快照记录数组
     * @throws JallaLinException
     */
    public void saveSnapshotsNowait(List<Integer> tagIDArray, List<HDRecord> snapRecords)
            throws JallaLinException {
        // 错误处理
        logger.debug("批量写入快照记录");

        // These checks match saveSnapshots, including the order in which they run.
        if (tagIDArray == null || tagIDArray.size() == 0 || snapRecords == null
                || snapRecords.size() == 0) {
            logger.error("批量写入快照记录，参数不能为空！");
            JallaLinException e = new JallaLinException("批量写入快照记录，参数不能为空！");
            logger.error(e.getLocalizedMessage());
            throw e;
        }

        // 逐一判断写入记录中的HDRecord对象是否有null对象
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
            JallaLinException e = new JallaLinException("批量写入快照记录，ID数组长度必须与快照记录数组长度一致！");
            logger.error(e.getLocalizedMessage());
            throw e;
        }
        int recCount = tagIDArray.size();
        HDJniRecord[] jniRecords = new HDJniRecord[recCount];
        int[] jniTagID = new int[recCount];
        // As in saveSnapshots, a conversion failure aborts the batch before the native call.
        for (int i = 0; i < recCount; i++) {
            jniRecords[i] = TransToRawRecord(tagIDArray.get(i), snapRecords.get(i));
            jniTagID[i] = tagIDArray.get(i);
        }
        int[] jnierrcodes = new int[recCount];
        Arrays.fill(jnierrcodes, 0);

        // Neither the return value nor jnierrcodes is read after this call, so the method ends
        // normally whatever the native layer reports.
        Jni_iHyperDB.saveSnapshotsNowait(jniTagID, recCount, jniRecords, jnierrcodes);
        logger.debug("异步批量写入快照记录结束");
    }

    /**
     * 修改记录
     * 
     * @param tagID
     *            点ID
     * @param newRecord
     *            新记录
     * @throws JallaLinException
     */
    public void modifyRawRecord(int tagID, HDRecord newRecord) throws JallaLinException {
        logger.debug("modifyRawRecord start");

        // Only the record reference is checked. An empty value string still reaches
        // TransToRawRecord, where it throws for numeric types and passes for STRING.
        if (newRecord == null) {
            logger.error("newRecord参数不能为空！");
            JallaLinException e = new JallaLinException("参数不能为空！");
            logger.error(e.getLocalizedMessage());
            throw e;
        }
        // Unlike the conversion below, this lookup is not caught. An unknown tagID throws
        // JallaLinException here, before anything is sent.
        byte tagType = dataConn.getTagManager().getTagDataType(tagID).typeNumToByte();

        // TransToRawRecord looks up the tag type a second time and swallows any failure there. The
        // lookup above has already proved the tag known.
        HDJniRecord toSaveRecord = TransToRawRecord(tagID, newRecord);

        // The type byte sent comes from the uncaught lookup above, not from the converted record.
        int returnValue = Jni_iHyperDB.modifyRecord(tagID, tagType, toSaveRecord);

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
     * 写入乱序历史记录
     * 
     * @param tagID
     *            写入记录的Tag点ID
     * @param snapRecords
     *            写入的历史值的列表
     * @throws JallaLinException
     */
    public void saveDisorderSnapshots(int tagID, List<HDRecord> snapRecords) throws JallaLinException {
        logger.debug("乱序写入Tag点记录值");
        // 错误处理
        if (snapRecords == null || snapRecords.size() == 0) {
            logger.error("乱序写入Tag点记录值，参数不能为空！");
            JallaLinException e = new JallaLinException("乱序写入Tag点记录值，参数不能为空！");
            logger.error(e.getLocalizedMessage());
            throw e;
        }
        // 逐一判断写入记录中的HDRecord对象是否有null对象
        for (int i = 0; i < snapRecords.size(); i++) {
            // There is no ID list to check here, because every record in the list belongs to the
            // one tagID.
            if (snapRecords.get(i) == null) {
                JallaLinException e = new JallaLinException("参数列表中有内容为空！");
                logger.warn("参数列表中有内容为空！");
                logger.warn(e.getStackTrace());
                throw e;
            }
        }
        // All records are converted against the same tagID, and each conversion repeats the type
        // lookup.
        int recCount = snapRecords.size();
        HDJniRecord[] toSaveRecords = new HDJniRecord[recCount];
        for (int i = 0; i < recCount; i++) {
            toSaveRecords[i] = TransToRawRecord(tagID, snapRecords.get(i));
        }
        // The native layer returns a single code for the whole list, so no per-record result is
        // available. Any nonzero code throws.
        int returnValue = Jni_iHyperDB.saveDisorderSnapshots(tagID, recCount, toSaveRecords);

        if (returnValue != 0) {
            JallaLinException sdkEx = new JallaLinException("乱序写入Tag点记录值出错",
                    returnValue);
            logger.error("乱序写入Tag点记录值出错" + returnValue);
            logger.error(sdkEx.getMessage());
            throw sdkEx;
        } else {
            logger.debug("乱序写入Tag点记录值结束");
        }
    }

    /**
     * 写入多个tag点的乱序历史数据
     * 
     * @param tagIDArray
     *            Tag点ID数组
     * @param snapRecords
     *            要写入的快照记录数组
     * @param errCode
     *            写数据返回的错误码
     * @return 返回写入记录成功的标记位
     * @throws JallaLinException
     */
    public List<Integer> saveTagsDisorderSnapshots(List<Integer> tagIDArray, List<HDRecord> snapRecords, HDErrcode errCode) throws JallaLinException {
        logger.debug("乱序写入多个Tag点记录值");
        // 错误处理
        if (tagIDArray == null || tagIDArray.size() == 0
                || snapRecords == null || snapRecords.size() == 0) {
            logger.error("乱序写入多个Tag点记录值，参数不能为空！");
            JallaLinException e = new JallaLinException("乱序写入多个Tag点记录值，参数不能为空！");
            logger.error(e.getLocalizedMessage());
            throw e;
        }
        // 逐一判断写入记录中的HDRecord对象是否有null对象
        for (int i = 0; i < snapRecords.size(); i++) {
            if (snapRecords.get(i) == null) {
                JallaLinException e = new JallaLinException("参数snapRecords列表中有内容为空！");
                logger.warn("参数snapRecords列表中有内容为空！");
                logger.warn(e.getStackTrace());
                throw e;
            }
        }
        // 判断Tag点数组中是否含有null对象
        for (int i = 0; i < tagIDArray.size(); i++) {
            // This is the only batch method that checks tagIDArray entries for null, and it does
            // so before the length check.
            if (tagIDArray.get(i) == null) {
                JallaLinException e = new JallaLinException("参数tagIDArray列表中有内容为空！");
                logger.warn("参数tagIDArray列表中有内容为空！");
                logger.warn(e.getStackTrace());
                throw e;
            }
        }
        if (tagIDArray.size() != snapRecords.size()) {
            logger.error("乱序写入多个Tag点记录值，ID数组长度必须与快照记录数组长度长度一致！");
            JallaLinException e = new JallaLinException("乱序写入多个Tag点记录值，ID数组长度必须与快照记录数组长度一致！");
            logger.error(e.getLocalizedMessage());
            throw e;
        }
        // As in the other batches, all conversions finish before anything is sent, so a bad value
        // leaves nothing written.
        int recCount = tagIDArray.size();
        HDJniRecord[] jnirecords = new HDJniRecord[recCount];
        int[] jniTagID = new int[recCount];
        for (int i = 0; i < recCount; i++) {
            jnirecords[i] = TransToRawRecord(tagIDArray.get(i), snapRecords.get(i));
            jniTagID[i] = tagIDArray.get(i);
        }
        int[] jnierrcode = new int[recCount];
        Arrays.fill(jnierrcode, 0);

        // Here the count comes first in the argument list, unlike saveSnapshots, where it follows
        // the ID array.
        int returnValue = Jni_iHyperDB.saveTagsDisorderSnapshots(recCount, jniTagID, jnirecords, jnierrcode);

        // Handles the partial-failure code the same way saveSnapshots does. A null errCode fails
        // only on the success or partial path.
        if (returnValue != 0 && returnValue != JallaLinConstants.SAVE_SNAPSHOTS_FAILED_PARTLY) {
            JallaLinException sdkEx = new JallaLinException("乱序写入多个Tag点记录值出错", returnValue);
            logger.error("乱序写入多个Tag点记录值出错" + returnValue);
            logger.error(sdkEx.getMessage());
            throw sdkEx;
        } else {
            errCode.Value = returnValue;
            // 把int[]转成List
            List<Integer> returnlist = new ArrayList<Integer>();
            for (int i = 0; i < recCount; i++) {
                returnlist.add(jnierrcode[i]);
            }
            logger.debug("乱序写入多个Tag点记录值结束");
            return returnlist;
        }
    }
}
