/*
 * Runnable posted to the view's message queue that empties the shared gift frame cache when run.
 */
package com.vv51.mvbox.selfview.gift;

/**
 * 清空缓存的礼物帧图片
 */
class BitmapRecycler implements Runnable {

    final GiftAnimationSurfaceView view;

    BitmapRecycler(GiftAnimationSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        GiftAnimationSurfaceView.recycleFrames();
    }

}
