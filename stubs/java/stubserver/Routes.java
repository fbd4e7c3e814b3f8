package stubserver;

/**
 * Part of the stand-in server: the calls of one area of the app, listed in StubServer.AREAS.
 */
public interface Routes {

    /** Adds each call with server.route(name, handler). */
    void register(StubServer server);
}
