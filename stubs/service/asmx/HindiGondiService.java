/*
 * Stand-in for the dictionary's HindiGondi.asmx web service, which can't be reached from here.
 * It answers the SOAP 1.1 action GetWords with every row of table HindiGondiDictionary in the
 * SQLite file it is given, and any other action with a SOAP fault.
 */
package asmx;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

public class HindiGondiService {
    private static final String NAMESPACE = "http://dictionary.example/Gondi/";
    private static final String[] COLUMNS = {"Hindi", "Gondi", "Page", "FileName"};

    /** Serves the database on 127.0.0.1 at the port, or at a free one when the port is 0. */
    public static HttpServer start(String database, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String action = exchange.getRequestHeaders().getFirst("SOAPAction");
            boolean getWords = ("\"" + NAMESPACE + "GetWords\"").equals(action);
            String body = getWords ? "<GetWordsResponse xmlns=\"" + NAMESPACE + "\"><GetWordsResult>"
                    + words(database) + "</GetWordsResult></GetWordsResponse>"
                    : "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Unknown SOAPAction "
                    + escape(action) + "</faultstring></soap:Fault>";
            byte[] xml = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap="
                    + "\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + body
                    + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(getWords ? 200 : 500, xml.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(xml);
            }
        });
        server.start();
        return server;
    }

    private static String words(String database) throws IOException {
        StringBuilder words = new StringBuilder();
        try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + database);
             ResultSet rows = db.createStatement().executeQuery("select " + String.join(", ", COLUMNS) + " from HindiGondiDictionary")) {
            while (rows.next()) {
                words.append("<Word>");
                for (String column : COLUMNS) {
                    words.append('<').append(column).append('>').append(escape(rows.getString(column)))
                            .append("</").append(column).append('>');
                }
                words.append("</Word>");
            }
        } catch (SQLException e) {
            throw new IOException(e);
        }
        return words.toString();
    }

    private static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;");
    }

    /** Arguments: the SQLite file, then the port. */
    public static void main(String[] args) throws IOException {
        start(args[0], Integer.parseInt(args[1]));
    }
}
