package com.vv51.mvbox.config;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.ResultInfo;

class ConfigFetchCallback extends AbstractResponseListener {

    final ServerConfig config;

    ConfigFetchCallback(ServerConfig config) {
        this.config = config;
    }

    @Override
    public void onReponse(NetStatus status, String url, String json) {
        // Any status other than eSuccessful skips parsing and goes straight to the error log in
        // the else branch.
        if (status == NetStatus.eSuccessful) {
            ResultHelper helper = ResultHelper.getInstance(config.context);
            ResultInfo result = helper.parseResult(json, false);
            if (ResultInfo.CODE_SUCCESS != result.getRetCode()) {
                config.netLogger.error("json error, pull config fail");
                return;
            }
            if (!result.getJson().containsKey("configure")) {
                config.netLogger.error("json error, pull config fail");
                return;
            }
            JSONObject jsonObject = helper.getJSONObject(result.getJson(), "configure");

            if (!jsonObject.containsKey("Servers")) {
                config.netLogger.error("json error, pull config fail");
                return;
            }
            String servers = jsonObject.getString("Servers");

            if (!jsonObject.containsKey("AndroidOther")) {
                config.netLogger.error("json error, pull config fail");
                return;
            }
            String androidOther = jsonObject.getString("AndroidOther");

            config.confLogger.info("Servers : " + servers);
            config.confLogger.info("AndroidOther : " + androidOther);

            config.saveSlowConfig(servers);
            config.saveSlowConfig(androidOther);

            // The value is read before containsKey is checked, but it is logged and saved only
            // after the check passes, so an absent key returns before either happens.
            String copyright = jsonObject.getString("Copyright");
            if (!jsonObject.containsKey("Copyright")) {
                config.netLogger.error("json error, pull config fail");
                return;
            }
            config.confLogger.info("Copyright : " + copyright);
            config.saveSlowConfig(copyright);

            String newCopyright = jsonObject.getString("NewCopyright");
            if (!jsonObject.containsKey("NewCopyright")) {
                config.netLogger.error("json error, pull config fail");
                return;
            }
            config.saveSlowConfig(newCopyright);

            // Reached only when all four saveSlowConfig calls have run.
            config.loadConf();
            config.netLogger.info("pull conf success");
        } else {
            config.netLogger.error("pull conf fail");
        }
    }

}
