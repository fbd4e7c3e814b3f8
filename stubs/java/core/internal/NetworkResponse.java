package core.internal;

/**
 * Stand-in for the update SDK's response base: NetworkClient fills a subclass's fields from the
 * reply's JSON.
 */
public abstract class NetworkResponse {
    public NetworkResponse() {
    }
}
