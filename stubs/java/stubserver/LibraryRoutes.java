package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Part of the stand-in server: the Library tab's song search (results, suggestions and their
 * pages) from the table songs, and the "sing this song" page of a song: its info, and the works
 * sung to it (table works: exFileType 0 a solo cover, 1 a finished chorus, 2 a half chorus
 * waiting for a partner, whose choruses name it as semiAVID). A row holds the keys
 * SongBase.fillFromJson reads (songID, name, singerName, artistID, KSCLink, accompanyLink, ...);
 * links written "files/NAME" are served by FileRoutes and handed out as full URLs. Also the
 * experience a signed-in user earns on the tab (table experience). While recording: the plain
 * singing-skills page (files/singing_skill.html), and a singer's feedback on a song's accompaniment
 * and lyrics (table recordFeedback).
 */
class LibraryRoutes implements Routes {

    /** The link fields of a songs row, handed out as full URLs. */
    static final String[] LINKS = {"KSCLink", "accompanyLink", "fileMV", "fileOL", "CDNPiclink1"};

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("getSearchUrl", this::search);
        server.route("getAssoSongPageUrl", this::search);
        server.route("getAssoSearchUrl", this::suggest);
        server.route("buildListParams", this::songInfo);
        server.route("buildSecureParams", this::workCounts);
        server.route("buildParams", this::ranking);
        server.route("getStepPageUrl", this::halfChoruses);
        server.route("buildSongUrl", this::singerName);
        server.route("getCoverSongStatusUrl", this::countCover);
        server.route("getSingerPhotoUrl", this::singerPhotos);
        // A downloaded song fetches its singer's photos too.
        server.route("buildSingerUrl", this::singerPhotos);
        // The page's song, MV and "sing this" suggestions look the song up by its id.
        server.route("buildResingerUrl", this::songInfo);
        server.route("getExpUploadUrl", this::experience);
        server.route("getSkillUrl", call -> new Answer(200, "text/html; charset=utf-8", server.store().file("singing_skill.html")));
        server.route("buildFeedbackUrl", this::recordFeedback);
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
                JSONObject song = server.withUrls(row, LINKS);
                song.put("songName", row.getString("name"));
                song.put("nameHighlight", highlight(row.getString("name"), words));
                song.put("hightLight", highlight(row.getString("name"), words));
                song.put("singerHighlight", highlight(row.getString("singerName"), words));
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

    /** p1 the song id: the song, its number of solo covers and the size of its accompaniment. */
    Answer songInfo(Call call) {
        JSONObject row = server.store().find("songs", "songID", call.param("p1", ""));
        if (row == null) {
            return Answer.status(404);
        }
        JSONObject out = ok();
        out.putAll(server.withUrls(row, LINKS));
        out.put("coverNum", works(server, row.getString("songID"), 0).size());
        out.put("fileSize", accompanySize(server, row));
        return Answer.json(out);
    }

    /** p1 the song id: how many solo covers, half and finished choruses were sung to it. */
    Answer workCounts(Call call) {
        String songId = call.param("p1", "");
        JSONObject out = ok();
        out.put("coverNum", works(server, songId, 0).size());
        out.put("semiNum", works(server, songId, 2).size());
        out.put("chorusNum", works(server, songId, 1).size());
        return Answer.json(out);
    }

    /**
     * p1 the user, p2 what earned the experience (ExpDataType's ordinal: 1 a song played, 2 a song
     * list, 3 a recording, 4 a search, 5 a category, 6 a singer). Each kind counts once for a user,
     * as the app sends it once: a row of experience and a point on the user's score, which the
     * level page shows.
     */
    Answer experience(Call call) {
        String userId = call.param("p1", "");
        int kind = call.intParam("p2", 0);
        JSONObject user = server.store().find("users", "userID", userId);
        if (user == null) {
            return Answer.status(404);
        }
        synchronized (server.store()) {
            if (server.store().find("experience", "pair", userId + "/" + kind) == null) {
                JSONObject row = new JSONObject();
                row.put("pair", userId + "/" + kind);
                row.put("userID", userId);
                row.put("kind", kind);
                server.store().add("experience", null, row);
                user.put("score", user.getIntValue("score") + 1);
            }
        }
        return Answer.json(ok());
    }

