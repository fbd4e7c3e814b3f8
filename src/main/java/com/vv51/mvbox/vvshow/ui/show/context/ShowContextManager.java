/*
 * Lazily creates one manager that stores a Context and passes the same one on to AppContextHolder.
 */
package com.vv51.mvbox.vvshow.ui.show.context;

import android.content.Context;

public class ShowContextManager {
    // Singleton
    private static ShowContextManager instance = null;

    public static ShowContextManager getInstance()
    {
        if (instance == null)
        {
            instance = new ShowContextManager();
        }
        return instance;
    }

    private Context context = null;

    public void setContext(Context context)
    {
        this.context = context;
        // After each call, both singletons hold the same reference, so code that reads either one
        // sees the newest context.
        AppContextHolder.getInstance().setContext(context);
    }
}
