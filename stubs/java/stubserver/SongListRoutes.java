package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in server: the Library's song lists (table songLists: listID, name,
 * description, cover and the songIDs it holds, rows of the table songs). A list's songs go out
 * as MusicboxFinalPageActivity reads them: "songs" with the keys of a songs row, and "total".
 */
class SongListRoutes implements Routes {

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("getSongListInfoUrl", this::listInfo);
        server.route("getSongListSongsUrl", this::listSongs);
    }

    private static JSONObject ok() {
        JSONObject out = new JSONObject();
        out.put("retCode", "1000");
        return out;
    }

    /** p1 the list id: its name, description, cover and number of songs. */
    Answer listInfo(Call call) {
        JSONObject list = server.store().find("songLists", "listID", call.param("p1", ""));
        if (list == null) {
            return Answer.status(404);
        }
        JSONObject out = ok();
        out.put("listID", list.getString("listID"));
        out.put("name", list.getString("name"));
        out.put("description", list.getString("description"));
        out.put("cover", server.url(list.getString("cover")));
        out.put("total", list.getJSONArray("songIDs").size());
        return Answer.json(out);
    }

    /** p1 the list id, p2 the start index, p3 the page size: its songs in the list's order. */
    Answer listSongs(Call call) {
        JSONObject list = server.store().find("songLists", "listID", call.param("p1", ""));
        if (list == null) {
            return Answer.status(404);
        }
        List<JSONObject> songs = new ArrayList<JSONObject>();
        for (Object id : list.getJSONArray("songIDs")) {
            JSONObject row = server.store().find("songs", "songID", id);
            if (row != null) {
                songs.add(server.withUrls(row, LibraryRoutes.LINKS));
            }
        }
        int start = Math.min(songs.size(), Math.max(0, call.intParam("p2", 0)));
        int size = Math.max(1, call.intParam("p3", 50));
        JSONObject out = ok();
        out.put("songs", new JSONArray(new ArrayList<Object>(songs.subList(start, Math.min(songs.size(), start + size)))));
        out.put("total", songs.size());
        return Answer.json(out);
    }
}
