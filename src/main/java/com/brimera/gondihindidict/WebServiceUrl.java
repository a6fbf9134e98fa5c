/*
 * Calls the remote SOAP service's GetWords operation and returns the parsed response body, or null
 * when any step throws.
 */
package com.brimera.gondihindidict;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServiceUrl {
    public static String URL = "http://dictionary.example/Gondi/HindiGondi.asmx?WSDL";
    private int timeOut = 1200000000;
    private String NAMESPACE = "http://dictionary.example/Gondi/";
    private SoapObject result;

    public SoapObject GetSQL() {
        try {

            SoapObject Request = new SoapObject(NAMESPACE, "GetWords");

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            // implicitTypes leaves type attributes off the request, and dotNet makes ksoap2 format
            // the request in the style that .NET services expect.
            soapEnvelope.implicitTypes = true;

            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(Request);

            HttpTransportSE transport = new HttpTransportSE(URL, timeOut);

            // The SOAP action is the namespace followed by the operation name, the same pair used
            // to build the request object.
            transport.call(NAMESPACE+"GetWords", soapEnvelope);
            result = (SoapObject) soapEnvelope.getResponse();


        } catch (Exception e) {
            result = null;
        }
        // After a failure this returns null.
        return result;
    }
}
