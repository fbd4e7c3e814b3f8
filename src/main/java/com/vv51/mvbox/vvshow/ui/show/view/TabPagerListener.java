package com.vv51.mvbox.vvshow.ui.show.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A {@link android.support.v4.view.ViewPager.OnPageChangeListener} class which contains the
 * necessary calls back to the provided {@link com.vv51.mvbox.vvshow.ui.show.view.UnderlineSlidingTabLayout} so that the tab position is
 * kept in sync.
 *
 * <p>This class stores the scroll state in the
 * {@link android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrollStateChanged(int)} method
 * and only moves the indicator on page selection while the pager is idle.</p>
 */
class TabPagerListener implements ViewPager.OnPageChangeListener {
	/**
	 * Last state passed to onPageScrollStateChanged; starts at 0, which is SCROLL_STATE_IDLE.
	 */
	private int scrollState;
	final UnderlineSlidingTabLayout layout;

	TabPagerListener(UnderlineSlidingTabLayout instance) {
		layout = instance;

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		scrollState = state;

		if (layout.pageChangeListener != null) {
			layout.pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
							   int positionOffsetPixels) {
		int tabCount = layout.tabStrip.getChildCount();
		if ((tabCount == 0) || (position < 0) || (position >= tabCount)) {
			// If we have no tabs, or we're scrolling to an invalid tab, just return
			return;
		}

		layout.tabStrip.setIndicatorPosition(position, positionOffset);

		View selectedTitle = layout.tabStrip.getChildAt(position);
		// The strip scrolls along with the drag: offset 0.5 on a 200px tab adds 100px.
		int extraOffset = (selectedTitle != null)
				? (int) (positionOffset * selectedTitle.getWidth())
				: 0;
		layout.scrollToTab(position, extraOffset);

		if (layout.pageChangeListener != null) {
			layout.pageChangeListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// While dragging or settling, onPageScrolled already moves the indicator, so only a
		// selection made while idle jumps it here.
		if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
			layout.tabStrip.setIndicatorPosition(position, 0f);
			layout.scrollToTab(position, 0);
		}

		if (layout.pageChangeListener != null) {
			layout.pageChangeListener.onPageSelected(position);
		}
		// Runs after the outer listener is told and before pageSelectListener.
		layout.setIconVisible(position, false);
		if (layout.pageSelectListener != null) {
			layout.pageSelectListener.onPageSelected(position);
		}
	}

}
