// Stand-in for the app's backend server: the HTTP server (plain JDK HttpServer and Gson).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers the app's ApiService calls on 127.0.0.1. The app's base URL is ServerKey.SERVER + "/",
 * so with ServerKey.SERVER = getUrl() a call arrives at "/Users/nurseLogin" and is looked up as
 * "Users/nurseLogin" among the handlers the {@link #MODULES} register.
 *
 * Every reply is HTTP 200 with a UTF-8 JSON body: the handler's reply, or
 * {"resultcode":"404","error":...} for a path no module handles, or
 * {"resultcode":"500","error":message} when the handler throws. Uploaded files are served back at
 * GET /uploads/&lt;name&gt; with a content type taken from the name. A path a test names in
 * {@link #fail} is answered with HTTP 500 and no body instead.
 */
public class BackendServer {

    /** The endpoint modules; each area adds its own on its own line. */
    static final Routes[] MODULES = {
            new ShellRoutes(),
            new CustomerRoutes(),
            new MedicalRoutes(),
            new StatRoutes(),
            new WorkRoutes(),
    };

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final File uploadDir;
    private final String url;
    private final Set<String> failing = ConcurrentHashMap.newKeySet();

    private BackendServer(int port) throws IOException {
        store = new Store();
        store.seed("/backend/seed.json");
        for (Routes module : MODULES) {
            module.register(handlers, store);
        }
        uploadDir = Files.createTempDirectory("backend-uploads").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** "http://127.0.0.1:&lt;port&gt;", the value for ServerKey.SERVER. */
    public String getUrl() {
        return url;
    }

    /** The data the server answers from, e.g. for a test to look at. */
    public Store getStore() {
        return store;
    }

    /** From now on answers these paths ("Users/login"), or every path for "*", with HTTP 500 and no body. */
    public void fail(String... paths) {
        failing.addAll(Arrays.asList(paths));
    }

    /** Stops the server and deletes the uploaded files. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        File[] files = uploadDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        uploadDir.delete();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/uploads/")) {
            serveUpload(exchange, path.substring("/uploads/".length()));
            return;
        }
        if (failing.contains("*") || failing.contains(path.substring(1))) {
            exchange.sendResponseHeaders(500, -1);
            return;
        }
        JsonObject reply;
        try {
            Request req = Request.parse(exchange, uploadDir, url);
            Handler handler = handlers.get(req.path());
            if (handler == null) {
                reply = Reply.refuse("404", "接口不存在: " + req.path());
            } else {
                synchronized (store) {
                    reply = handler.handle(req, store);
                }
            }
        } catch (Exception e) {
            reply = Reply.refuse("500", e.getMessage() != null ? e.getMessage() : e.toString());
        }
        send(exchange, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** An uploaded file, else a picture shipped beside the seed files (/backend/&lt;name&gt;). */
    private void serveUpload(HttpExchange exchange, String name) throws IOException {
        File file = new File(uploadDir, name);
        InputStream shipped = BackendServer.class.getResourceAsStream("/backend/" + name);
        boolean plain = name.matches("[A-Za-z0-9_-][A-Za-z0-9._-]*");
        if (plain && !file.isFile() && shipped != null && name.endsWith(".png")) {
            Files.copy(shipped, file.toPath());
        }
        if (shipped != null) {
            shipped.close();
        }
        if (!plain || !file.isFile()) {
            byte[] body = GSON.toJson(Reply.refuse("404", "文件不存在: " + name)).getBytes(StandardCharsets.UTF_8);
            send(exchange, "application/json; charset=utf-8", body);
            return;
        }
        send(exchange, contentType(name), Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".png")) {
            return "image/png";
        }
        return "application/octet-stream";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        final BackendServer backend = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                backend.stop();
            }
        }));
        System.out.println("Backend stand-in listening on " + backend.getUrl());
    }
}
