/*
 * Registers HTTP routes on the given server and answers them from in-memory state: contact-us
 * posts are validated and appended to a list, and chat and translate replies are computed locally
 * from the prompt text. Scan-QR requests are kept in a map keyed by an eight-character tracking
 * number, and ones not yet answered can be withdrawn. A QR value that parses as JSON with a
 * "subject" object is checked at once against the holder's last name. Any other value opens a
 * pending request and writes a realtime node, which authorize and withdraw then clear.
 */
package egov.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import egov.server.Call;
import egov.server.RouteSet;
import egov.server.ServerState;
import egov.server.ServerState.Account;
import egov.server.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The more part's endpoints: the chat AI's answers (worked out from the message), contact-us
 * messages, and the scan-QR requests (a scanned ID's code opens a request that its holder
 * authorizes; the holder's app hears of it through the realtime database's "qr_scan/<mobile>"
 * node, which this server writes as the real backend does). An ID's card number (PCN) is the
 * "pcn" field of its holder's profile.
 */
public final class MoreRoutes implements RouteSet {

    /** One scan request waiting for, or answered by, the holder of the scanned ID. */
    static final class ScanRequest {
        final String trackingNo = UUID.randomUUID().toString().substring(0, 8).toUpperCase(Locale.ROOT);
        final Account holder;
        final String qrValue;
        Integer accepted;
        List<String> shared = new ArrayList<>();

        ScanRequest(Account holder, String qrValue) {
            this.holder = holder;
            this.qrValue = qrValue;
        }
    }

    /** What the holder may be asked to share: key, label. */
    static final String[][] LISTINGS = {
            {"full_name", "Full name"}, {"birth_date", "Date of birth"}, {"sex", "Sex"},
            {"email", "Email address"}, {"mobile", "Mobile number"}, {"face_url", "Photo"}};

    /** The AI services: type, name, description, intro message, input type. */
    static final String[][] AI_SERVICES = {
            {"AI_ASSISTANT", "eGov AI Assistant", "Ask about government services", "Hi! How can I help you today?", "TEXT"},
            {"TRANSLATOR", "Translator", "Translate between English and Filipino", "Type the text to translate.", "TEXT"},
            {"LAWS_AND_REGULATIONS", "Laws and Regulations", "Look up laws and regulations", "Which law would you like to know about?", "TEXT"},
            {"TOURISM", "Tourism", "Plan a trip around the country", "Where would you like to go?", "TEXT"}};

    /** The translator's languages: key, label, value. */
    static final String[][] LANGUAGES = {
            {"AUTO_DETECT", "Detect language", "auto"}, {"ENGLISH", "English", "en"}, {"FILIPINO", "Filipino", "fil"}};

    /** A few words the translator knows, English to Filipino. */
    static final Map<String, String> FILIPINO = Map.of("hello", "kumusta", "thank", "salamat", "you", "ikaw",
            "good", "magandang", "morning", "umaga", "water", "tubig", "house", "bahay", "yes", "oo", "no", "hindi");

    final Map<String, ScanRequest> requests = new LinkedHashMap<>();
    /** Contact-us messages received, oldest first (what the support desk reads). */
    public final List<JsonObject> contactMessages = new ArrayList<>();
    final Map<String, Integer> chatTurns = new HashMap<>();

