/*
 * Converts a calculation tag between the native struct HDJniCalcTag and a domain object that adds
 * calculation settings to the common tag properties inherited from HDCommTag.
 * getCalcTagFromAllProps builds a new object from a struct, and transToCalcTag builds a new struct
 * from the object, so the two share no state. Both copy the same calculation and common fields, so
 * a round trip keeps those values except for the tag class and data type, which are rewritten as
 * numbers.
 */
package com.renrirex.jallalin.domain.data;

import com.renrirex.hdjni.HDJniCalcTag;
import com.renrirex.jallalin.common.HDTagClass;
import com.renrirex.jallalin.common.HDTagDataType;

public class HDCalcTag extends HDCommTag {

	/**
	 * The calculation fields mirror the m_-prefixed fields of HDJniCalcTag one to one and are
	 * stored exactly as received, without range checks.
	 */
	private byte calcMode;
	private int calcPeriod;
	private String calcExpr;
	private boolean calcHistory;
	private int calcStartDate;
	private int calcEndDate;
	private boolean haveEndTime;
	private String sourceTagName;

	/**
	 * Static factory that copies every calculation field and then every common field from the
	 * struct through the setters. The result is independent of the struct afterwards, though
	 * String fields share their references.
	 */
	public static HDCalcTag getCalcTagFromAllProps(HDJniCalcTag calctagInfo) {
		HDCalcTag calcTag = new HDCalcTag();
		calcTag.setCalcMode(calctagInfo.m_calcMode);
		calcTag.setCalcPeriod(calctagInfo.m_calcPeriod);
		calcTag.setCalcExpr(calctagInfo.m_calcExpr);
		calcTag.setCalcHistory(calctagInfo.m_calcHistory);
		calcTag.setCalcStartDate(calctagInfo.m_calcStartDate);
		calcTag.setCalcEndDate(calctagInfo.m_calcEndDate);
		calcTag.setHaveEndTime(calctagInfo.m_haveEndTime);
		calcTag.setSourceTagName(calctagInfo.m_sourceTagName);

		// Common properties go through HDCommTag setters. Tag type and class arrive in native form
		// and are handed to those setters as they are.
		calcTag.setName(calctagInfo.m_tagName);
		calcTag.setDesc(calctagInfo.m_descriptor);
		calcTag.setId(calctagInfo.m_tagID);
		calcTag.setTagDataType(calctagInfo.m_tagType);
		calcTag.setTagClass(calctagInfo.m_tagClass);
		calcTag.setArchiving(calctagInfo.m_archiving);
		calcTag.setChangeDate(calctagInfo.m_changeDate);
		calcTag.setChanger(calctagInfo.m_changer);
		calcTag.setCompDev(calctagInfo.m_compDev);
		calcTag.setCompMaxTime(calctagInfo.m_compMaxTime);
		calcTag.setCompType(calctagInfo.m_compType);
		calcTag.setCreationDate(calctagInfo.m_creationDate);
		calcTag.setCreator(calctagInfo.m_creator);
		calcTag.setDigitalSet(calctagInfo.m_digitalSet);
		calcTag.setEngUnits(calctagInfo.m_engUnits);
		calcTag.setExcDev(calctagInfo.m_excDev);
		calcTag.setExcMaxTime(calctagInfo.m_excMaxTime);
		calcTag.setMinValue(calctagInfo.m_minValue);
		calcTag.setRecAccess(calctagInfo.m_recAccess);
		calcTag.setRecOperateGroup(calctagInfo.m_recOperateGroup);
		calcTag.setRecOwnerGroup(calctagInfo.m_recOwnerGroup);
		calcTag.setScan(calctagInfo.m_scan);
		calcTag.setSpan(calctagInfo.m_span);
		calcTag.setTagAccess(calctagInfo.m_tagAccess);
		calcTag.setTagOperateGroup(calctagInfo.m_tagOperateGroup);
		calcTag.setTagOwnerGroup(calctagInfo.m_tagOwnerGroup);
		return calcTag;
	}

