package com.vv51.mvbox.player;

import android.graphics.Bitmap;

/**
 * Receives each background once loading ends; the bitmap may be null when loading failed, and
 * index is whatever value the loader attached.
 */
public interface BitmapCallback {
    /**
     * 加载背景结束回调
     *
     * @param bitmap 加载后的背景
     * @param index 背景索引
     */
    public void onBitmapLoaded(Bitmap bitmap, int index);
}
