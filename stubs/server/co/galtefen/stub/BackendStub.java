package co.galtefen.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's back-end server, which can't be had here: the REST API under the app's
 * api_url (http://127.0.0.1:8765/api/...) and the chat socket under its socket_url
 * (ws://127.0.0.1:8766/socket/ch&lt;person id&gt;). Every answer is computed from the request and from
 * the state kept in memory ({@link Api}, {@link Views}), which starts from the seed file
 * seed.json beside this class. Tests start it in their own JVM with {@link #start()} and end it with
 * {@link #stop()}; the start command runs {@link #main}.
 */
public final class BackendStub {

    static final int HTTP_PORT = 8765;
    static final int SOCKET_PORT = 8766;
    static final String BASE_URL = "http://127.0.0.1:" + HTTP_PORT + "/";
    private static final String SEED = "co/galtefen/stub/seed.json";

    private static BackendStub sInstance;

    final Api mApi;
    private HttpServer mHttp;
    private final Sockets mSockets;

    private BackendStub() throws Exception {
        mSockets = new Sockets();
        mApi = new Api(loadSeed(), mSockets);
        listen();
        mSockets.start();
    }

    private void listen() throws Exception {
        mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", HTTP_PORT), 0);
        mHttp.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend-stub-http");
            t.setDaemon(true);
            return t;
        }));
        mHttp.createContext("/", this::handle);
        mHttp.start();
    }

    /** Closes the REST port (connections are refused, as when the server can't be reached) or opens it again; the state is kept. */
    public synchronized void setReachable(boolean reachable) throws Exception {
        if (!reachable) mHttp.stop(0);
        else listen();
    }

    /** Starts the server once; later calls return the running one. */
    public static synchronized BackendStub start() {
        if (sInstance == null) {
            try {
                sInstance = new BackendStub();
            } catch (Exception e) {
                throw new IllegalStateException("Back-end stand-in failed to start", e);
            }
        }
        return sInstance;
    }

    /** Stops the running server, if any; its state is dropped. */
    public static synchronized void stop() {
        if (sInstance != null) {
            sInstance.mHttp.stop(0);
            try {
                sInstance.mSockets.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            sInstance = null;
        }
    }

    /** The community type (OPEN, CLOSE or PASSWORD) that the terms, sign-up and joining follow; the seed's by default. */
    public void setCommunityType(String type) {
        synchronized (mApi) {
            mApi.mCommunityType = type;
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Back-end stand-in on " + BASE_URL + " and ws://127.0.0.1:" + SOCKET_PORT + "/socket/");
        Thread.currentThread().join();
    }

    /** The seed from the class path, else from stubs/server under the working dir or one of its parents. */
    private static JsonObject loadSeed() throws Exception {
        InputStream in = BackendStub.class.getClassLoader().getResourceAsStream(SEED);
        for (File dir = new File("").getAbsoluteFile(); in == null && dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server/" + SEED);
            if (f.isFile()) in = Files.newInputStream(f.toPath());
        }
        if (in == null) throw new IllegalStateException(SEED + " not found");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    private void handle(HttpExchange ex) {
        try {
            Object result;
            int status = 200;
            try {
                Req req = parse(ex);
                synchronized (mApi) {
                    result = mApi.route(req);
                }
            } catch (Fail f) {
                status = f.status;
                result = mApi.error(f);
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 400;
                result = mApi.error(new Fail(status, "bad_request"));
            }
            if (result instanceof Api.FileRec) {
                Api.FileRec file = (Api.FileRec) result;
                ex.getResponseHeaders().add("Content-Type", file.mime);
                ex.getResponseHeaders().add("Mime-type", file.mime);
                ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"" + file.name.replaceAll(".*/", "") + "\"");
                send(ex, status, file.bytes);
            } else if (result instanceof String) {
                ex.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
                send(ex, status, ((String) result).getBytes(StandardCharsets.UTF_8));
            } else {
                ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
                send(ex, status, String.valueOf(result).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, new byte[0]);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws Exception {
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Query, form fields, the members of a JSON body and multipart text parts all become params. */
    private static Req parse(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        Req req = new Req(ex.getRequestMethod(), path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path);
        form(req.p, ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        byte[] body = buf.toByteArray();
        if (body.length == 0) return req;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(req.p, new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            multipart(req, body, "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else {
            JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (!json.isJsonObject()) throw new Fail(400, "bad_request");
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) req.p.add(e.getKey(), e.getValue());
        }
        return req;
    }

    private static void form(JsonObject into, String raw) throws Exception {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(Req req, byte[] body, String boundary) {
        byte[] sep = ("\r\n" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary.getBytes(StandardCharsets.ISO_8859_1), 0) + boundary.length() + 2;
        for (int end; pos > boundary.length() && (end = indexOf(body, sep, pos)) > 0; pos = end + sep.length + 2) {
            int split = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            String headers = new String(body, pos, split - pos, StandardCharsets.UTF_8);
            String name = headers.replaceAll("(?s).*?name=\"([^\"]*)\".*", "$1");
            byte[] value = java.util.Arrays.copyOfRange(body, split + 4, end);
            if (headers.contains("filename=")) {
                String mime = headers.matches("(?is).*content-type:\\s*([^\\r\\n]+).*") ? headers.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1").trim() : "application/octet-stream";
                req.file = new Api.FileRec(headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), mime, value);
            } else {
                req.p.addProperty(name, new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A parsed request: method, path without a trailing slash, all params and an uploaded file. */
    static final class Req {
        final String method;
        final String path;
        final JsonObject p = new JsonObject();
        Api.FileRec file;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        String str(String key) {
            JsonElement e = p.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        long lng(String key, long def) {
            String s = str(key);
            try {
                return s == null || s.isEmpty() ? def : Long.parseLong(s.trim());
            } catch (NumberFormatException e) {
                throw new Fail(400, "bad_request");
            }
        }
    }

    /** An error answer: the status and the code whose eml id goes into the JSON error body. */
    static final class Fail extends RuntimeException {
        final int status;
        final String code;
        final JsonObject data = new JsonObject();

        Fail(int status, String code) {
            super(code, null, false, false);
            this.status = status;
            this.code = code;
        }
    }

    /** The chat socket: clients connect to /socket/ch&lt;person id&gt; and only listen; pings every 10 s. */
    static final class Sockets extends WebSocketServer {
        private final Map<Long, Set<WebSocket>> mByPerson = new ConcurrentHashMap<>();
        private long mEventId;

        Sockets() {
            super(new InetSocketAddress("127.0.0.1", SOCKET_PORT));
            setReuseAddr(true);
            setDaemon(true);
            setConnectionLostTimeout(10);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String d = handshake.getResourceDescriptor().replaceAll("[?#].*", "");
            if (!d.matches(".*/ch\\d+")) {
                conn.close(1008, "unknown channel");
                return;
            }
            long person = Long.parseLong(d.substring(d.lastIndexOf("/ch") + 3));
            conn.setAttachment(person);
            mByPerson.computeIfAbsent(person, k -> ConcurrentHashMap.newKeySet()).add(conn);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            Long person = conn.getAttachment();
            if (person != null && mByPerson.containsKey(person)) mByPerson.get(person).remove(conn);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) ex.printStackTrace();
        }

        @Override
        public void onStart() {
        }

        boolean isConnected(long person) {
            Set<WebSocket> set = mByPerson.get(person);
            return set != null && !set.isEmpty();
        }

        /** Sends {"event","userId","eventId","data"} to every open socket of the person. */
        synchronized void push(long person, String event, long userId, JsonObject data) {
            Set<WebSocket> set = mByPerson.get(person);
            if (set == null) return;
            JsonObject msg = new JsonObject();
            msg.addProperty("event", event);
            msg.add("userId", new JsonPrimitive(Long.toString(userId)));
            msg.addProperty("eventId", "e-" + (++mEventId));
            if (data != null) msg.add("data", data);
            for (WebSocket s : set) if (s.isOpen()) s.send(msg.toString());
        }
    }
}
