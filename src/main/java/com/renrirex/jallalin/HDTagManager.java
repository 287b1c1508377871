/*
 * Turns typed tag objects into native property holders, passes them to static Jni_iHyperDB calls
 * to add, modify, delete and query tags, and converts the native results back into domain tags,
 * IDs, counts or maps. A native return of 0 is treated as success. Most nonzero codes become a
 * JallaLinException carrying that code, while a few named codes count as partial success or as a
 * plain "not found". Name-based methods first resolve the name to an ID with queryTagIDByName and
 * then call the ID-based method. Iterator queries follow one order: the query call yields a
 * handle, step calls fill one reused holder per item until ITERATOR_QUERY_END, and freeIterator
 * releases the handle.
 */
package com.renrirex.jallalin;

import com.renrirex.hdjni.HDErrcode;
import com.renrirex.hdjni.HDJniAlarmTag;
import com.renrirex.hdjni.HDJniBasicTagProp;
import com.renrirex.hdjni.HDJniCalcTag;
import com.renrirex.hdjni.HDJniCommTagProp;
import com.renrirex.hdjni.HDJniDigitalSet;
import com.renrirex.hdjni.HDJniDsStateInfo;
import com.renrirex.hdjni.HDJniStatsTag;
import com.renrirex.hdjni.HDJniTagProp;
import com.renrirex.hdjni.IntWrapper;
import com.renrirex.hdjni.Jni_iHyperDB;
import com.renrirex.hdjni.LongWrapper;
import com.renrirex.jallalin.common.HDQueryRelation;
import com.renrirex.jallalin.common.HDQueryTagCondition;
import com.renrirex.jallalin.common.HDTagClass;
import com.renrirex.jallalin.common.HDTagDataType;
import com.renrirex.jallalin.common.JallaLinConstants;
import com.renrirex.jallalin.domain.alarm.HDAlarmTag;
import com.renrirex.jallalin.domain.data.HDBasicTag;
import com.renrirex.jallalin.domain.data.HDCalcTag;
import com.renrirex.jallalin.domain.data.HDCommTag;
import com.renrirex.jallalin.domain.data.HDDataConnection;
import com.renrirex.jallalin.domain.data.HDStatsTag;
import com.renrirex.jallalin.exception.JallaLinException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.log4j.Logger;

/**
 * Wraps the native tag calls of Jni_iHyperDB. Each public method checks its arguments, makes one
 * or a few native calls, and turns any nonzero native return code into an JallaLinException that
 * carries that code.
 */
public class HDTagManager {

	private final static Logger logger = Logger.getLogger(HDTagManager.class);
	
	/**
	 * Set once by the constructor and read only by the get-by-ID methods, which copy its server
	 * onto each tag they return. No native call in this class takes it as an argument.
	 */
	private HDDataConnection dataConn;
	
	/**
	 * Rejects a null connection with IllegalArgumentException and an unconnected one with
	 * IllegalStateException, so the connection is known to be connected when the manager is built.
	 * No later method calls isConnected again, so a connection dropped afterwards shows up only as
	 * native error codes.
	 */
	public HDTagManager(HDDataConnection dataConnection) {
		logger.debug("创建Tag管理器对象！");
		if (dataConnection == null) {
			logger.error("服务器连接对象为空！");
			throw new IllegalArgumentException("服务器连接对象为空！");
		}
		
		if (dataConnection.isConnected() != true) {
			logger.error("服务器尚未连接！请先连接服务器再获取Tag管理器对象");
			throw new IllegalStateException("服务器尚未连接！请先连接服务器再获取Tag管理器对象");
		}
		this.dataConn = dataConnection;
		logger.debug("创建Tag管理器对象结束！");
	}

	/**
	 * 添加普通Tag点
	 * @param basicTag 待添加的普通Tag对象类型为：HDBasicTag
	 * @param mask 属性掩码
	 * @param extmask 扩展属性掩码
	 * @throws JallaLinException
	 */
	public void addBasicTag(HDBasicTag basicTag, long mask, long extmask) throws JallaLinException {
		logger.debug("添加Tag点 " + basicTag);
		if (basicTag == null) {
			String msg = "添加Tag点的HDBasicTag对象为空！";
			logger.error(msg);
			throw new JallaLinException(msg);
		}
		
		// Name, class and data type are the minimum, and an empty name is rejected just like a
		// null one. Every other property goes through exactly as transToTagProp sets it, and mask
		// and extmask are handed to addTag unchanged.
		if(basicTag.getName() == null || 
				basicTag.getName().equals("") ||
				basicTag.getTagClass() == null || 
				basicTag.getTagDataType() == null) {
			String msg = "添加Tag点的HDBasicTag对象必须最少设置Tag名称、Tag数据类型和Tag类别";
			logger.error(msg);
			throw new JallaLinException(msg);
		}
		
		HDJniTagProp prop = basicTag.transToTagProp();
		// A nonzero code is logged together with its stack trace string and then thrown, carrying
		// the code. On success nothing is returned, so a caller who needs the new ID must look it
		// up by name afterwards.
		int returnValue = Jni_iHyperDB.addTag(prop, mask, extmask);
		if(returnValue != 0) {
			JallaLinException sdkE = new JallaLinException("添加Tag报错！", returnValue);
			logger.error(sdkE.getMessage());
			logger.error(sdkE.getStackTraceAsString());
			throw sdkE;
		}
		
		logger.debug("添加Tag点结束");
	}

	/**
	 * 批量添加普通Tag点
	 * @param basicTags 待添加的普通Tag对象类型为：HDBasicTag
	 * @param mask 属性掩码
	 * @param extmask 扩展属性掩码
	 * @throws JallaLinException
	 */
	public void addBasicTags(List<HDBasicTag> basicTags, long mask, long extmask) throws JallaLinException {
		// The isDebugEnabled guard skips building the toString of the whole list when debug
		// logging is off. For a large batch that string can be long.
		if (logger.isDebugEnabled()) {
			logger.debug("批量添加Tag点: " + basicTags.toString());
		}

		// The whole list is validated before any conversion, so a single bad entry fails the batch
		// before anything reaches the native side and no tag is added.
		validateBasicTagsList(basicTags);

		HDJniTagProp[] tagPropArray = convertBasicTagsToProps(basicTags);

		// Both output arrays are sized to the list. Index i of each array is read back as
		// belonging to basicTags.get(i), so list order must not change between conversion and
		// result handling.
		int nTagNum = basicTags.size();
		int[] tagIDArray = new int[nTagNum];
		int[] errCodeArray = new int[nTagNum];

		int returnValue = Jni_iHyperDB.addTags(nTagNum, tagPropArray, mask, extmask, tagIDArray, errCodeArray);

		// Example: for three tags where the overall return is 0 and errCodeArray holds {0, c, 0},
		// one warning is logged naming the second tag and the method returns normally. Only the
		// log says which tag failed, and the IDs in tagIDArray are not passed back to the caller.
		handleBatchAddResult(returnValue, basicTags, errCodeArray);

		logger.debug("批量添加Tag点结束");
	}

	/**
	 * Rejects a null or empty list, any null entry, and any entry that lacks a name, class or data
	 * type. The first failure throws, so later entries are not checked. isEmpty on the name has
	 * the same effect as the equals("") test used by the single-tag methods.
	 */
	private void validateBasicTagsList(List<HDBasicTag> basicTags) throws JallaLinException {
		if (basicTags == null || basicTags.isEmpty()) {
			String msg = "添加Tag点的列表为空！";
			logger.error(msg);
			throw new JallaLinException(msg);
		}

		for (HDBasicTag tag : basicTags) {
			if (tag == null) {
				String msg = "添加Tag点的列表中存在空对象！";
				logger.error(msg);
				throw new JallaLinException(msg);
			}

			if (tag.getName() == null || tag.getName().isEmpty()
					|| tag.getTagClass() == null || tag.getTagDataType() == null) {
				String msg = "Tag对象必须设置名称、数据类型和类别";
				logger.error(msg);
				throw new JallaLinException(msg);
			}
		}
	}

	/**
	 * Builds the property array in list order. This keeps index i aligned with errCodeArray[i]
	 * when handleBatchAddResult reads the per-tag codes.
	 */
	private HDJniTagProp[] convertBasicTagsToProps(List<HDBasicTag> basicTags) {
		HDJniTagProp[] tagPropArray = new HDJniTagProp[basicTags.size()];
		for (int i = 0; i < basicTags.size(); i++) {
			tagPropArray[i] = basicTags.get(i).transToTagProp();
		}
		return tagPropArray;
	}

