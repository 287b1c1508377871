/*
 * Holds the full configuration of a statistics tag as a plain Java bean and converts it to and
 * from the native HDJniStatsTag struct. getStatsTagFromAllProps reads the struct's public m_
 * fields into a new instance through the setters. transToStatsTag builds a new struct from the
 * getters, so the two methods copy the same set of stats and base fields in opposite directions.
 * Base fields such as name, id and compression settings live in the HDCommTag superclass and are
 * reached only through its accessors. The setters in this class store values as given, so no range
 * described on a field is checked here.
 */
package com.renrirex.jallalin.domain.data;

import com.renrirex.hdjni.HDJniStatsTag;
import com.renrirex.jallalin.common.HDTagClass;
import com.renrirex.jallalin.common.HDTagDataType;

/**
 * SDK 统计标签
 * @see com.renrirex.hdjni.HDJniStatsTag
 */
public class HDStatsTag extends HDCommTag {

    /**
     * 源标签名
     */
    private String sourceTagName;
    /**
     * 统计类型枚举
     */
    private byte statsType;
    /**
     * 采样起始日期
     */
    private int sampleStartDate;
    /**
     * 采样模式
     * <br>1-标准
     * <br>2-使用计算周期和计算偏移量
     * <br>3-每月的某天到另一个月中的某天
     * <br>4-每天指定的时间到另一天中的某时间
     * <br><br>3~4-采样起始偏移量和采样终止偏移量字段使用HHMMSS格式，HH 是小时（0～23）、MM 是分钟（0～59）、
     * SS 是秒（0～59），具体示例如下，当月第1天到下月第10天：<br> SampleMode：3 <br> SampleBeginOffset：0 <br> SampleEndOffset：0 <br> SampleMonthBeginDay：1 SampleMonthEndDay：10
     * <br>1-4-计算周期字段在较短的时间长度上的采样都有限制，最短可大概至1秒，太小的值会为采集工作造成很大的系统负担。
     */
    private byte sampleMode;
    /**
     * 采样计算周期，单位是秒，最小值为1（所有的采样计算周期限制相同）
     */
    private int sampleInterval;
    /**
     * 开始采样的时间偏移量，以秒为单位
     */
    private int sampleBeginOffset;
    /**
     * 停止采样的时间偏移量，以秒为单位
     */
    private int sampleEndOffset;
    /**
     * 采样计算的起始天
     */
    private byte sampleMonthBeginDay;
    /**
     * 采样计算的结束天
     */
    private byte sampleMonthEndDay;
    /**
     * 是否使用历史事件的起始时间戳作为结果标签的时间戳，为false时不使用，为true时使用
     */
    private boolean beginTimeStamp;
    /**
     * 从计算周期起始时刻算起的时间戳偏移量，以秒为单位
     */
    private int timeStampOffset;
    /**
     * 扫描周期,单位秒
     */
    private int scanPeriod;
    /**
     * 数值的坏值百分比的限定值
     */
    private float pctGood;
    /**
     * 采样计算的过滤表达式。采用OGL编写（语法与用户程序相同），它将参与采样，然后过采样的结果值。
     * 长度为 0 表示不过滤
     */
    private String filterExpr;
    /**
     * 坏值的去除方式
     * <br>1-用“最后合格值”替换
     * <br>2-忽略（丢弃该合格值）
     * <br>其他-认为是好值参与计算
     * <br>
     * <br>本系统对“超限”和“不确定”的好坏质量值不进行判断，以毛刺视之
     */
    private byte dropBadMode;
    /**
     * 按sampleType不同，含义不同。
     * <br>小于1：作为当前值存在时间的百分比
     * <br>大于等于1：作为指定的采样值个数
     */
    private double countParam1;
    /**
     * 仅sampleType为指定的nth值采样有效，表示指定的采样类型
     */
    private double countParam2;
    /**
     * 采样方式
     */
    private byte sampleType;
    /**
     * 计算区间起点的插值时间偏移量（毫秒）
     */
    private int interpOffset;
    /**
     * 若要插入计算起始值，使用的插值时间范围（毫秒），缺省值则为“取最靠近计算起始时刻一个精确采样时刻的合格值”。
     */
    private int interpPeriod;
    /**
     * 转换类型,0（表示无换算）,1乘法换算（相乘一个缺省为1的单精度实数）,2加法换算（先乘后加，乘、加的缺省值都为1的单精度实数）
     */
    private byte conversionType;
    /**
     * 换算系数
     */
    private double conversion;
    /**
     * 采样范围内值未通过Filter_Expr过滤时的处理方式,主要包括三种类型
     * <br>1-参与采样
     * <br>2-视之为坏值处理
     * <br>3- 不计入采样结果
     */
    private byte filterFailMode;
    /**
     * 压缩算法的计算周期，以秒为单位,0表示不设置
     */
    private int calcPeriod;
    /**
     * 重置标志
     */
    private boolean reset;
    /**
     * 是否使用坏值参与采样
     */
    private boolean useBadValue;

