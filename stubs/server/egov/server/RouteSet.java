package egov.server;

/**
 * One part's endpoints on the stand-in server. Each part writes its own class
 * egov.server.routes.<Part>Routes (DataRoutes, AuthRoutes, KycRoutes, HomeRoutes, DigitalidRoutes,
 * MoreRoutes, GoidRoutes, StartRoutes) implementing this; StubServer registers every one it finds.
 */
public interface RouteSet {
    void register(StubServer server);
}
