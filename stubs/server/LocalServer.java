package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Local stand-in for the app's servers, on 127.0.0.1 only: TAF requests (posted with an X-FUNC
 * header) go to {@link TafServants}, web pages to {@link WebPages}, /api/ and /live/ paths to
 * {@link ContentApi} (the other version's paths, /front/ among them, first to {@link DkwgApi}),
 * WebSocket upgrades to {@link SocketFront}. The data set is read
 * from stubs/server/data (or the folder named by -Dqcy.server.data). Point the app at it with
 * -Dqcy.server=http://127.0.0.1:PORT.
 *
 * Run: java -cp ... server.LocalServer [port]
 */
public final class LocalServer {
    private final HttpServer http;
    private final SocketFront front;
    private final TafServants taf;
    private final ContentApi api;
    private final WebPages pages;
    private final DkwgApi dkwg;

    private LocalServer(int port, File dataDir) throws IOException {
        taf = new TafServants(new MarketData(read(new File(dataDir, "market.json"))));
        api = new ContentApi(read(new File(dataDir, "content.json")));
        pages = new WebPages(read(new File(dataDir, "content.json")));
        dkwg = new DkwgApi(api, read(new File(dataDir, "market.json")));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "LocalServer");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        front = new SocketFront(port, http.getAddress().getPort());
    }

    /** Starts the server on port (0 picks a free one) with the data set of the source tree. */
    public static LocalServer start(int port) throws IOException {
        return new LocalServer(port, dataDir());
    }

    /** http://127.0.0.1:PORT, the value for -Dqcy.server. */
    public String url() {
        return "http://127.0.0.1:" + front.port();
    }

    public void stop() {
        front.close();
        http.stop(0);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        LocalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("server: listening, start the app with -Dqcy.server=" + server.url());
        // the server's threads are daemons: keep the process up until it is killed
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String func = exchange.getRequestHeaders().getFirst("X-FUNC");
            if (func != null) {
                byte[] packet = taf.answer(body, url());
                System.out.println("server: TAF " + exchange.getRequestHeaders().getFirst("X-SERVANT") + "." + func
                        + (packet == null ? ": no answer (function not served or code not in the data set)" : ""));
                if (packet == null) {
                    send(exchange, 404, "application/octet-stream", new byte[0]);
                } else {
                    send(exchange, 200, "application/octet-stream", packet);
                }
                return;
            }
            String path = exchange.getRequestURI().getPath();
            Object[] file = api.compliance.file(path);
            if (file != null) {
                System.out.println("server: " + exchange.getRequestMethod() + " " + path + " file");
                send(exchange, 200, (String) file[0], (byte[]) file[1]);
                return;
            }
            if (path.equals("/static/captcha.jpg")) {
                System.out.println("server: GET " + path);
                send(exchange, 200, "image/jpeg", api.account.captchaImage());
                return;
            }
            if (WebPages.serves(path) && !path.startsWith("/front/") && !path.startsWith("/API/user/") && !path.startsWith("/API/special/") && !path.startsWith("/fidnews/")) {
                // hybrid pages from WebPages; files (downloads) and unknown pages get 404
                // a news item's article (/news/ID.html) from the market data set, the other pages from WebPages
                // the orders page: the page's request names no user, so those of the test user while a login this server gave is live
                String page = path.matches("/news/\\w+\\.html") ? taf.article(path.substring(6, path.length() - 5))
                        : path.equals(WebPages.ORDERS) ? WebPages.orders(api.tokens.isEmpty() ? null : api.course.userOrders())
                        : pages.page(path, params(exchange, body));
                System.out.println("server: " + exchange.getRequestMethod() + " " + path + (page == null ? " not served" : " page"));
                send(exchange, page == null ? 404 : 200, "text/html; charset=utf-8",
                        (page == null ? WebPages.NOT_FOUND : page).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = params(exchange, body);
            String syncKey = exchange.getRequestHeaders().getFirst("syncTimeKey");
            if (syncKey != null) {
                params.put("syncTimeKey", syncKey);
                exchange.getResponseHeaders().add("syncTimeKey", syncKey);
            }
            String token = exchange.getRequestHeaders().getFirst("APIToken");
            if (token != null) {
                params.put("APIToken", token);
            }
            String dk = dkwg.answer(path, params, url());
            String picked = path.equals("/api/system/upload.do") ? api.compliance.upload(body, params, url()) : null;
            String answer = picked != null ? picked : dk != null ? dk : api.answer(path, params, url());
            System.out.println("server: " + exchange.getRequestMethod() + " " + path + " " + params.keySet());
            send(exchange, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Query string, form body and JSON object body, in that order (later ones win). */
    private static Map<String, String> params(HttpExchange exchange, byte[] body) {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } catch (RuntimeException ignored) {
                // not JSON after all: no parameters from the body
            }
        } else {
            parseForm(text, params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            if (body.length > 0) {
                os.write(body);
            }
        }
    }

    /** -Dqcy.server.data, else stubs/server/data in the working folder or one above it. */
    static File dataDir() {
        String named = System.getProperty("qcy.server.data");
        if (named != null) {
            return new File(named);
        }
        File dir = new File("").getAbsoluteFile();
        for (int i = 0; i < 3 && dir != null; i++, dir = dir.getParentFile()) {
            File data = new File(dir, "stubs/server/data");
            if (data.isDirectory()) {
                return data;
            }
        }
        throw new IllegalStateException("no stubs/server/data here: name the folder with -Dqcy.server.data");
    }

    static JsonObject read(File file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
