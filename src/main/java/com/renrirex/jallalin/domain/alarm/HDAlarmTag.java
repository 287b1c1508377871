/*
 * An alarm tag: the basic tag properties plus source tag, up to four conditions and actions, dead
 * bands, alarm group and auto-acknowledge. getAlarmTagFromAllProps builds one from an
 * HDJniAlarmTag by copying the alarm fields and then the inherited tag fields. transToAlarmProp
 * builds a fresh HDJniAlarmTag the other way. Data type and class cross as numeric codes; an unset
 * class or type leaves as the INVALID code -1, so it comes back as INVALID rather than null.
 */
package com.renrirex.jallalin.domain.alarm;

import com.renrirex.hdjni.HDJniAlarmTag;
import com.renrirex.jallalin.common.HDTagClass;
import com.renrirex.jallalin.common.HDTagDataType;
import com.renrirex.jallalin.domain.data.HDBasicTag;

/**
 * 报警点：在普通点属性之外带有源点、报警条件、动作、死区和报警组，与HDJniAlarmTag互相转换
 */
public class HDAlarmTag extends HDBasicTag {
	private int m_TimeDeadBand; // 死区时间
	private String m_action1; // 报警动作1
	private String m_action2; // 报警动作2
	private String m_action3; // 报警动作3
	private String m_action4; // 报警动作4
	private int m_alarmGroupID; // 所属报警组
	private byte m_autoAck; // 自动确认
	private float m_fValueDeadBand; // 死区
	private String m_sourceTagName; // 源点名称
	private String m_test1; // 报警条件1
	private String m_test2; // 报警条件2
	private String m_test3; // 报警条件3
	private String m_test4; // 报警条件4

	/**
	 * 由HDJniAlarmTag构造报警点。采集器、设备、扫描组、仪表点和参数字段不在其中。
	 */
	public static HDAlarmTag getAlarmTagFromAllProps(HDJniAlarmTag alarmTagInfo) {
		// Each call returns a new object; only the JNI object's fields are read.
		HDAlarmTag alarmTag = new HDAlarmTag();
		// Alarm fields come first: conditions, actions, dead bands, group, auto-acknowledge and
		// source tag name, copied as they are.
		alarmTag.setM_TimeDeadBand(alarmTagInfo.m_TimeDeadBand);
		alarmTag.setM_action1(alarmTagInfo.m_Action1);
		alarmTag.setM_action2(alarmTagInfo.m_Action2);
		alarmTag.setM_action3(alarmTagInfo.m_Action3);
		alarmTag.setM_action4(alarmTagInfo.m_Action4);
		alarmTag.setM_alarmGroupID(alarmTagInfo.m_nAlarmGroupID);
		alarmTag.setM_autoAck(alarmTagInfo.m_nAutoAck);
		alarmTag.setM_fValueDeadBand(alarmTagInfo.m_fValueDeadBand);
		alarmTag.setM_sourceTagName(alarmTagInfo.m_SourceTagName);
		alarmTag.setM_test1(alarmTagInfo.m_Test1);
		alarmTag.setM_test2(alarmTagInfo.m_Test2);
		alarmTag.setM_test3(alarmTagInfo.m_Test3);
		alarmTag.setM_test4(alarmTagInfo.m_Test4);

		// Then the properties held by the base classes, set through their setters.
		alarmTag.setName(alarmTagInfo.m_tagName);
		alarmTag.setDesc(alarmTagInfo.m_descriptor);
		alarmTag.setId(alarmTagInfo.m_tagID);
		// The numeric type code becomes an enum here; transToAlarmProp writes it out again with
		// typeNumToByte, so a FLOAT64 tag travels as 5 both ways.
		alarmTag.setTagDataType(alarmTagInfo.m_tagType);
		// The class code works the same way: ALARM travels as 2.
		alarmTag.setTagClass(alarmTagInfo.m_tagClass);
		// archiving and scan are booleans, read back later with isArchiving and isScan.
		alarmTag.setArchiving(alarmTagInfo.m_archiving);
		alarmTag.setChangeDate(alarmTagInfo.m_changeDate);
		alarmTag.setChanger(alarmTagInfo.m_changer);
		alarmTag.setCompDev(alarmTagInfo.m_compDev);
		alarmTag.setCompMaxTime(alarmTagInfo.m_compMaxTime);
		alarmTag.setCompType(alarmTagInfo.m_compType);
		alarmTag.setCreationDate(alarmTagInfo.m_creationDate);
		alarmTag.setCreator(alarmTagInfo.m_creator);
		alarmTag.setDigitalSet(alarmTagInfo.m_digitalSet);
		alarmTag.setEngUnits(alarmTagInfo.m_engUnits);
		alarmTag.setExcDev(alarmTagInfo.m_excDev);
		alarmTag.setExcMaxTime(alarmTagInfo.m_excMaxTime);
		alarmTag.setMinValue(alarmTagInfo.m_minValue);
		alarmTag.setRecAccess(alarmTagInfo.m_recAccess);
		alarmTag.setRecOperateGroup(alarmTagInfo.m_recOperateGroup);
		alarmTag.setRecOwnerGroup(alarmTagInfo.m_recOwnerGroup);
		alarmTag.setScan(alarmTagInfo.m_scan);
		alarmTag.setSpan(alarmTagInfo.m_span);
		alarmTag.setTagAccess(alarmTagInfo.m_tagAccess);
		alarmTag.setTagOperateGroup(alarmTagInfo.m_tagOperateGroup);
		alarmTag.setTagOwnerGroup(alarmTagInfo.m_tagOwnerGroup);
		return alarmTag;
	}

