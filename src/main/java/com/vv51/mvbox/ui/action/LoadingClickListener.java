/*
 * Accepts clicks for a LoadingAction and does nothing with them.
 */
package com.vv51.mvbox.ui.action;

import android.view.View;

class LoadingClickListener implements View.OnClickListener {

    final LoadingAction action;

    LoadingClickListener(LoadingAction action) {
        this.action = action;
    }

    public void onClick(View view) {

    }
}
