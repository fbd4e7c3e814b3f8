/*
 * A TimeProgressView with the semiworks look. After inflation it forces the progress bar's min and
 * max height to 4 dp by reflection. It then swaps in the semiworks thumb and progress drawables,
 * and records its height as seekHeight while measuring.
 */
package com.vv51.mvbox.selfview.player.semiworks;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.vv51.mvbox.selfview.player.TimeProgressView;
import com.vv51.mvbox.util.ViewUtils;

import java.lang.reflect.Field;

import net.m618070.k70e43.R;

public class SemiWorksPlayerSeekView extends TimeProgressView {
	public SemiWorksPlayerSeekView(Context context) {
		super(context);
	}

	public SemiWorksPlayerSeekView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SemiWorksPlayerSeekView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The fields are private to ProgressBar. A NoSuchFieldException only logs, leaving the default
	 * height.
	 */
	private void initView() {
		try {
			Field maxHeightField = ProgressBar.class
					.getDeclaredField("mMaxHeight");
			Field minHeightField = ProgressBar.class
					.getDeclaredField("mMinHeight");

			setField(maxHeightField);
			setField(minHeightField);

		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Access is restored after writing, and a failed write only logs.
	 */
	private void setField(Field field) {
		field.setAccessible(true);
		try {
			field.set(seekBar, ViewUtils.dpToPx(getContext(), 4.0F));
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		field.setAccessible(false);
	}

	@Override
	protected void findViews() {
		super.findViews();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initView();

		try {
			seekBar.setThumb(getContext().getResources().getDrawable(
					R.drawable.semiworks_player_seek));
			// The thumb offset of 4 and the zero padding keep the thumb within the bar's bounds.
			seekBar.setThumbOffset(4);
			seekBar.setProgressDrawable(getContext().getResources().getDrawable(
					R.drawable.bg_semiworks_bar));
			seekBar.setSecondaryProgress(0);
			seekBar.setPadding(0, 0, 0, 0);
			seekBar.invalidate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// getHeight reflects the last layout, so on the first measure pass this is 0.
		seekHeight = getHeight();
	}

}
