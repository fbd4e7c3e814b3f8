package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Part of the stand-in server: sign-in (J03, J04). Each login answers the shape that
 * login/LoginServiceImpl.parseLoginResponse reads: {retCode, authenCode, authenExpire,
 * spaceUser:{...}, userBinding:[...]}. A user row is its spaceUser with a password; sessions hold
 * {authenCode, userID, expire, pcid}; bindings hold a third-party account's userBinding entry.
 */
class AccountRoutes implements Routes {

    /** A retCode that LoginFragment answers with "wrong account or password". */
    static final int WRONG_LOGIN = 1006;
    /** A retCode that LoginFragment answers with "phone number not registered". */
    static final int PHONE_NOT_REGISTERED = 1032;
    static final long SESSION_MILLIS = 30L * 24 * 3600 * 1000;

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("getAccountLoginUrl", this::login);
        server.route("getAutoLoginUrl", this::autoLogin);
        server.route("getThirdPartyLoginUrl", this::thirdPartyLogin);
    }

    /** p1 account number, login name or bound phone; p2 password; p3 pcid. */
    Answer login(Call call) {
        String account = call.param("p1", "");
        JSONObject user = server.store().find("users", "userID", account);
        if (user == null) {
            user = server.store().find("users", "account", account);
        }
        if (user == null) {
            user = server.store().find("users", "bindMobile", account);
        }
        if (user == null && account.matches("1\\d{10}")) {
            return retCode(PHONE_NOT_REGISTERED);
        }
        String password = user == null ? null : user.getString("password");
        if (password == null || !password.equals(call.param("p2"))) {
            return retCode(WRONG_LOGIN);
        }
        return Answer.json(loginAnswer(user, newSession(user, call.param("p3"))));
    }

    /** p1 userID, p2 the authenCode of an earlier login, still running; the session is renewed. */
    Answer autoLogin(Call call) {
        JSONObject session = server.store().find("sessions", "authenCode", call.param("p2", ""));
        if (session == null || !session.getString("userID").equals(call.param("p1"))
                || session.getLongValue("expire") < System.currentTimeMillis()) {
            return retCode(WRONG_LOGIN);
        }
        session.put("expire", System.currentTimeMillis() + SESSION_MILLIS);
        return Answer.json(loginAnswer(server.store().find("users", "userID", session.get("userID")), session));
    }

    /**
     * p2 the platform's user id, p3 its account name, p4 the login type, p5 a picture, p6 pcid.
     * The first login from a platform account makes a user bound to it.
     */
    Answer thirdPartyLogin(Call call) {
        Store store = server.store();
        String openId = call.param("p2", "");
        String type = call.param("p4", "");
        JSONObject binding = null;
        for (JSONObject row : store.where("bindings", "bindingUserID", openId)) {
            binding = type.equals(row.getString("type")) ? row : binding;
        }
        JSONObject user;
        if (binding == null) {
            JSONObject fields = new JSONObject();
            fields.put("nickName", call.param("p3", openId));
            String picture = call.param("p5", "");
            if (picture.startsWith("http")) {
                fields.put("photo1", picture);
            }
            user = newUser(server, fields);
            binding = new JSONObject();
            binding.put("userID", user.getString("userID"));
            binding.put("bindingUserID", openId);
            binding.put("type", Integer.parseInt(type.isEmpty() ? "0" : type));
            binding.put("bindType", binding.get("type"));
            binding.put("status", 1);
            binding.put("bindNickName", fields.getString("nickName"));
            binding.put("bindAuthCodeExpireTime", -1);
            store.add("bindings", null, binding);
        } else {
            user = store.find("users", "userID", binding.get("userID"));
        }
        return Answer.json(loginAnswer(user, newSession(user, call.param("p6"))));
    }

    JSONObject newSession(JSONObject user, String pcid) {
        JSONObject session = new JSONObject();
        session.put("authenCode", UUID.randomUUID().toString().replace("-", ""));
        session.put("userID", user.getString("userID"));
        session.put("expire", System.currentTimeMillis() + SESSION_MILLIS);
        session.put("pcid", pcid);
        return server.store().add("sessions", null, session);
    }

    JSONObject loginAnswer(JSONObject user, JSONObject session) {
        // AuthenManager reads the expiry as GMT+8 wall time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        JSONObject answer = new JSONObject();
        answer.put("retCode", 1000);
        answer.put("authenCode", session.getString("authenCode"));
        answer.put("authenExpire", format.format(new Date(session.getLongValue("expire"))));
        answer.put("spaceUser", spaceUser(server, user));
        answer.put("userBinding", server.store().where("bindings", "userID", user.getString("userID")));
        return answer;
    }

    static Answer retCode(int code) {
        JSONObject answer = new JSONObject();
        answer.put("retCode", code);
        return Answer.json(answer);
    }

    /** The user as others see it: no password, pictures as URLs, counts from the store. */
    static JSONObject spaceUser(StubServer server, JSONObject user) {
        Store store = server.store();
        String id = user.getString("userID");
        JSONObject view = server.withUrls(user, "photo1", "backGrdPic");
        view.remove("password");
        view.put("attentionAmount", store.count("follows", "userID", id));
        view.put("fansAmount", store.count("follows", "followedID", id));
        view.put("avAmount", store.count("works", "userID", id));
        view.put("shareAmount", store.count("shares", "userID", id));
        view.put("photoAmount", store.count("photos", "userID", id));
        return view;
    }

    /** The user whose running session holds this authenCode, else null. */
    static JSONObject sessionUser(StubServer server, String authenCode) {
        JSONObject session = server.store().find("sessions", "authenCode", authenCode);
        if (session == null || session.getLongValue("expire") < System.currentTimeMillis()) {
            return null;
        }
        return server.store().find("users", "userID", session.get("userID"));
    }

    /** Adds a user made from the data's "newUser" defaults and the given fields, with the next userID. */
    static JSONObject newUser(StubServer server, JSONObject fields) {
        JSONObject user = (JSONObject) server.store().section("newUser").clone();
        user.putAll(fields);
        return server.store().add("users", "userID", user);
    }
}
