/*
 * Mutable holder for an alarm tag's properties, read by addAlarmTag and modifyAlarmTag and filled
 * by queryAlarmTag. It repeats the common fields m_tagName through m_engUnits found in the other
 * tag classes without sharing a base class, so a change to a common field must be repeated in each
 * class.
 */
package com.renrirex.hdjni;

public class HDJniAlarmTag {

	public String m_tagName;

	public int m_tagID;

	/**
	 * The -1 default keeps an unset type apart from the zero a byte field would otherwise start
	 * with. m_tagClass below uses the same default.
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

	public String m_Test1;
	public String m_Test2;
	public String m_Test3;
	public String m_Test4;

	public String m_Action1;
	public String m_Action2;
	public String m_Action3;
	public String m_Action4;

	public String m_SourceTagName;

	public int m_nAlarmGroupID;

	public byte m_nAutoAck;

	/**
	 * The time dead band is an int, while the value dead band below is a float.
	 */
	public int m_TimeDeadBand;// 死区时间

	public float m_fValueDeadBand;// 死区

}
