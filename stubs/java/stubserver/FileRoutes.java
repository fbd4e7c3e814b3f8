package stubserver;

import java.net.URLConnection;
import java.util.Arrays;

/**
 * Part of the stand-in server: the files that answers point at (covers, avatars, accompaniments,
 * lyrics, uploads), as /files/NAME, with the "bytes=N-" ranges that HttpDownloader resumes with.
 */
class FileRoutes implements Routes {

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("files/", this::file);
    }

    Answer file(Call call) {
        String name = call.path.substring("/files/".length());
        byte[] bytes = server.store().file(name);
        if (bytes == null) {
            return Answer.status(404);
        }
        String type = URLConnection.guessContentTypeFromName(name);
        if (type == null) {
            type = name.endsWith(".ksc") ? "text/plain; charset=utf-8" : "application/octet-stream";
        }
        String range = call.header("Range");
        if (range != null && range.matches("bytes=\\d+-")) {
            int from = Integer.parseInt(range.substring(6, range.length() - 1));
            if (from > 0 && from >= bytes.length) {
                return Answer.status(416);
            }
            if (from > 0) {
                Answer part = new Answer(206, type, Arrays.copyOfRange(bytes, from, bytes.length));
                part.range = "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length;
                return part;
            }
        }
        return new Answer(200, type, bytes);
    }
}
