package egov.server;

import android.os.Looper;
import com.soldedor.egov.util.network.ApiClient;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts a fresh stand-in server and points the app's base-URL setting
 * (ApiClient.baseUrl) at it. Call stop() in @After. settle() waits for the app's calls to it.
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

    /**
     * Runs the main looper until done holds or ten seconds pass, giving the app's background
     * calls to the server time to answer.
     */
    public static void settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
