/*
 * Makes an image view square from its measured height: the normal measure runs first, and that
 * height is then reused as the width, overriding the width spec.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 以测量高度为边长的正方形imageview
 */
public class ReWidthPhotoView extends ImageView {

	public ReWidthPhotoView(Context context) {
		super(context);
	}

	public ReWidthPhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 宽度等于测量出的高度
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			int height = getMeasuredHeight();

			setMeasuredDimension(height, height);
	}
}
