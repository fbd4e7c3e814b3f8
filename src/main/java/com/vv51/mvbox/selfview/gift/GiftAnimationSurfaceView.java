/*
 * Transparent surface view that plays a fixed sequence of rose frames with a gift count, on a
 * background thread. init registers GiftSurfaceCallback, which flips surfaceReady as the surface
 * appears and disappears. start launches GiftDrawRunnable only when the surface is ready and no
 * run is active. That runnable reads giftCount, frameDelay, holder, dirtyRect and the listener
 * from this view. Decoded frames live in one static cache shared by all instances, and detaching
 * posts a BitmapRecycler that empties it.
 */
package com.vv51.mvbox.selfview.gift;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import net.m618070.k70e43.R;

/**
 * a SurfaceView for animate gift :)
 */

public class GiftAnimationSurfaceView extends SurfaceView {

    /**
     * Drawable ids in play order; the length fixes both the cache size and the number of frames
     * drawn per run.
     */
    static final int[] roseFrames = {
            R.drawable.rose1,
            R.drawable.rose2,
            R.drawable.rose3,
            R.drawable.rose4,
            R.drawable.rose5,
            R.drawable.rose6,
            R.drawable.rose7,
            R.drawable.rose8,
            R.drawable.rose9,
            R.drawable.rose10,
            R.drawable.rose11,
            R.drawable.rose12,
            R.drawable.rose13,
            R.drawable.rose14,
            R.drawable.rose15,
    };

    /**
     * Milliseconds the draw thread sleeps after each frame, including skipped ones; init sets 100,
     * so 15 frames take at least 1.5 seconds.
     */
    int frameDelay;

    SurfaceHolder holder;
    int giftCount;
    GiftAnimationListener animationListener;
    boolean surfaceReady = false;
    boolean running = false;
    Rect dirtyRect = new Rect();

    private final SurfaceHolder.Callback surfaceCallback = new GiftSurfaceCallback(this);
    private final Runnable drawRunnable = new GiftDrawRunnable(this);
    /**
     * Shared by every instance, so one view detaching recycles the frames of every view; draw
     * threads then decode them again. Guarded by the class lock.
     */
    private static Bitmap[] frameCache = new Bitmap[roseFrames.length];

    /**
     * Decodes a frame on first use and caches it, returning null when decoding throws or runs out
     * of memory; a null result is stored as well, so the next call tries to decode again. The draw
     * thread calls this while holding the class lock.
     */
    static Bitmap loadFrame(Context context, int frame) {
        Bitmap bitmap = frameCache[frame];
        if (bitmap == null) {
            try {
                bitmap = BitmapFactory.decodeResource(context.getResources(), roseFrames[frame]);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            frameCache[frame] = bitmap;
        }
        return bitmap;
    }

    /**
     * Nulls each slot before recycling its bitmap, so a later loadFrame decodes afresh instead of
     * handing out a recycled bitmap.
     */
    static synchronized void recycleFrames() {
        for (int i = 0; i < frameCache.length; i++) {
            Bitmap b = frameCache[i];
            if (b != null) {
                frameCache[i] = null;
                b.recycle();
            }
        }
    }

    public GiftAnimationSurfaceView(Context context) {
        super(context);
        init();
    }

    public GiftAnimationSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GiftAnimationSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public GiftAnimationSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by every constructor: the transparent format together with setZOrderOnTop lets the
     * animation show over the content beneath it.
     */
    private void init() {
        frameDelay = 100;
        holder = getHolder();

        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.addCallback(surfaceCallback);

        setZOrderOnTop(true);
    }

    /**
     * Ignored while a run is active or before surfaceCreated; an early call is not queued, so a
     * caller must call again once the surface exists.
     */
    public void start() {
        if (!running && surfaceReady) {
            running = true;

            new Thread(drawRunnable).start();
        }

    }

    /**
     * The draw thread builds its "x N" text once at the start of a run, so a count changed mid-run
     * only shows on the next run.
     */
    public void setGiftCount(int count) {
        giftCount = count;
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // recycle cached frames once pending messages have run
        post(new BitmapRecycler(this));
    }

    public void setAnimationListener(GiftAnimationListener listener) {
        animationListener = listener;
    }
}