    @Override
    public void register(StubServer server) {
        ServerState state = server.state;
        state.extra.put("More", this);

        // ---- contact us
        server.route("POST", "api/v1/contact-us", call -> {
            JsonObject form = call.json();
            String subject = text(form, "subject");
            String message = text(form, "message");
            if (subject.isBlank()) {
                call.invalid("subject", "The subject is required.");
                return;
            }
            if (message.isBlank()) {
                call.invalid("message", "The message is required.");
                return;
            }
            if (message.length() > 300) {
                call.invalid("message", "The message may have at most 300 characters.");
                return;
            }
            synchronized (this) {
                contactMessages.add(form);
            }
            JsonObject data = new JsonObject();
            data.addProperty("message", "Thank you! We received your message about \"" + subject.trim()
                    + "\" (reference no. " + contactMessages.size() + ").");
            call.ok("Message sent.", data);
        });

        // ---- chat AI
        server.route("POST", "api/v1/ai/chat/{type}", call -> {
            JsonObject request = call.json();
            String prompt = text(request, "prompt").trim();
            if (prompt.isEmpty()) {
                call.invalid("prompt", "Please type a message.");
                return;
            }
            String sessionId = text(request, "session_id");
            if (sessionId.isEmpty()) sessionId = UUID.randomUUID().toString();
            int turn;
            synchronized (this) {
                turn = chatTurns.merge(sessionId, 1, Integer::sum);
            }
            JsonObject data = new JsonObject();
            data.addProperty("data", answer(call.params.get("type"), text(request, "category"), prompt, turn));
            data.addProperty("session_id", sessionId);
            JsonObject body = new JsonObject();
            body.add("data", data);
            call.respond(200, body);
        });

        server.route("GET", "api/v1/ai/services", call -> {
            JsonArray services = new JsonArray();
            for (String[] s : AI_SERVICES) {
                JsonObject attributes = new JsonObject();
                attributes.addProperty("type", s[0]);
                attributes.addProperty("name", s[1]);
                attributes.addProperty("description", s[2]);
                attributes.addProperty("intro_message", s[3]);
                attributes.addProperty("input_type", s[4]);
                attributes.addProperty("input_placeholder", "Ask me anything...");
                attributes.addProperty("is_enabled", true);
                JsonObject service = new JsonObject();
                service.add("attributes", attributes);
                services.add(service);
            }
            JsonObject body = new JsonObject();
            body.add("data", services);
            call.respond(200, body);
        });

        server.route("GET", "api/v1/lookup/languages", call -> {
            JsonArray languages = new JsonArray();
            for (String[] l : LANGUAGES) {
                JsonObject o = new JsonObject();
                o.addProperty("key", l[0]);
                o.addProperty("label", l[1]);
                o.addProperty("value", l[2]);
                languages.add(o);
            }
            JsonObject body = new JsonObject();
            body.add("data", languages);
            call.respond(200, body);
        });

        server.route("POST", "api/v1/ai/translate", call -> {
            String prompt = text(call.json(), "prompt").trim();
            String target = text(call.json(), "target_lang");
            if (prompt.isEmpty()) {
                call.invalid("prompt", "Please type the text to translate.");
                return;
            }
            JsonObject data = new JsonObject();
            data.addProperty("original_prompt", prompt);
            data.addProperty("translated_prompt", translate(prompt, target));
            JsonObject body = new JsonObject();
            body.add("data", data);
            call.respond(200, body);
        });

        // ---- scan QR
        server.route("GET", "api/v1/scan-qr/request-data", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("share_message_title", "Share your information");
            data.addProperty("share_message_description", "Are you sure you want to share your information to");
            data.addProperty("rejected_message_title", "Request rejected");
            data.addProperty("rejected_message_description", "The holder did not share their information.");
            JsonArray listings = new JsonArray();
            for (String[] l : LISTINGS) {
                JsonObject o = new JsonObject();
                o.addProperty("key", l[0]);
                o.addProperty("label", l[1]);
                o.addProperty("is_checked", 1);
                listings.add(o);
            }
            data.add("listings", listings);
            call.ok("Request data.", data);
        });

