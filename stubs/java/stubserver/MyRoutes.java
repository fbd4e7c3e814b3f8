package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Part of the stand-in server: the My tab (J25, J27). The counters are counted from the store:
 * visitors {userID, visitorID}, follows {userID, followedID} (a user's fans follow them) and
 * flowers {toUserID, amount}; the "new" counts are the user row's newVisited, newFollow and
 * newFlower. A profile edit writes its one field into the user row.
 */
class MyRoutes implements Routes {

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("getMyNumberUrl", this::myNumber);
        server.route("getMyInfoUrl", this::myInfo);
        server.route("modifyUserInfo", this::modifyUserInfo);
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
