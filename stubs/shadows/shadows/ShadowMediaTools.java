package shadows;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.MediaTools;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the tag and length readers of the mediatools native library under Robolectric:
 * reads the file with jaudiotagger. getSongInfo answers the JSON the app parses (errCode 0 with
 * title, album and artist, or a nonzero errCode when the file can't be read); getDuration answers
 * milliseconds, 0 when unreadable. For the recorder, as on a device whose decoder yields silence:
 * decode writes raw audio (PCM_BYTES_PER_SECOND) of the source's length, preProcessRecode writes
 * the processed take, and save writes the saved file and reports its progress to 100 through
 * MediaTools.JniCallback (2 started, 3 percent, 1 an error).
 */
@Implements(MediaTools.class)
public class ShadowMediaTools {

    /** The recorder's raw audio, 16-bit stereo at 44.1 kHz. */
    public static final int PCM_BYTES_PER_SECOND = 44100 * 2 * 2;

    /** The paths of the last setParam: the processed take, the music, the saved file, ... */
    private String[] units;

    private static AudioFile read(String path) {
        try {
            return AudioFileIO.read(new File(path));
        } catch (Exception e) {
            return null;
        }
    }

    private static String field(Tag tag, FieldKey key) {
        String value = tag == null ? null : tag.getFirst(key);
        return value == null ? "" : value;
    }

    @Implementation
    protected static long getDuration(String path) {
        AudioFile file = read(path);
        return file == null ? 0L : file.getAudioHeader().getTrackLength() * 1000L;
    }

    @Implementation
    protected static String getSongInfo(String fullPath) {
        JSONObject info = new JSONObject();
        AudioFile file = read(fullPath);
        info.put("errCode", file == null ? 1 : 0);
        Tag tag = file == null ? null : file.getTag();
        info.put("title", field(tag, FieldKey.TITLE));
        info.put("album", field(tag, FieldKey.ALBUM));
        info.put("artist", field(tag, FieldKey.ARTIST));
        return info.toJSONString();
    }

    @Implementation
    protected int decode(String mediaFilePath, String pcmFilePath, int track) {
        // An audio file's length from its tags, an MV's from its movie header.
        AudioFile file = read(mediaFilePath);
        double seconds;
        try {
            seconds = file != null ? file.getAudioHeader().getPreciseTrackLength()
                    : ShadowVideoMediaPlayer.movieLength(ShadowVideoMediaPlayer.read(mediaFilePath)) / 1000.0;
        } catch (IOException e) {
            return -1;
        }
        if (seconds < 0) {
            return -1;
        }
        try {
            writeSilence(pcmFilePath, (long) (seconds * PCM_BYTES_PER_SECOND));
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Raw audio of silence, that many bytes (whole samples). */
    static void writeSilence(String path, long bytes) throws IOException {
        byte[] block = new byte[65536];
        try (FileOutputStream out = new FileOutputStream(path)) {
            for (long left = bytes & ~3L; left > 0; left -= block.length) {
                out.write(block, 0, (int) Math.min(left, block.length));
            }
        }
    }

    @Implementation
    protected int preProcessRecode(String inputfile, String outputfile, int mode) {
        return copy(inputfile, outputfile) ? 0 : -1;
    }

    @Implementation
    protected void setParam(float[] values, String[] units) {
        this.units = units;
    }

    @Implementation
    protected void save() {
        MediaTools.JniCallback(2, 0);
        if (units != null && copy(units[0], units[2])) {
            MediaTools.JniCallback(3, 100);
        } else {
            MediaTools.JniCallback(1, -1);
        }
    }

    private static boolean copy(String from, String to) {
        try {
            Files.copy(Paths.get(from), Paths.get(to), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
