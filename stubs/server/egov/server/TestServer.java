package egov.server;

import com.soldedor.egov.util.network.ApiClient;

/**
 * Test helper: starts a fresh stand-in server and points the app's base-URL setting
 * (ApiClient.baseUrl) at it. Call stop() in @After.
 */
public final class TestServer {
    private TestServer() {
    }

    public static StubServer start() {
        try {
            StubServer server = new StubServer().start(0);
            ApiClient.INSTANCE.setBaseUrl(server.url());
            return server;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
