/*
 * Holds the activity and the Android Handler that view actions share, with helpers that post
 * through that handler and URL-encode a string's last path segment. The handler starts null and
 * must be assigned before either send method is called.
 */
package com.vv51.mvbox.ui.action;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.BaseFragmentActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ActionContext {
    public BaseFragmentActivity activity = null;
    public Handler handler = null;

    public ActionContext(BaseFragmentActivity owner) {
        activity = owner;
    }

    /**
     * Finds the last '/' and URL-encodes everything from it, slash included, as UTF-8. For
     * example, "a/b c" becomes "a%2Fb+c". A string with no slash is returned unchanged.
     */
    public static String encodeLastSegment(String url) {
        int slashIndex = -1;
        int len = url.length();
        for (int i = len - 1; i >= 0; i--) {
            if (url.charAt(i) == '/') {
                slashIndex = i;
                break;
            }
        }
        if (slashIndex != -1) {
            try {
                url = url.substring(0, slashIndex) + URLEncoder.encode(url.substring(slashIndex), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * 通过handler发送一个无参数Message
     * 
     * @param what
     */
    public void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    public BaseFragmentActivity getActivity() {
        return activity;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * 通过handler发送一个消息
     * 
     * @param msg
     */
    public void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }
}
