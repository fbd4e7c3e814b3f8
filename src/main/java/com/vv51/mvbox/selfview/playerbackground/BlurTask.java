/*
 * Scales a picture down, blurs it off the UI thread and posts the result as handler message 2,
 * tagged with the serial it was created for.
 */
package com.vv51.mvbox.selfview.playerbackground;

import android.graphics.Bitmap;

import com.vv51.mvbox.util.BitmapUtil;
import com.vv51.mvbox.util.BlurUtil;

class BlurTask implements Runnable{
    private int position = 0;
    private Bitmap source = null;

    final PlayerBackgroundView owner;

    public BlurTask(PlayerBackgroundView owner, int position, Bitmap bitmap){
        this.owner = owner;
        this.position = position;
        this.source = bitmap;
    }

    @Override
    public void run() {
        // 当当前的序列号不是模糊任务序列号，且图片不存在则直接返回
        if (position != owner.currentSerial || source == null) {
            return;
        }

        Bitmap bitmap = BitmapUtil.scaleBitmap(source, 50, 50, false);
        owner.handler.sendMessage(owner.handler.obtainMessage(2, position, 0, BlurUtil.blur(bitmap, 8)));
        // Recycling happens only after the blur has read the scaled copy, and only when
        // scaleBitmap returned a new bitmap, so the caller's source is kept.
        if (bitmap != source){
            bitmap.recycle();
        }
    }
}
