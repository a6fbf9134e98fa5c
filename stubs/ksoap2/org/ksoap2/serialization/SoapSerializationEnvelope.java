/*
 * Stand-in for ksoap2's org.ksoap2.serialization.SoapSerializationEnvelope, which no registry
 * here serves: writes a SOAP 1.1 request for a SoapObject and reads the response into
 * SoapObjects.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** The request's method takes no values, so no xsi:type is ever written. */
    public boolean implicitTypes;
    /** Writes the method element in the default namespace, as ASP.NET services expect. */
    public boolean dotNet;
    private SoapObject bodyOut, bodyIn;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject soapObject) {
        bodyOut = soapObject;
    }

    /** The result: the first property of the method's response element. */
    public Object getResponse() {
        // This throws when nothing was parsed or the response has no properties; ksoap2 returns
        // null in both cases.
        return bodyIn.values.get(0);
    }

    public byte[] request() {
        String method = dotNet ? bodyOut.name + " xmlns=\"" : "n0:" + bodyOut.name + " xmlns:n0=\"";
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\""
                + "http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><" + method
                + bodyOut.namespace + "\"/></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
    }

    /** Reads the response element inside the body, or throws the SOAP fault found there. */
    public void parse(InputStream response) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element envelope = factory.newDocumentBuilder().parse(response).getDocumentElement();
        SoapObject body = (SoapObject) read((Element) envelope.getElementsByTagNameNS(envelope.getNamespaceURI(), "Body").item(0));
        // Here a fault is thrown as an IOException during parsing; ksoap2 instead keeps it as a
        // SoapFault that getResponse throws.
        if (body.names.get(0).equals("Fault")) {
            throw new IOException("SoapFault: " + body.values.get(0));
        }
        bodyIn = (SoapObject) body.values.get(0);
    }

    /** An element holding elements, or nothing, becomes a SoapObject; one holding text, a String. */
    private static Object read(Element element) {
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i) instanceof Element) {
                Element child = (Element) children.item(i);
                object.addProperty(child.getLocalName(), read(child));
            }
        }
        String text = element.getTextContent();
        return object.names.isEmpty() && !text.isEmpty() ? text : object;
    }
}
