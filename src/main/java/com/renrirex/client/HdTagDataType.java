package com.renrirex.client;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for hdTagDataType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="hdTagDataType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="INVALID"/>
 *     &lt;enumeration value="INT8"/>
 *     &lt;enumeration value="INT16"/>
 *     &lt;enumeration value="INT32"/>
 *     &lt;enumeration value="FLOAT32"/>
 *     &lt;enumeration value="FLOAT64"/>
 *     &lt;enumeration value="DIGITAL"/>
 *     &lt;enumeration value="STRING"/>
 *     &lt;enumeration value="BLOB"/>
 *     &lt;enumeration value="ALL"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "hdTagDataType")
@XmlEnum
public enum HdTagDataType {

    INVALID("INVALID"),
    @XmlEnumValue("INT8")
    INT8("INT8"),
    @XmlEnumValue("INT16")
    INT16("INT16"),
    @XmlEnumValue("INT32")
    INT32("INT32"),
    @XmlEnumValue("FLOAT32")
    FLOAT32("FLOAT32"),
    @XmlEnumValue("FLOAT64")
    FLOAT64("FLOAT64"),
    DIGITAL("DIGITAL"),
    STRING("STRING"),
    BLOB("BLOB"),
    ALL("ALL");
    private final String value;

    HdTagDataType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * This scans every constant by stored text. Null or unmatched input ends in
     * IllegalArgumentException carrying that input, never NullPointerException, because equals on
     * null returns false.
     */
    public static HdTagDataType fromValue(String v) {
        for (HdTagDataType c: HdTagDataType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
