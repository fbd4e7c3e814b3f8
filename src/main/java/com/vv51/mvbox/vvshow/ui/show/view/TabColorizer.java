package com.vv51.mvbox.vvshow.ui.show.view;

/**
 * Allows complete control over the colors drawn in the tab layout.
 * Tab颜色控制器
 */
public interface TabColorizer {

	/**
	 * @return return the color of the indicator used when {@code position} is selected.
	 */
	int getIndicatorColor(int position);

}
