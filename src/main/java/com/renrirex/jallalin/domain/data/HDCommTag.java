/*
 * Represents one comm tag as a Java object and converts it to and from HDJniCommTagProp, the
 * structure handed to the native layer. transToTagProp copies every field into a new prop,
 * including the name, ID, description, class and data type inherited from HDTag.
 * getCommTagFromAllProps builds a fresh tag from a prop the same way in reverse. Both methods list
 * the same set of fields, so a field added here must be copied in both or it is lost on a round
 * trip. The remaining members are plain accessors without checks.
 */
package com.renrirex.jallalin.domain.data;

import com.renrirex.hdjni.HDJniCommTagProp;
import com.renrirex.jallalin.base.HDTag;
import com.renrirex.jallalin.common.HDTagClass;
import com.renrirex.jallalin.common.HDTagDataType;

/**
 * 普罗米CommTag的java实现类<br>
 * CommTag是虚拟位号，是可以插入历史记录的<br>
 * 只能通过数据写入实现插入历史数据<br>
 * 历史数据参照标准历史点的数据存储方式
 *
 */
public class HDCommTag extends HDTag {

	private boolean archiving; /// m_archiving=1表示归档,m_archiving=0表示不归档

	private boolean scan; /// m_scan=1表示扫描,m_scan=0表示不扫描

	/// 最后修改的时间(距离1970.1.1的秒数)
	private int changeDate;

	/// 最后的修改者
	private String changer;

	/// 创建的时间(距离1970.1.1的秒数)
	private int creationDate;

	/// 创建者
	private String creator;

	/// 最大扫描间隔 毫秒单位
	private int excMaxTime;

	/// 偏差
	private float excDev;

	/// 补能压缩
	private float compDev;

	/// 补能最大间隔
	private int compMaxTime;
	/// 补能压缩类型
	private byte compType;

	/// 访问属性,记录
	private byte recAccess;

	/// 归档文件操作码
	private String recOperateGroup;

	/// 归档文件所有者
	private String recOwnerGroup;

	/// 访问属性,当前值
	private byte tagAccess;

	/// 当前值操作码
	private String tagOperateGroup;

	/// 当前值操作所有者
	private String tagOwnerGroup;
	/// 量程差 量程宽度
	private float span;
	/// 量程下限
	private float minValue;
	///数字组
	private String digitalSet;
	///工程单位
	private String engUnits;

	//用户自定参数,其含义可以由hyperbase系统进行定义和解释。
	/// 参数1
	private byte param1;

	/// 参数2
	private byte param2;

	/// 参数3
	private byte param3;

	///参数4
	private byte param4;

	///参数5
	private byte param5;

	/**
	 * 将当前对象转换为data字段
	 *
	 * @return
	 */
	public HDJniCommTagProp transToTagProp() {
		// A new prop is filled on each call; string fields are assigned as shared references, so
		// the prop and this tag point to the same String objects.
		HDJniCommTagProp prop = new HDJniCommTagProp();
		// Every value is read through this class's getters, so an overriding subclass controls
		// what reaches the native side.
		prop.m_archiving = this.isArchiving();
		prop.m_changeDate = this.getChangeDate();
		prop.m_changer = this.getChanger();
		prop.m_compDev = this.getCompDev();
		prop.m_compMaxTime = this.getCompMaxTime();
		prop.m_compType = this.getCompType();
		prop.m_creationDate = this.getCreationDate();
		prop.m_creator = this.getCreator();
		prop.m_descriptor = this.getDesc();
		prop.m_digitalSet = this.getDigitalSet();
		prop.m_engUnits = this.getEngUnits();
		prop.m_excDev = this.getExcDev();
		prop.m_excMaxTime = this.getExcMaxTime();
		prop.m_minValue = this.getMinValue();
		prop.m_param1 = this.getParam1();
		prop.m_param2 = this.getParam2();
		prop.m_param3 = this.getParam3();
		prop.m_param4 = this.getParam4();
		prop.m_param5 = this.getParam5();
		prop.m_recAccess = this.getRecAccess();
		prop.m_recOperateGroup = this.getRecOperateGroup();
		prop.m_recOwnerGroup = this.getRecOwnerGroup();
		prop.m_scan = this.isScan();
		prop.m_span = this.getSpan();
		prop.m_tagAccess = this.getTagAccess();
		// A tag with no class is sent as HDTagClass.INVALID rather than failing with a
		// NullPointerException; its number is then cast to byte for the native field.
		HDTagClass tagClass = this.getTagClass();
		if (tagClass == null) {
			tagClass = HDTagClass.INVALID;
		}
		prop.m_tagClass = (byte) tagClass.typeNum();
		prop.m_tagID = this.getId();
		prop.m_tagName = this.getName();
		prop.m_tagOperateGroup = this.getTagOperateGroup();
		prop.m_tagOwnerGroup = this.getTagOwnerGroup();
		// The data type gets the same null fallback, and the enum supplies its own byte form
		// through typeNumToByte.
		HDTagDataType tagDataType = this.getTagDataType();
		if (tagDataType == null)
		{
			tagDataType = HDTagDataType.INVALID;
		}
		prop.m_tagType = tagDataType.typeNumToByte();
		return prop;
	}

