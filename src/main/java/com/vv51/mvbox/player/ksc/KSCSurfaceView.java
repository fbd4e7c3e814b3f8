/*
 * Draws karaoke lyric lines on a transparent SurfaceView kept on top of the window, filling the
 * line being sung with a colour split at its sung progress and drawing the lines around it with
 * smaller near or far paints. The playback methods change currentTime and the running, stopped,
 * paused and seekFlag state, then notify lock so a thread waiting on it can draw. drawFrame draws
 * a still frame, drawScrolling slides the rows by one line, and drawAnimated walks through a
 * multi-line jump; each one sizes linePaints, fills it through assignPaints, then locks, draws and
 * posts the canvas. Seeking does nothing until load has found at least one line.
 */
package com.vv51.mvbox.player.ksc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.vv51.mvbox.ResourceStyles;

public class KSCSurfaceView extends SurfaceView implements KscPlaybackControl {
    /**
     * One paint per vertical row slot, counted from the top; a null slot is skipped when drawing,
     * and the fillPaint instance marks the row that gets the progress fill.
     */
    private Paint[] linePaints;
    /**
     * Sizes and colours keep -1 unless readAttributes finds the matching attribute, and
     * setupPaints applies them as they are.
     */
    private float currentTextSize = -1;
    private float nearTextSize = -1;
    private float farTextSize = -1;
    private float dotSize = -1;
    private int dotColor = -1;
    private int highlightColor = -1;
    private int accentColor = -1;
    private int idleColor = -1;
    private int nearColor = -1;
    private int farColor = -1;
    int displayLines = 3;
    boolean running = true;
    boolean showCountdown = false;
    boolean paused = false;
    private boolean loaded = false;
    private int auxColor1 = -1, auxColor2 = -1;
    /**
     * Set only by seekSmooth with smooth false; while set, seekTo ignores every call and drawFrame
     * clears the surface on every frame.
     */
    private boolean seekFlag = false;
    /**
     * Baseline of row 0: the distance from fillPaint's font top to its baseline plus dotSize,
     * which leaves room above the first line for the countdown dots.
     */
    private float ascentOffset;
    boolean redrawPending = false;
    private boolean stopped = false;
    int currentTime = 0;
    KscLyricsSource lyrics;

    /**
     * drawFrame compares this with frame.mode, and any difference forces the surface to be
     * cleared.
     */
    int lastIndex = -1;
    int visibilityCounter = 0;
    /**
     * drawFrame clears while frameCounter++ < 3, so setting it to -3 gives six clearing frames
     * (values -3 to 2) and setting it to 0 gives three.
     */
    int frameCounter = 0;
    /**
     * Reused two-stop gradient buffers; both positions always get the same progress value, so the
     * colour changes sharply at that point instead of blending.
     */
    private int[] gradientColors = new int[2];
    private float[] gradientPositions = new float[2];
    private final Paint fillPaint = new Paint();
    private final Paint strokePaint = new Paint();
    private final Paint nearPaint = new Paint();
    private final Paint farPaint = new Paint();

    /**
     * Uses the CLEAR transfer mode, so drawPaint with it wipes the whole surface back to
     * transparent.
     */
    private final Paint clearPaint = new Paint();

    private final Paint dotPaint = new Paint();

    final KscFrameInfo renderState = new KscFrameInfo();

    /**
     * Monitor that seekTo, seekSmooth and stop notify after changing time or run state.
     */
    final Object lock = new Object();

    /**
     * Region that every draw locks and lays out in; row spacing is its height divided by the row
     * count.
     */
    private final Rect surfaceRect = new Rect();
    private SurfaceHolder holder;
    private GestureDetector.OnGestureListener gestureListener = new KscGestureAdapter(this);
    private final SurfaceHolder.Callback surfaceCallback = new KscSurfaceCallback(this);
    final Runnable renderTask = new KscRenderLoop(this);

