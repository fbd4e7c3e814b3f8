package stubserver;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSON;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in server: sign-in, register, password recovery and phone binding (J03-J07).
 * Each login answers the shape that login/LoginServiceImpl.parseLoginResponse reads: {retCode,
 * authenCode, authenExpire, spaceUser:{...}, userBinding:[...]}. A user row is its spaceUser with a
 * password; sessions hold {authenCode, userID, expire, pcid, client}; bindings hold a third-party
 * account's userBinding entry. SMS codes are phoneCodes rows {phone, code, verifyCode, client}: the
 * code is what the phone would receive, verifyCode the token the app carries between steps.
 * The recovery and bind-phone calls name no user, so they go by the caller's address: a
 * recoveries row {client, userID, phone, checked}, or the caller's latest session.
 * platformUsers {type, openId, accessToken, refreshToken, code, nickName, photo} are the Weibo, QQ
 * and WeChat accounts that the stand-in SDKs sign in; Weibo's and WeChat's own token and
 * user-info addresses answer from them, Tencent Weibo's post (J29) from the QQ ones, and Renren's
 * share post from the Renren ones. tries {key, client, count} count the requests in a row for an
 * account's login (its failed ones) or a phone's registration code: past TRIES the answer is 1028,
 * and the caller's passed picture code (pictureCodes {client, verifyType, code}) sets them to 0.
 */
class AccountRoutes implements Routes {

    /** A retCode that LoginFragment answers with "wrong account or password". */
    static final int WRONG_LOGIN = 1006;
    /** A retCode that LoginFragment answers with "phone number not registered". */
    static final int PHONE_NOT_REGISTERED = 1032;
    static final long SESSION_MILLIS = 30L * 24 * 3600 * 1000;
    static final int PHONE_REGISTERED = 1013;
    /** A retCode that ResetPwdActivity answers with "wrong old password". */
    static final int WRONG_PASSWORD = 1025;
    static final int NO_ACCOUNT = 1017;
    static final int BINDING_UNVERIFIED = 1018;
    static final int WRONG_CODE = 1029;
    static final int NO_CODE = 1030;
    static final int NOT_LOGGED_IN = 1031;
    static final int PHONE_NOT_BOUND = 1032;
    static final int VERIFY_AGAIN = 1034;
    static final int SESSION_OUT_OF_DATE = 1035;
    static final int RESEND_SECONDS = 60;
    /** Too many requests in a row: the picture code comes first (VerifyCodeActivity). */
    static final int TOO_MANY = 1028;
    /** The requests in a row (an account's failed logins, a phone's codes) that go without it. */
    static final int TRIES = 3;

