package com.vv51.mvbox.vvshow.ui.show.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import net.m618070.k70e43.R;

/**
 * Holds the tab views and draws the selection indicator under the selected tab,
 * moving and blending it while the pager scrolls.
 * <p>
 * The indicator colors come either from the default colorizer or from a custom {@link TabColorizer}.
 */
class TabStrip extends LinearLayout {

	private final int bottomBorderThickness;
	private final Paint bottomBorderPaint;
	private final int indicatorThickness;
	private final Paint indicatorPaint;
	private final int dividerColor;
	private final float dividerHeight;
	private final Paint dividerPaint;
	private final ConfirmDeleteListener defaultColorizer;
	private int selectedPosition;
	private float selectionOffset;
	private int indicatorInset;
	private TabColorizer customColorizer;

	TabStrip(Context context) {
		this(context, null);
	}

	TabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);

		// A LinearLayout skips onDraw by default; without this the indicator is never painted.
		setWillNotDraw(false);

		final float density = getResources().getDisplayMetrics().density;

		TypedValue outValue = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.colorForeground,
				outValue, true);
		int themeForegroundColor = getResources().getColor(R.color.show_vertical_split_line);

		// Keeps the RGB of the line color and sets alpha to 0x26 (38 of 255), so the border is
		// faint.
		dividerColor = setColorAlpha(themeForegroundColor, (byte) 0x26);

		defaultColorizer = new ConfirmDeleteListener();
		defaultColorizer.setIndicatorColors(0xFF06BA06);
		defaultColorizer.setDividerColors(setColorAlpha(themeForegroundColor,(byte) 0x20));

		// 2dp in whole pixels, truncated: 3px at density 1.5, 1px at density 0.75.
		bottomBorderThickness = (int) (2 * density);
		bottomBorderPaint = new Paint();
		bottomBorderPaint.setColor(dividerColor);

		indicatorThickness = (int) (2 * density);
		indicatorPaint = new Paint();

		dividerHeight = 0.5f;
		dividerPaint = new Paint();
		dividerPaint.setStrokeWidth((int) (1 * density));

		// Used as the drawn width of the indicator bar in onDraw, not as a margin: 54dp, or 162px
		// at density 3.
		indicatorInset = (int) (54 * density);
	}

	/**
	 * Set the alpha value of the {@code color} to be the given {@code alpha} value.
	 */
	private static int setColorAlpha(int color, byte alpha) {
		return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
	}

	/**
	 * Blend {@code color1} and {@code color2} using the given ratio.
	 *
	 * @param ratio of which to blend. 1.0 will return {@code color1}, 0.5 will give an even blend,
	 *              0.0 will return {@code color2}.
	 */
	private static int blendColors(int color1, int color2, float ratio) {
		// Alpha is dropped, so the result is always opaque. Red with blue at ratio 0.25 gives
		// rgb(63,0,191).
		final float inverseRatio = 1f - ratio;
		float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
		float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
		float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
		return Color.rgb((int) r, (int) g, (int) b);
	}

	/**
	 * position is the page being scrolled from, and positionOffset runs from 0 toward 1 on the way
	 * to the next page.
	 */
	void setIndicatorPosition(int position, float positionOffset) {
		selectedPosition = position;
		selectionOffset = positionOffset;
		invalidate();
	}

	void setCustomTabColorizer(TabColorizer customTabColorizer) {
		customColorizer = customTabColorizer;
		invalidate();
	}

	/**
	 * Colors are used in turn by position, so at least one color must be given.
	 */
	void setSelectedIndicatorColors(int... colors) {
		// Make sure that the custom colorizer is removed
		customColorizer = null;
		defaultColorizer.setIndicatorColors(colors);
		invalidate();
	}

	void setDividerColors(int... colors) {
		// Make sure that the custom colorizer is removed
		customColorizer = null;
		defaultColorizer.setDividerColors(colors);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final int height = getHeight();
		final int childCount = getChildCount();
		final int dividerHeightPx = (int) (Math.min(Math.max(0f, dividerHeight), 1f) * height);

		final TabColorizer tabColorizer = customColorizer != null
				? customColorizer
				: defaultColorizer;

		// Draw the selection indicator
		if (childCount > 0) {
			// selectedPosition must be a valid child index here; it is set only through
			// setIndicatorPosition.
			View selectedTitle = getChildAt(selectedPosition);
			int left = selectedTitle.getLeft();
			int right = selectedTitle.getRight();
			int color = tabColorizer.getIndicatorColor(selectedPosition);

			// Blending only happens while moving toward a tab that exists; the last tab has no
			// neighbour to move toward.
			if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
				int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
				if (color != nextColor) {
					// nextColor goes in as color1, so offset 0 keeps the current color and offset
					// 1 gives the next one.
					color = blendColors(nextColor, color, selectionOffset);
				}

				// Draw the selection partway between the tabs
				View nextTitle = getChildAt(selectedPosition + 1);
				// The edges move linearly: left 100, next left 300 and offset 0.25 give 150.
				left = (int) (left * (1.0f - selectionOffset) + selectionOffset * nextTitle.getLeft());
				right = (int) (right * (1.0f - selectionOffset) + selectionOffset * nextTitle.getRight());
			}

			indicatorPaint.setColor(color);
			// This centres a bar of width indicatorInset under the tab. A 300px tab with an inset
			// of 162 gives padding 69 on each side.
			int padding = (right - left-indicatorInset)/2;

			// The bar covers the bottom indicatorThickness pixels of the strip.
			canvas.drawRect(left+padding, height - indicatorThickness, right -padding,
					height, indicatorPaint);
		}
	}

}