	/**
	 * Inverse of getCalcTagFromAllProps: each call fills a fresh struct, so any struct field not
	 * assigned below keeps its Java default value.
	 */
	public HDJniCalcTag transToCalcTag() {
		HDJniCalcTag props = new HDJniCalcTag();
		props.m_calcMode = this.getCalcMode();
		props.m_calcPeriod = this.getCalcPeriod();
		props.m_calcExpr = this.getCalcExpr();
		props.m_calcHistory = this.isCalcHistory();
		props.m_calcStartDate = this.getCalcStartDate();
		props.m_calcEndDate = this.getCalcEndDate();
		props.m_haveEndTime = this.isHaveEndTime();
		props.m_sourceTagName = this.getSourceTagName();
		props.m_archiving = this.isArchiving();
		props.m_changeDate = this.getChangeDate();
		props.m_changer = this.getChanger();
		props.m_compDev = this.getCompDev();
		props.m_compMaxTime = this.getCompMaxTime();
		props.m_compType = this.getCompType();
		props.m_creationDate = this.getCreationDate();
		props.m_creator = this.getCreator();
		props.m_descriptor = this.getDesc();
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
		// A missing tag class falls back to HDTagClass.INVALID so that typeNum() is never called
		// on null. Its number is then narrowed to a byte by the cast.
		HDTagClass rtTagClass = this.getTagClass();
		rtTagClass = null == rtTagClass ? HDTagClass.INVALID : rtTagClass;
		props.m_tagClass = (byte) rtTagClass.typeNum();
		props.m_tagID = this.getId();
		props.m_tagName = this.getName();
		props.m_tagOperateGroup = this.getTagOperateGroup();
		props.m_tagOwnerGroup = this.getTagOwnerGroup();
		// Same null fallback for the data type; here typeNumToByte() produces the byte itself
		// instead of relying on a cast.
		HDTagDataType rtTagDataType = this.getTagDataType();
		rtTagDataType = null == rtTagDataType ? HDTagDataType.INVALID : rtTagDataType;
		props.m_tagType = rtTagDataType.typeNumToByte();

		return props;
	}

	/**
	 * The accessors below neither validate nor copy. Both conversion methods go through them, so a
	 * check added in a setter or getter affects both directions.
	 */
	public byte getCalcMode() {
		return calcMode;
	}

	public void setCalcMode(byte calcMode) {
		this.calcMode = calcMode;
	}

	public int getCalcPeriod() {
		return calcPeriod;
	}

	public void setCalcPeriod(int calcPeriod) {
		this.calcPeriod = calcPeriod;
	}

	public String getCalcExpr() {
		return calcExpr;
	}

	public void setCalcExpr(String calcExpr) {
		this.calcExpr = calcExpr;
	}

	public boolean isCalcHistory() {
		return calcHistory;
	}

	public void setCalcHistory(boolean calcHistory) {
		this.calcHistory = calcHistory;
	}

	public int getCalcStartDate() {
		return calcStartDate;
	}

	public void setCalcStartDate(int calcStartDate) {
		this.calcStartDate = calcStartDate;
	}

	public int getCalcEndDate() {
		return calcEndDate;
	}

	public void setCalcEndDate(int calcEndDate) {
		this.calcEndDate = calcEndDate;
	}

	public boolean isHaveEndTime() {
		return haveEndTime;
	}

	public void setHaveEndTime(boolean haveEndTime) {
		this.haveEndTime = haveEndTime;
	}

	public String getSourceTagName() {
		return sourceTagName;
	}

	/**
	 * A null name is stored as is and passed unchanged into the struct by transToCalcTag.
	 */
	public void setSourceTagName(String sourceTagName) {
		this.sourceTagName = sourceTagName;
	}

}
