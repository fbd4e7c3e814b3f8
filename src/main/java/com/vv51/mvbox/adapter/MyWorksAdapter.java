/*
 * Binds the current user's song works to list rows and connects each row's buttons to actions on
 * the adapter. The constructor gets its services from the hosting BaseFragmentActivity. It also
 * builds songList, a list of SongBase requests with one entry per work in the same order, and
 * notifyDataSetChanged rebuilds it. ReproduceClickListener stores its row in currentPosition
 * before calling fetchUserRelation, and the praise, count and share methods also read works at
 * that index. handlePraiseResponse reports its results as messages to handler, with the tapped
 * view in obj and a praise type in arg2, so the UI updates run on the handler's thread.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.analytics.StatFromType;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.share.ShareService;
import com.vv51.mvbox.login.share.ShareServiceImpl;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.my.MyWorksInfoActivity;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class MyWorksAdapter extends BaseAdapter {

	private static final Logger classLogger = new Logger(MyWorksAdapter.class.getName());

	Logger logger = new Logger(this.getClass().getName());

	/**
	 * Stored by reference, not copied, so changes the caller makes show up here; call
	 * notifyDataSetChanged after changing it so songList is rebuilt to match.
	 */
	List<SongInfo> works;
	/**
	 * Entry i is built from works.get(i) by refreshWorksList. openWorksInfo, shareWork, the
	 * players and MyWorksHandler all use one position to index both lists.
	 */
	final List<SongBase> songList = new ArrayList<>();

	/**
	 * Built in the constructor with the no-Looper Handler constructor, so its messages run on the
	 * looper of the thread that created the adapter.
	 */
	Handler handler;

	/**
	 * The row being acted on. ReproduceClickListener sets it, and sendPraise, updatePraiseCount,
	 * fetchUserRelation, shareWork and MyWorksHandler read it, so it must be a valid index into
	 * both works and songList.
	 */
	int currentPosition;

	/**
	 * Match WorksInfoFromIntent.PRAISE_BUTTON and REPRODUCED_BUTTON. Being compile-time constants,
	 * they can serve as case labels in openWorksInfo.
	 */
	private final int praiseFrom = 0;
	private final int reproduceFrom = 2;

	/**
	 * Must be a BaseFragmentActivity, because the constructor, openWorksInfo, shareWork and
	 * MyWorksHandler all cast it to one.
	 */
	Context context;

	/**
	 * 统计管理类
	 */
	StatsReporter statManager;

	/**
	 * 网络状态
	 */
	NetworkChecker networkStatus;

	private ImageViewLoader imageLoader;

	private ImageCacheConfig imageLoaderManager;

	private LoginService loginManager;

	private ConfigSource requestFactory;

	private LayoutInflater inflater;

	private ListView listView;

	private ExpressionManager textFormatter;

	private ShareService shareHelper;

	/**
	 * The steps run in order: services first, then the image loader, whose placeholder is the
	 * default singer drawable. works is assigned before refreshWorksList runs, so songList exists
	 * before the first getView.
	 */
	public MyWorksAdapter(Context context, List<SongInfo> works, ListView listView) {
		super();
		classLogger.info("MyWorksListViewAdapter");
		handler = new MyWorksHandler(this);

		this.context = context;

		this.statManager = ((BaseFragmentActivity) context).getService(StatsReporter.class);
		this.networkStatus = ((BaseFragmentActivity) context).getService(NetworkChecker.class);
		this.loginManager = ((BaseFragmentActivity) context).getService(LoginService.class);
		this.requestFactory = ((BaseFragmentActivity) context).getService(ConfigSource.class);
		this.shareHelper = ShareServiceImpl.getInstance((BaseFragmentActivity) context);

		inflater = LayoutInflater.from(context);

		imageLoaderManager = ImageCacheConfig.getInstance();
		imageLoader = imageLoaderManager.build(context);
		imageLoader.setDefaultDrawable(ViewDrawableHelper.getDrawable(context, R.drawable.default_singer));

		this.works = works;
		this.listView = listView;
		this.textFormatter = ExpressionManager.getInstance(context);

		refreshWorksList();
	}

	/**
	 * Returns the opposite praise type so that a failed request can restore the icon. 0 becomes 2,
	 * and any other value becomes 0. For example, a praise sent with 0 that fails yields 2, and
	 * updatePraiseState(view, 2) then redraws the plain icon and sets the tag back to 0.
	 */
	private int flipPraiseType(int type) {
		return Integer.valueOf(type) == 0 ? 2 : 0;
	}

	/**
	 * Runs only for a newly inflated row. It looks up every child view once and sets the fixed
	 * icons and backgrounds, so a recycled row only needs its data rebound.
	 */
	private MyWorksViewHolder createViewHolder(View convertView) {
		MyWorksViewHolder holder = new MyWorksViewHolder();

		holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_my_space_works_arrow);
		holder.headIcon = (ImageView) convertView.findViewById(R.id.iv_my_space_works_headicon);
		holder.mvIcon = (ImageView) convertView.findViewById(R.id.iv_my_space_mv);
		holder.worksInfoView = convertView.findViewById(R.id.my_works_worksinfo);
		holder.worksInfoView.setBackgroundColor(context.getResources().getColor(R.color.white));

		holder.praiseIcon = (ImageView) convertView.findViewById(R.id.iv_my_space_works_praise);
		holder.commentIcon = (ImageView) convertView.findViewById(R.id.iv_my_space_works_comment);
		holder.reproducedIcon = (ImageView) convertView.findViewById(R.id.iv_my_space_works_reproduced);
		holder.nicknameView = (TextView) convertView.findViewById(R.id.tv_my_space_works_nickname);
		holder.songNameView = (TextView) convertView.findViewById(R.id.tv_my_space_works_song_name);
		holder.playTimesView = (TextView) convertView.findViewById(R.id.tv_my_space_shares_play_times);
		holder.timeView = (TextView) convertView.findViewById(R.id.tv_my_space_works_time);
		holder.praiseNumView = (TextView) convertView.findViewById(R.id.tv_my_space_praise_num);
		holder.commentNumView = (TextView) convertView.findViewById(R.id.tv_my_space_works_comment_num);
		holder.reproduceNumView = (TextView) convertView.findViewById(R.id.tv_my_space_reproduce_num);

		holder.chorusIcon = (ImageView) convertView.findViewById(R.id.iv_chorus_icon);

		holder.shareTimesLayout = (LinearLayout) convertView.findViewById(R.id.ll_work_share_times);
		holder.commentTimesLayout = (LinearLayout) convertView.findViewById(R.id.ll_work_comment_times);
		holder.flowerCountLayout = (LinearLayout) convertView.findViewById(R.id.ll_work_flower_count);
		holder.flowerCountView = (TextView) convertView.findViewById(R.id.tv_my_space_works_flower_count);

		holder.praiseLayout = (RelativeLayout) convertView.findViewById(R.id.rl_my_space_works_praise);
		holder.commentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_my_space_works_comment);
		holder.reproducedLayout = (RelativeLayout) convertView.findViewById(R.id.rl_my_space_works_reproduced);

		holder.describeWrap = convertView.findViewById(R.id.describeWrap);
		holder.describeView = (TextView) convertView.findViewById(R.id.txt_describe);

		ViewDrawableHelper.setImageDrawable(context, holder.praiseIcon, R.drawable.my_space_praise);
		ViewDrawableHelper.setImageDrawable(context, holder.commentIcon, R.drawable.my_space_comment);
		ViewDrawableHelper.setImageDrawable(context, holder.reproducedIcon, R.drawable.my_works_info_share);

		ViewDrawableHelper.setBackground(context, (View) convertView.findViewById(R.id.ll_my_space_works_back), R.drawable.my_works_simple_info);
		ViewDrawableHelper.setBackground(context, (View) convertView.findViewById(R.id.iv_my_space_works_arrow), R.drawable.arrow_new);

		ViewDrawableHelper.setImageDrawable(context, (ImageView) convertView.findViewById(R.id.iv_my_space_shares_headset), R.drawable.my_space_works_headicon);
		ViewDrawableHelper.setImageDrawable(context, (ImageView) convertView.findViewById(R.id.iv_my_space_shares_flower), R.drawable.worksinfo_flower_icon);

		ViewDrawableHelper.setImageDrawable(context, (ImageView) convertView.findViewById(R.id.iv_my_space_shares_reproduce), R.drawable.my_space_reproduce);
		ViewDrawableHelper.setImageDrawable(context, (ImageView) convertView.findViewById(R.id.iv_my_space_shares_resing_comment), R.drawable.my_space_shares_comment);

		return holder;
	}

	/**
	 * Clears songList, then adds one buildRequest result per work, so both lists keep the same
	 * length and order. An empty works leaves songList empty.
	 */
	private void refreshWorksList() {
		songList.clear();
		for (SongInfo o : works) {
			songList.add(o.buildRequest());
		}
	}

	private final View.OnClickListener itemClickListener = new MyWorksViewClickListener(this);

	/**
	 * Logs the open event, then starts MyWorksInfoActivity for result with request code 2001. It
	 * passes the work, its index, an update flag and the matching song from songList as a bundle.
	 * from picks the "from" extra: 0 for praise, 1 for comment, 2 for reproduce. Any other value
	 * still logs the event and builds the intent but starts nothing.
	 */
	void openWorksInfo(int from, int index) {
		statManager.logExtra(EntranceTag.getValue(), StatEvents.OPEN_WORKS_INFO, StatFromType.MY_WORKS);
		Intent extra = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("WorksInfo", works.get(index));
		bundle.putInt("position", index);
		bundle.putBoolean("update", true);
		bundle.putBundle("currentSong", songList.get(index).getOnlineSong().toBundle());
		extra.putExtras(bundle);
		extra.setClass(context, MyWorksInfoActivity.class);
		switch (from) {
		case praiseFrom: // 点赞
			extra.putExtra("from", Const.WorksInfoFromIntent.PRAISE_BUTTON);
			((BaseFragmentActivity) context).startActivityForResult(extra, 2001);
			break;
		case 1: // 评论
			extra.putExtra("from", Const.WorksInfoFromIntent.COMMENT_BUTTON);
			((BaseFragmentActivity) context).startActivityForResult(extra, 2001);
			break;
		case 2: // 转发
			extra.putExtra("from", Const.WorksInfoFromIntent.REPRODUCED_BUTTON);
			((BaseFragmentActivity) context).startActivityForResult(extra, 2001);
			break;
		}
	}

	/**
	 * Redraws the praise icon and stores the next type in the view's tag. Type 0 shows the pressed
	 * icon and sets the tag to 2. Any other type shows the plain icon and sets the tag to 0. This
	 * is the same 0/2 rule bindViewHolder applies from getPraised.
	 */
	void updatePraiseState(View praiseView, int type) {
		logger.info("refreshPraise");

		ImageView imageView = (ImageView) praiseView.findViewById(R.id.iv_my_space_works_praise);
		if (type == 0) {
			ViewDrawableHelper.setImageDrawable(context, imageView, R.drawable.my_space_praise_pressed);
			praiseView.setTag(2);
		} else {
			ViewDrawableHelper.setImageDrawable(context, imageView, R.drawable.my_space_praise);
			praiseView.setTag(0);
		}
	}

	/**
	 * Turns the result of a praise request into handler messages. Every path ends with a
	 * REFRESH_BUTTON_STATE message that re-enables the view. Every failure path sends
	 * flipPraiseType(doTime), so the icon goes back to its earlier state.
	 */
	final void handlePraiseResponse(View viewPraise, int doTime, NetStatus success, String url, String msg){

		logger.info("praise handleCallback url --> " + url + " success --> " + success + " msg --> " + msg);

        if(DeviceUtils.checkResponse(context, success, url, msg)){
        	JSONObject jsonObject = JSON.parseObject(msg);
        	if (jsonObject != null) {
        		String returnCode = jsonObject.getString("retCode");
        		logger.info("retCode --> " + returnCode);
				// retCode 1044 is checked first. It sends its own re-enable message and returns
				// early, so the re-enable message at the end is not sent a second time.
				if (Integer.valueOf(returnCode).equals(1044)) {
					Message toast = handler.obtainMessage(MyWorksAdapter.Const.NO_PERMISSION_OPERATION);
					toast.obj = viewPraise;
					toast.arg2 = flipPraiseType(doTime);
					handler.sendMessage(toast);
					Message setEnableTrue = handler.obtainMessage(MyWorksAdapter.Const.WorksInfoFromIntent.REFRESH_BUTTON_STATE);
					setEnableTrue.obj = viewPraise;
					handler.sendMessage(setEnableTrue);
					return;
				}

        		// "1000" counts as success. The unflipped doTime goes to CHANGE_PRAISE_TIMES, so
        		// the icon and the count both move to the new state.
        		if (returnCode.equals("1000")) {
        			Message toast = handler.obtainMessage(MyWorksAdapter.Const.CHANGE_PRAISE_TIMES);
        			toast.obj = viewPraise;
        			toast.arg2 = doTime;
        			handler.sendMessage(toast);
        		} else {
        			Message toast = handler.obtainMessage(MyWorksAdapter.Const.PRAISE_FAILED);
        			toast.obj = viewPraise;
        			toast.arg2 = flipPraiseType(doTime);
        			handler.sendMessage(toast);
        		}
			}else{
				// A body that parses to null is handled like a failed praise.
				Message toast = handler.obtainMessage(MyWorksAdapter.Const.PRAISE_FAILED);
				toast.obj = viewPraise;
				toast.arg2 = flipPraiseType(doTime);
				handler.sendMessage(toast);
        	}
        }else{
        	// When DeviceUtils.checkResponse rejects the response, the network-failure toast is
        	// shown and the icon is reverted.
        	logger.info("NETWORK_NOT_AVAILABLE");
			Message toast = handler.obtainMessage(MyWorksAdapter.Const.NETWORK_NOT_AVAILABLE);
			toast.obj = viewPraise;
			toast.arg2 = flipPraiseType(doTime);
			handler.sendMessage(toast);
        }
        // Re-enables the praise view for every outcome except 1044, which has already sent this
        // message.
        Message setEnableTrue = handler.obtainMessage(MyWorksAdapter.Const.WorksInfoFromIntent.REFRESH_BUTTON_STATE);
        setEnableTrue.obj = viewPraise;
        handler.sendMessage(setEnableTrue);
	}

	/**
	 * Fills a new or recycled row from works.get(index). Each visibility and icon choice is set in
	 * both directions, because a recycled row still holds the previous row's state.
	 */
	private void bindViewHolder(MyWorksViewHolder holder, int index) {

		String url = works.get(index).getUserPhoto();
		// With no photo URL, any load still pending for this reused ImageView is cancelled first,
		// so an older row's image cannot arrive after the default drawable is set.
		if (url == null || StringUtils2.isEmpty(url)) {
			imageLoader.cancelDisplay(holder.headIcon);
			ViewDrawableHelper.setImageDrawable(context, holder.headIcon, R.drawable.default_singer);
		} else {
			imageLoader.displayImage(holder.headIcon, works.get(index).getUserPhoto());
		}
		// file type 4 is an MV
		holder.mvIcon.setVisibility(works.get(index).getFileType() == 4 ? View.VISIBLE : View.INVISIBLE);
		// The size argument is 1.3 times the text size, truncated to an int; for example, 20.0f px
		// gives 26.
		textFormatter.show(holder.nicknameView, works.get(index).getNickName(), (int) (holder.nicknameView.getTextSize() * 1.3));

		holder.songNameView.setText(works.get(index).getSongName());
		holder.playTimesView.setText(works.get(index).getPlayTimes());
		holder.flowerCountView.setText(works.get(index).getFlowerAmount());

		holder.timeView.setText(works.get(index).getCreateTimeByFormat());
		holder.praiseNumView.setText(works.get(index).getPraiseTimes());
		holder.commentNumView.setText(works.get(index).getCommentTimes());
		holder.reproduceNumView.setText(works.get(index).getShareTimes());

		final String describe = works.get(index).getDescription();
		classLogger.info("getView describe:"+describe);
		// A blank or whitespace-only description hides the whole description wrapper.
		if(!StringUtils2.isEmpty(describe.trim())){
			holder.describeWrap.setVisibility(View.VISIBLE);
			textFormatter.show(holder.describeView, describe, (int) (holder.describeView.getTextSize() * 1.3));
		}else{
			holder.describeWrap.setVisibility(View.GONE);
		}

		// In this list the comment and share counters are always INVISIBLE, which keeps their
		// space, and the flower count is always shown.
		holder.commentTimesLayout.setVisibility(View.INVISIBLE);
		holder.shareTimesLayout.setVisibility(View.INVISIBLE);
		holder.flowerCountLayout.setVisibility(View.VISIBLE);

		// 是否点过赞
		if (works.get(index).getPraised() == 0) {
			ViewDrawableHelper.setImageDrawable(context, holder.praiseIcon, R.drawable.my_space_praise);
			// Tag 0 means the work is not praised and 2 means it is praised; updatePraiseState
			// switches between these two values.
			holder.praiseLayout.setTag(0);
		} else {
			ViewDrawableHelper.setImageDrawable(context, holder.praiseIcon, R.drawable.my_space_praise_pressed);
			holder.praiseLayout.setTag(2);
		}

		// extended file type 1 marks a chorus
		holder.chorusIcon.setVisibility(works.get(index).getExFileType() == 1 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Opens the account screen with a plain startActivity, not for result, whenever praise or the
	 * relation lookup finds no logged-in user.
	 */
	private void goToLogin() {
		logger.info("go2Login");
		Intent extra = new Intent();
		extra.setClass(context, AccountManagerActivity.class);
		context.startActivity(extra);
	}

	/**
	 * Updates the stored count of the work at currentPosition and shows it in the given view, so
	 * currentPosition must still refer to the row that owns praiseView. Type 0 adds one and sets
	 * praised to 1; any other type subtracts one and sets praised to 0. For example, "12" with
	 * type 0 becomes "13". The count is parsed from a string.
	 */
	final void updatePraiseCount(View praiseView, int type) {
		logger.info("refreshPraiseTimes");
		TextView textView = (TextView) praiseView.findViewById(R.id.tv_my_space_praise_num);
		if (type == 0) {
			works.get(currentPosition).setPraiseTimes(String.valueOf(Integer.valueOf(works.get(currentPosition).getPraiseTimes()) + 1));
			works.get(currentPosition).setPraised(1);
			textView.setText(works.get(currentPosition).getPraiseTimes());
		} else {
			works.get(currentPosition).setPraiseTimes(String.valueOf(Integer.valueOf(works.get(currentPosition).getPraiseTimes()) - 1));
			works.get(currentPosition).setPraised(0);
			textView.setText(works.get(currentPosition).getPraiseTimes());
		}
	}

	/**
	 * Works on the work at currentPosition. If no one is logged in, it opens login. If the work
	 * belongs to the logged-in user, it shares at once. Otherwise it requests the relation between
	 * the two users, and MyWorksUserRelationCallback handles the reply.
	 */
	final void fetchUserRelation() {
		final String toUserID = works.get(currentPosition).getUserId();
		logger.info("getUserRelationFromServer toUserID --> " + toUserID);
        if (loginManager.isLoggedIn()){
			String loginUserID = loginManager.getAccountModule().getVvNum();
			// Ownership is decided by comparing the work's user id with the account's getVvNum
			// value.
			if (toUserID.equals(loginUserID)) {
				shareWork();
			} else {
				// The order matters to getUserRelationUrl: the logged-in user comes first, then
				// the work's owner.
				List<Object> params = new ArrayList<>();
				params.add(loginUserID);
				params.add(toUserID);
				String url = requestFactory.getUserRelationUrl(params);
				new NetRequest(true, true, context).get(url, new MyWorksUserRelationCallback(this));
			}
        } else {
            goToLogin();
        }
	}

    /**
     * Requests a praise of the given type for the work at currentPosition. The URL parameters are,
     * in order: the work's avid, the logged-in user, the type, and the owner. The callback keeps
     * the view and the type so that handlePraiseResponse can update that view.
     */
    final void sendPraise(View viewPraise, int type) {
		logger.info("Praise type --> " + type);
        if (loginManager.isLoggedIn()){
			String loginUserID = loginManager.getAccountModule().getVvNum();
			List<Object> params = new ArrayList<>();
			params.add(works.get(currentPosition).getAvid());
			params.add(loginUserID);
			params.add(type);
			params.add(works.get(currentPosition).getUserId());
			String url = requestFactory.getPraiseUrl(params);
			new NetRequest(true, true, context).get(url, new MyWorksPraiseCallback(this, viewPraise, type));
        }else{
			goToLogin();
        }
	}

	/**
	 * Gives the share service the activity and the song at currentPosition, then opens the share
	 * target picker; setSongContext is called before gotoShareSelect.
	 */
	final void shareWork() {
		logger.info("Share");
		shareHelper.setSongContext((BaseFragmentActivity) context, songList.get(currentPosition));
		shareHelper.gotoShareSelect(true);
	}

	/**
	 * Values for Message.what in MyWorksHandler. The values 0, 1 and 2 are also used as the "from"
	 * extra sent to MyWorksInfoActivity. All values are distinct, so a single switch can handle
	 * them.
	 */
	public static class Const {

		public static final int NETWORK_NOT_AVAILABLE 	= 7;
		public static final int CHANGE_PRAISE_TIMES 	= 4;
		public static final int PRAISE_FAILED 			= 6;
		public static final int SHOW_SHARE 				= 8;
		public static final int NO_PERMISSION_OPERATION = 5;

		public static interface WorksInfoFromIntent {

			/**
			 * Fields of an interface are implicitly public static final, so these values can serve
			 * as switch case labels.
			 */
			public int REFRESH_BUTTON_STATE = 10;

			/** From button */
			public int PRAISE_BUTTON = 0;
			public int COMMENT_BUTTON = 1;
			public int REPRODUCED_BUTTON = 2;
		}
	}

	@Override
	public int getCount() {
		return works.size();
	}

	@Override
	public Object getItem(int position) {
		return works.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so an id changes whenever works is reordered.
		return position;
	}

	/**
	 * Inflates a row and caches its holder in the view tag only when there is no convertView. It
	 * then rebinds the data and installs five new click listeners that hold this position,
	 * replacing the recycled row's listeners, which hold its old position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyWorksViewHolder holder = null;

		if (convertView == null) { // 第一次时为空
			// Inflated with a null parent, so the layout's root layout parameters are not resolved
			// against the ListView.
			convertView = inflater.inflate(R.layout.item_listviewitem_my_space_works, null);
			holder = createViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MyWorksViewHolder) convertView.getTag();
		}

		bindViewHolder(holder, position);

		holder.praiseLayout.setOnClickListener(new MyWorksPraiseClickListener(this, position));

		holder.commentLayout.setOnClickListener(new MyWorksCommentClickListener(this, position));

		holder.reproducedLayout.setOnClickListener(new ReproduceClickListener(this, position));

		holder.worksInfoView.setOnClickListener(new WorksInfoClickListener(this, position));

		holder.headIcon.setOnClickListener(new HeadIconClickListener(this, position));

		return convertView;
	}

	/**
	 * songList is rebuilt after the base class has notified its observers, so that it matches
	 * works again once the caller has changed that list.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

		refreshWorksList();
	}
}
