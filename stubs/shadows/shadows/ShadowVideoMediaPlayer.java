/*
 * Sets up MP4 lengths for Robolectric's player: setDataSource reads the bytes, finds moov and then
 * mvhd with box, and registers the length as media info before the usual source handling runs.
 */
package shadows;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the device's media engine under Robolectric, for MP4 videos (MVs): Robolectric's
 * MediaPlayer knows only the sources it is told of, so an MP4 source is opened and the length in
 * its movie header (moov/mvhd) is handed to it; it then reports the video prepared with that
 * length and plays on the clock. No frame is decoded or shown. Other sources stay unknown to it.
 */
@Implements(MediaPlayer.class)
public class ShadowVideoMediaPlayer extends ShadowMediaPlayer {

    @Implementation
    @Override
    protected void setDataSource(String path) throws IOException {
        int length = -1;
        try {
            // Unlike the platform player, which reads no media until prepare, this reads the whole
            // file or URL into memory during setDataSource.
            length = movieLength(read(path));
        } catch (IOException | RuntimeException e) {
            // Not readable as an MP4: the source stays unknown, as for any other.
        }
        if (length >= 0) {
            addMediaInfo(DataSource.toDataSource(path), new MediaInfo(length, 0));
        }
        super.setDataSource(path);
    }

    @Resetter
    public static void reset() {
        resetStaticState();
    }

    static byte[] read(String path) throws IOException {
        if (!path.contains("://")) {
            return Files.readAllBytes(Paths.get(path));
        }
        try (InputStream in = new URL(path).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The movie's length in ms from its mvhd box, or -1 when the data has none. */
    static int movieLength(byte[] data) {
        ByteBuffer moov = box(ByteBuffer.wrap(data), "moov");
        ByteBuffer mvhd = moov == null ? null : box(moov, "mvhd");
        if (mvhd == null) {
            return -1;
        }
        boolean wide = mvhd.get() == 1;
        mvhd.position(wide ? 20 : 12);
        long timescale = mvhd.getInt() & 0xffffffffL;
        long duration = wide ? mvhd.getLong() : mvhd.getInt() & 0xffffffffL;
        return (int) (duration * 1000 / timescale);
    }

    /** The body of the first box of that type among the boxes in the buffer. */
    private static ByteBuffer box(ByteBuffer boxes, String type) {
        while (boxes.remaining() >= 8) {
            int start = boxes.position();
            long size = boxes.getInt() & 0xffffffffL;
            byte[] name = new byte[4];
            boxes.get(name);
            int header = 8;
            if (size == 1) {
                size = boxes.getLong();
                header = 16;
            } else if (size == 0) {
                size = boxes.limit() - start;
            }
            if (size < header || size > boxes.limit() - start) {
                return null;
            }
            if (type.equals(new String(name, StandardCharsets.ISO_8859_1))) {
                ByteBuffer body = boxes.duplicate();
                body.position(start + header).limit((int) (start + size));
                return body.slice();
            }
            boxes.position((int) (start + size));
        }
        return null;
    }
}
