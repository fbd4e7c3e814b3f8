/*
 * A frame layout that pairs a SeekBar with current-time and max-time labels. The bar stays
 * disabled until setOnPlayerSeekListener supplies a PlayerSeekListener, and then the internal
 * forwarding listener is attached. setMaxTimeProgress and setTimeProgress each update the bar and
 * its label together.
 */
package com.vv51.mvbox.selfview.player;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class TimeProgressView extends FrameLayout implements SeekProgressView {
	/**
	 * Stays 0 in this class. Subclasses fill it in while measuring.
	 */
	protected int seekHeight = 0;
	protected SeekBar seekBar;
	protected TextView currentTimeView;
	protected TextView maxTimeView;
	
	PlayerSeekListener seekListener;
	

	public TimeProgressView(Context context) {
		super(context);
		// initView calls the overridable findViews from the constructor, so a subclass override
		// runs before that subclass's own fields are initialized.
		initView();
	}

	public TimeProgressView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}
	
	public TimeProgressView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		View.inflate(getContext(), R.layout.item_player_time_progress, this);
		findViews();
	}

	/**
	 * The label shows progress formatted by formatDuration, so progress and max must be in the
	 * unit that function expects.
	 */
	static void setTimeText(TextView textView, int time) {
		textView.setText(StringUtils2.formatDuration(time));
	}
	
	/**
	 * Field initializers run before the constructor body, so this is already set when initView
	 * runs.
	 */
	private final SeekBar.OnSeekBarChangeListener internalSeekListener = new TimeProgressSeekListener(this);

	/**
	 * A null listener detaches the bar and disables it, so the user cannot drag it without a
	 * receiver.
	 */
	private void updateSeekListener() {
		if ( seekListener == null ) {
			seekBar.setOnSeekBarChangeListener(null);
			seekBar.setEnabled(false);
		} else {
			seekBar.setOnSeekBarChangeListener(internalSeekListener);
			seekBar.setEnabled(true);
		}
	}

	protected void findViews() {
		currentTimeView = (TextView) findViewById(R.id.tv_player_time_progress);
		maxTimeView = (TextView) findViewById(R.id.tv_player_time_max);
		seekBar = (SeekBar) findViewById(R.id.sb_player_progress);

		Drawable dragDrawable = ViewDrawableHelper.getDrawable(getContext(), R.drawable.player_progress_dot);
		seekBar.setThumb(dragDrawable);

		seekBar.setEnabled(false);
	}

	@Override
	public int getSeekHeight() {
		return seekHeight;
	}

	@Override
	public void setMaxTimeProgress(int progress) {
		seekBar.setMax(progress);
		setTimeText(maxTimeView, progress);
	}

	@Override
	public void setOnPlayerSeekListener(PlayerSeekListener listener) {
		this.seekListener = listener;
		updateSeekListener();
	}

	@Override
	public void setTimeProgress(int progress) {
		seekBar.setProgress(progress);
		setTimeText(currentTimeView, progress);
	}
}
