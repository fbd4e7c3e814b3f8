/*
 * A two-dot page indicator that inflates item_dot_cursor into itself and starts with the second
 * dot selected. setCuresorPosition moves the selected drawable between the dots. The context must
 * be a BaseFragmentActivity, because init casts it.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class DotsView extends RelativeLayout {
	
	
	
	private BaseFragmentActivity activity;
	private ImageView firstDot;
	private ImageView secondDot;
	private ImageView currentDot;
	private View rootView;

	public DotsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public DotsView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		init(context);
	}

	public DotsView(Context context) {
		this(context, null);
	}
	
	private void initDots() {
		firstDot = (ImageView) findViewById(R.id.iv_firstDot);
		ViewDrawableHelper.setImageDrawable(getContext(), firstDot, R.drawable.dot_normal);
		secondDot = (ImageView) findViewById(R.id.iv_secondDot);
		ViewDrawableHelper.setImageDrawable(getContext(), secondDot, R.drawable.dot_selected);
		// Tracks the selected dot, so the next position change can switch it back to normal.
		currentDot = secondDot;
	}

	/**
	 * 初始化
	 */
	private void init(Context context) {
		activity = (BaseFragmentActivity) context;
		rootView = LayoutInflater.from(activity).inflate(R.layout.item_dot_cursor, this);
		initDots();
	}
	
	/**
	 * 设置光标位置
	 */
	public void setCuresorPosition(int position) {
		// The old dot is cleared first. A position other than 0 or 1 leaves both dots normal and
		// leaves currentDot unchanged.
		ViewDrawableHelper.setImageDrawable(getContext(), currentDot, R.drawable.dot_normal);
		switch(position)
		{
			case 0:
				ViewDrawableHelper.setImageDrawable(getContext(), firstDot, R.drawable.dot_selected);
				currentDot = firstDot;
				break;
			case 1:
				ViewDrawableHelper.setImageDrawable(getContext(), secondDot, R.drawable.dot_selected);
				currentDot = secondDot;
				break;
		}
	}
}
