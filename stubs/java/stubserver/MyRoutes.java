package stubserver;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSONArray;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Part of the stand-in server: the My tab (J25, J27). The counters are counted from the store:
 * visitors {userID, visitorID}, follows {userID, followedID} (a user's fans follow them) and
 * flowers {toUserID, amount}; the "new" counts are the user row's newVisited, newFollow and
 * newFlower. A profile edit writes its one field into the user row. A personal space (J26, J33)
 * reads the user row, the user's works rows and counts of follows and visitors.
 */
class MyRoutes implements Routes {

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("getMyNumberUrl", this::myNumber);
        server.route("getMyInfoUrl", this::myInfo);
        server.route("modifyUserInfo", this::modifyUserInfo);
        server.route("getSpaceUserInfoUrl", this::spaceUser);
        server.route("getSpaceWorksUrl", this::spaceWorks);
        server.route("getFansTotalUrl", call -> total("followedID", call));
        server.route("getFollowsTotalUrl", call -> total("userID", call));
        server.route("getRecentVisitorsUrl", this::recentVisitors);
    }

    /**
     * p1 the space's user id, p2 the viewer; read by UserProfile2.loadSpaceUser under "spaceUser".
     * relation is RelationType's ordinal as SocialRoutes answers it; chorus works have exFileType 2.
     */
    Answer spaceUser(Call call) {
        String userId = call.param("p1", "");
        String viewer = call.param("p2", "");
        JSONObject user = server.store().find("users", "userID", userId);
        if (user == null) {
            return ok(new JSONObject(), 1006);
        }
        JSONObject spaceUser = AccountRoutes.spaceUser(server, user);
        spaceUser.put("visitNum", server.store().count("visitors", "userID", userId));
        int chorus = 0;
        for (JSONObject work : server.store().where("works", "userID", userId)) {
            chorus += work.getIntValue("exFileType") == 2 ? 1 : 0;
        }
        spaceUser.put("chorusNum", chorus);
        int common = 0;
        for (JSONObject follow : server.store().where("follows", "userID", viewer)) {
            common += follows(userId, follow.getString("followedID")) ? 1 : 0;
        }
        spaceUser.put("commonFriendNum", common);
        boolean following = follows(viewer, userId);
        spaceUser.put("relation", viewer.equals(userId) ? 3
                : following && follows(userId, viewer) ? 2 : following ? 1 : 0);
        JSONObject answer = new JSONObject();
        answer.put("spaceUser", spaceUser);
        return ok(answer, 1000);
    }

    private boolean follows(String src, String dest) {
        for (JSONObject row : server.store().where("follows", "userID", src)) {
            if (dest.equals(row.getString("followedID"))) {
                return true;
            }
        }
        return false;
    }

    /** p1 the user id, p2 the start index, p3 the page size; read by SpaceWorksDataCallback. */
    Answer spaceWorks(Call call) {
        String userId = call.param("p1", "");
        JSONObject user = server.store().find("users", "userID", userId);
        JSONArray rows = new JSONArray();
        for (JSONObject work : slice(server.store().where("works", "userID", userId),
                call.intParam("p2", 0), call.intParam("p3", 10))) {
            JSONObject row = server.withUrls(work, "fileURL", "frontCoverUrl", "kscLink");
            if (user != null) {
                row.put("nickName", user.getString("nickName"));
                row.put("userPhoto", server.url(user.getString("photo1")));
                row.put("gender", user.getString("gender"));
            }
            rows.add(row);
        }
        JSONObject answer = new JSONObject();
        answer.put("spaceav", rows);
        return ok(answer, 1000);
    }

    /** p2 the space's user id; fans are follows rows naming them as followedID, follows as userID. */
    private Answer total(String key, Call call) {
        JSONObject answer = new JSONObject();
        answer.put("total", server.store().count("follows", key, call.param("p2", "")));
        return ok(answer, 1000);
    }

    /** p1 the visited user, p2 the start index, p3 the page size; read by RecentVisitorsResponse. */
    Answer recentVisitors(Call call) {
        String userId = call.param("p1", "");
        List<JSONObject> visits = server.store().where("visitors", "userID", userId);
        JSONArray rows = new JSONArray();
        for (JSONObject visit : slice(visits, call.intParam("p2", 0), call.intParam("p3", 30))) {
            JSONObject visitor = server.store().find("users", "userID", visit.getString("visitorID"));
            JSONObject row = new JSONObject();
            row.put("userID", visit.getString("visitorID"));
            row.put("accessTime", visit.getString("accessTime"));
            row.put("accessTimeByFormat", visit.getString("accessTime"));
            if (visitor != null) {
                row.put("nickName", visitor.getString("nickName"));
                row.put("gender", visitor.getString("gender"));
            }
            rows.add(row);
        }
        JSONObject answer = new JSONObject();
        answer.put("spaceUser", rows);
        answer.put("total", visits.size());
        return ok(answer, 1000);
    }

    private static List<JSONObject> slice(List<JSONObject> rows, int from, int size) {
        from = Math.max(0, Math.min(from, rows.size()));
        return rows.subList(from, Math.min(rows.size(), from + Math.max(1, size)));
    }

    /** p1 (and p2) the user id; read by MyActivity.parseVisitCounts. */
    Answer myNumber(Call call) {
        String userId = call.param("p1", "");
        JSONObject user = server.store().find("users", "userID", userId);
        if (user == null) {
            return ok(new JSONObject(), 1006);
        }
        int flowers = 0;
        for (JSONObject row : server.store().where("flowers", "toUserID", userId)) {
            flowers += row.getIntValue("amount");
        }
        JSONObject answer = new JSONObject();
        answer.put("visited", server.store().count("visitors", "userID", userId));
        answer.put("follow", server.store().count("follows", "followedID", userId));
        answer.put("flower", flowers);
        answer.put("newVisited", user.getIntValue("newVisited"));
        answer.put("newFollow", user.getIntValue("newFollow"));
        answer.put("newFlower", user.getIntValue("newFlower"));
        return ok(answer, 1000);
    }

    /** p1 the user id; the room the user owns, read by MyActivity.parseRoomInfo. */
    Answer myInfo(Call call) {
        JSONObject answer = new JSONObject();
        JSONObject room = server.store().find("rooms", "ownerUserID", call.param("p1", ""));
        if (room != null) {
            answer.put("roomID", room.getIntValue("roomID"));
            answer.put("roomName", room.getString("name"));
            answer.put("roomOnlineCount", room.getIntValue("onlineCount"));
        }
        return ok(answer, 1000);
    }

    /** userID and the one field being changed, as the config's modifyUserInfo templates send them. */
    Answer modifyUserInfo(Call call) {
        String userId = call.param("userID", "");
        JSONObject user = server.store().find("users", "userID", userId);
        if (user == null) {
            return ok(new JSONObject(), 1006);
        }
        for (String field : server.store().section("newUser").keySet()) {
            String value = call.param(field);
            if (value != null) {
                user.put(field, value);
            }
        }
        for (String field : new String[]{"cityID", "schoolId", "BindindingUserID", "type", "aroundMeFlag"}) {
            if (call.param(field) != null) {
                user.put(field, call.param(field));
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return ok(answer, 1000);
    }

    private static Answer ok(JSONObject answer, int retCode) {
        answer.put("retCode", retCode);
        return Answer.json(answer);
    }
}
