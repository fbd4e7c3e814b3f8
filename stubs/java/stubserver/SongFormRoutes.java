package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Part of the stand-in server: collecting a Library song list from its page (the page's like
 * button). A collect adds a row {listID} to the table listCollects, taking it back removes the
 * list's rows; the page reads only the HTTP status, the answer tells how often the list is held.
 */
class SongFormRoutes implements Routes {

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("getSongsByIdsUrl", this::collect);
        server.route("getSongsByCategoryUrl", this::uncollect);
    }

    /** p1 the list id. */
    Answer collect(Call call) {
        String listId = call.param("p1", "");
        if (server.store().find("songLists", "listID", listId) == null) {
            return Answer.status(404);
        }
        JSONObject row = new JSONObject();
        row.put("listID", listId);
        server.store().add("listCollects", null, row);
        return answer(listId);
    }

    /** p1 the list id. */
    Answer uncollect(Call call) {
        String listId = call.param("p1", "");
        if (server.store().find("songLists", "listID", listId) == null) {
            return Answer.status(404);
        }
        server.store().remove("listCollects", "listID", listId);
        return answer(listId);
    }

    private Answer answer(String listId) {
        JSONObject out = new JSONObject();
        out.put("retCode", "1000");
        out.put("listID", listId);
        out.put("collects", server.store().count("listCollects", "listID", listId));
        return Answer.json(out);
    }
}
