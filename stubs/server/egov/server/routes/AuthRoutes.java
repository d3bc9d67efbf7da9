package egov.server.routes;

import com.google.gson.JsonObject;
import egov.server.Call;
import egov.server.RouteSet;
import egov.server.ServerState;
import egov.server.ServerState.Account;
import egov.server.StubServer;

/**
 * The auth part's endpoints: registration by mail address and mobile number with the OTPs the
 * server sends, the MPIN (set up, sign in, check, reset), forgot PIN, log out and deactivation.
 */
public final class AuthRoutes implements RouteSet {

    private static final String MOBILE = "^(\\+?63|0)?9\\d{9}$";

    @Override
    public void register(StubServer server) {
        ServerState state = server.state;

        // Registration: the mail address comes first and makes the account, the mobile number is
        // added to it after its own OTP.
        server.route("POST", "api/v1/register/email/send-otp", call -> {
            String email = call.field("email");
            if (email == null || !email.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")) {
                call.invalid("email", "Please enter a valid email address.");
                return;
            }
            Account a = state.find(email);
            if (a != null && !a.deactivated) {
                call.invalid("email", "This email address is already registered.");
                return;
            }
            JsonObject names = new JsonObject();
            for (String f : new String[]{"first_name", "middle_name", "last_name", "suffix"}) {
                names.addProperty(f, call.field(f));
            }
            state.extra.put("register:" + email.toLowerCase(), names);
            state.issueOtp(email, "register");
            call.ok("We sent a one-time PIN to " + email + ".", message("We sent a one-time PIN to " + email + "."));
        });

        server.route("POST", "api/v1/register/email/confirm-otp", call -> {
            String email = call.field("email");
            if (email == null || !state.checkOtp(email, "register", call.field("otp"))) {
                call.invalid("otp", "The one-time PIN is invalid or has expired.");
                return;
            }
            Account a = state.createAccount(null, email);
            Object names = state.extra.remove("register:" + email.toLowerCase());
            if (names instanceof JsonObject) {
                for (String f : ((JsonObject) names).keySet()) a.profile.add(f, ((JsonObject) names).get(f));
            }
            a.profile.addProperty("email", email);
            JsonObject body = new JsonObject();
            body.addProperty("token", state.issueToken(a));
            call.respond(200, body);
        });

        server.route("POST", "api/v1/register/mobile/send-otp", call -> {
            String mobile = call.field("mobile");
            String code = call.field("country_code");
            boolean local = code == null || code.isEmpty() || code.equalsIgnoreCase("PH") || code.replace("+", "").equals("63");
            if (mobile == null || (local && !mobile.replace(" ", "").matches(MOBILE))) {
                call.invalid("mobile", "Please enter a valid mobile number.");
                return;
            }
            Account other = state.find(mobile);
            if (other != null && !other.deactivated) {
                call.invalid("mobile", "This mobile number is already registered.");
                return;
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_foreign", !local);
            if (local) {
                state.issueOtp(mobile, "register");
            } else {
                // A foreign number gets no SMS: it is added to the account at once.
                Account a = registering(state, call);
                if (a == null) {
                    call.invalid("email", "Please verify your email address first.");
                    return;
                }
                a.mobile = mobile;
                data.addProperty("token", state.issueToken(a));
            }
            call.ok("OTP sent.", data);
        });

        server.route("POST", "api/v1/register/mobile/confirm-otp", call -> {
            String mobile = call.field("mobile");
            if (mobile == null || !state.checkOtp(mobile, "register", call.field("otp"))) {
                call.invalid("otp", "The one-time PIN is invalid or has expired.");
                return;
            }
            Account a = registering(state, call);
            if (a == null) a = state.createAccount(mobile, call.field("email"));
            a.mobile = mobile;
            JsonObject body = new JsonObject();
            body.addProperty("token", state.issueToken(a));
            call.respond(200, body);
        });

        // MPIN
        server.route("POST", "api/v1/auth/login", call -> {
            Account a = state.find(call.field("username"));
            if (a == null || a.deactivated || a.pin == null || !a.pin.equals(call.field("pin"))) {
                call.invalid("pin", "Invalid MPIN.");
                return;
            }
            JsonObject profile = a.profile.deepCopy();
            profile.addProperty("mobile_number", a.mobile);
            JsonObject data = new JsonObject();
            data.addProperty("email", a.email);
            data.addProperty("email_verified", a.email != null ? 1 : 0);
            data.addProperty("uniqid", a.uniqueId);
            data.add("profile", profile);
            JsonObject body = new JsonObject();
            body.addProperty("token", state.issueToken(a));
            body.add("data", data);
            call.respond(200, body);
        });

        server.route("POST", "api/v1/pin", call -> {
            Account a = signedIn(state, call);
            if (a == null) return;
            String pin = call.field("pin");
            if (pin == null || !pin.matches("\\d{6}") || !pin.equals(call.field("confirm_pin"))) {
                call.invalid("pin", "Invalid MPIN.");
                return;
            }
            a.pin = pin;
            call.ok("Your MPIN is set.", message("Your MPIN is set."));
        });

        server.route("POST", "api/v1/pin/check", call -> {
            Account a = signedIn(state, call);
            if (a == null) return;
            if (a.pin == null || !a.pin.equals(call.field("pin"))) {
                call.invalid("pin", "Incorrect PIN. Please try again.");
                return;
            }
            call.ok("PIN verified.", message("PIN verified."));
        });

        server.route("POST", "api/v1/pin/reset", call -> {
            Account a = signedIn(state, call);
            if (a == null) return;
            String pin = call.field("pin");
            if (pin == null || !pin.matches("\\d{6}") || !pin.equals(call.field("confirm_pin"))) {
                call.invalid("pin", "Invalid MPIN.");
                return;
            }
            a.pin = pin;
            call.ok("Your MPIN was changed.", message("Your MPIN was changed."));
        });

        server.route("POST", "api/v1/pin/change", call -> {
            Account a = signedIn(state, call);
            if (a == null) return;
            if (a.pin == null || !a.pin.equals(call.field("old_pin"))) {
                call.invalid("old_pin", "Incorrect PIN. Please try again.");
                return;
            }
            String pin = call.field("pin");
            if (pin == null || !pin.matches("\\d{6}") || !pin.equals(call.field("confirm_pin"))) {
                call.invalid("pin", "Invalid MPIN.");
                return;
            }
            a.pin = pin;
            call.ok("Your MPIN was changed.", message("Your MPIN was changed."));
        });

        server.route("POST", "api/v1/auth/logout", call -> {
            state.revokeToken(call.bearer());
            call.ok("Logged out.", message("Logged out."));
        });

        // Forgot PIN: an OTP to the account's number or address gives a temp token for the reset.
        for (String kind : new String[]{"mobile", "email"}) {
            server.route("POST", "api/v1/forgot-pin/" + kind + "/send-otp", call -> {
                String to = call.field(kind);
                Account a = state.find(to);
                if (a == null || a.deactivated) {
                    call.invalid(kind, "No account uses this " + (kind.equals("mobile") ? "mobile number." : "email address."));
                    return;
                }
                state.issueOtp(to, "forgot-pin");
                call.ok("OTP sent.", message("We sent a one-time PIN to " + to + "."));
            });

            server.route("POST", "api/v1/forgot-pin/" + kind + "/confirm-otp", call -> {
                String to = call.field(kind);
                Account a = state.find(to);
                if (a == null || !state.checkOtp(to, "forgot-pin", call.field("otp"))) {
                    call.invalid("otp", "The one-time PIN is invalid or has expired.");
                    return;
                }
                JsonObject body = new JsonObject();
                body.addProperty("temp_token", state.issueTempToken(a));
                body.addProperty("token", state.issueToken(a));
                call.respond(200, body);
            });
        }

        // Deactivation: the signed-in account asks for a code, then closes with it.
        server.route("POST", "api/v1/account/deactivate/send-otp", call -> {
            Account a = signedIn(state, call);
            if (a == null) return;
            state.issueOtp(a.mobile != null ? a.mobile : a.email, "deactivate");
            call.ok("OTP sent.", message("We sent a one-time PIN to " + (a.mobile != null ? a.mobile : a.email) + "."));
        });

        server.route("POST", "api/v1/account/delete", call -> {
            Account a = signedIn(state, call);
            if (a == null) return;
            String otp = call.field("otp");
            String to = a.mobile != null ? a.mobile : a.email;
            if (otp == null || !state.checkOtp(to, "deactivate", otp)) {
                call.invalid("otp", "The one-time PIN is invalid or has expired.");
                return;
            }
            a.deactivated = true;
            state.revokeToken(call.bearer());
            call.ok("Your account has been deactivated.", message("Your account has been deactivated."));
        });
    }

    /** The account of the request's session or temp token; answers 401 and gives null without. */
    private static Account signedIn(ServerState state, Call call) throws java.io.IOException {
        Account a = state.accountForToken(call.bearer());
        if (a == null) a = state.accountForTempToken(call.header("temp-token"));
        if (a == null) a = state.accountForTempToken(call.bearer());
        if (a == null || a.deactivated) {
            call.error(401, "Your session has expired. Please log in again.");
            return null;
        }
        return a;
    }

    /** The account being registered: the request's session, else the one of its mail address. */
    private static Account registering(ServerState state, Call call) {
        Account a = state.accountForToken(call.bearer());
        if (a == null) a = state.find(call.field("email"));
        return a;
    }

    private static JsonObject message(String text) {
        JsonObject data = new JsonObject();
        data.addProperty("message", text);
        return data;
    }
}
