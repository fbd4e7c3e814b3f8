/*
 * An activity shown as a dialog for the music volume and the mix effect. A fresh onCreate reads
 * the starting values from the intent extras, binds the views, sets the volume seek bar to the
 * range and level of the music stream, highlights the current effect and attaches one click
 * listener and one seek listener. Volume keys move the music stream one step, log a stats event
 * and move the seek bar to match. Each effect change goes to the static effectCallback, which
 * setEffectCallback must have set before onCreate runs, since setMusicEffect is called during
 * initView. A touch-down outside the dialog content closes the activity while canDismiss is true.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

/**
 *  混音Activity
 */
public class MKPhoneDialogActivity extends BaseFragmentActivity
{
	private Logger logger = new Logger(getClass().getName());
	private SeekBar volumeSeekBar;
	private Button restoreButton;
	private Button completeButton;
	private int mainVolume;
	private int state = 0;
	/** 回调接口 */
	private DialogActionListener callback = null;
	private View dialogContent;
	StatsReporter playerController;
	private int maxVolume;
	private int currentVolume;


	private ImageView defaultIcon = null;
	private ImageView inRoomIcon;
	private ImageView clubIcon;
	private ImageView liveIcon;
	private ImageView gigIcon;
	private ImageView studioIcon;

	private VolumeSeekListener volumeListener;
	private static boolean canDismiss = true;
	int musicEffect;
	int tone;
	/**
	 * Static, so one listener is shared by every instance and outlives each activity.
	 */
	static DialogActionListener effectCallback = null;

	/**
	 * 设置混音效果回调
	 * @param listener
	 */
	public static void setEffectCallback(DialogActionListener listener) {
		effectCallback = listener;
	}
	private ImageView unusedIcon = null;

	AudioManager audioManager;

	/**	初始化参数，主卷量、音调、混音效果	 */
	private void initParams() {
		logger.info("initParams");
		// The launching intent must carry extras, or getExtras returns null and the next line
		// throws; absent keys read as 0, which selects effect 0.
		Bundle extras = getIntent().getExtras();
		mainVolume = extras.getInt("mainVolum");
		tone = extras.getInt("tone");
		musicEffect = extras.getInt("musicEffect");
		logger.info("tone=" + tone + "/neffect=" + musicEffect);
	}
	
	/** 初始化视图 */
	private void initView() {
		logger.info("initView");

		audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		//获取最大音乐音量
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		//获取当前音乐音量
		currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		restoreButton = (Button) findViewById(R.id.btn_restore);
		completeButton = (Button) findViewById(R.id.btn_complete);
		volumeSeekBar = (SeekBar) findViewById(R.id.sb_volum);
		volumeSeekBar.setMax(maxVolume);
		volumeSeekBar.setProgress(currentVolume);
		dialogContent = findViewById(R.id.dialog_content);
		defaultIcon = (ImageView) findViewById(R.id.iv_default);
		inRoomIcon = (ImageView) findViewById(R.id.iv_inRoom);
		clubIcon = (ImageView) findViewById(R.id.iv_club);
		liveIcon = (ImageView) findViewById(R.id.iv_live);
		gigIcon = (ImageView) findViewById(R.id.iv_gig);
		studioIcon = (ImageView) findViewById(R.id.iv_musicStudio);

		// These effect backgrounds are replaced at the end of initView, when setMusicEffect resets
		// all six and highlights one.
		ViewDrawableHelper.setBackground(this,findViewById(R.id.fl_item_mike), R.drawable.bg_mike_control_1);

		ViewDrawableHelper.setBackground(this, restoreButton, R.drawable.bt_mike_ui);
		// Setting a background can apply the drawable's padding to the view, so padding is cleared
		// right after.
		restoreButton.setPadding(0, 0, 0, 0);
		ViewDrawableHelper.setBackground(this, completeButton, R.drawable.bt_mike_ui);
		completeButton.setPadding(0, 0, 0, 0);

		ViewDrawableHelper.setBackground(this, defaultIcon, R.drawable.bt_audioeffect_shinei);
		ViewDrawableHelper.setBackground(this, inRoomIcon, R.drawable.shinei);
		ViewDrawableHelper.setBackground(this, clubIcon, R.drawable.bt_audioeffect_club);
		ViewDrawableHelper.setBackground(this, liveIcon, R.drawable.bt_audioeffect_ktv);
		ViewDrawableHelper.setBackground(this, gigIcon, R.drawable.bt_audioeffect_yanchanghui);
		ViewDrawableHelper.setBackground(this, studioIcon, R.drawable.bt_audioeffect_music);


		volumeSeekBar.setThumb(ViewDrawableHelper.getDrawable(this, R.drawable.kongjian));

		//设置 混音效果 icon图片
		setMusicEffect(musicEffect);
	}

