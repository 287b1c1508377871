package com.renrirex.client;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for hdStatsType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="hdStatsType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="INVALID"/>
 *     &lt;enumeration value="HD_STATS_TYPE_MAX"/>
 *     &lt;enumeration value="HD_STATS_TYPE_MIN"/>
 *     &lt;enumeration value="HD_STATS_TYPE_SUM"/>
 *     &lt;enumeration value="HD_STATS_TYPE_LAST"/>
 *     &lt;enumeration value="HD_STATS_TYPE_PCT_GOOD"/>
 *     &lt;enumeration value="HD_STATS_TYPE_ARITH_MEAN"/>
 *     &lt;enumeration value="HD_STATS_TYPE_TIME_WEIGHTED_MEAN"/>
 *     &lt;enumeration value="HD_STATS_TYPE_INTEGRAL"/>
 *     &lt;enumeration value="HD_STATS_TYPE_COUNT_CHG_VALUE"/>
 *     &lt;enumeration value="HD_STATS_TYPE_COUNT_CHG_FROM_LESS_TO_GREAT"/>
 *     &lt;enumeration value="HD_STATS_TYPE_COUNT_CHG_FROM_GREAT_TO_LESS"/>
 *     &lt;enumeration value="HD_STATS_TYPE_DIFF"/>
 *     &lt;enumeration value="HD_STATS_TYPE_COUNT_IN_RANGE"/>
 *     &lt;enumeration value="HD_STATS_TYPE_COUNT_NOT_IN_RANGE"/>
 *     &lt;enumeration value="HD_STATS_TYPE_RANGE"/>
 *     &lt;enumeration value="HD_STATS_TYPE_STANDARD_DEVIATION"/>
 *     &lt;enumeration value="HD_STATS_TYPE_TIME_GT"/>
 *     &lt;enumeration value="HD_STATS_TYPE_TIME_GE"/>
 *     &lt;enumeration value="HD_STATS_TYPE_TIME_EQ"/>
 *     &lt;enumeration value="HD_STATS_TYPE_TIME_NE"/>
 *     &lt;enumeration value="HD_STATS_TYPE_TIME_LT"/>
 *     &lt;enumeration value="HD_STATS_TYPE_TIME_LE"/>
 *     &lt;enumeration value="HD_STATS_TYPE_TIME_IN_RANGE"/>
 *     &lt;enumeration value="HD_STATS_TYPE_TIME_NOT_IN_RANGE"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "hdStatsType", namespace = "http://hdsdkws.renrirex.com/")
@XmlEnum
public enum HdStatsType {

    /**
     * JAXB writes the constant name rather than the ordinal. Reordering constants leaves the XML
     * unchanged, but renaming one does not, and any caller relying on ordinal() would see
     * reordering.
     */
    INVALID,
    HD_STATS_TYPE_MAX,
    HD_STATS_TYPE_MIN,
    HD_STATS_TYPE_SUM,
    HD_STATS_TYPE_LAST,
    HD_STATS_TYPE_PCT_GOOD,
    HD_STATS_TYPE_ARITH_MEAN,
    HD_STATS_TYPE_TIME_WEIGHTED_MEAN,
    HD_STATS_TYPE_INTEGRAL,
    HD_STATS_TYPE_COUNT_CHG_VALUE,
    HD_STATS_TYPE_COUNT_CHG_FROM_LESS_TO_GREAT,
    HD_STATS_TYPE_COUNT_CHG_FROM_GREAT_TO_LESS,
    HD_STATS_TYPE_DIFF,
    HD_STATS_TYPE_COUNT_IN_RANGE,
    HD_STATS_TYPE_COUNT_NOT_IN_RANGE,
    HD_STATS_TYPE_RANGE,
    HD_STATS_TYPE_STANDARD_DEVIATION,
    HD_STATS_TYPE_TIME_GT,
    HD_STATS_TYPE_TIME_GE,
    HD_STATS_TYPE_TIME_EQ,
    HD_STATS_TYPE_TIME_NE,
    HD_STATS_TYPE_TIME_LT,
    HD_STATS_TYPE_TIME_LE,
    HD_STATS_TYPE_TIME_IN_RANGE,
    HD_STATS_TYPE_TIME_NOT_IN_RANGE;

    /**
     * value() and name() give the same text because no constant here carries its own XML value.
     */
    public String value() {
        return name();
    }

    /**
     * The text must match a constant name exactly, case included. Anything else throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static HdStatsType fromValue(String v) {
        return valueOf(v);
    }

}
