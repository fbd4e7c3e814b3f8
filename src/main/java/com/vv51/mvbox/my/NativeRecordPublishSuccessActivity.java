/*
 * Shows the screen that follows publishing a recorded work: it reads a song from the launch intent
 * and shows the title, the work name, the user's nickname and avatar, and, when the extra file
 * type is 1, the chorus partner's name and photo. onCreate resolves the login service and song
 * first, then initViews binds views and helpers, and then initListeners builds the work-info
 * loader, registers its result listener, calls startTask and attaches one shared click listener.
 * Handler messages, loader results and clicks go to three helper objects, each built with this
 * activity when the instance is constructed.
 */
package com.vv51.mvbox.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.share.ShareService;
import com.vv51.mvbox.login.share.ShareServiceImpl;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongItem;
import com.vv51.mvbox.selfview.RoundImage;
import com.vv51.mvbox.util.LoadListener;
import com.vv51.mvbox.util.ResultListener;
import com.vv51.mvbox.util.SpaceAvWorkInfoLoader;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import net.m618070.k70e43.R;

public class NativeRecordPublishSuccessActivity extends BaseFragmentActivity {

	private RelativeLayout backgroundLayout, chorusCompleteLayout;
	private RoundImage meHeadImage, otherHeadImage;
	private TextView meSingerText, otherSingerText, worksNameText;
	private ImageView dashLineLeftView, dashLineRightView, sinaShareView,
	vvFriendShareView,weixinShareView, weixinCircleShareView, qqShareView, qqZoneShareView, contentView, closeView;
	private ImageButton checkWorksButton;
	private ImageViewLoader imageLoader;
	private ExpressionManager textSetter;
	private String userName;
	/**
	 * Derived from getPrivateUpload(); only the value 1 counts as secret, so 0 or any other value
	 * gives the ordinary title.
	 */
	private boolean secretPublish;
	ShareService shareHelper;
	LoginService userSession;

	SongItem songInfo;
	private LoadListener taskHelper;
	Logger logger = new Logger(this.getClass().getName()); // 日志记录器
	Handler handler;
	View clickedView;
	/**
	 * Also 0 before initListeners runs, and nothing shown here resets it.
	 */
	int state = 0; // set to 1 once the download task has been started

	/**
	 * The song travels as a Bundle under the "song" key, which onCreate reads back with
	 * SongBase.fromBundle.
	 */
	public static void start(Activity context, SongBase songBase) {
		Intent intent = new Intent(context, NativeRecordPublishSuccessActivity.class);
		intent.putExtra("song", songBase.toBundle());
		context.startActivity(intent);
	}

