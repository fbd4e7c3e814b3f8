/*
 * Draws time-synced lyric lines from a KscLyricsSource onto a Canvas, plus a timeline bar with two
 * arrows and a time label. setAttribute must run first, because it copies the layout attribute and
 * builds the style sizes and paints from its context. drawLine picks a highlighted or an unplayed
 * paint for each row from the playback time and centers the text. On a highlighted row it draws a
 * stroke pass and then a fill pass, and their gradients switch color at the item's progress.
 */
package com.vv51.mvbox.player.ksc;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.selfview.lyrics.LyricsAttribute;
import com.vv51.mvbox.selfview.lyrics.LyricsProvider;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

public class KscLyricsRenderer implements LyricsProvider {

    private final Logger logger = Logger.getLogger(getClass());

    private final KscLyricsSource source;
    private LyricsAttribute layout;
    private KscTimelineStyle style = new KscTimelineStyle();

    /**
     * Reused two-stop gradient arrays. Both positions get the same progress value. Index 1 of each
     * color array is fixed by initPaints, and index 0 is rewritten for each line.
     */
    private final float[] gradientPositions = new float[2];
    private final int[] fillColors = new int[2];
    private final int[] strokeColors = new int[2];

    private final Paint fillPaint = new Paint();
    private final Paint strokePaint = new Paint();
    private final Paint unplayedPaint = new Paint();
    private final Paint dotPaint = new Paint();
    private final Paint timelinePaint = new Paint();

    public KscLyricsRenderer(KscLyricsSource source) {
        this.source = source;
    }

    private int dpToPx(float dp) {
        return ViewUtils.dpToPx(layout.getContext(), dp);
    }

    private void drawLoadingDots(Canvas canvas, float x, float y, int duration) {
        // There is one dot per started second of the remaining duration, capped at four. 2500
        // gives ceil(2.5) = 3 dots and 9000 gives 4, while zero or a negative value draws none.
        int count = (int)Math.ceil(duration / 1000d);
        if (count > 4) count = 4;

        float d = dotPaint.getTextSize();
        float r = d / 2f;

        for (int i = 0; i < count; ++i) {
            // Each dot's diameter d is the dot paint's text size. Centers step by 2d, so the gaps
            // equal one diameter, and y - r rests the dot bottoms on y.
            canvas.drawCircle(x + r + 2f * d * i, y - r, r, dotPaint);
        }
    }

    private int spToPx(float sp) {
        return ViewUtils.spToPx(layout.getContext(), sp);
    }

    /**
     * Runs before initPaints, because timelinePaint copies style.textSize and style.color.
     */
    private void initStyle() {
        style.color = getColorRes(R.color.red_ffff473d);
        style.arrowWidth = dpToPx(9);
        style.arrowHeight = dpToPx(11);
        style.textSize = spToPx(14);
        style.spacing = dpToPx(5);
        style.lineWidth = dpToPx(1);
    }

    private void initPaints() {
        fillPaint.setTextSize(spToPx(18));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillColors[1] = getColorRes(R.color.white);

        strokePaint.setTextSize(spToPx(18));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokeColors[1] = getColorRes(R.color.gray_aa333333);

        unplayedPaint.setTextSize(spToPx(16));
        unplayedPaint.setStyle(Paint.Style.FILL);
        unplayedPaint.setColor(getColorRes(R.color.gray_797b7d));
        unplayedPaint.setAntiAlias(true);

        dotPaint.setTextSize(spToPx(7));
        dotPaint.setColor(getColorRes(R.color.white));
        dotPaint.setAntiAlias(true);

        timelinePaint.setTextSize(style.textSize);
        timelinePaint.setColor(style.color);
        timelinePaint.setAntiAlias(true);
    }

    private int getColorRes(int id) {
        return layout.getContext().getResources().getColor(id);
    }

    @Override
    public int getLineCount() {
        return source.getSize();
    }

    @Override
    public int findLineIndex(int time) {
        return source.findLineIndex(time);
    }

    @Override
    public void drawTail(Canvas canvas, Point pos, int width, int time) {
        logger.info("drawTimeLine --> " + pos.toString() + ", width: " + width + ", position: " + time);

        float y = pos.y;
        float x = pos.x;
        float pad = style.spacing;

        Path p = new Path();
        p.moveTo(x + style.arrowWidth, y);
        float h = style.arrowHeight / 2f;
        p.lineTo(x, y - h);
        p.lineTo(x, y + h);
        p.close();
        canvas.drawPath(p, timelinePaint);

        x += style.arrowWidth + pad;

        // The label is the start time from getLineIndexAt(time), divided by 1000 and formatted.
        // Keeping the last five characters requires the formatted text to be at least that long.
        String txt = StringUtils2.formatDuration(getLineIndexAt(time) / 1000);
        txt = txt.substring(txt.length() - 5);
        float fw = timelinePaint.measureText(txt);

        Paint.FontMetrics fm = timelinePaint.getFontMetrics();
        float ty = y + (fm.bottom - fm.top) / 4;
        canvas.drawText(txt, x, ty, timelinePaint);

        float arrowWidth = style.arrowWidth;
        // The bar fills what is left after two arrows, three gaps and the label. Width 600, arrows
        // 27, gaps 15 and a label of 80 give 600 - 80 - 45 - 54 = 421.
        float l = width - fw - 3 * pad - 2 * arrowWidth;

        x += fw + pad;
        float w = timelinePaint.getStrokeWidth();
        // style.lineWidth applies only to the bar. The previous stroke width is restored so later
        // uses of timelinePaint are unchanged.
        timelinePaint.setStrokeWidth(style.lineWidth);
        canvas.drawLine(x, y, x + l, y, timelinePaint);
        timelinePaint.setStrokeWidth(w);

        x += l + pad;

        p = new Path();
        p.moveTo(x, y);
        p.lineTo(x + arrowWidth, y - h);
        p.lineTo(x + arrowWidth, y + h);
        p.close();
        canvas.drawPath(p, timelinePaint);
    }

