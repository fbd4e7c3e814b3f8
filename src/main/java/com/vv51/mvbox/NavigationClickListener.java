/*
 * Receives the clicked view id when NavigationTips reports a tip action.
 */
package com.vv51.mvbox;

public interface NavigationClickListener {

    void onNavAction(int viewId);
}
