/*
 * Lifecycle callbacks that a service factory drives for each registered service.
 */
package com.vv51.mvbox.service;

import android.content.Context;

public interface ServiceComponent {
    void onCreate();

    void onDestory();

    void onSave();

    void setContext(Context context);
}
