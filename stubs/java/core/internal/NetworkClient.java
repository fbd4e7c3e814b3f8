/*
 * execute sends the request's JSON through post, a UTF-8 POST with 10-second connect and read
 * timeouts, then has fill set each non-static field declared between responseClass and
 * NetworkResponse. Missing keys and other field types leave defaults; a value that won't convert
 * makes the whole call log and return null.
 */
package core.internal;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the update SDK's HTTP client: posts a request's JSON to its URL and fills a
 * response object from the JSON reply. A field named like a reply key takes that key's value; a
 * JSONObject field takes the whole reply.
 */
public class NetworkClient {
    private static final String TAG = "NetworkClient";
    private static final int TIMEOUT_MS = 10000;

    public boolean canCancel() {
        return true;
    }

    /** Returns null when the request fails or the reply is not a JSON object. */
    public <T extends NetworkResponse> T execute(NetworkRequest request, Class<T> responseClass) {
        try {
            JSONObject reply = new JSONObject(post(request.getUrl(), request.getJson().toString()));
            T response = responseClass.newInstance();
            for (Class<?> c = responseClass; c != NetworkResponse.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        fill(response, field, reply);
                    }
                }
            }
            return response;
        } catch (Exception e) {
            SdkLog.error(TAG, "request to " + request.getUrl() + " failed", e);
            return null;
        }
    }

    private static void fill(Object target, Field field, JSONObject reply) throws Exception {
        Class<?> type = field.getType();
        String name = field.getName();
        field.setAccessible(true);
        if (type == JSONObject.class) {
            field.set(target, reply);
        } else if (!reply.has(name)) {
            return;
        } else if (type == int.class) {
            field.setInt(target, reply.getInt(name));
        } else if (type == long.class) {
            field.setLong(target, reply.getLong(name));
        } else if (type == boolean.class) {
            field.setBoolean(target, reply.getBoolean(name));
        } else if (type == String.class) {
            field.set(target, reply.getString(name));
        }
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return buffer.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
