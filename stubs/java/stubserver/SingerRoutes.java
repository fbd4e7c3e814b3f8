/*
 * Serves the singer routes from the in-memory store. It answers with a singer table's version, or
 * with that table's hot singers plus a slice of all its singers (start p2, count p3, default 20).
 * It also answers with one singer's songs, paged by p2 and p3 (default 10) and narrowed to songs
 * with a non-empty fileMV when p4 is 1. A singer's song and MV counts are worked out from the
 * songs table on each call, so they follow whatever the store holds at that moment.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in server: the Library's singer pages. A singer table (table singerTables:
 * its id, version "newTime", the ids of its singers and of its hot ones) lists singers of the
 * table singers; a singer's page lists the songs of the table songs whose artistID is theirs.
 */
class SingerRoutes implements Routes {

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("getSingerTableUrl", this::tableVersion);
        server.route("getSingerListUrl", this::singers);
        server.route("getSingerSongUrl", this::songs);
    }

    private static JSONObject ok() {
        JSONObject out = new JSONObject();
        out.put("retCode", "1000");
        return out;
    }

    /** p1 the table id: its version, which the app keeps to know when its cached list is stale. */
    Answer tableVersion(Call call) {
        JSONObject table = server.store().find("singerTables", "tableId", call.param("p1", ""));
        if (table == null) {
            return Answer.status(404);
        }
        JSONObject out = ok();
        out.put("newTime", table.getString("newTime"));
        return Answer.json(out);
    }

    /** p1 the table id, p2 the start index, p3 the count: its hot singers and all its singers. */
    Answer singers(Call call) {
        JSONObject table = server.store().find("singerTables", "tableId", call.param("p1", ""));
        if (table == null) {
            return Answer.status(404);
        }
        JSONObject out = ok();
        out.put("hotArtists", artists(table.getJSONArray("hot"), table.getString("newTime")));
        List<Object> all = table.getJSONArray("singers");
        int start = Math.min(all.size(), call.intParam("p2", 0));
        out.put("sodArtists", artists(all.subList(start, Math.min(all.size(), start + call.intParam("p3", 20))),
                table.getString("newTime")));
        return Answer.json(out);
    }

    /** The singers of those ids, as the list's parsers (SodArtistParser) read them. */
    private JSONArray artists(List<Object> ids, String newTime) {
        JSONArray out = new JSONArray();
        for (Object id : ids) {
            JSONObject singer = server.store().find("singers", "singerId", id);
            if (singer == null) {
                continue;
            }
            List<JSONObject> songs = server.store().where("songs", "artistID", id);
            JSONObject artist = new JSONObject();
            artist.put("artistID", Integer.valueOf(singer.getString("singerId")));
            artist.put("name", singer.getString("name"));
            artist.put("pinYinInitial", singer.getString("pinYinInitial"));
            artist.put("nickNamePinYin", singer.getString("pinYinInitial"));
            artist.put("piclink1", server.url(singer.getString("photo")));
            artist.put("newTime", newTime);
            artist.put("nsong", songs.size());
            artist.put("nmv", mvs(songs).size());
            artist.put("songNum", songs.size());
            artist.put("spaceID", singer.getIntValue("spaceId"));
            out.add(artist);
        }
        return out;
    }

    private static List<JSONObject> mvs(List<JSONObject> songs) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject song : songs) {
            String mv = song.getString("fileMV");
            if (mv != null && !mv.isEmpty()) {
                found.add(song);
            }
        }
        return found;
    }

    /** p1 the singer id, p2 the start index, p3 the page size, p4 0 for songs or 1 for MVs. */
    Answer songs(Call call) {
        List<JSONObject> rows = server.store().where("songs", "artistID", call.param("p1", ""));
        if (call.intParam("p4", 0) == 1) {
            rows = mvs(rows);
        }
        int start = Math.min(rows.size(), call.intParam("p2", 0));
        JSONArray page = new JSONArray();
        for (JSONObject song : rows.subList(start, Math.min(rows.size(), start + call.intParam("p3", 10)))) {
            page.add(server.withUrls(song, LibraryRoutes.LINKS));
        }
        JSONObject out = ok();
        out.put("total", rows.size());
        out.put("songs", page);
        return Answer.json(out);
    }
}
