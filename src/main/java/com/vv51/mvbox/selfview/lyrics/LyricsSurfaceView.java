/*
 * Scrollable lyrics view that draws on a transparent surface from a background draw thread. The UI
 * thread and the LyricsScroller thread change windowStatus and push snapshots to
 * LyricsDrawRunnable through postStatus. The Handler delivers message 0 to finish a touch scroll
 * on the UI thread. Playback drives the view through scrollToTime, which is skipped while the user
 * drags or flings. Touches flow through LyricsTouchListener and LyricsGestureListener into
 * dragScroll, startFling and, at the end, settleScroll. The scroller thread starts on attach, the
 * draw thread on surface creation, and most calls expect a provider to be set.
 */
package com.vv51.mvbox.selfview.lyrics;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Scroller;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.player.ksc.KscLyricsParser;
import com.vv51.mvbox.player.ksc.KscLyricsRenderer;
import com.vv51.mvbox.player.ksc.KscLyricsSource;

/**
 * Surfaceview显示歌词, 确定了歌词滚动逻辑
 */
public class LyricsSurfaceView extends SurfaceView implements LyricsMarker {
    
    final Logger logger = Logger.getLogger(getClass());
    
    /**
     * Private master copy; providers and callers only ever get copies, so outside changes go
     * through setLyricsAttribute.
     */
    private LyricsAttribute attribute;

    /**
     * A working copy; the UI and scroller threads change its offset, position and invalid flag
     * under its own lock. The draw thread only ever sees copies passed through postStatus.
     */
    final LyricsWindowStatus windowStatus = new LyricsWindowStatus();
    
    /**
     * Set by LyricsSurfaceCallback on surfaceCreated and marked destroyed on surfaceDestroyed;
     * null until the first surface exists.
     */
    LyricsDrawRunnable drawTask;
    
    /**
     * Read by the draw thread inside its wait loop and by UI code directly; null until
     * setLyricsProvider.
     */
    LyricsProvider lyricsProvider;
    
    SurfaceHolder holder;
    
    /**
     * Built in initView on the constructing thread; message 0 means a touch scroll has finished.
     */
    Handler handler;
    
    /**
     * CLEAR-mode paint the draw thread uses to wipe the surface before an invalid frame.
     */
    final Paint paint = new Paint();
    private ScrollStatusListener scrollStatusListener;
    
    @Deprecated
    private KscLyricsSource lyricsSource;

    private LyricsScroller scrollTask;
    /**
     * Android Scroller that settleScroll starts for the animated snap to a line boundary.
     */
    Scroller scroller;
    
    // touch status
    static final int TOUCH_FLAG_DOWN = 1 << 0;
    /**
     * Bit flags for touchMode; hasFlag needs every set bit to fall within a mask.
     */
    static final int TOUCH_FLAG_FLING = 1 << 1;
    static final int TOUCH_FLAG_DRAG = 1 << 2;
    
    /**
     * Zero when idle, otherwise exactly one TOUCH_FLAG value, as set by the gesture, touch and
     * scroll code.
     */
    int touchMode = 0;
    /**
     * Line asked for by setRefreshPosition, or -1; scrollToTime keeps steering to it until
     * playback reaches it, and the draw thread passes it to the provider.
     */
    int pendingPosition = -1;

    GestureDetector gestureDetector;

    public LyricsSurfaceView(Context context) {
        super(context);
        initView(null);
    }

