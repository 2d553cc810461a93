// Stand-in for the app's web API server: a small JDK HttpServer on 127.0.0.1 (the port of remote config
// MORE_APP_URL) answering the config, banner and particle endpoints from the data files in stubs/webapi/,
// with the "data" field decoded and encoded by the app's own codec, and serving the files they name.
package webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.vungle.warren.utility.Helpers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import remoteconfig.RemoteConfigManager;

public final class WebApiServer {
    /** The data files; the system property "webapi.config" may name another config answer file. */
    public static final String DIR = "stubs/webapi/";
    private static HttpServer server;

    /** Starts the server once; a port already taken is taken by this server started from another class loader. */
    public static synchronized void start() throws IOException {
        if (server != null)
            return;
        String base = RemoteConfigManager.getInstance().getString("MORE_APP_URL");
        HttpServer httpServer;
        try {
            httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(base).getPort()), 0);
        } catch (BindException e) {
            return;
        }
        httpServer.createContext("/android/v1/config/vu_pito", exchange -> {
            request(exchange);
            answer(exchange, read(System.getProperty("webapi.config", DIR + "config.json"), base));
        });
        httpServer.createContext("/android/v1/banner/getMyBanners", exchange -> {
            request(exchange);
            answer(exchange, read(DIR + "banners.json", base));
        });
        httpServer.createContext("/android/v1/particle/getSlideShowParticle", exchange -> {
            JsonObject query = request(exchange);
            int page = query.get("page").getAsInt(), perPage = query.get("per_page").getAsInt();
            JsonArray chosen = new JsonArray();
            for (JsonElement item : JsonParser.parseString(read(DIR + "particles.json", base)).getAsJsonArray()) {
                if (item.getAsJsonObject().remove("ratio").getAsString().equals(query.get("ratio").getAsString()))
                    chosen.add(item);
            }
            JsonArray particles = new JsonArray();
            for (int i = page * perPage; i < Math.min(chosen.size(), (page + 1) * perPage); i++)
                particles.add(chosen.get(i));
            JsonObject result = new JsonObject();
            result.add("particles", particles);
            result.addProperty("total_count", chosen.size());
            answer(exchange, result.toString());
        });
        httpServer.createContext("/files/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/files/".length());
            File file = new File(DIR + "files", name);
            if (name.contains("..") || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/json");
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        });
        httpServer.start();
        server = httpServer;
    }

    private static String read(String path, String base) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8).replace("{base}", base);
    }

    /** The decoded "data" of a request body {"data": ...} (sent as plain JSON when the app could not encode it). */
    private static JsonObject request(HttpExchange exchange) throws IOException {
        String data = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("data").getAsString();
        return JsonParser.parseString(data.startsWith("{") ? data : Helpers.decode(data)).getAsJsonObject();
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("data", Helpers.encode(json));
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, 200, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
