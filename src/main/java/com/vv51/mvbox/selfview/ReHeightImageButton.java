/*
 * Measures an image button so its height follows the drawable's aspect ratio: the normal measure
 * pass fixes the width, and the height is then rescaled from the drawable's intrinsic size.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * 自适应高度的imageButton
 */
public class ReHeightImageButton extends ImageButton {

	public ReHeightImageButton(Context context) {
		super(context);
	}

	public ReHeightImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 按图片的宽高比计算高度
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getDrawable() == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			int imgWidth = getDrawable().getIntrinsicWidth();
			int imgHeight = getDrawable().getIntrinsicHeight();
			int width = getMeasuredWidth();
			int height = getMeasuredHeight();

			// Example: a measured width of 300 with a 100x50 drawable gives 300 / 100 * 50 = 150.
			// The float casts keep the ratio from truncating to a whole number.
			int reheight = (int) (((float) width / (float) imgWidth) * imgHeight);
			setMeasuredDimension(width, reheight);
		}
	}
}
