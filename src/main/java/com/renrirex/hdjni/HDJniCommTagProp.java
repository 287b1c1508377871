/*
 * Holds the properties of one tag from a CommTag list, and getCommItemStep fills it from an
 * iteration handle. It repeats the common tag fields and adds five byte parameters, m_param1 to
 * m_param5.
 */
package com.renrirex.hdjni;

public class HDJniCommTagProp {

	public String m_tagName;

	public int m_tagID;

	/**
	 * m_tagType and m_tagClass start at -1, so a value never written by the native step call stays
	 * recognizable.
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

	public byte m_param1;

	public byte m_param2;

	public byte m_param3;

	public byte m_param4;

	public byte m_param5;

}
