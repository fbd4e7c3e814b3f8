/*
 * Drives the recorded-song player screen from player messages. onShow finds and styles the views
 * and wires ControlClickListener. Message 3011 builds a ViewPager with the song list on page 0 and
 * lyrics on page 1. Message 3012 picks the active song, captures the control panel bounds and
 * loads lyrics, and 3013 moves the seek bar, clock and lyrics. These messages must arrive in that
 * order, because 3012 reads the list and list view made by 3011 and 3013 uses the lyrics view. On
 * the lyrics page a tap toggles the bottom control panel with a 600 ms slide, and the lyrics shift
 * with it.
 */
package com.vv51.mvbox.player.record;

import android.content.Intent;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.ViewPagerAdapter;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.ListData;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.player.ksc.KscFileManager;
import com.vv51.mvbox.selfview.BubbleAnimationView;
import com.vv51.mvbox.selfview.DotsView;
import com.vv51.mvbox.selfview.LrcLinearLayout;
import com.vv51.mvbox.selfview.SongClickListener;
import com.vv51.mvbox.selfview.SongListView;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewAnimator;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;

import java.util.ArrayList;

import net.m618070.k70e43.R;

public class RecordPlayView extends BaseViewAction {
	BaseFragmentActivity mContext;
	private View mParentView = null;

	/** viewPager **/
	private ViewPager mViewPger = null;
	private ViewPagerAdapter mPagerAdapter = null;
	private ArrayList<View> mPages = null;

	Logger log = new Logger(this.getClass().getName());

	private int mTryTimes = 0;
	private int maxTryTimes = 10;

	private ImageView mPlayControlPreviousImage; // 上一曲
	/**
	 * Its R.id.tag_first tag is true while the play icon shows and false while the pause icon
	 * shows. ControlClickListener and onMessage always change icon and tag together.
	 */
	ImageView mPlayControlStartImage; // 播放
	private ImageView mPlayControlNextImage; // 下一曲
	private ImageView mPlayControlUploadImage; // 上传
	private ImageView mPlayControlRerecordImage; // 重录

	private ImageView mBackImage; // 返回
	private TextView tv_current; // 当前播放时间
	private TextView tv_end; // 总共播放时间
	private SeekBar mPlayerPlayControlSeekBar;
	private ProgressSeekListener seekBarListener;

	private BubbleAnimationView bubbleAnimationView;

	/**
	 * Pager index, 0 for the song list and 1 for the lyrics. Message 3011 sets it to 1, and
	 * PageChangeListener updates it.
	 */
	int currentPage;

	private ListData list;

	DotsView dotsView;
	private RelativeLayout rl_panel_isShow;
	private ImageView mBackgroundImage;
	LinearLayout playAllControl;
	View rl_head;

	private String mSongKscUrl = null;

	private ImageView mshowPicture;

	/**
	 * Bounds of playAllControl captured in initPlayUI. It stays null until message 3012, and
	 * hidePanel and showPanel do nothing while it is null. hidePanel shifts indices 1 and 3 as a
	 * vertical span.
	 */
	int[] mPanelBounds;

	private SongClickListener songSelectListener = new SongSelectCallback(this);

	/**
	 * 初始化界面
	 */
	private void initView() {
		log.info("initView");
		// Moves the panel from its place down by its full height; hidePanel plays it.
		showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f);