        server.route("POST", "api/v1/scan-qr/request-authorization", call -> {
            String qrValue = call.field("qr_value");
            JsonObject subject = subjectOf(qrValue);
            Account holder = findByPcn(state, subject != null ? text(subject, "PCN") : qrValue);
            if (holder == null) {
                call.invalid("qr_value", "This QR code is not a registered ID.");
                return;
            }
            JsonObject data;
            if (subject != null) {
                // A physical ID's code carries its data: the server checks it against the holder.
                if (!sameText(text(subject, "lName"), profile(holder, "last_name"))) {
                    call.invalid("qr_value", "This QR code does not match the registered ID.");
                    return;
                }
                data = holderData(holder);
                data.addProperty("scope", "PHYSICAL_ID_SCAN");
            } else {
                ScanRequest request = new ScanRequest(holder, qrValue);
                synchronized (this) {
                    requests.put(request.trackingNo, request);
                }
                data = new JsonObject();
                data.addProperty("scope", "MINERIA_CARD_NUMBER_SCAN");
                data.addProperty("tracking_no", request.trackingNo);
                data.addProperty("mobile", holder.mobile);
                data.addProperty("pcn", qrValue);
                Map<String, Object> details = new LinkedHashMap<>();
                details.put("partner_name", "eGov QR scanner");
                details.put("partner_photo_url", "");
                details.put("tracking_no", request.trackingNo);
                details.put("scope", "MINERIA_CARD_NUMBER_SCAN");
                realtime("qr_scan/" + holder.mobile + "/" + request.trackingNo, details);
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", 200);
            body.addProperty("message", "Authorization requested.");
            body.add("data", data);
            call.respond(200, body);
        });

        server.route("POST", "api/v1/scan-qr/authorize", call -> {
            ScanRequest request = requests.get(call.field("tracking_no"));
            if (request == null) {
                call.error(404, "This request no longer exists.");
                return;
            }
            JsonObject form = call.json();
            request.accepted = form.has("authorize") && form.get("authorize").getAsInt() == 1 ? 1 : 0;
            if (form.has("shared_data") && form.get("shared_data").isJsonArray()) {
                for (JsonElement e : form.getAsJsonArray("shared_data")) request.shared.add(e.getAsString());
            }
            realtime("qr_scan/" + request.holder.mobile + "/" + request.trackingNo, null);
            JsonObject data = new JsonObject();
            data.addProperty("message", request.accepted == 1 ? "Information shared." : "Request rejected.");
            call.ok("Done.", data);
        });

        server.route("GET", "api/v1/scan-qr/inquire", call -> {
            ScanRequest request = requests.get(call.query.get("tracking_no"));
            if (request == null) {
                call.error(404, "This request no longer exists.");
                return;
            }
            JsonObject data = new JsonObject();
            data.addProperty("tracking_no", request.trackingNo);
            data.addProperty("mobile", request.holder.mobile);
            data.addProperty("scope", "MINERIA_CARD_NUMBER_SCAN");
            if (request.accepted != null) data.addProperty("is_accepted", request.accepted);
            if (request.accepted != null && request.accepted == 1) {
                JsonObject holder = holderData(request.holder);
                JsonObject response = new JsonObject();
                for (String key : request.shared) {
                    String value = switch (key) {
                        case "full_name" -> text(holder.getAsJsonObject("response"), "full_name");
                        case "email" -> request.holder.email;
                        case "mobile" -> request.holder.mobile;
                        case "face_url" -> profile(request.holder, "face_url");
                        default -> text(holder, key);
                    };
                    if (value != null && !value.isEmpty()) response.addProperty(key, value);
                }
                data.add("response", response);
            }
            JsonObject body = new JsonObject();
            body.add("data", data);
            call.respond(200, body);
        });

        server.route("DELETE", "api/v1/scan-qr/request/{id}", call -> {
            String id = call.params.get("id");
            List<ScanRequest> withdrawn = new ArrayList<>();
            synchronized (this) {
                for (ScanRequest r : requests.values()) {
                    boolean matches = r.trackingNo.equals(id) || (r.holder.mobile != null && r.holder.mobile.equals(id));
                    if (matches && r.accepted == null) withdrawn.add(r);
                }
                for (ScanRequest r : withdrawn) requests.remove(r.trackingNo);
            }
            for (ScanRequest r : withdrawn) realtime("qr_scan/" + r.holder.mobile + "/" + r.trackingNo, null);
            JsonObject data = new JsonObject();
            data.addProperty("message", withdrawn.size() + " request(s) withdrawn.");
            call.ok("Done.", data);
        });

        // ---- ID data of a card number
        server.route("POST", "api/v1/eid/mineria-id-data", call -> {
            Account holder = findByPcn(state, call.field("data"));
            if (holder == null) {
                call.invalid("data", "This QR code is not a registered ID.");
                return;
            }
            JsonObject body = new JsonObject();
            body.addProperty("first_name", profile(holder, "first_name"));
            body.addProperty("middle_name", profile(holder, "middle_name"));
            body.addProperty("last_name", profile(holder, "last_name"));
            body.addProperty("gender", profile(holder, "sex"));
            body.addProperty("date_of_birth", profile(holder, "birth_date"));
            body.addProperty("country", "PH");
            call.respond(200, body);
        });
    }

