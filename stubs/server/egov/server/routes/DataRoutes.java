package egov.server.routes;

import com.google.gson.JsonObject;
import egov.server.RouteSet;
import egov.server.ServerState;
import egov.server.ServerState.Account;
import egov.server.StubServer;

/**
 * The data part's endpoints: sign-in by mobile number or mail address with an OTP the server
 * sends, and the credential check that precedes it.
 */
public final class DataRoutes implements RouteSet {

    @Override
    public void register(StubServer server) {
        ServerState state = server.state;

        server.route("POST", "api/v1/login/check-credential", call -> {
            Account a = state.find(call.field("username"));
            if (a == null || a.deactivated) {
                call.invalid("username", "No account uses this mobile number or email address.");
                return;
            }
            JsonObject data = new JsonObject();
            data.addProperty("has_pin", a.pin != null);
            data.addProperty("email_verified", a.email != null ? 1 : 0);
            data.addProperty("mobile_verified", a.mobile != null ? 1 : 0);
            data.addProperty("forgot_pin", false);
            call.ok("Account found.", data);
        });

        // A valid session token is exchanged for a new one; the old one stops working.
        server.route("POST", "api/v1/auth/refresh", call -> {
            String old = call.bearer();
            Account a = state.accountForToken(old);
            if (a == null) {
                call.error(401, "Unauthenticated.");
                return;
            }
            state.revokeToken(old);
            JsonObject data = new JsonObject();
            data.addProperty("token", state.issueToken(a));
            call.ok("Token refreshed.", data);
        });

        for (String kind : new String[]{"mobile", "email"}) {
            server.route("POST", "api/v1/login/" + kind + "/send-otp", call -> {
                String to = call.field(kind);
                Account a = state.find(to);
                if (a == null || a.deactivated) {
                    call.invalid(kind, "No account uses this " + (kind.equals("mobile") ? "mobile number." : "email address."));
                    return;
                }
                state.issueOtp(to, "login");
                JsonObject data = new JsonObject();
                data.addProperty("message", "We sent a one-time PIN to " + to + ".");
                call.ok("OTP sent.", data);
            });

            server.route("POST", "api/v1/login/" + kind + "/confirm-otp", call -> {
                String to = call.field(kind);
                Account a = state.find(to);
                if (a == null || !state.checkOtp(to, "login", call.field("otp"))) {
                    call.invalid("otp", "The one-time PIN is invalid or has expired.");
                    return;
                }
                // A user who has a PIN still has to enter it (temp token only); one without a PIN
                // is signed in at once so that it can set one.
                JsonObject body = new JsonObject();
                body.addProperty("temp_token", state.issueTempToken(a));
                if (a.pin == null) body.addProperty("token", state.issueToken(a));
                call.respond(200, body);
            });
        }
    }
}
