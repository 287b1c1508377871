package com.renrirex.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for hdJniTime complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="hdJniTime">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="nSec" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="nMsec" type="{http://www.w3.org/2001/XMLSchema}short"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "hdJniTime", propOrder = {
    "nSec",
    "nMsec"
})
public class HdJniTime {

    // nSec and nMsec are required elements and read 0 when missing. propOrder writes nSec first.
    protected int nSec;
    // nMsec is a short, so only -32768 to 32767 can be held.
    protected short nMsec;

    /**
     * Gets the value of the nSec property.
     * 
     */
    public int getNSec() {
        // Field access keeps the element names nSec and nMsec whatever the accessors are called.
        return nSec;
    }

    /**
     * Sets the value of the nSec property.
     * 
     */
    public void setNSec(int value) {
        this.nSec = value;
    }

    /**
     * Gets the value of the nMsec property.
     * 
     */
    public short getNMsec() {
        return nMsec;
    }

    /**
     * Sets the value of the nMsec property.
     * 
     */
    public void setNMsec(short value) {
        this.nMsec = value;
    }

}
