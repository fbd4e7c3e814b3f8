/*
 * Matches each network reply to the ProfileField it was sent for, looked up by URL in the sender's
 * pendingRequests. The outcome goes to the sender's statusListener, and then the entry is removed.
 * Replies for unknown URLs are dropped, and the progress, file and bitmap callbacks do nothing.
 */
package com.vv51.mvbox.settings;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.view.JsonResolver;

import java.io.File;

class  SettingsResponseListener implements ResponseListener {
    final PushSettingsSender owner;

    SettingsResponseListener(PushSettingsSender sender) {
        owner = sender;
    }

    @Override
    public void onProgress(final String url, final float progress) {

    }

    @Override
    public synchronized void onReponse(final NetStatus status,final String url, final String msg) {

        // A URL with no pending entry, including one already answered, is ignored.
        ProfileField field = owner.pendingRequests.get(url);
        if(field != null) {
            String retCode = null;
            //done
            if(status == NetStatus.eSuccessful) {
                JSONObject obj = JsonResolver.parseJsonObject(msg, false);
                if(obj == null) owner.statusListener.onProfileUpdated(field, null);
                // retCode stays null when the body fails to parse or lacks the key.
                if(obj != null) retCode = obj.getString("retCode");
                owner.statusListener.onProfileUpdated(field, retCode);

            }
            //error
            else {
                // A failed status reports an empty code, which is kept apart from the null of an
                // unreadable reply.
                owner.statusListener.onProfileUpdated(field, "");
            }
            // Removing the entry only after reporting means a repeat reply for the same URL is
            // dropped.
            owner.pendingRequests.remove(url);
        }
    }

    @Override
    public void onGetFileReponse(final NetStatus status,final String url, final File file) {
    }

    @Override
    public void onGetBitmapReponse(final NetStatus status,final String url, final Bitmap bitmap) {
    }
}
