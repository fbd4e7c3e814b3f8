/*
 * Draws karaoke lyrics as a stack of centred text rows and wipes a colour across the line being
 * sung as playback time advances. load parses the text, and seekTo and seekSmooth store a time and
 * post an invalidate. onDraw then uses the lyrics source to find the current line, chooses between
 * redrawing in place and animating a scroll, and records that choice in the shared KscDrawState.
 * The needsRedraw flag decides whether onDraw computes a new frame or replays the recorded one,
 * and the scroll path keeps posting redraws until its offset covers a full row. pause stops both
 * time updates and drawing, and resume re-applies the last time.
 */
package com.vv51.mvbox.player.ksc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.vv51.mvbox.ResourceStyles;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.DeviceUtils;

public class KSCViewEx extends View implements KscPlaybackControl {

    public final Logger logger = new Logger(getClass().getSimpleName());

    /**
     * Sizes and colours start at -1 and keep that value when the layout attributes leave them out;
     * initPaints applies whatever values they hold.
     */
    private float mainTextSize = -1f;
    private float normalTextSize = -1f;
    private float dimTextSize = -1f;
    private float dotSize = -1f;
    private int dotColor = -1;
    private int highlightColor = -1;
    private int normalColor = -1;
    private int dimColor = -1;
    /**
     * Number of text rows the height is split into; onDraw copies it to drawState.originY, and the
     * static and scrolling draws use it as their slot count.
     */
    private int lineGap = 2;
    /**
     * When false, seekTo ignores times and onDraw computes no new frame.
     */
    private boolean autoAdvance = true;
    /**
     * Set on each computed frame in onDraw; only drawStaticLines reads it, to decide whether to
     * draw countdown dots.
     */
    private boolean showCountdown = false;
    /**
     * True while a frame is being computed or a scroll is still running, so onDraw replays the
     * stored drawState instead of recomputing, and seekTo skips posting another redraw.
     */
    private boolean needsRedraw = false;
    private boolean loaded = false;
    /**
     * Set by seekSmooth with false and cleared by seekSmooth with true; while it is set, seekTo
     * ignores every time.
     */
    private boolean scrollDisabled = false;
    private boolean paused = false;
    /**
     * Last accepted playback time in milliseconds, which onDraw turns into a current line.
     */
    private int currentTime = 0;
    private int lastMode = -1;
    private KscLyricsSource lyrics;
    /**
     * Index of the line onDraw treats as current; load and hiding the view reset it to 0.
     */
    private int currentLine = 0;
    /**
     * One paint per row, null for rows left blank; resetSlots and assignSlotPaints rebuild it on
     * every draw, and rows holding highlightPaint, compared by identity, get the colour wipe.
     */
    private Paint[] slotPaints;
    /**
     * Distance from a row's top to its text baseline, set in initPaints from the highlight font's
     * top plus dotSize so the countdown dots fit above the text.
     */
    private float baseline;
    /**
     * Two-entry arrays reused for both gradients of a highlighted line; both stops are set to the
     * same fraction, which gives a hard colour edge instead of a blend.
     */
    private int[] gradientColors = new int[2];
    private float[] gradientStops = new float[2];
    private final Paint highlightPaint = new Paint();
    /**
     * Stroke paint drawn under a highlighted line, with a shadow in that line's highlight colour.
     */
    private final Paint shadowPaint = new Paint();
    private final Paint normalPaint = new Paint();
    private final Paint dimPaint = new Paint();
    private final Paint clearPaint = new Paint();
    private final Paint dotPaint = new Paint();
    /**
     * Carries the parameters of a computed frame (slot count, rows, time, mode, scroll offset)
     * from onDraw into the draw methods, so a replayed frame reuses them.
     */
    private final KscDrawState drawState = new KscDrawState();

