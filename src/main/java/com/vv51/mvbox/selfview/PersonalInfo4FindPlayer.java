/*
 * A LinearLayout profile card for a song's singer. The constructor gets an image loader, plus
 * StatsReporter, LoginService and ConfigSource from the host context, which must be a
 * BaseFragmentActivity. It stores the logged-in account number, inflates the card into itself and
 * attaches a click listener to the avatar. setData casts the SongBase to SongItem and fills in the
 * avatar, name and counts. It then sends a user-relation request handled by
 * SpaceAvResponseHandler, and hides the follow button for the user's own songs. setNetRealData
 * runs a SpaceAvUpdateTask on the UI thread, so it can be called from any thread.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongItem;
import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class PersonalInfo4FindPlayer extends LinearLayout
{
	Logger logger = new Logger(getClass().getName());
	Handler handler = new ProfileHandler(this);
	SongSelectedListener listener;
	ImageView avatarView;
	Context context;

	Button careButton;
	TextView singerNameView;
	View rootView;
	TextView favouriteCountView;
	TextView listenedCountView;
	StatsReporter profileManager;
	SongItem playerInfo;
	private ImageViewLoader imageLoader;
	private ImageCacheConfig imageCacheConfig;
	/**
	 * Supplies the user-relation URL for getNetRealData.
	 */
	private ConfigSource userRelationService;
	/** 网络检查 */
	private boolean netCheckEnabled = true;

	// 我的id
	private String ownerId = "";

	public PersonalInfo4FindPlayer(Context context)
	{
		super(context);
		initDependencies(context);
	}

	public PersonalInfo4FindPlayer(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initDependencies(context);
	}

	private void initDependencies(final Context context)
	{
		this.context = context;
		imageCacheConfig = ImageCacheConfig.getInstance();
		imageLoader = imageCacheConfig.build(context);
		imageLoader.setDefaultDrawable((Drawable) null);

		// Casting the context means this view can only be created inside a BaseFragmentActivity.
		// Any other context throws ClassCastException.
		profileManager = ((BaseFragmentActivity) this.context).getService(StatsReporter.class);
		LoginService loginService = ((BaseFragmentActivity) this.context).getService(LoginService.class);
		userRelationService = ((BaseFragmentActivity) this.context).getService(ConfigSource.class);

		profileManager = ((BaseFragmentActivity) this.context).getService(StatsReporter.class);
		if (loginService.isLoggedIn())
		{
			ownerId = loginService.getAccountModule().getVvNum();
		}

		// Views are inflated before listeners are set, because setClickListeners uses avatarView.
		initViews(context);
		setClickListeners();
	}

	/**
	 * Returns true, after showing a toast, only when netCheckEnabled is false. The record view is
	 * blocked unless the song is from the network and its online song's native flag is 1. Any
	 * other view is always blocked. For the record view, setData must already have run.
	 */
	boolean shouldBlockClick(View view)
	{
		if (!netCheckEnabled)
		{
			if (view.getId() == R.id.iv_record_findplayer)
			{
				if (!playerInfo.isNet() || playerInfo.getOnlineSong().getIsNative() != 1)
				{
					ToastUtils.showToast(context, context.getString(R.string.net_disconnect_record), Toast.LENGTH_SHORT);
					return true;
				}
			} else
			{
				ToastUtils.showToast(context, context.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
				return true;
			}
		}

		return false;
	}

	private void setClickListeners()
	{
		ProfileClickListener profileClickListener = new ProfileClickListener(this);
		avatarView.setOnClickListener(profileClickListener);
	}

	private void initViews(final Context context)
	{
		logger.info("initView");
		LayoutInflater inflater = LayoutInflater.from(this.context);
		// Inflating with this as the root attaches the layout as children, which is why
		// findViewById on this view finds them.
		rootView = inflater.inflate(R.layout.item_personinfo_findplayer, this);
		avatarView = (ImageView) findViewById(R.id.roundedImageView);
		singerNameView = (TextView) findViewById(R.id.tv_singer);
		favouriteCountView = (TextView) findViewById(R.id.tv_favouriteCount);
		listenedCountView = (TextView) findViewById(R.id.tv_listenedCount);
		careButton = (Button) findViewById(R.id.btn_find_care);
		ImageView iv_heart = (ImageView) findViewById(R.id.iv_heart);
		ImageView iv_listen = (ImageView) findViewById(R.id.iv_listen);

		ViewDrawableHelper.setBackground(this.context, avatarView, R.drawable.login_head_new);
		ViewDrawableHelper.setBackground(this.context, careButton, R.drawable.bt_concern_findplayer);
		ViewDrawableHelper.setImageDrawable(this.context, iv_heart, R.drawable.heart);
		ViewDrawableHelper.setImageDrawable(this.context, iv_listen, R.drawable.listen);

	}

	final boolean isSelf()
	{
		// Requires playerInfo, so call it only after setData.
		return ownerId.equals(playerInfo.getSingerId());
	}

	protected void resetState()
	{

	}

	private void getNetRealData()
	{
		logger.info("getNetRealData");
		NetRequest request = new NetRequest(true, true, context);
		List<Object> userIds = new ArrayList<Object>();
		// The request covers a single user, the song's av id.
		userIds.add(playerInfo.getAvId());

		String url = userRelationService.getUserRelationUrl(userIds);
		logger.info("user relation url: " + url);
		request.get(url, new SpaceAvResponseHandler(this));
	}

	public void setData(SongBase songBase)
	{
		logger.info("setData");
		// Any SongBase that is not a SongItem throws ClassCastException here.
		playerInfo = (SongItem) songBase;

		imageLoader.displayImage(avatarView, playerInfo.getPhoto1());
		singerNameView.setText(playerInfo.getSinger());
		favouriteCountView.setText(String.valueOf(playerInfo.getLovedNum()));
		listenedCountView.setText(String.valueOf(playerInfo.getPlayNum()));
		// The request is sent before the self check, so it also goes out for the user's own songs.
		getNetRealData();
		if (isSelf())
		{
			careButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Posts to the UI thread through the context, which must therefore be an Activity.
	 */
	protected void setNetRealData(WorkInfo spaceav)
	{
		logger.info("setNetRealData spaceav.getPraiseTimes():" + spaceav.getPraiseTimes() + "\r\nspaceav.getPlayNum():" + spaceav.getPlayTimes());
		((Activity) context).runOnUiThread(new SpaceAvUpdateTask(this, spaceav));
	}

	public void setOnPersonalInfoViewListener(SongSelectedListener listener)
	{
		this.listener = listener;

	}

}
