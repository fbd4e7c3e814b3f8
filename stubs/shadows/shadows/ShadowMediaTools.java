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

/**
 * Stand-in for the tag and length readers of the mediatools native library under Robolectric:
 * reads the file with jaudiotagger. getSongInfo answers the JSON the app parses (errCode 0 with
 * title, album and artist, or a nonzero errCode when the file can't be read); getDuration answers
 * milliseconds, 0 when unreadable.
 */
@Implements(MediaTools.class)
public class ShadowMediaTools {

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
}
