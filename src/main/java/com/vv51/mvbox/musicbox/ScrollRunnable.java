/*
 * Scrolls the page down smoothly by one row height, taken from the activity's childHeight.
 */
package com.vv51.mvbox.musicbox;

class ScrollRunnable implements Runnable {
	
	final NativeSingerActivity activity;
	
	ScrollRunnable(NativeSingerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.smoothScrollBy(0, activity.childHeight);
		
	}

}
