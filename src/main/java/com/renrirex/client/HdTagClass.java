package com.renrirex.client;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for hdTagClass.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="hdTagClass">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="INVALID"/>
 *     &lt;enumeration value="BASIC"/>
 *     &lt;enumeration value="ALARM"/>
 *     &lt;enumeration value="STATS"/>
 *     &lt;enumeration value="CALC"/>
 *     &lt;enumeration value="SPC"/>
 *     &lt;enumeration value="SYS"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "hdTagClass")
@XmlEnum
public enum HdTagClass {

    /**
     * Constant names are the XML values, so renaming one changes the wire form, while reordering
     * only affects ordinal().
     */
    INVALID,
    BASIC,
    ALARM,
    STATS,
    CALC,
    SPC,
    SYS;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException on unmatched text and NullPointerException on null.
     */
    public static HdTagClass fromValue(String v) {
        return valueOf(v);
    }

}
