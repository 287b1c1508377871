/*
 * Provides the JAX-WS entry point for the tag-management service. A static block fixes the WSDL
 * location once, when the class loads. The no-argument constructor binds that location to the
 * SERVICE QName, and getHDTagManagerWsPort turns the service into an HDTagManagerWs proxy.
 */
package com.renrirex.client;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "HDTagManagerWs", 
                  wsdlLocation = "http://localhost:8080/hdsdkws/HDTagManagerWs?wsdl",
                  targetNamespace = "http://hdsdkws.renrirex.com/") 
public class HDTagManagerWs_Service extends Service {

    private final static URL HDTAGMANAGERWS_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(HDTagManagerWs_Service.class.getName());

    private final static QName SERVICE = new QName("http://hdsdkws.renrirex.com/", "HDTagManagerWs");
    private final static QName HDTagManagerWsPort = new QName("http://hdsdkws.renrirex.com/", "HDTagManagerWsPort");
    static {
        URL url = null;
        try {
            URL baseUrl = HDTagManagerWs_Service.class.getResource(".");
            // The spec string is an absolute URL, so the base from getResource(".") does not
            // change the result, and a null base is accepted.
            url = new URL(baseUrl, "http://localhost:8080/hdsdkws/HDTagManagerWs?wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:8080/hdsdkws/HDTagManagerWs?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // If URL construction threw, url is still null at this point, and the no-argument
        // constructor then passes null as the WSDL location.
        HDTAGMANAGERWS_WSDL_LOCATION = url;
    }

    /**
     * Lets callers supply their own WSDL URL and service QName in place of the fixed ones.
     */
    public HDTagManagerWs_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public HDTagManagerWs_Service() {
        super(HDTAGMANAGERWS_WSDL_LOCATION, SERVICE);
    }

    @WebEndpoint(name = "HDTagManagerWsPort")
    public HDTagManagerWs getHDTagManagerWsPort() {
        // The port QName must name a port in the WSDL, or getPort fails with a
        // WebServiceException.
        return super.getPort(HDTagManagerWsPort, HDTagManagerWs.class);
    }

}
