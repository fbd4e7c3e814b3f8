package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in server: the settings area's calls (update check, feedback, password
 * change, security-phone codes, blacklist and block/unblock), from the section appUpdate and the
 * tables users, feedback, phoneCodes and blacklist. The download itself is a /files/ URL.
 */
class SettingsRoutes implements Routes {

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
    }

    private static JSONObject ok() {
        JSONObject out = new JSONObject();
        out.put("retCode", "1000");
        return out;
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

    /** p1 user id, p2 verify code, p3 new password. */
    Answer modifyPassword(Call call) {
        JSONObject user = server.store().find("users", "userID", call.param("p1"));
        if (user == null) {
            return fail("1001");
        }
        String code = call.param("p2", "");
        if (!code.isEmpty() && server.store().find("phoneCodes", "code", code) == null) {
            return fail("1002");
        }
        user.put("password", call.param("p3"));
        return Answer.json(ok());
    }

    /** p1 the phone (or user id) the code goes to; the code is kept for the check. */
    Answer sendCode(Call call) {
        JSONObject row = new JSONObject();
        row.put("phone", call.param("p1"));
        row.put("code", String.format("%06d", (System.nanoTime() / 1000) % 1000000));
        server.store().remove("phoneCodes", "phone", call.param("p1"));
        server.store().add("phoneCodes", null, row);
        return Answer.json(ok());
    }

    /** p1 phone, p2 code. */
    Answer checkCode(Call call) {
        JSONObject row = server.store().find("phoneCodes", "phone", call.param("p1"));
        if (row == null || !row.getString("code").equals(call.param("p2"))) {
            return fail("1002");
        }
        return Answer.json(ok());
    }

    /** p1 user id, p2 new phone, p3 code: binds the phone once the code matches. */
    Answer bindPhone(Call call) {
        JSONObject row = server.store().find("phoneCodes", "phone", call.param("p2"));
        JSONObject user = server.store().find("users", "userID", call.param("p1"));
        if (row == null || user == null || !row.getString("code").equals(call.param("p3"))) {
            return fail("1002");
        }
        user.put("bindMobile", call.param("p2"));
        return Answer.json(ok());
    }

    /** p1 user id, p2 offset, p3 count: the users p1 has blocked. */
    Answer blacklist(Call call) {
        List<JSONObject> users = new ArrayList<JSONObject>();
        for (JSONObject entry : server.store().where("blacklist", "userID", call.param("p1"))) {
            JSONObject user = server.store().find("users", "userID", entry.getString("blockedID"));
            if (user != null) {
                JSONObject copy = (JSONObject) user.clone();
                copy.remove("password");
                copy.put("photo1", server.url(user.getString("photo1")));
                copy.put("relation", -1);
                users.add(copy);
            }
        }
        JSONObject out = ok();
        out.put("blackList", Store.page(users, call.intParam("p2", 0) / Math.max(1, call.intParam("p3", 1000)) + 1,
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
}
