/*
 * Handles the picture-source dialog for SpacePhotosFragment: take a picture, pick from the album,
 * or cancel. Each choice closes the dialog activity and re-enables the clicked view. The camera
 * and album flows start with request codes 10003 and 1099, which the fragment's onActivityResult
 * checks.
 */
package com.vv51.mvbox.my.myspace;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.my.MyPhotoAlbumActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

class HeadIconDialogListener implements ViewActivityListener {
    final SpacePhotosFragment fragment;

    HeadIconDialogListener(SpacePhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewClick(View v, BaseFragmentActivity mFragmentActivity) {

        switch (v.getId()) {
            case R.id.register_take_picture:
                // Stores the camera output file on the fragment, because onActivityResult later
                // passes photoFile to handleActivityResult for this request.
                fragment.photoFile = fragment.headIconHelper.startCamera(fragment.activity,
                                                                         10003);
                mFragmentActivity.finish();
                v.setClickable(true);
                break;
            case R.id.register_from_gallery:
                // Opens the album screen for a result. A 1099 result makes the fragment reload its
                // list from the server instead of reading an image.
                Intent intent = new Intent();
                intent.setClass(fragment.activity, MyPhotoAlbumActivity.class);
                fragment.activity.startActivityForResult(intent, 1099);
                v.setClickable(true);
                mFragmentActivity.finish();

                break;
            case R.id.register_cancel:
                mFragmentActivity.finish();

                v.setClickable(true);
                break;
            default:
                break;
        }
    }
}
