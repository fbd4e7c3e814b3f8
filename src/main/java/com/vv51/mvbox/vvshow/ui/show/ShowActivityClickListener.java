/*
 * Click listener holding a ShowActivity reference; its onClick takes no action for any view.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.view.View;

/*package*/ class ShowActivityClickListener implements View.OnClickListener {

    final ShowActivity activity;

    ShowActivityClickListener(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
