/*
 * Click handler that forwards any click to the stored ActionListener. A null callback makes the
 * click throw a NullPointerException.
 */
package com.vv51.mvbox.util;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final CheckViewHelper owner;
    final ActionListener callback;

    ReloadClickListener(CheckViewHelper owner, ActionListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onAction();
    }
}
