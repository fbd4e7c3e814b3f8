/*
 * Read-only holder for a notification's title, text and icon bitmap, exposed only through getters.
 */
package com.vv51.mvbox.notification;

import android.graphics.Bitmap;

class NotificationInfo {

    private String title;
    private String text;
    private Bitmap icon;

    public Bitmap getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
