/*
 * Builds the add-to-local-songs screen by creating the view and its controller, registering the
 * view and attaching the controller to one ActionDispatcher, then showing all registered views.
 * onDestroy calls initAll and then undoes both registrations.
 */
package com.vv51.mvbox.my.nativemusic;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.log.Logger;

/**
 * Screen that wires AddNativeSongView and MusicScanController through an ActionDispatcher.
 */
public class AddToNativeSongActivity extends BaseFragmentActivity {

    private BaseViewAction viewAction;
    private ActionHandler actionHandler;
    private ActionDispatcher dispatcher;

    private Logger logger = new Logger(getClass().getName());
    protected void initView() {
    }

    private void initActions() {
        logger.info("init");
        viewAction = new AddNativeSongView(this);
        actionHandler = new MusicScanController(this);
        dispatcher = new ActionDispatcher();
        dispatcher.register(viewAction);
        dispatcher.attachHandler(actionHandler);
        dispatcher.showAll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity finishes instead of rebuilding, so dispatcher stays null and
        // onDestroy skips the teardown.
        if (null != savedInstanceState) {
            finish();
        } else {
            initActions();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != dispatcher) {
            dispatcher.initAll();
            dispatcher.unregister(viewAction);
            dispatcher.detachHandler(actionHandler);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go only to the view; super.onBackPressed is not called, so the activity
        // does not finish here by itself.
        if (null != viewAction) {
            ((AddNativeSongView) viewAction).onBackPressed();
        }
    }
}
