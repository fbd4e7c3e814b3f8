/*
 * Supplies tab indicator colors by cycling through a stored color array by position, and serves as
 * the tab strip's default colorizer.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

/**
 * 默认的Tab颜色控制器, 按位置循环使用指示器颜色
 */
class ConfirmDeleteListener implements TabColorizer {
	private int[] indicatorColors;
	private int[] dividerColors;

	@Override
	public final int getIndicatorColor(int position) {
		// Cycles by remainder: with three colors, position 4 gives index 1; an unset array throws
		// a NullPointerException and an empty one throws an ArithmeticException.
		return indicatorColors[position % indicatorColors.length];
	}

	void setIndicatorColors(int... colors) {
		indicatorColors = colors;
	}

	void setDividerColors(int... colors) {
		dividerColors = colors;
	}
}
