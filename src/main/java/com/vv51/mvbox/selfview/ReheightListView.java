/*
 * Makes a list view measure to the full height of its rows, for use inside a scrolling parent, by
 * replacing the height spec.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 自适应高度的listview
 * 
 */
public class ReheightListView extends ListView {

	public ReheightListView(Context context) {
		super(context);
	}

	public ReheightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReheightListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits the 30 size bits of a MeasureSpec,
		// because the top two bits hold the mode.
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
	}

}