    /**
     * Every constructor ends in initView, so the surface callback and paints are set up however
     * the view is built.
     */
    public KSCSurfaceView(Context context) {
        super(context);
        initView(context, null);
    }

    public KSCSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public KSCSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    // Picks a paint for each visible slot, spreading outward from the given line
    private void assignPaints(int lineIndex, int time, int depth, int slot) {
        // Stops at slots outside the array and at line indices outside the lyrics, which ends the
        // recursion at the edges.
        if (slot < 0 || slot >= linePaints.length) {
            return;
        }
        if ((lineIndex < 0) || (lineIndex >= lyrics.getLineCount())) {
            return;
        }
        // A filled slot stops the walk; without this the upward and downward calls would keep
        // revisiting each other, since slot s-1 recurses back into slot s.
        if (linePaints[slot] != null) {
            return;
        }

        // computeLineStart can return the previous line's end, so a line counts as active through
        // the gap before it; for example, a previous end of 5000 and a start of 8000 make it
        // active from 5000.
        KscItem item = lyrics.getLine(lineIndex);
        int startTime = computeLineStart(lineIndex);

        // The active line, or the last line once its time is over, gets fillPaint and resets depth
        // to 0, so its neighbours are drawn as near lines.
        if ((startTime <= time) && (time < item.getEndTime())) {
            linePaints[slot] = fillPaint;
            depth = 0;
        } else if ((time >= item.getEndTime()) && (lineIndex == lyrics.getLineCount() - 1)) {
            linePaints[slot] = fillPaint;
            depth = 0;
        } else if (depth > 1) {
            linePaints[slot] = farPaint;
        } else {
            linePaints[slot] = nearPaint;
        }

        // Spreads upward first, then downward, moving one line and one slot at a time so each slot
        // keeps lining up with its lyric line.
        assignPaints(lineIndex - 1, time, depth + 1, slot - 1);
        assignPaints(lineIndex + 1, time, depth + 1, slot + 1);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Attributes must be read before setupPaints, because it copies these fields into the
            // paints.
            readAttributes(context, attrs);
        }

        holder = getHolder();
        holder.addCallback(surfaceCallback);
        // A transparent format with a top z order lets cleared areas show whatever lies beneath
        // the surface.
        holder.setFormat(PixelFormat.TRANSPARENT);
        if (Build.VERSION.SDK_INT < 11) {
            getHolder().setType(SurfaceHolder.SURFACE_TYPE_HARDWARE);
        }
        setZOrderOnTop(true);

