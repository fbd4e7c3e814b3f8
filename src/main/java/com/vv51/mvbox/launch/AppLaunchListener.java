/*
 * Launches either by mode alone or by mode together with a module, its JSON param and a function
 * name and info.
 */
package com.vv51.mvbox.launch;

/**
 * Starts the app from outside an activity; mode 1 opens it in place and mode 2 through the
 * welcome screen.
 */
public interface AppLaunchListener {

    public void launchApp(int mode);

    public void launchAppWithParams(int mode, String moduleName, String paramJson, String funcName,
            String funcInfo);
}
