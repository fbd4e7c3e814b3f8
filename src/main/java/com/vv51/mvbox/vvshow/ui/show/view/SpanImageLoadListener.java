/*
 * Image-loader callback for a UserIdSpan. When a bitmap arrives, it becomes the span's drawable
 * and the span's host view is invalidated so the text redraws with it. Start, failure and cancel
 * leave the default drawable in place.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class SpanImageLoadListener implements ImageLoadingListener {

    final UserIdSpan spanOwner;
    final View view;

    SpanImageLoadListener(UserIdSpan spanOwner,View textView) {
        this.spanOwner = spanOwner;
        this.view=textView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (null != bitmap) {
            spanOwner.setDrawable(new BitmapDrawable(bitmap));
            if(this.view!=null){
                // The check uses this listener's view while the call uses the span's view;
                // UserIdSpan's constructor passes the same textView to both.
                spanOwner.view.invalidate();
            }
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
