/*
 * Handles the three buttons of the head-icon dialog: camera capture, gallery pick or cancel. The
 * two pickers are started from the fragment's activity, not from the dialog activity passed in.
 * Every handled button then finishes that dialog activity.
 */
package com.vv51.mvbox.my.myspace;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

/**
 * Head icon source chooser; the request codes must match those checked in
 * MySpaceFragment.onActivityResult.
 */
class MySpaceHeadIconDialogListener implements ViewActivityListener {
    private final MySpaceFragment fragment;

    MySpaceHeadIconDialogListener(final MySpaceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onViewClick(final View v, final BaseFragmentActivity activity) {
        switch (v.getId()) {
            case R.id.register_take_picture:
                // The returned file is kept so onActivityResult can read the captured photo.
                fragment.cameraFile = fragment.loginManager.startCamera(fragment.activity, 10002);
                activity.finish();
                break;
            case R.id.register_from_gallery:
                fragment.loginManager.startGallery(fragment.activity, 10005);
                activity.finish();
                break;
            case R.id.register_cancel:
                activity.finish();
                break;
            // Clicks on any other view are ignored and leave the dialog open.
            default:
                break;
        }
    }
}