    /** The chat AI's answer, worked out from the message itself. */
    static String answer(String type, String category, String prompt, int turn) {
        String reference = "PH".equalsIgnoreCase(category) ? "Philippine" : "global";
        String arithmetic = arithmetic(prompt);
        if (arithmetic != null) return prompt.replaceAll("[=?]+$", "").trim() + " = " + arithmetic;
        String[] words = prompt.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N} ]", " ").trim().split("\\s+");
        List<String> keyWords = new ArrayList<>();
        for (String w : words) if (w.length() > 3 && !keyWords.contains(w)) keyWords.add(w);
        keyWords.sort((a, b) -> b.length() - a.length());
        List<String> topics = keyWords.subList(0, Math.min(3, keyWords.size()));
        String service = type == null ? "assistant" : type.toLowerCase(Locale.ROOT).replace('_', ' ');
        return "(" + service + ", " + reference + " reference, message " + turn + ") You wrote " + words.length
                + (words.length == 1 ? " word" : " words")
                + (topics.isEmpty() ? "." : " about " + String.join(", ", topics) + ".");
    }

    /** Word-by-word translation into Filipino with the words it knows; other languages keep the text. */
    static String translate(String prompt, String target) {
        if (!"fil".equalsIgnoreCase(target)) return prompt;
        StringBuilder out = new StringBuilder();
        for (String word : prompt.split("\\s+")) {
            String bare = word.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}]", "");
            if (out.length() > 0) out.append(' ');
            out.append(FILIPINO.getOrDefault(bare, word));
        }
        return out.toString();
    }

    /** The value of a sum such as "12 + 30" or "7 * 6 =", or null when the message is not one. */
    static String arithmetic(String prompt) {
        String s = prompt.replaceAll("[=?\\s]+$", "").replace(" ", "");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(-?\\d+(?:\\.\\d+)?)([+\\-*/x])(-?\\d+(?:\\.\\d+)?)").matcher(s);
        if (!m.matches()) return null;
        double a = Double.parseDouble(m.group(1)), b = Double.parseDouble(m.group(3));
        double r;
        switch (m.group(2)) {
            case "+": r = a + b; break;
            case "-": r = a - b; break;
            case "/":
                if (b == 0) return "undefined (division by zero)";
                r = a / b;
                break;
            default: r = a * b;
        }
        return r == Math.rint(r) ? String.valueOf((long) r) : String.valueOf(r);
    }

    static JsonObject subjectOf(String qrValue) {
        if (qrValue == null) return null;
        try {
            JsonElement e = JsonParser.parseString(qrValue);
            if (e.isJsonObject() && e.getAsJsonObject().has("subject") && e.getAsJsonObject().get("subject").isJsonObject()) {
                return e.getAsJsonObject().getAsJsonObject("subject");
            }
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    static Account findByPcn(ServerState state, String pcn) {
        if (pcn == null || pcn.isBlank()) return null;
        String digits = pcn.replaceAll("[^0-9]", "");
        synchronized (state) {
            for (Account a : state.accounts) {
                String own = profile(a, "pcn");
                if (own != null && !digits.isEmpty() && own.replaceAll("[^0-9]", "").equals(digits) && !a.deactivated) return a;
            }
        }
        return null;
    }

    static JsonObject holderData(Account holder) {
        JsonObject data = new JsonObject();
        data.addProperty("pcn", profile(holder, "pcn"));
        data.addProperty("mobile", holder.mobile);
        for (String key : Arrays.asList("first_name", "middle_name", "last_name", "suffix", "birth_date", "sex",
                "place_of_birth", "date_issued")) {
            data.addProperty(key, profile(holder, key));
        }
        JsonObject response = new JsonObject();
        String full = String.join(" ", Arrays.stream(new String[]{profile(holder, "first_name"),
                profile(holder, "middle_name"), profile(holder, "last_name")}).filter(s -> s != null && !s.isEmpty()).toList());
        response.addProperty("full_name", full);
        response.addProperty("email", holder.email);
        data.add("response", response);
        return data;
    }

    static String profile(Account a, String key) {
        JsonElement e = a.profile.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String text(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean sameText(String a, String b) {
        return a != null && b != null && a.trim().equalsIgnoreCase(b.trim());
    }

    /** Writes (or, with null, removes) a node of the realtime database the apps listen to. */
    static void realtime(String path, Object value) {
        try {
            com.google.firebase.database.FirebaseDatabase.getInstance().getReference(path).setValue(value);
        } catch (Throwable noDatabase) {
            // Run on its own (outside the app's process) the server has no realtime database.
        }
    }

    /** The contact-us messages of a server (tests read them as the support desk would). */
    public static List<JsonObject> contactMessages(StubServer server) {
        return ((MoreRoutes) server.state.extra.get("More")).contactMessages;
    }
}
