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
        /** Account unique id to its inbox. */
        final Map<String, List<JsonObject>> inboxes = new HashMap<>();
    }

    public static final int NEWS_PAGE_SIZE = 10;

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
            for (JsonObject n : inbox(catalogue(state), a)) n.addProperty("unread_count", 0);
            JsonObject data = new JsonObject();
            data.addProperty("message", "All notifications were marked as read.");
            call.ok("All notifications were marked as read.", data);
        });
    }
}
