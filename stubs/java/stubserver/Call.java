package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in server: one request. Its parameters are the JSON object of a
 * "parameter=" query (ConfigTemplate's mode 3, each string value URL-encoded), the other query
 * pairs and a form body.
 */
public class Call {

    public final String method;
    public final String path;
    public final Map<String, String> headers;
    public final byte[] body;
    public final String remoteAddress;
    private final Map<String, Object> params = new HashMap<String, Object>();

    Call(String method, String target, Map<String, String> headers, byte[] body, String remoteAddress) {
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.remoteAddress = remoteAddress;
        int query = target.indexOf('?');
        path = decode(query < 0 ? target : target.substring(0, query));
        if (query >= 0) {
            readPairs(target.substring(query + 1));
        }
        String type = headers.get("content-type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            readPairs(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void readPairs(String text) {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if ("parameter".equals(name)) {
                readJson(value);
            } else if (!name.isEmpty()) {
                params.put(decode(name), decode(value));
            }
        }
    }

    private void readJson(String value) {
        // ConfigTemplate URL-encodes the text of each string, its JSON escapes too, and a client
        // that escaped the JSON as well sends %7B%22...: both are undone before the JSON is read.
        String text = decode(value.startsWith("{") ? value : decode(value));
        JSONObject json = JSON.parseObject(text);
        if (json == null) {
            return;
        }
        params.putAll(json);
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            // an unescaped '%' in a raw form value
            return text;
        }
    }

    /** The named parameter as text, or null. */
    public String param(String name) {
        Object value = params.get(name);
        return value == null ? null : String.valueOf(value);
    }

    public String param(String name, String fallback) {
        String value = param(name);
        return value == null ? fallback : value;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }
}
