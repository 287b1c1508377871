package com.renrirex.client;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.renrirex.client package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.renrirex.client
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link HdGroup }
     * 
     */
    public HdGroup createHdGroup() {
        // JAXB finds this class through @XmlRegistry when a context is built from the package
        // name. Only HdGroup and HdUser have factories here, so other classes are known to such a
        // context only when listed explicitly.
        return new HdGroup();
    }

    /**
     * Create an instance of {@link HdUser }
     * 
     */
    public HdUser createHdUser() {
        return new HdUser();
    }

}