	/**
	 * A nonzero overall code throws, with the code placed both in the message and in the
	 * exception, and it is logged together with the exception itself. Per-tag codes are read only
	 * when the overall code is 0, and those codes only produce warnings, never an exception.
	 */
	private void handleBatchAddResult(int returnValue, List<HDBasicTag> basicTags, int[] errCodeArray) throws JallaLinException {
		if (returnValue != 0) {
			JallaLinException sdkE = new JallaLinException("批量添加Tag报错！错误码：" + returnValue, returnValue);
			logger.error(sdkE.getMessage(), sdkE);
			throw sdkE;
		} else {
			for (int i = 0; i < errCodeArray.length; i++) {
				if (errCodeArray[i] != 0) {
					logger.warn(String.format("Tag[%s] 添加失败，错误码：%d;", basicTags.get(i).getName(), errCodeArray[i]));
				}
			}
		}
	}

	/**
	 * 通过数据节点名称添加普通Tag点
	 * @param basicTag 待添加的普通Tag对象类型为：HDBasicTag
	 * @param mask 属性掩码
	 * @param extmask 扩展属性掩码
	 * @param nodeName 上面Tag对象数据需要存放数据节点名称
	 * @throws JallaLinException
	 */
	public void addBasicTagWithNodeName(HDBasicTag basicTag, long mask, long extmask, String nodeName) throws JallaLinException {
		logger.debug("添加Tag点 " + basicTag);
		// nodeName is checked only for null, so an empty node name reaches addTagWithNodeName as
		// it is. The tag checks that follow match addBasicTag, and the node check runs first.
		if (nodeName == null) {
			String msg = "添加Tag点的数据节点名为空！";
			logger.error(msg);
			throw new JallaLinException(msg);
		}
		
		if (basicTag == null) {
			String msg = "添加Tag点的HDBasicTag对象为空！";
			logger.error(msg);
			throw new JallaLinException(msg);
		}
		
		if(basicTag.getName() == null || 
				basicTag.getName().equals("") ||
				basicTag.getTagClass() == null || 
				basicTag.getTagDataType() == null) {
			String msg = "添加Tag点的HDBasicTag对象必须最少设置Tag名称、Tag数据类型和Tag类别";
			logger.error(msg);
			throw new JallaLinException(msg);
		}
		
		HDJniTagProp prop = basicTag.transToTagProp();
		int returnValue = Jni_iHyperDB.addTagWithNodeName(prop, mask, extmask, nodeName);
		if(returnValue != 0) {
			JallaLinException sdkE = new JallaLinException("添加Tag报错！", returnValue);
			logger.error(sdkE.getMessage());
			logger.error(sdkE.getStackTraceAsString());
			throw sdkE;
		}
		
		logger.debug("添加Tag点结束");
	}
	
	/**
	 * 添加报警点
	 * @param alarmTag 待添加的报警Tag对象类型为：HDAlarmTag
	 * @param mask 属性掩码
	 * @param extmask 扩展属性掩码
	 * @throws JallaLinException
	 */
	public void addAlarmTag(HDAlarmTag alarmTag, long mask, long extmask) throws JallaLinException {
		logger.debug("添加报警点 " + alarmTag);
		if (alarmTag == null) {
			String msg = "Tag对象为空！";
			logger.error(msg);
			throw new JallaLinException(msg);
		}
		
		// Alarm tags need a non-empty name and a source tag name other than the empty string.
		// Class and data type are not checked for this kind.
		if(alarmTag.getName() == null || 
				alarmTag.getName().equals("") || 
				alarmTag.getM_sourceTagName().equals("")) {
			String msg = "Tag对象必须最少设置Tag名称和源点";
			logger.error(msg);
			throw new JallaLinException(msg);
		}
		
		HDJniAlarmTag prop = alarmTag.transToAlarmProp();
		int returnValue = Jni_iHyperDB.addAlarmTag(prop, mask, extmask);
		if(returnValue != 0) {
			JallaLinException sdkE = new JallaLinException("添加报警Tag报错！", returnValue);
			logger.error(sdkE.getMessage());
			logger.error(sdkE.getStackTraceAsString());
			throw sdkE;
		}
		
		logger.debug("添加报警点结束");
	}

	/**
	 * 添加统计点
	 * @param statsTag 待添加的统计Tag对象类型为：HDStatsTag
	 * @param mask 属性掩码
	 * @param extmask 扩展属性掩码
	 * @throws JallaLinException
	 */
	public void addStatsTag(HDStatsTag statsTag, long mask, long extmask) throws JallaLinException {
		logger.debug("添加统计点 " + statsTag);
		if (statsTag == null) {
			String msg = "Tag对象为空！";
			logger.error(msg);
			throw new JallaLinException(msg);
		}
		
		// Stats tags need the same two fields as alarm tags, a non-empty name and a source tag
		// name other than the empty string. The logged message and the thrown message differ in
		// wording.
		if(statsTag.getName() == null || 
				statsTag.getName().equals("") ||
				statsTag.getSourceTagName().equals("")) {
			logger.error("Tag对象必须最少设置Tag名称和源点");
			throw new JallaLinException("统计Tag对象必须最少设置Tag名称和源点");
		}
		
		HDJniStatsTag prop = statsTag.transToStatsTag();
		int returnValue = Jni_iHyperDB.addStatsTag(prop, mask, extmask);
		if(returnValue != 0) {
			JallaLinException sdkE = new JallaLinException("添加统计Tag报错！", returnValue);
			logger.error(sdkE.getMessage());
			logger.error(sdkE.getStackTraceAsString());
			throw sdkE;
		}
		
		logger.debug("添加统计点结束");
	}

	/**
	 * 添加计算点
	 * @param calcTag 待添加的计算Tag对象类型为：HDCalcTag
	 * @param mask 属性掩码
	 * @param extmask 扩展属性掩码
	 * @throws JallaLinException
	 */
	public void addCalcTag(HDCalcTag calcTag, long mask, long extmask) throws JallaLinException {
		logger.debug("添加计算点 " + calcTag);
		if (calcTag == null) {
			String msg = "Tag对象为空！";
			logger.error(msg);
			throw new JallaLinException(msg);
		}
		
		// Only the name is required for calc tags. Any other field reaches addCalcTag exactly as
		// transToCalcTag sets it.
		if(calcTag.getName() == null || 
				calcTag.getName().equals("")) {
			logger.error("Tag对象必须最少设置Tag名称和源点");
			throw new JallaLinException("计算Tag对象必须最少设置Tag名称和源点");
		}
		
		HDJniCalcTag prop = calcTag.transToCalcTag();
		int returnValue = Jni_iHyperDB.addCalcTag(prop, mask, extmask);
		if(returnValue != 0) {
			JallaLinException sdkE = new JallaLinException("添加计算Tag报错！", returnValue);
			logger.error(sdkE.getMessage());
			logger.error(sdkE.getStackTraceAsString());
			throw sdkE;
		}
		
		logger.debug("添加计算点结束");
	}

	/**
	 * 删除普通Tag点
	 * @param tagName Tag名称
	 * @throws JallaLinException
	 */
	public void deleteBasicTagByName(String tagName) throws JallaLinException {
		logger.debug("根据Tag名称删除Tag！TagName = " + tagName);
		if ((tagName == null) || (tagName.equals(""))) {
			String msg = "tagName为空！";
			logger.error(msg);
			throw new JallaLinException("无效参数，入口TagName为空！");
		}
		
		// This takes two native calls. If the name lookup fails, it throws with the lookup's own
		// code before any delete is tried. The delete, and any delete error, come from
		// deleteTagById.
		IntWrapper tagID = new IntWrapper();
		int returnValue = Jni_iHyperDB.queryTagIDByName(tagName, tagID);
		if(returnValue != 0) {
			JallaLinException sdkE = new JallaLinException("根据名称获取TagID出错！", returnValue);
			logger.error(sdkE.getMessage());
			logger.error(sdkE.getStackTraceAsString());
			throw sdkE;
		}
		
		int tagId = tagID.Value;
		this.deleteTagById(tagId);
		
		logger.debug("根据名称删除Tag对象完成！");
	}
	
