/*
 * Mutable holder for statistics-tag properties, read by addStatsTag and modifyStatsTag and filled
 * by queryStatsTag. After the common tag fields and five byte parameters, it adds sampling,
 * interpolation, filter and conversion settings. No base class is shared with the other tag
 * classes, so the common fields live here separately.
 */
package com.renrirex.hdjni;

public class HDJniStatsTag {

	public String m_tagName;

	public int m_tagID;

	/**
	 * The -1 start for type and class marks them as unset before they are filled or assigned.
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

	public String m_sourceTagName;

	public byte m_statsType;

	/**
	 * Like the other date fields, the sample start date is an int rather than a Java date type.
	 */
	public int m_sampleStartDate;

	public byte m_sampleMode;

	public int m_sampleInterval;

	public int m_sampleBeginOffset;

	public int m_sampleEndOffset;

	public byte m_sampleMonthBeginDay;

	public byte m_sampleMonthEndDay;

	public boolean m_beginTimeStamp;

	public int m_timeStampOffset;

	public int m_scanPeriod;

	/**
	 * m_pctGood is a float here, while getTagStats takes pctGood as a double and getTagMean takes
	 * it as a float.
	 */
	public float m_pctGood;

	public String m_filterExpr;

	public byte m_dropBadMode;

	/**
	 * The two count parameters are doubles, unlike the byte-sized m_param1 to m_param5 above.
	 */
	public double m_countParam1;

	public double m_countParam2;

	public byte m_sampleType;

	public int m_interpOffset;

	public int m_interpPeriod;

	public byte m_conversionType;

	public double m_conversion;

	public byte m_filterFailMode;

	public int m_calcPeriod;

	public boolean m_reset;

	public boolean m_useBadValue;
}
