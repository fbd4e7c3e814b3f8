/*
 * A composite player view holding the background, play button, seek view and ksc lyric view. On
 * construction it builds a PlayerPresenter, passing itself as the PlayerCallback plus the seek and
 * lyric views. create, resume, destroy and setOnPlayerListener delegate to that presenter. The
 * play icon follows the presenter's callbacks and button clicks, and window focus pauses or
 * resumes the lyric view.
 */
package com.vv51.mvbox.selfview.player.semiworks;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.player.ksc.KscPlaybackControl;
import com.vv51.mvbox.selfview.player.PlayerCallback;
import com.vv51.mvbox.selfview.player.PlayerControl;
import com.vv51.mvbox.selfview.player.PlayerListener;
import com.vv51.mvbox.selfview.player.SeekProgressView;
import com.vv51.mvbox.selfview.player.ToggleablePlayerControl;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class SemiWorksPlayerView extends FrameLayout implements PlayerControl, PlayerCallback {
	private Logger log = new Logger(getClass().getSimpleName());

	private ImageView backgroundView;
	private ImageView playButton;
	private RelativeLayout holder;

	private SeekProgressView seekView;
	private KscPlaybackControl kscView;

	/**
	 * Created in init. PlayClickListener reads it to toggle playback.
	 */
	ToggleablePlayerControl controller;

	private final View.OnClickListener clickListener = new PlayClickListener(this);

	public SemiWorksPlayerView(Context context) {
		super(context);
		init();
	}

	public SemiWorksPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SemiWorksPlayerView(Context context, AttributeSet attrs,
                               int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * A playing state shows the pause icon, and a stopped state shows the play icon.
	 */
	void updatePlayIcon(boolean isPlaying) {
		int icon = isPlaying ? R.drawable.semiworks_player_pause : R.drawable.semiworks_player_play;
		ViewDrawableHelper.setImageDrawable(getContext(), playButton, icon );
	}

	/**
	 * Views are inflated first because the presenter receives seekView and kscView and calls
	 * getContext on this view in its constructor.
	 */
	private void init() {
		inflateViews();
		playButton.setOnClickListener(clickListener);
		controller = new PlayerPresenter(this, seekView, kscView);
	}

	/**
	 * After create the holder shrinks to 1 x 1 pixel, which hides it while keeping it in the
	 * layout.
	 */
	private void collapseHolder() {
		ViewGroup.LayoutParams params = holder.getLayoutParams();
		params.width = 1;
		params.height = 1;
		holder.setLayoutParams(params);
	}

	@Override
	public void onSongPlay(SongBase song) {
		updatePlayIcon(true);
	}

	@Override
	public void onPlayStateChanged(boolean isPlaying, SongBase song) {
		updatePlayIcon(isPlaying);
	}

	@Override
	public void create() {
		controller.create();
		collapseHolder();
	}

	@Override
	public void resume() {
		controller.resume();
	}

	@Override
	public void destroy() {
		controller.destroy();
	}

	protected void inflateViews() {
		View.inflate(getContext(), R.layout.item_semiworks_playerview, this);

		ViewDrawableHelper.setImageDrawable(getContext(), (ImageView) findViewById(R.id.iv_semiworks_player_background), R.drawable.semiworks_player_background );
		// The button starts with the pause icon until a callback or click updates it.
		ViewDrawableHelper.setImageDrawable(getContext(), (ImageView) findViewById(R.id.iv_player_play), R.drawable.semiworks_player_pause);

		backgroundView = (ImageView) findViewById(R.id.iv_semiworks_player_background);
		playButton = (ImageView) findViewById(R.id.iv_player_play);
		holder = (RelativeLayout) findViewById(R.id.player_holder);

		seekView = (SeekProgressView) findViewById(R.id.v_player_seekview);
		kscView = (KscPlaybackControl) findViewById(R.id.v_player_kscview);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		log.debug("onDraw");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The background is padded by half the seek height only once. If seekHeight is still 0,
		// the padding stays 0 and is retried on the next measure. For example, a seek height of 40
		// gives a 20 px bottom padding.
		if (backgroundView.getPaddingBottom() == 0) {
			backgroundView.setPadding(0, 0, 0, seekView.getSeekHeight() / 2);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		log.debug("onScrollChanged --> " + l + ", " + oldl + ", " + t + ", " + oldt);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);

		log.debug("onWindowFocusChanged --> " + hasWindowFocus);

		// Lyric playback follows window focus: gaining focus resumes it and losing focus pauses
		// it.
		if ( hasWindowFocus ) {
			kscView.resume();
		} else {
			kscView.pause();
		}
	}

	@Override
	public void setOnPlayerListener(PlayerListener listener) {
		// This must be called before create, because the presenter's create uses the listener.
		controller.setOnPlayerListener(listener);
	}
}
