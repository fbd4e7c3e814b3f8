package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in server: the Find tab's calls (the feed and its pages, topics, a work's
 * player info and details, praise, report, flowers and their ranking), from the tables
 * discoverTiles, works (a work's "topic" puts it on that tile's page) and flowers.
 */
class FindRoutes implements Routes {

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("getNewTimeUrl", this::newTime);
        server.route("getDiscoverListUrl", this::feed);
        server.route("discoverTopic", this::topic);
        server.route("getWorkInfoUrl", this::work);
        server.route("getSongInfoUrl", this::work);
        server.route("getPlayerInfoUrl", this::praise);
        server.route("getPraiseUrl", this::praise);
        server.route("getReportWorkUrl", this::report);
        server.route("getFlowersRankUrl", this::flowers);
        server.route("getWorkFlowerStandingUrl", this::flowers);
    }

    private static JSONObject ok() {
        JSONObject out = new JSONObject();
        out.put("retCode", "1000");
        return out;
    }

    private static <T> List<T> slice(List<T> rows, int offset, int size) {
        int end = size <= 0 ? rows.size() : Math.min(rows.size(), offset + size);
        return offset >= end ? new ArrayList<T>() : new ArrayList<T>(rows.subList(Math.max(0, offset), end));
    }

    Answer newTime(Call call) {
        JSONObject out = ok();
        out.put("newTime", String.valueOf(System.currentTimeMillis()));
        return Answer.json(out);
    }

    /** p1 page id, p2 offset, p3 99, p4 cursor: the header tiles and a page of the works. */
    Answer feed(Call call) {
        List<JSONObject> tiles = new ArrayList<JSONObject>();
        for (JSONObject tile : server.store().list("discoverTiles")) {
            JSONObject copy = (JSONObject) tile.clone();
            copy.put("apiUrl", server.url(tile.getString("apiUrl")));
            copy.put("picture", server.url(tile.getString("picture")));
            tiles.add(copy);
        }
        JSONObject out = ok();
        out.put("spaceDiscover", tiles);
        out.put("discovers", slice(server.store().list("works"), call.intParam("p2", 0), 30));
        return Answer.json(out);
    }

    /** A tile's page: its works as type 2 entries, the song as title and the singer as name. */
    Answer topic(Call call) {
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (JSONObject work : server.store().where("works", "topic", call.param("id", ""))) {
            JSONObject item = (JSONObject) work.clone();
            item.put("type", 2);
            item.put("title", work.getString("name"));
            item.put("name", work.getString("nickName"));
            item.put("picture", server.url(work.getString("photo1")));
            item.put("content", "1".equals(work.getString("fileType")) ? "mv" : "");
            items.add(item);
        }
        JSONObject out = ok();
        out.put("currentTime", System.currentTimeMillis());
        out.put("discovers", slice(items, call.intParam("offset", 0), call.intParam("size", 30)));
        return Answer.json(out);
    }

    Answer work(Call call) {
        JSONObject work = server.store().find("works", "AVID", call.param("p1", ""));
        JSONObject out = ok();
        if (work == null) {
            out.put("retCode", "1001");
        } else {
            out.put("spaceav", work);
        }
        return Answer.json(out);
    }

    /** p1 the work; counts one praise for it. */
    Answer praise(Call call) {
        JSONObject work = server.store().find("works", "AVID", call.param("p1", ""));
        JSONObject out = ok();
        if (work == null) {
            out.put("retCode", "1001");
        } else {
            synchronized (server.store()) {
                work.put("praiseTimes", String.valueOf(work.getIntValue("praiseTimes") + 1));
            }
        }
        return Answer.json(out);
    }

    /** p1 user, p2 work, p3 1, p4 reason. */
    Answer report(Call call) {
        JSONObject row = new JSONObject();
        row.put("userID", call.param("p1"));
        row.put("songID", call.param("p2"));
        row.put("reason", call.param("p4"));
        server.store().add("reports", "reportID", row);
        return Answer.json(ok());
    }

    /** p1 the work, p3 offset, p4 count: its givers, most flowers first, ranked from 1. */
    Answer flowers(Call call) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject row : server.store().where("flowers", "avid", call.param("p1", ""))) {
            rows.add((JSONObject) row.clone());
        }
        rows.sort((a, b) -> b.getIntValue("amount") - a.getIntValue("amount"));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("ranking", i + 1);
        }
        JSONObject out = ok();
        out.put("total", rows.size());
        out.put("spaceFlowersStandings", slice(rows, call.intParam("p3", 0), call.intParam("p4", 0)));
        return Answer.json(out);
    }
}
