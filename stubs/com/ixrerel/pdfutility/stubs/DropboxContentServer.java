// Stand-in for the Dropbox content server, which can't be reached here: a small local HTTP
// server that serves a folder as the content API's files/download.
package com.ixrerel.pdfutility.stubs;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.json.JsonWriteFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the Dropbox content server (API v2 route files/download), which cannot be reached
 * here. It serves a local folder on 127.0.0.1: the path and optional rev come from the
 * Dropbox-API-Arg header, the file's bytes go in the body and its FileMetadata JSON in the
 * Dropbox-API-Result header; a missing file (or another rev) gets the 409 path/not_found error.
 */
public class DropboxContentServer {

    private static final JsonFactory JSON = JsonFactory.builder().enable(JsonWriteFeature.ESCAPE_NON_ASCII).build();
    private final File root;
    private final HttpServer server;
    private final AtomicInteger downloadRequests = new AtomicInteger();

    public DropboxContentServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/2/files/download", this::download);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Requests made to files/download so far, whether or not they found a file. */
    public int getDownloadRequests() {
        return downloadRequests.get();
    }

    public void stop() {
        server.stop(0);
    }

    /** The revision of a served file: it changes whenever the file is written again. */
    public static String rev(File file) {
        return String.format("%016x", file.lastModified());
    }

    private void download(HttpExchange exchange) throws IOException {
        downloadRequests.incrementAndGet();
        String path = null, rev = null;
        try (JsonParser p = JSON.createParser(exchange.getRequestHeaders().getFirst("Dropbox-API-Arg"))) {
            p.nextToken();
            while (p.nextToken() == JsonToken.FIELD_NAME) {
                String field = p.getCurrentName();
                p.nextToken();
                if (field.equals("path")) path = p.getValueAsString();
                else if (field.equals("rev")) rev = p.getValueAsString();
                else p.skipChildren();
            }
        }
        File file = path == null || !path.startsWith("/") ? null : new File(root, path.substring(1));
        if (file == null || !file.isFile() || (rev != null && !rev.equals(rev(file)))) {
            byte[] error = ("{\"error_summary\":\"path/not_found/..\",\"error\":{\".tag\":\"path\","
                    + "\"path\":{\".tag\":\"not_found\"}}}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            send(exchange, 409, error);
            return;
        }
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("UTC"));
        String modified = date.format(new Date(file.lastModified()));
        StringWriter result = new StringWriter();
        try (JsonGenerator g = JSON.createGenerator(result)) {
            g.writeStartObject();
            g.writeStringField("name", file.getName());
            g.writeStringField("id", "id:" + Integer.toHexString(path.toLowerCase(Locale.ROOT).hashCode()));
            g.writeStringField("client_modified", modified);
            g.writeStringField("server_modified", modified);
            g.writeStringField("rev", rev(file));
            g.writeNumberField("size", file.length());
            g.writeStringField("path_lower", path.toLowerCase(Locale.ROOT));
            g.writeStringField("path_display", path);
            g.writeEndObject();
        }
        exchange.getResponseHeaders().set("Dropbox-API-Result", result.toString());
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        send(exchange, 200, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
