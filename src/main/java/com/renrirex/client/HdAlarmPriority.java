/*
 * Enumerates the alarm priority values, and each maps to and from XML text by its constant name.
 */
package com.renrirex.client;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "hdAlarmPriority")
@XmlEnum
public enum HdAlarmPriority {

    INVALID,
    FIRST,
    SECOND,
    THIRD,
    FORTH;

    public String value() {
        return name();
    }

    public static HdAlarmPriority fromValue(String v) {
        return valueOf(v);
    }

}
