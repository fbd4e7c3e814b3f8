/*
 * Mutable state of one bubble drawn by BubbleAnimationView: position, velocity per tick, alpha, a
 * rotation value and a bitmap. BubbleThread updates these fields on its own thread and adds
 * rotation to alpha on every tick, so rotation works as the fade step and its sign sets the fade
 * direction.
 */
package com.vv51.mvbox.selfview;

import android.graphics.Bitmap;

public class BubbleParticle {

    private float posX;
    private float posY;
    private float velocityX;
    private float velocityY;
    private float alpha;
    private float rotation;
    private Bitmap bitmap;
    final BubbleAnimationView view;

    public BubbleParticle(BubbleAnimationView view) {
        this.view = view;
    }

    public float getPosX() {
        return posX;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public float getPosY() {
        return posY;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public float getVelocityX() {
        return velocityX;
    }

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public float getVelocityY() {
        return velocityY;
    }

    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }

    /**
     * The stored alpha may overshoot, but reads are clamped to 0..255. For example, a stored 260
     * reads as 255, so the thread's next sum starts from 255 rather than 260.
     */
    public float getAlpha() {
        if (alpha <= 0) {
            return 0;
        } else if (alpha >= 255) {
            return 255;
        }
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

}
