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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubserver.Store;

/**
 * Stand-in for the live-room server, on 127.0.0.1: members log in to a room of the store's rooms
 * table with the authenCode of their running session (or a guest password handed out at room
 * login), get the room's user list, and the room relays their chat; the others hear of who
 * enters and leaves. The voice and video of a room are not served. A packet is one line of JSON,
 * {"type": struct name, "data": its fields}, as the app's room connection stand-in
 * (stubs/shadows/shadows/ShadowRoomConJNI) carries it.
 */
public class RoomServer {
    static final int OK = 1;
    static final int WRONG_ROOM_PASSWORD = 33;
    static final int ROOM_FULL = 37;
    static final int NOT_LOGGED_IN = 101;
    static final int NO_ROOM = 102;
    // guest numbers, as RoomRoutes hands them out
    private static final long VISITOR_BASE = 900000000L;

    private static RoomServer running;

    private final Store store;
    private final ServerSocket socket;
    private final List<Member> members = new CopyOnWriteArrayList<Member>();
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
        } else if (user == null) {
            result = NOT_LOGGED_IN;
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
        int role = String.valueOf(userId).equals(room.getString("ownerUserID")) ? 50 : 0;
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
        send(member, "STRU_CL_CRS_LOGIN_ROOM_RS", rs);

        JSONArray users = new JSONArray();
        for (Member other : inRoom(roomId)) {
            users.add(other.info);
        }
        JSONObject list = new JSONObject();
        list.put("mlChatroomID", roomId);
        list.put("mwUserCount", users.size());
        list.put("mpUserIDList_getter", users);
        send(member, "STRU_CL_CRS_USER_INFO_LIST_ID", list);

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
        JSONObject exit = new JSONObject();
        exit.put("mi64UserID", member.userId());
        for (Member other : inRoom(roomId)) {
            send(other, "STRU_CL_CRS_EXIT_ROOM_ID", exit);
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