	private void initViews() {

		// A value of 1 gives true and selects the secret title; for example, 0 selects
		// publish_success.
		secretPublish = songInfo.getPrivateUpload() == 1 ? true:false;
		if(secretPublish){
			setActivityTitle(R.string.secret_publish_success);
		} else {
			setActivityTitle(R.string.publish_success);
		}

		// Bound to the main looper so the callback's messages are handled on the UI thread;
		// messageCallback is a field initializer, so it already exists when onCreate reaches this
		// line.
		handler = new Handler(Looper.getMainLooper(), messageCallback);
		shareHelper = ShareServiceImpl.getInstance(this);
		// songInfo already carries the user's nickname as singer, because onCreate sets it before
		// calling this method.
		shareHelper.setSongContext(this, songInfo);
		imageLoader = ImageCacheConfig.getInstance().build(this);
		textSetter = ExpressionManager.getInstance(this);

		closeView = (ImageView) findViewById(R.id.iv_chat_to_space);
		closeView.setImageResource(R.drawable.iv_close_view);
		closeView.setVisibility(View.VISIBLE);
		worksNameText = (TextView) findViewById(R.id.tv_works_name);
		meSingerText = (TextView) findViewById(R.id.tv_works_singer_me);
		otherSingerText = (TextView) findViewById(R.id.tv_works_singer_other);

		meHeadImage = (RoundImage) findViewById(R.id.iv_head_icon_me);
		otherHeadImage = (RoundImage) findViewById(R.id.iv_head_icon_other);

		checkWorksButton = (ImageButton) findViewById(R.id.ib_check_works);
		dashLineLeftView = (ImageView) findViewById(R.id.iv_dash_line_left);
		dashLineRightView = (ImageView) findViewById(R.id.iv_dash_line_right);
		contentView = (ImageView) findViewById(R.id.iv_add_view);
		
		sinaShareView = (ImageView) findViewById(R.id.sina_share);
		vvFriendShareView = (ImageView) findViewById(R.id.iv_share_vvfriend);
		weixinShareView = (ImageView) findViewById(R.id.weixin_share);
		weixinCircleShareView = (ImageView) findViewById(R.id.weixin_circle_share);
		qqShareView = (ImageView) findViewById(R.id.qq_share);
		qqZoneShareView = (ImageView) findViewById(R.id.qq_zone_share);

		backgroundLayout = (RelativeLayout) findViewById(R.id.rl_background);
		chorusCompleteLayout = (RelativeLayout) findViewById(R.id.rl_chorus_complete);
		// Chorus-only views start hidden and are shown again only in the getExFileType() == 1
		// branch below.
		chorusCompleteLayout.setVisibility(View.GONE);

		contentView.setVisibility(View.GONE);

		ViewDrawableHelper.setBackground(this, backgroundLayout,
				R.drawable.iv_publish_success_background);
		ViewDrawableHelper.setBackground(this, dashLineLeftView,
				R.drawable.iv_dash_line_left);
		ViewDrawableHelper.setBackground(this, dashLineRightView,
				R.drawable.iv_dash_line);

		ViewDrawableHelper.setImageDrawable(this, otherHeadImage,
				R.drawable.default_singer);
		ViewDrawableHelper.setImageDrawable(this, meHeadImage,
				R.drawable.default_singer);

		ViewDrawableHelper.setBackground(this, qqShareView,
				R.drawable.share_qq_logo);
		ViewDrawableHelper.setBackground(this, qqZoneShareView,
				R.drawable.share_qq_zone_logo);
		
		ViewDrawableHelper.setBackground(this, sinaShareView,
				R.drawable.share_sina_logo);
		ViewDrawableHelper.setBackground(this, vvFriendShareView,
				R.drawable.share_vv_friend_logo);
		ViewDrawableHelper.setBackground(this, weixinCircleShareView,
				R.drawable.share_weixin_friend_channel_logo);
		ViewDrawableHelper.setBackground(this, weixinShareView,
				R.drawable.share_weixin_friend_logo);
		
		ViewDrawableHelper.setBackground(this, checkWorksButton,
				R.drawable.iv_check_button);
		ViewDrawableHelper.setBackground(this, contentView,
				R.drawable.iv_add_view);
		// Set before the displayImage calls so both head images have the default singer drawable
		// to fall back on.
		imageLoader.setDefaultDrawable(ViewDrawableHelper.getDrawable(this,
				R.drawable.default_singer));
		// userSession must be assigned before this method runs, and onCreate does this first.
		String headUrl = userSession.getAccountModule()
				.getHeadIcon();
		textSetter.show(worksNameText, songInfo.getSongName());
		textSetter.show(meSingerText, userName);
		imageLoader.displayImage(meHeadImage, headUrl);

		// Only type 1 is treated as a chorus; the partner's nickname and photo come from
		// getIntermediateWorks(), so that object is expected to be present here.
		if (songInfo.getExFileType() == 1) {
			chorusCompleteLayout.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.VISIBLE);
			textSetter.show(otherSingerText, songInfo.getIntermediateWorks()
					.getSemiNickName());
			imageLoader.displayImage(otherHeadImage, songInfo.getIntermediateWorks()
					.getSemiUserPhoto());
		}
	}

	/**
	 * Passes the song's av id to the loader through onError and records state 1; taskHelper must
	 * already exist, so call this only after initListeners has built it.
	 */
	final void startTask() {
		taskHelper.onError(songInfo.getAvId());
		state = 1;
	}

	private void initListeners() {
		taskHelper = new SpaceAvWorkInfoLoader(this);
		// The result listener is registered before startTask sends the av id, so the loader
		// already has it when the request goes out.
		taskHelper.onLoaded(resultListener);
		startTask();
		// All eight clickable views share one listener; it receives the clicked View and can tell
		// which one was pressed.
		closeView.setOnClickListener(clickListener);
		sinaShareView.setOnClickListener(clickListener);
		vvFriendShareView.setOnClickListener(clickListener);
		weixinShareView.setOnClickListener(clickListener);
		weixinCircleShareView.setOnClickListener(clickListener);
		qqShareView.setOnClickListener(clickListener);
		qqZoneShareView.setOnClickListener(clickListener);
		checkWorksButton.setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated instance closes right away instead of rebuilding, because the song and
		// session state are set up only on a fresh launch.
		if (savedInstanceState != null) {
			finish();
			return;
		}

		setContentView(R.layout.activity_publish_success);

		SongBase songBase = SongBase.fromBundle(getIntent().getBundleExtra(
				"song"));
		userSession = getService(LoginService.class);
		userName = userSession.getAccountModule().getNickName();
		songInfo = songBase.getOnlineSong();
		songInfo.setSinger(userName);

		// Order matters: initViews needs userSession and songInfo from above, and initListeners
		// attaches listeners to views that initViews looks up.
		initViews();
		initListeners();
	}

	/**
	 * These three objects are built with this activity while it is being constructed, before
	 * onCreate has run, so they should not read view or song fields until callbacks arrive.
	 */
	private final Handler.Callback messageCallback = new PublishSuccessHandlerCallback(this);

	private final ResultListener resultListener = new PublishSuccessCallback(this);

	View.OnClickListener clickListener = new PublishSuccessClickListener(this);
}
