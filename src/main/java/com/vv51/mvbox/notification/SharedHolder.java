/*
 * Holds one NotificationCenter created at class load and shared through a package-private static
 * field.
 */
package com.vv51.mvbox.notification;

class SharedHolder {
    static NotificationCenter helper = new NotificationCenter();
}
