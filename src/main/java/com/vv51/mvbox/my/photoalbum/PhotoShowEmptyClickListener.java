/*
 * Click listener for the photo display screen whose onClick does nothing, so clicks on its view
 * have no effect.
 */
package com.vv51.mvbox.my.photoalbum;

import android.view.View;

class PhotoShowEmptyClickListener implements View.OnClickListener {

    final PhotoShowActivity activity;

    PhotoShowEmptyClickListener(PhotoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
