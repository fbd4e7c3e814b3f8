package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in server: the Find tab's calls (the feed and its pages, topics, a work's
 * player info and details, praise, report, flowers and their ranking, the player's photos and
 * event), from the tables discoverTiles, works (a work's "topic" puts it on that tile's page),
 * users, praises, photos, follows, workVisitors and flowers {avid, giverUserId, recipientUserId,
 * amount}, one row a giver and work; flowerCounts holds the flowers each user has to give.
 */
class FindRoutes implements Routes {

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("getNewTimeUrl", this::newTime);
        server.route("getDiscoverListUrl", this::feed);
        server.route("discoverTopic", this::topic);
        server.route("discoverWorks", this::topicWorks);
        server.route("getWorkInfoUrl", this::work);
        server.route("getSongInfoUrl", this::work);
        server.route("getSpaceAvUrl", this::work);
        server.route("buildRequestUrl", this::work);
        server.route("getParticipationLogUrl", this::participations);
        server.route("getInviteUrl", this::invite);
        server.route("getPlayerInfoUrl", this::praise);
        server.route("getPraiseUrl", this::praise);
        server.route("getSingerInfoUrl", this::praised);
        server.route("getPhotoListUrl", this::photos);
        server.route("getActivityInfoUrl", this::activity);
        server.route("buildIncPlayTimeUrl", this::played);
        server.route("getReportWorkUrl", this::report);
        server.route("getFlowersRankUrl", this::flowers);
        server.route("getWorkFlowerStandingUrl", this::flowers);
        server.route("getRelationUrl", this::relation);
        server.route("getFollowStatusUrl", this::follow);
        server.route("getSpaceAvVisitorsUrl", this::visitors);
        server.route("buildCountRequest", this::flowerCount);
        server.route("buildConsumeRequest", this::giveFlowers);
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

