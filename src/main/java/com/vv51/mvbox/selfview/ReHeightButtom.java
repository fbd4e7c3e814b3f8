/*
 * Makes a Button whose measured height follows its background drawable's aspect ratio at the
 * measured width.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class ReHeightButtom extends Button{

	public ReHeightButtom(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ReHeightButtom(Context context, AttributeSet attrs ){
		super( context,  attrs );
	}

	public ReHeightButtom(Context context) {
		super(context);
	}

	// 按背景图的宽高比，根据测量宽度计算高度
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure( widthMeasureSpec, heightMeasureSpec );
		Drawable background = getBackground();
		int w = background.getIntrinsicWidth();
		int h = background.getIntrinsicHeight();
		int width = getMeasuredWidth();
		// Example: a 200 × 100 background at width 300 gives 100 × (300 / 200) = 150. A background
		// with a positive intrinsic size is needed for a meaningful height.
		int height = (int)((float) h * ((float)width/(float)w));

		setMeasuredDimension( width, height);
	}





}
