/*
 * Returns indicator and divider colors from two arrays, cycling by position modulo the array
 * length; for example, position 4 with three colors uses index 1.
 */
package com.vv51.mvbox.vvshow.ui.show.view.GroupViewPager;

class SimpleTabColorizer implements TabColorizer {

    private int[] indicatorColors;

    private int[] dividerColors;

    @Override
    public final int getIndicatorColor(int position) {
        return indicatorColors[position % indicatorColors.length];
    }


    /**
     * The array is stored as passed and must be set before getIndicatorColor is called.
     */
    void setIndicatorColors(int... colors) {
        indicatorColors = colors;
    }

    @Override
    public final int getDividerColor(int position) {
        return dividerColors[position % dividerColors.length];
    }

    void setDividerColors(int... colors) {
        dividerColors = colors;
    }
}