    /**
     * Fills the slot paints outwards from the given line: the sung line gets the highlight paint,
     * its direct neighbours the normal paint and lines further away the dim paint.
     */
    private void assignSlotPaints(int key, int seconds, int depth, int pIndex) {
        // The recursion stops at either end of the slot array or of the lyrics, whichever comes
        // first.
        if (pIndex < 0 || pIndex >= this.slotPaints.length || key < 0 || key >= this.lyrics.getLineCount()) {
            return;
        }
        // A filled slot is not revisited, which keeps the upward and downward branches from
        // walking back over each other.
        if (this.slotPaints[pIndex] != null) {
            return;
        }
        KscItem item = this.lyrics.getLine(key);
        // A line whose window, from getLineStartTime up to but excluding its end, holds the time
        // is highlighted, and depth restarts at 0 so its neighbours count their distance from it.
        if (getLineStartTime(key) <= seconds && seconds < item.getEndTime()) {
            this.slotPaints[pIndex] = this.highlightPaint;
            depth = 0;
        } else if (seconds < item.getEndTime() || key != this.lyrics.getLineCount() - 1) {
            // With the sung line in slot 3, slots 2 and 4 are at depth 1 and get normalPaint,
            // while slots 1 and 5 are at depth 2 and get dimPaint.
            if (depth > 1) {
                this.slotPaints[pIndex] = this.dimPaint;
            } else {
                this.slotPaints[pIndex] = this.normalPaint;
            }
        } else {
            this.slotPaints[pIndex] = this.highlightPaint;
            depth = 0;
        }
        assignSlotPaints(key - 1, seconds, depth + 1, pIndex - 1);
        assignSlotPaints(key + 1, seconds, depth + 1, pIndex + 1);
    }