	/**
	 * 转换为HDJniAlarmTag，写入的字段与getAlarmTagFromAllProps读取的一致
	 */
	public HDJniAlarmTag transToAlarmProp() {
		HDJniAlarmTag props = new HDJniAlarmTag();
		// Alarm fields go out in the same order the factory reads them.
		props.m_TimeDeadBand = this.getM_TimeDeadBand();
		props.m_Action1 = this.getM_action1();
		props.m_Action2 = this.getM_action2();
		props.m_Action3 = this.getM_action3();
		props.m_Action4 = this.getM_action4();
		props.m_nAlarmGroupID = this.getM_alarmGroupID();
		props.m_nAutoAck = this.getM_autoAck();
		props.m_fValueDeadBand = this.getM_fValueDeadBand();
		props.m_SourceTagName = this.getM_sourceTagName();
		props.m_Test1 = this.getM_test1();
		props.m_Test2 = this.getM_test2();
		props.m_Test3 = this.getM_test3();
		props.m_Test4 = this.getM_test4();
		// Boolean properties use the is-getters.
		props.m_archiving = this.isArchiving();
		props.m_changeDate = this.getChangeDate();
		props.m_changer = this.getChanger();
		props.m_compDev = this.getCompDev();
		props.m_compMaxTime = this.getCompMaxTime();
		props.m_compType = this.getCompType();
		props.m_creationDate = this.getCreationDate();
		props.m_creator = this.getCreator();
		props.m_digitalSet = this.getDigitalSet();
		props.m_engUnits = this.getEngUnits();
		props.m_excDev = this.getExcDev();
		props.m_excMaxTime = this.getExcMaxTime();
		props.m_minValue = this.getMinValue();
		props.m_recAccess = this.getRecAccess();
		props.m_recOperateGroup = this.getRecOperateGroup();
		props.m_recOwnerGroup = this.getRecOwnerGroup();
		props.m_scan = this.isScan();
		props.m_span = this.getSpan();
		props.m_tagAccess = this.getTagAccess();
		props.m_tagOperateGroup = this.getTagOperateGroup();
		props.m_tagOwnerGroup = this.getTagOwnerGroup();
		// Description, ID and name come last, before the two codes that need null handling.
		props.m_descriptor = this.getDesc();
		props.m_tagID = this.getId();
		props.m_tagName = this.getName();
		HDTagClass rtTagClass = this.getTagClass();
		// A tag whose class was never set would make typeNum() throw on null, so INVALID is used
		// instead and goes out as -1.
		rtTagClass = null == rtTagClass ? HDTagClass.INVALID : rtTagClass;
		// The int code narrows to a byte; every class code from -1 to 32 fits, so BASIC goes out
		// as 1 and SYS as 32.
		props.m_tagClass = (byte) rtTagClass.typeNum();
		HDTagDataType rtTagDataType = this.getTagDataType();
		// The same null handling applies to the data type, giving -1 when unset.
		rtTagDataType = null == rtTagDataType ? HDTagDataType.INVALID : rtTagDataType;
		// For example, FLOAT32 gives 4.
		props.m_tagType = rtTagDataType.typeNumToByte();
		return props;
	}

	/**
	 * Accessors mirror the m_ field names one for one, and both conversion methods go through
	 * them.
	 */
	public int getM_TimeDeadBand() {
		return m_TimeDeadBand;
	}

	public void setM_TimeDeadBand(int m_TimeDeadBand) {
		this.m_TimeDeadBand = m_TimeDeadBand;
	}

	public String getM_action1() {
		return m_action1;
	}

	public void setM_action1(String m_action1) {
		this.m_action1 = m_action1;
	}

	public String getM_action2() {
		return m_action2;
	}

	public void setM_action2(String m_action2) {
		this.m_action2 = m_action2;
	}

	public String getM_action3() {
		return m_action3;
	}

	public void setM_action3(String m_action3) {
		this.m_action3 = m_action3;
	}

	public String getM_action4() {
		return m_action4;
	}

	public void setM_action4(String m_action4) {
		this.m_action4 = m_action4;
	}

	public int getM_alarmGroupID() {
		return m_alarmGroupID;
	}

	public void setM_alarmGroupID(int m_alarmGroupID) {
		this.m_alarmGroupID = m_alarmGroupID;
	}

	/**
	 * Auto-acknowledge is a raw byte, copied both ways without mapping.
	 */
	public byte getM_autoAck() {
		return m_autoAck;
	}

	public void setM_autoAck(byte m_autoAck) {
		this.m_autoAck = m_autoAck;
	}

	/**
	 * The value dead band is a float, copied unchanged both ways.
	 */
	public float getM_fValueDeadBand() {
		return m_fValueDeadBand;
	}

	public void setM_fValueDeadBand(float m_fValueDeadBand) {
		this.m_fValueDeadBand = m_fValueDeadBand;
	}

	public String getM_sourceTagName() {
		return m_sourceTagName;
	}

	public void setM_sourceTagName(String m_sourceTagName) {
		this.m_sourceTagName = m_sourceTagName;
	}

	public String getM_test1() {
		return m_test1;
	}

	public void setM_test1(String m_test1) {
		this.m_test1 = m_test1;
	}

	public String getM_test2() {
		return m_test2;
	}

	public void setM_test2(String m_test2) {
		this.m_test2 = m_test2;
	}

	public String getM_test3() {
		return m_test3;
	}

	public void setM_test3(String m_test3) {
		this.m_test3 = m_test3;
	}

	public String getM_test4() {
		return m_test4;
	}

	public void setM_test4(String m_test4) {
		this.m_test4 = m_test4;
	}
}
