package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * 绘制泡泡动画的view
 */
public class BubbleAnimationView extends View
{

    int viewWidth;
    int viewHeight;

    // 泡泡粒子集合
    List<BubbleParticle> bubbles = new ArrayList<BubbleParticle>();
    // 资源集合
    List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    // 动画线程
    private BubbleThread bubbleThread;
    // 是否开启动画
    volatile boolean running = false;
    // 是否可以播放动画（加载资源内存不足时为false）
    private boolean enabled = true;

    public BubbleAnimationView(Context context)
    {
        super(context);
        initBitmaps();
    }

    public BubbleAnimationView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initBitmaps();
    }

    public BubbleAnimationView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initBitmaps();
    }

    /**
     * Loads every drawable in circlebubble_drawables as a bitmap; each entry must be a
     * BitmapDrawable or the cast fails.
     */
    private void initBitmaps() {
        final TypedArray ta = getContext().getResources().obtainTypedArray(R.array.circlebubble_drawables);

        if (ta != null) {
            try {
                for (int i = 0; i < ta.length(); i++) {
                    if (ta.getDrawable(i) != null)
                    {
                        bitmaps.add(((BitmapDrawable) ta.getDrawable(i))
                                .getBitmap());
                    }
                }
            } catch (OutOfMemoryError error) {
                this.bitmaps.clear();
                System.gc();
                this.enabled = false;}
            finally
            {
                // Recycling the TypedArray in finally frees it on both the normal and the
                // out-of-memory path.
                ta.recycle();
            }
        }
    }

    /**
     * Wakes the animation thread if it is waiting on its lock, then redraws.
     */
    public void resumeBubbles()
    {
        if (this.enabled) {
            this.running = true;

            if (this.bubbleThread != null) {
                synchronized (this.bubbleThread.lock) {
                    this.bubbleThread.lock.notify();
                }
            }
            invalidate();
        }
    }

    public void startBubbles()
    {
        if (this.enabled)
        {
            this.running = true;
            invalidate();
        }
    }

    public void stopBubbles()
    {
        Log.i("AnimationLayout", "stop: ----->> ");
        // Only clears the flag; onDraw then stops drawing and stops scheduling frames, and the
        // animation thread ends.
        this.running = false;
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Ends the animation thread; onDraw starts a new one if the view is drawn again.
        if (this.bubbleThread != null) {
            this.bubbleThread.interrupt();
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if (this.running) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            // The thread is created lazily on the first running frame, so the view size is already
            // known, and again on the first running frame after it ended.
            if (this.bubbleThread == null || !this.bubbleThread.isAlive()) {
                this.bubbleThread = new BubbleThread(this, this.viewWidth, this.viewHeight, this.bitmaps.size());
                this.bubbleThread.start();
            }
            Paint paint = new Paint();
            // Iterates over a copy, taken under the list's lock, because the animation thread may
            // change bubbles while drawing.
            List<BubbleParticle> drawn;
            synchronized (this.bubbles) {
                drawn = new ArrayList<BubbleParticle>(this.bubbles);
            }
            for (BubbleParticle bubble : drawn) {
                paint.reset();
                paint.setAlpha((int) bubble.getAlpha());

                canvas.drawBitmap(bubble.getBitmap(),bubble.getPosX(),bubble.getPosY(),paint);
            }
            // Asks for another frame at once, so the view redraws continuously while running.
            invalidate();
        }
    }

    public boolean getStart()
    {
        return running;
    }
}
