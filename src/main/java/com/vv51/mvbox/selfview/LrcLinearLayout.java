/*
 * A lyric panel for the player page: it inflates its own layout, shows the song title and a like
 * button, and hosts a KSCView that shows, seeks, scrolls and hides lyrics. setTitle stores the
 * song, asks LocalDataService whether it is loved and sets the like icon to match, while writeToDb
 * adds or removes that same stored song through SongDataService. moveTo shifts the lyric frame so
 * the lyric container ends at a given screen y, using scrollUp or scrollDown, which animate the
 * frame and change its bottom padding from the baseline captured at the first layout. The context
 * must be a BaseFragmentActivity, because every service is fetched through that cast.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.player.ksc.KSCView;
import com.vv51.mvbox.util.ViewAnimator;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;

import java.util.List;

import net.m618070.k70e43.R;

public class LrcLinearLayout extends LinearLayout
{
	Logger logger = new Logger(getClass().getName());
	private TextView titleView;// 乐曲标题
	private ImageView likeButton;// 喜欢按钮

	private KSCView kscView;
	private View lrcContainer; 
	
	/** 播放区域fl_lrc */
	View lrcFrame;
	private boolean hidden = true;
	
	private View panelView;
	private ViewAnimator lrcScroller;

	StatsReporter playerController;

	Context context;
	SongBase song;
	boolean liked = false;
	/**
	 * Makes onLayout capture the baseline rect and padding of the lyric frame on the first pass
	 * only.
	 */
	private boolean firstLayout = true;
	int[] locationOnScreen = null;
	int topY = 0;
	int offset = 0;
	int delta = 0;
	private int distance;
	private SongDataService favoriteHelper;
	private LocalDataService likeChecker;
	private Rect normalRect = new Rect();
	/**
	 * Baseline padding of lrcFrame; scrollUp adds to its bottom, so repeated upward moves build on
	 * each other.
	 */
	Rect normalPadding = new Rect();
	
	public LrcLinearLayout(Context context)
	{
		this(context,null);
		logger.info("LrcLinearLayout");
	}

	public LrcLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	private void init(Context context)
	{
		logger.info("init");
		this.context = context;
		// Throws ClassCastException if the view is inflated with any context other than a
		// BaseFragmentActivity.
		this.playerController = ((BaseFragmentActivity) this.context).getService(StatsReporter.class);
		initView(context);
		initData();
		setup();
	}
	/**
	 * Fetches LocalDataService on first use, stores the loved state in liked and returns it, so
	 * setTitle can pass the result straight to setLiked.
	 */
	private boolean updateLikeState(SongBase song)
	{
		if (likeChecker == null)
		{
			likeChecker = ((BaseFragmentActivity)context).getService(LocalDataService.class);
		}
		liked = likeChecker.isMyLoved(song);
		return liked;
	}
	/** 初始化歌词、喜欢按钮控件 */
	private void initView(Context context)
	{
		logger.info("initView");
		this.context = context;
		//填充播放页布局
		LayoutInflater.from(this.context).inflate(R.layout.item_lrclinearlayout_player, this);
		ViewDrawableHelper.setImageDrawable(this.context,(ImageView) findViewById(R.id.musicLike), R.drawable.music_like);
		this.titleView = ((TextView) findViewById(R.id.tv_title));
		this.lrcScroller = new ViewAnimator(2);
		this.lrcScroller.setDurations(500, 500);
		this.lrcContainer = findViewById(R.id.rl_lrc);
		this.lrcFrame = findViewById(R.id.fl_lrc);
		this.kscView = ((KSCView) findViewById(R.id.ll_content));
		likeButton = ((ImageView) findViewById(R.id.musicLike));
	}
	
	/**
	 * Picks the filled or empty heart drawable and keeps liked in step with what the button shows.
	 */
	final boolean setLiked(boolean liked)
	{
		ViewDrawableHelper.setImageDrawable(context, likeButton, liked ? R.drawable.i_like_it : R.drawable.like);
		this.liked = liked;
		return liked;
	}

	private void initData()
	{
		logger.info("initData");
	}
	/**
	 * 设置喜欢按钮点击监听
	 */
	private void setup()
	{
		logger.info("setup");
		LikeClickListener likeListener = new LikeClickListener(this);
		if (likeButton != null)
			likeButton.setOnClickListener(likeListener);
	}

	public void setData(SongBase song)
	{
	}

	public void setPanelview(View panelView)
	{
		this.panelView = panelView;
	}

	public void setSongAdapter(List<SongBase> songs)
	{
	}
	
	/** 歌词停止显示 */
	public void stopShowLrc()
	{
		logger.info("stopShowLRC");
		if (kscView != null)
		{
			kscView.hideViews();
		}
	}

	/**
	 * 
	 * @param distance 距离
	 */
	public void scrollLrc(float distance)
	{
		// The distance is truncated to whole pixels before KSCView gets it.
		kscView.updatePosition((int) distance);
	}

	/** 上滚歌词 */
	public void scrollUp(int dy, boolean scroll)
	{
		logger.info("scrollUp");
		// With scroll false there is no animation and the padding changes at once; with true the
		// frame slides from dy pixels down back to its place over 300 ms.
		int duration = scroll ? 300 : 0;
		TranslateAnimation animation = new TranslateAnimation(0, 0, dy, 0);
		if (scroll)
		{
			animation.setDuration(duration);
			this.lrcFrame.startAnimation(animation);
		}
		// The new bottom padding is the stored baseline plus dy, and the baseline is then raised,
		// so padding bottom 10 with dy 30 becomes 40 and the next call starts from 40.
		this.lrcFrame.setPadding(normalPadding.left, normalPadding.top, normalPadding.right, normalPadding.bottom + dy);
		normalPadding.bottom += dy;
	}

	public void startShowLrc(String kscPath)
	{
		logger.info("startShowLRC ksc:" + kscPath);
		kscView.startShow(kscPath);
	}

	/**
	 * 	
	 * @param toFavorate
	 * 	true:添加到数据库
	 * 	false:从数据库删除
	 * 
	 */
	protected void writeToDb(boolean toFavorate)
	{
		logger.info("writeToDB");
		// SongDataService is looked up once and kept; song must have been set by setTitle first.
		if (favoriteHelper == null)
		{
			favoriteHelper = ((BaseFragmentActivity) context).getService(SongDataService.class);
		}
		if (toFavorate)
		{
			logger.info("add song for farovate");
			favoriteHelper.addSong(song);
		}
		else
		{
			logger.info("delete song for farovate");
			favoriteHelper.removeSong(song);
		}
	}

	/**
	 * 移动歌词区域到指定位置
	 */
	public void moveTo(int[] initPosition, boolean moveOk)
	{
		if (initPosition != null)
		{
			logger.info("move");
			// Index 1 of the returned array is read as the container's top y on screen.
			locationOnScreen = ViewUtils.getViewRect(this.lrcContainer);
			topY = locationOnScreen[1];
			if (this.lrcContainer != null)
			{
				// 计算偏移量
				offset = initPosition[1] - lrcContainer.getHeight();
				// Example: target y 800 and container height 200 give offset 600; with top y 500,
				// delta is 100 and the frame moves down 100, while top y 700 gives delta -100 and
				// an upward move of 100.
				delta = offset - topY;
				if (delta >= 0)
				{
					scrollDown(delta, moveOk);
				} else
				{
					scrollUp(Math.abs(delta), moveOk);
				}
			}
		}
	}

	public boolean isTouchInside(MotionEvent ev)
	{
		return ViewUtils.isTouchInView(ev, this.lrcContainer);
	}

	public void showTitle()
	{
		this.titleView.setVisibility(View.VISIBLE);
	}

	/** 下滚歌词 */
	public void scrollDown(int dy, boolean scroll)
	{
		logger.info("scrollDown");
		int duration = scroll ? 300 : 0;
		// The frame slides down by dy, and the padding change runs in PaddingAdjustRunnable only
		// after the animation's duration (at once when scroll is false).
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0, dy);
		if (scroll)
		{
			animation.setDuration(duration);
			lrcFrame.startAnimation(animation);
		}
		lrcFrame.postDelayed(new PaddingAdjustRunnable(this, dy), duration);
	}

	public void setLikeVisible(boolean visible)
	{
		// The button's parent is then given the same visibility, so the whole like area shows or
		// hides together.
		if (!visible)
		{
			likeButton.setVisibility(View.GONE);
		}
		else
		{
			likeButton.setVisibility(View.VISIBLE);
		}
		((View) likeButton.getParent()).setVisibility(likeButton.getVisibility()); // its word goes with it
	}

	/** 不显示歌曲名 */
	public void hideTitle()
	{
		// INVISIBLE keeps the title's space in the layout, so the lyrics don't shift when it
		// hides.
		this.titleView.setVisibility(View.INVISIBLE);
	}

	public void seekTo(int schedule, boolean animate)
	{
		logger.info("seekTo msecond:" + schedule);
		kscView.seekTo(schedule, animate);
	}

	/**
	 * 播放页item layout完毕后 
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		logger.info("onLayout");
		if (this.firstLayout)
		{
			logger.info("m_iDistance:" + distance);
			// Set only while empty, so later layouts never overwrite the first measured bounds.
			if (normalRect.isEmpty())
			{
				logger.info("onLayout m_normalRect.isEmpty");
				normalRect.set(lrcFrame.getLeft(),lrcFrame.getTop() ,lrcFrame.getRight() , lrcFrame.getBottom());
				logger.info("m_normalRect:"+normalRect.left+","+normalRect.top+","+normalRect.right+","+normalRect.bottom);
			}
			// Only the bottom value is checked, since that is the one scrollUp changes.
			if(normalPadding.bottom == 0)
			{
				logger.info("onLayout m_normalPadding.isEmpty()");
				normalPadding.set(lrcFrame.getPaddingLeft(), lrcFrame.getPaddingTop(), lrcFrame.getPaddingRight(), lrcFrame.getPaddingBottom());
			}
			this.firstLayout = false;
		}

	}

	public void setTitle(SongBase song)
	{
		this.song = song;
		// song must be non-null; it is kept for later writeToDb calls.
		this.titleView.setText(song.getSongName());
		setLiked(updateLikeState(song));
	}

}
