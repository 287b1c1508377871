package com.renrirex.client;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for hdInterpolationMode.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="hdInterpolationMode">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="INVALID"/>
 *     &lt;enumeration value="FORWARD"/>
 *     &lt;enumeration value="LINEAR"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "hdInterpolationMode")
@XmlEnum
public enum HdInterpolationMode {

    /**
     * Constant names are the XML values, so renaming one changes what is written and read.
     */
    INVALID,
    FORWARD,
    LINEAR;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for unknown text and NullPointerException for null.
     */
    public static HdInterpolationMode fromValue(String v) {
        return valueOf(v);
    }

}