	/**
	 * 删除报警点的服务
	 * @param tagName 报警点名称
	 * @throws JallaLinException
	 */
	public void deleteAlarmTagByName(String tagName) throws JallaLinException {
		logger.debug("根据Tag名称删除报警Tag！TagName = " + tagName);
		if ((tagName == null) || (tagName.equals(""))) {
			String msg = "tagName为空！";
			logger.error(msg);
			throw new JallaLinException("无效参数，入口TagName为空！");
		}
		
		// Resolves the name in the same way as the other by-name methods, then deletes through
		// deleteTagById and so through the native deleteTag call.
		IntWrapper tagID = new IntWrapper();
		int returnValue = Jni_iHyperDB.queryTagIDByName(tagName, tagID);
		if(returnValue != 0) {
			JallaLinException sdkE = new JallaLinException("根据名称获取TagID出错！", returnValue);
			logger.error(sdkE.getMessage());
			logger.error(sdkE.getStackTraceAsString());
			throw sdkE;
		}
		
		int tagId = tagID.Value;
		this.deleteTagById(tagId);
		
		logger.debug("根据名称删除报警Tag对象完成！");
	}

	/**
	 * 删除Tag对象的服务
	 * @param tagId TagID
	 * @throws JallaLinException
	 */
	public void deleteTagById(int tagId) throws JallaLinException {
		logger.debug("根据ID删除Tag对象！ID = " + tagId);
		// The ID is passed on with no range check, so an unknown ID only surfaces as the native
		// nonzero code.
		int returnValue = Jni_iHyperDB.deleteTag(tagId);
		if(returnValue != 0) {
			JallaLinException sdkE = new JallaLinException("删除Tag出错！", returnValue);
			logger.error(sdkE.getMessage());
			logger.error(sdkE.getStackTraceAsString());
			throw sdkE;
		}
		
		logger.debug("删除Tag点完成！");
	}

	/**
	 * 删除报警点的服务
	 * @param tagId 报警点ID
	 * @throws JallaLinException
	 */
	public void deleteAlarmTagById(int tagId) throws JallaLinException {
		logger.debug("根据ID删除报警点！ID = " + tagId);
		// Uses the native deleteAlarmTag call. Only this ID-based method reaches that call, so a
		// caller who holds only a name can first get the ID from getTagIDByTagName.
		int returnValue = Jni_iHyperDB.deleteAlarmTag(tagId);
		if(returnValue != 0) {
			JallaLinException sdkE = new JallaLinException("删除报警点出错！", returnValue);
			logger.error(sdkE.getMessage());
			logger.error(sdkE.getStackTraceAsString());
			throw sdkE;
		}
		
		logger.debug("删除报警点完成！");
	}
	
	/**
	 * 删除Tag对象的服务
	 * @param tagName Tag名称
	 * @throws JallaLinException
	 */
	public void deleteTagByName(String tagName) throws JallaLinException {
		logger.debug("根据Tag名称删除Tag. Name = " + tagName);
		if ((tagName == null) || (tagName.equals(""))) {
			String msg = "tagName为空！";
			logger.error(msg);
			throw new JallaLinException("无效参数，入口TagName为空！");
		}
		
		// Works the same way as deleteBasicTagByName. The final debug line logs the resolved ID,
		// for example "tagId=42", which helps match a name to the ID that was removed.
		IntWrapper tagID = new IntWrapper();
		int returnValue = Jni_iHyperDB.queryTagIDByName(tagName, tagID);
		if(returnValue != 0) {
			JallaLinException sdkE = new JallaLinException("根据名称获取TagID出错！", returnValue);
			logger.error(sdkE.getMessage());
			logger.error(sdkE.getStackTraceAsString());
			throw sdkE;
		}
		
		int tagId = tagID.Value;
		this.deleteTagById(tagId);
		logger.debug("根据名称删除Tag完成. tagId=" + tagId);
	}
	
	/**
	 * 修改普通Tag点服务
	 * @param basicTag 普通Tag点对象，HDBasicTag
	 * @param mask 属性掩码
	 * @param extmask 扩展属性掩码
	 * @throws JallaLinException
	 */
	public void modifyBasicTag(HDBasicTag basicTag, long mask, long extmask) throws JallaLinException {
		// Only null is checked here, unlike addBasicTag. A tag without a name still goes through
		// transToTagProp to modifyTag, and any rejection comes back as a native code.
		if(basicTag == null)  {
			String msg = "入口参数HDBasicTag为空！";
			logger.error(msg);
			throw new JallaLinException("入口参数为空！");
		}
		
		logger.debug("修改Tag对象！" + basicTag.toString());
		
		HDJniTagProp prop = basicTag.transToTagProp();
		int returnValue = Jni_iHyperDB.modifyTag(prop, mask, extmask);
		if(returnValue != 0) {
			JallaLinException sdkE = new JallaLinException("修改Tag点信息出错！", returnValue);
			logger.error(sdkE.getMessage());
			logger.error(sdkE.getStackTraceAsString());
			throw sdkE;
		}
		
		logger.debug("修改Tag点完成！");
	}
	
	/**
	 * 修改统计点
	 * @param statsTag 统计点对象
	 * @param mask 属性掩码
	 * @param extmask 扩展属性掩码
	 * @throws JallaLinException
	 */
	public void modifyStatsTag(HDStatsTag statsTag, long mask, long extmask) throws JallaLinException {
		// Checks only for null before converting with transToStatsTag. mask and extmask reach
		// modifyStatsTag unchanged.
		if(statsTag == null)  {
			String msg = "入口参数statsTag为空！";
			logger.error(msg);
			throw new JallaLinException("入口参数为空！");
		}
		
		logger.debug("修改Tag对象！" + statsTag.toString());
		
		HDJniStatsTag prop = statsTag.transToStatsTag();
		int returnValue = Jni_iHyperDB.modifyStatsTag(prop, mask, extmask);
		if(returnValue != 0) {
			JallaLinException sdkE = new JallaLinException("修改Tag点信息出错！", returnValue);
			logger.error(sdkE.getMessage());
			logger.error(sdkE.getStackTraceAsString());
			throw sdkE;
		}
		
		logger.debug("修改Tag点完成！");
	}
	
	/**
	 * 修改计算点
	 * @param calcTag 计算点对象
	 * @param mask 属性掩码
	 * @param extmask 扩展属性掩码
	 * @throws JallaLinException
	 */
	public void modifyCalcTag(HDCalcTag calcTag, long mask, long extmask) throws JallaLinException {
		// Checks only for null before converting with transToCalcTag. mask and extmask reach
		// modifyCalcTag unchanged.
		if(calcTag == null)  {
			String msg = "入口参数calcTag为空！";
			logger.error(msg);
			throw new JallaLinException("入口参数为空！");
		}
		
		logger.debug("修改Tag对象！" + calcTag.toString());
		
		HDJniCalcTag prop = calcTag.transToCalcTag();
		int returnValue = Jni_iHyperDB.modifyCalcTag(prop, mask, extmask);
		if(returnValue != 0) {
			JallaLinException sdkE = new JallaLinException("修改Tag点信息出错！", returnValue);
			logger.error(sdkE.getMessage());
			logger.error(sdkE.getStackTraceAsString());
			throw sdkE;
		}
		
		logger.debug("修改Tag点完成！");
	}

	/**
	 * 根据Tag编号获取普通类型Tag对象（通过ID）
	 * @param tagId Tag编号
	 * @return 普通Tag对象的属性组合为：HDBasicTag
	 * @throws JallaLinException
	 */
	public HDBasicTag getBasicTagById(int tagId) throws JallaLinException {
		logger.debug("根据ID获取Tag对象！ID = " + tagId);
		
		HDBasicTag tag = null;
		
		// getTag fills this empty holder in place. The holder is converted only after a zero code,
		// so a failed read never produces a partly filled HDBasicTag.
		HDJniTagProp tagWithAllProps = new HDJniTagProp();
		
		int ret = Jni_iHyperDB.getTag(tagId, tagWithAllProps);
		if(ret != 0) {
			JallaLinException sdkE = new  JallaLinException("获取Tag信息出错！", ret);
			logger.error(sdkE.getMessage());
			logger.error(sdkE.getStackTraceAsString());
			throw sdkE;
		}
		
		tag = HDBasicTag.getBasicTagFromAllProps(tagWithAllProps);
		// Stamps the server taken from the stored connection onto the tag. The alarm, stats and
		// calc readers do the same, and this is the only use of dataConn.
		tag.setHdServer(this.dataConn.getServer());
		logger.debug("根据ID获取普通Tag对象完成！");
		
		return tag;
	}
	/**
	 * 获取普通的Tag点对象（通过名称）
	 * @param tagName Tag名称
	 * @return 普通Tag对象的属性组合为：HDBasicTag
	 * @throws JallaLinException
	 */
	public HDBasicTag getBasicTagByName(String tagName) throws JallaLinException {
		logger.debug("根据Tag名称获取普通Tag对象！TagName = " + tagName);
		if ((tagName == null) || (tagName.equals(""))) {
			String msg = "tagName为空！";
			logger.error(msg);
			throw new JallaLinException("无效参数，入口TagName为空！");
		}
		
		IntWrapper tagID = new IntWrapper();
		int returnValue = Jni_iHyperDB.queryTagIDByName(tagName, tagID);
		if(returnValue != 0) {
			JallaLinException sdkE = new JallaLinException("根据名称获取TagID出错！", returnValue);
			logger.error(sdkE.getMessage());
			logger.error(sdkE.getStackTraceAsString());
			throw sdkE;
		}
		
		int tagId = tagID.Value;
		
		// Reading through getBasicTagById means the result also carries the server. A failure in
		// either step throws with that step's own code.
		HDBasicTag basicTag = this.getBasicTagById(tagId);
		logger.debug("根据名称获取普通Tag对象完成！");
		return basicTag;
	}
	
