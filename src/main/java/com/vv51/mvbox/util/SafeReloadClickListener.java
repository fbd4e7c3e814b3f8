/*
 * Click handler that forwards any click to the stored ActionListener and does nothing when the
 * callback is null, so a missing listener causes no error.
 */
package com.vv51.mvbox.util;

import android.view.View;

class SafeReloadClickListener implements View.OnClickListener {

    final CheckViewHelper owner;
    final ActionListener callback;

    SafeReloadClickListener(CheckViewHelper owner, ActionListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onAction();
        }
    }
}
