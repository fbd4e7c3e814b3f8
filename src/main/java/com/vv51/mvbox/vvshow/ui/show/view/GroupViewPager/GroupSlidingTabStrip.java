/*
 * A horizontal LinearLayout that holds the tab title views and draws three things over them: a
 * full-width bottom border, a bar under the selected tab, and vertical dividers between tabs.
 * setScrollPosition records the selected tab and how far the pager has moved toward the next tab,
 * updates the children's selected state and invalidates. onDraw then interpolates the bar's edges
 * and color between the two tabs. Colors come from a custom TabColorizer when one is set, and
 * otherwise from a SimpleTabColorizer seeded from the theme foreground color. Setting indicator or
 * divider colors clears the custom colorizer.
 */
package com.vv51.mvbox.vvshow.ui.show.view.GroupViewPager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class GroupSlidingTabStrip extends LinearLayout {

    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;

    private final int selectedIndicatorThickness;
    private final Paint indicatorPaint;

    private final float bottomBorderAlpha;
    private final Paint dividerPaint;
    private final SimpleTabColorizer defaultColorizer;
    private final int selectedIndicatorColor;

    private int selectedPosition;
    private float selectionOffset;

    private TabColorizer customColorizer;


    GroupSlidingTabStrip(Context context) {
        this(context, null);
    }

    GroupSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default; without this the indicator, border and dividers
        // would never be painted.
        setWillNotDraw(false);


        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        final int themeForegroundColor = outValue.data;
        // The bottom border uses the theme foreground color at alpha 0x26, about 15% opacity.
        selectedIndicatorColor = withAlpha(themeForegroundColor,
                (byte) 0x26);

        defaultColorizer = new SimpleTabColorizer();
        defaultColorizer.setIndicatorColors(0xFF33B5E5);
        defaultColorizer.setDividerColors(withAlpha(themeForegroundColor,
                (byte) 0x20));


        bottomBorderThickness = (int) (2f * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(selectedIndicatorColor);

        selectedIndicatorThickness = (int) (2f * density);
        indicatorPaint = new Paint();

        // Used in onDraw as the divider height fraction; at 1.0 each divider spans the strip's
        // full height and starts at its top.
        bottomBorderAlpha = 1.0f;

        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth((int) (1.0f * density));
    }

    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }


    /**
     * Mixes each channel by weight, with ratio applied to color1; alpha is dropped because
     * Color.rgb returns an opaque color. Example: ratio 0.25 with red channels 200 and 100 gives
     * 0.25*200 + 0.75*100 = 125.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }


    void setScrollPosition(int position, float positionOffset) {

        // Clears the old title's selected state before marking the new one, so moving the
        // selection never leaves the old title selected; out-of-range indices give null and are
        // skipped.
        View vOld = getChildAt(selectedPosition);
        if(vOld != null) {
            vOld.setSelected(false);
        }
        View vNew = getChildAt(position);
        if(vNew != null) {
            vNew.setSelected(true);
        }

        selectedPosition = position;
        selectionOffset = positionOffset;

        invalidate();
    }
    void setCustomTabColorizer(TabColorizer customTabColorizer) {
        customColorizer = customTabColorizer;
        invalidate();
    }

    /**
     * The varargs colors are cycled by tab position, and switching to them drops any custom
     * colorizer.
     */
    void setSelectedIndicatorColors(int... colors) {
        customColorizer = null;
        defaultColorizer.setIndicatorColors(colors);
        invalidate();
    }

    void setDividerColors(int... colors) {
        customColorizer = null;
        defaultColorizer.setDividerColors(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        // The fraction is clamped to 0..1 and scaled by the height, so with 1.0 and a height of 48
        // px each divider is 48 px tall and separatorTop is 0.
        final int dividerHeightPx = (int) (Math.min(Math.max(0f, bottomBorderAlpha), 1f) * height);
        final TabColorizer tabColorizer = customColorizer != null ? customColorizer : defaultColorizer;

        if (childCount > 0) {
            // While children exist, selectedPosition is expected to be a valid child index.
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // Between tabs the bar is linearly interpolated. Example: offset 0.5 with the tab at
            // 0..100 and the next tab at 100..300 gives a bar from 50 to 200.
            if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // The next tab's color gets weight selectionOffset, so the color shifts fully
                    // to it as the offset nears 1.
                    color = blendColors(nextColor, color, selectionOffset);
                }

                View nextTitle = getChildAt(selectedPosition + 1);
                left = (int) (selectionOffset * nextTitle.getLeft() +
                        (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() +
                        (1.0f - selectionOffset) * right);
            }

            indicatorPaint.setColor(color);

            canvas.drawRect(left, height - selectedIndicatorThickness, right,
                    height, indicatorPaint);
        }

        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);

        int separatorTop = (height - dividerHeightPx) / 2;
        // Draws one divider at the right edge of every tab except the last.
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop, child.getRight(),
                    separatorTop + dividerHeightPx, dividerPaint);
        }
    }
}
