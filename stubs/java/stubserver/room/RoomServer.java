package stubserver.room;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubserver.Store;

/**
 * Stand-in for the live-room server, on 127.0.0.1: members log in to a room of the store's rooms
 * table with the authenCode of their running session (or a guest password handed out at room
 * login), get the room's user list, and the room relays their chat and flowers; the others hear
 * of who enters and leaves. Members queue for the room's one mic, take it in turn and leave it; managers
 * put members on it, take them off, set its time, name temporary managers and keep members out for a while. A
 * member is given the room's audio format and a voice address, but voice and video are not served.
 * A packet is one line of JSON, {"type": struct name, "data": its fields}, as the app's room
 * connection stand-in (stubs/shadows/shadows/ShadowRoomConJNI) carries it.
 */
public class RoomServer {
    static final int OK = 1;
    static final int WRONG_ROOM_PASSWORD = 33;
    static final int ROOM_FULL = 37;
    static final int NOT_LOGGED_IN = 101;
    static final int NO_ROOM = 102;
    static final int NO_POWER = 2;
    static final int KEPT_OUT = 103;
    // roles on the app's scale (vvshow.config.UserPopdomAbilityConfig)
    static final int ROLE_GUEST = 0;
    static final int ROLE_USER = 10;
    static final int ROLE_TMP_OP = 20;
    static final int ROLE_ROOM_OP = 40;
    static final int ROLE_MASTER = 50;
    // guest numbers, as RoomRoutes hands them out
    private static final long VISITOR_BASE = 900000000L;

    private static RoomServer running;