	/**
	 * 根据Tag编号获取报警点对象（通过ID）
	 * @param tagId Tag编号
	 * @return 报警Tag对象的属性组合为：HDAlarmTag
	 * @throws JallaLinException
	 */
	public HDAlarmTag getAlarmTagById(int tagId) throws JallaLinException {
		logger.debug("根据ID获取报警点对象！ID = " + tagId);
		
		HDAlarmTag tag = null;
		
		HDJniAlarmTag tagWithAllProps = new HDJniAlarmTag();
		
		// queryAlarmTag fills the holder in place. It is converted with getAlarmTagFromAllProps
		// and stamped with the server only after a zero code.
		int ret = Jni_iHyperDB.queryAlarmTag(tagId, tagWithAllProps);
		if(ret != 0) {
			JallaLinException sdkE = new  JallaLinException("获取Tag信息出错！", ret);
			logger.error(sdkE.getMessage());
			logger.error(sdkE.getStackTraceAsString());
			throw sdkE;
		}
		
		tag = HDAlarmTag.getAlarmTagFromAllProps(tagWithAllProps);
		tag.setHdServer(this.dataConn.getServer());
		logger.debug("根据ID获取报警点对象完成！");
		
		return tag;
	}
	
	/**
	 * 根据Tag编号获取统计点对象（通过ID）
	 * @param tagId Tag编号
	 * @return 统计Tag对象的属性组合为：HDStatsTag
	 * @throws JallaLinException
	 */
	public HDStatsTag getStatsTagById(int tagId) throws JallaLinException {
		logger.debug("根据ID获取报警点对象！ID = " + tagId);
		
		HDStatsTag tag = null;
		
		HDJniStatsTag tagWithAllProps = new HDJniStatsTag();
		
		// queryStatsTag fills the holder in place. It is converted and stamped with the server
		// only after a zero code.
		int ret = Jni_iHyperDB.queryStatsTag(tagId, tagWithAllProps);
		if(ret != 0) {
			JallaLinException sdkE = new  JallaLinException("获取Tag信息出错！", ret);
			logger.error(sdkE.getMessage());
			logger.error(sdkE.getStackTraceAsString());
			throw sdkE;
		}
		
		tag = HDStatsTag.getStatsTagFromAllProps(tagWithAllProps);
		tag.setHdServer(this.dataConn.getServer());
		logger.debug("根据ID获取报警点对象完成！");
		
		return tag;
	}
	
	/**
	 * 根据Tag编号获取计算点对象（通过ID）
	 * @param tagId Tag编号
	 * @return 计算Tag对象的属性组合为：HDCalcTag
	 * @throws JallaLinException
	 */
	public HDCalcTag getCalcTagById(int tagId) throws JallaLinException {
		logger.debug("根据ID获取计算点对象！ID = " + tagId);
		
		HDCalcTag tag = null;
		
		HDJniCalcTag tagWithAllProps = new HDJniCalcTag();
		
		// queryCalcTag fills the holder in place. It is converted and stamped with the server only
		// after a zero code.
		int ret = Jni_iHyperDB.queryCalcTag(tagId, tagWithAllProps);
		if(ret != 0) {
			JallaLinException sdkE = new  JallaLinException("获取Tag信息出错！", ret);
			logger.error(sdkE.getMessage());
			logger.error(sdkE.getStackTraceAsString());
			throw sdkE;
		}
		
		tag = HDCalcTag.getCalcTagFromAllProps(tagWithAllProps);
		tag.setHdServer(this.dataConn.getServer());
		logger.debug("根据ID获取计算点对象完成！");
		
		return tag;
	}
	
	/**
	 * 根据Tag名称获取报警点对象（通过名称）
	 * @param tagName Tag名称
	 * @return 报警Tag对象的属性组合为：HDAlarmTag
	 * @throws JallaLinException
	 */
	public HDAlarmTag getAlarmTagByName(String tagName) throws JallaLinException {
		logger.debug("根据Tag名称获取报警点对象！TagName = " + tagName);
		
		if ((tagName == null) || (tagName.equals(""))) {
			String msg = "tagName为空！";
			logger.error(msg);
			throw new JallaLinException("无效参数，入口TagName为空！");
		}
		
		IntWrapper tagID = new IntWrapper();
		// The same queryTagIDByName lookup serves every tag kind, and the ID it finds is then read
		// as an alarm tag. No kind check happens here, so any mismatch appears only as the return
		// code of queryAlarmTag.
		int returnValue = Jni_iHyperDB.queryTagIDByName(tagName, tagID);
		if(returnValue != 0) {
			JallaLinException sdkE = new JallaLinException("根据名称获取报警点出错！", returnValue);
			logger.error(sdkE.getMessage());
			logger.error(sdkE.getStackTraceAsString());
			throw sdkE;
		}
		
		int tagId = tagID.Value;
		
		HDAlarmTag aTag = this.getAlarmTagById(tagId);
		logger.debug("根据名称获取报警点对象完成！");
		return aTag;
	}

	
	/**
	 * 修改报警点服务
	 * @param aTag 报警点对象
	 * @param mask 属性掩码
	 * @param extmask 扩展属性掩码
	 * @throws JallaLinException
	 */
	public void modifyAlarmTag(HDAlarmTag aTag, long mask, long extmask) throws JallaLinException {
		// Checks only for null, then converts with transToAlarmProp. mask and extmask reach
		// modifyAlarmTag unchanged.
		if(aTag == null)  {
			String msg = "入口参数HDBasicTag为空！";
			logger.error(msg);
			throw new JallaLinException("入口参数为空！");
		}
		
		logger.debug("修改报警点对象！" + aTag.toString());
		
		HDJniAlarmTag prop = aTag.transToAlarmProp();
		int returnValue = Jni_iHyperDB.modifyAlarmTag(prop, mask, extmask);
		if(returnValue != 0) {
			JallaLinException sdkE = new JallaLinException("修改报警点信息出错,错误码！", returnValue);
			logger.error(sdkE.getMessage());
			logger.error(sdkE.getStackTraceAsString());
			throw sdkE;
		}
		
		logger.debug("修改报警点完成！");
	}
	
	/**
	 * 判定Tag名称是否已经存在实时数据库中
	 * @param tagName Tag名称
	 * @return true: Tag名称已经存在实时数据库中  false:Tag名称尚未在实时数据库中存在
	 * @throws JallaLinException
	 */
	public boolean isTagNameExist(String tagName) throws JallaLinException {
		logger.debug("判断Tag名称是否存在实时数据库中");
		if ((tagName == null) || (tagName.equals(""))) {
			String msg = "判断Tag名称是否存在的tagName为空！";
			logger.error(msg);
			throw new JallaLinException("无效参数，入口TagName为空！");
		}
		
		IntWrapper tagID = new IntWrapper();
		
		int returnValue = Jni_iHyperDB.queryTagIDByName(tagName, tagID);
		// One lookup gives three outcomes: 0 returns true, EC_TAGNAME_NOT_EXIST returns false, and
		// any other code throws. The ID written into tagID is discarded.
		if(returnValue != 0 && returnValue != JallaLinConstants.EC_TAGNAME_NOT_EXIST) {
			JallaLinException sdkE = new JallaLinException("批量获取TagID出错！", returnValue);
			logger.error(sdkE.getMessage());
			logger.error(sdkE.getStackTraceAsString());
			throw sdkE;
		} else if (returnValue == 0){
			return true;
		} else if (returnValue == JallaLinConstants.EC_TAGNAME_NOT_EXIST){
			return false;
		}
		
		return false;
	}
	
