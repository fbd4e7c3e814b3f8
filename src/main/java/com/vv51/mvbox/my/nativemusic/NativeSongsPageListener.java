package com.vv51.mvbox.my.nativemusic;

import android.support.v4.view.ViewPager;

class NativeSongsPageListener implements ViewPager.OnPageChangeListener {
	final NativeSongsActivity activity;
	int lastPosition;

	NativeSongsPageListener(NativeSongsActivity activity)
	{
		this.activity = activity;
		// Starts at twice cursorStart plus currentTab; e.g. 3 and 1 give 7. The value is not read
		// in this listener.
		lastPosition = activity.cursorStart * 2
				+ activity.currentTab;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		activity.logger.info("onPageSelected, position = "
				+ position);
		// The tab and the indicator are both driven by the selected position, keeping them in
		// step.
		activity.selectTab(position);
		activity.cursorView.setCurrentPosition(position);
	}
	
}
