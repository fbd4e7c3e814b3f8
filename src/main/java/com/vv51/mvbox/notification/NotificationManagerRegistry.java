/*
 * Maps notification ids to their managers once at class load; keys 1, 3 and 4 equal those
 * managers' getNotificationId values.
 */
package com.vv51.mvbox.notification;

import android.util.SparseArray;

class NotificationManagerRegistry {
    public static SparseArray<BaseNotification> managers = new SparseArray<>();
    static {
        managers.put(1, new PlayerNotificationMgr());
        managers.put(2, new DownloadNotification());
        managers.put(4, new DownloadNotificationMgr());
        managers.put(3, new MessageNotificationMgr());
    }
}
