/*
 * Stand-in for the app's own servers (every *.example:8099 address of the code), which cannot be had.
 * One local server on 127.0.0.1:8099 for HTTP and WebSocket, routing by path; stubs/hosts points every
 * *.example name at it. Every answer is computed from the request. Started in-process by the tests and
 * by the start (src/test/java/com/quasarix/wenantiqu/Start.java).
 */
package com.quasarix.wenantiqu.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class BackendStandIn extends Dispatcher {
    public static final int PORT = 8099;
    public static final String BASE = "http://service.example:" + PORT;
    static final Gson GSON = new Gson();

    private static BackendStandIn running;

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Route> routes = new HashMap<>();
    /** The app's config switches (request 1); a test may change them. */
    public final ConfigRoutes config = new ConfigRoutes(this);
    public final UserRoutes users = new UserRoutes(this);
    public final BillingRoutes billing = new BillingRoutes(this);
    public final StreamRoutes stream = new StreamRoutes(this);
    public final AiRoutes ai = new AiRoutes(this);
    public final TextRoutes text = new TextRoutes(this);
    public final BannerRoutes banners = new BannerRoutes(this);
    public final LinkRoutes links = new LinkRoutes(this);
    public final MediaRoutes media = new MediaRoutes(this);
    public final RecognitionRoutes recognition = new RecognitionRoutes(this);

    /** Answers one request. */
    public interface Route {
        MockResponse answer(Request request) throws Exception;
    }

    /** Starts the server once per JVM; later calls return the running one. */
    public static synchronized BackendStandIn start() throws IOException {
        if (running == null) {
            BackendStandIn standIn = new BackendStandIn();
            standIn.server.setDispatcher(standIn);
            // binds where stubs/hosts points the app's names: this machine
            standIn.server.start(InetAddress.getByName("service.example"), PORT);
            running = standIn;
        }
        return running;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Routes by the path without its query; a path ending in "/" also matches its longer paths. */
    @Override
    public MockResponse dispatch(RecordedRequest recorded) {
        Request request = new Request(recorded);
        Route route = routes.get(request.path);
        if (route == null) {
            String best = null;
            for (String prefix : routes.keySet()) {
                if (prefix.endsWith("/") && request.path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                    best = prefix;
                }
            }
            route = best == null ? null : routes.get(best);
        }
        if (route == null) {
            return new MockResponse().setResponseCode(404).setBody("no such path: " + request.path);
        }
        try {
            return route.answer(request);
        } catch (Exception e) {
            return json(500, "服务器错误: " + e, null);
        }
    }

    /** The envelope every endpoint answers in: {"code", "message", "data"}. */
    static MockResponse json(int code, String message, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.add("data", GSON.toJsonTree(data));
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    static MockResponse ok(Object data) {
        return json(200, "ok", data);
    }

    /** A request as the routes read it: path, query and form fields, headers and the raw body. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final RecordedRequest recorded;
        public final byte[] body;

        Request(RecordedRequest recorded) {
            this.recorded = recorded;
            this.method = recorded.getMethod();
            String target = recorded.getPath() == null ? "/" : recorded.getPath();
            int q = target.indexOf('?');
            this.path = q < 0 ? target : target.substring(0, q);
            this.body = recorded.getBody().readByteArray();
            if (q >= 0) {
                parseForm(target.substring(q + 1));
            }
            String type = recorded.getHeader("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String form) {
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public String header(String name) {
            String value = recorded.getHeader(name);
            return value == null ? "" : value;
        }
    }
}
