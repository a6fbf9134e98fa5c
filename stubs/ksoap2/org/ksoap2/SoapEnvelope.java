/*
 * Stand-in for ksoap2's org.ksoap2.SoapEnvelope, which no registry here serves: only the SOAP
 * version constant that WebServiceUrl uses.
 */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;

    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
