package egov.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (the real one is not available here): a small HTTP server on
 * 127.0.0.1 at a free port, with real logic over its own in-memory {@link ServerState}. Routes
 * come from each part's egov.server.routes.<Part>Routes class. Tests start it through
 * {@link TestServer}; from a shell: java -cp <test classes>:<gson> egov.server.StubServer [port].
 */
public final class StubServer {
    private static final String[] PARTS = {"Data", "Start", "Auth", "Kyc", "Home", "Digitalid", "More", "Goid"};

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = trim(pattern).split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) params.put(s.substring(1, s.length() - 1), path[i]);
                else if (!s.equals(path[i])) return null;
            }
            return params;
        }
    }

    public final ServerState state = new ServerState();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    public StubServer() {
        for (String part : PARTS) {
            try {
                Class<?> c = Class.forName("egov.server.routes." + part + "Routes");
                ((RouteSet) c.getDeclaredConstructor().newInstance()).register(this);
            } catch (ClassNotFoundException e) {
                // that part has no endpoints yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Adds an endpoint; pattern is a path such as "api/v1/profile/{id}" ({name} matches one segment). */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::dispatch);
        http.start();
        return this;
    }

    /** The base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String[] path = trim(exchange.getRequestURI().getPath()).split("/");
            for (Route r : routes) {
                Map<String, String> params = r.match(exchange.getRequestMethod(), path);
                if (params == null) continue;
                Call call = new Call(exchange, params);
                try {
                    r.handler.handle(call);
                    if (!call.answered()) call.error(500, "No answer");
                } catch (Exception e) {
                    call.error(500, String.valueOf(e));
                }
                return;
            }
            new Call(exchange, new HashMap<>()).error(404, "Not found");
        } finally {
            exchange.close();
        }
    }

    private static String trim(String p) {
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + s.url());
    }
}
