package com.renrirex.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for hdServer complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="hdServer">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="serverBakIp" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="serverBakPort" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="serverIp" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="serverPort" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "hdServer", propOrder = {
    "serverBakIp",
    "serverBakPort",
    "serverIp",
    "serverPort"
})
public class HdServer {

    // The backup address and port mirror the primary pair. Nothing here chooses between them or
    // checks that both are set.
    protected String serverBakIp;
    // Ports are ints with no range check, so values below 0 or above 65535 are stored as given. A
    // missing element leaves 0.
    protected int serverBakPort;
    // Addresses are plain strings, not parsed or resolved here, and are null when absent.
    protected String serverIp;
    protected int serverPort;

    /**
     * Gets the value of the serverBakIp property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServerBakIp() {
        return serverBakIp;
    }

    /**
     * Sets the value of the serverBakIp property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServerBakIp(String value) {
        this.serverBakIp = value;
    }

    /**
     * Gets the value of the serverBakPort property.
     * 
     */
    public int getServerBakPort() {
        return serverBakPort;
    }

    /**
     * Sets the value of the serverBakPort property.
     * 
     */
    public void setServerBakPort(int value) {
        this.serverBakPort = value;
    }

    /**
     * Gets the value of the serverIp property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServerIp() {
        return serverIp;
    }

    /**
     * Sets the value of the serverIp property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServerIp(String value) {
        this.serverIp = value;
    }

    /**
     * Gets the value of the serverPort property.
     * 
     */
    public int getServerPort() {
        return serverPort;
    }

    /**
     * Sets the value of the serverPort property.
     * 
     */
    public void setServerPort(int value) {
        // Setters assign directly, so primary and backup can be changed independently and may end
        // up equal.
        this.serverPort = value;
    }

}