		showAnimation.setDuration(600);
		showAnimation.setAnimationListener(animationListener);
		// Moves the panel from one height below back into place; showPanel plays it.
		hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0);
		hideAnimation.setDuration(600);
		hideAnimation.setAnimationListener(animationListener);

		mBackImage = (ImageView) mParentView.findViewById(R.id.iv_back_findplayer);
		ViewDrawableHelper.setBackground(mContext, mBackImage, R.drawable.back);
		playAllControl = (LinearLayout) mParentView.findViewById(R.id.playAllControl);
		ViewDrawableHelper.setBackground(mContext, playAllControl, R.drawable.shading_bottom);
		rl_panel_isShow = (RelativeLayout) mParentView.findViewById(R.id.rl_panel_isShow);
		rl_head = (RelativeLayout) mParentView.findViewById(R.id.rl_head);
		mBackgroundImage = (ImageView) mParentView.findViewById(R.id.iv_record_player_tittle_background);
		ViewDrawableHelper.setBackground(mContext, mBackgroundImage, R.drawable.shading_top);

		mPlayControlPreviousImage = (ImageView) mParentView.findViewById(R.id.iv_previous); // 上一曲
		ViewDrawableHelper.setImageDrawable(mContext, mPlayControlPreviousImage, R.drawable.previous);
		mPlayControlNextImage = (ImageView) mParentView.findViewById(R.id.iv_next); // 下一曲
		ViewDrawableHelper.setImageDrawable(mContext, mPlayControlNextImage, R.drawable.next);
		mPlayControlStartImage = (ImageView) mParentView.findViewById(R.id.iv_play); // 开始
																						// /
																						// 暂停
		ViewDrawableHelper.setImageDrawable(mContext, mPlayControlStartImage, R.drawable.pause);
		mPlayControlStartImage.setTag(R.id.tag_first, false);
		mPlayControlUploadImage = (ImageView) mParentView.findViewById(R.id.img_record); // 上传
		ViewDrawableHelper.setImageDrawable(mContext, mPlayControlUploadImage, R.drawable.record_play_upload);
		mPlayControlRerecordImage = (ImageView) mParentView.findViewById(R.id.iv_record); // 重录
		ViewDrawableHelper.setImageDrawable(mContext, mPlayControlRerecordImage, R.drawable.record_re_record_unchecked);
		dotsView = (DotsView) mParentView.findViewById(R.id.dotsView);
		ViewAnimator animator = new ViewAnimator(2);
		animator.setDurations(500, 500);

		tv_current = (TextView) mParentView.findViewById(R.id.tv_current);
		tv_end = (TextView) mParentView.findViewById(R.id.tv_end);

		mPlayerPlayControlSeekBar = (SeekBar) mParentView.findViewById(R.id.seekBar);
		mPlayerPlayControlSeekBar.setProgress(0);

		seekBarListener = new ProgressSeekListener(this);

		mPlayerPlayControlSeekBar.setOnSeekBarChangeListener(seekBarListener);
		bubbleAnimationView = (BubbleAnimationView) mParentView.findViewById(R.id.bubbleAnimation);
		ViewDrawableHelper.setBackground(mContext, bubbleAnimationView, R.drawable.circlebubble_bg);

		bubbleAnimationView.startBubbles();
		mshowPicture = (ImageView) mParentView.findViewById(R.id.mshowPicture);
		ViewDrawableHelper.setImageDrawable(mContext, mshowPicture, R.drawable.player_bg);
	}

	/**
	 * On ACTION_DOWN the tap is armed, and a pager drag disarms it. ACTION_UP toggles the panel
	 * only on page 1, and only when the touch lies inside rl_panel_isShow but outside
	 * playAllControl. Presses on the control buttons therefore never hide the panel.
	 */
	public void handleTouch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			allowPanelChangeByEvent = true;
			break;
		case MotionEvent.ACTION_UP:
			if (currentPage == 1 && ViewUtils.isTouchInView(event, rl_panel_isShow)
					&& !ViewUtils.isTouchInView(event, playAllControl) && allowPanelChangeByEvent) {
				togglePanel();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Cleared by PageChangeListener.onPageScrolled once a drag moves the pager, so a swipe between
	 * pages is not taken as a tap.
	 */
	boolean allowPanelChangeByEvent = true;

	/**
	 * Flipped by PanelAnimationListener only when a slide ends, so during the 600 ms animation it
	 * still holds the old state.
	 */
	boolean panelIsShow = true;

	private void togglePanel() {
		log.info("changePanelState");
		if (panelIsShow) {
			hidePanel();
		} else {
			showPanel(true);
		}
	}

	TranslateAnimation showAnimation, hideAnimation;
	private Animation.AnimationListener animationListener = new PanelAnimationListener(this);

	private void hidePanel() {
		log.info("hidePanel");

		// setPanelVisible changes the header at once, so a second tap during the slide calls this
		// again and returns here because the header is already GONE.
		if (mPanelBounds == null || rl_head.getVisibility() != View.VISIBLE) {
			return;
		}

		setPanelVisible(false);

		playAllControl.clearAnimation();
		playAllControl.startAnimation(showAnimation);

		// The lyrics drop by 80% of the panel's height. For example, index 1 = 1000 and index 3 =
		// 1200 give a distance of 200, so both shift by 160 to 1160 and 1360. The clone keeps
		// mPanelBounds at the shown position for showPanel.
		int[] newBounds = mPanelBounds.clone();
		int distance = newBounds[3] - newBounds[1];
		newBounds[1] += (int) (distance * 0.8);
		newBounds[3] += (int) (distance * 0.8);

		lrcLinearLayout.moveTo(newBounds, true);

	}

	/**
	 * Package-private so PageChangeListener can restore the panel. needAnim only decides whether
	 * the lyrics move back to mPanelBounds; the panel slide runs either way.
	 */
	final void showPanel(boolean needAnim) {
		log.info("showPanel");
		// A visible header means the panel is shown or already sliding in, so a repeat call
		// returns without restarting the animation.
		if (mPanelBounds == null || rl_head.getVisibility() == View.VISIBLE) {
			return;
		}

		setPanelVisible(true);

		playAllControl.clearAnimation();
		playAllControl.startAnimation(hideAnimation);

		if (needAnim) {
			lrcLinearLayout.moveTo(mPanelBounds, true);
		}

	}

	private void setPanelVisible(boolean visible) {
		if (visible) {
			mBackgroundImage.setVisibility(View.VISIBLE);
			rl_head.setVisibility(View.VISIBLE);
			dotsView.setVisibility(View.VISIBLE);

			lrcLinearLayout.showTitle();
		} else {
			lrcLinearLayout.hideTitle();

			rl_head.setVisibility(View.GONE);
			mBackgroundImage.setVisibility(View.GONE);
			dotsView.setVisibility(View.GONE);
		}
	}

	/**
	 * UI更新消息
	 *
	 */
	@Override
	public void onMessage(Message msg) {
		int iCmd = msg.what;

		switch (iCmd) {
		case 3012:
			log.info("ViewMessageType.RecordPlay.ON_PREPARED");
			initPlayUI();
			// The prepared duration becomes the seek bar maximum and the end time. The button is
			// reset to its pause icon with tag false. loadKscUrl relies on mActivePlaySong, which
			// initPlayUI has just set.
			int duration = (Integer) msg.obj;
			mPlayerPlayControlSeekBar.setMax(duration);
			tv_end.setText(StringUtils2.formatDuration(duration));
			ViewDrawableHelper.setImageDrawable(mContext, mPlayControlStartImage, R.drawable.pause);
			mPlayControlStartImage.setTag(R.id.tag_first, false); // 开始状态
			loadKscUrl();

			break;
		case 3013: // 更新播放进度
			log.info("ViewMessageType.RecordPlay.REFRESH_PLAY_PROGRESS");

			duration = (Integer) msg.obj;

			log.info("RECORD_PLAY_PROGRESS: " + duration);
			// The lyrics take the raw value, while the seek bar and clock get it divided by 1000.
			// For example, 65400 seeks the lyrics to 65400 and sets progress 65, dropping the
			// remainder.
			lrcLinearLayout.seekTo(duration, false);

			duration = duration / 1000;
			mPlayerPlayControlSeekBar.setProgress(duration);

			tv_current.setText(StringUtils2.formatDuration(duration));

			// Reaching the maximum shows the play icon with tag true, so the next tap on the
			// button switches back to the pause icon.
			if (mPlayerPlayControlSeekBar.getProgress() == mPlayerPlayControlSeekBar.getMax()) {
				ViewDrawableHelper.setImageDrawable(mContext, mPlayControlStartImage, R.drawable.play);
				mPlayControlStartImage.setTag(R.id.tag_first, true); // 暂停状态
			}
			break;
		case 3015:
			// Messages 3015 and 3016 each carry a Boolean: true shows the play icon with tag true,
			// and false shows pause with tag false.
			if ((Boolean) msg.obj) {
				ViewDrawableHelper.setImageDrawable(mContext, mPlayControlStartImage, R.drawable.play);
				mPlayControlStartImage.setTag(R.id.tag_first, true); // 暂停状态
			} else {
				ViewDrawableHelper.setImageDrawable(mContext, mPlayControlStartImage, R.drawable.pause);
				mPlayControlStartImage.setTag(R.id.tag_first, false); // 开始状态
			}
			break;
		case 3016:
			if ((Boolean) msg.obj) {
				ViewDrawableHelper.setImageDrawable(mContext, mPlayControlStartImage, R.drawable.play);
				mPlayControlStartImage.setTag(R.id.tag_first, true); // 暂停状态
			} else {
				ViewDrawableHelper.setImageDrawable(mContext, mPlayControlStartImage, R.drawable.pause);
				mPlayControlStartImage.setTag(R.id.tag_first, false); // 开始状态
			}
			break;
		case 3011: // 初始化ViewPager
			log.info("ViewMessageType.RecordPlay.INIT_VIEW_PAGER");
			list = (ListData) msg.obj;
			// initPager reads currentPage when it selects the first item, so the lyrics page opens
			// first.
			currentPage = 1;
			initPager();
			break;
		case 3017: // 媒体文件错误
			ToastUtils.showToast(mContext, mContext.getString(R.string.player_file_error), Toast.LENGTH_SHORT);
			break;
		case 3019:
			log.info("ViewMessageType.RecordPlay.MEDIA_TYPE_CHANGED");
			// Media type 1 shows the bubble animation and still picture. Any other value stops the
			// bubbles and hides both with GONE.
			if ((Integer) msg.obj == 1) {
				bubbleAnimationView.setVisibility(View.VISIBLE);
				bubbleAnimationView.startBubbles();
				mshowPicture.setVisibility(View.VISIBLE);
			} else {
				bubbleAnimationView.stopBubbles();
				bubbleAnimationView.setVisibility(View.GONE);
				mshowPicture.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	// 一进入页面默认要初始化的界面
	private void initPlayUI() {
		log.info("initPlayUI");

		// Requires the list from message 3011. The same position picks the active song and scrolls
		// the list view.
		int position = list.getPosition();
		this.mActivePlaySong = (SongBase) list.getSongs().get(position);
		listView.setListViewPosition(position);
		mPanelBounds = ViewUtils.getViewRect(playAllControl);
	}

	private void loadKscUrl() {

		lrcLinearLayout.setTitle(mActivePlaySong);
		mActivePlaySong.getKscUrl();
		log.info("kscUrl");

		KscFileManager manager = new KscFileManager(mContext);

		// Whatever path getKscFile returns is applied at once on the calling thread, and a null or
		// empty return clears the lyrics. KscUrlCallback applies any path it delivers later
		// through the UI thread.
		String cachedFile = manager.getKscFile(mActivePlaySong, new KscUrlCallback(this));

		new LyricsUpdater(this, cachedFile).run();
	}

	private void initPlay() {

		log.info("initPlay");

	}

	LrcLinearLayout lrcLinearLayout;

	private void initPager() {
		mPages = new ArrayList<View>();
		mViewPger = (ViewPager) mParentView.findViewById(R.id.viewPager);
		listView = new SongListView(mContext, list, songSelectListener);
		listView.setListBackground(null);

		// The lyrics view is created only here. Everything that touches lrcLinearLayout (panel
		// show and hide, seeking, message 3013) therefore needs message 3011 handled first.
		lrcLinearLayout = new LrcLinearLayout(mContext);
		lrcLinearLayout.setPanelview(null);

		lrcLinearLayout.setLikeVisible(false);
		((android.view.ViewGroup) lrcLinearLayout.findViewById(R.id.musicLike).getParent()).getChildAt(1).setVisibility(View.GONE);
		lrcLinearLayout.showTitle();

		// This page order fixes the indices that currentPage, handleTouch and PageChangeListener
		// test: list first, lyrics second.
		mPages.add(listView);
		mPages.add(lrcLinearLayout);

		mPagerAdapter = new ViewPagerAdapter(mPages);

		mViewPger.setAdapter(mPagerAdapter);
		mViewPger.setCurrentItem(currentPage);

		mViewPger.setOnPageChangeListener(new PageChangeListener(this));
	}

	public void sendCloseMessage() {
		sendCommand(3014);
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		log.info("onActivityResult");
		// Request 61439 returning any result other than 61440 sends the same command 3005 as the
		// upload button; 61440 is only logged.
		if (61439 == requestCode) {
			if (resultCode == 61440) {
				log.info("Const.RESULT_CANCEL_LOGIN");
			} else {
				log.info("sendEmptyMessage ViewMessageType.RecordPlay.UPLOAD");
				sendCommand(3005);
			}
		}

	}

	@Override
	public void onCommand(int iCmd) {

	}

	/**
	 * 实例化布局文件
	 */
	@Override
	public int getLayoutId() {
		return R.layout.activity_record_player;
	}

	@Override
	public void onShow() {
		initPlay();
		// initView must run before setupClicks, which attaches the listener to the views initView
		// finds.
		initView();
		setupClicks();
	}

	public RecordPlayView(BaseFragmentActivity sourceActivity, View view) {
		mParentView = view;
		mContext = sourceActivity;
		// The listeners check statistics for null before logging.
		statistics = mContext.getService(StatsReporter.class);
	}

	@Override
	public void onCreate() {
	}

	private SongListView listView;
	SongBase mActivePlaySong;
	StatsReporter statistics;

	private void setupClicks() {
		log.info("setup");
		ControlClickListener controlClickListener = new ControlClickListener(this);
		mBackImage.setOnClickListener(controlClickListener);
		mPlayControlPreviousImage.setOnClickListener(controlClickListener);
		mPlayControlStartImage.setOnClickListener(controlClickListener);
		mPlayControlUploadImage.setOnClickListener(controlClickListener);
		mPlayControlNextImage.setOnClickListener(controlClickListener);
		mPlayControlRerecordImage.setOnClickListener(controlClickListener);
	}

}