	/**
	 * 通过Tag名批量获取TagID
	 * @param tagNameList Tag名称列表
	 * @param errCode 输出接口返回码
	 * @return List<ImmutablePair<Integer, Integer>> ImmutablePair<TagID, TagErrorCode>结果对象列表
	 * @throws JallaLinException
	 */
	public List<ImmutablePair<Integer, Integer>> getTagIDsByTagNames(List<String> tagNameList, HDErrcode errCode) throws JallaLinException {
		logger.info("批量获取Tag名称接口");
		// A null list or a null errCode holder is rejected, but an empty list is not. An empty
		// list makes a native call with a count of 0 and returns an empty list.
		if ((tagNameList == null) || (errCode == null)) {
			String msg = "TagName列表为空！";
			logger.error(msg);
			throw new JallaLinException("无效参数，入口TagName列表为空！");
		}
		// Each name must be non-null. Empty strings are allowed and passed on to the native call
		// as they are.
		for(int i = 0; i < tagNameList.size(); i++){
			if(tagNameList.get(i) == null){
				JallaLinException e = new JallaLinException("参数列表中有内容为空！");
				logger.warn("参数列表中有内容为空！");
				logger.warn(e.getStackTrace());
				throw e;
			}
		}
		int namesCount = tagNameList.size();
		String[] jnitagNames = new String[namesCount];
		int[] jnitagIDs = new int[namesCount];
		// toArray fills the presized array in list order, so result index i matches
		// tagNameList.get(i).
		tagNameList.toArray(jnitagNames);
		int[] jnierrorCodes = new int[namesCount];
		int returnValue = Jni_iHyperDB.queryTagIDsByNames(jnitagNames, namesCount, jnitagIDs, jnierrorCodes);
		// 117803: 部分名称查询失败，各自错误码见结果列表
		if(returnValue != 0 && returnValue != JallaLinConstants.QUERY_TAGIDS_FAILED_PARTLY) {
			JallaLinException sdkE = new JallaLinException("批量获取TagID出错！", returnValue);
			logger.error(sdkE.getMessage());
			logger.error(sdkE.getStackTraceAsString());
			throw sdkE;
		}
		// errCode receives the overall code only when no exception is thrown, so it holds either 0
		// or QUERY_TAGIDS_FAILED_PARTLY. When an exception is thrown, the holder keeps whatever
		// value it had before.
		errCode.Value = returnValue;	
		List<ImmutablePair<Integer, Integer>> listtemp = new ArrayList<>();
		// Each pair holds (ID, per-name code). Example: names [a, b] with IDs {5, 0} and codes {0,
		// e} give [(5,0), (0,e)]. Callers should check the code in each pair before using its ID.
		for (int i = 0; i < namesCount; i++ ){
			ImmutablePair<Integer, Integer> pairtemp = 
					new ImmutablePair<Integer, Integer>(jnitagIDs[i], jnierrorCodes[i]);
			listtemp.add(pairtemp);		
		}
		logger.info("批量获取Tag名称接口结束");
		return listtemp;
	}
	
	/**
	 * 根据Tag名称获取TagID
	 * @param tagName Tag名称
	 * @return TagID
	 * @throws JallaLinException
	 */
	public int getTagIDByTagName(String tagName) throws JallaLinException {
		logger.debug("根据Tag名称获取TagID");
		if ((tagName == null) || (tagName.equals(""))) {
			String msg = "tagName为空！";
			logger.error(msg);
			throw new JallaLinException("无效参数，入口TagName为空！");
		}
		
		// Unlike isTagNameExist, a missing name throws here instead of returning a flag.
		IntWrapper tagID = new IntWrapper();
		
		int returnValue = Jni_iHyperDB.queryTagIDByName(tagName, tagID);
		if(returnValue != 0) {
			JallaLinException sdkE = new JallaLinException("根据名称获取TagID出错！", returnValue);
			logger.error(sdkE.getMessage());
			logger.error(sdkE.getStackTraceAsString());
			throw sdkE;
		}
		
		logger.debug("根据Tag名称获取TagID结束");
		return tagID.Value;
	}
	
	/**
	 * 普通点简单查询（点名称、描述、类型）查询结果集以迭代器方式获取
	 * @param tagName Tag名称
	 * @param tagDesc Tag描述
	 * @param dataTypeCond 数据类型,为ALL时匹配所有类型
	 * @param fuzzy 是否为模糊查询="false"精确查询；="true"模糊查询
	 * @return 返回查询到的普通Tag点集合
	 * @throws JallaLinException
	 */
	public List<HDBasicTag> queryBasicTagsSimple(String tagName, String tagDesc, HDTagDataType dataTypeCond, boolean fuzzy) throws JallaLinException {
		logger.debug("普通点简单查询");
		List<HDBasicTag> tagList = new ArrayList<HDBasicTag>();
		// Name and description must be non-null but may be empty. With fuzzy on, an empty name
		// becomes the pattern "**".
		if (tagName == null || tagDesc == null || HDTagDataType.INVALID == dataTypeCond) {
			JallaLinException e = new JallaLinException("普通点简单查询入口名称、描述、数据类型为NULL或无效");
			logger.error("普通点简单查询入口名称、描述、数据类型为NULL或无效");
			logger.error(e.getMessage());
			throw e;
		}
		
		// The three conditions sit in fixed positions: name, description, then data type. Each
		// uses the property number that its inline label names.
		HDQueryTagCondition[] tagConditions = new HDQueryTagCondition[3];
		//Tag名称
		HDQueryTagCondition nameCondition = new HDQueryTagCondition();
		nameCondition.setTagPropID((byte) 0);
		if (fuzzy) {//模糊查询
			nameCondition.setQueryRelation(HDQueryRelation.LIKE);
			// Example: tagName "pump" with fuzzy true gives LIKE "*pump*", and with fuzzy false
			// gives EQUAL "pump". The same flag switches the description condition in the same
			// way.
			nameCondition.setQueryValue("*" + tagName + "*");
		} else {
			nameCondition.setQueryRelation(HDQueryRelation.EQUAL);
			nameCondition.setQueryValue(tagName);
		}
		
		//Tag描述
		HDQueryTagCondition descCondition = new HDQueryTagCondition();
		descCondition.setTagPropID((byte) 12);
		if (fuzzy) {//模糊查询
			descCondition.setQueryRelation(HDQueryRelation.LIKE);
			descCondition.setQueryValue("*" + tagDesc + "*");
		} else {
			descCondition.setQueryRelation(HDQueryRelation.EQUAL);
			descCondition.setQueryValue(tagDesc);
		}
		
		//数据类型
		HDQueryTagCondition typeCondition = new HDQueryTagCondition();
		typeCondition.setTagPropID((byte) 18);
		// ALL is sent as LIKE "*". Any other type is compared by its typeNum() written as a
		// decimal string, so a type number of 3 becomes "3".
		if (HDTagDataType.ALL == dataTypeCond) {//所有类型
			typeCondition.setQueryRelation(HDQueryRelation.LIKE);
			typeCondition.setQueryValue("*");
		} else {
			typeCondition.setQueryRelation(HDQueryRelation.EQUAL);
			typeCondition.setQueryValue(dataTypeCond.typeNum()+"");
		}
		
		tagConditions[0] = nameCondition;
		tagConditions[1] = descCondition;
		tagConditions[2] = typeCondition;
		
		LongWrapper iteratorHandle = new LongWrapper();
		// The property mask is fixed here rather than taken from the caller, and the extended mask
		// is 0.
		long returnPropMask = 397313L;
		long nExtPropMask = 0L;
		int returnValue = Jni_iHyperDB.queryBasicTagsByConds(tagConditions, tagConditions.length, 
				returnPropMask, nExtPropMask, iteratorHandle);
		if (returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("根据查询条件查询普通Tag点出错，ErrorCode = " + returnValue, returnValue);
			logger.error("根据查询条件查询普通Tag点出错，ErrorCode =" + returnValue);
			logger.error(sdkEx.getStackTraceAsString());
			throw sdkEx;
		}
		// From this point the handle must be released with freeIterator on every exit. The line
		// after the loop frees it both on a normal end and after a break.
		long tagIter = iteratorHandle.Value;
		HDJniTagProp tagProps = new HDJniTagProp();
		// getItemStep refills the same tagProps holder on each call, and the loop stops at
		// ITERATOR_QUERY_END. Any other nonzero code is logged as a warning and ends the loop, and
		// the tags read so far are returned without an exception.
		for(returnValue = Jni_iHyperDB.getItemStep(tagIter, tagProps);
				returnValue != JallaLinConstants.ITERATOR_QUERY_END;
				returnValue = Jni_iHyperDB.getItemStep(tagIter, tagProps)) {
			if (returnValue != 0){
				logger.warn("根据查询条件查询普通Tag点,获取单个Tag出错，ErrorCode = " + returnValue);
				break;
			}
			
			// Each holder is converted at once, before the same object is handed to the next
			// getItemStep.
			HDBasicTag basicTagTmp = HDBasicTag.getBasicTagFromAllProps(tagProps);
			tagList.add(basicTagTmp);
			if(returnValue == 110372){
				JallaLinException sdkEx = new JallaLinException("根据查询条件查询普通Tag点出错，ErrorCode = " + returnValue, returnValue);
				logger.error("根据查询条件查询普通Tag点出错，ErrorCode =" + returnValue);
				logger.error(sdkEx.getStackTraceAsString());
				Jni_iHyperDB.freeIterator(tagIter);
				throw sdkEx;
			}
		}
		
		Jni_iHyperDB.freeIterator(tagIter);
				
		logger.debug("普通点简单查询结束");
		return tagList;
	}
	