    private final SecureRandom random = new SecureRandom();
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("getAccountLoginUrl", this::login);
        server.route("getAutoLoginUrl", this::autoLogin);
        server.route("getThirdPartyLoginUrl", this::thirdPartyLogin);
        server.route("getSendPhoneNumUrl", this::registerPhone);
        server.route("getVvNumUrl", this::vvNum);
        server.route("getFinishRegistrationUrl", this::finishRegistration);
        server.route("getVerifyCodeUrl", this::pictureCode);
        server.route("getSendVerifyCodeUrl", this::sendVerifyCode);
        server.route("getBindStateUrl", this::bindState);
        server.route("getPhoneNumberUrl", this::recoveryCode);
        server.route("getPhoneVerifyCodeUrl", this::checkRecoveryCode);
        server.route("getNewPasswordUrl", this::newPassword);
        server.route("getRegainPswPhoneUrl", this::regainPswPhone);
        server.route("getResetPasswordUrl", this::resetPassword);
        server.route("getRequestCodeUrl", this::bindPhoneCode);
        server.route("getBindPhoneUrl", this::bindPhone);
        server.route("getWeiboUserInfoUrl", this::weiboUserInfo);
        server.route("getWeiboTokenUrl", this::weiboToken);
        server.route("getWeixinAccessTokenUrl", this::weixinToken);
        server.route("getWeixinUserInfoUrl", this::weixinUserInfo);
        server.route("t/add_t", this::qqWeiboPost);
        server.route("user/get_user_info", this::qqUserInfo);
        server.route("getRenrenShareUrl", this::renrenShare);
    }

    /** The user whose account number, login name or bound phone this is, else null. */
    JSONObject findAccount(String account) {
        JSONObject user = server.store().find("users", "userID", account);
        if (user == null) {
            user = server.store().find("users", "account", account);
        }
        if (user == null && !account.isEmpty()) {
            user = server.store().find("users", "bindMobile", account);
        }
        return user;
    }

    /** p1 account number, login name or bound phone; p2 password; p3 pcid; in a POST's body. */
    Answer login(Call call) {
        if (!"POST".equals(call.method)) {
            return Answer.status(405);
        }
        String account = call.param("p1", "");
        JSONObject user = findAccount(account);
        if (user == null && account.matches("1\\d{10}")) {
            return retCode(PHONE_NOT_REGISTERED);
        }
        String tries = user == null ? "" : "login " + user.getString("userID");
        if (user != null && tries(tries, call, 0) >= TRIES) {
            return tooMany("1");
        }
        String password = user == null ? null : user.getString("password");
        if (password == null || !password.equals(call.param("p2"))) {
            if (user != null) {
                tries(tries, call, 1);
            }
            return retCode(WRONG_LOGIN);
        }
        server.store().remove("tries", "key", tries);
        return Answer.json(loginAnswer(user, newSession(user, call.param("p3"), call)));
    }

    /** p1 userID, p2 the authenCode of an earlier login, still running; the session is renewed. */
    Answer autoLogin(Call call) {
        JSONObject session = server.store().find("sessions", "authenCode", call.param("p2", ""));
        if (session == null || !session.getString("userID").equals(call.param("p1"))
                || session.getLongValue("expire") < System.currentTimeMillis()) {
            return retCode(WRONG_LOGIN);
        }
        session.put("expire", System.currentTimeMillis() + SESSION_MILLIS);
        session.put("client", call.remoteAddress);
        return Answer.json(loginAnswer(server.store().find("users", "userID", session.get("userID")), session));
    }

    /**
     * p2 the platform's user id, p3 its access token, p4 the login type, p5 the token's expiry, p6
     * pcid. The platform account must hold that token; its first login makes a user bound to it,
     * with the platform's nickname and picture.
     */
    Answer thirdPartyLogin(Call call) {
        Store store = server.store();
        String openId = call.param("p2", "");
        String type = call.param("p4", "");
        JSONObject platformUser = platformUser(type, openId);
        if (platformUser == null || !call.param("p3", "").equals(platformUser.getString("accessToken"))) {
            return retCode(WRONG_LOGIN);
        }
        JSONObject binding = null;
        for (JSONObject row : store.where("bindings", "bindingUserID", openId)) {
            binding = type.equals(row.getString("type")) ? row : binding;
        }
        JSONObject user;
        if (binding == null) {
            JSONObject fields = new JSONObject();
            fields.put("nickName", platformUser.getString("nickName"));
            fields.put("photo1", platformUser.getString("photo"));
            user = newUser(server, fields);
            addBinding(user, openId, Integer.parseInt(type.isEmpty() ? "0" : type), fields.getString("nickName"));
        } else {
            user = store.find("users", "userID", binding.get("userID"));
        }
        return Answer.json(loginAnswer(user, newSession(user, call.param("p6"), call)));
    }

    /** A userBinding entry: the platform account (or phone) that signs in as the user. */
    void addBinding(JSONObject user, String bindingUserID, int type, String nickName) {
        server.store().add("bindings", null, binding(user, bindingUserID, type, nickName));
    }

    static JSONObject binding(JSONObject user, String bindingUserID, int type, String nickName) {
        JSONObject binding = new JSONObject();
        binding.put("userID", user.getString("userID"));
        binding.put("bindingUserID", bindingUserID);
        binding.put("type", type);
        binding.put("bindType", type);
        binding.put("status", 1);
        binding.put("bindNickName", nickName);
        binding.put("bindAuthCodeExpireTime", -1);
        return binding;
    }

    /** p1 phone: a 4-digit code goes to a phone that no user has yet. */
    Answer registerPhone(Call call) {
        String phone = call.param("p1", "");
        if (server.store().find("users", "bindMobile", phone) != null) {
            return retCode(PHONE_REGISTERED);
        }
        if (tries("phone " + phone, call, 1) > TRIES) {
            return tooMany("2");
        }
        JSONObject sms = sendCode(call, phone, 4);
        JSONObject answer = ok();
        answer.put("verifyCode", sms.getString("verifyCode"));
        answer.put("reSendTIme", RESEND_SECONDS);
        return Answer.json(answer);
    }

    /** p1 phone, p2 the step's verifyCode, p3 the code the phone got: the right code earns a free userID. */
    Answer vvNum(Call call) {
        JSONObject sms = server.store().find("phoneCodes", "verifyCode", call.param("p2", ""));
        if (sms == null || !sms.getString("phone").equals(call.param("p1"))) {
            return retCode(NO_CODE);
        }
        if (!sms.getString("code").equals(call.param("p3"))) {
            return retCode(WRONG_CODE);
        }
        if (!sms.containsKey("userID")) {
            long max = 0;
            for (JSONObject row : server.store().list("users")) {
                max = Math.max(max, row.getLongValue("userID"));
            }
            for (JSONObject row : server.store().list("phoneCodes")) {
                max = Math.max(max, row.getLongValue("userID"));
            }
            sms.put("userID", String.valueOf(max + 1));
        }
        JSONObject answer = ok();
        answer.put("userID", sms.getString("userID"));
        return Answer.json(answer);
    }

    /**
     * json: {spaceUser {nickName, passwd, userID, gender, photo1}, openUserLogin {userBinding: the
     * phone, bindAuthCode: the step's verifyCode}}: makes the user that vvNum gave the number to,
     * and logs it in.
     */
    Answer finishRegistration(Call call) {
        if (!"POST".equals(call.method)) {
            return Answer.status(405);
        }
        JSONObject json = JSON.parseObject(call.param("json", "{}"));
        JSONObject space = json.containsKey("spaceUser") ? json.getJSONObject("spaceUser") : new JSONObject();
        JSONObject open = json.containsKey("openUserLogin") ? json.getJSONObject("openUserLogin") : new JSONObject();
        JSONObject sms = server.store().find("phoneCodes", "verifyCode", open.getString("bindAuthCode"));
        if (sms == null || !sms.getString("phone").equals(open.getString("userBinding"))
                || !String.valueOf(sms.get("userID")).equals(space.getString("userID"))) {
            return retCode(BINDING_UNVERIFIED);
        }
        if (server.store().find("users", "bindMobile", sms.getString("phone")) != null) {
            return retCode(PHONE_REGISTERED);
        }
        JSONObject fields = new JSONObject();
        fields.put("userID", sms.getString("userID"));
        fields.put("password", space.getString("passwd"));
        fields.put("nickName", space.getString("nickName"));
        fields.put("gender", space.getString("gender"));
        fields.put("bindMobile", sms.getString("phone"));
        if (space.getString("photo1") != null && !space.getString("photo1").isEmpty()) {
            fields.put("photo1", space.getString("photo1"));
        }
        JSONObject user = newUser(server, fields);
        // The phone is the account's binding of the type the app registered it under.
        addBinding(user, sms.getString("phone"), open.getIntValue("type"), space.getString("nickName"));
        server.store().remove("phoneCodes", "verifyCode", sms.getString("verifyCode"));
        return Answer.json(loginAnswer(user, newSession(user, null, call)));
    }

    /**
     * The count of requests in a row for the key, after add more from this caller (whose passed
     * picture code sets it back to 0).
     */
    private int tries(String key, Call call, int add) {
        JSONObject row = server.store().find("tries", "key", key);
        if (row == null) {
            row = new JSONObject();
            row.put("key", key);
            server.store().add("tries", null, row);
        }
        row.put("client", call.remoteAddress);
        row.put("count", row.getIntValue("count") + add);
        return row.getIntValue("count");
    }

    /** verifyType 1 a login, 2 a phone's registration: the type the picture code is asked for. */
    private static Answer tooMany(String verifyType) {
        JSONObject answer = new JSONObject();
        answer.put("retCode", TOO_MANY);
        answer.put("verifyType", verifyType);
        return Answer.json(answer);
    }

    /** p1 verifyType: a new picture code for this caller, answered as a PNG that shows it. */
    Answer pictureCode(Call call) {
        JSONObject row = new JSONObject();
        row.put("client", call.remoteAddress);
        row.put("verifyType", call.param("p1", ""));
        row.put("code", String.format("%04d", random.nextInt(10000)));
        server.store().remove("pictureCodes", "client", call.remoteAddress);
        server.store().add("pictureCodes", null, row);
        return new Answer(200, "image/png", picture(row.getString("code")));
    }

    /** The digits dark on light, each of its seven bars (as bits 0 to 6: a to g), drawn with no font. */
    static byte[] picture(String code) {
        int[] lit = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] bars = {{2, 0, 12, 3}, {14, 2, 3, 14}, {14, 18, 3, 14}, {2, 32, 12, 3}, {0, 18, 3, 14}, {0, 2, 3, 14}, {2, 16, 12, 3}};
        BufferedImage image = new BufferedImage(8 + 24 * code.length(), 42, BufferedImage.TYPE_INT_RGB);
        Graphics2D pen = image.createGraphics();
        pen.setColor(Color.WHITE);
        pen.fillRect(0, 0, image.getWidth(), image.getHeight());
        pen.setColor(new Color(0x202020));
        for (int i = 0; i < code.length(); i++) {
            for (int bar = 0; bar < 7; bar++) {
                if ((lit[code.charAt(i) - '0'] >> bar & 1) == 1) {
                    pen.fillRect(8 + 24 * i + bars[bar][0], 3 + bars[bar][1], bars[bar][2], bars[bar][3]);
                }
            }
        }
        pen.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    /**
     * p1 verifyType and p2 the picture's code: checks the picture code. p1 alone (settings) is
     * a userID: a 6-digit code goes to its bound phone.
     */
    Answer sendVerifyCode(Call call) {
        String typed = call.param("p2");
        if (typed != null) {
            JSONObject row = server.store().find("pictureCodes", "client", call.remoteAddress);
            if (row == null || !row.getString("code").equals(typed)) {
                return retCode(WRONG_CODE);
            }
            server.store().remove("pictureCodes", "client", call.remoteAddress);
            for (JSONObject tries : server.store().where("tries", "client", call.remoteAddress)) {
                tries.put("count", 0);
            }
            return Answer.json(ok());
        }
        JSONObject user = server.store().find("users", "userID", call.param("p1", ""));
        if (user == null) {
            return retCode(NO_ACCOUNT);
        }
        String phone = user.getString("bindMobile");
        if (phone == null || phone.isEmpty()) {
            return retCode(PHONE_NOT_BOUND);
        }
        sendCode(call, phone, 6);
        return Answer.json(ok());
    }

    /**
     * p1 account number, login name or phone: starts a recovery for this caller. type 1 the
     * account is its phone, 2 it has a bound phone, 0 it has none and can't be recovered.
     */
    Answer bindState(Call call) {
        String account = call.param("p1", "");
        JSONObject user = findAccount(account);
        if (user == null) {
            return retCode(NO_ACCOUNT);
        }
        String phone = user.getString("bindMobile") == null ? "" : user.getString("bindMobile");
        JSONObject recovery = new JSONObject();
        recovery.put("client", call.remoteAddress);
        recovery.put("userID", user.getString("userID"));
        recovery.put("phone", phone);
        recovery.put("checked", false);
        server.store().remove("recoveries", "client", call.remoteAddress);
        server.store().add("recoveries", null, recovery);
        JSONObject answer = ok();
        answer.put("bindState", phone.isEmpty() ? 0 : 1);
        answer.put("mobile", phone);
        answer.put("type", phone.isEmpty() ? 0 : phone.equals(account) ? 1 : 2);
        return Answer.json(answer);
    }

    /** p1 the phone of this caller's recovery: a 6-digit code goes to it. */
    Answer recoveryCode(Call call) {
        JSONObject recovery = server.store().find("recoveries", "client", call.remoteAddress);
        if (recovery == null) {
            return retCode(SESSION_OUT_OF_DATE);
        }
        if (recovery.getString("phone").isEmpty() || !recovery.getString("phone").equals(call.param("p1"))) {
            return retCode(PHONE_NOT_BOUND);
        }
        sendCode(call, recovery.getString("phone"), 6);
        recovery.put("checked", false);
        return Answer.json(ok());
    }

    /** p1 the code the phone got. */
    Answer checkRecoveryCode(Call call) {
        JSONObject recovery = server.store().find("recoveries", "client", call.remoteAddress);
        if (recovery == null) {
            return retCode(SESSION_OUT_OF_DATE);
        }
        JSONObject sms = server.store().find("phoneCodes", "phone", recovery.getString("phone"));
        if (sms == null) {
            return retCode(NO_CODE);
        }
        if (!sms.getString("code").equals(call.param("p1"))) {
            return retCode(WRONG_CODE);
        }
        recovery.put("checked", true);
        server.store().remove("phoneCodes", "phone", recovery.getString("phone"));
        return Answer.json(ok());
    }

    /** p1 the new password, in a POST's body, once this caller's recovery has passed its code. */
    Answer newPassword(Call call) {
        if (!"POST".equals(call.method)) {
            return Answer.status(405);
        }
        JSONObject recovery = server.store().find("recoveries", "client", call.remoteAddress);
        if (recovery == null) {
            return retCode(SESSION_OUT_OF_DATE);
        }
        if (!recovery.getBooleanValue("checked")) {
            return retCode(VERIFY_AGAIN);
        }
        JSONObject user = server.store().find("users", "userID", recovery.getString("userID"));
        user.put("password", call.param("p1", ""));
        server.store().remove("recoveries", "client", call.remoteAddress);
        return Answer.json(ok());
    }

    /** p1 the phone the user typed: it must be the one bound to the account of this caller's recovery. */
    Answer regainPswPhone(Call call) {
        JSONObject recovery = server.store().find("recoveries", "client", call.remoteAddress);
        if (recovery == null) {
            return retCode(SESSION_OUT_OF_DATE);
        }
        if (recovery.getString("phone").isEmpty() || !recovery.getString("phone").equals(call.param("p1"))) {
            return retCode(PHONE_NOT_BOUND);
        }
        return Answer.json(ok());
    }

    /** p1 the old password, p2 the new one, for this caller's logged-in user, in a POST's body. */
    Answer resetPassword(Call call) {
        if (!"POST".equals(call.method)) {
            return Answer.status(405);
        }
        JSONObject user = callerUser(server, call);
        if (user == null) {
            return retCode(NOT_LOGGED_IN);
        }
        if (!user.getString("password").equals(call.param("p1"))) {
            return retCode(WRONG_PASSWORD);
        }
        user.put("password", call.param("p2", ""));
        return Answer.json(ok());
    }

    /** p1 phone: a 4-digit code for binding it to this caller's logged-in user. */
    Answer bindPhoneCode(Call call) {
        if (callerUser(server, call) == null) {
            return retCode(NOT_LOGGED_IN);
        }
        String phone = call.param("p1", "");
        if (server.store().find("users", "bindMobile", phone) != null) {
            return retCode(PHONE_REGISTERED);
        }
        JSONObject sms = sendCode(call, phone, 4);
        JSONObject answer = ok();
        answer.put("verifyCode", sms.getString("verifyCode"));
        answer.put("code", sms.getString("verifyCode"));
        answer.put("reSendTime", RESEND_SECONDS);
        return Answer.json(answer);
    }

    /** p1 phone, p2 the step's verifyCode, p3 the code the phone got. */
    Answer bindPhone(Call call) {
        JSONObject user = callerUser(server, call);
        if (user == null) {
            return retCode(NOT_LOGGED_IN);
        }
        JSONObject sms = server.store().find("phoneCodes", "verifyCode", call.param("p2", ""));
        if (sms == null || !sms.getString("phone").equals(call.param("p1"))) {
            return retCode(NO_CODE);
        }
        if (!sms.getString("code").equals(call.param("p3"))) {
            return retCode(WRONG_CODE);
        }
        user.put("bindMobile", sms.getString("phone"));
        server.store().remove("phoneCodes", "verifyCode", sms.getString("verifyCode"));
        return Answer.json(ok());
    }

    /** The platform's account of this login type (0 Weibo, 1 QQ, 4 WeChat) and id, else null. */
    JSONObject platformUser(Object type, String openId) {
        for (JSONObject row : server.store().where("platformUsers", "openId", openId)) {
            if (String.valueOf(type).equals(row.getString("type"))) {
                return row;
            }
        }
        return null;
    }

    /** The platform's account of this type that the access token opens, else null. */
    static JSONObject platformAccount(Store store, String accessToken, int type) {
        for (JSONObject row : store.where("platformUsers", "accessToken", accessToken)) {
            if (row.getIntValue("type") == type) {
                return row;
            }
        }
        return null;
    }

    /** Weibo's user info: p1 uid, p2 the access token it holds. */
    Answer weiboUserInfo(Call call) {
        JSONObject row = platformUser(0, call.param("p1", ""));
        if (row == null || !call.param("p2", "").equals(row.getString("accessToken"))) {
            return platformError("error_code", 21332, "invalid_access_token");
        }
        JSONObject answer = new JSONObject();
        answer.put("id", row.getString("openId"));
        answer.put("screen_name", row.getString("nickName"));
        answer.put("avatar_large", server.url(row.getString("photo")));
        answer.put("avatar_hd", server.url(row.getString("photo")));
        return Answer.json(answer);
    }

    /**
     * Weibo's token refresh: p1 app key, p2 secret, p3 redirect URL, p4 the refresh token. Weibo
     * keeps an account's token while it lasts, the one its client's sign-in gives too: a refresh
     * answers it again, valid for two hours more.
     */
    Answer weiboToken(Call call) {
        JSONObject row = server.store().find("platformUsers", "refreshToken", call.param("p4", ""));
        if (row == null || call.param("p4", "").isEmpty()) {
            return platformError("error_code", 21325, "invalid_grant");
        }
        JSONObject answer = tokenAnswer(row);
        answer.put("uid", row.getString("openId"));
        return Answer.json(answer);
    }

    /** WeChat's code for a token: p1 app id, p2 secret, p3 the code the client's sign-in gave. */
    Answer weixinToken(Call call) {
        JSONObject row = server.store().find("platformUsers", "code", call.param("p3", ""));
        if (row == null || call.param("p3", "").isEmpty()) {
            return platformError("errcode", 40029, "invalid code");
        }
        JSONObject answer = issueToken(row);
        answer.put("openid", row.getString("openId"));
        answer.put("scope", "snsapi_userinfo");
        return Answer.json(answer);
    }

    /** WeChat's user info: p1 the access token, p2 openid. */
    Answer weixinUserInfo(Call call) {
        JSONObject row = platformUser(4, call.param("p2", ""));
        if (row == null || !call.param("p1", "").equals(row.getString("accessToken"))) {
            return platformError("errcode", 40001, "invalid credential");
        }
        JSONObject answer = new JSONObject();
        answer.put("openid", row.getString("openId"));
        answer.put("nickname", row.getString("nickName"));
        answer.put("headimgurl", server.url(row.getString("photo")));
        answer.put("unionid", row.getString("openId"));
        return Answer.json(answer);
    }

    /** The QQ account that the call's openid names and its access_token opens, else null. */
    private JSONObject qqAccount(Call call) {
        JSONObject row = platformUser(1, call.param("openid", ""));
        return row != null && call.param("access_token", "").equals(row.getString("accessToken")) ? row : null;
    }

    /** QQ's answer to a call whose openid and access_token open no account. */
    private static Answer qqTokenRefused() {
        JSONObject answer = new JSONObject();
        answer.put("ret", 100016);
        answer.put("msg", "access token check failed");
        return Answer.json(answer);
    }

    /**
     * QQ's user info (user/get_user_info: access_token, oauth_consumer_key, openid), which the QQ
     * SDK stand-in asks: the account that holds the token, as QQ answers, {ret, msg, nickname,
     * figureurl_qq_1, figureurl_qq_2}.
     */
    Answer qqUserInfo(Call call) {
        JSONObject row = qqAccount(call);
        if (row == null) {
            return qqTokenRefused();
        }
        JSONObject answer = new JSONObject();
        answer.put("ret", 0);
        answer.put("msg", "");
        answer.put("nickname", row.getString("nickName"));
        answer.put("figureurl_qq_1", server.url(row.getString("photo")));
        answer.put("figureurl_qq_2", server.url(row.getString("photo")));
        return Answer.json(answer);
    }

    /**
     * Tencent Weibo's post (t/add_t, a form: access_token, oauth_consumer_key, openid, content):
     * the QQ account that holds the token posts the status, kept in shares under platform
     * "qqweibo"; answered as Tencent Weibo answers, {ret, errcode, msg, data {id, time}}.
     */
    Answer qqWeiboPost(Call call) {
        JSONObject row = qqAccount(call);
        if (row == null) {
            return qqTokenRefused();
        }
        JSONObject answer = new JSONObject();
        if (call.param("content", "").isEmpty()) {
            answer.put("ret", 1);
            answer.put("msg", "content is empty");
            return Answer.json(answer);
        }
        JSONObject share = new JSONObject();
        share.put("platform", "qqweibo");
        share.put("openId", row.getString("openId"));
        share.put("content", call.param("content"));
        share.put("createTime", Store.now());
        server.store().add("shares", "shareID", share);
        JSONObject data = new JSONObject();
        data.put("id", share.getString("shareID"));
        data.put("time", System.currentTimeMillis() / 1000);
        answer.put("ret", 0);
        answer.put("errcode", 0);
        answer.put("msg", "ok");
        answer.put("data", data);
        return Answer.json(answer);
    }

    /**
     * Renren's share post (a form: access_token, title, description, targetUrl, ...): the Renren
     * account that holds the token shares, kept in shares under platform "renren"; answered as
     * Renren answers, {response: {id, ...}} or {error: {code, message}}.
     */
    Answer renrenShare(Call call) {
        JSONObject row = platformAccount(server.store(), call.param("access_token", ""), 2);
        JSONObject answer = new JSONObject();
        if (row == null) {
            JSONObject error = new JSONObject();
            error.put("code", "invalid_authorization.EXPIRED-TOKEN");
            error.put("message", "access token check failed");
            answer.put("error", error);
            return Answer.json(answer);
        }
        JSONObject share = new JSONObject();
        share.put("platform", "renren");
        share.put("openId", row.getString("openId"));
        share.put("title", call.param("title", ""));
        share.put("content", call.param("description", ""));
        share.put("url", call.param("targetUrl", ""));
        share.put("createTime", Store.now());
        server.store().add("shares", "shareID", share);
        JSONObject response = new JSONObject();
        response.put("id", share.getString("shareID"));
        response.put("ownerId", row.getString("openId"));
        response.put("url", share.getString("url"));
        answer.put("response", response);
        return Answer.json(answer);
    }

    /** A new access and refresh token for the platform account, valid for two hours. */
    JSONObject issueToken(JSONObject row) {
        row.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
        row.put("refreshToken", UUID.randomUUID().toString().replace("-", ""));
        return tokenAnswer(row);
    }

    /** The platform account's access and refresh token, valid for two hours. */
    JSONObject tokenAnswer(JSONObject row) {
        JSONObject answer = new JSONObject();
        answer.put("access_token", row.getString("accessToken"));
        answer.put("refresh_token", row.getString("refreshToken"));
        answer.put("expires_in", 7200);
        return answer;
    }

    static Answer platformError(String codeName, int code, String message) {
        JSONObject answer = new JSONObject();
        answer.put(codeName, code);
        answer.put(codeName.equals("errcode") ? "errmsg" : "error", message);
        return Answer.json(answer);
    }

    /** Keeps a new code for the phone in place of its earlier ones; a step's token goes with it. */
    JSONObject sendCode(Call call, String phone, int digits) {
        JSONObject sms = new JSONObject();
        sms.put("phone", phone);
        sms.put("code", String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits))));
        sms.put("verifyCode", UUID.randomUUID().toString().replace("-", ""));
        sms.put("client", call.remoteAddress);
        server.store().remove("phoneCodes", "phone", phone);
        return server.store().add("phoneCodes", null, sms);
    }

    /** The user of the caller's latest running session, else null. */
    static JSONObject callerUser(StubServer server, Call call) {
        List<JSONObject> sessions = server.store().where("sessions", "client", call.remoteAddress);
        for (int i = sessions.size() - 1; i >= 0; i--) {
            JSONObject user = sessionUser(server, sessions.get(i).getString("authenCode"));
            if (user != null) {
                return user;
            }
        }
        return null;
    }

    JSONObject newSession(JSONObject user, String pcid, Call call) {
        JSONObject session = new JSONObject();
        session.put("authenCode", UUID.randomUUID().toString().replace("-", ""));
        session.put("userID", user.getString("userID"));
        session.put("expire", System.currentTimeMillis() + SESSION_MILLIS);
        session.put("pcid", pcid);
        session.put("client", call.remoteAddress);
        return server.store().add("sessions", null, session);
    }

    JSONObject loginAnswer(JSONObject user, JSONObject session) {
        // AuthenManager reads the expiry as GMT+8 wall time.
        SimpleDateFormat format = Store.format("yyyy-MM-dd HH:mm:ss");
        JSONObject answer = new JSONObject();
        answer.put("retCode", 1000);
        answer.put("authenCode", session.getString("authenCode"));
        answer.put("authenExpire", format.format(new Date(session.getLongValue("expire"))));
        answer.put("spaceUser", spaceUser(server, user));
        List<JSONObject> bindings = server.store().where("bindings", "userID", user.getString("userID"));
        // A bound phone signs in as the user too: it is the account's phone binding (type 3).
        String phone = user.getString("bindMobile");
        if (phone != null && !phone.isEmpty() && bindings.stream().noneMatch(row -> row.getIntValue("type") == 3)) {
            bindings.add(binding(user, phone, 3, user.getString("nickName")));
        }
        answer.put("userBinding", bindings);
        return answer;
    }

    static JSONObject ok() {
        JSONObject answer = new JSONObject();
        answer.put("retCode", 1000);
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
