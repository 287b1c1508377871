/*
 * Exposes one SOAP operation that computes a statistic for a single tag over a time range by
 * forwarding every argument to the HDDataAnalysis of the shared connection in
 * HDConnectionFactoryWs.conn, so a connection must be opened through that service first. Unlike
 * the services that return status strings, a library error reaches the client as a SOAP fault.
 */
package com.renrirex.hdsdkws;

import com.renrirex.jallalin.HDDataAnalysis;
import com.renrirex.jallalin.common.HDSampleType;
import com.renrirex.jallalin.common.HDStatsType;
import com.renrirex.jallalin.domain.data.HDDataConnection;
import com.renrirex.jallalin.exception.JallaLinException;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebServiceException;

@WebService(serviceName = "HDDataAnalysisWs")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public class HDDataAnalysisWs {

    /**
     * Reassigned from the current shared connection on each call.
     */
    private HDDataAnalysis da;

    private HDDataConnection conn;

    public HDDataAnalysisWs() {

    }

    /**
     * Both time strings use the pattern yyyy-MM-dd HH:mm:ss and are read in the JVM default time
     * zone.
     */
    @WebMethod
    public double getTagStats(int tagID, HDStatsType statsType,
                              String startTime, String endTime, HDSampleType sampleType,
                              int samplePeriod, int sampleOffset, double extParam1,
                              double extParam2, String szFilterExpr, int nFilterFailMode) {
        conn = HDConnectionFactoryWs.conn;
        da = conn.getDataAnalysis();

        Date start = null;
        Date end = null;

        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            start = df.parse(startTime);
            end = df.parse(endTime);
        } catch (Exception e) {
            // A malformed time is only printed; start or end stays null and is still passed to
            // getTagStats.
            e.printStackTrace();
        }

        double result = 0.0;
        try {
            // The trailing false is a fixed argument that clients of this service cannot set.
            result = da.getTagStats(tagID, statsType, start, end, sampleType,
                    samplePeriod, sampleOffset, extParam1, extParam2, szFilterExpr, nFilterFailMode, false);
        } catch (JallaLinException e1) {
            e1.printStackTrace();
            // JAX-WS turns this exception into a SOAP fault carrying the library message, instead
            // of returning 0.0.
            throw new WebServiceException(e1.getMessage(), e1);
        }
        return result;

    }

    public static void main(String[] args) {
        Endpoint.publish("http://localhost:8080/hdsdkws/HDDataAnalysisWs",
                new HDDataAnalysisWs());
        System.out.println("service success!");

        System.out.println(System.getProperty("java.library.path"));
    }
}