    @SuppressLint({"NewApi"})
    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            readAttributes(context, attrs);
        }
        // Paints are built after the attributes are read, so they take the read sizes and colours.
        initPaints();
        if (DeviceUtils.getSdkVersion() > 10) {
            setLayerType(2, null);
        }
    }

    /**
     * Uses one slot more than the static draw, because shifting every row by the scroll offset
     * brings an extra row into view.
     */
    private void drawScrollingLines(KscDrawState kscDrawState) {
        Canvas canvas;
        int slotCount = kscDrawState.originY;
        resetSlots(slotCount + 1);
        // clipWidth holds the line now current and clipHeight the line before onDraw advanced;
        // side is 1 when the current line is past the old one and -1 otherwise, which makes the
        // text move down instead of up.
        int highlightRow = kscDrawState.clipWidth;
        int side = 1;
        if (highlightRow <= kscDrawState.clipHeight) {
            side = -1;
        }
        int drawHeight = (slotCount - 1) / 2;
        int tempRow = highlightRow - (drawHeight + side);
        assignSlotPaints(highlightRow, kscDrawState.padding, 0, drawHeight + side);
        // getHeight() / slotCount is integer division, so any remainder of the height is dropped;
        // 700 px over 7 rows gives 100 and a step of about 33.3.
        float rowHeight = getHeight() / slotCount;
        float animStep = rowHeight / 3.0f;
        int width = getWidth();
        float currentAnimY = kscDrawState.alpha;
        // The wipe uses this live time, while assignSlotPaints above uses the time stored in
        // drawState.padding.
        int currentTime = this.currentTime;
        // Without a canvas, or while paused, nothing is drawn and the offset stays where it is.
        if (!(kscDrawState.canvas == null || this.paused)) {
            canvas = kscDrawState.canvas;
            int sIndex = 0;
            while (sIndex < slotCount + 1) {
                if (this.slotPaints[sIndex] != null) {
                    // Slots whose line index falls before the first line or after the last are
                    // left blank.
                    if (tempRow + sIndex >= 0 && this.lyrics.getLineCount() > tempRow + sIndex) {
                        KscItem item = this.lyrics.getLine(tempRow + sIndex);
                        // The line is measured again when getPaint() reports another paint, so the
                        // widths below match the paint used to draw.
                        if (item.getPaint() != this.slotPaints[sIndex]) {
                            item.measure(this.slotPaints[sIndex]);
                        }
                        float centerX = ((float) width) / 2.0f;
                        // The line is centred: it starts half its full width left of the centre,
                        // the prefix is drawn from x and the remaining text from cursor.
                        float x = centerX - (item.getFullWidth() / 2.0f);
                        float y = (((float) sIndex) * rowHeight) + this.baseline;
                        float cursor = x + item.getPrefixWidth();
                        float lineEnd = item.getFullWidth() + x;
                        String prefix = item.getPrefix();
                        String suffix = item.toString();
                        // Highlighted rows take four passes: a stroke shadow of the prefix, a
                        // stroke shadow of the rest with a hard-edged gradient, the filled prefix
                        // in the item's normal colour, and the filled rest split between that
                        // normal colour and highlightColor.
                        if (this.slotPaints[sIndex] == this.highlightPaint) {
                            int normalColor;
                            if (tempRow + sIndex == highlightRow) {
                                normalColor = item.getNormalColor();
                                this.gradientColors[0] = item.getHighlightColor();
                            } else {
                                normalColor = item.getNormalColor();
                                this.gradientColors[0] = item.getHighlightColor();
                            }
                            this.slotPaints[sIndex].setColor(normalColor);
                            this.shadowPaint.setShadowLayer(2.0f, -0.7f, 1.2f, this.gradientColors[0]);
                            // progressAt's result is clamped to 0..1 so it can serve as a gradient
                            // stop.
                            float normalPortion = item.progressAt(currentTime);
                            float overlayPortion;
                            if (normalPortion < 0.0f) {
                                overlayPortion = 0.0f;
                            } else if (normalPortion > 1.0f) {
                                overlayPortion = 1.0f;
                            } else {
                                overlayPortion = normalPortion;
                            }
                            // The shader is cleared so the prefix is drawn in a plain colour, not
                            // with the gradient left over from an earlier line or frame.
                            this.shadowPaint.setShader(null);
                            canvas.drawText(prefix, x, y - (((float) side) * currentAnimY), this.shadowPaint);
                            this.gradientColors[1] = -1439485133;
                            this.gradientStops[1] = overlayPortion;
                            this.gradientStops[0] = overlayPortion;
                            this.shadowPaint.setShader(new LinearGradient(cursor, 0.0f, lineEnd, 0.0f, this.gradientColors, this.gradientStops, Shader.TileMode.CLAMP));
                            canvas.drawText(suffix, cursor, y - (((float) side) * currentAnimY), this.shadowPaint);
                            this.slotPaints[sIndex].setShader(null);
                            canvas.drawText(prefix, x, y - (((float) side) * currentAnimY), this.slotPaints[sIndex]);
                            this.gradientColors[0] = normalColor;
                            this.gradientColors[1] = this.highlightColor;
                            this.gradientStops[1] = overlayPortion;
                            this.gradientStops[0] = overlayPortion;
                            // The gradient spans only the text after the prefix; with cursor at
                            // 100 and lineEnd at 500, a progress of 0.25 puts the edge at 200,
                            // with the item's normal colour to its left and highlightColor to its
                            // right.
                            this.slotPaints[sIndex].setShader(new LinearGradient(item.getPrefixWidth() + x, 0.0f, item.getFullWidth() + x, 0.0f, this.gradientColors, this.gradientStops, Shader.TileMode.CLAMP));
                            canvas.drawText(suffix, cursor, y - (((float) side) * currentAnimY), this.slotPaints[sIndex]);
                        } else {
                            canvas.drawText(prefix, x, y - (((float) side) * currentAnimY), this.slotPaints[sIndex]);
                            canvas.drawText(suffix, cursor, y - (((float) side) * currentAnimY), this.slotPaints[sIndex]);
                        }
                    }
                }
                sIndex++;
            }
            // advance the scroll animation by a third of a row per frame
            currentAnimY += animStep;
            // Once the offset reaches a full row it resets, and needsRedraw clears so the next
            // onDraw computes a fresh frame; otherwise needsRedraw stays set and the posted redraw
            // replays this method from the stored offset.
            if (currentAnimY >= rowHeight) {
                currentAnimY = 0.0f;
                this.needsRedraw = false;
            } else {
                this.needsRedraw = true;
                postRedraw();
            }
            // Stored back so the replayed frame continues from this offset.
            kscDrawState.alpha = currentAnimY;
        }
    }

    private void resetSlots(int length) {
        // The array is reused unless it is too short, and every entry is cleared, so after a
        // scrolling draw it may hold one extra null slot.
        if (this.slotPaints == null || this.slotPaints.length < length) {
            this.slotPaints = new Paint[length];
        }
        for (int i = 0; i < this.slotPaints.length; i++) {
            this.slotPaints[i] = null;
        }
    }

    public KSCViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public KSCViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Without attributes, the sizes and colours keep their -1 starting values.
     */
    public KSCViewEx(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * Reads the view's styleable attributes by index; a value is stored only when present, so the
     * fallback passed to each getter never reaches a field and absent attributes keep the field
     * defaults.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceStyles.KSCSurfaceView);
        if (a.hasValue(0)) {
            this.mainTextSize = a.getDimension(0, 64.0f);
        }
        if (a.hasValue(1)) {
            this.normalTextSize = a.getDimension(1, 54.0f);
        }
        if (a.hasValue(2)) {
            this.dimTextSize = a.getDimension(2, 43.0f);
        }
        if (a.hasValue(3)) {
            this.dotSize = a.getDimension(3, 12.0f);
        }
        if (a.hasValue(4)) {
            this.dotColor = a.getColor(4, -1);
        }
        if (a.hasValue(5)) {
            this.highlightColor = a.getColor(5, -1);
        }
        if (a.hasValue(7)) {
            this.normalColor = a.getColor(7, -7829368);
        }
        if (a.hasValue(9)) {
            this.dimColor = a.getColor(9, -7829368);
        }
        if (a.hasValue(10)) {
            this.lineGap = a.getInteger(10, 7);
        }
        // The TypedArray goes back to the system here and must not be read afterwards.
        a.recycle();
        this.dimColor = -3026479;
        this.normalColor = -3026479;
    }

    private void drawStaticLines(KscDrawState kscDrawState) {
        Canvas canvas;
        int slotCount = kscDrawState.originY;
        resetSlots(slotCount);
        int targetRow = kscDrawState.clipWidth;
        int drawHeight = (slotCount - 1) / 2;
        int baseRow = targetRow - drawHeight;
        int currentTime = kscDrawState.padding;
        assignSlotPaints(targetRow, currentTime, 0, drawHeight);
        if (kscDrawState.canvas != null && !this.paused) {
            // The height is split with the same integer division as in the scrolling draw.
            float rowHeight = getHeight() / slotCount;
            int width = getWidth();
            canvas = kscDrawState.canvas;
            for (int i = 0; i < slotCount; i++) {
                if (this.slotPaints[i] != null) {
                    if (baseRow + i >= 0 && this.lyrics.getLineCount() > baseRow + i) {
                        KscItem item = this.lyrics.getLine(baseRow + i);
                        if (item.getPaint() != this.slotPaints[i]) {
                            item.measure(this.slotPaints[i]);
                        }
                        float centerX = ((float) width) / 2.0f;
                        float x = centerX - (item.getFullWidth() / 2.0f);
                        float y = (((float) i) * rowHeight) + this.baseline;
                        float cursor = x + item.getPrefixWidth();
                        float lineEnd = item.getFullWidth() + x;
                        String prefix = item.getPrefix();
                        String suffix = item.toString();
                        if (this.slotPaints[i] == this.highlightPaint) {
                            int fullNormalColor;
                            // Countdown dots are drawn only on the target row, and only when
                            // onDraw set showCountdown.
                            if (baseRow + i == targetRow) {
                                if (this.showCountdown) {
                                    // one dot per remaining second before the line starts, at most four
                                    int secondsRemaining = (int) Math.ceil(((double) kscDrawState.layer) / 1000.0d);
                                    if (secondsRemaining > 4) {
                                        secondsRemaining = 4;
                                    }
                                    float dotRadius = this.dotSize / 2.0f;
                                    for (int dot = 0; dot < secondsRemaining; dot++) {
                                        // Dots run rightwards from the line's left edge, two dot
                                        // sizes apart, with their centres 0.6 dot sizes below the
                                        // row's top, in the band that baseline reserves above the
                                        // text.
                                        canvas.drawCircle(x + dotRadius + ((this.dotSize * 2.0f) * ((float) dot)), y - (this.dotSize * 0.4f) - this.baseline + this.dotSize, dotRadius, this.dotPaint);
                                    }
                                }
                                fullNormalColor = item.getNormalColor();
                                this.gradientColors[0] = item.getHighlightColor();
                            } else {
                                fullNormalColor = item.getNormalColor();
                                this.gradientColors[0] = item.getHighlightColor();
                            }
                            this.slotPaints[i].setColor(fullNormalColor);
                            this.shadowPaint.setShadowLayer(2.0f, -0.7f, 1.2f, this.gradientColors[0]);
                            float normalPortion = item.progressAt(currentTime);
                            // Only the value -1 is turned into 0; other results are used as they
                            // come.
                            if (normalPortion == -1.0f) {
                                normalPortion = 0.0f;
                            }
                            float overlayPortion = normalPortion;
                            this.shadowPaint.setShader(null);
                            canvas.drawText(prefix, x, y, this.shadowPaint);
                            this.gradientColors[1] = -1439485133;
                            this.gradientStops[1] = overlayPortion;
                            this.gradientStops[0] = overlayPortion;
                            this.shadowPaint.setShader(new LinearGradient(cursor, 0.0f, lineEnd, 0.0f, this.gradientColors, this.gradientStops, Shader.TileMode.CLAMP));
                            canvas.drawText(suffix, cursor, y, this.shadowPaint);
                            this.slotPaints[i].setShader(null);
                            canvas.drawText(prefix, x, y, this.slotPaints[i]);
                            this.gradientColors[0] = fullNormalColor;
                            this.gradientColors[1] = this.highlightColor;
                            this.gradientStops[1] = overlayPortion;
                            this.gradientStops[0] = overlayPortion;
                            this.slotPaints[i].setShader(new LinearGradient(item.getPrefixWidth() + x, 0.0f, item.getFullWidth() + x, 0.0f, this.gradientColors, this.gradientStops, Shader.TileMode.CLAMP));
                            canvas.drawText(suffix, cursor, y, this.slotPaints[i]);
                        } else {
                            canvas.drawText(prefix, x, y, this.slotPaints[i]);
                            canvas.drawText(suffix, cursor, y, this.slotPaints[i]);
                        }
                    }
                }
            }
            // Cleared so the next onDraw computes a new frame; it stays set when paused or without
            // a canvas.
            this.needsRedraw = false;
        }
    }

    /**
     * Gives the start of a line's window: 0 for the first line, otherwise the earlier of the
     * previous line's end and its own start, so a gap belongs to the following line; a line
     * starting at 8000 after one ending at 5000 owns times from 5000.
     */
    private int getLineStartTime(int index) {
        int startTime = 0;
        int dbStart = this.lyrics.getLine(index).getStartTime();
        if (index > 0) {
            int previousDbEnd = this.lyrics.getLine(index - 1).getEndTime();
            if (previousDbEnd < dbStart) {
                startTime = previousDbEnd;
            } else {
                startTime = dbStart;
            }
        }
        return startTime;
    }

    private void initPaints() {
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.shadowPaint.setTextSize(this.mainTextSize);
        // The shadow colour starts as 0 and is replaced for each line before drawing.
        this.shadowPaint.setShadowLayer(2.0f, -0.7f, 1.2f, 0);
        this.shadowPaint.setStyle(Paint.Style.STROKE);
        this.highlightPaint.setTextSize(this.mainTextSize);
        this.highlightPaint.setColor(this.highlightColor);
        this.highlightPaint.setStyle(Paint.Style.FILL);
        this.highlightPaint.setAntiAlias(true);
        this.baseline = (-this.highlightPaint.getFontMetrics().top) + this.dotSize;
        this.normalPaint.setTextSize(this.normalTextSize);
        this.normalPaint.setColor(this.normalColor);
        this.normalPaint.setAntiAlias(true);
        this.dimPaint.setTextSize(this.dimTextSize);
        this.dimPaint.setColor(this.dimColor);
        this.dimPaint.setAntiAlias(true);
        this.dotPaint.setColor(this.dotColor);
        this.dotPaint.setAntiAlias(true);
    }

    private void postRedraw() {
        // postInvalidate can be called from any thread, so time updates need not run on the UI
        // thread.
        postInvalidate();
    }

    @Override // com.vv51.mvbox.player.ksc.KscPlaybackControl
    public void resume() {
        // Acts only when the view is paused.
        if (this.paused) {
            this.paused = false;
            this.needsRedraw = false;
            // currentTime is zeroed for the call so that seekTo's 40 ms jump check passes for any
            // saved time, then restored in case seekTo rejected the time for another reason.
            int cached = this.currentTime;
            this.currentTime = 0;
            seekTo(cached);
            this.currentTime = cached;
        }
    }

    @Override // com.vv51.mvbox.player.ksc.KscPlaybackControl
    public void seekTo(int seconds) {
        // Times at or below 40, and jumps of at least 40 from the current time, are accepted; with
        // a current time of 1000, 1030 is ignored and 1040 is taken.
        if (seconds <= 40 || Math.abs(seconds - this.currentTime) >= 40) {
            // The time is also only taken with loaded lyrics that have lines, a non-negative time,
            // no seekSmooth lock and no pause.
            if (this.loaded && this.autoAdvance && this.lyrics.getLineCount() > 0 && seconds >= 0 && !this.scrollDisabled && !this.paused) {
                this.currentTime = seconds;
                // No redraw is posted while the view is hidden or needsRedraw is set; the next
                // computed frame then reads the stored time.
                if (getVisibility() == View.VISIBLE && !this.needsRedraw) {
                    postRedraw();
                }
            }
        }
    }

    @Override // com.vv51.mvbox.player.ksc.KscPlaybackControl
    public void seekSmooth(int seconds, boolean reverse) {
        // Skips the 40 ms check and the pause and autoAdvance checks, and stores any non-negative
        // time.
        if (this.loaded && this.lyrics.getLineCount() > 0 && seconds >= 0) {
            // reverse false locks out seekTo until a later seekSmooth call with true.
            this.scrollDisabled = !reverse;
            this.currentTime = seconds;
            if (!this.needsRedraw) {
                postRedraw();
            }
        }
    }

    @Override // com.vv51.mvbox.player.ksc.KscPlaybackControl
    public void load(String lyricsData) {
        // Each call builds a new parser and replaces the previous lyrics.
        this.lyrics = new KscLyricsParser(lyricsData);
        this.lyrics.init();
        this.currentLine = 0;
        if (this.lyrics.getLineCount() > 0) {
            this.loaded = true;
            this.needsRedraw = false;
            // Time 1 is within seekTo's low-time window, so the first frame is posted straight
            // away.
            seekTo(1);
        }
    }

    @Override // com.vv51.mvbox.player.ksc.KscPlaybackControl
    public void pause() {
        this.paused = true;
    }

    /**
     * Returns the lyrics' karaoke index, or -1 before any lyrics are loaded.
     */
    public int getDumpSeek() {
        if (this.lyrics != null) {
            return this.lyrics.getKaraokeIndex();
        }
        return -1;
    }

    @Override // com.vv51.mvbox.player.ksc.KscPlaybackControl
    public int getTime() {
        return this.currentTime;
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before load.
        if (this.lyrics != null) {
            this.logger.info("onDraw --> " + this.needsRedraw + " " + this.currentTime);
            this.drawState.canvas = canvas;
            // Replays the stored mode; mode 2 and unknown modes draw nothing.
            if (this.needsRedraw) {
                switch (this.drawState.originX) {
                    case 0:
                        drawStaticLines(this.drawState);
                        return;
                    case 1:
                    case 3:
                        System.gc();
                        drawScrollingLines(this.drawState);
                        return;
                    case 2:
                    default:
                        return;
                }
            } else {
                // Set before computing so the draw methods can clear it once a frame is complete.
                this.needsRedraw = true;
                int mseconds = this.currentTime;
                if (this.autoAdvance) {
                    // Remembers the line before advancing so drawScrollingLines can tell the
                    // scroll direction.
                    this.drawState.clipHeight = this.currentLine;
                    KscItem currentItem = this.lyrics.getLine(this.currentLine);
                    if (currentItem != null) {
                        // mode 0: stay on the line, 1: scroll to a neighbouring line, 3: jump further
                        int mode = 0;
                        // Mode stays 0 while the time still lies within the current line's window.
                        if (mseconds < getLineStartTime(this.currentLine) || currentItem.getEndTime() <= mseconds) {
                            if (currentItem.getEndTime() <= mseconds) {
                                // Only moving past the end steps forward; a time before the window
                                // keeps the index and goes on to the search below.
                                this.currentLine++;
                            }
                            // Past the last line the index is clamped to the last line and mode
                            // stays 0.
                            if (this.currentLine > this.lyrics.getLineCount() - 1) {
                                this.currentLine = this.lyrics.getLineCount() - 1;
                            } else {
                                int currentLineStart = getLineStartTime(this.currentLine);
                                KscItem nextItem = this.lyrics.getLine(this.currentLine);
                                if (nextItem == null) {
                                    return;
                                }
                                if (mseconds < currentLineStart || nextItem.getEndTime() <= mseconds) {
                                    int realIndex = this.lyrics.findLineIndex(mseconds);
                                    if (realIndex == -1) {
                                        realIndex = this.lyrics.getLineCount() - 1;
                                    }
                                    int realDistance = Math.abs(this.currentLine - realIndex);
                                    if (realDistance > 1) {
                                        mode = 3;
                                    } else {
                                        mode = 1;
                                    }
                                    currentItem = this.lyrics.getLine(realIndex);
                                    this.currentLine = realIndex;
                                } else {
                                    // The time lies in the very next line, so the view scrolls by
                                    // one.
                                    mode = 1;
                                }
                            }
                        }
                        if (getVisibility() == View.VISIBLE) {
                            this.drawState.clipWidth = this.currentLine;
                            // The previous line is null for the first line, whose gap is then
                            // measured from 0.
                            KscItem previousItem = this.currentLine - 1 < 0 ? null : this.currentLine - 1 < this.lyrics.getLineCount() ? this.lyrics.getLine(this.currentLine - 1) : null;
                            int previousItemEnd = previousItem == null ? 0 : previousItem.getEndTime();
                            int deltaTime = currentItem.getStartTime() - mseconds;
                            // countdown dots only before a line that follows a pause of more than six seconds
                            boolean countdown = false;
                            // A line starting at 20000 after one ending at 10000 has a gap of
                            // 10000, so at 16500 deltaTime is 3500 and countdown is on; the dots
                            // appear only in the static draw.
                            if (deltaTime >= 0 && deltaTime < 6000 && currentItem.getStartTime() - previousItemEnd > 6000) {
                                countdown = true;
                            }
                            this.showCountdown = countdown;
                            this.drawState.layer = deltaTime;
                            this.drawState.originX = mode;
                            // The slot count comes from lineGap.
                            this.drawState.originY = this.lineGap;
                            this.drawState.padding = mseconds;
                            switch (mode) {
                                case 0:
                                    drawStaticLines(this.drawState);
                                    break;
                                case 1:
                                case 3:
                                    System.gc();
                                    drawScrollingLines(this.drawState);
                                    break;
                            }
                            this.lastMode = mode;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != 0) {
            this.currentLine = 0;
            this.currentTime = 0;
        }
    }
}
