/*
 * Runs a dialog-style screen for tuning a recording: a music-stream volume bar, microphone and
 * accompaniment bars, a pitch bar and six effect buttons. onCreate calls initParams, initView and
 * bindListeners in that order. initView needs the VolumeController and preferences that initParams
 * creates, and the listeners need the views. Values are read from the RecordEffectArgs preferences
 * when the screen opens and written back by saveSettings, which a touch outside the dialog content
 * runs before finishing. The chosen effect lives in musicEffect; applyMusicEffect highlights its
 * icon and passes the effect to the shared static TuneController.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;
import com.vv51.mvbox.util.view.VolumeController;

import net.m618070.k70e43.R;

public class RecordTuneDialogActivity extends BaseFragmentActivity {
	private Logger logger = new Logger(this.getClass().getName());

	private int tuneMode = 0;

	SeekBar mainVolumeBar;
	private SeekBar microphoneVolumeBar;
	private SeekBar accompanyBar;
	private View dialogContent;
	private ImageView inRoomView;
	private ImageView clubView;
	private ImageView liveView;
	private ImageView gigView;
	private ImageView musicStudioView;
	private TextSeekBar toneBar;

	/* 是否允许点击弹框外部关闭界面 */
	private static boolean enableTouchDismiss = true;

	/**
	 * Private preferences file that holds the persisted tuning values; saveSettings clears it
	 * before rewriting its four keys.
	 */
	private SharedPreferences prefs;

	int mainVolume;
	int musicEffect;

	VolumeController volumeController;

	private AudioManager audioManager;

	/**
	 * Shared by every instance and dereferenced in applyMusicEffect. It must be assigned before
	 * onCreate runs, because restoreSettings calls applyMusicEffect during initView.
	 */
	static TuneController effectController = null;

	private ImageView spareView = null;
	private ImageView defaultView = null;

	private Button restoreButton;
	private Button completeButton;

	// 初始化参数
	private void initParams() {
		// Must run before initView, which reads volumeController and prefs immediately.
		logger.log("initParams");
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		prefs = getSharedPreferences("RecordEffectArgs", Context.MODE_PRIVATE);

		// If construction throws, the exception is only printed and volumeController stays null
		// for initView to use.
		try {
			volumeController = new VolumeController(this,
					AudioManager.STREAM_MUSIC);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		logger.log("initView");
		restoreButton = (Button) findViewById(R.id.btn_restore);// 恢复默认
		ViewDrawableHelper.setBackground(this, restoreButton, R.drawable.bt_mike_ui);
		restoreButton.setPadding(0, 0, 0, 0);
		
		completeButton = (Button) findViewById(R.id.btn_complete);
		ViewDrawableHelper.setBackground(this, completeButton, R.drawable.bt_mike_ui);
		completeButton.setPadding(0, 0, 0, 0);

		mainVolumeBar = (SeekBar) findViewById(R.id.sb_mainVolum);
		mainVolumeBar.setThumb(ViewDrawableHelper.getDrawable(this, R.drawable.kongjian));

		// The main bar works in raw STREAM_MUSIC steps, so its range matches the device maximum,
		// and onKeyDown can copy the stream volume straight into it.
		mainVolumeBar.setMax(volumeController.getMaxVolume());
		mainVolume = volumeController.getVolume();
		mainVolumeBar.setProgress(mainVolume);

		microphoneVolumeBar = (SeekBar) findViewById(R.id.sb_microphoneVolum);
		microphoneVolumeBar.setThumb(ViewDrawableHelper.getDrawable(this, R.drawable.kongjian));
		// The microphone and accompany bars top out at 10, and their defaults are 80 and 70
		// percent of that.
		microphoneVolumeBar.setMax(10);

		accompanyBar = (SeekBar) findViewById(R.id.sb_accompany);
		accompanyBar.setThumb(ViewDrawableHelper.getDrawable(this, R.drawable.kongjian));
		accompanyBar.setMax(10);

		dialogContent = findViewById(R.id.dialog_content);

		toneBar = (TextSeekBar) findViewById(R.id.sb_tone);

		defaultView = (ImageView) findViewById(R.id.iv_default);
		inRoomView = (ImageView) findViewById(R.id.iv_inRoom);
		clubView = (ImageView) findViewById(R.id.iv_club);
		liveView = (ImageView) findViewById(R.id.iv_live);
		gigView = (ImageView) findViewById(R.id.iv_gig);
		musicStudioView = (ImageView) findViewById(R.id.iv_musicStudio);

		ViewDrawableHelper.setBackground(this, findViewById(R.id.fl_item_mike), R.drawable.bg_mike_control_1);
		ViewDrawableHelper.setBackground(this, defaultView, R.drawable.bt_audioeffect_shinei);
		ViewDrawableHelper.setBackground(this, inRoomView, R.drawable.shinei);
		ViewDrawableHelper.setBackground(this, clubView, R.drawable.bt_audioeffect_club);
		ViewDrawableHelper.setBackground(this, liveView, R.drawable.bt_audioeffect_ktv);
		ViewDrawableHelper.setBackground(this, gigView, R.drawable.bt_audioeffect_yanchanghui);
		ViewDrawableHelper.setBackground(this, musicStudioView, R.drawable.bt_audioeffect_music);

		// Has to come after every bar is found and given its max, since the defaults in
		// restoreSettings are computed from getMax.
		restoreSettings();
	}

	// 初始化数据
	private void restoreSettings() {
		// With the max of 10, integer arithmetic gives 10 * 80 / 100 = 8 for the microphone and 10
		// * 70 / 100 = 7 for the accompaniment when nothing is stored.
		microphoneVolumeBar.setProgress(prefs.getInt("microphoneVolum", microphoneVolumeBar.getMax() * 80 / 100));
		accompanyBar.setProgress(prefs.getInt("accompanyvolum", accompanyBar.getMax() * 70 / 100));
		// The stored pitch is shifted down by 4 before display; with no stored value, the default
		// 4 gives progress 0.
		toneBar.setProgress(prefs.getInt("adjusttune", 4) - 4);
		// Effect 3 is the default, which applyMusicEffect maps to the in-room icon.
		musicEffect = prefs.getInt("musiceffect", 3);
		applyMusicEffect(musicEffect);
	}

	// 事件的注册
	private void bindListeners() {
		// 调音的回调
		toneBar.setOnChangeListener(new RecordTuneVolumeListener(this));
		// seekbar的监听事件
		RecordTuneSeekBarListener seekBarListener = new RecordTuneSeekBarListener(
				this);
		// One listener object is shared by all three bars and receives this activity.
		mainVolumeBar.setOnSeekBarChangeListener(seekBarListener);
		microphoneVolumeBar.setOnSeekBarChangeListener(seekBarListener);
		accompanyBar.setOnSeekBarChangeListener(seekBarListener);

		// button的点击事件
		RecordTuneClickListener clickListener = new RecordTuneClickListener(
				this);
		// A single click listener serves the six effect icons plus the restore and complete
		// buttons.
		defaultView.setOnClickListener(clickListener);
		inRoomView.setOnClickListener(clickListener);
		clubView.setOnClickListener(clickListener);
		liveView.setOnClickListener(clickListener);
		gigView.setOnClickListener(clickListener);
		musicStudioView.setOnClickListener(clickListener);
		restoreButton.setOnClickListener(clickListener);
		completeButton.setOnClickListener(clickListener);

	}

	final void saveSettings() {
		// The main volume is not stored here, because it lives in the system music stream. clear
		// removes every key in this file before the four values are written, and commit writes
		// synchronously.
		SharedPreferences.Editor ed = prefs.edit();
		ed.clear();
		ed.putInt("microphoneVolum", microphoneVolumeBar.getProgress());
		ed.putInt("accompanyvolum", accompanyBar.getProgress());
		ed.putInt("adjusttune", toneBar.getProgress());
		ed.putInt("musiceffect", musicEffect);
		ed.commit();
	}

	/* 重置音效icon状态 */
	private void resetEffectIcons() {
		// Puts the unpressed drawable on all six icons, so applyMusicEffect can then mark at most
		// one of them as pressed.
		ViewDrawableHelper.setBackground(this, defaultView, R.drawable.moren);
		ViewDrawableHelper.setBackground(this, inRoomView, R.drawable.shinei);
		ViewDrawableHelper.setBackground(this, clubView, R.drawable.julebu);
		ViewDrawableHelper.setBackground(this, gigView, R.drawable.yanchanghui);
		ViewDrawableHelper.setBackground(this, liveView, R.drawable.xianchang);
		ViewDrawableHelper.setBackground(this, musicStudioView, R.drawable.luyinpeng);
	}

	protected void applyMusicEffect(int effect) {
		logger.log("musicEffect :" + effect);
		// The icons are reset first so that only one pressed state remains.
		resetEffectIcons();
		// The switch reads the musicEffect field, not the parameter, so callers set the field
		// first, as restoreSettings and resetToDefaults do. The mapping is 0 default, 1 live, 2
		// gig, 3 in-room, 4 music studio and 5 club; any other value leaves every icon unpressed.
		switch (musicEffect) {
		case 0:

			ViewDrawableHelper.setBackground(this, defaultView, R.drawable.moren_press);

			break;
		case 1:
			ViewDrawableHelper.setBackground(this, liveView, R.drawable.xianchang_press);

			break;
		case 2:
			ViewDrawableHelper.setBackground(this, gigView, R.drawable.yanchanghui_press);
			break;
		case 3:
			ViewDrawableHelper.setBackground(this, inRoomView, R.drawable.shinei_press);
			break;
		case 4:
			ViewDrawableHelper.setBackground(this, musicStudioView, R.drawable.luyinpeng_press);

			break;
		case 5:
			ViewDrawableHelper.setBackground(this, clubView, R.drawable.julebu_press);

			break;
		}
		// The effect parameter, not the field, is what reaches the controller.
		effectController.setTuneLevel(effect);
	}

	/**
	 * 恢复默认设置界面
	 */
	public void resetToDefaults() {
		// Restores the same values restoreSettings uses when nothing is stored: 8, 7, pitch 0 and
		// effect 3. Nothing is persisted until saveSettings runs.
		microphoneVolumeBar.setProgress(microphoneVolumeBar.getMax() * 80 / 100);
		accompanyBar.setProgress(accompanyBar.getMax() * 70 / 100);
		toneBar.setProgress(0);
		musicEffect = 3;
		applyMusicEffect(musicEffect);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A recreated instance finishes immediately instead of rebuilding its views, so the screen
		// is not restored from saved state.
		if (savedInstanceState != null) {
			finish();
		} else {
			logger.log("onCreate");
			/** 设置此 Activity 显示的布局 */
			setContentView(R.layout.item_record_tune_control);

			// The order matters: parameters first, then views, then listeners on those views.
			initParams();
			initView();
			bindListeners();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		/* 音量键调整音乐音量，并同步到进度条 */
		boolean keyFlag = true;
		int currentVolum;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:

			// Each volume key moves the music stream one step, with a feedback sound. The stream's
			// actual volume is then read back into the main bar, which keeps the bar accurate at
			// the limits, where a step has no effect.
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
			currentVolum = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			mainVolumeBar.setProgress(currentVolum);

			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:

			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
			currentVolum = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			mainVolumeBar.setProgress(currentVolum);

			break;
		default:
			keyFlag = false;
			break;
		}
		// Volume keys are consumed by returning true; every other key goes to the default
		// handling.
		if (!keyFlag) {
			return super.onKeyDown(keyCode, event);
		} else
			return keyFlag;
	}

	@Override
	protected void onPause() {
		super.onPause();
		logger.log("onPause");
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a press that lands outside the dialog content dismisses the screen. dialogContent
		// is null until initView runs, which also covers an instance that finished in onCreate.
		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& enableTouchDismiss && dialogContent != null
				&& !ViewUtils.isTouchInView(event, dialogContent)) {
			// 点击了弹框区域的外边就保存设置并关闭
			saveSettings();
			finish();
			return true;
		}
		return super.onTouchEvent(event);
	}

}
