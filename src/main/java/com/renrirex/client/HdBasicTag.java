package com.renrirex.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for hdBasicTag complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="hdBasicTag">
 *   &lt;complexContent>
 *     &lt;extension base="{http://hdsdkws.renrirex.com/}hdTag">
 *       &lt;sequence>
 *         &lt;element name="archiving" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="changeDate" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="changer" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="collectorID" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="collectorName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="compDev" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="compMaxTime" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="compType" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="creationDate" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="creator" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="deviceID" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="deviceName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="digitalSet" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="engUnits" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="excDev" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="excMaxTime" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="instrumentPoint" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instrumentPointType" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="minValue" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="param1" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="param2" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="param3" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="param4" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="param5" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="recAccess" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="recOperateGroup" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="recOwnerGroup" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="scan" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="scanGroupID" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="scanGroupName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="span" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="tagAccess" type="{http://www.w3.org/2001/XMLSchema}byte"/>
 *         &lt;element name="tagOperateGroup" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tagOwnerGroup" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "hdBasicTag", propOrder = {
    "archiving",
    "changeDate",
    "changer",
    "collectorID",
    "collectorName",
    "compDev",
    "compMaxTime",
    "compType",
    "creationDate",
    "creator",
    "deviceID",
    "deviceName",
    "digitalSet",
    "engUnits",
    "excDev",
    "excMaxTime",
    "instrumentPoint",
    "instrumentPointType",
    "minValue",
    "param1",
    "param2",
    "param3",
    "param4",
    "param5",
    "recAccess",
    "recOperateGroup",
    "recOwnerGroup",
    "scan",
    "scanGroupID",
    "scanGroupName",
    "span",
    "tagAccess",
    "tagOperateGroup",
    "tagOwnerGroup"
})
public class HdBasicTag
    extends HdTag
{

    // With FIELD access JAXB binds these fields directly, so each field name is its XML element
    // name. Every mapped field must also appear in propOrder, or building the JAXB context fails.
    // propOrder sets the write order, which follows the six elements inherited from HdTag.
    protected boolean archiving;
    // changeDate and creationDate are plain ints with no unit or conversion applied here. A
    // missing element leaves them at 0.
    protected int changeDate;
    // String fields map to optional elements. They stay null when the element is absent and are
    // left out on marshalling when null, while an empty element gives an empty string.
    protected String changer;
    // collectorID, deviceID and scanGroupID sit beside their name fields, and nothing here checks
    // that an id and its name agree.
    protected int collectorID;
    protected String collectorName;
    // compDev, excDev, minValue and span are single-precision floats. A longer decimal read from
    // XML is rounded to the nearest float.
    protected float compDev;
    // compMaxTime and excMaxTime are given no unit or bound here. A missing element also leaves 0,
    // so 0 cannot be told apart from absence.
    protected int compMaxTime;
    // Byte fields map to xs:byte, so only -128 to 127 fits. A caller casting from int wraps
    // silently, for example (byte) 200 becomes -56.
    protected byte compType;
    protected int creationDate;
    protected String creator;
    protected int deviceID;
    protected String deviceName;
    // digitalSet and engUnits are free text, with no lookup or validation on set.
    protected String digitalSet;
    protected String engUnits;
    protected float excDev;
    protected int excMaxTime;
    protected String instrumentPoint;
    // instrumentPointType is a raw byte beside the instrumentPoint string, and nothing here checks
    // that the two fit together.
    protected byte instrumentPointType;
    protected float minValue;
    // param1 to param5 are five separate fields rather than an array, so each stays its own
    // element in the sequence.
    protected byte param1;
    protected byte param2;
    protected byte param3;
    protected byte param4;
    protected byte param5;
    // recAccess and tagAccess are raw bytes with no meaning attached to their values in this
    // class.
    protected byte recAccess;
    // The rec and tag owner and operate groups are plain strings with no link to HdGroup objects.
    protected String recOperateGroup;
    protected String recOwnerGroup;
    // Primitive booleans and numbers cannot distinguish an absent element from false or 0, because
    // both leave the default.
    protected boolean scan;
    protected int scanGroupID;
    protected String scanGroupName;
    protected float span;
    protected byte tagAccess;
    protected String tagOperateGroup;
    protected String tagOwnerGroup;

    /**
     * Gets the value of the archiving property.
     * 
     */
    public boolean isArchiving() {
        // The is prefix follows bean naming for a primitive boolean. JAXB does not call this
        // getter, since binding goes through the field.
        return archiving;
    }

    /**
     * Sets the value of the archiving property.
     * 
     */
    public void setArchiving(boolean value) {
        // Setters here store the value as given, with no range or consistency check against other
        // fields.
        this.archiving = value;
    }

    /**
     * Gets the value of the changeDate property.
     * 
     */
    public int getChangeDate() {
        return changeDate;
    }

    /**
     * Sets the value of the changeDate property.
     * 
     */
    public void setChangeDate(int value) {
        this.changeDate = value;
    }

    /**
     * Gets the value of the changer property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChanger() {
        return changer;
    }

    /**
     * Sets the value of the changer property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setChanger(String value) {
        this.changer = value;
    }

    /**
     * Gets the value of the collectorID property.
     * 
     */
    public int getCollectorID() {
        return collectorID;
    }

    /**
     * Sets the value of the collectorID property.
     * 
     */
    public void setCollectorID(int value) {
        this.collectorID = value;
    }

    /**
     * Gets the value of the collectorName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCollectorName() {
        return collectorName;
    }

    /**
     * Sets the value of the collectorName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCollectorName(String value) {
        this.collectorName = value;
    }

    /**
     * Gets the value of the compDev property.
     * 
     */
    public float getCompDev() {
        return compDev;
    }

    /**
     * Sets the value of the compDev property.
     * 
     */
    public void setCompDev(float value) {
        this.compDev = value;
    }

    /**
     * Gets the value of the compMaxTime property.
     * 
     */
    public int getCompMaxTime() {
        return compMaxTime;
    }

    /**
     * Sets the value of the compMaxTime property.
     * 
     */
    public void setCompMaxTime(int value) {
        this.compMaxTime = value;
    }

    /**
     * Gets the value of the compType property.
     * 
     */
    public byte getCompType() {
        return compType;
    }

    /**
     * Sets the value of the compType property.
     * 
     */
    public void setCompType(byte value) {
        this.compType = value;
    }

    /**
     * Gets the value of the creationDate property.
     * 
     */
    public int getCreationDate() {
        return creationDate;
    }

    /**
     * Sets the value of the creationDate property.
     * 
     */
    public void setCreationDate(int value) {
        this.creationDate = value;
    }

    /**
     * Gets the value of the creator property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCreator() {
        return creator;
    }

    /**
     * Sets the value of the creator property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCreator(String value) {
        this.creator = value;
    }

    /**
     * Gets the value of the deviceID property.
     * 
     */
    public int getDeviceID() {
        return deviceID;
    }

    /**
     * Sets the value of the deviceID property.
     * 
     */
    public void setDeviceID(int value) {
        this.deviceID = value;
    }

    /**
     * Gets the value of the deviceName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Sets the value of the deviceName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeviceName(String value) {
        this.deviceName = value;
    }

    /**
     * Gets the value of the digitalSet property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDigitalSet() {
        return digitalSet;
    }

    /**
     * Sets the value of the digitalSet property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDigitalSet(String value) {
        this.digitalSet = value;
    }

    /**
     * Gets the value of the engUnits property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEngUnits() {
        return engUnits;
    }

    /**
     * Sets the value of the engUnits property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEngUnits(String value) {
        this.engUnits = value;
    }

    /**
     * Gets the value of the excDev property.
     * 
     */
    public float getExcDev() {
        return excDev;
    }

    /**
     * Sets the value of the excDev property.
     * 
     */
    public void setExcDev(float value) {
        this.excDev = value;
    }

    /**
     * Gets the value of the excMaxTime property.
     * 
     */
    public int getExcMaxTime() {
        return excMaxTime;
    }

    /**
     * Sets the value of the excMaxTime property.
     * 
     */
    public void setExcMaxTime(int value) {
        this.excMaxTime = value;
    }

    /**
     * Gets the value of the instrumentPoint property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInstrumentPoint() {
        return instrumentPoint;
    }

    /**
     * Sets the value of the instrumentPoint property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInstrumentPoint(String value) {
        this.instrumentPoint = value;
    }

    /**
     * Gets the value of the instrumentPointType property.
     * 
     */
    public byte getInstrumentPointType() {
        return instrumentPointType;
    }

    /**
     * Sets the value of the instrumentPointType property.
     * 
     */
    public void setInstrumentPointType(byte value) {
        this.instrumentPointType = value;
    }

    /**
     * Gets the value of the minValue property.
     * 
     */
    public float getMinValue() {
        return minValue;
    }

    /**
     * Sets the value of the minValue property.
     * 
     */
    public void setMinValue(float value) {
        this.minValue = value;
    }

    /**
     * Gets the value of the param1 property.
     * 
     */
    public byte getParam1() {
        return param1;
    }

    /**
     * Sets the value of the param1 property.
     * 
     */
    public void setParam1(byte value) {
        this.param1 = value;
    }

    /**
     * Gets the value of the param2 property.
     * 
     */
    public byte getParam2() {
        return param2;
    }

    /**
     * Sets the value of the param2 property.
     * 
     */
    public void setParam2(byte value) {
        this.param2 = value;
    }

    /**
     * Gets the value of the param3 property.
     * 
     */
    public byte getParam3() {
        return param3;
    }

    /**
     * Sets the value of the param3 property.
     * 
     */
    public void setParam3(byte value) {
        this.param3 = value;
    }

    /**
     * Gets the value of the param4 property.
     * 
     */
    public byte getParam4() {
        return param4;
    }

    /**
     * Sets the value of the param4 property.
     * 
     */
    public void setParam4(byte value) {
        this.param4 = value;
    }

    /**
     * Gets the value of the param5 property.
     * 
     */
    public byte getParam5() {
        return param5;
    }

    /**
     * Sets the value of the param5 property.
     * 
     */
    public void setParam5(byte value) {
        this.param5 = value;
    }

    /**
     * Gets the value of the recAccess property.
     * 
     */
    public byte getRecAccess() {
        return recAccess;
    }

    /**
     * Sets the value of the recAccess property.
     * 
     */
    public void setRecAccess(byte value) {
        this.recAccess = value;
    }

    /**
     * Gets the value of the recOperateGroup property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRecOperateGroup() {
        return recOperateGroup;
    }

    /**
     * Sets the value of the recOperateGroup property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRecOperateGroup(String value) {
        this.recOperateGroup = value;
    }

    /**
     * Gets the value of the recOwnerGroup property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRecOwnerGroup() {
        return recOwnerGroup;
    }

    /**
     * Sets the value of the recOwnerGroup property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRecOwnerGroup(String value) {
        this.recOwnerGroup = value;
    }

    /**
     * Gets the value of the scan property.
     * 
     */
    public boolean isScan() {
        return scan;
    }

    /**
     * Sets the value of the scan property.
     * 
     */
    public void setScan(boolean value) {
        this.scan = value;
    }

    /**
     * Gets the value of the scanGroupID property.
     * 
     */
    public int getScanGroupID() {
        return scanGroupID;
    }

    /**
     * Sets the value of the scanGroupID property.
     * 
     */
    public void setScanGroupID(int value) {
        this.scanGroupID = value;
    }

    /**
     * Gets the value of the scanGroupName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getScanGroupName() {
        return scanGroupName;
    }

    /**
     * Sets the value of the scanGroupName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setScanGroupName(String value) {
        this.scanGroupName = value;
    }

    /**
     * Gets the value of the span property.
     * 
     */
    public float getSpan() {
        return span;
    }

    /**
     * Sets the value of the span property.
     * 
     */
    public void setSpan(float value) {
        this.span = value;
    }

    /**
     * Gets the value of the tagAccess property.
     * 
     */
    public byte getTagAccess() {
        return tagAccess;
    }

    /**
     * Sets the value of the tagAccess property.
     * 
     */
    public void setTagAccess(byte value) {
        this.tagAccess = value;
    }

    /**
     * Gets the value of the tagOperateGroup property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTagOperateGroup() {
        return tagOperateGroup;
    }

    /**
     * Sets the value of the tagOperateGroup property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTagOperateGroup(String value) {
        this.tagOperateGroup = value;
    }

    /**
     * Gets the value of the tagOwnerGroup property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTagOwnerGroup() {
        return tagOwnerGroup;
    }

    /**
     * Sets the value of the tagOwnerGroup property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTagOwnerGroup(String value) {
        this.tagOwnerGroup = value;
    }

}
