package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in server: the settings area's calls (update check, feedback, password
 * change, security-phone codes, third-party links, blacklist and block/unblock), from the section
 * appUpdate and the tables users, feedback, phoneCodes, bindings and blacklist, and the plain pages
 * the settings and about screens open (files/help.html, recommend.html, agreement.html,
 * newfeatures.html). The download itself is a /files/ URL.
 */
class SettingsRoutes implements Routes {

    /** The retCode the app shows as a wrong verification code. */
    static final String WRONG_CODE = "1029";

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("getSearchPageUrl", this::update);
        server.route("getFeedbackUrl", this::feedback);
        server.route("getModifyPswUrl", this::modifyPassword);
        server.route("getOldPhoneVerifyCodeUrl", this::sendCode);
        server.route("getNewPhoneVerifyCodeUrl", this::sendCode);
        server.route("getCheckOldPhoneCodeUrl", this::checkCode);
        server.route("getCheckNewPhoneCodeUrl", this::bindPhone);
        server.route("getBlacklistUrl", this::blacklist);
        server.route("getBlockUrl", this::block);
        server.route("getUnblockUrl", this::unblock);
        server.route("getCheckVerifyCodeUrl", this::checkSecurityCode);
        server.route("getBindThirdPartUrl", this::bindThirdPart);
        server.route("getHelpUrl", call -> page("help.html"));
        server.route("appRecommenUrlValue", call -> page("recommend.html"));
        server.route("getUserAgreementUrl", call -> page("agreement.html"));
        server.route("getNewFunctionUrl", call -> page("newfeatures.html"));
    }

    private static JSONObject ok() {
        JSONObject out = new JSONObject();
        out.put("retCode", "1000");
        return out;
    }

    private Answer page(String name) {
        return new Answer(200, "text/html; charset=utf-8", server.store().file(name));
    }

    private static Answer fail(String code) {
        JSONObject out = new JSONObject();
        out.put("retCode", code);
        return Answer.json(out);
    }

    /** The latest published app version, with its package as a served file. */
    Answer update(Call call) {
        JSONObject latest = server.store().section("appUpdate");
        JSONObject info = new JSONObject();
        info.put("updateVersion", latest.getString("version"));
        info.put("updateInfo", latest.getString("info"));
        info.put("updateUrl", server.url(latest.getString("file")));
        info.put("updateFileSign", latest.getString("md5"));
        info.put("updateChannerlID", latest.getString("channel"));
        info.put("forceUpdate", latest.getIntValue("forceUpdate"));
        JSONObject out = ok();
        out.put("updateInfo", info);
        return Answer.json(out);
    }

    /** p1 user id, p2 text, p3 platform, p4 app version, p5 version, p6 address. */
    Answer feedback(Call call) {
        JSONObject row = new JSONObject();
        row.put("userID", call.param("p1"));
        row.put("content", call.param("p2"));
        row.put("platform", call.param("p3"));
        row.put("version", call.param("p4"));
        server.store().add("feedback", "id", row);
        return Answer.json(ok());
    }

    /**
     * p1 user id, p2 the code sent to the user's phone, or empty after signing in again on a
     * linked platform (p4 its type, p5 its user id), p3 the new password; in a POST's body.
     */
    Answer modifyPassword(Call call) {
        if (!"POST".equals(call.method)) {
            return Answer.status(405);
        }
        JSONObject user = server.store().find("users", "userID", call.param("p1"));
        if (user == null) {
            return fail("1001");
        }
        String code = call.param("p2", "");
        JSONObject sent = server.store().find("phoneCodes", "phone", user.getString("bindMobile"));
        if (!code.isEmpty() && (sent == null || !code.equals(sent.getString("code")))) {
            return fail(WRONG_CODE);
        }
        // Without a code the user has signed in again on the platform the account is linked to (p5).
        if (code.isEmpty() && !server.store().where("bindings", "bindingUserID", call.param("p5", "")).stream()
                .anyMatch(row -> call.param("p1").equals(row.getString("userID")))) {
            return fail("1018");
        }
        server.store().remove("phoneCodes", "phone", user.getString("bindMobile"));
        user.put("password", call.param("p3"));
        return Answer.json(ok());
    }

    /** p1 the user id, p2 the new phone if any: the code goes to p2, else to p1's phone. */
    Answer sendCode(Call call) {
        String to = call.param("p2", call.param("p1"));
        JSONObject row = new JSONObject();
        row.put("phone", to);
        row.put("code", String.format("%06d", (System.nanoTime() / 1000) % 1000000));
        server.store().remove("phoneCodes", "phone", to);
        server.store().add("phoneCodes", null, row);
        return Answer.json(ok());
    }

    /** p1 phone, p2 code. */
    Answer checkCode(Call call) {
        JSONObject row = server.store().find("phoneCodes", "phone", call.param("p1"));
        if (row == null || !row.getString("code").equals(call.param("p2"))) {
            return fail(WRONG_CODE);
        }
        return Answer.json(ok());
    }

    /** p1 user id, p2 the code sent to the user's bound phone; the code stays for the change. */
    Answer checkSecurityCode(Call call) {
        JSONObject user = server.store().find("users", "userID", call.param("p1"));
        if (user == null) {
            return fail("1017");
        }
        JSONObject row = server.store().find("phoneCodes", "phone", user.getString("bindMobile"));
        if (row == null || !row.getString("code").equals(call.param("p2"))) {
            return fail(WRONG_CODE);
        }
        return Answer.json(ok());
    }

    /** p1 user id, p2 new phone, p3 code: binds the phone once the code matches. */
    Answer bindPhone(Call call) {
        JSONObject row = server.store().find("phoneCodes", "phone", call.param("p2"));
        JSONObject user = server.store().find("users", "userID", call.param("p1"));
        if (row == null || user == null || !row.getString("code").equals(call.param("p3"))) {
            return fail(WRONG_CODE);
        }
        user.put("bindMobile", call.param("p2"));
        server.store().remove("phoneCodes", "phone", call.param("p2"));
        return Answer.json(ok());
    }

    /** p1 user id, p2 offset, p3 count: the users p1 has blocked. */
    Answer blacklist(Call call) {
        List<JSONObject> users = new ArrayList<JSONObject>();
        for (JSONObject entry : server.store().where("blacklist", "userID", call.param("p1"))) {
            JSONObject user = server.store().find("users", "userID", entry.getString("blockedID"));
            if (user != null) {
                // A profile as SpaceUser reads it.
                JSONObject profile = AccountRoutes.spaceUser(server, user);
                profile.put("relation", -1);
                profile.put("commonFriendNum", 0);
                profile.put("visitNum", server.store().count("visitors", "userID", user.getString("userID")));
                profile.put("chorusNum", 0);
                users.add(profile);
            }
        }
        JSONObject out = ok();
        out.put("spaceUser", Store.page(users, call.intParam("p2", 0) / Math.max(1, call.intParam("p3", 1000)) + 1,
                call.intParam("p3", 1000)));
        return Answer.json(out);
    }

    /** p1 user id, p2 the user to block; a row's "pair" names both. */
    Answer block(Call call) {
        String pair = call.param("p1") + "/" + call.param("p2");
        if (server.store().find("blacklist", "pair", pair) == null) {
            JSONObject row = new JSONObject();
            row.put("pair", pair);
            row.put("userID", call.param("p1"));
            row.put("blockedID", call.param("p2"));
            server.store().add("blacklist", null, row);
        }
        JSONObject out = ok();
        out.put("relation", -1);
        return Answer.json(out);
    }

    /** p1 user id, p2 the user to unblock. */
    Answer unblock(Call call) {
        server.store().remove("blacklist", "pair", call.param("p1") + "/" + call.param("p2"));
        JSONObject out = ok();
        out.put("relation", 0);
        return Answer.json(out);
    }

    /**
     * p1 user id, p2 the platform's user id, p3 platform, p4 1 link, 2 renew the token, 0 unlink.
     * A platform account linked to another user answers 1011; unlinking the platform an account
     * with no phone was made with answers 1042.
     */
    Answer bindThirdPart(Call call) {
        String userID = call.param("p1", "");
        String openId = call.param("p2", "");
        int platform = call.intParam("p3", 0);
        JSONObject mine = null;
        for (JSONObject row : server.store().where("bindings", "bindingUserID", openId)) {
            if (row.getIntValue("type") == platform) {
                if (!userID.equals(row.getString("userID"))) {
                    return fail("1011");
                }
                mine = row;
            }
        }
        int action = call.intParam("p4", 1);
        if (action == 0) {
            JSONObject user = server.store().find("users", "userID", userID);
            if (mine != null && user != null && user.getString("bindMobile").isEmpty()
                    && mine.getIntValue("status") == 1) {
                return fail("1042");
            }
            if (mine != null) {
                server.store().remove("bindings", "bindingUserID", openId);
            }
        } else if (mine == null) {
            mine = new JSONObject();
            mine.put("userID", userID);
            mine.put("bindingUserID", openId);
            mine.put("type", platform);
            mine.put("bindType", platform);
            // 1 marks the platform an account was made with (AccountRoutes); a link made later is 0.
            mine.put("status", 0);
            mine.put("bindNickName", call.param("p8", openId));
            mine.put("bindAuthCodeExpireTime", call.param("p6", "-1"));
            server.store().add("bindings", null, mine);
        }
        return Answer.json(ok());
    }
}
