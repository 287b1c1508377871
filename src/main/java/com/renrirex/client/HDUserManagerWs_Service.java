/*
 * Provides the JAX-WS entry point for the user-management service. A static block fixes the WSDL
 * location once, when the class loads. The no-argument constructor binds that location to the
 * SERVICE QName, and getHDUserManagerWsPort turns the service into an HDUserManagerWs proxy.
 */
package com.renrirex.client;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "HDUserManagerWs", 
                  wsdlLocation = "http://localhost:8080/hdsdkws/HDUserManagerWs?wsdl",
                  targetNamespace = "http://hdsdkws.renrirex.com/") 
public class HDUserManagerWs_Service extends Service {

    private final static URL HDUSERMANAGERWS_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(HDUserManagerWs_Service.class.getName());

    private final static QName SERVICE = new QName("http://hdsdkws.renrirex.com/", "HDUserManagerWs");
    private final static QName HDUserManagerWsPort = new QName("http://hdsdkws.renrirex.com/", "HDUserManagerWsPort");
    static {
        URL url = null;
        try {
            URL baseUrl = HDUserManagerWs_Service.class.getResource(".");
            // The spec string is an absolute URL, so the base from getResource(".") does not
            // change the result, and a null base is accepted.
            url = new URL(baseUrl, "http://localhost:8080/hdsdkws/HDUserManagerWs?wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:8080/hdsdkws/HDUserManagerWs?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // If URL construction threw, url is still null at this point, and the no-argument
        // constructor then passes null as the WSDL location.
        HDUSERMANAGERWS_WSDL_LOCATION = url;
    }

    /**
     * Lets callers supply their own WSDL URL and service QName in place of the fixed ones.
     */
    public HDUserManagerWs_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public HDUserManagerWs_Service() {
        super(HDUSERMANAGERWS_WSDL_LOCATION, SERVICE);
    }

    @WebEndpoint(name = "HDUserManagerWsPort")
    public HDUserManagerWs getHDUserManagerWsPort() {
        // The port QName must name a port in the WSDL, or getPort fails with a
        // WebServiceException.
        return super.getPort(HDUserManagerWsPort, HDUserManagerWs.class);
    }

}
