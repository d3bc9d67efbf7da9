package egov.server.routes;

import com.google.gson.JsonObject;
import egov.server.RouteSet;
import egov.server.ServerState;
import egov.server.ServerState.Account;
import egov.server.StubServer;
import com.google.gson.JsonArray;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The kyc part's endpoints: the signed-in user's profile (kept in Account.profile) with its
 * photo, address and mobile number, and the digital signature. Photo, address and signature may
 * each be changed once every 30 days.
 */
public final class KycRoutes implements RouteSet {
    static final long SIGNATURE_PERIOD_MS = 30L * 24 * 60 * 60 * 1000;
    /** The kinds of valid ID the KYC step accepts (id, name). */
    static final String[][] ID_TYPES = {
            {"1", "Passport"}, {"2", "Driver's License"}, {"3", "National ID"}, {"4", "Postal ID"}};
    static final String[][] COUNTRIES = {
            {"14", "Australia", "Australian"}, {"39", "Canada", "Canadian"}, {"109", "Japan", "Japanese"},
            {"175", "Philippines", "Filipino"}, {"231", "United Kingdom", "British"},
            {"233", "United States", "American"}};
    /** The address lookups: {code, region code, name} of provinces, then {code, province, name} of municipalities and {code, municipality, name} of barangays. */
    static final String[][] PROVINCES = {{"0128", "01", "Ilocos Norte"}, {"1339", "13", "Metro Manila"}};
    static final String[][] MUNICIPALITIES = {{"012805", "0128", "Batac"}, {"012812", "0128", "Laoag"},
            {"133901", "1339", "Manila"}, {"137404", "1339", "Quezon City"}};
    static final String[][] BARANGAYS = {{"01280501", "012805", "Aglipay"}, {"01281201", "012812", "San Lorenzo"},
            {"13390101", "133901", "Ermita"}, {"13390102", "133901", "Malate"}, {"13740401", "137404", "Bagumbayan"}};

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
            if (!uploadedBy(state, a, photo)) {
                call.invalid("photo", "Upload your new photo first.");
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
            a.profile.addProperty("country_id", country);
            JsonObject data = new JsonObject();
            data.addProperty("message", "Your address has been updated.");
            call.ok("Address updated.", data);
        });

        // Countries for the citizenship and residence pickers (id 175 is the Philippines).
        // Pictures the app sends (an ID, a selfie): kept for the account that sent them, answered
        // with the URL they are kept under.
        server.route("POST", "api/v1/files", call -> {
            Account a = state.accountForToken(call.bearer());
            if (a == null) {
                call.error(401, "Unauthenticated.");
                return;
            }
            byte[] file = filePart(call.header("Content-Type"), call.rawBody);
            if (file == null || !isPicture(file)) {
                call.invalid("file", "The file must be a JPEG or PNG picture.");
                return;
            }
            String url = server.url() + "files/" + UUID.randomUUID() + ".jpg";
            uploads(state).put(url, a.uniqueId);
            JsonObject data = new JsonObject();
            data.addProperty("file", url);
            call.ok("File uploaded.", data);
        });

        server.route("GET", "api/v1/lookup/id-types", call -> {
            JsonArray ids = new JsonArray();
            for (String[] t : ID_TYPES) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Long.parseLong(t[0]));
                o.addProperty("name", t[1]);
                ids.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("government_id", ids);
            call.ok("ID types.", data);
        });

        // The KYC valid ID: one of the listed kinds, pictured in a file this account uploaded.
        server.route("POST", "api/v1/kyc/valid-ids", call -> {
            Account a = state.accountForToken(call.bearer());
            if (a == null) {
                call.error(401, "Unauthenticated.");
                return;
            }
            String type = call.field("type");
            String url = call.field("file_url");
            boolean known = false;
            for (String[] t : ID_TYPES) known |= t[1].equals(type);
            if (!known) {
                call.invalid("type", "Choose one of the listed IDs.");
                return;
            }
            if (!uploadedBy(state, a, url)) {
                call.invalid("file_url", "Upload a picture of your ID first.");
                return;
            }
            a.profile.addProperty("valid_id_type", type);
            a.profile.addProperty("valid_id_url", url);
            JsonObject data = new JsonObject();
            data.addProperty("message", "Your ID was received.");
            call.ok("Your ID was received.", data);
        });

        // The national ID request (mineria): a picture of a valid ID this account uploaded.
        server.route("POST", "api/v1/digital-ids/mineria", call -> {
            Account a = state.accountForToken(call.bearer());
            if (a == null) {
                call.error(401, "Unauthenticated.");
                return;
            }
            String url = call.field("file_url");
            if (!uploadedBy(state, a, url)) {
                call.invalid("file_url", "Upload a picture of your ID first.");
                return;
            }
            a.profile.addProperty("mineria_id_url", url);
            JsonObject data = new JsonObject();
            data.addProperty("message", "Your national ID request was received.");
            call.ok("Your national ID request was received.", data);
        });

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

        server.route("GET", "api/v1/lookup/provinces", call -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (String[] p : PROVINCES) list.add(place(p[0], "region_code", p[1], p[2]));
            call.respond(200, listing("provinces", list));
        });

        server.route("GET", "api/v1/lookup/provinces/{province}/municipalities", call -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (String[] m : MUNICIPALITIES) {
                if (m[1].equals(call.params.get("province"))) list.add(place(m[0], "province_code", m[1], m[2]));
            }
            call.respond(200, listing("municipalities", list));
        });

        server.route("GET", "api/v1/lookup/provinces/{province}/municipalities/{municipality}/barangays", call -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (String[] b : BARANGAYS) {
                if (b[1].equals(call.params.get("municipality"))) {
                    JsonObject o = place(b[0], "municipality_code", b[1], b[2]);
                    o.addProperty("province_code", call.params.get("province"));
                    list.add(o);
                }
            }
            call.respond(200, listing("barangays", list));
        });

        // The local address: codes of a province, its municipality and the municipality's barangay.
        server.route("PUT", "api/v1/profile/address", call -> {
            Account a = state.accountForToken(call.bearer());
            if (a == null) {
                call.error(401, "Unauthenticated.");
                return;
            }
            String[] province = find(PROVINCES, call.field("province"), null);
            String[] city = find(MUNICIPALITIES, call.field("city"), province == null ? null : province[0]);
            String[] barangay = find(BARANGAYS, call.field("barangay"), city == null ? null : city[0]);
            String street = call.field("street");
            if (province == null || city == null || barangay == null) {
                call.invalid(province == null ? "province" : city == null ? "city" : "barangay",
                        "The selected " + (province == null ? "province" : city == null ? "city" : "barangay") + " is invalid.");
                return;
            }
            if (street == null || street.trim().isEmpty()) {
                call.invalid("street", "The street field is required.");
                return;
            }
            if (!canUpdate(a, "address_updated_at")) {
                call.invalid("address", "You have already changed your address this month.");
                return;
            }
            a.profile.addProperty("province_code", province[0]);
            a.profile.addProperty("province", province[2]);
            a.profile.addProperty("municipality_code", city[0]);
            a.profile.addProperty("municipality", city[2]);
            a.profile.addProperty("barangay_code", barangay[0]);
            a.profile.addProperty("barangay", barangay[2]);
            a.profile.addProperty("street", street.trim());
            a.profile.addProperty("address_line_2", call.field("address_line_2"));
            a.profile.addProperty("postal", call.field("postal_code"));
            a.profile.addProperty("country_id", call.field("country"));
            a.profile.remove("foreign_address");
            a.profile.addProperty("address_updated_at", System.currentTimeMillis());
            call.ok("Your address has been updated.", null);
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

        // The signed-in account's mobile number check (KYC): a code is texted (the outbox), then checked.
        server.route("POST", "api/v1/verification/mobile/send-otp", call -> {
            Account a = state.accountForToken(call.bearer());
            if (a == null) {
                call.error(401, "Unauthenticated.");
                return;
            }
            if (a.mobile == null || a.mobile.isEmpty()) {
                call.error(422, "Add a mobile number first.");
                return;
            }
            state.issueOtp(a.mobile, "verify-mobile");
            JsonObject data = new JsonObject();
            data.addProperty("message", "We sent a code to " + a.mobile + ".");
            call.ok(data.get("message").getAsString(), data);
        });

        server.route("POST", "api/v1/verification/mobile/confirm-otp", call -> {
            Account a = state.accountForToken(call.bearer());
            if (a == null) {
                call.error(401, "Unauthenticated.");
                return;
            }
            String code = call.query.get("otp");
            if (a.mobile == null || !state.checkOtp(a.mobile, "verify-mobile", code)) {
                call.invalid("otp", "The code is wrong or has expired.");
                return;
            }
            a.profile.addProperty("mobile_verified", 1);
            JsonObject data = new JsonObject();
            data.addProperty("message", "Your mobile number is verified.");
            call.ok(data.get("message").getAsString(), data);
        });
    }

    /** The profile as GET api/v1/profile answers it: the stored fields and the account's own. */
    static JsonObject profileOf(Account a) {
        JsonObject p = a.profile.deepCopy();
        p.addProperty("ID_no", a.mobile);
        p.addProperty("email", a.email);
        // An account's own flag (set by the e-mail and mobile checks) wins.
        if (!p.has("email_verified")) p.addProperty("email_verified", a.email != null ? 1 : 0);
        if (!p.has("mobile_verified")) p.addProperty("mobile_verified", a.mobile != null ? 1 : 0);
        if (!p.has("kyc_level")) p.addProperty("kyc_level", "Basic");
        if (!p.has("profile_status")) p.addProperty("profile_status", "basic");
        return p;
    }

    static JsonObject place(String code, String parentKey, String parent, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty(parentKey, parent);
        o.addProperty("name", name);
        return o;
    }

    static JsonObject listing(String name, com.google.gson.JsonArray list) {
        JsonObject listings = new JsonObject();
        listings.add(name, list);
        JsonObject body = new JsonObject();
        body.add("listings", listings);
        return body;
    }

    /** The row of table whose code is given, and whose parent is parent when one is named. */
    static String[] find(String[][] table, String code, String parent) {
        for (String[] row : table) {
            if (row[0].equals(code) && (parent == null || row[1].equals(parent))) return row;
        }
        return null;
    }

    /** URL of each uploaded file -> the uniqueId of the account that sent it. */
    @SuppressWarnings("unchecked")
    static Map<String, String> uploads(ServerState state) {
        synchronized (state) {
            return (Map<String, String>) state.extra.computeIfAbsent("kyc.uploads", k -> new HashMap<String, String>());
        }
    }

    /** Whether url names a file that account a uploaded. */
    static boolean uploadedBy(ServerState state, Account a, String url) {
        return url != null && a.uniqueId.equals(uploads(state).get(url));
    }

    /** The bytes of the first part of a multipart/form-data body, or null. */
    static byte[] filePart(String contentType, byte[] body) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return null;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "");
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary));
        int end = text.indexOf("\r\n" + boundary, start + 4);
        if (start < 0 || end < 0) return null;
        return text.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    static boolean isPicture(byte[] f) {
        boolean jpeg = f.length > 3 && (f[0] & 0xff) == 0xff && (f[1] & 0xff) == 0xd8;
        boolean png = f.length > 8 && (f[0] & 0xff) == 0x89 && f[1] == 'P' && f[2] == 'N' && f[3] == 'G';
        return jpeg || png;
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
