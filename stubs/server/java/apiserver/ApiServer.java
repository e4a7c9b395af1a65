// Stand-in for the app's backend API server: JDK HttpServer serving the app's Retrofit endpoints under /service/app/.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    static final String BASE = "/service/app/";
    private static ApiServer running;

    private final HttpServer http;
    private final Store store = new Store();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();

    private static class Route {
        String method;
        String[] segs;
        Handler handler;
    }

    /** Starts the server on 127.0.0.1 once (0 = a free port) and points api.baseUrl at it. */
    public static synchronized ApiServer start(int port) {
        if (running == null) {
            try {
                running = new ApiServer(port);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.baseUrl", running.baseUrl());
        }
        return running;
    }

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store.seed = Seed.load(store, baseUrl());
        new CommonRoutes(this).register();
        new HomeRoutes(this).register();
        new UploadRoutes(this).register();
        new UserRoutes(this).register();
        new XsRoutes(this).register();
        new ScrollRoutes(this).register();
        http.createContext("/", this::serve);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + BASE;
    }

    public Store store() {
        return store;
    }

    public Gson gson() {
        return gson;
    }

    /** pattern: the path after /service/app/, with {name} segments. */
    public void route(String method, String pattern, Handler h) {
        Route r = new Route();
        r.method = method;
        r.segs = pattern.split("/");
        r.handler = h;
        routes.add(r);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Object out;
            int code = 200;
            String msg = "成功";
            try {
                Req req = new Req(ex, store, gson);
                Route r = path.startsWith(BASE) ? match(ex.getRequestMethod(), path.substring(BASE.length()), req) : null;
                if (r == null) throw new ApiError(404, "接口不存在: " + path);
                synchronized (store) {
                    out = r.handler.handle(req);
                }
            } catch (ApiError e) {
                code = e.code;
                msg = e.getMessage();
                out = null;
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                msg = "服务器错误: " + e;
                out = null;
            }
            System.out.println(ex.getRequestMethod() + " " + path + " -> " + code + (code == 200 ? "" : " " + msg));
            if (out instanceof Reply.Raw) {
                Reply.Raw raw = (Reply.Raw) out;
                send(ex, raw.contentType, raw.bytes);
                return;
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", code);
            if (out instanceof Reply) {
                Reply r = (Reply) out;
                body.put("msg", r.msg);
                if (r.hasData) body.put("data", r.data);
                body.putAll(r.top);
            } else {
                body.put("msg", msg);
                body.put("data", out);
            }
            send(ex, "application/json;charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Route match(String method, String path, Req req) {
        String[] segs = path.split("/");
        for (Route r : routes) {
            if (!r.method.equalsIgnoreCase(method) || r.segs.length != segs.length) continue;
            Map<String, String> vars = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                String p = r.segs[i];
                if (p.startsWith("{") && p.endsWith("}")) vars.put(p.substring(1, p.length() - 1), Req.dec(segs[i]));
                else ok = p.equals(segs[i]);
            }
            if (ok) {
                req.path.putAll(vars);
                return r;
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
