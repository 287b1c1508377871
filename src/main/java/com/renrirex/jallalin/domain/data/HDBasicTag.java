/*
 * HDBasicTag holds the full property set of a basic tag on top of the name, id, description, data
 * type and class kept by HDTag, and converts that set to and from HDJniTagProp. transToTagProp
 * builds a new HDJniTagProp from the current fields, turning the class and data type enums into
 * bytes and substituting INVALID for a missing one. getBasicTagFromAllProps goes the other way,
 * producing a new tag from a filled HDJniTagProp. Every other member is an unchecked accessor, so
 * whatever value a caller passes, null strings included, is stored exactly as given.
 */
package com.renrirex.jallalin.domain.data;

import com.renrirex.hdjni.HDJniTagProp;
import com.renrirex.jallalin.base.HDTag;
import com.renrirex.jallalin.common.HDTagClass;
import com.renrirex.jallalin.common.HDTagDataType;

/** 
 * 基本的测点的所有属性
 */
public class HDBasicTag extends HDTag {
	/**
	 * Both booleans default to false on a new instance, and that is what transToTagProp sends for
	 * a tag whose setters were never called.
	 */
	private boolean  archiving;
	private boolean  scan;
	/**
	 * Dates are kept as plain ints and copied without conversion, so this class never interprets
	 * or validates them.
	 */
	private int      changeDate;
	private String   changer;
	private int      creationDate;
	private String   creator;
	/**
	 * The int and float settings here start at 0 and pass through both conversions unchanged, with
	 * no range checks on either side.
	 */
	private int      excMaxTime;
	private float    excDev;
	private float    compDev;
	private int      compMaxTime;
	/**
	 * The byte-typed properties accept the whole -128..127 range and are copied between this class
	 * and HDJniTagProp without any mapping.
	 */
	private byte         compType;
	private byte         recAccess;
	private String   recOperateGroup;
	private String   recOwnerGroup;
	private byte         tagAccess;
	private String   tagOperateGroup;
	private String   tagOwnerGroup;
	/**
	 * The code never relates span and minValue, so a negative span or any minimum is stored as
	 * given.
	 */
	private float    span;
	private float    minValue;
	private String   digitalSet;
	private String   engUnits;
	private String   instrumentPoint;
	private byte instrumentPointType;
	/**
	 * These fields start with a capital letter, so their setters assign without this. The
	 * parameter names differ only in case, and giving a parameter the field's exact name would
	 * make the assignment a self-assignment.
	 */
	private String   CollectorName;
	private int      CollectorID;
	private String   DeviceName;
	private int      DeviceID;
	private String   ScanGroupName;
	private int      ScanGroupID;
	/**
	 * The five params are independent bytes, each paired with the HDJniTagProp field of the same
	 * number (param1 with m_param1, and so on).
	 */
	private byte 		param1;
	private byte 		param2;
	private byte 		param3;
	private byte 		param4;
	private byte 		param5;
	
