// Backend stand-in (test scope): an HTTP server on 127.0.0.1 (okhttp's MockWebServer) that answers each
// request with the file its path names in the data folder the caller gives (<dataDir>/<path without leading
// slash>, e.g. a picture, typed by its extension), else with the JSON file for its path
// (<dataDir>/<path without leading slash>.json), or 404 with a short JSON body when there is neither,
// and records every request (method, path, query, body). A WebSocket upgrade request is accepted; push(text)
// sends a test's text frame to every WebSocket open on it. No app logic.
package com.braberel.server.stub;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StubServer {

    /** One request as it reached the server. */
    public static class Request {
        public final String method;
        /** The path without the query, e.g. "/app/user/info". */
        public final String path;
        /** The query string without '?', or null. */
        public final String query;
        /** The body as UTF-8 text ("" when there is none). */
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    private static StubServer running;

    private final File dataDir;
    private final MockWebServer server = new MockWebServer();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final List<WebSocket> webSockets = Collections.synchronizedList(new ArrayList<WebSocket>());

    public StubServer(File dataDir) {
        this.dataDir = dataDir;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest recorded) {
                HttpUrl url = recorded.getRequestUrl();
                String path = url.encodedPath();
                requests.add(new Request(recorded.getMethod(), path, url.query(),
                        recorded.getBody().clone().readUtf8()));
                if ("websocket".equalsIgnoreCase(recorded.getHeader("Upgrade"))) {
                    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            webSockets.add(webSocket);
                        }
                    });
                }
                return answer(path);
            }
        });
    }

    /** Starts on the port of the app's server setting (system property app.server), else on a free port. */
    public StubServer start() throws IOException {
        // one stand-in at a time on the setting's port: one that a failed test left running goes first
        if (running != null) {
            running.shutdown();
        }
        running = this;
        String setting = System.getProperty("app.server");
        server.start(InetAddress.getByName("127.0.0.1"), setting == null ? 0 : HttpUrl.get(setting).port());
        return this;
    }

    /** The server's base URL, e.g. "http://127.0.0.1:40123/". */
    public String url() {
        return server.url("/").toString();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** Every request so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** How many WebSockets are open on the server. */
    public int webSockets() {
        return webSockets.size();
    }

    /** Sends the text as a frame on every open WebSocket. */
    public void push(String text) {
        synchronized (webSockets) {
            for (WebSocket webSocket : webSockets) {
                webSocket.send(text);
            }
        }
    }

    private MockResponse answer(String path) {
        String name = path.replaceAll("^/+", "").replaceAll("/+$", "");
        File named = new File(dataDir, name);
        File file = named.isFile() ? named : new File(dataDir, name + ".json");
        if (name.isEmpty() || !file.isFile()) {
            return json(404, "{\"status\":\"404\",\"msg\":\"no data for " + path.replace("\"", "") + "\"}");
        }
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            if (file == named) {
                String type = URLConnection.guessContentTypeFromName(name);
                return new MockResponse().setResponseCode(200)
                        .setHeader("Content-Type", type == null ? "application/octet-stream" : type)
                        .setBody(new Buffer().write(bytes));
            }
            return json(200, new String(bytes, StandardCharsets.UTF_8));
        } catch (IOException e) {
            return json(500, "{\"status\":\"500\",\"msg\":\"cannot read data\"}");
        }
    }

    private static MockResponse json(int code, String body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body);
    }
}
