package com.vv51.mvbox.vvshow.ui.show.view;

/**
 * Notified when a page is selected.
 */
public interface OnPageSelectListener {
	/**
	 * Called whenever a page is selected.
	 *
	 * @param position The position of the selected page.
	 */
	void onPageSelected(int position);
}
