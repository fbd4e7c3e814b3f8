/*
 * Image button that keeps its measured width and sets its height from the background drawable's
 * aspect ratio.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class ButtomNavigateView extends ImageButton {
	public ButtomNavigateView(Context context) {
		super(context);
	}

	public ButtomNavigateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		Drawable d = this.getBackground(); // 得到背景
		int w = d.getIntrinsicWidth(); // 背景图片原始宽度

		int h = d.getIntrinsicHeight(); // 背景图片原始高度

		int sW = getMeasuredWidth();

		int sH = getMeasuredHeight();

		int newW = sW;

		// 保持测量宽度，按背景图片的宽高比计算高度
		int newH = (int) (h * ((float) newW / w));

		// Example: a 200x100 background measured 300 wide gives 100 * (300 / 200) = 150 high; a
		// background with a positive intrinsic width must be set, as d and w are used directly.
		setMeasuredDimension(newW, newH);
	}

}
