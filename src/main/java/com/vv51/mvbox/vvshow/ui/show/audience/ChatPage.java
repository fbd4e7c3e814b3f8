/*
 * One chat tab: its view, a single init, and show and hide with the fragment.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;

public interface ChatPage
{
    View getView();
    void onShow();
    void onHide();
    void init();
}
