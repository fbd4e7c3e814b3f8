/*
 * Handles the photo-source dialog for RegisterInfoFragment. Cancel just closes the dialog
 * activity. The camera option starts capture with request code 10002 and keeps the returned file
 * in owner.cameraFile. The gallery option starts a pick with request code 10005, launched from
 * owner.activity.
 */
package com.vv51.mvbox.login;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

class RegisterPhotoChooser implements ViewActivityListener {
    final RegisterInfoFragment owner;

    RegisterPhotoChooser(RegisterInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onViewClick(View v, BaseFragmentActivity activity) {
        switch (v.getId()) {
            case R.id.register_cancel:
                activity.finish();
                break;
            case R.id.register_take_picture:
                owner.cameraFile = owner.photoHelper.startCamera(owner.activity, 10002);
                activity.finish();
                break;
            case R.id.register_from_gallery:
                owner.photoHelper.startGallery(owner.activity, 10005);
                activity.finish();
                break;
        }
    }
}