    /**
     * Read by transToStatsTag to fill m_useBadValue. It is false when an instance is built with
     * the implicit constructor and never set.
     */
    public boolean isUseBadValue() {
        return useBadValue;
    }

    /**
     * Called last among the stats fields by getStatsTagFromAllProps, before the base fields are
     * copied.
     */
    public void setUseBadValue(boolean useBadValue) {
        this.useBadValue = useBadValue;
    }

    /**
     * Builds a new bean from a native struct by copying each m_ field through the matching setter,
     * stats fields first and base fields second. The stats setters only store their argument, so
     * their order carries no dependency. Strings such as m_sourceTagName and m_filterExpr are
     * passed as references, so a null there stays null here. props must not be null, because the
     * first field read would throw NullPointerException.
     */
    public static HDStatsTag getStatsTagFromAllProps(HDJniStatsTag props) {
        HDStatsTag statsTag = new HDStatsTag();
        // The stats-specific fields are copied one to one from the struct, with no range or null
        // checks.
        statsTag.setSourceTagName(props.m_sourceTagName);
        statsTag.setStatsType(props.m_statsType);
        statsTag.setSampleStartDate(props.m_sampleStartDate);
        statsTag.setSampleMode(props.m_sampleMode);
        statsTag.setSampleInterval(props.m_sampleInterval);
        statsTag.setSampleBeginOffset(props.m_sampleBeginOffset);
        statsTag.setSampleEndOffset(props.m_sampleEndOffset);
        statsTag.setSampleMonthBeginDay(props.m_sampleMonthBeginDay);
        statsTag.setSampleMonthEndDay(props.m_sampleMonthEndDay);
        statsTag.setBeginTimeStamp(props.m_beginTimeStamp);
        statsTag.setTimeStampOffset(props.m_timeStampOffset);
        statsTag.setScanPeriod(props.m_scanPeriod);
        statsTag.setPctGood(props.m_pctGood);
        statsTag.setFilterExpr(props.m_filterExpr);
        statsTag.setDropBadMode(props.m_dropBadMode);
        statsTag.setCountParam1(props.m_countParam1);
        statsTag.setCountParam2(props.m_countParam2);
        statsTag.setSampleType(props.m_sampleType);
        statsTag.setInterpOffset(props.m_interpOffset);
        statsTag.setInterpPeriod(props.m_interpPeriod);
        statsTag.setConversionType(props.m_conversionType);
        statsTag.setConversion(props.m_conversion);
        statsTag.setFilterFailMode(props.m_filterFailMode);
        statsTag.setCalcPeriod(props.m_calcPeriod);
        statsTag.setReset(props.m_reset);
        statsTag.setUseBadValue(props.m_useBadValue);
        //base
        statsTag.setName(props.m_tagName);
        statsTag.setDesc(props.m_descriptor);
        statsTag.setId(props.m_tagID);
        // m_tagType and m_tagClass are handed to the superclass setters as read. transToStatsTag
        // is where the enums are turned back into bytes, with null mapped to INVALID.
        statsTag.setTagDataType(props.m_tagType);
        statsTag.setTagClass(props.m_tagClass);
        statsTag.setArchiving(props.m_archiving);
        statsTag.setChangeDate(props.m_changeDate);
        statsTag.setChanger(props.m_changer);
        statsTag.setCompDev(props.m_compDev);
        statsTag.setCompMaxTime(props.m_compMaxTime);
        statsTag.setCompType(props.m_compType);
        statsTag.setCreationDate(props.m_creationDate);
        statsTag.setCreator(props.m_creator);
        statsTag.setDigitalSet(props.m_digitalSet);
        statsTag.setEngUnits(props.m_engUnits);
        statsTag.setExcDev(props.m_excDev);
        statsTag.setExcMaxTime(props.m_excMaxTime);
        statsTag.setMinValue(props.m_minValue);
        statsTag.setRecAccess(props.m_recAccess);
        statsTag.setRecOperateGroup(props.m_recOperateGroup);
        statsTag.setRecOwnerGroup(props.m_recOwnerGroup);
        statsTag.setScan(props.m_scan);
        statsTag.setSpan(props.m_span);
        statsTag.setTagAccess(props.m_tagAccess);
        statsTag.setTagOperateGroup(props.m_tagOperateGroup);
        statsTag.setTagOwnerGroup(props.m_tagOwnerGroup);
        statsTag.setParam1(props.m_param1);
        statsTag.setParam2(props.m_param2);
        statsTag.setParam3(props.m_param3);
        statsTag.setParam4(props.m_param4);
        statsTag.setParam5(props.m_param5);
        return statsTag;
    }

