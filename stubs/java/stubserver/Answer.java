package stubserver;

import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in server: what a route answers, a status, a content type and the bytes.
 */
public class Answer {

    final int status;
    final String type;
    final byte[] body;
    /** The Content-Range of a partial answer, else null. */
    String range = null;
    /** Milliseconds between the body's chunks, for one that comes over time; 0 sends it at once. */
    int pause = 0;

    public Answer(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    /** A JSON object, array or bean, as the app's fastjson reads it. */
    public static Answer json(Object value) {
        return text("application/json; charset=utf-8", JSON.toJSONString(value));
    }

    public static Answer text(String type, String text) {
        return new Answer(200, type, text.getBytes(StandardCharsets.UTF_8));
    }

    public static Answer status(int status) {
        return new Answer(status, "text/plain", new byte[0]);
    }
}
