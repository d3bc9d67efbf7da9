package egov.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import egov.server.RouteSet;
import egov.server.ServerState;
import egov.server.ServerState.Account;
import egov.server.StubServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home part's endpoints: the eGov services, the promotion panels (banners), the news (featured,
 * and paged by category), and each account's in-app notifications with read-all. The catalogue
 * lives in this server's state: tests add to it through {@link #catalogue(ServerState)}.
 */
public final class HomeRoutes implements RouteSet {

    /** What the server offers; tests fill it. */
    public static final class Catalogue {
        public final List<JsonObject> services = new ArrayList<>();
        /** Panel code (TOP, PRIMARY, SECONDARY, FOREIGN...) to its images. */
        public final Map<String, List<JsonObject>> panels = new HashMap<>();
        public final List<JsonObject> news = new ArrayList<>();
        /** The inbox entries every account starts with (code, name, unread). */
        public final List<JsonObject> notifications = new ArrayList<>();
        public final List<JsonObject> notificationBanners = new ArrayList<>();
        /** Service id to its sub-services, agency id to its sub-agencies. */
        public final Map<String, List<JsonObject>> subServices = new HashMap<>();
        public final Map<String, List<JsonObject>> subAgencies = new HashMap<>();
        /** The national government agencies (id, name, has_sub_agencies...), listed and searched by name. */
        public final List<JsonObject> ngas = new ArrayList<>();
        /** The local government units (id, name, municipality_code, municipality_name, sub_agencies...). */
        public final List<JsonObject> lgus = new ArrayList<>();
        /** The telcos whose SIM card registration the app opens. */
        public final List<JsonObject> telcos = new ArrayList<>();
        /** The notification history and the eGov documents every account starts with. */
        public final List<JsonObject> logs = new ArrayList<>();
        public final List<JsonObject> docs = new ArrayList<>();
        /** Account unique id to its inbox, history and documents. */
        final Map<String, List<JsonObject>> inboxes = new HashMap<>();
        final Map<String, List<JsonObject>> accountLogs = new HashMap<>();
        final Map<String, List<JsonObject>> accountDocs = new HashMap<>();
        /** Services the user may pick among the home screen's suggestions (id, name, logo...). */
        public final List<JsonObject> suggested = new ArrayList<>();
        /** How many suggestions the home screen holds. */
        public int favoriteMaxCount = 9;
        /** Account unique id (or "" without a session) to its chosen suggestions, in order. */
        public final Map<String, List<JsonObject>> favorites = new HashMap<>();
        /** Account unique id to whether it receives in-app notifications (on unless turned off). */
        public final Map<String, Boolean> inAppEnabled = new HashMap<>();
    }

    public static final int NEWS_PAGE_SIZE = 10;
    public static final int HISTORY_PAGE_SIZE = 15;
    public static final int NGA_PAGE_SIZE = 10;

    public static synchronized Catalogue catalogue(ServerState state) {
        return (Catalogue) state.extra.computeIfAbsent("home.catalogue", k -> new Catalogue());
    }