    /**
     * Builds a new native struct from this bean, the reverse of getStatsTagFromAllProps. Primitive
     * fields are copied by value and strings as references, so a null name or filter expression
     * reaches the struct as null. Tag class and data type are the only converted fields: a null
     * enum becomes INVALID before its numeric code is taken, so a bean whose base type was never
     * set still produces a struct instead of throwing.
     */
    public HDJniStatsTag transToStatsTag() {
        HDJniStatsTag statsTag = new HDJniStatsTag();
        // Boolean fields go through the is- getters and all others through get- getters, with no
        // change to the values.
        statsTag.m_sourceTagName = this.getSourceTagName();
        statsTag.m_statsType = this.getStatsType();
        statsTag.m_sampleStartDate = this.getSampleStartDate();
        statsTag.m_sampleMode = this.getSampleMode();
        statsTag.m_sampleInterval = this.getSampleInterval();
        statsTag.m_sampleBeginOffset = this.getSampleBeginOffset();
        statsTag.m_sampleEndOffset = this.getSampleEndOffset();
        statsTag.m_sampleMonthBeginDay = this.getSampleMonthBeginDay();
        statsTag.m_sampleMonthEndDay = this.getSampleMonthEndDay();
        statsTag.m_beginTimeStamp = this.isBeginTimeStamp();
        statsTag.m_timeStampOffset = this.getTimeStampOffset();
        statsTag.m_scanPeriod = this.getScanPeriod();
        statsTag.m_pctGood = this.getPctGood();
        statsTag.m_filterExpr = this.getFilterExpr();
        statsTag.m_dropBadMode = this.getDropBadMode();
        statsTag.m_countParam1 = this.getCountParam1();
        statsTag.m_countParam2 = this.getCountParam2();
        statsTag.m_sampleType = this.getSampleType();
        statsTag.m_interpOffset = this.getInterpOffset();
        statsTag.m_interpPeriod = this.getInterpPeriod();
        statsTag.m_conversionType = this.getConversionType();
        statsTag.m_conversion = this.getConversion();
        statsTag.m_filterFailMode = this.getFilterFailMode();
        statsTag.m_calcPeriod = this.getCalcPeriod();
        statsTag.m_reset = this.isReset();
        statsTag.m_useBadValue = this.isUseBadValue();

        //base
        statsTag.m_archiving = this.isArchiving();
        // Base fields come from the HDCommTag accessors. m_descriptor takes getDesc and m_tagID
        // takes getId, matching the pairs used by getStatsTagFromAllProps.
        statsTag.m_changeDate = this.getChangeDate();
        statsTag.m_changer = this.getChanger();
        statsTag.m_compDev = this.getCompDev();
        statsTag.m_compMaxTime = this.getCompMaxTime();
        statsTag.m_compType = this.getCompType();
        statsTag.m_creationDate = this.getCreationDate();
        statsTag.m_creator = this.getCreator();
        statsTag.m_descriptor = this.getDesc();
        statsTag.m_digitalSet = this.getDigitalSet();
        statsTag.m_engUnits = this.getEngUnits();
        statsTag.m_excDev = this.getExcDev();
        statsTag.m_excMaxTime = this.getExcMaxTime();
        statsTag.m_minValue = this.getMinValue();
        statsTag.m_recAccess = this.getRecAccess();
        statsTag.m_recOperateGroup = this.getRecOperateGroup();
        statsTag.m_recOwnerGroup = this.getRecOwnerGroup();
        statsTag.m_scan = this.isScan();

        statsTag.m_span = this.getSpan();
        statsTag.m_tagAccess = this.getTagAccess();
        // Guards against a tag class that was never set, since typeNum called on null would throw
        // NullPointerException.
        HDTagClass tagClass = this.getTagClass();
        if (tagClass == null) {
            tagClass = HDTagClass.INVALID;
        }
        // typeNum returns an int that the cast narrows to byte, so only codes from -128 to 127
        // keep their value. A code of 200, for example, would arrive as -56.
        statsTag.m_tagClass = (byte) tagClass.typeNum();
        statsTag.m_tagID = this.getId();
        statsTag.m_tagName = this.getName();
        statsTag.m_tagOperateGroup = this.getTagOperateGroup();
        statsTag.m_tagOwnerGroup = this.getTagOwnerGroup();
        // Same null guard as for the tag class, so a bean with no data type still yields a struct
        // with the INVALID type.
        HDTagDataType tagDataType = this.getTagDataType();
        if (tagDataType == null) {
            tagDataType = HDTagDataType.INVALID;
        }
        // Here the enum supplies its own byte through typeNumToByte, rather than through a cast in
        // this method.
        statsTag.m_tagType = tagDataType.typeNumToByte();
        statsTag.m_param1 = this.getParam1();
        statsTag.m_param2 = this.getParam2();
        statsTag.m_param3 = this.getParam3();
        statsTag.m_param4 = this.getParam4();
        statsTag.m_param5 = this.getParam5();
        return statsTag;
    }

