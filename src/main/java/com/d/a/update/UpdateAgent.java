/*
 * Reports the installed app's identity as JSON for an update check, then holds what comes back.
 * processUpdateInfo keeps the parsed offer and onUpdateResult keeps the raw reply, both in package
 * fields for the rest of the package to read. dispatchUpdateInfo only logs the offer.
 */
package com.d.a.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import core.internal.SdkLog;

import org.json.JSONObject;

/**
 * Builds the update check's request body and keeps what UpdateTask reports back.
 */
public class UpdateAgent {

    private static final String TAG = "UpdateAgent";

    /**
     * Optional; told the offered version's codes when the server reports an update.
     */
    public UpdateListener updateListener;
    UpdateInfo updateInfo;
    JSONObject updateResult;

    public interface UpdateListener {
        void onVersionInfo(int versionCode, int buildCode);
    }

    /**
     * Describes the installed app: package name, version code and version name.
     */
    JSONObject buildRequestJson(Context context) {
        // If the package manager lookup throws, the error is logged and an empty object is
        // returned, so callers may get an object with no keys but never null.
        JSONObject json = new JSONObject();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            json.put("packageName", context.getPackageName());
            json.put("versionCode", info.versionCode);
            json.put("versionName", info.versionName);
        } catch (Exception e) {
            SdkLog.error(TAG, "cannot read package info", e);
        }
        return json;
    }

    void processUpdateInfo(Context context, UpdateInfo info) {
        updateInfo = info;
    }

    void dispatchUpdateInfo(Context context, UpdateInfo info) {
        // The offered version reads as versionCode.buildCode, for example 12.3, followed by the
        // server's message.
        Log.i(TAG, "update offered: " + info.versionCode + "." + info.buildCode + " " + info.message);
    }

    /**
     * Null when there is no update or no usable reply.
     */
    void onUpdateResult(JSONObject result) {
        updateResult = result;
    }
}
