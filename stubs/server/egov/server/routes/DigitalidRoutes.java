package egov.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import egov.server.RouteSet;
import egov.server.ServerState;
import egov.server.ServerState.Account;
import egov.server.StubServer;

/**
 * The digitalid part's endpoints: the signed-in user's digital IDs, scan-QR history and merchant
 * IDs. Each is a list kept per account in ServerState.extra (under "digital_ids:", "scan_qr_history:"
 * and "merchant_ids:" followed by the account's unique id), empty until something stores entries.
 */
public final class DigitalidRoutes implements RouteSet {

    /** The account's list under [kind], created empty on first use. */
    public static JsonArray listOf(ServerState state, Account a, String kind) {
        synchronized (state) {
            return (JsonArray) state.extra.computeIfAbsent(kind + ":" + a.uniqueId, k -> new JsonArray());
        }
    }

    @Override
    public void register(StubServer server) {
        ServerState state = server.state;

        server.route("GET", "api/v1/digital-ids", call -> {
            Account a = state.accountForToken(call.bearer());
            if (a == null) {
                call.error(401, "Unauthenticated.");
                return;
            }
            JsonObject data = new JsonObject();
            data.add("listings", listOf(state, a, "digital_ids").deepCopy());
            call.ok("Digital IDs.", data);
        });

        server.route("GET", "api/v1/scan-qr/histories", call -> {
            Account a = state.accountForToken(call.bearer());
            if (a == null) {
                call.error(401, "Unauthenticated.");
                return;
            }
            JsonObject data = new JsonObject();
            data.add("scan_qr_history", listOf(state, a, "scan_qr_history").deepCopy());
            call.ok("Scan QR history.", data);
        });

        server.route("GET", "api/v1/merchant-ids", call -> {
            Account a = state.accountForToken(call.bearer());
            if (a == null) {
                call.error(401, "Unauthenticated.");
                return;
            }
            JsonObject data = new JsonObject();
            data.add("listings", listOf(state, a, "merchant_ids").deepCopy());
            call.ok("Merchant IDs.", data);
        });
    }
}
