package com.renrirex.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for hdTag complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="hdTag">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="desc" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="hdServer" type="{http://hdsdkws.renrirex.com/}hdServer" minOccurs="0"/>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tagClass" type="{http://hdsdkws.renrirex.com/}hdTagClass" minOccurs="0"/>
 *         &lt;element name="tagDataType" type="{http://hdsdkws.renrirex.com/}hdTagDataType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "hdTag", propOrder = {
    "desc",
    "hdServer",
    "id",
    "name",
    "tagClass",
    "tagDataType"
})
public class HdTag {

    // This is the base type HdBasicTag extends, and its six elements are written before the
    // subclass's own in each tag.
    protected String desc;
    // hdServer is a nested complex element. It is left out when null, and when set its four fields
    // are written inside it.
    protected HdServer hdServer;
    // id is the only required element here, and as an int it reads 0 when absent.
    protected int id;
    protected String name;
    // tagClass and tagDataType are written as their enum text and are null when the element is
    // absent.
    protected HdTagClass tagClass;
    protected HdTagDataType tagDataType;

    /**
     * Gets the value of the desc property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc() {
        return desc;
    }

    /**
     * Sets the value of the desc property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc(String value) {
        this.desc = value;
    }

    /**
     * Gets the value of the hdServer property.
     * 
     * @return
     *     possible object is
     *     {@link HdServer }
     *     
     */
    public HdServer getHdServer() {
        return hdServer;
    }

    /**
     * Sets the value of the hdServer property.
     * 
     * @param value
     *     allowed object is
     *     {@link HdServer }
     *     
     */
    public void setHdServer(HdServer value) {
        // The object is stored by reference, so later changes made to it through another holder
        // show through this tag.
        this.hdServer = value;
    }

    /**
     * Gets the value of the id property.
     * 
     */
    public int getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     */
    public void setId(int value) {
        this.id = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the tagClass property.
     * 
     * @return
     *     possible object is
     *     {@link HdTagClass }
     *     
     */
    public HdTagClass getTagClass() {
        return tagClass;
    }

    /**
     * Sets the value of the tagClass property.
     * 
     * @param value
     *     allowed object is
     *     {@link HdTagClass }
     *     
     */
    public void setTagClass(HdTagClass value) {
        this.tagClass = value;
    }

    /**
     * Gets the value of the tagDataType property.
     * 
     * @return
     *     possible object is
     *     {@link HdTagDataType }
     *     
     */
    public HdTagDataType getTagDataType() {
        return tagDataType;
    }

    /**
     * Sets the value of the tagDataType property.
     * 
     * @param value
     *     allowed object is
     *     {@link HdTagDataType }
     *     
     */
    public void setTagDataType(HdTagDataType value) {
        this.tagDataType = value;
    }

}