	/**
	 * 根据查询条件查询普通Tag点
	 * @param queryConditions 查询条件的列表，List<HDQueryTagCondition>
	 * @param returnPropMask 返回的Tag相关的属性掩码
	 * @param nExtPropMask 返回的Tag相关扩展属性掩码
	 * @return Tag集合
	 * @throws JallaLinException
	 */
	public List<HDBasicTag> queryBasicTagsByConds(List<HDQueryTagCondition> queryConditions, long returnPropMask, long nExtPropMask) throws JallaLinException {
		logger.debug("根据查询条件查询普通Tag点");
		// At least one condition is required. A null entry anywhere rejects the whole list before
		// any native call.
		if (queryConditions == null || queryConditions.size() == 0) {
			JallaLinException e = new JallaLinException("根据查询条件查询普通Tag点，条件列表为空");
			logger.error("根据查询条件查询普通Tag点，条件列表为空");
			logger.error(e.getMessage());
			throw e;
		}
		int nCondNum = queryConditions.size();
		for(int i = 0; i < nCondNum; i++){
			if(queryConditions.get(i) == null){
				JallaLinException e = new JallaLinException("根据查询条件查询普通Tag点，条件列表中含有空对象");
				logger.error("根据查询条件查询普通Tag点，条件列表中含有空对象");
				logger.error(e.getMessage());
				throw e;
			}
		}
		
		LongWrapper iteratorHandle = new LongWrapper();
		HDQueryTagCondition[] jnicondition = new HDQueryTagCondition[nCondNum];
		// Each condition is copied field by field into a fresh object. Only the property ID, value
		// and relation reach the native call, and the caller's objects are not passed to it.
		for(int i = 0; i<nCondNum; i++){
			HDQueryTagCondition temp = new HDQueryTagCondition();
			temp.setTagPropID(queryConditions.get(i).getTagPropID());
			temp.setQueryValue(queryConditions.get(i).getQueryValue());
			temp.setQueryRelation(queryConditions.get(i).getQueryRelation());
			jnicondition[i] = temp;
		}
		
		// The caller's masks go through unchanged, unlike queryBasicTagsSimple, which fixes its
		// own.
		int returnValue = Jni_iHyperDB.queryBasicTagsByConds(jnicondition, nCondNum, returnPropMask, nExtPropMask, iteratorHandle);
		if (returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("根据查询条件查询普通Tag点出错，ErrorCode = " + returnValue, returnValue);
			logger.error("根据查询条件查询普通Tag点出错，ErrorCode =" + returnValue);
			logger.error(sdkEx.getStackTraceAsString());
			throw sdkEx;
		}
		
		List<HDBasicTag> tagList = new ArrayList<HDBasicTag>();
		long tagIter = iteratorHandle.Value;
		HDJniTagProp tagProps = new HDJniTagProp();
		// Uses the same step loop as queryBasicTagsSimple. A step code other than 0 or
		// ITERATOR_QUERY_END ends the loop with a warning and a partial list, and the iterator is
		// freed after the loop.
		for(returnValue = Jni_iHyperDB.getItemStep(tagIter, tagProps);
				returnValue != JallaLinConstants.ITERATOR_QUERY_END;
				returnValue = Jni_iHyperDB.getItemStep(tagIter, tagProps)) {
			if (returnValue != 0){
				logger.warn("根据查询条件查询普通Tag点,获取单个Tag出错，ErrorCode = " + returnValue);
				break;
			}
			
			HDBasicTag basicTagTmp = HDBasicTag.getBasicTagFromAllProps(tagProps);
			tagList.add(basicTagTmp);
			if(returnValue == 110372){
				JallaLinException sdkEx = new JallaLinException("根据查询条件查询普通Tag点出错，ErrorCode = " + returnValue, returnValue);
				logger.error("根据查询条件查询普通Tag点出错，ErrorCode =" + returnValue);
				logger.error(sdkEx.getStackTraceAsString());
				Jni_iHyperDB.freeIterator(tagIter);
				throw sdkEx;
			}
		}
		Jni_iHyperDB.freeIterator(tagIter);
				
		logger.debug("根据查询条件查询普通Tag点结束");
		return tagList;
	}
	
    /**
     * 根据查询条件和Tag类型掩码查询Tag点
     * @param queryConditions 查询条件的列表，List<HDQueryTagCondition>
     * @param tagClassMask Tag类型掩码
     * @param propMask 返回的Tag相关的属性掩码
     * @return Tag集合
     * @throws JallaLinException
     */
    public List<HDCommTag> queryTagsByConds(List<HDQueryTagCondition> queryConditions, long tagClassMask, long propMask) throws JallaLinException {
        logger.debug("根据查询条件查询Tag点");
        if (queryConditions == null || queryConditions.size() == 0) {
            JallaLinException e = new JallaLinException("根据查询条件查询Tag点，条件列表为空");
            logger.error("根据查询条件查询Tag点，条件列表为空");
            logger.error(e.getMessage());
            throw e;
        }
        int nCondNum = queryConditions.size();
        for(int i = 0; i < nCondNum; i++){
            if(queryConditions.get(i) == null){
                JallaLinException e = new JallaLinException("根据查询条件查询Tag点，条件列表中含有空对象");
                logger.error("根据查询条件查询Tag点，条件列表中含有空对象");
                logger.error(e.getMessage());
                throw e;
            }
        }

        LongWrapper iteratorHandle = new LongWrapper();
        HDQueryTagCondition[] jnicondition = new HDQueryTagCondition[nCondNum];
        for(int i = 0; i<nCondNum; i++){
            HDQueryTagCondition temp = new HDQueryTagCondition();
            temp.setTagPropID(queryConditions.get(i).getTagPropID());
            temp.setQueryValue(queryConditions.get(i).getQueryValue());
            temp.setQueryRelation(queryConditions.get(i).getQueryRelation());
            jnicondition[i] = temp;
        }

        // Takes a class mask along with the conditions and reads results through getCommItemStep
        // into HDJniCommTagProp. The results are HDCommTag rather than HDBasicTag, and no extended
        // mask is passed.
        int returnValue = Jni_iHyperDB.queryTagsByConds(jnicondition, nCondNum, tagClassMask, propMask, iteratorHandle);
        if (returnValue != 0) {
            JallaLinException sdkEx = new JallaLinException("根据查询条件查询Tag点出错，ErrorCode = " + returnValue, returnValue);
            logger.error("根据查询条件查询Tag点出错，ErrorCode =" + returnValue);
            logger.error(sdkEx.getStackTraceAsString());
            throw sdkEx;
        }

        List<HDCommTag> tagList = new ArrayList<HDCommTag>();
        long tagIter = iteratorHandle.Value;
        // A single holder is reused for every step, and each entry is converted with
        // getCommTagFromAllProps before the next step is called.
        HDJniCommTagProp tagProps = new HDJniCommTagProp();
        for(returnValue = Jni_iHyperDB.getCommItemStep(tagIter, tagProps);
                returnValue != JallaLinConstants.ITERATOR_QUERY_END;
                returnValue = Jni_iHyperDB.getCommItemStep(tagIter, tagProps)) {
            if (returnValue != 0){
                logger.warn("根据查询条件查询Tag点,获取单个Tag出错，ErrorCode = " + returnValue);
                break;
            }

            HDCommTag CommTagTmp = HDCommTag.getCommTagFromAllProps(tagProps);
            tagList.add(CommTagTmp);
            if(returnValue == 110372){
                JallaLinException sdkEx = new JallaLinException("根据查询条件查询Tag点出错，ErrorCode = " + returnValue, returnValue);
                logger.error("根据查询条件查询Tag点出错，ErrorCode =" + returnValue);
                logger.error(sdkEx.getStackTraceAsString());
                Jni_iHyperDB.freeIterator(tagIter);
                throw sdkEx;
            }
        }
        Jni_iHyperDB.freeIterator(tagIter);

        logger.debug("根据查询条件查询普通Tag点结束");
        return tagList;
    }

