/*
 * Keeps one lazily created holder that stores whatever Android Context is last passed to
 * setContext.
 */
package com.vv51.mvbox.vvshow.ui.show.context;

import android.content.Context;

public class AppContextHolder {

    private static AppContextHolder instance = null;
    private Context context = null;

    public static AppContextHolder getInstance()
    {
        if (instance == null)
        {
            instance = new AppContextHolder();
        }
        return instance;
    }

    public void setContext(Context context)
    {
        this.context = context;
    }
}