    public LyricsSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public LyricsSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LyricsSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }

    private final SurfaceHolder.Callback surfaceCallback = new LyricsSurfaceCallback(this);
    private final GestureDetector.OnGestureListener gestureListener = new LyricsGestureListener(this);
    private final Handler.Callback handlerCallback = new LyricsMessageHandler(this);

    /**
     * Line height is an integer share of the height, for example 200 pixels over 3 lines gives 66
     * and leaves 2 unused. isInvalid is raised only for the posted copy, so only that frame wipes
     * the surface.
     */
    final void configureWindow(int width, int height) {
        synchronized (windowStatus) {
            windowStatus.width = width;
            windowStatus.height = height;
            windowStatus.lineCount = attribute.getLineCount();
            windowStatus.lineCountOffset = attribute.getCurrentLine();
            windowStatus.isInvalid = true;
            windowStatus.lineHeight = height / attribute.getLineCount();
            drawTask.postStatus(windowStatus);
            windowStatus.isInvalid = false;
        }
    }

    /**
     * Creates the handler, scroller and gesture detector before registering the surface callback;
     * API levels below 11 use the older hardware surface type, newer ones a hardware layer.
     */
    private void initView(AttributeSet attrs) {
        if (attrs != null) {
            attribute = new LyricsAttribute(getContext(), attrs);
        } else {
            attribute = new LyricsAttribute(getContext());
        }
        
        handler = new Handler(handlerCallback);
        scroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        holder = this.getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.addCallback(surfaceCallback);
        
        if (Build.VERSION.SDK_INT < 11) {
            holder.setType(SurfaceHolder.SURFACE_TYPE_HARDWARE);
        } else {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        
        setZOrderOnTop(true);

        setOnTouchListener(new LyricsTouchListener(this));
        
    }

    /**
     * Java monitors are reentrant, so dragScroll can call this while it already holds the
     * windowStatus lock.
     */
    private void scrollByY(int dy) {
        synchronized (windowStatus) {
            windowStatus.offset.offset(0, dy);
            updateLyricPosition();
        }
    }

    /**
     * Absolute counterpart of scrollByY; both recompute the current line and post an invalid
     * frame.
     */
    final void setScrollOffset(int x, int y) {        
        synchronized (windowStatus) {
            windowStatus.offset.set(x, y);
            updateLyricPosition();
        }
    }

    /**
     * whether the touch flags are set and all of them are contained in the mask
     * @param touchFlag the user touch event flags
     * @param mask the mask to match
     * @return true if the flags are non-zero and within the mask
     */
    final boolean hasFlag(int touchFlag, int mask) {
        // For example DRAG against FLING|DRAG is true, DOWN against the same mask is false, and 0
        // always gives false.
        return touchFlag != 0 && (touchFlag & mask) == touchFlag;
    }
    
    /**
     * Re-applies the last known size so that a new line count or current line takes effect.
     */
    private void relayout() {
        configureWindow(windowStatus.width, windowStatus.height);
    }

    /**
     * Snaps to a line boundary, skipped while dragging or before the window has a size. A
     * remainder under 10 pixels jumps at once and queues the finished message; a larger one
     * animates back over 200 ms, the only case that returns true. With line height 40 and y 95 the
     * remainder is 15, so the view scrolls up 15 to 80.
     */
    final boolean settleScroll() {
        boolean scrolling = false;
        if (windowStatus.height != 0 && !hasFlag(touchMode, TOUCH_FLAG_DRAG)) {
            int offset = windowStatus.offset.y % windowStatus.lineHeight;
            logger.debug(String.format("scrollTaskEnd --> y: %d, lineHeight: %d, offset: %d",
                    windowStatus.offset.y, windowStatus.lineHeight, offset));
            if (offset != 0) {
                if (offset < 10) {
                    // small remainder: snap straight to the line boundary
                    scrollByY(-offset);
                    handler.removeMessages(0);
                    handler.sendEmptyMessage(0);
                } else {
                    scroller.startScroll(windowStatus.offset.x, windowStatus.offset.y, 0, -offset, 200);
                    scrolling = true;
                }
            } else {
                handler.removeMessages(0);
                handler.sendEmptyMessage(0);
            }
        }
        return scrolling;
    }

    /**
     * recalculate the current line from the scroll offset
     */
    final void updateLyricPosition() {
        synchronized (windowStatus) {
            // Integer division gives the line at the top edge, for example y 130 with line height
            // 40 gives 3.
            windowStatus.position = windowStatus.offset.y / windowStatus.lineHeight;
            windowStatus.isInvalid = true;
            drawTask.postStatus(windowStatus);
            windowStatus.isInvalid = false;
        }
    }

    /**
     * Runs on the handler's thread once a touch scroll is over: it clamps the line, clears the
     * touch mode, scrolls there and reports the provider's line index. It does nothing unless a
     * touch marked the window as scrolling.
     */
    public void onScrollFinished() {
        if (windowStatus.isScrolling) {
            windowStatus.isScrolling = false;
            int position = windowStatus.position;
            // For example position 12 on a 10-line provider becomes 9.
            if (position >= lyricsProvider.getLineCount()) {
                position = lyricsProvider.getLineCount() - 1;
            }
            touchMode = 0;
            setRefreshPosition(position);
            int line = lyricsProvider.getLineIndexAt(position);
            
            logger.debug("scrolled --> " + position + ", " + line);

            if (scrollStatusListener != null) {
                scrollStatusListener.onLineChanged(line);
            }
        }
    }

    /**
     * Returns early while dragging or flinging, with no live draw task, during a touch scroll,
     * without a provider, or while scrollTask reports isWakeRequested.
     */
    public void scrollToTime(int time) {
        if (hasFlag(touchMode, TOUCH_FLAG_FLING | TOUCH_FLAG_DRAG)) {
            return;
        }

        if (drawTask == null) {
            logger.debug("m_LyricsDrawRunnable == null");
            return;
        }
        if (drawTask.isDestroyed()) {
            logger.debug("m_LyricsDrawRunnable.isDistroyed()");
            return;
        }
        if (windowStatus.isScrolling) {
            logger.debug("m_LyricsWindowStatus.isScrolling --> flase");
            return;
        }
        if (scrollTask == null || scrollTask.isWakeRequested() || lyricsProvider == null) {
            return;
        }

        int position = lyricsProvider.findLineIndex(time);
        
        // A time past every line maps to the last line and that line's end time.
        if (position == -1) {
            position = lyricsProvider.getLineCount() - 1;
            time = lyricsProvider.getLineEndTime(position);
        }

        if (pendingPosition == -1 || position == pendingPosition) {
            pendingPosition = -1;
        } else {
            position = pendingPosition;
        }
        windowStatus.time = time;
        scrollTask.startScroll(position);
    }

    public void startFling(Point downPoint, int velocityX, int velocityY) {
        synchronized (windowStatus) {
            // Commits the offset the last drag displayed before the scroller takes over with the
            // velocity.
            windowStatus.offset.y = savedY;
        }
        touchMode = TOUCH_FLAG_FLING;
        scrollTask.startFling(velocityX, velocityY);
        handler.removeMessages(0);
    }

    /**
     * Offset the last drag displayed, or -1 when this gesture has not dragged; startFling and the
     * touch listener's release handling write it back into windowStatus.
     */
    int savedY;
    
    /**
     * dy is measured from the down point, so the offset moves by dy for one posted frame and then
     * moves back, keeping windowStatus at the drag's base. With base 200 and the finger 30 pixels
     * above the down point, 230 is drawn and saved while the offset stays 200.
     */
    public void dragScroll(Point downPoint, Point currentPoint, float distanceX, float distanceY) {
        int dy = -(currentPoint.y - downPoint.y);
        touchMode = TOUCH_FLAG_DRAG;
        windowStatus.isScrolling = true;
        windowStatus.time = 0;
        synchronized (windowStatus) {
            scrollByY(dy);
            savedY = windowStatus.offset.y;
            windowStatus.offset.y -= dy;
        }
    }

    public void setLyricsProvider(LyricsProvider provider) {
        this.lyricsProvider = provider;
        // The provider must be non-null and gets its own attribute copy; scrollToTime(1) then
        // aligns the window with the start, once the scroller and draw thread exist.
        this.lyricsProvider.setAttribute(attribute.copy());
        scrollToTime(1);
    }

    @Deprecated
    public void setLyricsSource(String path) {
        // Parses a KSC lyrics file and uses its cursor as the provider.
        lyricsSource = new KscLyricsParser(path);
        lyricsSource.init();
        setLyricsProvider((KscLyricsRenderer) lyricsSource.createCursor());
    }

    @Deprecated
    public boolean isPlaybackFinished() {
        // True once the tracked time passes the parsed source's duration; always false without a
        // source.
        return (lyricsSource != null && windowStatus.time > lyricsSource.getDuration());
    }

    /**
     * Also drops any pending refresh line, so scrollToTime follows playback again.
     */
    public void resetTouchState() {
        touchMode = 0;
        pendingPosition = -1;
    }

    @Deprecated
    public int getDumpSeek() {
        return lyricsSource != null ? lyricsSource.getKaraokeIndex() : -1;
    }

    public LyricsAttribute getLyricsAttribute() {
        return attribute.copy();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The scroller thread lives from attach to detach, apart from the draw thread, which
        // follows the surface.
        scrollTask = new LyricsScroller(this);
        new Thread(scrollTask).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scrollTask.stop();
    }

    /**
     * The view and the provider each keep separate copies; a provider must already be set, and
     * relayout runs only with a draw task, since configureWindow posts to it.
     */
    public void setLyricsAttribute(LyricsAttribute attr) {
        attribute.copyFrom(attr);
        lyricsProvider.setAttribute(attr.copy());
        if (drawTask != null) {
            relayout();
        }
    }
    
    public void setOnScrollStatusListener(ScrollStatusListener listener) {
        scrollStatusListener = listener;
    }

    public void setRefreshPosition(int line) {
        if (lyricsProvider == null) {
            return;
        }

        pendingPosition = line;
        // The time is set 5000 ms before the line's start, for example a line starting at 12000
        // gives 7000.
        windowStatus.time = lyricsProvider.getLineStartTime(line) - 5000;
        // Without a scroller or line height the scroll waits; the pending line still steers the
        // next scrollToTime.
        if (scrollTask == null || windowStatus.lineHeight == 0) {
            return;
        }
        scrollTask.startScroll(line);
    }
}
