package configserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stands for the app's config server (the malware rows behind res/values/config.xml's config_urls).
 * Serves its own file stubs/config.json at /config on loopback: ?fresh=true gives all rows,
 * ?version=N the rows of version > N or -1.
 * Start, in the project folder: java -cp <gson jar> stubs/java/configserver/ConfigServer.java [port] (default 8765).
 */
public final class ConfigServer {
    static final String FILE = "stubs/config.json";

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/config", exchange -> {
            JsonObject config = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(FILE)), StandardCharsets.UTF_8)).getAsJsonObject();
            String query = exchange.getRequestURI().getQuery();
            if (query != null && query.startsWith("version=")) {
                long version = Long.parseLong(query.substring("version=".length()));
                for (String table : new String[]{"malware", "malware_cert"}) {
                    JsonArray rows = new JsonArray();
                    for (JsonElement row : config.getAsJsonArray(table)) {
                        long rowVersion = row.getAsJsonObject().get("version").getAsLong();
                        if (rowVersion > version || rowVersion == -1) {
                            rows.add(row);
                        }
                    }
                    config.add(table, rows);
                }
            }
            byte[] body = config.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
    }
}