    /**
     * The name of the tag the statistics are taken from, carried through both conversion methods
     * as a plain string reference.
     */
    public String getSourceTagName() {
        return sourceTagName;
    }

    public void setSourceTagName(String sourceTagName) {
        this.sourceTagName = sourceTagName;
    }

    public byte getStatsType() {
        return statsType;
    }

    public void setStatsType(byte statsType) {
        this.statsType = statsType;
    }

    public int getSampleStartDate() {
        return sampleStartDate;
    }

    public void setSampleStartDate(int sampleStartDate) {
        this.sampleStartDate = sampleStartDate;
    }

    public byte getSampleMode() {
        return sampleMode;
    }

    /**
     * The mode decides how the offset fields are read. In modes 3 and 4 they are HHMMSS values
     * rather than seconds, so changing the mode without rewriting the offsets changes their
     * meaning.
     */
    public void setSampleMode(byte sampleMode) {
        this.sampleMode = sampleMode;
    }

    public int getSampleInterval() {
        return sampleInterval;
    }

    /**
     * Stored without checking the documented minimum of 1 second, so a 0 set here is copied into
     * m_sampleInterval unchanged.
     */
    public void setSampleInterval(int sampleInterval) {
        this.sampleInterval = sampleInterval;
    }

    public int getSampleBeginOffset() {
        return sampleBeginOffset;
    }

    /**
     * The two readings differ: 83000 means 08:30:00 in modes 3 and 4, but 83000 seconds, about 23
     * hours, in modes 1 and 2.
     */
    public void setSampleBeginOffset(int sampleBeginOffset) {
        this.sampleBeginOffset = sampleBeginOffset;
    }

    public int getSampleEndOffset() {
        return sampleEndOffset;
    }

