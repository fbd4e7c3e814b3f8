package com.vv51.mvbox.selfview.gift;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

class GiftDrawRunnable implements Runnable {

    // num text color
    private final static int mNumFillColor = 0xffe65048;
    private final static int mNumStrokeColor = 0xffa54f11;

    final GiftAnimationSurfaceView view;

    GiftDrawRunnable(GiftAnimationSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Paint clearPaint = new Paint();
        Paint numPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas;
        Bitmap frame;
        int frames = GiftAnimationSurfaceView.roseFrames.length;
        // Captured once, so for example a giftCount of 3 shows "x 3" on every frame.
        String numText= "x " + view.giftCount;

        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        for (int i = 0; i < frames; i++) {
            // While the surface is gone, the loop still sleeps through the remaining frames and
            // still notifies the listener at the end.
            if (view.surfaceReady) {

                // sometimes lockCanvas() return null?
                // must re-check
                canvas = view.holder.lockCanvas(view.dirtyRect);

                // Skips this frame when no canvas is available, so the listener is still
                // notified and running is still cleared at the end.
                if (canvas == null) {
                    continue;
                }

                // clear background
                canvas.drawPaint(clearPaint);

                // draw frame

                // Holds the shared cache's lock until the frame is drawn, so BitmapRecycler cannot
                // recycle it in between.
                synchronized (GiftAnimationSurfaceView.class) {
                    frame = GiftAnimationSurfaceView.loadFrame(view.getContext(), i);

                    // A frame that failed to decode is skipped. The canvas must still be unlocked
                    // so the surface is released.
                    if (frame == null || frame.isRecycled()) {
                        view.holder.unlockCanvasAndPost(canvas);

                        continue;
                    }

                    // Centers the frame, then lifts it by 20% of its height. For a 200px-tall frame
                    // that is 40px above center.
                    int heartLeft = (int) (view.getWidth() + 0.0f - frame.getWidth()) / 2;
                    float heartTop = (view.getHeight() + 0.0f - frame.getHeight()) / 2.0f;
                    canvas.drawBitmap(frame, heartLeft, heartTop - (int) (frame.getHeight() * 0.2), null);
                }

                // draw "x $num" text
                int xTop = (int) (frame.getHeight() * 0.2);
                numPaint.setTextSize((int) (frame.getHeight() * 0.14));
                Paint.FontMetricsInt fontMetrics = numPaint.getFontMetricsInt();

                // The top of the text band: the frame's bottom edge moved up by 35% of its height.
                // For a 500px view and 200px frame that is 350 - 70 = 280.
                int height = (int) ((0.0f + view.getHeight() + frame.getHeight()) / 2.0f) - (int) (frame.getHeight() * 0.35);
                // Vertically centers the text in a band of xTop pixels (20% of the frame height)
                // starting at that top.
                int baseline = height + (xTop - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

                numPaint.setTextAlign(Paint.Align.CENTER);
                numPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                // The first pass draws a bold 2px stroke in the outline color. The second pass,
                // below, draws the fill on top of it.
                numPaint.setStrokeWidth(2);
                numPaint.setColor(mNumStrokeColor);
                numPaint.setFakeBoldText(true);
                canvas.drawText(numText, (int) (0.0f + view.getWidth()) / 2, baseline, numPaint);

                numPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                numPaint.setStrokeWidth(0.0f);
                numPaint.setFakeBoldText(false);
                numPaint.setColor(mNumFillColor);
                canvas.drawText(numText, (int) (0.0f + view.getWidth()) / 2, baseline, numPaint);

                // unlock canvas
                view.holder.unlockCanvasAndPost(canvas);
            }

            // An interrupt is swallowed and the loop continues with the next frame.
            try {
                Thread.sleep(view.frameDelay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Wipes the last frame so the transparent surface ends empty.
        if (view.surfaceReady) {
            canvas = view.holder.lockCanvas();

            if (canvas != null) {
                canvas.drawPaint(clearPaint);
                view.holder.unlockCanvasAndPost(canvas);
            }
        }

        // Called on the draw thread, not the UI thread.
        if (view.animationListener != null) {
            view.animationListener.onAnimationEnd();
        }

        // Cleared last, so start called from inside onAnimationEnd is still ignored.
        view.running = false;
    }

}