    /** p1 page id, p2 offset, p3 page size, p4 cursor: the header tiles and a page of the works. */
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
        List<JSONObject> works = new ArrayList<JSONObject>();
        for (JSONObject work : server.store().list("works")) {
            works.add(feedEntry(work));
        }
        out.put("discovers", slice(works, call.intParam("p2", 0), call.intParam("p3", 30)));
        return Answer.json(out);
    }

    /**
     * A work as the feed reads it: its singer's nick name and gender, its song's accompaniment,
     * its cover as its photos, a chorus's starter, its counts (0 when none).
     */
    private JSONObject feedEntry(JSONObject work) {
        JSONObject entry = (JSONObject) work.clone();
        JSONObject song = server.store().find("songs", "songID", work.getString("songID"));
        if (song != null) {
            // A half chorus plays its own file, as in the library's rows.
            entry.putIfAbsent("accompanyLink", work.getIntValue("exFileType") == 2 ? work.getString("fileURL")
                    : song.getString("accompanyLink"));
            entry.putIfAbsent("vocalID", song.getIntValue("vocalID"));
        }
        entry = server.withUrls(entry, "fileURL", "kscLink", "accompanyLink");
        JSONObject user = server.store().find("users", "userID", work.getString("userID"));
        if (user != null) {
            entry.putIfAbsent("nickName", user.getString("nickName"));
            entry.putIfAbsent("gender", user.getString("gender"));
        }
        String cover = work.containsKey("photo1") ? work.getString("photo1") : work.getString("frontCoverUrl");
        entry.put("photo1", server.url(cover));
        entry.put("photo2", server.url(work.containsKey("photo2") ? work.getString("photo2") : cover));
        entry.putIfAbsent("kscSongID", work.getString("songID"));
        // A chorus's starter, which the player's work info hands to the song (WorkInfo.fillSong).
        LibraryRoutes.putSemi(server, entry, work);
        LibraryRoutes.putCounts(entry);
        return entry;
    }

    /** A tile's page: its works as type 2 entries, the song as title and the singer as name. */
    Answer topic(Call call) {
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (JSONObject work : server.store().where("works", "topic", call.param("id", ""))) {
            JSONObject item = (JSONObject) work.clone();
            item.put("type", 2);
            item.put("title", work.getString("name"));
            JSONObject singer = server.store().find("users", "userID", work.getString("userID"));
            item.put("name", singer == null ? "" : singer.getString("nickName"));
            item.put("picture", server.url(work.getString("photo1")));
            item.put("content", "1".equals(work.getString("fileType")) ? "mv" : "");
            items.add(item);
        }
        JSONObject out = ok();
        out.put("currentTime", System.currentTimeMillis());
        out.put("discovers", slice(items, call.intParam("offset", 0), call.intParam("size", 30)));
        return Answer.json(out);
    }

    /** A works-list tile's page (open style 5): its works as the feed gives them. */
    Answer topicWorks(Call call) {
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (JSONObject work : server.store().where("works", "topic", call.param("id", ""))) {
            items.add(feedEntry(work));
        }
        JSONObject out = ok();
        out.put("currentTime", System.currentTimeMillis());
        out.put("discovers", slice(items, call.intParam("offset", 0), call.intParam("size", 30)));
        return Answer.json(out);
    }

    /**
     * p1 the work, or with p3 1 the share (the share page asks so): the work's row as the feed
     * gives it, with its singer's photo.
     */
    Answer work(Call call) {
        String avId = call.param("p1", "");
        if ("1".equals(call.param("p3"))) {
            JSONObject share = server.store().find("shares", "shareID", avId);
            avId = share == null ? "" : share.getString("objectID");
        }
        JSONObject work = server.store().find("works", "AVID", avId);
        JSONObject out = ok();
        if (work == null) {
            out.put("retCode", "1001");
        } else {
            JSONObject row = feedEntry(work);
            row.put("frontCoverUrl", row.getString("photo1"));
            JSONObject user = server.store().find("users", "userID", work.getString("userID"));
            if (user != null) {
                row.put("userPhoto", server.url(user.getString("photo1")));
            }
            row.put("chorusNum", server.store().count("works", "semiAVID", work.getString("AVID")));
            row.put("createTimeByFormat", work.getString("createTime"));
            // As getSpaceAvUrl's readers read it: ActivityInfo wants an activity id, 0 for none.
            row.put("activityId", work.getIntValue("activityId"));
            row.put("activityUrl", server.url(work.getString("activityUrl")));
            out.put("spaceav", row);
        }
        return Answer.json(out);
    }

    /** p1 the semi-work, p2 offset, p3 count: the choruses sung to it, as ChorusWork reads them. */
    Answer participations(Call call) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject work : server.store().where("works", "semiAVID", call.param("p1", ""))) {
            JSONObject row = feedEntry(work);
            row.put("photo", row.getString("photo1"));
            row.put("createTimeByFormat", work.getString("createTime"));
            rows.add(row);
        }
        JSONObject out = ok();
        out.put("spaceAvParticipationLog", slice(rows, call.intParam("p2", 0), call.intParam("p3", 20)));
        return Answer.json(out);
    }

    /** p1 the semi-work, p2 its singer, p3 the invited users' ids, comma separated: a message to each. */
    Answer invite(Call call) {
        JSONObject work = server.store().find("works", "AVID", call.param("p1", ""));
        if (work == null) {
            JSONObject out = ok();
            out.put("retCode", "1001");
            return Answer.json(out);
        }
        for (String userId : call.param("p3", "").split(",")) {
            if (server.store().find("users", "userID", userId) != null) {
                JSONObject row = new JSONObject();
                row.put("fromUserID", call.param("p2"));
                row.put("toUserID", userId);
                row.put("content", "Sing \"" + work.getString("name") + "\" with me");
                row.put("msgType", 1);
                row.put("AVID", work.getString("AVID"));
                row.put("createTime", Store.now());
                server.store().add("messages", "messageID", row);
            }
        }
        return Answer.json(ok());
    }

    /**
     * p1 the work, p2 the user, p3 2 takes the praise back and 0 gives it; a share's praise comes
     * as p3 1 (give) or 3 (take back), with p1 the share, and is kept under shareID (pair
     * "share5001/20001") and counted on the share.
     */
    Answer praise(Call call) {
        String action = call.param("p3", "0");
        boolean ofShare = "1".equals(action) || "3".equals(action);
        String id = call.param("p1", "");
        String userId = call.param("p2", "");
        JSONObject target = ofShare ? server.store().find("shares", "shareID", id) : server.store().find("works", "AVID", id);
        JSONObject out = ok();
        if (target == null) {
            out.put("retCode", "1001");
            return Answer.json(out);
        }
        String pair = (ofShare ? "share" : "") + id + "/" + userId;
        synchronized (server.store()) {
            boolean given = server.store().find("praises", "pair", pair) != null;
            if ("2".equals(action) || "3".equals(action)) {
                if (given) {
                    server.store().remove("praises", "pair", pair);
                    target.put("praiseTimes", Math.max(0, target.getIntValue("praiseTimes") - 1));
                }
            } else if (!given) {
                JSONObject row = new JSONObject();
                row.put("pair", pair);
                row.put(ofShare ? "shareID" : "AVID", id);
                row.put("userID", userId);
                row.put("createTime", Store.now());
                server.store().add("praises", null, row);
                target.put("praiseTimes", target.getIntValue("praiseTimes") + 1);
            }
        }
        return Answer.json(out);
    }

    /** p1 the work, p2 the user: "result" 1 when the user has praised it, else 0. */
    Answer praised(Call call) {
        String pair = call.param("p1", "") + "/" + call.param("p2", "");
        JSONObject out = ok();
        out.put("result", server.store().find("praises", "pair", pair) != null ? 1 : 0);
        return Answer.json(out);
    }

    /** p1 the user: all of the user's space photos. */
    Answer photos(Call call) {
        List<JSONObject> photos = new ArrayList<JSONObject>();
        for (JSONObject photo : server.store().where("photos", "userID", call.param("p1", ""))) {
            photos.add(server.withUrls(photo, "fileURL"));
        }
        JSONObject out = ok();
        out.put("spacephotos", photos);
        return Answer.json(out);
    }

    /** p1 the work: the event it takes part in, activityId 0 when none. */
    Answer activity(Call call) {
        JSONObject work = server.store().find("works", "AVID", call.param("p1", ""));
        JSONObject out = ok();
        if (work == null) {
            out.put("retCode", "1001");
            return Answer.json(out);
        }
        JSONObject info = new JSONObject();
        info.put("AVID", work.getIntValue("AVID"));
        info.put("activityId", work.getIntValue("activityId"));
        info.put("activityName", work.getString("activityName"));
        info.put("activityUrl", server.url(work.getString("activityUrl")));
        out.put("spaceav", info);
        return Answer.json(out);
    }

    /** p1 the work: counts one play. */
    Answer played(Call call) {
        JSONObject work = server.store().find("works", "AVID", call.param("p1", ""));
        if (work == null) {
            JSONObject out = ok();
            out.put("retCode", "1001");
            return Answer.json(out);
        }
        synchronized (server.store()) {
            work.put("playTimes", work.getIntValue("playTimes") + 1);
        }
        return Answer.json(ok());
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

    /** p1 the work, p2 the viewer, p3 offset, p4 count: its givers, most flowers first, ranked from 1. */
    Answer flowers(Call call) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject row : server.store().where("flowers", "avid", call.param("p1", ""))) {
            rows.add((JSONObject) row.clone());
        }
        rows.sort((a, b) -> b.getIntValue("amount") - a.getIntValue("amount"));
        JSONObject out = ok();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("ranking", i + 1);
            // p2 the viewer: their own row, as the ranking's bottom bar reads it
            if (rows.get(i).getString("giverUserId").equals(call.param("p2", ""))) {
                out.put("userRanking", rows.get(i));
            }
        }
        out.put("total", rows.size());
        out.put("spaceFlowersStandings", slice(rows, call.intParam("p3", 0), call.intParam("p4", 0)));
        return Answer.json(out);
    }

    /** p1 the user: the flowers the user has to give. */
    Answer flowerCount(Call call) {
        JSONObject row = server.store().find("flowerCounts", "userID", call.param("p1", ""));
        JSONObject out = ok();
        out.put("amount", row == null ? 0 : row.getIntValue("amount"));
        return Answer.json(out);
    }

    /**
     * p1 the giver, p2 the receiver, p3 what they are given for (a work, a room), p4 how many:
     * moves them from the giver's count to the receiver, and onto the work when it is one. Result
     * 1 when moved, 0 when the giver has too few, -1 for an unknown giver.
     */
    Answer giveFlowers(Call call) {
        String giverId = call.param("p1", "");
        String receiverId = call.param("p2", "");
        int amount = call.intParam("p4", 0);
        JSONObject giver = server.store().find("users", "userID", giverId);
        JSONObject out = ok();
        synchronized (server.store()) {
            JSONObject count = server.store().find("flowerCounts", "userID", giverId);
            if (giver == null) {
                out.put("result", -1);
            } else if (amount <= 0 || count == null || count.getIntValue("amount") < amount) {
                out.put("result", 0);
            } else {
                count.put("amount", count.getIntValue("amount") - amount);
                String target = call.param("p3", "");
                JSONObject given = null;
                for (JSONObject row : server.store().where("flowers", "avid", target)) {
                    if (giverId.equals(row.getString("giverUserId"))) {
                        given = row;
                    }
                }
                if (given == null) {
                    given = new JSONObject();
                    given.put("avid", target);
                    given.put("giverUserId", giverId);
                    given.put("recipientUserId", receiverId);
                    given.put("nickname", giver.getString("nickName"));
                    given.put("gender", giver.getString("gender"));
                    given.put("photo1", server.url(giver.getString("photo1")));
                    server.store().add("flowers", "flowersId", given);
                }
                given.put("amount", given.getIntValue("amount") + amount);
                given.put("createTime", Store.now());
                JSONObject work = server.store().find("works", "AVID", target);
                if (work != null) {
                    work.put("flowerAmount", work.getIntValue("flowerAmount") + amount);
                }
                out.put("result", 1);
            }
        }
        return Answer.json(out);
    }

    private boolean follows(String src, String dest) {
        for (JSONObject row : server.store().where("follows", "userID", src)) {
            if (dest.equals(row.getString("followedID"))) {
                return true;
            }
        }
        return false;
    }

    /** p1 the user, p2 the other: "relation" 0 none, 1 following, 2 each other. */
    Answer relation(Call call) {
        String self = call.param("p1", "");
        String other = call.param("p2", "");
        JSONObject out = ok();
        out.put("relation", follows(self, other) ? (follows(other, self) ? 2 : 1) : 0);
        return Answer.json(out);
    }

    /** p1 the user, p2 the one followed, p3 1: the follow, answered with the new relation. */
    Answer follow(Call call) {
        String self = call.param("p1", "");
        String other = call.param("p2", "");
        if (server.store().find("users", "userID", other) == null || self.equals(other)) {
            JSONObject out = ok();
            out.put("retCode", "1001");
            return Answer.json(out);
        }
        synchronized (server.store()) {
            if ("1".equals(call.param("p3")) && !follows(self, other)) {
                JSONObject row = new JSONObject();
                row.put("userID", self);
                row.put("followedID", other);
                server.store().add("follows", null, row);
            }
        }
        return relation(call);
    }

    /** p1 the work, p2 offset, p3 count: who listened to it lately, newest first. */
    Answer visitors(Call call) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject visit : server.store().where("workVisitors", "AVID", call.param("p1", ""))) {
            JSONObject user = server.store().find("users", "userID", visit.getString("visitorID"));
            if (user != null) {
                JSONObject row = (JSONObject) visit.clone();
                row.put("userID", user.getString("userID"));
                row.put("nickName", user.getString("nickName"));
                row.put("gender", user.getString("gender"));
                row.put("photo1", server.url(user.getString("photo1")));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> String.valueOf(b.getString("createTime")).compareTo(String.valueOf(a.getString("createTime"))));
        JSONObject out = ok();
        out.put("spaceAvVisitor", slice(rows, call.intParam("p2", 0), call.intParam("p3", 5)));
        return Answer.json(out);
    }
}
