/*
 * Called after each check with whether update information was parsed.
 */
package com.vv51.mvbox.update;

public interface UpdateCallback {
    public abstract void onResult(boolean hasUpdate);
}
