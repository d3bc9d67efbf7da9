package egov.server.routes;

import com.google.gson.JsonObject;
import egov.server.RouteSet;
import egov.server.StubServer;

import java.util.ArrayList;
import java.util.List;

/**
 * The start's endpoint: the app theme. The server keeps its themes; the one whose is_active is 1
 * is the active one.
 */
public final class StartRoutes implements RouteSet {

    /** The themes, in the order they were added. */
    public final List<JsonObject> themes = new ArrayList<>();

    @Override
    public void register(StubServer server) {
        server.state.extra.put("Start", this);
        addTheme(1, "Default", 1);

        server.route("GET", "api/v1/themes/active", call -> {
            JsonObject active;
            synchronized (this) {
                active = themes.stream()
                        .filter(t -> t.get("is_active").getAsInt() == 1)
                        .reduce((first, second) -> second)
                        .orElse(null);
            }
            if (active == null) {
                call.error(404, "No theme is active.");
            } else {
                call.ok("Active theme.", active);
            }
        });
    }

    /** Adds a theme; with isActive 1 it becomes the active one. */
    public synchronized JsonObject addTheme(int id, String name, int isActive) {
        JsonObject theme = new JsonObject();
        theme.addProperty("id", id);
        theme.addProperty("name", name);
        theme.addProperty("splash_screen", name.toLowerCase() + "_splash");
        theme.addProperty("login_bg", name.toLowerCase() + "_login");
        theme.addProperty("dashboard_theme", name.toLowerCase() + "_dashboard");
        theme.addProperty("is_active", isActive);
        themes.add(theme);
        return theme;
    }
}
