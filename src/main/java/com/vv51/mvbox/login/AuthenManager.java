/*
 * Holds one shared server-issued authorization code and its expiry text, backed by the private
 * "authen" SharedPreferences file. load must run before any other call, because it binds the
 * context, opens the preferences and their editor, reads both values and decides validity.
 * setAuthen replaces the in-memory values, passes the code to Tools.login and then persists both
 * keys, while clearAuthen wipes the preference file and calls Tools.logout. The validity flag is
 * computed only inside load, so isAuthenValid reports the state as of the most recent load call.
 */
package com.vv51.mvbox.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.vv51.mvbox.Tools;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.DateTimeUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * 服务端授权管理
 */

public class AuthenManager {
    static Logger log = new Logger("AuthenManager");
    /**
     * Created eagerly; every load call mutates and returns this same object, so all callers share
     * one state.
     */
    private final static AuthenManager instance = new AuthenManager();
    private String authenCode = "";
    private String authenExpire = "";
    private Context context = null;
    private SharedPreferences prefs = null;
    /**
     * Stays null until load runs, so saveToNative and clearAuthen depend on load having been
     * called first.
     */
    private SharedPreferences.Editor prefsEditor = null;
    /**
     * Written only in load; setAuthen and clearAuthen leave it unchanged.
     */
    private boolean authenValid = false;

    private AuthenManager() {
    }

    /**
     * 加载本地保存的授权信息
     */
    public static AuthenManager load(Context context) {
        log.info("getAuthen");
        instance.context = context;
        instance.prefs = instance.context.getSharedPreferences("authen", Context.MODE_PRIVATE);
        instance.prefsEditor = instance.prefs.edit();
        instance.authenCode = instance.prefs.getString("authenCode", "");
        instance.authenExpire = instance.prefs.getString("authenExpire", "");
        // Both strings must be non-empty before the expiry is parsed, so a missing key
        // short-circuits to invalid.
        instance.authenValid = !StringUtils.isEmpty(instance.authenCode) && !StringUtils.isEmpty(instance.authenExpire);
        if (instance.authenValid) {
            long expire = DateTimeUtil.parseDateTime(instance.authenExpire);
            // Compared in milliseconds against the current clock; an expiry exactly equal to now
            // still counts as valid.
            instance.authenValid = expire >= System.currentTimeMillis();
        }

        // The code itself is masked in the log, while the expiry text is written out in full.
        log.info("authenCode: " + (StringUtils.isEmpty(instance.authenCode) ? "" : "***"));
        log.info("authenExpire: " + instance.authenExpire);
        return instance;
    }

    /**
     * 保存授权信息到本地
     */
    private void saveToNative(String authenCode, String authenExpire) {
        log.info("saveToNative");
        prefsEditor.putString("authenCode", authenCode);
        prefsEditor.putString("authenExpire", authenExpire);
        // SharedPreferences.Editor.commit writes synchronously on the calling thread.
        prefsEditor.commit();
    }

    public String getAuthenCode() {
        return authenCode;
    }

    public void setAuthen(String authenCode, String authenExpire) {
        log.info("setAuthen");
        this.authenCode = authenCode;
        this.authenExpire = authenExpire;
        // Tools.login receives the code before it is persisted.
        Tools.login(this.authenCode);
        saveToNative(this.authenCode, this.authenExpire);
    }

    public String getAuthenExpire() {
        return authenExpire;
    }

    public void clearAuthen() {
        log.info("clearAuthen");
        // Clearing removes every key in the "authen" file, while the in-memory authenCode and
        // authenExpire keep their previous values.
        prefsEditor.clear();
        prefsEditor.commit();
        Tools.logout();
    }

    public boolean isAuthenValid() {
        return authenValid;
    }
}
