package egov.server.routes;

import com.google.gson.JsonObject;
import egov.server.RouteSet;
import egov.server.ServerState;
import egov.server.ServerState.Account;
import egov.server.StubServer;
import java.util.Base64;

/**
 * The kyc part's endpoints: the signed-in user's profile (kept in Account.profile) with its
 * photo, address and mobile number, and the digital signature. Photo, address and signature may
 * each be changed once every 30 days.
 */
public final class KycRoutes implements RouteSet {
    static final long SIGNATURE_PERIOD_MS = 30L * 24 * 60 * 60 * 1000;
    static final String[][] COUNTRIES = {
            {"14", "Australia", "Australian"}, {"39", "Canada", "Canadian"}, {"109", "Japan", "Japanese"},
            {"175", "Philippines", "Filipino"}, {"231", "United Kingdom", "British"},
            {"233", "United States", "American"}};

    @Override
    public void register(StubServer server) {
        ServerState state = server.state;

        server.route("GET", "api/v1/profile", call -> {
            Account a = state.accountForToken(call.bearer());
            if (a == null) {
                call.error(401, "Unauthenticated.");
                return;
            }
            call.ok("Profile.", profileOf(a));
        });

        // Whether the photo or the address may be changed now.
        for (String part : new String[]{"picture", "address"}) {
            String key = part + "_updated_at";
            server.route("GET", "api/v1/profile/" + part, call -> {
                Account a = state.accountForToken(call.bearer());
                if (a == null) {
                    call.error(401, "Unauthenticated.");
                    return;
                }
                boolean canUpdate = canUpdate(a, key);
                JsonObject data = new JsonObject();
                data.addProperty("can_update", canUpdate);
                data.addProperty("title", part.equals("picture") ? "Change Profile Photo" : "Change Address");
                data.addProperty("message", canUpdate
                        ? "You can change your " + (part.equals("picture") ? "profile photo" : "address") + " once a month."
                        : "You have already changed your " + (part.equals("picture") ? "profile photo" : "address") + " this month.");
                call.ok("Status.", data);
            });
        }

        server.route("PUT", "api/v1/profile/email", call -> {
            Account a = state.accountForToken(call.bearer());
            if (a == null) {
                call.error(401, "Unauthenticated.");
                return;
            }
            String email = call.field("email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                call.invalid("email", "The email must be a valid email address.");
                return;
            }
            Account other = state.find(email);
            if (other != null && other != a) {
                call.invalid("email", "The email has already been taken.");
                return;
            }
            a.email = email;
            JsonObject data = new JsonObject();
            data.addProperty("message", "Your email address has been updated.");
            call.ok("Email updated.", data);
        });

        server.route("PUT", "api/v1/profile/mobile", call -> {
            Account a = state.accountForToken(call.bearer());
            if (a == null) {
                call.error(401, "Unauthenticated.");
                return;
            }
            String mobile = call.field("mobile");
            if (mobile == null || !mobile.matches("\\+?[0-9]{8,15}")) {
                call.invalid("mobile", "The mobile must be a valid mobile number.");
                return;
            }
            Account other = state.find(mobile);
            if (other != null && other != a) {
                call.invalid("mobile", "The mobile has already been taken.");
                return;
            }
            a.mobile = mobile;
            if (call.field("country_code") != null) a.profile.addProperty("country_code", call.field("country_code"));
            if (call.field("mobile_prefix") != null) a.profile.addProperty("mobile_prefix", call.field("mobile_prefix"));
            call.ok("Your mobile number has been updated.", null);
        });

        server.route("PUT", "api/v1/profile/picture", call -> {
            Account a = state.accountForToken(call.bearer());
            if (a == null) {
                call.error(401, "Unauthenticated.");
                return;
            }
            String photo = call.field("photo");
            if (photo == null || photo.isBlank()) {
                call.invalid("photo", "The photo is required.");
                return;
            }
            if (!canUpdate(a, "picture_updated_at")) {
                call.invalid("photo", "You have already changed your profile photo this month.");
                return;
            }
            a.profile.addProperty("photo", photo);
            a.profile.addProperty("picture_updated_at", System.currentTimeMillis());
            JsonObject data = new JsonObject();
            data.addProperty("message", photo);
            call.ok("Profile photo saved.", data);
        });

        // The KYC profile details step: names, birth date, nationality, gender and mobile.
        server.route("PUT", "api/v1/profile", call -> {
            Account a = state.accountForToken(call.bearer());
            if (a == null) {
                call.error(401, "Unauthenticated.");
                return;
            }
            for (String f : new String[]{"first_name", "last_name", "birth_date", "nationality"}) {
                String v = call.field(f);
                if (v == null || v.trim().isEmpty()) {
                    call.invalid(f, "The " + f.replace('_', ' ') + " field is required.");
                    return;
                }
            }
            for (String f : new String[]{"first_name", "last_name", "middle_name", "birth_date", "nationality",
                    "suffix", "gender", "country_code", "mobile_prefix"}) {
                String v = call.field(f);
                if (v != null) a.profile.addProperty(f, v);
            }
            JsonObject data = new JsonObject();
            data.addProperty("message", "Your profile has been updated.");
            call.ok("Profile updated.", data);
        });

        // The KYC foreign address step: address abroad and country of residence.
        server.route("PUT", "api/v1/profile/international", call -> {
            Account a = state.accountForToken(call.bearer());
            if (a == null) {
                call.error(401, "Unauthenticated.");
                return;
            }
            String address = call.field("foreign_address");
            String country = call.field("country_id");
            if (address == null || address.trim().isEmpty()) {
                call.invalid("foreign_address", "The address field is required.");
                return;
            }
            if (country == null || country.trim().isEmpty()) {
                call.invalid("country_id", "The country field is required.");
                return;
            }
            a.profile.addProperty("foreign_address", address.trim());
            a.profile.addProperty("country", country);
            JsonObject data = new JsonObject();
            data.addProperty("message", "Your address has been updated.");
            call.ok("Address updated.", data);
        });

        // Countries for the citizenship and residence pickers (id 175 is the Philippines).
        server.route("GET", "api/v1/lookup/countries", call -> {
            com.google.gson.JsonArray countries = new com.google.gson.JsonArray();
            for (String[] c : COUNTRIES) {
                JsonObject o = new JsonObject();
                o.addProperty("id", c[0]);
                o.addProperty("country_name", c[1]);
                o.addProperty("nationality", c[2]);
                countries.add(o);
            }
            JsonObject listings = new JsonObject();
            listings.add("countries", countries);
            JsonObject body = new JsonObject();
            body.add("listings", listings);
            call.respond(200, body);
        });

        server.route("GET", "api/v1/esignature", call -> {
            Account a = state.accountForToken(call.bearer());
            if (a == null) {
                call.error(401, "Unauthenticated.");
                return;
            }
            JsonObject data = new JsonObject();
            boolean canUpdate = canUpdateSignature(a);
            data.addProperty("can_update", canUpdate);
            data.addProperty("title", "Digital Signature");
            data.addProperty("message", canUpdate ? "You can update your signature."
                    : "You can update your signature once a month.");
            call.ok("Signature status.", data);
        });

        server.route("POST", "api/v1/esignature", call -> {
            Account a = state.accountForToken(call.bearer());
            if (a == null) {
                call.error(401, "Unauthenticated.");
                return;
            }
            String signature = call.field("signature");
            String prefix = "data:image/png;base64,";
            byte[] png = null;
            if (signature != null && signature.startsWith(prefix)) {
                try {
                    png = Base64.getMimeDecoder().decode(signature.substring(prefix.length()));
                } catch (IllegalArgumentException e) {
                    png = null;
                }
            }
            // A PNG file starts with the bytes 0x89 'P' 'N' 'G'.
            if (png == null || png.length < 8 || png[1] != 'P' || png[2] != 'N' || png[3] != 'G') {
                call.invalid("signature", "The signature must be a PNG picture.");
                return;
            }
            if (!canUpdateSignature(a)) {
                call.invalid("signature", "You can update your signature once a month.");
                return;
            }
            a.profile.addProperty("signature", signature);
            a.profile.addProperty("signature_updated_at", System.currentTimeMillis());
            JsonObject data = new JsonObject();
            data.addProperty("message", "Your signature has been saved.");
            call.ok("Signature saved.", data);
        });
    }

    /** The profile as GET api/v1/profile answers it: the stored fields and the account's own. */
    static JsonObject profileOf(Account a) {
        JsonObject p = a.profile.deepCopy();
        p.addProperty("ID_no", a.mobile);
        p.addProperty("email", a.email);
        p.addProperty("email_verified", a.email != null ? 1 : 0);
        p.addProperty("mobile_verified", a.mobile != null ? 1 : 0);
        if (!p.has("kyc_level")) p.addProperty("kyc_level", "Basic");
        if (!p.has("profile_status")) p.addProperty("profile_status", "basic");
        return p;
    }

    static boolean canUpdate(Account a, String key) {
        if (!a.profile.has(key)) return true;
        return System.currentTimeMillis() - a.profile.get(key).getAsLong() >= SIGNATURE_PERIOD_MS;
    }

    static boolean canUpdateSignature(Account a) {
        if (!a.profile.has("signature_updated_at")) return true;
        long last = a.profile.get("signature_updated_at").getAsLong();
        return System.currentTimeMillis() - last >= SIGNATURE_PERIOD_MS;
    }
}
