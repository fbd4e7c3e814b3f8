/*
 * Makes an image view square from its measured width, so whatever the height spec asked for is
 * replaced by the width.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 自适应高度的imageview
 */
public class ReHeightPhotoView extends ImageView {

	public ReHeightPhotoView(Context context) {
		super(context);
	}

	public ReHeightPhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 高度等于测量出的宽度
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			int width = getMeasuredWidth();
			setMeasuredDimension(width, width);

	}
}
