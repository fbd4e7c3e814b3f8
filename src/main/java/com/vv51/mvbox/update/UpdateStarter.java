/*
 * Begins an update check; UpdateManager implements it.
 */
package com.vv51.mvbox.update;

public interface UpdateStarter {
    public void startCheck();
}
