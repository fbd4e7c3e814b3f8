package stubserver;

/**
 * Part of the stand-in server: answers one call from the request and the store.
 */
public interface Route {

    Answer answer(Call call) throws Exception;
}
