package com.renrirex.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for hdRecord complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="hdRecord">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="belongTagID" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="dataType" type="{http://hdsdkws.renrirex.com/}hdTagDataType" minOccurs="0"/>
 *         &lt;element name="microSecond" type="{http://www.w3.org/2001/XMLSchema}short"/>
 *         &lt;element name="quality" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="second" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="valueStr" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "hdRecord", propOrder = {
    "belongTagID",
    "dataType",
    "microSecond",
    "quality",
    "second",
    "valueStr"
})
public class HdRecord {

    // belongTagID is an int like HdTag.id, but nothing here ties a record to a tag object.
    protected int belongTagID;
    // The value is carried only as the string valueStr whatever dataType says, so any numeric use
    // needs parsing by the caller. dataType is null when absent.
    protected HdTagDataType dataType;
    // microSecond is a short while second is a long, so the two have different ranges, and no
    // carry between them happens here.
    protected short microSecond;
    // quality is a raw int, and 0 is also what a missing element leaves.
    protected int quality;
    protected long second;
    protected String valueStr;

    /**
     * Gets the value of the belongTagID property.
     * 
     */
    public int getBelongTagID() {
        return belongTagID;
    }

    /**
     * Sets the value of the belongTagID property.
     * 
     */
    public void setBelongTagID(int value) {
        this.belongTagID = value;
    }

    /**
     * Gets the value of the dataType property.
     * 
     * @return
     *     possible object is
     *     {@link HdTagDataType }
     *     
     */
    public HdTagDataType getDataType() {
        return dataType;
    }

    /**
     * Sets the value of the dataType property.
     * 
     * @param value
     *     allowed object is
     *     {@link HdTagDataType }
     *     
     */
    public void setDataType(HdTagDataType value) {
        this.dataType = value;
    }

    /**
     * Gets the value of the microSecond property.
     * 
     */
    public short getMicroSecond() {
        return microSecond;
    }

    /**
     * Sets the value of the microSecond property.
     * 
     */
    public void setMicroSecond(short value) {
        this.microSecond = value;
    }

    /**
     * Gets the value of the quality property.
     * 
     */
    public int getQuality() {
        return quality;
    }

    /**
     * Sets the value of the quality property.
     * 
     */
    public void setQuality(int value) {
        this.quality = value;
    }

    /**
     * Gets the value of the second property.
     * 
     */
    public long getSecond() {
        return second;
    }

    /**
     * Sets the value of the second property.
     * 
     */
    public void setSecond(long value) {
        this.second = value;
    }

    /**
     * Gets the value of the valueStr property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValueStr() {
        return valueStr;
    }

    /**
     * Sets the value of the valueStr property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValueStr(String value) {
        // The string is kept as given, and null drops the element on marshalling.
        this.valueStr = value;
    }

}