	/**
	 * 将测点属性对象转换成HDJniTagProp
	 * @return HDJniTagProp
	 */
	public HDJniTagProp transToTagProp(){
		// Every property goes into a fresh HDJniTagProp, including the id, name and descriptor
		// held by HDTag. String fields are assigned by reference.
		HDJniTagProp tagProp=new HDJniTagProp();
		// Each assignment writes a separate field of the new object, so their order has no effect
		// on the result.
		tagProp.m_archiving=this.isArchiving();
		tagProp.m_changeDate=this.getChangeDate();
		tagProp.m_changer=this.getChanger();
		tagProp.m_CollectorID=this.getCollectorID();
		tagProp.m_CollectorName=this.getCollectorName();
		tagProp.m_compDev=this.getCompDev();
		tagProp.m_compMaxTime=this.getCompMaxTime();
		tagProp.m_compType=this.getCompType();
		tagProp.m_creationDate=this.getCreationDate();
		tagProp.m_creator=this.getCreator();
		// The descriptor comes from HDTag's getDesc, not from a field declared in this class.
		tagProp.m_descriptor=this.getDesc();
		tagProp.m_DeviceID=this.getDeviceID();
		tagProp.m_DeviceName=this.getDeviceName();
		tagProp.m_digitalSet=this.getDigitalSet();
		tagProp.m_engUnits=this.getEngUnits();
		tagProp.m_excDev=this.getExcDev();
		tagProp.m_excMaxTime=this.getExcMaxTime();
		tagProp.m_instrumentPoint=this.getInstrumentPoint();
		tagProp.m_instrumentPointType=this.getInstrumentPointType();
		tagProp.m_minValue=this.getMinValue();
		tagProp.m_param1=this.getParam1();
		tagProp.m_param2=this.getParam2();
		tagProp.m_param3=this.getParam3();
		tagProp.m_param4=this.getParam4();
		tagProp.m_param5=this.getParam5();
		tagProp.m_recAccess=this.getRecAccess();
		tagProp.m_recOperateGroup=this.getRecOperateGroup();
		tagProp.m_recOwnerGroup=this.getRecOwnerGroup();
		tagProp.m_scan=this.isScan();
		tagProp.m_ScanGroupID=this.getScanGroupID();
		tagProp.m_ScanGroupName=this.getScanGroupName();
		tagProp.m_span=this.getSpan();
		tagProp.m_tagAccess=this.getTagAccess();
		
		//将HDTagClass转换成byte
		HDTagClass rttagclass=this.getTagClass();
		// A tag with no class is written as HDTagClass.INVALID, so typeNum() is never called on
		// null.
		rttagclass=null==rttagclass? HDTagClass.INVALID:rttagclass;
		// The narrowing cast keeps only the low 8 bits, so a class number outside -128..127 wraps:
		// 200 becomes -56 and 300 becomes 44.
		tagProp.m_tagClass=(byte) rttagclass.typeNum();
		
		// The id and name also come from HDTag, and a null name is copied through as null.
		tagProp.m_tagID=this.getId();
		tagProp.m_tagName=this.getName();
		tagProp.m_tagOperateGroup=this.getTagOperateGroup();
		tagProp.m_tagOwnerGroup=this.getTagOwnerGroup();
		
		//将HDTagDataType转换成byte
		HDTagDataType rtTagDataType=this.getTagDataType();
		// The data type gets the same fallback: a null type is sent as the byte of
		// HDTagDataType.INVALID.
		rtTagDataType=null==rtTagDataType? HDTagDataType.INVALID:rtTagDataType;
		// Unlike the class, which is cast to a byte here, the data type is narrowed to a byte by
		// HDTagDataType's own typeNumToByte.
		tagProp.m_tagType=rtTagDataType.typeNumToByte();
		
		
		// Primitives are copied by value and Strings are immutable, so changing this tag later
		// does not alter the returned object.
		return tagProp;
		
	}
	
	/**
	 * 由HDJniTagProp构造HDBasicTag
	 * @param tagProp
	 * @return HDBasicTag
	 */
	public static HDBasicTag getBasicTagFromAllProps(HDJniTagProp tagProp){
		// A null argument throws a NullPointerException at the first field read. This reads
		// exactly the fields that transToTagProp writes, so adding a property means editing both
		// methods. Tag type and class arrive as raw bytes and are passed that way to
		// setTagDataType and setTagClass.
		HDBasicTag basicTag = new HDBasicTag();
		// The five HDTag properties are set first, but each setter writes an independent field, so
		// the order does not matter.
		basicTag.setName(tagProp.m_tagName);
		basicTag.setDesc(tagProp.m_descriptor);
		basicTag.setId(tagProp.m_tagID);
		basicTag.setTagDataType(tagProp.m_tagType);
		basicTag.setTagClass(tagProp.m_tagClass);
		
		// Primitive values arrive by value and String fields by reference, so a null string in
		// tagProp becomes a null property here.
		basicTag.setArchiving(tagProp.m_archiving);
		basicTag.setChangeDate(tagProp.m_changeDate);
		basicTag.setChanger(tagProp.m_changer);
		basicTag.setCollectorID(tagProp.m_CollectorID);
		basicTag.setCollectorName(tagProp.m_CollectorName);
		basicTag.setCompDev(tagProp.m_compDev);
		basicTag.setCompMaxTime(tagProp.m_compMaxTime);
		basicTag.setCompType(tagProp.m_compType);
		basicTag.setCreationDate(tagProp.m_creationDate);
		basicTag.setCreator(tagProp.m_creator);
		basicTag.setDeviceID(tagProp.m_DeviceID);
		basicTag.setDeviceName(tagProp.m_DeviceName);
		basicTag.setDigitalSet(tagProp.m_digitalSet);
		basicTag.setEngUnits(tagProp.m_engUnits);
		basicTag.setExcDev(tagProp.m_excDev);
		basicTag.setExcMaxTime(tagProp.m_excMaxTime);
		basicTag.setInstrumentPoint(tagProp.m_instrumentPoint);
		basicTag.setInstrumentPointType(tagProp.m_instrumentPointType);
		basicTag.setMinValue(tagProp.m_minValue);
		basicTag.setParam1(tagProp.m_param1);
		basicTag.setParam2(tagProp.m_param2);
		basicTag.setParam3(tagProp.m_param3);
		basicTag.setParam4(tagProp.m_param4);
		basicTag.setParam5(tagProp.m_param5);
		basicTag.setRecAccess(tagProp.m_recAccess);
		basicTag.setRecOperateGroup(tagProp.m_recOperateGroup);
		basicTag.setRecOwnerGroup(tagProp.m_recOwnerGroup);
		basicTag.setScan(tagProp.m_scan);
		basicTag.setScanGroupID(tagProp.m_ScanGroupID);
		basicTag.setScanGroupName(tagProp.m_ScanGroupName);
		basicTag.setSpan(tagProp.m_span);
		basicTag.setTagAccess(tagProp.m_tagAccess);
		basicTag.setTagOperateGroup(tagProp.m_tagOperateGroup);
		basicTag.setTagOwnerGroup(tagProp.m_tagOwnerGroup);
		
		
		
		// The returned tag is always a plain HDBasicTag, never a subclass, whatever produced
		// tagProp.
		return basicTag;
	}

