/*
 * Handles the image tag dialog. Its first tag button closes the dialog and clears the drawable of
 * the image view given at construction. Any other button does nothing and leaves the dialog open.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.widget.ImageView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

class ImageTagDialogListener implements ViewActivityListener {

    final MyActivity activity;
    final ImageView imageView;

    ImageTagDialogListener(MyActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onViewClick(View v, BaseFragmentActivity context) {
        switch (v.getId()) {
            case R.id.tag_first:
                context.finish();
                imageView.setImageDrawable(null);
                break;

            default:
                break;
        }

    }

}
