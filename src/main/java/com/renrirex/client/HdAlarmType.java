/*
 * Enumerates the alarm kinds, and each maps to and from XML text by its constant name.
 */
package com.renrirex.client;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "hdAlarmType")
@XmlEnum
public enum HdAlarmType {

    INVALID,
    LOLO,
    LOW,
    HIHI,
    HIGH,
    CHANGE;

    public String value() {
        return name();
    }

    public static HdAlarmType fromValue(String v) {
        return valueOf(v);
    }

}
