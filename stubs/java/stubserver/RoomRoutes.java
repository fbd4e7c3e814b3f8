package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import stubserver.room.RoomServer;

/**
 * Part of the stand-in server: the live rooms (J39-J45) over HTTP. rooms rows hold {roomID, name,
 * ownerUserID, cover, topic (the notice), roomPwd, needPassword, accessPriv, micPriv,
 * visitorPriv, maxUserCount, onlineCount}; roomCollects {userID, roomID}; roomVisits {userID,
 * roomID, accessTime}; roomVisitors the guest accounts handed out at room login; roomBlacklist
 * {roomID, userID, banTime, banPeriod (s), until (ms)} those the room server kept out; reports
 * {userID, targetID, targetType, reason}; the section
 * roomConfig {defaultRoomIcon, defaultCoverUrl}. The room login points the app at the stand-in
 * room server (room.RoomServer) on 127.0.0.1, at the port of the system property
 * stubserver.room.port, which register sets when it starts that server.
 */
class RoomRoutes implements Routes {

    private static final String ROOM_IP = "127.0.0.1";
    private final Random random = new Random();
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        try {
            // the room server comes and goes with this one, on a port of its own
            System.setProperty("stubserver.room.port", String.valueOf(RoomServer.start(server.store(), 0)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.route("getRoomConfigUrl", this::roomConfig);
        server.route("getRoomLoginInfoUrl", this::roomLogin);
        server.route("getRecordVisitRoomUrl", this::recordVisit);
        server.route("getManagementRoomListUrl", call -> rooms(call, server.store().where("rooms", "ownerUserID", user(call))));
        server.route("getCollectionRoomListUrl", call -> rooms(call, joined("roomCollects", user(call))));
        server.route("getVisitedRoomListUrl", call -> rooms(call, joined("roomVisits", user(call))));
        server.route("getFriendRoomListUrl", this::friendRooms);
        server.route("getCollectRoomUrl", this::collect);
        server.route("getCollectVisitedRoomUrl", this::collect);
        server.route("getUncollectRoomUrl", call -> unlink("roomCollects", call));
        server.route("getCancelCollectRoomUrl", call -> unlink("roomCollects", call));
        server.route("getRemoveCollectedRoomUrl", call -> unlink("roomVisits", call));
        server.route("getRoomQueryUrl", this::queryRoom);
        server.route("getCreateRoomUrl", this::createRoom);
        server.route("getUpdateRoomUrl", this::updateRoom);
        server.route("getRoomInfoByUserUrl", this::roomOfUser);
        server.route("getCollectStateUrl", call -> isCollect(call));
        server.route("getSpaceUserUrl", this::member);
        // the room's member card and its lists ask for one follow relation under four names
        server.route("buildFollowRequest", this::followRelation);
        server.route("buildRelationRequest", this::followRelation);
        server.route("getFollowStateUrl", this::followRelation);
        server.route("getFollowTypeUrl", this::followRelation);
        server.route("getReportUrl", this::report);
        server.route("getRoomImageUploadUrl", this::uploadCover);
        server.route("getRoomHelpUrl", call -> new Answer(200, "text/html; charset=utf-8", server.store().file("room_help.html")));
        server.route("getRoomCreateUrl", call -> new Answer(200, "text/html; charset=utf-8", server.store().file("room_rules.html")));
        server.route("getRoomBlackListUrl", this::blackList);
        server.route("getRemoveRoomBlackListUrl", this::liftBan);
    }

    private static String user(Call call) {
        return call.param("p1", "");
    }

    /** Read by vvshow.config.RoomConfig. */
    Answer roomConfig(Call call) {
        JSONObject section = server.store().section("roomConfig");
        JSONObject answer = new JSONObject();
        answer.put("defaultRoomIcon", server.url(section.getString("defaultRoomIcon")));
        answer.put("defaultCoverUrl", server.url(section.getString("defaultCoverUrl")));
        return ok(answer, 1000);
    }

    /**
     * p1 the user id ("" for a guest), p2 the room, p3 1 for a guest, who gets a guest account;
     * read by RoomLoginCallback. A room the store lacks is closed (1048); one whose access right
     * keeps the user out answers 1052 (friends only) or 1053 (those the owner follows only).
     */
    Answer roomLogin(Call call) {
        JSONObject room = server.store().find("rooms", "roomID", call.param("p2", ""));
        if (room == null) {
            return ok(new JSONObject(), 1048);
        }
        // the access right: 1 lets in the owner's friends (both follow), 2 those the owner follows
        String userId = user(call);
        String owner = room.getString("ownerUserID");
        int access = room.getIntValue("accessPriv");
        boolean friends = follows(owner, userId) && follows(userId, owner);
        if (access != 0 && !owner.equals(userId) && !(access == 1 ? friends : follows(owner, userId))) {
            return ok(new JSONObject(), access == 1 ? 1052 : 1053);
        }
        JSONObject answer = new JSONObject();
        if (call.intParam("p3", 0) == 1) {
            JSONObject visitor = new JSONObject();
            visitor.put("visitorPWD", Long.toHexString(random.nextLong()));
            server.store().add("roomVisitors", "visitorID", visitor);
            // guest numbers stay clear of the users' ids
            answer.put("visitorID", String.valueOf(900000000L + visitor.getLongValue("visitorID")));
            answer.put("visitorPWD", visitor.getString("visitorPWD"));
        } else {
            answer.put("visitorID", "");
            answer.put("visitorPWD", "");
        }
        int port = Integer.getInteger("stubserver.room.port", 0);
        JSONObject enter = new JSONObject();
        enter.put("roomID", room.getIntValue("roomID"));
        enter.put("roomIP", ROOM_IP);
        enter.put("roomPort", port);
        enter.put("agentIP", ROOM_IP);
        enter.put("agentPort", port);
        enter.put("useagent", false);
        enter.put("broadCastInfo", room.getString("topic"));
        enter.put("roomName", room.getString("name"));
        enter.put("roomOwner", room.getLongValue("ownerUserID"));
        answer.put("roomEnter", enter);
        return ok(answer, 1000);
    }

    /** p1 the user, p2 the room; the latest visit moves to the top of the visited list. */
    Answer recordVisit(Call call) {
        if (user(call).isEmpty() || server.store().find("rooms", "roomID", call.param("p2", "")) == null) {
            return ok(new JSONObject(), 1005);
        }
        unlinkRows("roomVisits", user(call), call.param("p2", ""));
        JSONObject visit = link(call);
        visit.put("accessTime", System.currentTimeMillis());
        server.store().add("roomVisits", null, visit);
        return ok(new JSONObject(), 1000);
    }

    /** Rooms owned by the users that p1 follows; read by FriendRommListActivity.parseRoomList. */
    Answer friendRooms(Call call) {
        List<JSONObject> rooms = new ArrayList<JSONObject>();
        for (JSONObject follow : server.store().where("follows", "userID", user(call))) {
            rooms.addAll(server.store().where("rooms", "ownerUserID", follow.getString("followedID")));
        }
        return rooms(call, rooms);
    }

    /** The rooms of p1's rows in a link table, newest first, each carrying its accessTime. */
    private List<JSONObject> joined(String table, String userId) {
        List<JSONObject> rooms = new ArrayList<JSONObject>();
        for (JSONObject link : server.store().where(table, "userID", userId)) {
            JSONObject room = server.store().find("rooms", "roomID", link.getString("roomID"));
            if (room != null) {
                JSONObject row = (JSONObject) room.clone();
                row.put("accessTime", link.getLongValue("accessTime"));
                rooms.add(0, row);
            }
        }
        return rooms;
    }

    /** p1 the user, p2 the start index, p3 the page size; rows as module.RoomInfo.fromJson reads them. */
    private Answer rooms(Call call, List<JSONObject> rooms) {
        int from = Math.max(0, Math.min(call.intParam("p2", 0), rooms.size()));
        int to = Math.min(rooms.size(), from + Math.max(1, call.intParam("p3", 30)));
        SimpleDateFormat format = Store.format("yyyy-MM-dd HH:mm");
        JSONArray rows = new JSONArray();
        for (JSONObject room : rooms.subList(from, to)) {
            JSONObject owner = server.store().find("users", "userID", room.getString("ownerUserID"));
            long accessTime = room.getLongValue("accessTime");
            JSONObject row = new JSONObject();
            row.put("roomID", room.getString("roomID"));
            row.put("roomName", room.getString("name"));
            row.put("roomIcon", server.url(room.getString("cover")));
            row.put("isNeedPassword", room.getIntValue("needPassword"));
            row.put("maxUserCount", room.getIntValue("maxUserCount"));
            row.put("roomOnlineCount", room.getIntValue("onlineCount"));
            row.put("isCollect", linkRow("roomCollects", user(call), room.getString("roomID")) == null ? 0 : 1);
            row.put("nickName", owner == null ? "" : owner.getString("nickName"));
            row.put("accessTime", accessTime);
            row.put("accessTimeByFormat", accessTime == 0 ? "" : format.format(new Date(accessTime)));
            rows.add(row);
        }
        JSONObject answer = new JSONObject();
        answer.put("rooms", rows);
        return ok(answer, 1000);
    }

    /** p1 the user, p2 the room. */
    Answer collect(Call call) {
        if (server.store().find("rooms", "roomID", call.param("p2", "")) == null) {
            return ok(new JSONObject(), 1005);
        }
        if (linkRow("roomCollects", user(call), call.param("p2", "")) == null) {
            server.store().add("roomCollects", null, link(call));
        }
        return ok(new JSONObject(), 1000);
    }

    /** p1 the user, p2 the room. */
    private Answer unlink(String table, Call call) {
        unlinkRows(table, user(call), call.param("p2", ""));
        return ok(new JSONObject(), 1000);
    }

    private JSONObject link(Call call) {
        JSONObject row = new JSONObject();
        row.put("userID", user(call));
        row.put("roomID", call.param("p2", ""));
        return row;
    }

    private JSONObject linkRow(String table, String userId, String roomId) {
        for (JSONObject row : server.store().where(table, "userID", userId)) {
            if (roomId.equals(row.getString("roomID"))) {
                return row;
            }
        }
        return null;
    }

    private void unlinkRows(String table, String userId, String roomId) {
        for (JSONObject row = linkRow(table, userId, roomId); row != null; row = linkRow(table, userId, roomId)) {
            removeRow(table, row);
        }
    }

    private void removeRow(String table, JSONObject row) {
        // Store removes by key; a link row is marked with a key of its own first.
        row.put("removed", Boolean.TRUE);
        server.store().remove(table, "removed", Boolean.TRUE);
    }

    /** p1 the user, p2 the room; read by CollectStatusResponseHandler. */
    Answer isCollect(Call call) {
        JSONObject answer = new JSONObject();
        answer.put("isCollect", linkRow("roomCollects", user(call), call.param("p2", "")) == null ? 0 : 1);
        return ok(answer, 1000);
    }

    /**
     * p1 a member; read by SpaceUser.loadSpaceUser for the room's member cache, as the caller's
     * signed-in user sees the member (the request names no viewer). As MyRoutes answers a space:
     * relation is RelationType's ordinal, common friends are those both follow, chorus works have
     * exFileType 2.
     */
    Answer member(Call call) {
        JSONObject user = server.store().find("users", "userID", user(call));
        JSONObject answer = new JSONObject();
        if (user != null) {
            JSONObject caller = AccountRoutes.callerUser(server, call);
            String self = caller == null ? "" : caller.getString("userID");
            String id = user.getString("userID");
            JSONObject view = AccountRoutes.spaceUser(server, user);
            view.put("commonFriendNum", server.store().where("follows", "userID", self).stream()
                    .filter(f -> follows(id, f.getString("followedID"))).count());
            view.put("relation", self.equals(id) ? 3 : follows(self, id) ? follows(id, self) ? 2 : 1 : 0);
            view.put("visitNum", server.store().count("visitors", "userID", id));
            view.put("chorusNum", server.store().where("works", "userID", id).stream()
                    .filter(w -> w.getIntValue("exFileType") == 2).count());
            answer.put("spaceUser", view);
        }
        return ok(answer, user == null ? 1006 : 1000);
    }

    /** p1 the viewer, p2 the member: relation 0 none, 1 p1 follows p2, 2 both ways. */
    Answer followRelation(Call call) {
        String self = user(call);
        String other = call.param("p2", "");
        int relation = follows(self, other) ? follows(other, self) ? 2 : 1 : 0;
        JSONObject answer = new JSONObject();
        answer.put("relation", String.valueOf(relation));
        return ok(answer, 1000);
    }

    private boolean follows(String userId, String followedId) {
        for (JSONObject row : server.store().where("follows", "userID", userId)) {
            if (followedId.equals(row.getString("followedID"))) {
                return true;
            }
        }
        return false;
    }

    /** p1 the reporter, p2 the room or user, p3 2 a room or 3 a user, p4 the reason (21-27). */
    Answer report(Call call) {
        JSONObject row = new JSONObject();
        row.put("userID", user(call));
        row.put("targetID", call.param("p2", ""));
        row.put("targetType", call.intParam("p3", 0));
        row.put("reason", call.param("p4", ""));
        server.store().add("reports", "reportID", row);
        return ok(new JSONObject(), 1000);
    }

    /** A room's cover, posted as a file with userId, dataType 5 and extName; answers its url. */
    Answer uploadCover(Call call) {
        if (server.store().find("users", "userID", call.param("userId", "")) == null || call.body.length == 0) {
            return ok(new JSONObject(), 1001);
        }
        String name = "cover" + call.param("userId", "") + "-" + System.currentTimeMillis() + "." + call.param("extName", "jpg");
        server.store().putFile(name, call.body);
        JSONObject answer = new JSONObject();
        answer.put("url", server.url("files/" + name));
        return ok(answer, 1000);
    }

    /** p1 the user, p2 the room: those the room server kept out (roomBlacklist), newest first. */
    Answer blackList(Call call) {
        JSONArray users = new JSONArray();
        for (JSONObject ban : server.store().where("roomBlacklist", "roomID", call.param("p2", ""))) {
            JSONObject user = server.store().find("users", "userID", ban.getString("userID"));
            if (user != null) {
                JSONObject row = AccountRoutes.spaceUser(server, user);
                row.put("banTime", ban.getString("banTime"));
                row.put("banPeriod", ban.getIntValue("banPeriod"));
                users.add(0, row);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("blackUsers", users);
        return ok(answer, 1000);
    }

    /** p1 the manager, p2 the room, p3 and p4 the user let back in. */
    Answer liftBan(Call call) {
        JSONObject room = server.store().find("rooms", "roomID", call.param("p2", ""));
        if (room == null || !user(call).equals(room.getString("ownerUserID"))) {
            return ok(new JSONObject(), 1005);
        }
        for (JSONObject ban : server.store().where("roomBlacklist", "userID", call.param("p4", ""))) {
            if (call.param("p2", "").equals(ban.getString("roomID"))) {
                removeRow("roomBlacklist", ban);
            }
        }
        return ok(new JSONObject(), 1000);
    }

    /** p1 the user; roomID 0 when they have no room. Read by RoomNameCallback. */
    Answer roomOfUser(Call call) {
        JSONObject room = server.store().find("rooms", "ownerUserID", user(call));
        JSONObject answer = new JSONObject();
        answer.put("roomID", room == null ? 0 : room.getIntValue("roomID"));
        answer.put("roomName", room == null ? "" : room.getString("name"));
        return ok(answer, 1000);
    }

    /** p1 the user, p2 the room; read by vvshow.roomset.RoomInfo.fillFromJson. */
    Answer queryRoom(Call call) {
        JSONObject room = server.store().find("rooms", "roomID", call.param("p2", ""));
        if (room == null) {
            return ok(new JSONObject(), 1005);
        }
        JSONObject body = new JSONObject();
        body.put("roomID", room.getIntValue("roomID"));
        body.put("userID", room.getIntValue("ownerUserID"));
        body.put("roomName", room.getString("name"));
        body.put("roomIcon", server.url(room.getString("cover")));
        body.put("broadCastInfo", room.getString("topic"));
        body.put("roomPwd", room.getString("roomPwd") == null ? "" : room.getString("roomPwd"));
        body.put("isNeedPassword", room.getIntValue("needPassword"));
        body.put("accessPriv", room.getIntValue("accessPriv"));
        body.put("micPriv", room.getIntValue("micPriv"));
        body.put("visitorPriv", room.getIntValue("visitorPriv"));
        body.put("roomPro", 0);
        JSONObject answer = new JSONObject();
        answer.put("room", body);
        return ok(answer, 1000);
    }

    /**
     * p1 the user, p2 name, p3 password, p4 notice, p5 cover, p6 accessPriv, p7 micPriv, p8
     * visitorPriv, p9 needPassword. A user who has a room already gets 1043.
     */
    Answer createRoom(Call call) {
        String userId = user(call);
        if (server.store().find("users", "userID", userId) == null) {
            return ok(new JSONObject(), 1005);
        }
        if (server.store().find("rooms", "ownerUserID", userId) != null) {
            return ok(new JSONObject(), 1043);
        }
        JSONObject room = new JSONObject();
        room.put("ownerUserID", userId);
        room.put("onlineCount", 0);
        room.put("maxUserCount", 100);
        String[] fields = {"name", "roomPwd", "topic", "cover", "accessPriv", "micPriv", "visitorPriv", "needPassword"};
        for (int i = 0; i < fields.length; i++) {
            room.put(fields[i], call.param("p" + (i + 2), ""));
        }
        server.store().add("rooms", "roomID", room);
        JSONObject answer = new JSONObject();
        answer.put("roomID", room.getIntValue("roomID"));
        return ok(answer, 1000);
    }

    /**
     * p1 the user, p2 the room, p3 name, p4 password, p5 notice, p6 cover, p7 accessPriv, p8
     * visitorPriv, p9 needPassword; values left out stay. Only the owner may change a room.
     */
    Answer updateRoom(Call call) {
        JSONObject room = server.store().find("rooms", "roomID", call.param("p2", ""));
        if (room == null || !user(call).equals(room.getString("ownerUserID"))) {
            return ok(new JSONObject(), 1005);
        }
        String[] fields = {"name", "roomPwd", "topic", "cover", "accessPriv", "visitorPriv", "needPassword"};
        synchronized (server.store()) {
            for (int i = 0; i < fields.length; i++) {
                String value = call.param("p" + (i + 3));
                if (value != null) {
                    room.put(fields[i], value);
                }
            }
        }
        return ok(new JSONObject(), 1000);
    }

    private static Answer ok(JSONObject answer, int retCode) {
        answer.put("retCode", retCode);
        return Answer.json(answer);
    }
}
