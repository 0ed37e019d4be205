// Stand-in for the app's backend (https://service.example), which can't be had: a small JDK HTTP server that
// answers the ApiService endpoints from in-memory state seeded from seed.json. Run alone: java backend.Backend [port]
package backend;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class Backend {

    /** One endpoint: computes the reply from the state and the request. */
    public interface Endpoint {
        Object handle(Request request);
    }

    /** A parsed request: form fields (urlencoded or multipart) and the uploaded files' sizes by part name. */
    public static class Request {
        public final String path;
        public final Map<String, String> fields = new HashMap<>();
        public final Map<String, Integer> files = new HashMap<>();

        Request(String path) {
            this.path = path;
        }

        public String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** Thrown by an endpoint to answer with a code other than 1. */
    public static class Reply extends RuntimeException {
        final int code;

        public Reply(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public final State state;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** Every request served, in order: path and fields. */
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    public Backend() {
        state = new State();
        state.reset();
        SessionApi.register(this);
        HomeApi.register(this);
        GoodsApi.register(this);
        RenewApi.register(this);
        UserApi.register(this);
        WalletApi.register(this);
        CanalApi.register(this);
        JoinApi.register(this);
        ActivationApi.register(this);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 1);
        m.put("msg", "成功");
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Answers a request; used by the HTTP server and usable directly. */
    public String answer(Request request) {
        requests.add(request);
        Endpoint e = endpoints.get(request.path);
        Object reply;
        if (e == null) {
            reply = map("code", 2, "msg", "接口不存在: " + request.path);
        } else {
            try {
                synchronized (state) {
                    reply = e.handle(request);
                }
            } catch (Reply r) {
                reply = map("code", r.code, "msg", r.getMessage());
            } catch (RuntimeException ex) {
                ex.printStackTrace();
                reply = map("code", 2, "msg", "服务器错误: " + ex);
            }
        }
        return JSON.toJSONString(reply);
    }

    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        Request request = new Request(ex.getRequestURI().getPath().replaceFirst("^/+", ""));
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (ex.getRequestURI().getRawQuery() != null) parseForm(ex.getRequestURI().getRawQuery(), request);
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request);
        }
        byte[] out = answer(request).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void parseForm(String body, Request request) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            request.fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            int n = headers.indexOf("name=\"");
            if (n < 0) continue;
            String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
            if (headers.contains("filename=\"")) {
                request.files.put(name, content.length());
            } else {
                request.fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    public static void main(String[] args) throws IOException {
        Backend b = new Backend().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in listening on " + b.baseUrl());
    }
}