    /**
     * 根据查询条件分页查询Tag点
     * @param queryConditions 查询条件的列表，List<HDQueryTagCondition>
     * @param limit 分页查询最大数目
     * @param offset 分页查询偏移量
     * @param TagClassMask Tag类型掩码
     * @param PropMask 返回的Tag相关的属性掩码
     * @return Tag集合
     * @throws JallaLinException
     */
    public List<HDCommTag> querySpecifyPageTagsByConds(List<HDQueryTagCondition> queryConditions,  int limit, int offset, long TagClassMask, long PropMask) throws JallaLinException{
        logger.debug("根据查询条件翻页查询Tag点");
        if (queryConditions == null || queryConditions.size() == 0) {
            JallaLinException e = new JallaLinException("根据查询条件翻页查询Tag点，条件列表为空");
            logger.error("根据查询条件翻页查询Tag点，条件列表为空");
            logger.error(e.getMessage());
            throw e;
        }
        // limit must be at least 1 and offset at least 0. For example, limit 0 or offset -1 throws
        // before any conversion or native work.
        if (limit <= 0 || offset < 0) {
            JallaLinException e = new JallaLinException("根据查询条件翻页查询Tag点，limit 或者offset不为正数");
            logger.error("根据查询条件翻页查询Tag点，limit 或者offset不为正数" + " limit = " + limit + " offset = " + offset);
            logger.error(e.getMessage());
            throw e;
        }
        int nCondNum = queryConditions.size();
        for(int i = 0; i < nCondNum; i++){
            if(queryConditions.get(i) == null){
                JallaLinException e = new JallaLinException("根据查询条件翻页查询Tag点，条件列表中含有空对象");
                logger.error("根据查询条件翻页查询Tag点，条件列表中含有空对象");
                logger.error(e.getMessage());
                throw e;
            }
        }

        LongWrapper iteratorHandle = new LongWrapper();
        HDQueryTagCondition[] jnicondition = new HDQueryTagCondition[nCondNum];
        for(int i = 0; i<nCondNum; i++){
            HDQueryTagCondition temp = new HDQueryTagCondition();
            temp.setTagPropID(queryConditions.get(i).getTagPropID());
            temp.setQueryValue(queryConditions.get(i).getQueryValue());
            temp.setQueryRelation(queryConditions.get(i).getQueryRelation());
            jnicondition[i] = temp;
        }

        // The native arguments come in this order: class mask, conditions, count, property mask,
        // an extended mask of 0, then offset before limit. Example: limit 50 with offset 100 is
        // passed as ..., 100, 50.
        int returnValue = Jni_iHyperDB.querySpecifyPageTagsCond(TagClassMask, jnicondition, nCondNum, PropMask, 0L, offset, limit, iteratorHandle);
        if (returnValue != 0) {
            JallaLinException sdkEx = new JallaLinException("根据查询条件查询Tag点出错，ErrorCode = " + returnValue, returnValue);
            logger.error("根据查询条件查询Tag点出错，ErrorCode =" + returnValue);
            logger.error(sdkEx.getStackTraceAsString());
            throw sdkEx;
        }

        List<HDCommTag> tagList = new ArrayList<HDCommTag>();
        long tagIter = iteratorHandle.Value;
        HDJniCommTagProp tagProps = new HDJniCommTagProp();
        // A step error ends the page early with a warning, so a page can hold fewer than limit
        // tags without any exception.
        for(returnValue = Jni_iHyperDB.getCommItemStep(tagIter, tagProps);
                returnValue != JallaLinConstants.ITERATOR_QUERY_END;
                returnValue = Jni_iHyperDB.getCommItemStep(tagIter, tagProps)) {
            if (returnValue != 0){
                logger.warn("根据查询条件查询Tag点,获取单个Tag出错，ErrorCode = " + returnValue);
                break;
            }

            HDCommTag CommTagTmp = HDCommTag.getCommTagFromAllProps(tagProps);
            tagList.add(CommTagTmp);
            if(returnValue == 110372){
                JallaLinException sdkEx = new JallaLinException("根据查询条件查询Tag点出错，ErrorCode = " + returnValue, returnValue);
                logger.error("根据查询条件查询Tag点出错，ErrorCode =" + returnValue);
                logger.error(sdkEx.getStackTraceAsString());
                Jni_iHyperDB.freeIterator(tagIter);
                throw sdkEx;
            }
        }
        Jni_iHyperDB.freeIterator(tagIter);

        logger.debug("根据查询条件查询普通Tag点结束");
        return tagList;
    }
	
	/**
	 * 获取点的数据类型
	 * @param tagID Tag编号
	 * @return Tag数据类型
	 * @throws JallaLinException
	 */
	public HDTagDataType getTagDataType(int tagID) throws JallaLinException {
		logger.debug("获取Tag数据类型");
		IntWrapper typeWrapper = new IntWrapper();
		// getTagType writes an int, which is narrowed to byte, keeping only the low 8 bits, and
		// then mapped by HDTagDataType.valueOf. For example, 18 stays 18, while 300 would become
		// 44.
		int returnValue = Jni_iHyperDB.getTagType(tagID, typeWrapper);
		if (returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("获取Tag数据类型，ErrorCode = " + returnValue, returnValue);
			logger.error("获取Tag数据类型，ErrorCode =" + returnValue);
			logger.error(sdkEx.getStackTraceAsString());
			throw sdkEx;
		}
		
		byte tagType = (byte)typeWrapper.Value;
		logger.debug("获取Tag数据类型结束");
		
		return HDTagDataType.valueOf(tagType);
	}
	
	/**
	 * 根据查询条件查询Tag个数
	 * @param tagClass Tag类别
	 * @param queryConditions 查询条件的列表，List<HDQueryTagCondition>
	 * @return 数量
	 * @throws JallaLinException
	 */
	public int queryTagNumCond(HDTagClass tagClass, List<HDQueryTagCondition> queryConditions) throws JallaLinException{
		logger.debug("根据条件查询Tag个数");
		// Requires at least one non-null condition. An empty list, or one with a null entry,
		// throws before the native count query runs.
		if (queryConditions == null || queryConditions.size() == 0) {
			JallaLinException e = new JallaLinException("根据条件查询Tag个数，条件列表为空");
			logger.error("根据条件查询Tag个数，条件列表为空");
			logger.error(e.getMessage());
			throw e;
		}
		
		int nCondNum = queryConditions.size();
		for(int i = 0; i < nCondNum; i++){
			if(queryConditions.get(i) == null){
				JallaLinException e = new JallaLinException("根据条件查询Tag个数，条件列表中含有空对象");
				logger.error("根据条件查询Tag个数，条件列表中含有空对象");
				logger.error(e.getMessage());
				throw e;
			}
		}

		// Conditions are copied into fresh objects in the same way as in the list queries, so only
		// the property ID, value and relation are passed on.
		HDQueryTagCondition[] jnicondition = new HDQueryTagCondition[nCondNum];
		for(int i = 0; i<nCondNum; i++){
			HDQueryTagCondition temp = new HDQueryTagCondition();
			temp.setTagPropID(queryConditions.get(i).getTagPropID());
			temp.setQueryValue(queryConditions.get(i).getQueryValue());
			temp.setQueryRelation(queryConditions.get(i).getQueryRelation());
			jnicondition[i] = temp;
		}
		
		
		IntWrapper num = new IntWrapper();
		// tagClass is reduced to its typeNum() for the native call. The count comes back through
		// the IntWrapper and is returned only when the code is 0.
		int returnValue = Jni_iHyperDB.queryTagNumCond(tagClass.typeNum(), jnicondition, nCondNum, num);
		if (returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("根据条件查询Tag个数出错，ErrorCode = " + returnValue, returnValue);
			logger.error("根据条件查询Tag个数出错，ErrorCode =" + returnValue);
			logger.error(sdkEx.getStackTraceAsString());
			throw sdkEx;
		}
		
		logger.debug("根据条件查询Tag个数结束");
		return num.Value;
	}
	
