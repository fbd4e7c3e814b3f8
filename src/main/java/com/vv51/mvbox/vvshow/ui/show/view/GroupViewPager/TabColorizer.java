package com.vv51.mvbox.vvshow.ui.show.view.GroupViewPager;

/**
 * Queried on every draw of the strip, once for the indicator and once per divider.
 */
public interface TabColorizer {
    /**
     * @return return the color of the indicator used when {@code position} is selected.
     */
    public int getIndicatorColor(int position);

    /**
     * @return return the color of the divider drawn to the right of {@code position}.
     */
    public int getDividerColor(int position);
}
