/*
 * Single-method callback that the landscape fragment fires through activityCallback.onReady when a
 * message control switches it back to portrait.
 */
package com.vv51.mvbox.vvshow.ui.show;

public interface ShowFragmentCallback {
        public void onReady();
    }
