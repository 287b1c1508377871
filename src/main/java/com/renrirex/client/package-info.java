/**
 * Gives JAXB the XML namespace that this package's bound types use when they declare none
 * themselves.
 */
@XmlSchema(namespace = "http://hdsdkws.renrirex.com/")
package com.renrirex.client;

import javax.xml.bind.annotation.XmlSchema;
