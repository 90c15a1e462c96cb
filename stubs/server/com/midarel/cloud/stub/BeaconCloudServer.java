// Stand-in for the beacon cloud that com.midarel.cloud.NetUtils uploads beacon records to
// (PUT <base>/beacons/<sn1>,<sn2>,...?type=multi, signed with x-access-* headers). Tests point
// NetUtils.URL at baseUrl().
package com.midarel.cloud.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Accepts a signed upload when the access key is known and the signature is the lowercase hex
 * HMAC-SHA256, keyed with the secret, of nonce + "PUT" + full URL + body. Every beacon of the body
 * must be named in the URL. Answers 200 with {"count":n}; 401 for a bad key or signature; 400 for a
 * body that does not match the URL.
 */
public class BeaconCloudServer {
    private final String accessKey;
    private final String secret;
    private final HttpServer server;
    /**
     * The last body received for each serial number.
     */
    private final Map<String, JsonObject> beacons = new LinkedHashMap<String, JsonObject>();
    private int rejected;

    public BeaconCloudServer(String accessKey, String secret) throws IOException {
        this.accessKey = accessKey;
        this.secret = secret;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/beacons/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized Map<String, JsonObject> getBeacons() {
        return new LinkedHashMap<String, JsonObject>(beacons);
    }

    public synchronized int getRejected() {
        return rejected;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        String rawUri = exchange.getRequestURI().getRawPath() + "?" + exchange.getRequestURI().getRawQuery();
        String nonce = exchange.getRequestHeaders().getFirst("x-access-nonce");
        String signature = exchange.getRequestHeaders().getFirst("x-access-signature");
        if (!"PUT".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "{\"error\":\"method\"}");
        } else if (!accessKey.equals(exchange.getRequestHeaders().getFirst("x-access-key")) || nonce == null
                || signature == null || !signature.equals(sign(nonce + "PUT" + baseUrl() + rawUri + body))) {
            answer(exchange, 401, "{\"error\":\"signature\"}");
        } else if (!"type=multi".equals(exchange.getRequestURI().getRawQuery())) {
            answer(exchange, 400, "{\"error\":\"type\"}");
        } else {
            Set<String> named = new HashSet<String>(Arrays.asList(exchange.getRequestURI().getRawPath().substring("/beacons/".length()).split(",")));
            JsonArray list = new Gson().fromJson(body, JsonObject.class).getAsJsonArray("beacons");
            Set<String> sent = new HashSet<String>();
            for (JsonElement element : list) {
                sent.add(element.getAsJsonObject().get("mac").getAsString());
            }
            if (!sent.equals(named)) {
                answer(exchange, 400, "{\"error\":\"beacons\"}");
                return;
            }
            synchronized (this) {
                for (JsonElement element : list) {
                    beacons.put(element.getAsJsonObject().get("mac").getAsString(), element.getAsJsonObject());
                }
            }
            answer(exchange, 200, "{\"count\":" + list.size() + "}");
        }
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private void answer(HttpExchange exchange, int status, String json) throws IOException {
        if (status != 200) {
            synchronized (this) {
                rejected++;
            }
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