    private final Store store;
    private final ServerSocket socket;
    private final List<Member> members = new CopyOnWriteArrayList<Member>();
    // per room: who waits for the mic, in order, and who holds it
    private final Map<Integer, List<Long>> queues = new ConcurrentHashMap<Integer, List<Long>>();
    private final Map<Integer, Long> speakers = new ConcurrentHashMap<Integer, Long>();
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "RoomServer");
        t.setDaemon(true);
        return t;
    });

    /** One client's link; roomId stays 0 until its login is taken. */
    private final class Member {
        final Socket link;
        int roomId;
        JSONObject info;

        Member(Socket link) {
            this.link = link;
        }

        long userId() {
            return info.getLongValue("mi64UserId");
        }

        int role() {
            return info.getIntValue("miPopdom");
        }
    }

    private RoomServer(Store store, int port) throws IOException {
        this.store = store;
        socket = new ServerSocket();
        socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        workers.execute(this::acceptLoop);
    }

    /**
     * Starts the room server on the port (0 for any free one), stopping one already running, and
     * returns the port it listens on.
     */
    public static synchronized int start(Store store, int port) throws IOException {
        stop();
        running = new RoomServer(store, port);
        return running.socket.getLocalPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            try {
                running.socket.close();
            } catch (IOException e) {
                // already closed
            }
            for (Member member : running.members) {
                close(member.link);
            }
            running.workers.shutdownNow();
            running = null;
        }
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Member member = new Member(socket.accept());
                members.add(member);
                workers.execute(() -> serve(member));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Member member) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(member.link.getInputStream(), StandardCharsets.UTF_8));
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                JSONObject packet = JSON.parseObject(line);
                handle(member, packet.getString("type"), packet.getJSONObject("data"));
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            leave(member);
            members.remove(member);
            close(member.link);
        }
    }

    private void handle(Member member, String type, JSONObject data) {
        if ("STRU_CL_CRS_LOGIN_ROOM_RQ_V4".equals(type)) {
            login(member, data);
        } else if (member.roomId == 0) {
            return;
        } else if ("STRU_CL_CRS_MESSAGE_ID".equals(type)) {
            message(member, data);
        } else if ("STRU_CL_CRS_EXIT_ROOM_ID".equals(type)) {
            leave(member);
        } else {
            synchronized (this) {
                micOrManage(member, type, data);
            }
        }
        // keep-alives, machine info and the other requests need no answer here
    }

    private void login(Member member, JSONObject rq) {
        JSONObject rs = new JSONObject();
        int roomId = rq.getIntValue("mlRoomID");
        rs.put("mlRoomID", roomId);
        JSONObject room = store.find("rooms", "roomID", String.valueOf(roomId));
        JSONObject user = user(rq.getString("macUserPwd"));
        int result = OK;
        if (room == null) {
            result = NO_ROOM;
        } else if (user == null || user.getLongValue("userID") != rq.getLongValue("mi64UserId")) {
            // the packet names who logs in; it must be the one whose password it carries
            result = NOT_LOGGED_IN;
        } else if (keptOutUntil(roomId, user.getLongValue("userID")) > System.currentTimeMillis()) {
            result = KEPT_OUT;
        } else if (room.getIntValue("needPassword") == 1 && !String.valueOf(room.getString("roomPwd")).equals(rq.getString("macPassword"))) {
            result = WRONG_ROOM_PASSWORD;
        } else if (room.getIntValue("maxUserCount") > 0 && inRoom(roomId).size() >= room.getIntValue("maxUserCount")) {
            result = ROOM_FULL;
        }
        rs.put("mbyResult", result);
        if (result != OK) {
            send(member, "STRU_CL_CRS_LOGIN_ROOM_RS", rs);
            return;
        }
        leave(member);
        long userId = user.getLongValue("userID");
        int role = String.valueOf(userId).equals(room.getString("ownerUserID")) ? ROLE_MASTER
                : user.getBooleanValue("guest") ? ROLE_GUEST : ROLE_USER;
        JSONObject info = new JSONObject();
        info.put("mi64UserId", userId);
        info.put("macNickName", user.getString("nickName"));
        info.put("miPopdom", role);
        info.put("miLevel", user.getIntValue("level"));
        info.put("mlUserState", rq.getIntValue("mlUserState"));
        info.put("mwPhotoNum", rq.getIntValue("mwPhotoNum"));
        info.put("miEnterTime", (int) (System.currentTimeMillis() / 1000));
        member.info = info;
        member.roomId = roomId;

        rs.put("mi64UserId", userId);
        rs.put("miUserPopdom", role);
        // the app starts its media client once it has a voice server's address; none is served
        rs.put("mszVoiceIp", member.link.getLocalAddress().getHostAddress());
        rs.put("musVoicePort", member.link.getLocalPort());
        send(member, "STRU_CL_CRS_LOGIN_ROOM_RS", rs);

        JSONObject roomInfo = new JSONObject();
        roomInfo.put("mlRoomID", roomId);
        roomInfo.put("macRoomName", room.getString("name"));
        roomInfo.put("mlAudioSamplesPerSec", 44100);
        roomInfo.put("mwAudioBitsPerSample", 16);
        roomInfo.put("mwAudiokBitsPerSec", 64);
        roomInfo.put("mwAudioChannels", 2);
        // the room's video size, which the full screen's player is sized by
        roomInfo.put("mwVideoWidth", 320);
        roomInfo.put("mwVideoHeight", 240);
        send(member, "STRU_CRS_RMS_ROOM_INFO_ID", roomInfo);
        JSONObject micInfo = new JSONObject();
        micInfo.put("mwMicCount", 0);
        send(member, "STRU_CL_CRS_MIC_INFO_LIST_ID", micInfo);

        JSONArray users = new JSONArray();
        for (Member other : inRoom(roomId)) {
            users.add(other.info);
        }
        JSONObject list = new JSONObject();
        list.put("mlChatroomID", roomId);
        list.put("mwUserCount", users.size());
        list.put("mpUserIDList_getter", users);
        send(member, "STRU_CL_CRS_USER_INFO_LIST_ID", list);
        send(member, "STRU_CL_CRS_MIC_QUEUE_ID", micQueue(roomId));
        if (speakers.containsKey(roomId)) {
            send(member, "STRU_CL_CRS_SPEAKER_INFO_LIST_ID", speakerList(roomId));
        }

        JSONObject enter = new JSONObject();
        enter.put("mlChatroomID", roomId);
        enter.put("mi64UserID", userId);
        enter.put("macNickName", info.getString("macNickName"));
        enter.put("miUserPopdom", role);
        enter.put("mlUserState", info.getIntValue("mlUserState"));
        enter.put("mwPhotoNum", info.getIntValue("mwPhotoNum"));
        enter.put("miEnterTime", info.getIntValue("miEnterTime"));
        for (Member other : inRoom(roomId)) {
            if (other != member) {
                send(other, "STRU_CL_CRS_ENTER_ROOM_ID", enter);
            }
        }
    }

    /** The user whose session holds this authenCode, or the guest this password was given to. */
    private JSONObject user(String password) {
        JSONObject session = store.find("sessions", "authenCode", password);
        if (session != null) {
            return store.find("users", "userID", session.getString("userID"));
        }
        JSONObject visitor = password == null || password.isEmpty() ? null : store.find("roomVisitors", "visitorPWD", password);
        if (visitor == null) {
            return null;
        }
        JSONObject guest = new JSONObject();
        guest.put("userID", VISITOR_BASE + visitor.getLongValue("visitorID"));
        guest.put("nickName", String.valueOf(VISITOR_BASE + visitor.getLongValue("visitorID")));
        guest.put("guest", true);
        return guest;
    }

    /** Public chat goes to the whole room; private chat to the one it names and back to the sender. */
    private void message(Member member, JSONObject message) {
        message.put("mi64UserId", member.userId());
        message.put("mlRoomId", member.roomId);
        message.put("miResult", OK);
        for (Member other : inRoom(member.roomId)) {
            if (!message.getBooleanValue("mbPrivate") || other == member
                    || other.userId() == message.getLongValue("mi64DestUserId")) {
                send(other, "STRU_CL_CRS_MESSAGE_ID", message);
            }
        }
    }

    private void leave(Member member) {
        int roomId = member.roomId;
        member.roomId = 0;
        if (roomId == 0) {
            return;
        }
        synchronized (this) {
            leaveMic(roomId, member.userId());
        }
        JSONObject exit = new JSONObject();
        exit.put("mi64UserID", member.userId());
        for (Member other : inRoom(roomId)) {
            send(other, "STRU_CL_CRS_EXIT_ROOM_ID", exit);
        }
    }

    /** The mic queue's packets and the managers' actions on members. */
    private void micOrManage(Member member, String type, JSONObject data) {
        int roomId = member.roomId;
        List<Long> queue = queue(roomId);
        JSONObject rs = new JSONObject();
        if ("STRU_CL_CRS_APPLY_MIC_RQ".equals(type)) {
            long userId = member.userId();
            // the room's mic right: micPriv 1 leaves the mic to its operators
            JSONObject room = store.find("rooms", "roomID", String.valueOf(roomId));
            int result = member.role() == ROLE_GUEST || member.role() < micLevel(room) ? NO_POWER : OK;
            if (result == OK && !queue.contains(userId) && !Long.valueOf(userId).equals(speakers.get(roomId))) {
                queue.add(userId);
            }
            rs.put("mi64UserID", userId);
            rs.put("miMicType", data.getIntValue("miMicType"));
            rs.put("miMicIndex", queue.indexOf(userId) + 1);
            rs.put("miResult", result);
            broadcast(roomId, "STRU_CL_CRS_APPLY_MIC_RS", rs);
            broadcast(roomId, "STRU_CL_CRS_MIC_QUEUE_ID", micQueue(roomId));
            nextSpeaker(roomId);
        } else if ("STRU_CL_CRS_SPEAK_STOP_ID".equals(type)) {
            // a member leaves the mic, or the queue when not on it
            leaveMic(roomId, member.userId());
        } else if ("STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ".equals(type)) {
            long userId = data.getLongValue("mi64UserId");
            int result = userId == member.userId() || manages(member, userId) ? OK : NO_POWER;
            rs.put("mi64ManagerId", member.userId());
            rs.put("mi64UserId", userId);
            rs.put("mlRoomId", roomId);
            rs.put("miResult", result);
            broadcast(roomId, "STRU_CL_CRS_CANCEL_MIC_QUEUE_RS", rs);
            if (result == OK && queue.remove(Long.valueOf(userId))) {
                broadcast(roomId, "STRU_CL_CRS_MIC_QUEUE_ID", micQueue(roomId));
            }
        } else if ("STRU_CL_CRS_PUT_MIC_RQ".equals(type)) {
            long userId = data.getLongValue("mi64UserID");
            int result = member.role() >= ROLE_TMP_OP && find(roomId, userId) != null ? OK : NO_POWER;
            rs.put("mi64ManagerID", member.userId());
            rs.put("mi64UserID", userId);
            rs.put("miMicIndex", 1);
            rs.put("miResult", result);
            if (result == OK) {
                Long speaker = speakers.get(roomId);
                if (speaker != null) {
                    stopSpeaker(roomId, speaker);
                }
                queue.remove(Long.valueOf(userId));
                queue.add(0, userId);
            }
            broadcast(roomId, "STRU_CL_CRS_PUT_MIC_RS", rs);
            nextSpeaker(roomId);
        } else if ("STRU_CL_CRS_KICK_MIC_RQ".equals(type)) {
            long userId = data.getLongValue("mi64UserID");
            int result = manages(member, userId) ? OK : NO_POWER;
            rs.put("mi64ManagerID", member.userId());
            rs.put("mi64UserID", userId);
            rs.put("miResult", result);
            broadcast(roomId, "STRU_CL_CRS_KICK_MIC_RS", rs);
            if (result == OK) {
                leaveMic(roomId, userId);
            }
        } else if ("STRU_CL_CRS_SETTIME_MIC_RQ".equals(type)) {
            // a manager gives the one on the mic its time, in seconds
            int result = member.role() >= ROLE_TMP_OP && data.getIntValue("miMicIndex") == 1 && speakers.containsKey(roomId) ? OK : NO_POWER;
            rs.put("mi64ManagerID", member.userId());
            rs.put("miMicIndex", data.getIntValue("miMicIndex"));
            rs.put("miMicTime", data.getIntValue("miMicTime"));
            rs.put("miResult", result);
            broadcast(roomId, "STRU_CL_CRS_SETTIME_MIC_RS", rs);
        } else if ("STRU_CL_CRS_ROOM_MANAGER_RQ".equals(type)) {
            long userId = data.getLongValue("mi64UserId");
            Member target = find(roomId, userId);
            int result = target != null && manages(member, userId) && data.getIntValue("miLevel") < member.role() ? OK : NO_POWER;
            if (result == OK) {
                target.info.put("miPopdom", data.getIntValue("miOperator") == 1 ? data.getIntValue("miLevel") : ROLE_USER);
            }
            rs.put("mi64ManagerId", member.userId());
            rs.put("mi64UserId", userId);
            rs.put("miLevel", target == null ? 0 : target.role());
            rs.put("miOperator", data.getIntValue("miOperator"));
            rs.put("miResult", result);
            broadcast(roomId, "STRU_CL_CRS_ROOM_MANAGER_RS", rs);
        } else if ("STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RQ".equals(type)) {
            // item 3 is the mic right, given as the least role that may take the mic
            JSONObject room = store.find("rooms", "roomID", String.valueOf(roomId));
            int level = data.getIntValue("miLimitUserLv");
            int result = member.role() >= ROLE_ROOM_OP && data.getIntValue("miLimitItem") == 3 ? OK : NO_POWER;
            if (result == OK) {
                synchronized (store) {
                    room.put("micPriv", level > ROLE_USER ? 1 : 0);
                }
            }
            rs.put("mi64UserId", member.userId());
            rs.put("miLimitItem", data.getIntValue("miLimitItem"));
            rs.put("miLimitUserLv", micLevel(room));
            rs.put("mlRoomId", roomId);
            rs.put("miResult", result);
            broadcast(roomId, "STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RS", rs);
        } else if ("STRU_CL_CRS_GIVE_FLOWER_RQ".equals(type)) {
            // a member's flower goes to the whole room, as chat does
            rs.put("mi64UserId", member.userId());
            rs.put("mi64DstUserId", data.getLongValue("mi64DstUserId"));
            rs.put("miFlowerId", data.getIntValue("miFlowerId"));
            rs.put("miCount", data.getIntValue("miCount"));
            rs.put("miResult", OK);
            broadcast(roomId, "STRU_CL_CRS_GIVE_FLOWER_RS", rs);
        } else if ("STRU_CL_CRS_ROOM_BLACK_LIST_RQ".equals(type)) {
            // keeps the member out for miTime seconds (0: until let back), and sends them out now
            long userId = data.getLongValue("mi64UserId");
            Member target = find(roomId, userId);
            int result = target != null && manages(member, userId) ? OK : NO_POWER;
            rs.put("mi64ManagerId", member.userId());
            rs.put("mi64UserId", userId);
            rs.put("miOperator", data.getIntValue("miOperator"));
            rs.put("mbyLockIP", data.getIntValue("mbyLockIP"));
            rs.put("miResult", result);
            if (result != OK) {
                send(member, "STRU_CL_CRS_ROOM_BLACK_LIST_RS", rs);
                return;
            }
            // the store's roomBlacklist, which RoomRoutes lists and lifts
            JSONObject ban = new JSONObject();
            ban.put("roomID", String.valueOf(roomId));
            ban.put("userID", String.valueOf(userId));
            ban.put("banTime", Store.format("yyyy-MM-dd HH:mm").format(new Date()));
            ban.put("banPeriod", data.getIntValue("miTime"));
            ban.put("until", data.getIntValue("miTime") == 0 ? Long.MAX_VALUE : System.currentTimeMillis() + 1000L * data.getIntValue("miTime"));
            store.add("roomBlacklist", null, ban);
            broadcast(roomId, "STRU_CL_CRS_ROOM_BLACK_LIST_RS", rs);
            leave(target);
        }
    }

    private static int micLevel(JSONObject room) {
        return room != null && room.getIntValue("micPriv") == 1 ? ROLE_ROOM_OP : ROLE_USER;
    }

    /** A manager acts on members of a lower role. */
    private boolean manages(Member manager, long userId) {
        Member target = find(manager.roomId, userId);
        return manager.role() >= ROLE_TMP_OP && (target == null || target.role() < manager.role());
    }

    /** The first in the queue takes the free mic. */
    private void nextSpeaker(int roomId) {
        List<Long> queue = queue(roomId);
        if (!speakers.containsKey(roomId) && !queue.isEmpty()) {
            speakers.put(roomId, queue.remove(0));
            broadcast(roomId, "STRU_CL_CRS_SPEAKER_INFO_LIST_ID", speakerList(roomId));
            broadcast(roomId, "STRU_CL_CRS_MIC_QUEUE_ID", micQueue(roomId));
        }
    }

    /** The user leaves the mic or the queue; the next in the queue takes a freed mic. */
    private void leaveMic(int roomId, long userId) {
        if (Long.valueOf(userId).equals(speakers.get(roomId))) {
            stopSpeaker(roomId, userId);
            nextSpeaker(roomId);
        } else if (queue(roomId).remove(Long.valueOf(userId))) {
            broadcast(roomId, "STRU_CL_CRS_MIC_QUEUE_ID", micQueue(roomId));
        }
    }

    private void stopSpeaker(int roomId, long userId) {
        speakers.remove(roomId);
        JSONObject stop = new JSONObject();
        stop.put("mi64UserID", userId);
        stop.put("miMicIndex", 1);
        broadcast(roomId, "STRU_CL_CRS_SPEAK_STOP_ID", stop);
    }

    private JSONObject micQueue(int roomId) {
        JSONArray mics = new JSONArray();
        for (Long userId : queue(roomId)) {
            JSONObject mic = new JSONObject();
            mic.put("mi64UserID", userId);
            mic.put("miMicIndex", mics.size() + 1);
            mic.put("miMicType", 1);
            mics.add(mic);
        }
        JSONObject list = new JSONObject();
        list.put("miCount", mics.size());
        list.put("mpMics_getter", mics);
        return list;
    }

    private JSONObject speakerList(int roomId) {
        JSONArray list = new JSONArray();
        Long userId = speakers.get(roomId);
        if (userId != null) {
            JSONObject speaker = new JSONObject();
            speaker.put("mi64SpeakerUserID", userId);
            speaker.put("mbyMicIndex", 1);
            speaker.put("mbContainAudioInfo", true);
            list.add(speaker);
        }
        JSONObject speakerList = new JSONObject();
        speakerList.put("mbySpeakerNum", list.size());
        speakerList.put("mpSpeakerUserInfo_getter", list);
        return speakerList;
    }

    private List<Long> queue(int roomId) {
        return queues.computeIfAbsent(roomId, id -> new CopyOnWriteArrayList<Long>());
    }

    private long keptOutUntil(int roomId, long userId) {
        long until = 0;
        for (JSONObject ban : store.where("roomBlacklist", "userID", String.valueOf(userId))) {
            if (String.valueOf(roomId).equals(ban.getString("roomID"))) {
                until = Math.max(until, ban.getLongValue("until"));
            }
        }
        return until;
    }

    private Member find(int roomId, long userId) {
        for (Member member : inRoom(roomId)) {
            if (member.userId() == userId) {
                return member;
            }
        }
        return null;
    }

    private void broadcast(int roomId, String type, JSONObject data) {
        for (Member member : inRoom(roomId)) {
            send(member, type, data);
        }
    }

    private List<Member> inRoom(int roomId) {
        List<Member> room = new CopyOnWriteArrayList<Member>();
        for (Member member : members) {
            if (member.roomId == roomId) {
                room.add(member);
            }
        }
        return room;
    }

    private static void send(Member member, String type, JSONObject data) {
        JSONObject packet = new JSONObject();
        packet.put("type", type);
        packet.put("data", data);
        try {
            OutputStream out = member.link.getOutputStream();
            synchronized (member) {
                out.write((packet.toJSONString() + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException e) {
            close(member.link);
        }
    }

    private static void close(Socket link) {
        try {
            link.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