	/**
	 * 根据tagProp生成普罗米commtag的java对象<br>
	 *
	 * @param commTagProp
	 * @return
	 */
	public static HDCommTag getCommTagFromAllProps(
			HDJniCommTagProp commTagProp) {
		// A null prop throws NullPointerException at the first field read; the class and type go
		// in as the raw prop values through HDTag's setters, with no INVALID fallback applied on
		// this side.
		HDCommTag tag = new HDCommTag();
		tag.setName(commTagProp.m_tagName);
		tag.setDesc(commTagProp.m_descriptor);
		tag.setId(commTagProp.m_tagID);
		tag.setTagDataType(commTagProp.m_tagType);
		tag.setTagClass(commTagProp.m_tagClass);
		// end base
		tag.setArchiving(commTagProp.m_archiving);
		tag.setChangeDate(commTagProp.m_changeDate);
		tag.setChanger(commTagProp.m_changer);
		tag.setCompDev(commTagProp.m_compDev);
		tag.setCompMaxTime(commTagProp.m_compMaxTime);
		tag.setCompType(commTagProp.m_compType);
		tag.setCreationDate(commTagProp.m_creationDate);
		tag.setCreator(commTagProp.m_creator);
		tag.setDigitalSet(commTagProp.m_digitalSet);
		tag.setEngUnits(commTagProp.m_engUnits);
		tag.setExcDev(commTagProp.m_excDev);
		tag.setExcMaxTime(commTagProp.m_excMaxTime);
		tag.setMinValue(commTagProp.m_minValue);
		tag.setParam1(commTagProp.m_param1);
		tag.setParam2(commTagProp.m_param2);
		tag.setParam3(commTagProp.m_param3);
		tag.setParam4(commTagProp.m_param4);
		tag.setParam5(commTagProp.m_param5);
		tag.setRecAccess(commTagProp.m_recAccess);
		tag.setRecOperateGroup(commTagProp.m_recOperateGroup);
		tag.setRecOwnerGroup(commTagProp.m_recOwnerGroup);
		tag.setScan(commTagProp.m_scan);
		tag.setSpan(commTagProp.m_span);
		tag.setTagAccess(commTagProp.m_tagAccess);
		tag.setTagOperateGroup(commTagProp.m_tagOperateGroup);
		tag.setTagOwnerGroup(commTagProp.m_tagOwnerGroup);
		return tag;
	}

	/**
	 * The accessors store and return values unchanged, with no range or null checks; both
	 * conversion methods go through them, so any logic added here applies in both directions.
	 */
	public boolean isArchiving() {
		return archiving;
	}

	public void setArchiving(boolean archiving) {
		this.archiving = archiving;
	}

	public int getChangeDate() {
		return changeDate;
	}

	public void setChangeDate(int changeDate) {
		this.changeDate = changeDate;
	}

	public String getChanger() {
		return changer;
	}

	public void setChanger(String changer) {
		this.changer = changer;
	}

	public float getCompDev() {
		return compDev;
	}

	public void setCompDev(float compDev) {
		this.compDev = compDev;
	}

	public int getCompMaxTime() {
		return compMaxTime;
	}

	public void setCompMaxTime(int compMaxTime) {
		this.compMaxTime = compMaxTime;
	}

	public byte getCompType() {
		return compType;
	}

	public void setCompType(byte compType) {
		this.compType = compType;
	}

	public int getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(int creationDate) {
		this.creationDate = creationDate;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getDigitalSet() {
		return digitalSet;
	}

	public void setDigitalSet(String digitalSet) {
		this.digitalSet = digitalSet;
	}

	public String getEngUnits() {
		return engUnits;
	}

	public void setEngUnits(String engUnits) {
		this.engUnits = engUnits;
	}

	public float getExcDev() {
		return excDev;
	}

	public void setExcDev(float excDev) {
		this.excDev = excDev;
	}

	public int getExcMaxTime() {
		return excMaxTime;
	}

	public void setExcMaxTime(int excMaxTime) {
		this.excMaxTime = excMaxTime;
	}

	public float getMinValue() {
		return minValue;
	}

	public void setMinValue(float minValue) {
		this.minValue = minValue;
	}

	public byte getParam1() {
		return param1;
	}

	public void setParam1(byte param1) {
		this.param1 = param1;
	}

	public byte getParam2() {
		return param2;
	}

	public void setParam2(byte param2) {
		this.param2 = param2;
	}

	public byte getParam3() {
		return param3;
	}

	public void setParam3(byte param3) {
		this.param3 = param3;
	}

	public byte getParam4() {
		return param4;
	}

	public void setParam4(byte param4) {
		this.param4 = param4;
	}

	public byte getParam5() {
		return param5;
	}

	public void setParam5(byte param5) {
		this.param5 = param5;
	}

	public byte getRecAccess() {
		return recAccess;
	}

	public void setRecAccess(byte recAccess) {
		this.recAccess = recAccess;
	}

	public String getRecOperateGroup() {
		return recOperateGroup;
	}

	public void setRecOperateGroup(String recOperateGroup) {
		this.recOperateGroup = recOperateGroup;
	}

	public String getRecOwnerGroup() {
		return recOwnerGroup;
	}

	public void setRecOwnerGroup(String recOwnerGroup) {
		this.recOwnerGroup = recOwnerGroup;
	}

	public boolean isScan() {
		return scan;
	}

	public void setScan(boolean scan) {
		this.scan = scan;
	}

	public float getSpan() {
		return span;
	}

	public void setSpan(float span) {
		this.span = span;
	}

	public byte getTagAccess() {
		return tagAccess;
	}

	public void setTagAccess(byte tagAccess) {
		this.tagAccess = tagAccess;
	}

	public String getTagOperateGroup() {
		return tagOperateGroup;
	}

	public void setTagOperateGroup(String tagOperateGroup) {
		this.tagOperateGroup = tagOperateGroup;
	}

	public String getTagOwnerGroup() {
		return tagOwnerGroup;
	}

	public void setTagOwnerGroup(String tagOwnerGroup) {
		this.tagOwnerGroup = tagOwnerGroup;
	}
	
	 /**
	  * Returns HDTag's text as is, adding none of the comm-tag properties.
	  */
	 @Override
	    public String toString() {
	        return super.toString();
	    }
}
