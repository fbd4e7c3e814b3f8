/*
 * Registry that looks up services by type and passes lifecycle calls on to all of them.
 */
package com.vv51.mvbox.service;

import android.content.Context;

public interface ServiceFactory {
    <T extends ServiceComponent> T getService(Class<T> cls);

    void create();

    void attachContext(Context context);

    void destroy();

    void save();
}
