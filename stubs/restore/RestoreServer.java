/*
 * Stand-in for the restore server (https://restore.example/session/), which can't be had here.
 * It serves the restore page at /session/: a page whose title is "ok" and then the session's
 * fields, each behind "[DNAS]", in the order SettingsActivity reads them. The session is a
 * properties file (see session.properties beside this file), read at each request; its keyCode is
 * "off" where no key code is issued.
 *
 * Run: java stubs/restore/RestoreServer.java stubs/restore/session.properties [port, 8080]
 * and point the app at it with -Drestore.url=http://localhost:<port>/session/
 */
package restore;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class RestoreServer {

    static final String[] FIELDS = {"keyCode", "date", "time", "codingActive", "otherActive", "profileName",
            "yearsCoding", "monthsCoding", "daysCoding", "hoursCoding", "minutesCoding", "secondsCoding",
            "yearsOther", "monthsOther", "daysOther", "hoursOther", "minutesOther", "secondsOther"};

    /** Serves the session file on the port (0 picks a free one) until stopped. */
    public static HttpServer start(File session, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/session/", exchange -> {
            Properties fields = new Properties();
            try (Reader in = new InputStreamReader(new FileInputStream(session), StandardCharsets.UTF_8)) {
                fields.load(in);
            }
            StringBuilder title = new StringBuilder("ok");
            for (String field : FIELDS) {
                title.append("[DNAS]").append(fields.getProperty(field, ""));
            }
            String escaped = title.toString().replace("&", "&amp;").replace("<", "&lt;");
            byte[] page = ("<html><head><title>" + escaped + "</title></head><body></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        start(new File(args[0]), port);
        System.out.println("Restore page: http://localhost:" + port + "/session/");
    }
}