	public boolean isArchiving() {
		return archiving;
	}

	/**
	 * This and every other setter assigns directly, with no check and no effect on any other
	 * field.
	 */
	public void setArchiving(boolean archiving) {
		this.archiving = archiving;
	}

	public int getChangeDate() {
		return changeDate;
	}

	/**
	 * Any int is accepted, including 0 and negatives, and transToTagProp sends it unchanged as
	 * m_changeDate.
	 */
	public void setChangeDate(int changeDate) {
		this.changeDate = changeDate;
	}

	public String getChanger() {
		return changer;
	}

	/**
	 * A null changer is stored and later passed to HDJniTagProp as null.
	 */
	public void setChanger(String changer) {
		this.changer = changer;
	}

	public int getCollectorID() {
		return CollectorID;
	}

	public void setCollectorID(int collectorID) {
		CollectorID = collectorID;
	}

	public String getCollectorName() {
		return CollectorName;
	}

	public void setCollectorName(String collectorName) {
		CollectorName = collectorName;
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

	/**
	 * transToTagProp hands any byte stored here to m_compType unchanged.
	 */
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

	public int getDeviceID() {
		return DeviceID;
	}

	public void setDeviceID(int deviceID) {
		DeviceID = deviceID;
	}

	public String getDeviceName() {
		return DeviceName;
	}

	public void setDeviceName(String deviceName) {
		DeviceName = deviceName;
	}

	public String getDigitalSet() {
		return digitalSet;
	}

	/**
	 * A null or empty digitalSet is stored as is; nothing here ties it to the data type.
	 */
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

	/**
	 * No minimum or maximum is applied, so 0 or a negative value is stored.
	 */
	public void setExcMaxTime(int excMaxTime) {
		this.excMaxTime = excMaxTime;
	}

	public String getInstrumentPoint() {
		return instrumentPoint;
	}

	public void setInstrumentPoint(String instrumentPoint) {
		this.instrumentPoint = instrumentPoint;
	}

	public byte getInstrumentPointType() {
		return instrumentPointType;
	}

	/**
	 * The instrument point type is a raw byte and, unlike the tag class, gets no enum conversion.
	 */
	public void setInstrumentPointType(byte instrumentPointType) {
		this.instrumentPointType = instrumentPointType;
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

	/**
	 * Each param setter stores its byte as given, so setting param1 leaves the other four
	 * untouched.
	 */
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

	/**
	 * recAccess and tagAccess are separate bytes, and setting one does not change the other.
	 */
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

	/**
	 * Only the boolean is stored; the scan group fields are not checked against it.
	 */
	public void setScan(boolean scan) {
		this.scan = scan;
	}

	public int getScanGroupID() {
		return ScanGroupID;
	}

	public void setScanGroupID(int scanGroupID) {
		// The scan group id and name are set independently, so nothing keeps the two consistent.
		ScanGroupID = scanGroupID;
	}

	public String getScanGroupName() {
		return ScanGroupName;
	}

	public void setScanGroupName(String scanGroupName) {
		ScanGroupName = scanGroupName;
	}

	public float getSpan() {
		return span;
	}

	/**
	 * A NaN or infinite float is stored and sent on as given.
	 */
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

	/**
	 * The owner group setters, like the rest, take any string, null included.
	 */
	public void setTagOwnerGroup(String tagOwnerGroup) {
		this.tagOwnerGroup = tagOwnerGroup;
	}


	/**
	 * Because toString only delegates to HDTag, two tags that differ only in properties declared
	 * here print the same.
	 */
	@Override
	public String toString() {
		// Only HDTag's string is returned, so none of the properties declared in this class show
		// up in it.
		return super.toString();
	}
	
}