	/**
	 * Reads the properties of every tag matching the class mask in one batch rather than one step
	 * at a time. A failed query is logged without a stack trace and throws. The handle is freed
	 * right after getPropArray and before any conversion, so the conversion loop works only on the
	 * Java array.
	 */
	public List<HDCommTag> queryAllTagsProps(long tagClassMask, long propMask) throws JallaLinException {	
		List<HDCommTag> tagList = new ArrayList<HDCommTag>();
		LongWrapper iteratorHandle = new LongWrapper();
		IntWrapper num = new IntWrapper();
		logger.debug("开始查询所有点属性");
		
		// This takes two steps. queryAllTagsProps returns a count and a native handle, then
		// getPropArray fills that many entries of jniTagProps from the handle. A count of 0 yields
		// an empty list; a failed query throws.
		int returnValue = Jni_iHyperDB.queryAllTagsProps(tagClassMask, propMask, num, iteratorHandle);
		if (returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("查询所有普通类型Tag点属性出错，ErrorCode = " + returnValue, returnValue);
			logger.error("查询所有普通类型Tag点属性，ErrorCode =" + returnValue);
			throw sdkEx;
		}
		
		// The array is sized from the count the query returned. getPropArray fills it from the
		// handle, and the loop below converts exactly that many entries.
		HDJniCommTagProp[] jniTagProps = new HDJniCommTagProp[num.Value];
		Jni_iHyperDB.getPropArray(num.Value, iteratorHandle.Value, jniTagProps);
		Jni_iHyperDB.freeIterator(iteratorHandle.Value);
		
		for (int i=0; i<num.Value; i++){
			HDCommTag CommTagTmp = HDCommTag.getCommTagFromAllProps(jniTagProps[i]);
			tagList.add(CommTagTmp);
		}
		
		logger.debug("完成查询所有点属性");
		return tagList;		
	}

	/**
	 * 获取所有数字量名称列表
	 * @return 数字量名称列表
	 * @throws JallaLinException
	 */
	public List<String> queryDigitalSetNameList() throws JallaLinException {
		// Takes no filter. queryAllDigitalSets returns a handle over every digital set, and only
		// the name of each set is collected, in step order.
		List<String> digitalSetList = new ArrayList<>();
		LongWrapper iteratorHandle = new LongWrapper();
		int returnValue = Jni_iHyperDB.queryAllDigitalSets(iteratorHandle);
		if (returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("查询所有数字量，ErrorCode = " + returnValue, returnValue);
			logger.error("查询所有数字量，ErrorCode =" + returnValue);
			logger.error(sdkEx.getStackTraceAsString());
			throw sdkEx;
		} 
		long digitalIter = iteratorHandle.Value;
		HDJniDigitalSet digitalSet = new HDJniDigitalSet();
		for(returnValue = Jni_iHyperDB.getDigitalItemStep(digitalIter, digitalSet);
				returnValue != JallaLinConstants.ITERATOR_QUERY_END;
				returnValue = Jni_iHyperDB.getDigitalItemStep(digitalIter, digitalSet)) {
			// Unlike the tag queries, a step error here frees the iterator and then throws, so the
			// caller gets no partial list. The exception carries the code only in its message
			// text.
			if (returnValue != 0){
				JallaLinException sdkEx = new JallaLinException("查询所有数字量,获取单个数字量出错，ErrorCode = " + returnValue);
				logger.warn("查询所有数字量,获取单个数字量出错，ErrorCode = " + returnValue);
				Jni_iHyperDB.freeIterator(digitalIter);
				throw sdkEx;
			}
			digitalSetList.add(digitalSet.m_digitalSetName);
			
		}
		Jni_iHyperDB.freeIterator(digitalIter);
		logger.debug("查询所有数字量结束");
		return digitalSetList;
	}
	
	
	
	/**
	 * 获取数字量的所有状态信息-数字量名称
	 * @param digitalSetName 数字量名称
	 * @return 数字量内容
	 * @throws JallaLinException
	 */
	public Map<Integer, String> queryDigitalSetStateInfo(String digitalSetName) throws JallaLinException {
		Map<Integer, String> digitalStateInfo = new HashMap<>();
		LongWrapper iteratorHandle = new LongWrapper();
		HDJniDigitalSet digitalSet = new HDJniDigitalSet();
		// Only the name is set on the request holder, and it selects the set whose states
		// queryDigitalSetsAllStateInfo iterates over.
		digitalSet.m_digitalSetName = digitalSetName;
		int returnValue = Jni_iHyperDB.queryDigitalSetsAllStateInfo(digitalSet, iteratorHandle);
		if (returnValue != 0) {
			JallaLinException sdkEx = new JallaLinException("查询所有数字量状态，ErrorCode = " + returnValue, returnValue);
			logger.error("查询所有数字量状态，ErrorCode =" + returnValue);
			logger.error(sdkEx.getStackTraceAsString());
			throw sdkEx;
		} 
		long digitalIter = iteratorHandle.Value;
		HDJniDsStateInfo stateInfo = new HDJniDsStateInfo();
		for(returnValue = Jni_iHyperDB.getStateInfoItemStep(digitalIter, stateInfo);
				returnValue != JallaLinConstants.ITERATOR_QUERY_END;
				returnValue = Jni_iHyperDB.getStateInfoItemStep(digitalIter, stateInfo)) {
			// As in queryDigitalSetNameList, a step error frees the handle before throwing, so no
			// partial map is returned.
			if (returnValue != 0){
				JallaLinException sdkEx = new JallaLinException("查询所有数字量状态,获取单个数字量出错，ErrorCode = " + returnValue);
				logger.warn("查询所有数字量状态,获取单个数字量出错，ErrorCode = " + returnValue);
				Jni_iHyperDB.freeIterator(digitalIter);
				throw sdkEx;
			}
			// States are keyed by state value. If two steps report the same value, the later name
			// replaces the earlier one, and the HashMap does not keep step order.
			digitalStateInfo.put(stateInfo.m_StateValue, stateInfo.m_StateName);
		}
		Jni_iHyperDB.freeIterator(digitalIter);
		logger.debug("查询所有数字量状态结束");
		return digitalStateInfo;	
	}
	
	
	/**
	 * 根据点名列表查询普通点（entity）属性
	 * @param tagNameList
	 * @return 点属性与对应错误码的映射
	 * @throws JallaLinException
	 */
	public Map<HDJniBasicTagProp, Integer> queryBasicTagsInfoByName(List<String> tagNameList) throws JallaLinException {
		// -1L sets every bit of the class mask passed to queryTagsBasicInfoByName.
		long hdtag_class_mask = -1L;
		int tagNum = tagNameList.size();
		HDJniBasicTagProp[] tagPropArr = new HDJniBasicTagProp[tagNum];
		int[] errCode = new int[tagNum];
		// Only m_tagName is set on each holder. The same holder objects later become the map keys,
		// so the caller sees whatever the native call wrote into them.
		for (int i = 0; i < tagNameList.size(); i++) {
			HDJniBasicTagProp tagProp = new HDJniBasicTagProp();
			tagProp.m_tagName = tagNameList.get(i);
			tagPropArr[i] = tagProp;
		}
		int returnValue = Jni_iHyperDB.queryTagsBasicInfoByName(hdtag_class_mask, tagNum, tagPropArr, errCode);
		// A positive return value other than 119709 (some names failed) throws. The others fall
		// through, and the per-name codes in the map carry the outcome.
		if (returnValue > 0 && returnValue != 119709) {
			JallaLinException sdkEx = new JallaLinException("根据点名列表查询普通点属性出错，ErrorCode = " + returnValue, returnValue);
			logger.error("根据点名列表查询普通点属性出错，ErrorCode =" + returnValue);
			throw sdkEx;
		}
		// Each holder maps to the code at its index. Example: names [a, b] with codes {0, c} give
		// two entries, a's holder to 0 and b's holder to c. Because this is a HashMap, iteration
		// order need not follow the name list.
		Map<HDJniBasicTagProp, Integer> resultMap = new HashMap<>();
		for (int i = 0; i<tagPropArr.length; i++) {
			resultMap.put(tagPropArr[i], errCode[i]);
		}
		return resultMap;
	}
	
	
}