    private static List<JsonObject> inbox(Catalogue c, Account a) {
        return c.inboxes.computeIfAbsent(a.uniqueId, k -> {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject n : c.notifications) copy.add(n.deepCopy());
            return copy;
        });
    }

    private static final String[] MERCHANT_ID_FIELDS = {"type", "alias", "description", "file_url", "id_number", "place_issued", "expiry_date", "issued_date"};

    /** Checks the form and keeps it in the account's merchant IDs: a new entry, or the one of [id]. */
    private static void saveMerchantId(ServerState state, egov.server.Call call, String id) throws java.io.IOException {
        Account a = state.accountForToken(call.bearer());
        if (a == null) {
            call.error(401, "Unauthenticated.");
            return;
        }
        JsonObject form = call.json();
        String type = form.has("type") && !form.get("type").isJsonNull() ? form.get("type").getAsString() : "";
        if (type.isEmpty()) {
            call.invalid("type", "The ID type is required.");
            return;
        }
        String url = form.has("file_url") && !form.get("file_url").isJsonNull() ? form.get("file_url").getAsString() : null;
        if (!KycRoutes.uploadedBy(state, a, url)) {
            call.invalid("file_url", "Upload a picture of your ID first.");
            return;
        }
        if (type.equalsIgnoreCase("PASSPORT")) {
            String number = form.has("id_number") && !form.get("id_number").isJsonNull() ? form.get("id_number").getAsString().trim() : "";
            if (number.isEmpty()) {
                call.invalid("id_number", "The passport number is required.");
                return;
            }
            try {
                if (!java.time.LocalDate.parse(form.get("expiry_date").getAsString())
                        .isAfter(java.time.LocalDate.parse(form.get("issued_date").getAsString()))) {
                    call.invalid("expiry_date", "The date of expiry must come after the issued date.");
                    return;
                }
            } catch (RuntimeException e) {
                call.invalid("expiry_date", "Give the issued date and the date of expiry as yyyy-MM-dd.");
                return;
            }
        }
        JsonArray ids = DigitalidRoutes.listOf(state, a, "merchant_ids");
        synchronized (state) {
            JsonObject entry = null;
            int next = 1;
            for (com.google.gson.JsonElement e : ids) {
                int own = e.getAsJsonObject().get("id").getAsInt();
                next = Math.max(next, own + 1);
                if (String.valueOf(own).equals(id)) entry = e.getAsJsonObject();
            }
            if (id != null && entry == null) {
                call.error(404, "No such ID.");
                return;
            }
            if (entry == null) {
                entry = new JsonObject();
                entry.addProperty("id", next);
                entry.addProperty("created_at", java.time.LocalDateTime.now().toString());
                ids.add(entry);
            }
            for (String f : MERCHANT_ID_FIELDS) {
                if (form.has(f)) entry.add(f, form.get(f));
            }
            entry.addProperty("filename", url.substring(url.lastIndexOf('/') + 1));
            // A saved passport is the account's passport from now on (the home screen then opens eTravel at once).
            if (type.equalsIgnoreCase("PASSPORT")) a.profile.addProperty("passport_number", form.get("id_number").getAsString().trim());
        }
        JsonObject data = new JsonObject();
        data.addProperty("message", "Your ID was saved.");
        call.ok("Your ID was saved.", data);
    }

    private static List<JsonObject> own(Map<String, List<JsonObject>> byAccount, List<JsonObject> start, Account a) {
        return byAccount.computeIfAbsent(a.uniqueId, k -> {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject n : start) copy.add(n.deepCopy());
            return copy;
        });
    }

    /** One page (from 1) of items, as {"listings": [...]}; a page past the end is empty. */
    private static JsonObject page(List<JsonObject> items, String pageParam, int size) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(pageParam));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = Math.min((page - 1) * size, items.size());
        JsonObject data = new JsonObject();
        data.add("listings", array(items.subList(from, Math.min(from + size, items.size()))));
        return data;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) array.add(item);
        return array;
    }

    @Override
    public void register(StubServer server) {
        ServerState state = server.state;

        server.route("GET", "api/v1/services", call -> {
            JsonObject listings = new JsonObject();
            listings.add("services", array(catalogue(state).services));
            JsonObject data = new JsonObject();
            data.add("listings", listings);
            call.ok("Services.", data);
        });

        server.route("GET", "api/v1/promos", call -> {
            JsonArray panels = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> e : catalogue(state).panels.entrySet()) {
                JsonObject panel = new JsonObject();
                panel.addProperty("code", e.getKey());
                panel.addProperty("is_active", 1);
                JsonObject body = new JsonObject();
                JsonArray images = new JsonArray();
                for (JsonObject image : e.getValue()) {
                    JsonObject copy = image.deepCopy();
                    copy.addProperty("promoCode", e.getKey());
                    images.add(copy);
                }
                body.add("images", images);
                panel.add("body", body);
                panels.add(panel);
            }
            JsonObject listings = new JsonObject();
            listings.add("panels", panels);
            JsonObject data = new JsonObject();
            data.add("listings", listings);
            call.ok("Promos.", data);
        });

        server.route("GET", "api/v1/news/featured", call -> {
            List<JsonObject> featured = new ArrayList<>();
            for (JsonObject n : catalogue(state).news) {
                if (n.has("featured") && n.get("featured").getAsInt() == 1) featured.add(n);
            }
            JsonObject data = new JsonObject();
            data.add("news", array(featured));
            call.ok("Featured news.", data);
        });

        // Pages start at 1; an empty category means every category; a page past the end is empty.
        server.route("GET", "api/v1/news", call -> {
            String category = call.query.getOrDefault("category_id", "");
            int page;
            try {
                page = Integer.parseInt(call.query.getOrDefault("page", "1"));
            } catch (NumberFormatException e) {
                call.invalid("page", "The page must be a number.");
                return;
            }
            if (page < 1) {
                call.invalid("page", "The page must be 1 or more.");
                return;
            }
            List<JsonObject> matching = new ArrayList<>();
            for (JsonObject n : catalogue(state).news) {
                if (category.isEmpty() || category.equals(n.get("category_id").getAsString())) matching.add(n);
            }
            int from = Math.min((page - 1) * NEWS_PAGE_SIZE, matching.size());
            int to = Math.min(from + NEWS_PAGE_SIZE, matching.size());
            JsonObject data = new JsonObject();
            data.add("news", array(matching.subList(from, to)));
            call.ok("News.", data);
        });

        server.route("GET", "api/v1/notifications", call -> {
            Account a = state.accountForToken(call.bearer());
            if (a == null) {
                call.error(401, "Unauthenticated.");
                return;
            }
            Catalogue c = catalogue(state);
            JsonObject listings = new JsonObject();
            listings.add("notification_lists", array(inbox(c, a)));
            listings.add("notification_banners", array(c.notificationBanners));
            JsonObject data = new JsonObject();
            data.add("listings", listings);
            call.ok("Notifications.", data);
        });

        server.route("PUT", "api/v1/notifications/read-all", call -> {
            Account a = state.accountForToken(call.bearer());
            if (a == null) {
                call.error(401, "Unauthenticated.");
                return;
            }
            Catalogue c = catalogue(state);
            for (JsonObject n : inbox(c, a)) n.addProperty("unread_count", 0);
            for (JsonObject n : own(c.accountLogs, c.logs, a)) n.addProperty("is_unread", 0);
            for (JsonObject n : own(c.accountDocs, c.docs, a)) n.addProperty("is_unread", 0);
            JsonObject data = new JsonObject();
            data.addProperty("message", "All notifications were marked as read.");
            call.ok("All notifications were marked as read.", data);
        });

        for (String kind : new String[]{"logs", "docs"}) {
            server.route("GET", "api/v1/notifications/" + kind, call -> {
                Account a = state.accountForToken(call.bearer());
                if (a == null) {
                    call.error(401, "Unauthenticated.");
                    return;
                }
                Catalogue c = catalogue(state);
                List<JsonObject> items = kind.equals("logs") ? own(c.accountLogs, c.logs, a) : own(c.accountDocs, c.docs, a);
                call.ok("Notifications.", page(items, call.query.getOrDefault("page", "1"), HISTORY_PAGE_SIZE));
            });
        }

        server.route("GET", "api/v1/sim-registration/telcos", call -> {
            JsonObject data = new JsonObject();
            data.add("telcos", array(catalogue(state).telcos));
            call.ok("Telcos.", data);
        });

        // Turns the signed-in account's in-app notifications off when on, and on when off.
        server.route("PUT", "api/v1/notifications/in-app", call -> {
            Account a = state.accountForToken(call.bearer());
            if (a == null) {
                call.error(401, "Unauthenticated.");
                return;
            }
            Catalogue c = catalogue(state);
            boolean enabled;
            synchronized (c) {
                enabled = !c.inAppEnabled.getOrDefault(a.uniqueId, true);
                c.inAppEnabled.put(a.uniqueId, enabled);
            }
            JsonObject data = new JsonObject();
            data.addProperty("message", enabled ? "In-app notifications are on." : "In-app notifications are off.");
            call.ok(data.get("message").getAsString(), data);
        });

        server.route("GET", "api/v1/services/{serviceId}/sub-services", call -> {
            List<JsonObject> items = catalogue(state).subServices.get(call.params.get("serviceId"));
            if (items == null) {
                call.error(404, "No such service.");
                return;
            }
            JsonObject data = new JsonObject();
            data.add("services", array(items));
            call.ok("Sub-services.", data);
        });

        server.route("GET", "api/v1/agencies/{agencyId}/sub-agencies", call -> {
            List<JsonObject> items = catalogue(state).subAgencies.get(call.params.get("agencyId"));
            if (items == null) {
                call.error(404, "No such agency.");
                return;
            }
            JsonObject data = new JsonObject();
            data.add("agencies", array(items));
            call.ok("Sub-agencies.", data);
        });

        // The account's ID of a type (PASSPORT...) among the merchant IDs it has given; an empty
        // record when it has given none.
        server.route("GET", "api/v1/ids/{type}", call -> {
            Account a = state.accountForToken(call.bearer());
            if (a == null) {
                call.error(401, "Unauthenticated.");
                return;
            }
            JsonObject found = new JsonObject();
            synchronized (state) {
                for (com.google.gson.JsonElement e : DigitalidRoutes.listOf(state, a, "merchant_ids")) {
                    JsonObject id = e.getAsJsonObject();
                    if (id.has("type") && id.get("type").getAsString().equalsIgnoreCase(call.params.get("type"))) found = id.deepCopy();
                }
            }
            call.ok("ID details.", found);
        });

        // An ID the account gives (the eTravel passport): added (the app adds through .../foreign),
        // or one of its own replaced by id.
        server.route("POST", "api/v1/merchant-ids", call -> saveMerchantId(state, call, null));
        server.route("POST", "api/v1/merchant-ids/foreign", call -> saveMerchantId(state, call, null));
        server.route("PUT", "api/v1/merchant-ids/{id}", call -> saveMerchantId(state, call, call.params.get("id")));

        // The agencies of a type, a page (from 1) at a time; a keyword keeps those whose name holds it.
        server.route("GET", "api/v1/agencies/nga", call -> {
            String keyword = call.query.getOrDefault("keyword", "").toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject nga : catalogue(state).ngas) {
                String name = nga.has("name") ? nga.get("name").getAsString().toLowerCase() : "";
                if (name.contains(keyword)) found.add(nga);
            }
            JsonObject data = new JsonObject();
            data.add("agencies", page(found, call.query.get("page"), NGA_PAGE_SIZE).get("listings"));
            call.ok("Agencies.", data);
        });

        // The LGUs of a municipality (all with an empty code); a keyword keeps those whose name holds it.
        server.route("GET", "api/v1/agencies/lgu", call -> {
            String code = call.query.getOrDefault("municipality_code", "");
            String keyword = call.query.getOrDefault("keyword", "").toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject lgu : catalogue(state).lgus) {
                String lguCode = lgu.has("municipality_code") ? lgu.get("municipality_code").getAsString() : "";
                String name = lgu.has("name") ? lgu.get("name").getAsString().toLowerCase() : "";
                if ((code.isEmpty() || code.equals(lguCode)) && name.contains(keyword)) found.add(lgu);
            }
            JsonObject data = new JsonObject();
            data.add("agencies", array(found));
            call.ok("LGUs.", data);
        });

        // {"municipality_code": ...}: the municipality's LGU becomes the account's default (my_lgu).
        server.route("POST", "api/v1/agencies/lgu/favorite", call -> {
            Account a = state.accountForToken(call.bearer());
            if (a == null) {
                call.error(401, "Unauthenticated.");
                return;
            }
            JsonObject body = call.json();
            String code = body.has("municipality_code") ? body.get("municipality_code").getAsString() : "";
            JsonObject lgu = null;
            for (JsonObject l : catalogue(state).lgus) {
                if (l.has("municipality_code") && l.get("municipality_code").getAsString().equals(code)) lgu = l;
            }
            if (lgu == null) {
                call.invalid("municipality_code", "No LGU serves this municipality.");
                return;
            }
            synchronized (state) {
                a.profile.addProperty("my_lgu", code);
                a.profile.addProperty("my_lgu_name", lgu.has("municipality_name") ? lgu.get("municipality_name").getAsString() : lgu.get("name").getAsString());
            }
            call.ok("Your default LGU is now " + (lgu.has("name") ? lgu.get("name").getAsString() : code) + ".", new JsonObject());
        });

        server.route("GET", "api/v1/services/suggested", call -> {
            JsonObject data = new JsonObject();
            data.add("services", array(catalogue(state).suggested));
            call.ok("Suggested services.", data);
        });

        // The favourites are kept per account (signed-in token) or under "" without one.
        server.route("GET", "api/v1/services/favorites", call -> {
            Catalogue c = catalogue(state);
            JsonObject data = new JsonObject();
            synchronized (c) {
                data.add("services", array(c.favorites.getOrDefault(favoritesKey(state, call.bearer()), new ArrayList<>())));
            }
            data.addProperty("service_max_count", c.favoriteMaxCount);
            call.ok("Favorite services.", data);
        });

        // {"service_id": [...], "sequence": [...]}: the chosen suggested services and their places.
        server.route("POST", "api/v1/services/favorites", call -> {
            Catalogue c = catalogue(state);
            JsonObject body = call.json();
            JsonArray ids = body.has("service_id") && body.get("service_id").isJsonArray() ? body.getAsJsonArray("service_id") : new JsonArray();
            JsonArray seq = body.has("sequence") && body.get("sequence").isJsonArray() ? body.getAsJsonArray("sequence") : new JsonArray();
            if (ids.size() > c.favoriteMaxCount) {
                call.invalid("service_id", "Choose at most " + c.favoriteMaxCount + " services.");
                return;
            }
            List<JsonObject> chosen = new ArrayList<>();
            for (int i = 0; i < ids.size(); i++) {
                String id = ids.get(i).getAsString();
                JsonObject found = null;
                for (JsonObject s : c.suggested) {
                    if (s.has("id") && s.get("id").getAsString().equals(id)) found = s;
                }
                if (found == null) {
                    call.invalid("service_id", "No such service: " + id + ".");
                    return;
                }
                JsonObject item = found.deepCopy();
                item.addProperty("sequence", i < seq.size() ? seq.get(i).getAsInt() : i + 1);
                chosen.add(item);
            }
            chosen.sort((a, b) -> Integer.compare(a.get("sequence").getAsInt(), b.get("sequence").getAsInt()));
            synchronized (c) {
                c.favorites.put(favoritesKey(state, call.bearer()), chosen);
            }
            JsonObject data = new JsonObject();
            data.addProperty("message", "Your services were saved.");
            call.ok("Your services were saved.", data);
        });

        // The signed-in account's email verification: a code is mailed (the outbox), then checked.
        server.route("POST", "api/v1/verification/email/send-otp", call -> {
            Account a = state.accountForToken(call.bearer());
            if (a == null) {
                call.error(401, "Unauthenticated.");
                return;
            }
            if (a.email == null || a.email.isEmpty()) {
                call.error(422, "Add an email address first.");
                return;
            }
            state.issueOtp(a.email, "verify-email");
            JsonObject data = new JsonObject();
            data.addProperty("message", "We sent a code to " + a.email + ".");
            call.ok(data.get("message").getAsString(), data);
        });

        server.route("POST", "api/v1/verification/email/confirm-otp", call -> {
            Account a = state.accountForToken(call.bearer());
            if (a == null) {
                call.error(401, "Unauthenticated.");
                return;
            }
            String code = call.query.get("otp");
            if (a.email == null || !state.checkOtp(a.email, "verify-email", code)) {
                call.invalid("otp", "The code is wrong or has expired.");
                return;
            }
            a.profile.addProperty("email_verified", 1);
            JsonObject data = new JsonObject();
            data.addProperty("message", "Your email address is verified.");
            call.ok(data.get("message").getAsString(), data);
        });
    }

    private static String favoritesKey(ServerState state, String token) {
        Account a = token == null ? null : state.accountForToken(token);
        return a == null ? "" : a.uniqueId;
    }
}
