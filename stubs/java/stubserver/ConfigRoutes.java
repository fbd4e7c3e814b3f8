package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Part of the stand-in server: the calls of the start (J01). The ISP lookup that
 * config/IspFetchCallback reads, the pulled config that config/ConfigFetchCallback reads, and the
 * ad and certification lists that levelpic/AdConfigManager and AuthInfoManager read, and the
 * level pictures' pack (files/level_pic.zip) that levelpic/LevelPicManager downloads when its md5
 * is new.
 */
class ConfigRoutes implements Routes {

    private static final String LEVEL_PICS = "level_pic.zip";

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("getIspConfigUrl", this::isp);
        server.route("pullConfig", this::pullConfig);
        server.route("getAdConfigUrl", this::adConfig);
        server.route("getAuthInfoConfigUrl", this::authInfoConfig);
        server.route("getPicConfigUrl", this::picConfig);
    }

    /** One element whose attributes are the network's name and the caller's address. */
    Answer isp(Call call) {
        String isp = server.store().section("server").getString("isp");
        return Answer.text("text/xml; charset=utf-8",
                "<?xml version=\"1.0\" encoding=\"utf-8\"?><result isp=\"" + isp + "\" ip=\"" + call.remoteAddress + "\"/>");
    }

    /** {retCode, configure:{Servers, AndroidOther, Copyright, NewCopyright}}, pointing at this server. */
    Answer pullConfig(Call call) {
        String configure = JSON.toJSONString(server.store().section("configure"))
                .replace("${server}", server.baseUrl()).replace("${host}", "127.0.0.1");
        JSONObject answer = new JSONObject();
        answer.put("retCode", 1000);
        answer.put("configure", JSON.parseObject(configure));
        return Answer.json(answer);
    }

    /** {retCode, spaceAD:[...]}: the ads not yet ended, highest priority first. */
    Answer adConfig(Call call) {
        long now = System.currentTimeMillis();
        List<JSONObject> ads = server.store().list("ads").stream()
                .filter(ad -> ad.getLongValue("endTime") > now)
                .sorted(Comparator.comparingInt((JSONObject ad) -> ad.getIntValue("priority")).reversed())
                .map(ad -> server.withUrls(ad, "cover"))
                .collect(Collectors.toList());
        JSONObject answer = new JSONObject();
        answer.put("retCode", 1000);
        answer.put("spaceAD", ads);
        return Answer.json(answer);
    }

    /** A bare array of {authType, authImg, authLongImg}, as model/AuthList reads it. */
    Answer authInfoConfig(Call call) {
        JSONArray items = new JSONArray();
        for (JSONObject item : server.store().list("auths")) {
            items.add(server.withUrls(item, "authImg", "authLongImg"));
        }
        return Answer.json(items);
    }

    /** {retCode, md5, url} of the stored level pictures' pack, as levelpic/NetConfigCallback reads it. */
    Answer picConfig(Call call) throws Exception {
        byte[] pack = server.store().file(LEVEL_PICS);
        if (pack == null) {
            return Answer.status(404);
        }
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(pack)) {
            md5.append(String.format("%02x", b));
        }
        JSONObject answer = new JSONObject();
        answer.put("retCode", 1000);
        answer.put("md5", md5.toString());
        answer.put("url", server.url("files/" + LEVEL_PICS));
        return Answer.json(answer);
    }
}