    /**
     * p1 the song id, p2 0 for solo covers or 1 for finished choruses (their exFileType), p3 the
     * start index, p4 the page size, p5 1 for today's works only: the most played first.
     */
    Answer ranking(Call call) {
        List<JSONObject> rows = works(server, call.param("p1", ""), call.intParam("p2", 0));
        if (call.intParam("p5", 0) == 1) {
            String today = Store.format("yyyy-MM-dd").format(new java.util.Date());
            rows.removeIf(work -> !String.valueOf(work.getString("createTime")).startsWith(today));
        }
        rows.sort((a, b) -> b.getIntValue("playTimes") - a.getIntValue("playTimes"));
        return spaceav(rows, call.intParam("p3", 0), call.intParam("p4", 20));
    }

    /** p1 the song id, p2 the kind (2 half choruses), p3 the start index, p4 the page size: newest first. */
    Answer halfChoruses(Call call) {
        List<JSONObject> rows = works(server, call.param("p1", ""), call.intParam("p2", 2));
        rows.sort((a, b) -> String.valueOf(b.getString("createTime")).compareTo(String.valueOf(a.getString("createTime"))));
        return spaceav(rows, call.intParam("p3", 0), call.intParam("p4", 20));
    }

    /** The works of that kind (exFileType), of the song or of all songs when songId is null. */
    static List<JSONObject> works(StubServer server, String songId, int kind) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject work : songId == null ? server.store().list("works") : server.store().where("works", "songID", songId)) {
            if (work.getIntValue("exFileType") == kind) {
                found.add(work);
            }
        }
        return found;
    }

    /** The works from the start index as SongInfo.parseSong reads them, with their singers. */
    private Answer spaceav(List<JSONObject> rows, int start, int size) {
        JSONArray out = new JSONArray();
        for (JSONObject work : rows.subList(Math.min(start, rows.size()), Math.min(rows.size(), start + size))) {
            out.add(workRow(server, work));
        }
        JSONObject answer = ok();
        answer.put("spaceav", out);
        return Answer.json(answer);
    }

    /** A work as WorkInfo and SongInfo.parseSong read it, with its song id, its choruses, its heat, its singer, a chorus's starter and its counts (0 when none). */
    static JSONObject workRow(StubServer server, JSONObject work) {
        JSONObject row = server.withUrls(work, "fileURL", "frontCoverUrl", "kscLink");
        row.put("kscSongID", work.getString("songID"));
        row.put("chorusNum", server.store().count("works", "semiAVID", work.getString("AVID")));
        // Its heat is how often it was played, as the ranking orders the works.
        row.put("hotNum", work.getIntValue("playTimes"));
        JSONObject song = server.store().find("songs", "songID", work.getString("songID"));
        if (song != null) {
            // A half chorus plays, and is joined on, its own file; other works on their song's accompaniment.
            row.put("vocalID", song.getString("vocalID"));
            row.put("accompanyLink", work.getIntValue("exFileType") == 2 ? row.getString("fileURL")
                    : server.url(song.getString("accompanyLink")));
        }
        JSONObject user = server.store().find("users", "userID", work.getString("userID"));
        if (user != null) {
            row.put("nickName", user.getString("nickName"));
            row.put("userPhoto", server.url(user.getString("photo1")));
            row.put("gender", user.getString("gender"));
        }
        putSemi(server, row, work);
        putCounts(row);
        return row;
    }

    /** A work's counts, as WorkInfo parses each: 0 for a count the stored work lacks. */
    static void putCounts(JSONObject row) {
        for (String count : new String[] {"playTimes", "praiseTimes", "shareTimes", "commentTimes"}) {
            row.putIfAbsent(count, "0");
        }
    }

    /** A chorus sung to a half chorus (its semiAVID): that half's singer, as SemiWorkInfo reads it. */
    static void putSemi(StubServer server, JSONObject row, JSONObject work) {
        JSONObject semi = server.store().find("works", "AVID", work.getString("semiAVID"));
        JSONObject singer = semi == null ? null : server.store().find("users", "userID", semi.getString("userID"));
        if (singer != null) {
            row.put("semiUserID", singer.getString("userID"));
            row.put("semiNickName", singer.getString("nickName"));
            row.put("semiUserPhoto", server.url(singer.getString("photo1")));
        }
    }

    /** The size of the song's accompaniment file, 0 when the server holds none. */
    static int accompanySize(StubServer server, JSONObject song) {
        String accompany = song.getString("accompanyLink");
        byte[] file = accompany == null ? null : server.store().file(accompany.substring(accompany.lastIndexOf('/') + 1));
        return file == null ? 0 : file.length;
    }

    /** p1 the song id: the name of its singer. */
    Answer singerName(Call call) {
        JSONObject row = server.store().find("songs", "songID", call.param("p1", ""));
        if (row == null) {
            return Answer.status(404);
        }
        JSONObject out = ok();
        out.put("singerName", row.getString("singerName"));
        return Answer.json(out);
    }

    /** p1 the singer id: the singer's photo, as a background of the player (type 1). */
    Answer singerPhotos(Call call) {
        JSONArray photos = new JSONArray();
        for (JSONObject singer : server.store().where("singers", "singerId", call.param("p1", ""))) {
            JSONObject photo = new JSONObject();
            photo.put("type", 1);
            photo.put("CDNPicLink", server.url(singer.getString("photo")));
            photos.add(photo);
        }
        JSONObject out = ok();
        out.put("photos", photos);
        return Answer.json(out);
    }

    /** p1 the song id, p2 1 when a recording of it starts, else its accompaniment plays: counted on the song. */
    Answer countCover(Call call) {
        JSONObject row = server.store().find("songs", "songID", call.param("p1", ""));
        if (row == null) {
            return Answer.status(404);
        }
        String counter = call.intParam("p2", 0) == 1 ? "recordNum" : "accompanyNum";
        row.put(counter, row.getIntValue(counter) + 1);
        return Answer.json(ok());
    }

    /** p1 the ticked problems ("1,4"), p2 the song's id, p3 its name. */
    Answer recordFeedback(Call call) {
        JSONObject song = server.store().find("songs", "songID", call.param("p2", ""));
        if (song == null) {
            return Answer.status(404);
        }
        JSONObject row = new JSONObject();
        row.put("songID", song.getString("songID"));
        row.put("name", call.param("p3", song.getString("name")));
        row.put("problems", new JSONArray(new ArrayList<Object>(Arrays.asList(call.param("p1", "").split(",")))));
        server.store().add("recordFeedback", "feedbackID", row);
        return Answer.json(ok());
    }

    /** p1 keyword, p2 page (from 1), p3 page size. */
    Answer search(Call call) {
        JSONObject out = ok();
        out.put("songs", Store.page(songs(call.param("p1", "")), call.intParam("p2", 1), call.intParam("p3", 20)));
        out.put("sodArtists", artists(call.param("p1", "")));
        return Answer.json(out);
    }

    /** Suggestions: the matching songs and singers. */
    Answer suggest(Call call) {
        String words = call.param("p1", "");
        JSONObject result = new JSONObject();
        result.put("songs", Store.page(songs(words), 1, call.intParam("p3", 10)));
        result.put("artists", artists(words));
        JSONObject out = ok();
        out.put("result", result);
        // Rows of their own: shared ones would go out as fastjson "$ref"s.
        out.put("songs", Store.page(songs(words), 1, call.intParam("p3", 10)));
        out.put("sodArtists", artists(words));
        return Answer.json(out);
    }

    /** The singers whose name holds every word, as ArtistInfo.fillFromJson reads them. */
    private List<JSONObject> artists(String words) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject singer : server.store().list("singers")) {
            if (Store.matches(singer, words, "name")) {
                JSONObject artist = new JSONObject();
                artist.put("artistID", singer.getString("singerId"));
                artist.put("name", singer.getString("name"));
                artist.put("pinYinInitial", singer.getString("pinYinInitial"));
                artist.put("piclink1", server.url(singer.getString("photo")));
                artist.put("songNum", server.store().count("songs", "artistID", singer.getString("singerId")));
                int playTimes = 0;
                for (JSONObject song : server.store().where("songs", "artistID", singer.getString("singerId"))) {
                    playTimes += song.getIntValue("playNum");
                }
                artist.put("playTimes", playTimes);
                artist.put("namePY", singer.getString("pinYinInitial"));
                artist.put("hightLight", highlight(singer.getString("name"), words));
                found.add(artist);
            }
        }
        return found;
    }
}
