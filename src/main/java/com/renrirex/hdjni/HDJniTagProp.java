/*
 * Common tag property holder, passed to addTag, addTagWithNodeName and modifyTag, and filled by
 * getTag and by getItemStep while stepping through an iteration handle. Besides the common fields,
 * it carries the instrument point, collector, device and scan group, each stored as both a name
 * and an ID.
 */
package com.renrirex.hdjni;

public class HDJniTagProp {

	public String m_tagName;

	public int m_tagID;

	/**
	 * A -1 default separates an unset type from a real zero, and m_tagClass starts the same way.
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

	public String m_instrumentPoint;

	public byte m_instrumentPointType;

	/**
	 * The collector name and m_CollectorID are separate fields, and nothing here keeps them
	 * consistent. The same holds for the device and scan group pairs.
	 */
	public String m_CollectorName;

	public int m_CollectorID;

	public String m_DeviceName;

	public int m_DeviceID;

	public String m_ScanGroupName;

	public int m_ScanGroupID;

	public byte m_param1;

	public byte m_param2;

	public byte m_param3;

	public byte m_param4;

	public byte m_param5;
}
