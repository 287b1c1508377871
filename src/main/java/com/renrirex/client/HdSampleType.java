package com.renrirex.client;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for hdSampleType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="hdSampleType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="INVALID"/>
 *     &lt;enumeration value="HD_STATS_SAMPLE_TYPE_RAW"/>
 *     &lt;enumeration value="HD_STATS_SAMPLE_TYPE_LINER_INTERP"/>
 *     &lt;enumeration value="HD_STATS_SAMPLE_TYPE_PREV_INTERP"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "hdSampleType", namespace = "http://hdsdkws.renrirex.com/")
@XmlEnum
public enum HdSampleType {

    /**
     * This enum names its namespace explicitly. It matches the package default, so the XML is the
     * same either way. Constant names are the wire values exactly as spelled, so renaming any of
     * them changes the XML.
     */
    INVALID,
    HD_STATS_SAMPLE_TYPE_RAW,
    HD_STATS_SAMPLE_TYPE_LINER_INTERP,
    HD_STATS_SAMPLE_TYPE_PREV_INTERP;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException on unknown text and NullPointerException on null.
     */
    public static HdSampleType fromValue(String v) {
        return valueOf(v);
    }

}