    /**
     * Uses the same encoding as the begin offset, chosen by sampleMode.
     */
    public void setSampleEndOffset(int sampleEndOffset) {
        this.sampleEndOffset = sampleEndOffset;
    }

    public byte getSampleMonthBeginDay() {
        return sampleMonthBeginDay;
    }

    /**
     * Paired with the end day in sampleMode 3, where 1 here and 10 in the end day select the first
     * day of one month to the tenth of the next.
     */
    public void setSampleMonthBeginDay(byte sampleMonthBeginDay) {
        this.sampleMonthBeginDay = sampleMonthBeginDay;
    }

    public byte getSampleMonthEndDay() {
        return sampleMonthEndDay;
    }

    public void setSampleMonthEndDay(byte sampleMonthEndDay) {
        this.sampleMonthEndDay = sampleMonthEndDay;
    }

    public boolean isBeginTimeStamp() {
        return beginTimeStamp;
    }

    public void setBeginTimeStamp(boolean beginTimeStamp) {
        this.beginTimeStamp = beginTimeStamp;
    }

    public int getTimeStampOffset() {
        return timeStampOffset;
    }

    public void setTimeStampOffset(int timeStampOffset) {
        this.timeStampOffset = timeStampOffset;
    }

    public int getScanPeriod() {
        return scanPeriod;
    }

    public void setScanPeriod(int scanPeriod) {
        this.scanPeriod = scanPeriod;
    }

    public float getPctGood() {
        return pctGood;
    }

    public void setPctGood(float pctGood) {
        this.pctGood = pctGood;
    }

    public String getFilterExpr() {
        return filterExpr;
    }

    /**
     * The expression text is not parsed or checked in this class; it is passed to the struct
     * verbatim.
     */
    public void setFilterExpr(String filterExpr) {
        this.filterExpr = filterExpr;
    }

    public byte getDropBadMode() {
        return dropBadMode;
    }

    /**
     * Any value other than 1 or 2 makes bad values count as good ones. So 0, the default for an
     * unset byte field, gives that behaviour.
     */
    public void setDropBadMode(byte dropBadMode) {
        this.dropBadMode = dropBadMode;
    }

    public double getCountParam1() {
        return countParam1;
    }

    /**
     * As a worked reading, 0.25 is taken as 25% of the time the current value existed, and 4.0 as
     * four sample values. Which reading applies also depends on sampleType.
     */
    public void setCountParam1(double countParam1) {
        this.countParam1 = countParam1;
    }

    public double getCountParam2() {
        return countParam2;
    }

    public void setCountParam2(double countParam2) {
        this.countParam2 = countParam2;
    }

    public byte getSampleType() {
        return sampleType;
    }

    /**
     * Selects how countParam1 and countParam2 are interpreted.
     */
    public void setSampleType(byte sampleType) {
        this.sampleType = sampleType;
    }

    public int getInterpOffset() {
        return interpOffset;
    }

    public void setInterpOffset(int interpOffset) {
        this.interpOffset = interpOffset;
    }

    public int getInterpPeriod() {
        return interpPeriod;
    }

    public void setInterpPeriod(int interpPeriod) {
        this.interpPeriod = interpPeriod;
    }

    public byte getConversionType() {
        return conversionType;
    }

    /**
     * The default of 0 means no conversion, whatever the conversion factor holds.
     */
    public void setConversionType(byte conversionType) {
        this.conversionType = conversionType;
    }

    public double getConversion() {
        return conversion;
    }

    public void setConversion(double conversion) {
        this.conversion = conversion;
    }

    public byte getFilterFailMode() {
        return filterFailMode;
    }

    /**
     * As with the other byte modes, an unset value is 0, which falls outside the three listed
     * choices.
     */
    public void setFilterFailMode(byte filterFailMode) {
        this.filterFailMode = filterFailMode;
    }

    public int getCalcPeriod() {
        return calcPeriod;
    }

    public void setCalcPeriod(int calcPeriod) {
        this.calcPeriod = calcPeriod;
    }

    public boolean isReset() {
        return reset;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }
}
