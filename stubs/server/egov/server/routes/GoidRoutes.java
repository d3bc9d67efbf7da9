package egov.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import egov.server.Call;
import egov.server.RouteSet;
import egov.server.ServerState;
import egov.server.ServerState.Account;
import egov.server.StubServer;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The goid part's endpoints: the GoID provisions of the signed-in account. Setting a provision
 * issues a PENDING one (a transaction code "pc" and the payload the GoID SDK takes as hex);
 * re-provisioning revokes the account's provisions and issues a fresh one; the callback with the
 * codes the SDK handled activates them.
 */
public final class GoidRoutes implements RouteSet {

    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(StubServer server) {
        ServerState state = server.state;

        server.route("GET", "api/v1/goid/provisions", call -> {
            List<JsonObject> list = provisions(state, call);
            if (list == null) return;
            JsonArray listings = new JsonArray();
            synchronized (state) {
                for (JsonObject p : list) listings.add(p.deepCopy());
            }
            JsonObject data = new JsonObject();
            data.add("listings", listings);
            call.ok("Provisions found.", data);
        });

        server.route("POST", "api/v1/goid/provisions", call -> {
            List<JsonObject> list = provisions(state, call);
            if (list == null) return;
            synchronized (state) {
                for (JsonObject p : list) {
                    if (!"REVOKED".equals(p.get("status").getAsString())) {
                        call.error(409, "A GoID provision is already set for this account.");
                        return;
                    }
                }
                list.add(issue(state));
            }
            call.ok("Provision set.", message("Your GoID provision is ready."));
        });

        server.route("POST", "api/v1/goid/provisions/reprovision", call -> {
            List<JsonObject> list = provisions(state, call);
            if (list == null) return;
            synchronized (state) {
                if (list.isEmpty()) {
                    call.error(404, "There is no GoID provision to renew.");
                    return;
                }
                for (JsonObject p : list) p.addProperty("status", "REVOKED");
                list.add(issue(state));
            }
            call.ok("Provision renewed.", message("Your GoID provision was renewed."));
        });

        server.route("POST", "api/v1/goid/provisions/callback", call -> {
            List<JsonObject> list = provisions(state, call);
            if (list == null) return;
            JsonElement codes = call.json().get("pc_array");
            if (codes == null || !codes.isJsonArray() || codes.getAsJsonArray().isEmpty()) {
                call.invalid("pc_array", "No transaction code was sent.");
                return;
            }
            synchronized (state) {
                List<JsonObject> matched = new ArrayList<>();
                for (JsonElement code : codes.getAsJsonArray()) {
                    JsonObject found = null;
                    for (JsonObject p : list) {
                        if (p.get("pc").getAsString().equals(code.getAsString())
                                && "PENDING".equals(p.get("status").getAsString())) found = p;
                    }
                    if (found == null) {
                        call.invalid("pc_array", "Unknown or used transaction code " + code.getAsString() + ".");
                        return;
                    }
                    matched.add(found);
                }
                for (JsonObject p : matched) p.addProperty("status", "ACTIVATED");
            }
            call.ok("Provision completed.", message("Your GoID credential is activated."));
        });
    }

    /** The provisions of the account whose token the call carries, or null after a 401. */
    @SuppressWarnings("unchecked")
    private static List<JsonObject> provisions(ServerState state, Call call) throws IOException {
        Account a = state.accountForToken(call.bearer());
        if (a == null) {
            call.error(401, "Unauthenticated.");
            return null;
        }
        synchronized (state) {
            Map<String, List<JsonObject>> all = (Map<String, List<JsonObject>>)
                    state.extra.computeIfAbsent("goid.provisions", k -> new HashMap<String, List<JsonObject>>());
            return all.computeIfAbsent(a.uniqueId, k -> new ArrayList<>());
        }
    }

    private JsonObject issue(ServerState state) {
        int id = (Integer) state.extra.merge("goid.nextId", 1, (x, y) -> (Integer) x + (Integer) y);
        byte[] payload = new byte[32];
        random.nextBytes(payload);
        StringBuilder hex = new StringBuilder();
        for (byte b : payload) hex.append(String.format("%02x", b));
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("ir", "IR-" + id);
        p.addProperty("pc", String.format("PC%08d", random.nextInt(100_000_000)));
        p.addProperty("hex_code", hex.toString());
        p.addProperty("type", "MINERIA_ID");
        p.addProperty("status", "PENDING");
        p.addProperty("digital_id", id);
        return p;
    }

    private static JsonObject message(String text) {
        JsonObject data = new JsonObject();
        data.addProperty("message", text);
        return data;
    }
}
