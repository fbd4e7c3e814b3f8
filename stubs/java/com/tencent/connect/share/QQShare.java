package com.tencent.connect.share;

import android.content.Context;

import com.tencent.connect.auth.QQToken;

/**
 * Stand-in for the Tencent QQ open SDK's share helper; the code only creates it.
 */
public class QQShare {
    public QQShare(Context context, QQToken token) {
    }
}
