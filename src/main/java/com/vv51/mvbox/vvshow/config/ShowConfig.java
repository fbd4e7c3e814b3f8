/*
 * Process-wide singleton for the rooms' local settings. Init() must store a Context before
 * loadConfig() reads the JSON asset. loadConfig() copies each entry of its "titles" object into
 * the ShowTitleConfig this class owns. The role-power config is only created and handed out here.
 */
package com.vv51.mvbox.vvshow.config;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * The rooms' local settings: role powers and title images (assets/config/show_config.json).
 */
public class ShowConfig {
    private static final String ASSET = "config/show_config.json";
    private static final ShowConfig instance = new ShowConfig();
    private final Logger log = Logger.getLogger(ShowConfig.class);
    private final UserPopdomAbilityConfig mUserPopdomAbilityConfig = new UserPopdomAbilityConfig();
    private final ShowTitleConfig mShowTitleConfig = new ShowTitleConfig();
    private Context context;

    public static ShowConfig getInstance() {
        return instance;
    }

    public void Init(Context context) {
        this.context = context;
    }

    public void loadConfig() {
        JSONObject titles = null;
        try {
            InputStream in = context.getAssets().open(ASSET);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // The loop copies 4096-byte chunks until read() reports the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            // A file without a "titles" object leaves titles null, so nothing is loaded.
            titles = JSON.parseObject(out.toString("UTF-8")).getJSONObject("titles");
        } catch (IOException e) {
            log.error("loadConfig : " + e);
        }
        if (titles != null) {
            for (Map.Entry<String, Object> entry : titles.entrySet()) {
                // Each key is parsed as a title index, so {"3": "x"} maps index 3 to "x". A key
                // that is not a decimal integer throws NumberFormatException out of loadConfig(),
                // since only IOException is caught.
                mShowTitleConfig.titleUris.put(Integer.parseInt(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
    }

    public UserPopdomAbilityConfig getmUserPopdomAbilityConfig() {
        return mUserPopdomAbilityConfig;
    }

    public ShowTitleConfig getmShowTitleConfig() {
        return mShowTitleConfig;
    }
}
