package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Part of the stand-in server: the Library tab's song search (results, suggestions and their
 * pages) from the table songs. A row holds the keys SongBase.fillFromJson reads (songID, name,
 * singerName, artistID, KSCLink, accompanyLink, ...); links written "files/NAME" are served by
 * FileRoutes and handed out as full URLs.
 */
class LibraryRoutes implements Routes {

    private static final String[] LINKS = {"KSCLink", "accompanyLink", "fileMV", "fileOL", "CDNPiclink1"};

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("getSearchUrl", this::search);
        server.route("getAssoSongPageUrl", this::search);
        server.route("getAssoSearchUrl", this::suggest);
    }

    private static JSONObject ok() {
        JSONObject out = new JSONObject();
        out.put("retCode", "1000");
        return out;
    }

    /** Songs whose name or singer holds every word of p1, with the song name as "songName". */
    private List<JSONObject> songs(String words) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject row : server.store().list("songs")) {
            if (Store.matches(row, words, "name", "singerName", "pinYinInitial")) {
                JSONObject song = (JSONObject) row.clone();
                song.put("songName", row.getString("name"));
                song.put("nameHighlight", highlight(row.getString("name"), words));
                song.put("singerHighlight", highlight(row.getString("singerName"), words));
                for (String link : LINKS) {
                    if (row.getString(link) != null) {
                        song.put(link, server.url(row.getString(link)));
                    }
                }
                found.add(song);
            }
        }
        return found;
    }

    /** The indexes of the characters of the text that the search's words cover, in order. */
    static List<Integer> highlight(String text, String words) {
        TreeSet<Integer> covered = new TreeSet<Integer>();
        String lower = text == null ? "" : text.toLowerCase(Locale.ROOT);
        for (String word : words.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
            for (int at = word.isEmpty() ? -1 : lower.indexOf(word); at >= 0; at = lower.indexOf(word, at + 1)) {
                for (int i = at; i < at + word.length(); i++) {
                    covered.add(i);
                }
            }
        }
        return new ArrayList<Integer>(covered);
    }

    /** p1 keyword, p2 page (from 1), p3 page size. */
    Answer search(Call call) {
        JSONObject out = ok();
        out.put("songs", Store.page(songs(call.param("p1", "")), call.intParam("p2", 1), call.intParam("p3", 20)));
        return Answer.json(out);
    }

    /** Suggestions: the matching songs and the singers named in them. */
    Answer suggest(Call call) {
        List<JSONObject> songs = songs(call.param("p1", ""));
        List<JSONObject> artists = new ArrayList<JSONObject>();
        for (JSONObject singer : server.store().list("singers")) {
            if (Store.matches(singer, call.param("p1", ""), "name", "singerName")) {
                artists.add(singer);
            }
        }
        JSONObject result = new JSONObject();
        result.put("songs", Store.page(songs, 1, call.intParam("p3", 10)));
        result.put("artists", artists);
        JSONObject out = ok();
        out.put("result", result);
        // Rows of their own: shared ones would go out as fastjson "$ref"s.
        out.put("songs", Store.page(songs(call.param("p1", "")), 1, call.intParam("p3", 10)));
        out.put("sodArtists", artists);
        return Answer.json(out);
    }
}
