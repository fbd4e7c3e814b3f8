package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the stand-in server: the Library's song categories (table categories: categoryID, name,
 * the songIDs of the table songs in the order they joined it, and the editors' recommended ones)
 * and hot lists (table hotLists: listID, name, songIDs). A category's hottest songs are the most
 * played first, its latest the last joined first; a hot list ranks its songs by plays. Songs go
 * out as MusicboxFinalPageCategoryAction and the router read them: "songs" with the keys of a
 * songs row.
 */
class CategoryRoutes implements Routes {

    private static final Comparator<JSONObject> MOST_PLAYED =
            Comparator.comparingInt((JSONObject song) -> song.getIntValue("playNum")).reversed();

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("getHotCategoryUrl", this::hottest);
        server.route("getLatestCategoryUrl", this::latest);
        server.route("getAndCategoryUrl", this::recommended);
        server.route("buildHotListUrl", this::hotList);
        // A hot list opened as a page (type 2, or from a suggestion) asks for its songs here.
        server.route("getSingerSongsUrl", this::hotList);
    }

    /** p1 the category id, p2 the start index, p3 the page size. */
    Answer hottest(Call call) {
        List<JSONObject> songs = songs(call, "songIDs");
        if (songs == null) {
            return Answer.status(404);
        }
        Collections.sort(songs, MOST_PLAYED);
        return page(call, songs);
    }

    Answer latest(Call call) {
        List<JSONObject> songs = songs(call, "songIDs");
        if (songs == null) {
            return Answer.status(404);
        }
        Collections.reverse(songs);
        return page(call, songs);
    }

    Answer recommended(Call call) {
        List<JSONObject> songs = songs(call, "recommended");
        return songs == null ? Answer.status(404) : page(call, songs);
    }

    /** p1 the hot list id, p2 the start index, p3 the page size. */
    Answer hotList(Call call) {
        JSONObject list = server.store().find("hotLists", "listID", call.param("p1", ""));
        if (list == null) {
            return Answer.status(404);
        }
        List<JSONObject> songs = rows(list.getJSONArray("songIDs"));
        Collections.sort(songs, MOST_PLAYED);
        return page(call, songs);
    }

    /** The songs rows the category names under that key, or null for an unknown category. */
    private List<JSONObject> songs(Call call, String key) {
        JSONObject category = server.store().find("categories", "categoryID", call.param("p1", ""));
        return category == null ? null : rows(category.getJSONArray(key));
    }

    private List<JSONObject> rows(List<Object> ids) {
        List<JSONObject> songs = new ArrayList<JSONObject>();
        for (Object id : ids) {
            JSONObject row = server.store().find("songs", "songID", id);
            if (row != null) {
                songs.add(server.withUrls(row, LibraryRoutes.LINKS));
            }
        }
        return songs;
    }

    private static Answer page(Call call, List<JSONObject> songs) {
        int start = Math.min(songs.size(), Math.max(0, call.intParam("p2", 0)));
        int size = Math.max(1, call.intParam("p3", 50));
        JSONObject out = new JSONObject();
        out.put("retCode", "1000");
        out.put("songs", new JSONArray(new ArrayList<Object>(songs.subList(start, Math.min(songs.size(), start + size)))));
        out.put("total", songs.size());
        return Answer.json(out);
    }
}
