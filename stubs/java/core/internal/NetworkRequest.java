package core.internal;

import org.json.JSONObject;

/**
 * Stand-in for the update SDK's request: a JSON body and the URL it is posted to.
 */
public abstract class NetworkRequest {
    protected String label;
    private String url;

    public NetworkRequest(String url) {
        this.url = url;
    }

    public abstract JSONObject getJson();

    public abstract String getLabel();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
