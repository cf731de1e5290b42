// Stand-in for the app's backend server: serves the app's protobuf API (SkmrMsg over HTTP, on the paths
// of PBApiConnection) and the Weex pages its links name, from in-memory state and the data file
// backend-data.json, on loopback, checking each request's signature. Runs on the JDK's com.sun.net.httpserver.
package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrErrorCode;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrMsg;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrRsp;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrRspHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.DynamicMBean;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * The backend the app talks to, on 127.0.0.1 at the port of the URL in the system property
 * shikamaru.api.url (default http://127.0.0.1:18080/, as PBApiConnection). It runs once per JVM:
 * when another class loader (another Robolectric sandbox, say) has started it already, startDefault
 * returns a handle that reaches that running server.
 */
public class BackendServer {

    static final String DEFAULT_URL = "http://127.0.0.1:18080/";
    private static final String JMX_NAME = "backend:type=BackendServer";

    private static BackendServer running;

    private final String baseUrl;
    /** Set when this handle stands for a server started by another class loader. */
    private final ObjectName remote;

    private HttpServer http;
    private ExecutorService executor;
    private ObjectName registered;
    private Store store;
    private RequestSignature signature;
    private Views views;
    private final Map<String, Route> routes = new LinkedHashMap<>();

    private static final class Route {
        final int cmd;
        final boolean needsUser;
        final Api.Handler handler;

        Route(int cmd, boolean needsUser, Api.Handler handler) {
            this.cmd = cmd;
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    private BackendServer(String baseUrl, ObjectName remote) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        this.remote = remote;
    }

    /** Starts the server once per JVM and returns the running one. */
    public static synchronized BackendServer startDefault() {
        if (running != null) return running;
        String url = System.getProperty("shikamaru.api.url", DEFAULT_URL);
        MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
        synchronized (mbs) {
            ObjectName name = jmxName();
            if (mbs.isRegistered(name)) {
                running = new BackendServer(url, name);
                return running;
            }
            BackendServer server = new BackendServer(url, null);
            server.start();
            running = server;
            return server;
        }
    }

    /** The verification code last issued to the phone (by command 102), or null. */
    public String lastCode(String phone) {
        if (remote != null) {
            try {
                return (String) ManagementFactory.getPlatformMBeanServer().invoke(remote, "lastCode",
                        new Object[]{phone}, new String[]{String.class.getName()});
            } catch (Exception e) {
                throw new IllegalStateException("backend server not reachable", e);
            }
        }
        synchronized (store) {
            return store.lastCode(phone);
        }
    }

    public void stop() {
        synchronized (BackendServer.class) {
            if (remote != null) {
                try {
                    ManagementFactory.getPlatformMBeanServer().invoke(remote, "stop", new Object[0], new String[0]);
                } catch (Exception e) {
                    // already gone
                }
            } else {
                if (http != null) http.stop(0);
                if (executor != null) executor.shutdownNow();
                http = null;
                try {
                    if (registered != null) ManagementFactory.getPlatformMBeanServer().unregisterMBean(registered);
                } catch (Exception e) {
                    // already gone
                }
                registered = null;
                System.out.println("[backend] stopped");
            }
            if (running == this) running = null;
        }
    }

    /** Runs the server alone until the process is killed. */
    public static void main(String[] args) throws InterruptedException {
        startDefault();
        Thread.currentThread().join();
    }

    private void start() {
        BackendData data = BackendData.load();
        store = new Store();
        signature = new RequestSignature();
        views = new Views(data, baseUrl);
        HouseQuery query = new HouseQuery(data);
        UserApi users = new UserApi(data, store, views);
        ConfigApi config = new ConfigApi(data, views);
        SubscribeApi subscriptions = new SubscribeApi(data, store, views, query);
        SearchApi search = new SearchApi(data, store, views, query, subscriptions);
        FavoriteApi favorites = new FavoriteApi(data, views);

        route("POST", "user/login", 100, false, users::login);
        route("POST", "user/logout", 101, true, users::logout);
        route("POST", "user/verifycode", 102, false, users::verifyCode);
        route("GET", "user/info", 103, true, users::info);
        route("POST", "user/msgconfig", 204, true, users::msgConfig);
        route("GET", "config/global", 0, false, config::global);
        route("GET", "config/operation", 0, false, config::operation);
        route("GET", "app/version", 0, false, config::version);
        route("POST", "search/tips", 300, false, search::tips);
        route("POST", "search/near", 302, false, search::near);
        route("POST", "search/nearlist", 303, false, search::nearList);
        route("POST", "search/units", 304, false, search::units);
        route("GET", "houses/history", 306, false, search::history);
        route("GET", "houses/detail", 307, false, search::detail);
        route("GET", "houses/gallery", 0, false, search::gallery);
        route("GET", "subscriptions", 400, true, subscriptions::list);
        route("POST", "subscriptions", 401, true, subscriptions::create);
        route("POST", "subscriptions/cancel", 402, true, subscriptions::cancel);
        route("POST", "subscriptions/feeds", 405, true, subscriptions::feeds);
        route("POST", "subscriptions/tips", 406, true, subscriptions::tips);
        route("POST", "subscriptions/recommend", 407, false, subscriptions::recommend);
        route("POST", "subscriptions/status", 408, false, subscriptions::status);
        route("POST", "favorites", 500, true, favorites::add);
        route("POST", "favorites/cancel", 501, true, favorites::cancel);
        route("GET", "favorites/query", 502, false, favorites::query);
        route("POST", "favorites/list", 503, true, favorites::list);
        route("GET", "favorites/filters", 0, true, favorites::filters);
        route("GET", "favorites/count", 0, true, favorites::count);
        route("POST", "chat/users", 700, false, users::chatUsers);
        route("POST", "chat/list", 701, true, users::chatList);
        route("POST", "events", 800, false, users::event);

        URI uri = URI.create(baseUrl);
        int port = uri.getPort() > 0 ? uri.getPort() : 80;
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            private int n;

            @Override
            public synchronized Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-" + (++n));
                t.setDaemon(true);
                return t;
            }
        });
        final IOException[] failure = new IOException[1];
        // The HTTP dispatcher thread takes its daemon flag from the thread that starts it: starting from
        // a daemon thread keeps the server from holding the JVM open (tests, exec:java).
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
                    http.setExecutor(executor);
                    http.createContext("/", BackendServer.this::serve);
                    http.start();
                } catch (IOException e) {
                    failure[0] = e;
                }
            }
        }, "backend-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null || http == null) {
            executor.shutdownNow();
            throw new IllegalStateException("backend server cannot listen on 127.0.0.1:" + port, failure[0]);
        }
        registerJmx();
        System.out.println("[backend] serving " + baseUrl + " on 127.0.0.1:" + port + " (" + data.houses.size()
                + " houses, " + data.cities.size() + " cities)");
    }

    private void route(String method, String path, int cmd, boolean needsUser, Api.Handler handler) {
        routes.put(method + " " + path, new Route(cmd, needsUser, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            URI uri = ex.getRequestURI();
            String rawPath = uri.getRawPath();
            if ("GET".equals(method) && rawPath.startsWith("/static/") && rawPath.endsWith(".png")) {
                send(ex, 200, "image/png", PngImages.forPath(rawPath));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            Headers h = ex.getRequestHeaders();
            if (!signature.verify(method, h.getFirst("Host"), rawPath, uri.getRawQuery(),
                    h.getFirst("Timestamp"), h.getFirst("Nonce"), h.getFirst("Signature"))) {
                System.out.println("[backend] " + method + " " + rawPath + " -> 403 bad signature");
                sendText(ex, 403, "bad or missing request signature");
                return;
            }
            String path = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
            String bundle = "GET".equals(method) ? views.weexBundle(path) : null;
            if (bundle != null) {
                send(ex, 200, "application/javascript; charset=utf-8", bundle.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route route = routes.get(method + " " + path);
            if (route == null) {
                boolean known = routes.containsKey("GET " + path) || routes.containsKey("POST " + path);
                sendText(ex, known ? 405 : 404, known ? "method not allowed" : "no such call");
                return;
            }
            SkmrMsg msg;
            try {
                msg = body.length == 0 ? SkmrMsg.getDefaultInstance() : SkmrMsg.parseFrom(body);
            } catch (IOException e) {
                sendText(ex, 400, "body is not a SkmrMsg");
                return;
            }
            SkmrMsg answer = answer(method, path, route, msg, uri.getRawQuery(), h);
            Headers out = ex.getResponseHeaders();
            out.set("Cache-Control", "no-store");
            send(ex, 200, "application/x-protobuf", answer.toByteArray());
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendText(ex, 500, "server error: " + e);
        } finally {
            ex.close();
        }
    }

    private SkmrMsg answer(String method, String path, Route route, SkmrMsg msg, String rawQuery, Headers h) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String part : rawQuery.split("&")) {
                if (part.isEmpty()) continue;
                int eq = part.indexOf('=');
                String key = RequestSignature.percentDecode(eq < 0 ? part : part.substring(0, eq));
                String value = eq < 0 ? "" : RequestSignature.percentDecode(part.substring(eq + 1));
                if (!query.containsKey(key)) query.put(key, value);
            }
        }
        String auth = h.getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        SkmrRsp.Builder rsp = SkmrRsp.newBuilder();
        int code = SkmrErrorCode.SKMR_SUCCESS_VALUE;
        String message = "";
        synchronized (store) {
            Store.User user = store.userOfToken(token);
            Api.Call call = new Api.Call(method, path, query, msg, token, user, h.getFirst("X-Device-Info"),
                    System.currentTimeMillis());
            if (route.needsUser && user == null) {
                code = SkmrErrorCode.SKMR_ERROR_USER_NOT_LOGIN_VALUE;
                message = "请先登录";
            } else {
                try {
                    route.handler.handle(call, rsp);
                } catch (Api.Failure f) {
                    rsp = SkmrRsp.newBuilder();
                    code = f.code;
                    message = f.getMessage();
                }
            }
        }
        rsp.setRspHeader(SkmrRspHeader.newBuilder().setErrorCodeValue(code).setErrorMessage(message));
        System.out.println("[backend] " + method + " /" + path + (rawQuery != null ? "?" + rawQuery : "")
                + " cmd " + route.cmd + " -> " + code + (message.isEmpty() ? "" : " " + message));
        return SkmrMsg.newBuilder().setCmd(route.cmd).setRsp(rsp).build();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void sendText(HttpExchange ex, int status, String text) throws IOException {
        send(ex, status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static ObjectName jmxName() {
        try {
            return new ObjectName(JMX_NAME);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets a copy of this class in another class loader reach this server (lastCode, stop). */
    private void registerJmx() {
        DynamicMBean bean = new DynamicMBean() {
            @Override
            public Object invoke(String action, Object[] params, String[] signature) {
                if ("lastCode".equals(action)) return lastCode((String) params[0]);
                if ("stop".equals(action)) {
                    stop();
                    return null;
                }
                throw new UnsupportedOperationException(action);
            }

            @Override
            public MBeanInfo getMBeanInfo() {
                return new MBeanInfo(BackendServer.class.getName(), "backend stand-in", null, null,
                        new MBeanOperationInfo[]{
                                new MBeanOperationInfo("lastCode", "verification code last issued to a phone",
                                        new MBeanParameterInfo[]{new MBeanParameterInfo("phone", String.class.getName(), "")},
                                        String.class.getName(), MBeanOperationInfo.INFO),
                                new MBeanOperationInfo("stop", "stops the server", new MBeanParameterInfo[0],
                                        "void", MBeanOperationInfo.ACTION)},
                        null);
            }

            @Override
            public Object getAttribute(String attribute) {
                throw new UnsupportedOperationException(attribute);
            }

            @Override
            public void setAttribute(Attribute attribute) {
                throw new UnsupportedOperationException(attribute.getName());
            }

            @Override
            public AttributeList getAttributes(String[] attributes) {
                return new AttributeList();
            }

            @Override
            public AttributeList setAttributes(AttributeList attributes) {
                return new AttributeList();
            }
        };
        try {
            registered = jmxName();
            ManagementFactory.getPlatformMBeanServer().registerMBean(bean, registered);
        } catch (Exception e) {
            registered = null;
            System.out.println("[backend] not registered with JMX: " + e);
        }
    }
}
