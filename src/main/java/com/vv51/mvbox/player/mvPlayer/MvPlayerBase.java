/*
 * Shared base for the player's view helpers: init wires in the logger, controller and activity. It
 * must run before getActivity, getHandler or log are used, since all three start null.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.os.Handler;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;

public class MvPlayerBase {

    protected Logger log = null;
    protected MvPlayerControl control = null;
    protected BaseFragmentActivity activity = null;

    public void init(String tag, MvPlayerControl control) {
        // The logger is named by the runtime class, so subclasses log under their own names.
        log = new Logger(getClass().getName());
        this.control = control;
        this.activity = this.control.getActivity();
    }

    public BaseFragmentActivity getActivity() {
        return this.activity;
    }

    public Handler getHandler() {
        return control.getHandler();
    }
}