        setupPaints();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(LAYER_TYPE_HARDWARE, null);
        }
    }

    void drawFrame(KscFrameInfo frame) {
        // frame.label is the number of rows; with 5 rows the current line sits in centre slot
        // (5-1)/2 = 2.
        int size = frame.label;
        allocatePaints(size);
        int index = frame.currentIndex;
        int offset = (size - 1) / 2;
        int time = frame.position;
        assignPaints(index, time, 0, offset);

        Canvas canvas = holder.lockCanvas(surfaceRect);

        if (canvas != null) {
            // Clears when the mode changed, during the countdown of frameCounter, or after a
            // non-smooth seek; otherwise the new text is drawn over the old frame.
            if ((frame.mode != lastIndex) || frameCounter++ < 3 || seekFlag) {
                canvas.drawPaint(clearPaint);
            }

            // Once pause has set stopped, the frame is posted with no text, right after any clear.
            if (stopped) {
                holder.unlockCanvasAndPost(canvas);
                return;
            }

            // The height is divided as integers before it becomes a float, so a height of 310 over
            // 3 rows gives a gap of 103.
            float lineGap = (surfaceRect.bottom - surfaceRect.top) / size;
            int canvasWidth = surfaceRect.right - surfaceRect.left;

            for (int i = 0; i < size; ++i) {
                Paint paint = linePaints[i];

                if (paint == null) {
                    continue;
                }

                // Converts a slot to a lyric line: slot i shows index + i - centre, so the centre
                // slot shows the current line.
                int lineIndex = index + i - (size - 1) / 2;

                if ((lineIndex < 0) || (lyrics.getLineCount() <= lineIndex)) {
                    continue;
                }

                KscItem m = lyrics.getLine(lineIndex);

                // Measures again only when the paint has changed, because widths depend on the
                // paint's text size.
                if (m.getPaint() != paint) {
                    m.measure(paint);
                }

                // Centres the whole line horizontally; the text after the prefix starts
                // prefixWidth further right.
                float x = canvasWidth / 2f - m.getFullWidth() / 2f;
                float y = i * lineGap + ascentOffset;
                float prefixWidth = m.getPrefixWidth();
                float textWidth = m.getFullWidth();
                String prefixText = m.getPrefix();
                String text = m.toString();

                if (paint == fillPaint) {
                    int normalColor, highlightColor;

                    if (lineIndex == index) {
                        // Shows remaining time as dots: 2300 ms rounds up to 3 dots, at most 4,
                        // spaced 2 × dotSize apart; frameCounter -3 keeps clearing so dots go away
                        // as the count falls.
                        if (showCountdown) {
                            frameCounter = -3;
                            int countdown = (int) Math.ceil(frame.remaining / 1000.0);
                            if (countdown > 4) {
                                countdown = 4;
                            }

                            float radius = dotSize / 2;

                            for (int j = 0; j < countdown; j++) {
                                canvas.drawCircle(x + radius + dotSize * 2f * j, y - dotSize * 0.4f - ascentOffset + dotSize, radius, dotPaint);
                            }
                        }

                        normalColor = m.getNormalColor();
                        highlightColor = m.getHighlightColor();
                    } else {
                        normalColor = m.getNormalColor();
                        highlightColor = m.getHighlightColor();
                    }

                    // Draws in two passes: first a stroked outline with a shadow in the item
                    // highlight colour, then the fill; both passes split their colour at the
                    // progress fraction of the text after the prefix.
                    paint.setColor(normalColor);

                    gradientColors[0] = highlightColor;
                    strokePaint.setShadowLayer(2f, -0.7f, 1.2f, gradientColors[0]);

                    float progress = m.progressAt(time);

                    // progressAt may return -1, and here that value is treated as no progress.
                    if (progress == -1f) {
                        progress = 0f;
                    }

                    strokePaint.setShader(null);
                    canvas.drawText(prefixText, x, y, strokePaint);

                    gradientColors[1] = 0xaa333333;
                    gradientPositions[1] = progress;
                    gradientPositions[0] = progress;

                    // With both stops at progress and CLAMP, pixels before the stop take colour 0
                    // and pixels after it take colour 1; at progress 0.25 on a 200 px line the
                    // change comes 50 px in.
                    Shader shader = new LinearGradient(x + prefixWidth, 0f, textWidth + x, 0f, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
                    strokePaint.setShader(shader);
                    canvas.drawText(text, x + prefixWidth, y, strokePaint);

                    paint.setShader(null);
                    canvas.drawText(prefixText, x, y, paint);

                    gradientColors[0] = normalColor;
                    // The fill pass shows the item's normal colour before the progress point and
                    // the view's highlightColor after it.
                    gradientColors[1] = KSCSurfaceView.this.highlightColor;
                    gradientPositions[1] = progress;
                    gradientPositions[0] = progress;

                    shader = new LinearGradient(x + m.getPrefixWidth(), 0f, m.getFullWidth() + x, 0f, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
                    paint.setShader(shader);
                    canvas.drawText(text, x + prefixWidth, y, paint);
                } else {
                    // Lines that are not active are drawn flat in their near or far paint, with no
                    // gradient.
                    canvas.drawText(prefixText, x, y, paint);
                    canvas.drawText(text, x + prefixWidth, y, paint);
                }
            }

            holder.unlockCanvasAndPost(canvas);
        }
    }

    private void allocatePaints(int size) {
        // Keeps a large enough array but clears every entry, because assignPaints treats any
        // non-null slot as already filled.
        if ((linePaints == null) || (linePaints.length < size)) {
            linePaints = new Paint[size];
        }

        for (int i = 0; i < linePaints.length; i++) {
            linePaints[i] = null;
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Indices 0 to 12 follow the order of the styleable; each field changes only when its
        // attribute is present, and recycle must come after the last read.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceStyles.KSCSurfaceView);

        if (a.hasValue(0)) {
            currentTextSize = a.getDimension(0, 64f);
        }
        if (a.hasValue(1)) {
            nearTextSize = a.getDimension(1, 54f);
        }
        if (a.hasValue(2)) {
            farTextSize = a.getDimension(2, 43f);
        }
        if (a.hasValue(3)) {
            dotSize = a.getDimension(3, 12f);
        }
        if (a.hasValue(4)) {
            dotColor = a.getColor(4, 0xffffffff);
        }
        if (a.hasValue(5)) {
            highlightColor = a.getColor(5, 0xffffffff);
        }
        if (a.hasValue(6)) {
            accentColor = a.getColor(6, 0xffff0000);
        }
        if (a.hasValue(7)) {
            nearColor = a.getColor(7, 0xff888888);
        }
        if (a.hasValue(8)) {
            idleColor = a.getColor(8, 0xff888888);
        }
        if (a.hasValue(9)) {
            farColor = a.getColor(9, 0xff888888);
        }
        if (a.hasValue(10)) {
            displayLines = a.getInteger(10, 7);
        }
        if (a.hasValue(11)) {
            auxColor1 = a.getColor(11, 0);
        }
        if (a.hasValue(12)) {
            auxColor2 = a.getColor(12, 0);
        }

        a.recycle();
    }

    void drawScrolling(KscFrameInfo frame) {
        // Slides every row one line gap over 8 steps with a 15 ms sleep each, so at least about
        // 120 ms; one extra slot holds the line coming into view.
        int size = frame.label;
        allocatePaints(size + 1);
        int index = frame.currentIndex;
        int direction;

        // direction is +1 when moving forward past targetIndex, which moves the text up by v;
        // otherwise -1 moves it down.
        if (index > frame.targetIndex) {
            direction = 1;
        } else {
            direction = -1;
        }
        // Moves the centre by one slot; with 5 rows moving forward, offset 3 puts index-3 in slot
        // 0 and index+2 in slot 5, and after a full gap the current line sits in the centre.
        int offset = (size - 1) / 2 + direction;
        int time = frame.position;

        assignPaints(index, time, 0, offset);

        float lineGap = (surfaceRect.bottom - surfaceRect.top) / size;

        float step = lineGap / 8f;

        int canvasWidth = surfaceRect.right - surfaceRect.left;

        for (float v = 0f; v < lineGap; v += step) {
            // Reads currentTime again on each step, so the fill keeps moving forward during the
            // slide.
            time = currentTime;

            Canvas canvas = holder.lockCanvas(surfaceRect);

            // If no canvas is available, the whole animation is dropped and not just this step.
            if (canvas == null) {
                return;
            }

            canvas.drawPaint(clearPaint);

            if (stopped) {
                holder.unlockCanvasAndPost(canvas);
                return;
            }

            for (int i = 0; i < size + 1; ++i) {
                Paint paint = linePaints[i];

                if (paint == null) {
                    continue;
                }

                int lineIndex = index - offset + i;

                if ((lineIndex < 0) || (lyrics.getLineCount() <= lineIndex)) {
                    continue;
                }

                KscItem item = lyrics.getLine(lineIndex);

                if (item.getPaint() != paint) {
                    item.measure(paint);
                }

                float x = canvasWidth / 2f - item.getFullWidth() / 2f;
                float y = i * lineGap + ascentOffset;
                float prefixWidth = item.getPrefixWidth();
                float textWidth = item.getFullWidth();
                String prefixText = item.getPrefix();
                String text = item.toString();

                if (paint == fillPaint) {
                    int normalColor, highlightColor;

                    if (lineIndex == index) {
                        normalColor = item.getNormalColor();
                        highlightColor = item.getHighlightColor();
                    } else {
                        normalColor = item.getNormalColor();
                        highlightColor = item.getHighlightColor();
                    }

                    paint.setColor(normalColor);

                    gradientColors[0] = highlightColor;
                    strokePaint.setShadowLayer(2f, -0.7f, 1.2f, gradientColors[0]);

                    float progress = item.progressAt(time);

                    // Limits progress to 0..1 so the gradient stop positions stay valid.
                    if (progress < 0f) {
                        progress = 0f;
                    } else if (progress > 1f) {
                        progress = 1f;
                    }

                    strokePaint.setShader(null);
                    canvas.drawText(prefixText, x, y - direction * v, strokePaint);

                    gradientColors[1] = 0xaa333333;
                    gradientPositions[1] = progress;
                    gradientPositions[0] = progress;

                    Shader shader = new LinearGradient(x + prefixWidth, 0f, textWidth + x, 0f, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
                    strokePaint.setShader(shader);
                    canvas.drawText(text, x + prefixWidth, y - direction * v, strokePaint);

                    paint.setShader(null);
                    canvas.drawText(prefixText, x, y - direction * v, paint);

                    gradientColors[0] = normalColor;
                    gradientColors[1] = KSCSurfaceView.this.highlightColor;
                    gradientPositions[1] = progress;
                    gradientPositions[0] = progress;

                    shader = new LinearGradient(x + item.getPrefixWidth(), 0f, item.getFullWidth() + x, 0f, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
                    paint.setShader(shader);
                    canvas.drawText(text, x + prefixWidth, y - direction * v, paint);
                } else {
                    canvas.drawText(prefixText, x, y - direction * v, paint);
                    canvas.drawText(text, x + prefixWidth, y - direction * v, paint);
                }
            }

            holder.unlockCanvasAndPost(canvas);

            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    int computeLineStart(int lineIndex) {
        KscItem item = lyrics.getLine(lineIndex);
        int start = item.getStartTime();

        if (lineIndex > 0) {
            KscItem previous = lyrics.getLine(lineIndex - 1);
            int previousEnd = previous.getEndTime();

            if (previousEnd < start) {
                return previousEnd;
            }

            // Side effect: with no gap, drawFrame gets three more clearing frames, and this runs
            // for every line assignPaints visits.
            frameCounter = 0;
            return start;
        }

        return 0;
    }

    void drawAnimated(KscFrameInfo frame) {
        final int size = frame.label;
        final int currentIndex = frame.currentIndex;
        final int targetIndex = frame.targetIndex;

        int direction;

        if (currentIndex > targetIndex) {
            direction = 1;
        } else {
            direction = -1;
        }

        // Jumps are drawn one line per slide; maxRows is at least 7 and limits how many slides one
        // jump can take.
        int maxRows = size > 7 ? size : 7;

        if (direction < 0 && size < 3) {
            maxRows = size;
        }

        int startIndex;

        // For a long jump, e.g. from 2 to 20 with 5 rows, startIndex becomes 13 and slides run for
        // indices 14 to 19, six in total.
        if (Math.abs(currentIndex - targetIndex) > maxRows) {
            startIndex = currentIndex - direction * maxRows;
        } else {
            startIndex = targetIndex;
        }

        for (int index = startIndex + direction; index != currentIndex; index += direction) {
            allocatePaints(size + 1);

            final int offset = (size - 1) / 2 + direction;
            final int firstLine = index - offset;
            int stepSize;
            final int time = frame.position;

            // If the current line is in this step's rows, paints spread out from it and the step
            // slides in 4 sub-steps; otherwise starting at depth 2 makes every row far and the
            // slide takes only 2 sub-steps.
            if ((firstLine + size > currentIndex) && (currentIndex >= firstLine)) {
                assignPaints(currentIndex, time, 0, offset);
                stepSize = 4;
            } else {
                assignPaints(index, time, 2, offset);
                stepSize = 2;
            }

            float lineGap = (surfaceRect.bottom - surfaceRect.top) / size;

            float step = lineGap / stepSize;

            final int canvasWidth = surfaceRect.right - surfaceRect.left;

            for (float v = 0f; v < lineGap; v += step) {
                final int time_1 = currentTime;

                final Canvas canvas = holder.lockCanvas(surfaceRect);

                if (canvas == null) {
                    return;
                }

                canvas.drawPaint(clearPaint);

                if (stopped) {
                    holder.unlockCanvasAndPost(canvas);
                    return;
                }

                for (int i = 0; i < size + 1; ++i) {
                    Paint paint = linePaints[i];

                    if (paint == null) {
                        continue;
                    }

                    final int lineIndex = firstLine + i;

                    if ((lineIndex < 0) || (lyrics.getLineCount() <= lineIndex)) {
                        continue;
                    }

                    final KscItem item = lyrics.getLine(lineIndex);

                    if (item.getPaint() != paint) {
                        item.measure(paint);
                    }

                    final float x = canvasWidth / 2f - item.getFullWidth() / 2f;
                    final float y = i * lineGap + ascentOffset;
                    final float prefixWidth = item.getPrefixWidth();
                    final float textWidth = item.getFullWidth();
                    final String prefixText = item.getPrefix();
                    final String text = item.toString();

                    if (paint == fillPaint) {
                        final int normalColor;
                        normalColor = item.getNormalColor();
                        paint.setColor(normalColor);

                        gradientColors[0] = item.getHighlightColor();
                        strokePaint.setShadowLayer(2f, -0.7f, 1.2f, gradientColors[0]);

                        float progress = item.progressAt(time_1);

                        if (progress < 0f) {
                            progress = 0f;
                        } else if (progress > 1f) {
                            progress = 1f;
                        }

                        if (progress == -1f) {
                            progress = 0f;
                        }

                        strokePaint.setShader(null);
                        canvas.drawText(prefixText, x, y - direction * v, strokePaint);

                        gradientColors[1] = 0xaa333333;
                        gradientPositions[1] = progress;
                        gradientPositions[0] = progress;

                        Shader shader = new LinearGradient(x + prefixWidth, 0f, textWidth + x, 0f, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
                        strokePaint.setShader(shader);
                        canvas.drawText(text, x + prefixWidth, y - direction * v, strokePaint);

                        paint.setShader(null);
                        canvas.drawText(prefixText, x, y - direction * v, paint);

                        gradientColors[0] = normalColor;
                        gradientColors[1] = highlightColor;
                        gradientPositions[1] = progress;
                        gradientPositions[0] = progress;

                        shader = new LinearGradient(x + item.getPrefixWidth(), 0f, item.getFullWidth() + x, 0f, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
                        paint.setShader(shader);
                        canvas.drawText(text, x + prefixWidth, y - direction * v, paint);
                    } else {
                        canvas.drawText(prefixText, x, y - direction * v, paint);
                        canvas.drawText(text, x + prefixWidth, y - direction * v, paint);
                    }
                }

                holder.unlockCanvasAndPost(canvas);

                try {
                    Thread.sleep(15);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void setupPaints() {
        // CLEAR mode makes clearPaint erase pixels instead of painting them.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        strokePaint.setTextSize(currentTextSize);
        strokePaint.setShadowLayer(2f, -0.7f, 1.2f, 0x00000000);
        // Stroke style gives the outline pass drawn under each filled active line.
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint.setTextSize(currentTextSize);
        fillPaint.setColor(highlightColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        // The font top is negative, so negating it gives the height above the baseline.
        ascentOffset = -fillPaint.getFontMetrics().top + dotSize;

        nearPaint.setTextSize(nearTextSize);
        nearPaint.setColor(nearColor);
        nearPaint.setAntiAlias(true);

        farPaint.setTextSize(farTextSize);
        farPaint.setColor(farColor);
        farPaint.setAntiAlias(true);

        dotPaint.setColor(dotColor);
        dotPaint.setAntiAlias(true);
    }

    @Override
    public void resume() {
        // Does something only after pause; resume clears stopped, forces a redraw and replays the
        // current time.
        if (stopped) {
            frameCounter = -3;
            stopped = false;
            redrawPending = true;

            int offset = currentTime;
            // Sets currentTime to 0 first so seekTo's 40 ms check does not drop the replay; with
            // currentTime at 12000, seeking to 12000 would otherwise return at once.
            currentTime = 0;
            seekTo(offset);
            currentTime = offset;
        }
    }

    @Override
    public void seekTo(int msecond) {
        // Drops seeks within 40 ms of the current time, e.g. 1030 when at 1000; targets of 40 or
        // less always pass this check.
        if ((msecond > 40) && (Math.abs(msecond - currentTime) < 40)) {
            return;
        }

        if (!loaded || !running || (lyrics.getLineCount() <= 0) || (msecond < 0) || seekFlag || stopped) {
            return;
        }

        currentTime = msecond;

        // Wakes a waiting thread only while visible; if paused, it marks a redraw as pending
        // instead.
        if (getVisibility() == View.VISIBLE) {
            synchronized (lock) {
                if (!paused) {
                    lock.notify();
                } else {
                    redrawPending = true;
                }
            }
        }
    }

    @Override
    public void seekSmooth(int msecond, boolean smooth) {
        // Unlike seekTo, this skips the 40 ms, running, stopped and visibility checks; smooth
        // false sets seekFlag, which blocks seekTo until a later smooth call clears it.
        if (!loaded || (lyrics.getLineCount() <= 0) || (msecond < 0)) {
            return;
        }

        seekFlag = !smooth;
        currentTime = msecond;

        synchronized (lock) {
            if (!paused) {
                lock.notify();
            } else {
                redrawPending = true;
            }
        }
    }

    @Override
    public void load(String name) {
        lyrics = new KscLyricsParser(name);
        lyrics.init();

        // An empty file leaves loaded as it was; seekTo(1) draws the first frame and, being at
        // most 40, gets past the 40 ms check.
        if (lyrics.getLineCount() > 0) {
            loaded = true;
            seekTo(1);
        }
    }

    @Override
    public void pause() {
        frameCounter = -3;
        // The draw methods see stopped and post a blank frame; resume undoes this.
        stopped = true;
    }

    public void stop() {
        redrawPending = true;
        // Sets the flags outside the lock and again inside it before notify, so a thread woken by
        // notify sees running false.
        running = false;

        synchronized (lock) {
            redrawPending = true;
            running = false;
            lock.notify();
        }

        redrawPending = true;
        running = false;
    }

    public boolean isFinished() {
        // Always false before load; true once time passes the lyrics' duration.
        return (lyrics != null) && (currentTime > lyrics.getDuration());
    }

    public int getDumpSeek() {
        return lyrics != null ? lyrics.getKaraokeIndex() : -1;
    }

    @Override
    public int getTime() {
        return currentTime;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Six clearing frames follow any visibility change; hiding also resets time to 0 so the
        // next seekTo is not compared with a stale time.
        frameCounter = -3;

        if (visibility != View.VISIBLE) {
            visibilityCounter = 0;
            currentTime = 0;
        }
    }
}
