/*
 * Runs WebServiceUrl.GetSQL against HindiGondiService, served locally from a one-row SQLite file,
 * and checks that the call returns null once the server is stopped.
 */
package com.brimera.gondihindidict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.ksoap2.serialization.SoapObject;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;

import asmx.HindiGondiService;

public class WebServiceUrlTest {

    @Test
    public void getSqlReturnsTheServedWordsThenNullWhenTheServiceIsGone() throws Exception {
        File database = File.createTempFile("words", ".db");
        try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + database)) {
            db.createStatement().executeUpdate("create table HindiGondiDictionary (Hindi, Gondi, Page, FileName)");
            db.createStatement().executeUpdate("insert into HindiGondiDictionary values ('नदी', 'jori', 4, 'jori.mp3')");
        }
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer service = HindiGondiService.start(database.getPath(), 0);
        // URL is a static field, so this points every client at the local server and keeps that
        // value for later tests in the same JVM.
        WebServiceUrl.URL = "http://127.0.0.1:" + service.getAddress().getPort() + "/Gondi/HindiGondi.asmx?WSDL";
        WebServiceUrl client = new WebServiceUrl();
        SoapObject words = client.GetSQL();
        assertEquals("GetWordsResult{Word=Word{Hindi=नदी; Gondi=jori; Page=4; FileName=jori.mp3; }; }", words.toString());

        service.stop(0);
        // Once the server has stopped the connection fails, and GetSQL reports this by returning
        // null rather than throwing.
        assertNull(client.GetSQL());
    }
}
