package egov.server;

/** Answers one request; throw nothing, answer errors with call.error(...). */
public interface Handler {
    void handle(Call call) throws Exception;
}