	/** 初始化监听器 */
	private void setupListeners() {
		//点击事件监听器
		DialogClickListener listener = new DialogClickListener(this);

		// The same DialogClickListener instance receives clicks from all six effect icons and both
		// buttons.
		defaultIcon.setOnClickListener(listener);
		inRoomIcon.setOnClickListener(listener);
		clubIcon.setOnClickListener(listener);
		liveIcon.setOnClickListener(listener);
		gigIcon.setOnClickListener(listener);
		studioIcon.setOnClickListener(listener);

		restoreButton.setOnClickListener(listener);
		completeButton.setOnClickListener(listener);

		// 拖动SeekBar进度条事件监听器
		volumeListener = new VolumeSeekListener(this);
		volumeSeekBar.setOnSeekBarChangeListener(volumeListener);
	}

	/** 重置其他几个混音效果icon,都设为normal */
	private void resetEffectIcons() {
		ViewDrawableHelper.setBackground(this, defaultIcon, R.drawable.moren);
		ViewDrawableHelper.setBackground(this, inRoomIcon, R.drawable.shinei);
		ViewDrawableHelper.setBackground(this, clubIcon, R.drawable.julebu);
		ViewDrawableHelper.setBackground(this, gigIcon, R.drawable.yanchanghui);
		ViewDrawableHelper.setBackground(this, liveIcon, R.drawable.ktv);
		ViewDrawableHelper.setBackground(this, studioIcon, R.drawable.luyinpeng);
	}

	/**
	 * 设置 混音效果icon
	 * @param effect type of effect:	0：默认	1：室内 	2：俱乐部	3: KTV	4: 演唱会	5:录音棚
	 */
	protected void setMusicEffect(int effect)
	{
		logger.info("musicEffect :" + effect);
		// Every icon goes back to normal before one is pressed, so at most one stays highlighted;
		// effect 3 shows liveIcon as pressed, and a value outside 0 to 5 highlights none but is
		// still reported.
		resetEffectIcons();

		switch (effect)
		{
			case 0:
				ViewDrawableHelper.setBackground(this, defaultIcon, R.drawable.moren_press);
				break;
			case 1:
				ViewDrawableHelper.setBackground(this, inRoomIcon, R.drawable.shinei_press);
				break;
			case 2:
				ViewDrawableHelper.setBackground(this, clubIcon, R.drawable.julebu_press);
				break;
			case 3:
				ViewDrawableHelper.setBackground(this, liveIcon, R.drawable.ktv_press);
				break;
			case 4:
				ViewDrawableHelper.setBackground(this, gigIcon, R.drawable.yanchanghui_press);
				break;
			case 5:
				ViewDrawableHelper.setBackground(this, studioIcon, R.drawable.luyinpeng_press);
				break;
		}
		// No null check here, so the static callback has to be set beforehand.
		effectCallback.selectType(effect);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// A non-null bundle means the activity is being restored, and it closes without binding
		// views or reading extras.
		if (bundle != null)
		{
			// 当界面被回收后重新创建时直接finish
			finish();
		}
		else
		{
			logger.info("onCreate");
			setContentView(R.layout.item_mike_control);

			// Must be set before any volume key is handled, since onKeyDown logs through it.
			playerController = getService(StatsReporter.class);
			initParams();
			initView();
			setupListeners();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isDeal = false;
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				// The stream moves one step with a sound, then the real level is read back, since
				// the system stops it at 0 and at the maximum, and setProgress notifies the seek
				// listener with fromUser false.
				playerController.logExtra(PlayTag.getValue(),PlayStatEvents.VOLUME_EVENT,PlayStatEvents.VOLUME_DETAIL);

				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
				currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				logger.info("currentVolum:" + currentVolume);
				volumeSeekBar.setProgress(currentVolume);
				isDeal = true;
				break;
			case KeyEvent.KEYCODE_VOLUME_UP:
				playerController.logExtra(PlayTag.getValue(),PlayStatEvents.VOLUME_EVENT,PlayStatEvents.VOLUME_DETAIL);

				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
						AudioManager.FLAG_PLAY_SOUND);
				currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				logger.info("currentVolum:" + currentVolume);
				volumeSeekBar.setProgress(currentVolume);
				isDeal = true;
				break;
			default:
				break;
		}
		// Volume keys are consumed here; all other keys go to the default handling.
		return !isDeal ? super.onKeyDown(keyCode, event) : isDeal;
	}

	@Override
	protected void onPause() {
		super.onPause();
		logger.info("onPause");
	}
	
	/**
	 * 触碰空白处，对话框消失
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		boolean isTouch;
		// Only ACTION_DOWN closes the dialog, and dialogContent is checked for null before the hit
		// test runs.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && canDismiss && dialogContent != null
				&& !ViewUtils.isTouchInView(ev, dialogContent))
		{
			finish();
			isTouch = true;
		}
		else 
		{
			isTouch = super.onTouchEvent(ev);
		}

		return isTouch;
	}

}
