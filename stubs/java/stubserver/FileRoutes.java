package stubserver;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in server: the files that answers point at (covers, avatars, accompaniments,
 * lyrics, uploads), as /files/NAME, with the "bytes=N-" ranges that HttpDownloader resumes with.
 * /files/long/NAME is NAME over and over to a megabyte, sent over seconds as a large file comes
 * over a real line, so that a download of it can be paused midway. NAME_300.EXT is the stored
 * picture NAME.EXT's thumbnail, at most 300 pixels a side, as the photo grids ask for it.
 */
class FileRoutes implements Routes {

    private static final String LONG = "long/";
    private static final int LONG_SIZE = 1 << 20;
    /** Milliseconds between the long file's chunks: about six seconds in all. */
    private static final int PAUSE = 100;
    private static final String THUMBNAIL = "_300";
    private static final int THUMBNAIL_SIZE = 300;

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("files/", this::file);
    }

    Answer file(Call call) {
        String name = call.path.substring("/files/".length());
        boolean slow = name.startsWith(LONG);
        if (slow) {
            name = name.substring(LONG.length());
        }
        byte[] bytes = server.store().file(name);
        if (bytes == null) {
            bytes = thumbnail(name);
        }
        if (bytes == null) {
            return Answer.status(404);
        }
        if (slow) {
            byte[] file = bytes;
            bytes = new byte[LONG_SIZE - LONG_SIZE % file.length];
            for (int at = 0; at < bytes.length; at += file.length) {
                System.arraycopy(file, 0, bytes, at, file.length);
            }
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
                part.pause = slow ? PAUSE : 0;
                return part;
            }
        }
        Answer whole = new Answer(200, type, bytes);
        whole.pause = slow ? PAUSE : 0;
        return whole;
    }

    /** The thumbnail that NAME_300.EXT names, made from the stored NAME.EXT; null when there is no such picture. */
    private byte[] thumbnail(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0 || !name.substring(0, dot).endsWith(THUMBNAIL)) {
            return null;
        }
        byte[] picture = server.store().file(name.substring(0, dot - THUMBNAIL.length()) + name.substring(dot));
        try {
            BufferedImage image = picture == null ? null : ImageIO.read(new ByteArrayInputStream(picture));
            if (image == null) {
                return null;
            }
            double scale = (double) THUMBNAIL_SIZE / Math.max(image.getWidth(), image.getHeight());
            if (scale >= 1) {
                return picture;
            }
            int width = Math.max(1, (int) Math.round(image.getWidth() * scale));
            int height = Math.max(1, (int) Math.round(image.getHeight() * scale));
            BufferedImage small = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            small.getGraphics().drawImage(image.getScaledInstance(width, height, Image.SCALE_SMOOTH), 0, 0, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            return ImageIO.write(small, name.substring(dot + 1), out) ? out.toByteArray() : picture;
        } catch (IOException e) {
            return null;
        }
    }
}