    @Override
    public void drawLine(Canvas canvas, Point pos, int lineWidth, int position, int delta, int time, boolean loading, int first) {
        int index = position + delta;
        if (index < 0) {
            return;
        }

        int mid = (layout.getLineCount() - 1) / 2;

        if (time < 0) {
            time = 0;
        }

        KscItem item = source.getLine(index);
        if (item == null) {
            return;
        }

        // start is one past the previous item's end, or 0, while loadFromTime is this item's own
        // start. The span between them is the gap before this item.
        int start = getLineStartTime(index);
        int loadFromTime = item.getStartTime();
        int endTime = item.getEndTime();

        Paint paint;
        // && binds tighter than ||. The middle row is highlighted until its item ends, and when
        // first is -1 any row whose time lies in (start, endTime] is highlighted too.
        if (delta == mid && (time <= endTime) || first == -1 && (start < time) && (time <= endTime)) {
            paint = fillPaint;
        } else {
            paint = unplayedPaint;
        }

        // The item is measured again only when the paint it reports differs from the chosen one,
        // so its widths always match the paint about to draw.
        if (item.getPaint() != paint) {
            item.measure(paint);
        }

        float preW = item.getPrefixWidth();
        float width = item.getFullWidth();
        // Centers prefix plus text in the row: lineWidth 720 and full width 300 give x = 210.
        float x = lineWidth / 2f - width / 2f;

        String prefix = item.getPrefix();
        String line = item.toString();

        if (paint == fillPaint) {
            // Loading dots appear only before the item starts. They go on row first when first is
            // given, or, when first is -1, on a row whose gap since the previous item exceeds
            // 4000.
            if (loading && time < loadFromTime && ((first != -1 && index == first) || (first == -1 && (loadFromTime - start) > 4000))) {
                Rect b = new Rect();
                paint.getTextBounds(line, 0, line.length(), b);
                drawLoadingDots(canvas, x, pos.y - dotPaint.getTextSize() * 0.4f - b.height(), loadFromTime - time);
            }

            int unfilledColor = item.getNormalColor();
            strokeColors[0] = item.getHighlightColor();

            paint.setColor(unfilledColor);
            strokePaint.setShadowLayer(2f, -.7f, 1.2f, strokeColors[0]);

            float progress = item.progressAt(time);
            // A progress of -1 is treated as 0, so the whole text takes the right-hand colors.
            if (progress == -1f) progress = 0f;

            strokePaint.setShader(null);
            canvas.drawText(prefix, x, pos.y, strokePaint);
            // Equal stop positions make a hard edge. CLAMP extends color 0 left of the progress
            // point and color 1 right of it, measured as a fraction of the span from x + preW to x
            // + width.
            gradientPositions[1] = gradientPositions[0] = progress;

            // The stroke pass and its shadow are drawn before the fill, so the fill covers them
            // and only the outline edges stay visible.
            LinearGradient strokeGradient = new LinearGradient(x + preW, 0f, x + width, 0f, strokeColors, gradientPositions, Shader.TileMode.CLAMP);
            strokePaint.setShader(strokeGradient);

            canvas.drawText(line, x + preW, pos.y, strokePaint);
            // Shaders stay on the shared paints between calls, so the prefix is drawn with the
            // shader cleared.
            paint.setShader(null);
            canvas.drawText(prefix, x, pos.y, paint);

            fillColors[0] = unfilledColor;
            // The fill uses the item's normal color left of the edge and white right of it.
            LinearGradient fillGradient = new LinearGradient(x + preW, 0f, x + width, 0f, fillColors, gradientPositions, Shader.TileMode.CLAMP);
            paint.setShader(fillGradient);

            canvas.drawText(line, x + preW, pos.y, paint);
        } else {
            canvas.drawText(prefix, x, pos.y, paint);
            canvas.drawText(line, x + preW, pos.y, paint);
        }
    }

    @Override
    public void setAttribute(LyricsAttribute attr) {
        // Copies attr instead of keeping it, then rebuilds sizes and paints from its context.
        layout = new LyricsAttribute(attr);
        initStyle();
        initPaints();
    }

    @Override
    public int getLineStartTime(int index) {
        // The previous item's end plus one: a previous end of 15000 gives 15001. When
        // getLine(index - 1) returns null the result is 0.
        KscItem line = source.getLine(index - 1);
        if (line == null) {
            return 0;
        }
        return line.getEndTime() + 1;
    }

    @Override
    public int getLineIndexAt(int time) {
        // The argument goes to source.getLine as given, and that item's start time is returned, or
        // 0 when no item is found.
        KscItem line = source.getLine(time);
        if (line == null) {
            return 0;
        }
        return line.getStartTime();
    }

    @Override
    public int getLineEndTime(int time) {
        KscItem line = source.getLine(time);
        if (line == null) {
            return 0;
        }
        return line.getEndTime();
    }
}
