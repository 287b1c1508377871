/*
 * Mutable holder for calculated-tag properties, passed to addCalcTag and modifyCalcTag and filled
 * by queryCalcTag. It carries the same common fields as the other tag classes and adds calculation
 * settings. The calculation start and end dates are ints, like the other date fields here.
 */
package com.renrirex.hdjni;

public class HDJniCalcTag {

	public String m_tagName;

	public int m_tagID;

	/**
	 * The byte is -1 until set, so it is not confused with a zero code.
	 */
	public byte m_tagType = -1; // HD_DIGITALTAG 或 HD_ANALOGTAG

	public byte m_tagClass = -1;// HD_STATSTAG 、HD_BASICTAG、HD_CALCTAG、HD_COMMTAG

	public String m_descriptor;

	public boolean m_archiving;

	public boolean m_scan;

	public int m_changeDate;

	public String m_changer;

	public int m_creationDate;

	public String m_creator;

	public int m_excMaxTime;

	public float m_excDev;

	public float m_compDev;

	public int m_compMaxTime;

	public byte m_compType;

	public byte m_recAccess;

	public String m_recOperateGroup;

	public String m_recOwnerGroup;

	public byte m_tagAccess;

	public String m_tagOperateGroup;

	public String m_tagOwnerGroup;

	public float m_span;

	public float m_minValue;

	public String m_digitalSet;

	public String m_engUnits;

	public byte m_calcMode;

	public int m_calcPeriod;

	public String m_calcExpr;

	public boolean m_calcHistory;

	public int m_calcStartDate;

	public int m_calcEndDate;

	/**
	 * This boolean sits next to m_calcEndDate, which as an int always holds some value.
	 */
	public boolean m_haveEndTime;

	public String m_sourceTagName;

}
