package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in server: the Library tab's home page (files/library.html, a plain page
 * whose links prompt the app) and the chorus corner it links to: the chosen chorus invitations
 * (half choruses, works of exFileType 1, most played first), the songs to sing with a star
 * (table starSongs of chorus.json) and the finished choruses (exFileType 2) of such a song.
 */
class LibraryPageRoutes implements Routes {

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("getLibraryUrl", this::page);
        server.route("getRoomLibraryUrl", this::page);
        server.route("getCarefullyChorusUrl", this::invitations);
        server.route("getStarChorusUrl", this::starSongs);
        server.route("getWithStarChorusUrl", this::starChoruses);
    }

    Answer page(Call call) {
        return new Answer(200, "text/html; charset=utf-8", server.store().file("library.html"));
    }

    /** p1 the user's number (unused), p2 the start index, p3 the page size. */
    Answer invitations(Call call) {
        List<JSONObject> rows = LibraryRoutes.works(server, null, 1);
        rows.sort((a, b) -> b.getIntValue("playTimes") - a.getIntValue("playTimes"));
        return spaceav(rows, call.intParam("p2", 0), call.intParam("p3", 20));
    }

    /** p1 the song id, p2 the start index, p3 the page size: its finished choruses, newest first. */
    Answer starChoruses(Call call) {
        List<JSONObject> rows = LibraryRoutes.works(server, call.param("p1", ""), 2);
        rows.sort((a, b) -> String.valueOf(b.getString("createTime")).compareTo(String.valueOf(a.getString("createTime"))));
        return spaceav(rows, call.intParam("p2", 0), call.intParam("p3", 20));
    }

    /**
     * p1 the start index, p2 the page size: the star songs as "sodsongksc", with their chorus
     * counts and the sizes of their accompaniments.
     */
    Answer starSongs(Call call) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject star : server.store().list("starSongs")) {
            JSONObject song = server.store().find("songs", "songID", star.getString("songID"));
            if (song != null) {
                JSONObject row = server.withUrls(song, "KSCLink", "accompanyLink", "fileOL", "CDNPiclink1");
                row.put("coverNum", LibraryRoutes.works(server, song.getString("songID"), 2).size());
                row.put("fileSize", LibraryRoutes.accompanySize(server, song));
                // Sung with the star: the recorder records it as a chorus.
                row.put("isMXHC", 1);
                rows.add(row);
            }
        }
        JSONObject out = page(rows, call.intParam("p1", 0), call.intParam("p2", 20));
        out.put("sodsongksc", out.remove("rows"));
        return Answer.json(out);
    }

    /** The works from the start index as WorkInfo reads them, with their singers and chorus counts. */
    private Answer spaceav(List<JSONObject> works, int start, int size) {
        JSONArray rows = new JSONArray();
        for (JSONObject work : works) {
            JSONObject row = LibraryRoutes.workRow(server, work);
            row.put("chorusNum", LibraryRoutes.works(server, work.getString("songID"), 2).size());
            rows.add(row);
        }
        JSONObject out = page(rows, start, size);
        out.put("spaceav", out.remove("rows"));
        return Answer.json(out);
    }

    /** The rows from the start index, with the total that ResponseParser.parseTotal reads. */
    private static JSONObject page(List<?> rows, int start, int size) {
        JSONObject out = new JSONObject();
        out.put("retCode", "1000");
        out.put("total", rows.size());
        out.put("rows", new ArrayList<Object>(rows.subList(Math.min(start, rows.size()), Math.min(rows.size(), start + size))));
        return out;
    }
}
