/*
 * Backs a ListView of a user's space shares: getView and updateItem bind each AvItem into a
 * ShareItemViewHolder kept as the row's tag, then attach per-row click listeners. Those listeners
 * set currentPosition and post work to the ShareMessageHandler created here, which does the
 * resulting UI changes. A praise tap flips the icon at once and sends a request from praise;
 * handlePraiseResponse turns the reply into handler messages that either confirm the flip and
 * update the count or revert the icon, and then re-enable the button. The context must be a
 * BaseFragmentActivity, and praise also needs a PersonalSpaceActivity.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.AvItem;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.SpaceAvLoader;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class MySpaceSharesAdapter extends BaseAdapter {
	
	Logger logger = new Logger(getClass().getName());
	Context context;
	List<AvItem> shares = new ArrayList<AvItem>();
	/**
	 * Index into shares of the row last tapped; the click listeners set it before acting, and
	 * refreshPraiseCount and ShareMessageHandler read it later, when a reply or message arrives.
	 */
	int currentPosition = 0;
	private final int STATE_DEFAULT = 0;
	private final int STATE_PRAISE = 1;
	private final int STATE_LOADING = 2;
	
	/**
	 * Built with Handler's no-argument constructor, so it is bound to the looper of the thread
	 * that constructs the adapter; every UI change after a praise reply goes through it.
	 */
	Handler handler;
	/**
	 * UserSpaceClickListener opens the work author's space only when the author's id differs from
	 * this one.
	 */
	String currentUserId;
	private String spaceUserId;

	private ImageCacheConfig imageLoaderFactory;
	private ImageViewLoader imageLoader;
	private LoginService loginManager;
	private ConfigSource shareService;
	private ListView listView;
	SpaceAvLoader shareHelper;
	private ExpressionManager textHelper;
	
	StatsReporter eventTracker;

	private final int REQUEST_CODE_SHARE = 2001;
	
	private final String KEY_FROM = "from";
	private final String KEY_MAP = "map";

	public MySpaceSharesAdapter(Context context, List<AvItem> shareList,
			ListView shareListView, String userId, String spaceUserId) {

		// The caller's list is kept by reference, so praise counts and updateItem replacements
		// change that same list.
		shares = shareList;
		handler = new ShareMessageHandler(this);
		// The context is cast to BaseFragmentActivity here, so any other Context throws
		// ClassCastException.
		eventTracker = ((BaseFragmentActivity) context).getService(StatsReporter.class);

		this.context = context;
		currentUserId = userId;
		this.spaceUserId = spaceUserId;

		listView = shareListView;

		textHelper = ExpressionManager.getInstance(context);
		// Must follow the assignment of this.context, since initManagers builds the image loader
		// and looks up services from it.
		initManagers();
		shareHelper = new SpaceAvLoader((BaseFragmentActivity) context);
	}
	
	/**
	 * Swaps PRAISE_OFF (1) and PRAISE_ON (3): 1 gives 3, 3 gives 1, and any other value gives 1.
	 * The result is the state that undoes an optimistic icon flip.
	 */
	private int toggleState(int state) {
		return (PRAISE_OFF == state ? PRAISE_ON : PRAISE_OFF);
	}

	/**
	 * Looks up the row widgets once and sets their default drawables; getView stores the returned
	 * holder as the row tag so recycled rows skip these lookups. The time text is always hidden.
	 */
	private ShareItemViewHolder createHolder(View view) {
		ShareItemViewHolder holder = new ShareItemViewHolder(this);
		holder.authenticatedSign = (ImageView) view.findViewById(R.id.iv_authenticated_sign);
		holder.avatar = (ImageView) view.findViewById(R.id.iv_my_space_shares_headicon_share_user);

		holder.sharedText = (TextView) view.findViewById(R.id.tv_my_space_shares_shared);
		holder.idText = (TextView) view.findViewById(R.id.tv_my_space_shares_id);
		holder.contentText = (TextView) view.findViewById(R.id.tv_my_space_shares_content);

		holder.authenticatedSignDup = (ImageView) view.findViewById(R.id.iv_authenticated_sign_dup1);
		holder.worksHeadIcon = (ImageView) view.findViewById(R.id.iv_my_space_works_headicon);
		holder.nicknameText = (TextView) view.findViewById(R.id.tv_my_space_works_nickname);
		holder.songNameText = (TextView) view.findViewById(R.id.tv_my_space_works_song_name);
		holder.headsetIcon = (ImageView) view.findViewById(R.id.iv_my_space_shares_headset);
		holder.playTimesText = (TextView) view.findViewById(R.id.tv_my_space_shares_play_times);
		holder.shareTimesLayout = view.findViewById(R.id.ll_work_share_times);
		holder.reproduceIcon = (ImageView) view.findViewById(R.id.iv_my_space_shares_reproduce);
		holder.reproduceTimesText = (TextView) view.findViewById(R.id.tv_my_space_shares_reproduce_times);

		holder.commentTimesLayout = view.findViewById(R.id.ll_work_comment_times);
		holder.resingCommentIcon = (ImageView) view.findViewById(R.id.iv_my_space_shares_resing_comment);
		holder.commentNum = (TextView) view.findViewById(R.id.tv_my_space_shares_comment_num);

		holder.flowerCountLayout = view.findViewById(R.id.ll_work_flower_count);
		holder.flowerCountText = (TextView) view.findViewById(R.id.tv_my_space_works_flower_count);
		holder.arrowIcon = (ImageView) view.findViewById(R.id.iv_my_space_shares_arrow);
		holder.mvIcon = (ImageView) view.findViewById(R.id.iv_my_space_mv);

		holder.praiseIcon = (ImageView) view.findViewById(R.id.iv_my_space_shares_praise);
		holder.praiseNum = (TextView) view.findViewById(R.id.tv_my_space_shares_praise_num);
		holder.commentIcon = (ImageView) view.findViewById(R.id.iv_my_space_shares_comment);
		holder.commentTimesText = (TextView) view.findViewById(R.id.tv_my_space_shares_comment_times);
		holder.praiseLayout = (LinearLayout) view.findViewById(R.id.ll_my_space_shares_praise);
		holder.commentLayout = (LinearLayout) view.findViewById(R.id.ll_my_space_shares_comment);
		holder.describeText = (TextView) view.findViewById(R.id.txt_describe);
		holder.describeWrap = view.findViewById(R.id.describeWrap);
		holder.timeText = (TextView) view.findViewById(R.id.tv_my_space_works_time);
		holder.timeText.setVisibility(View.GONE);
		holder.worksInfoView = view.findViewById(R.id.my_shares_worksinfo);
		holder.deleteCoverView = view.findViewById(R.id.ll_delete_cover);
		holder.chorusIcon = (ImageView) view.findViewById(R.id.iv_chorus_icon);
		holder.singTogetherIcon = (ImageView) view.findViewById(R.id.iv_sing_together);
		ViewDrawableHelper.setImageDrawable(context, holder.avatar, R.drawable.default_singer);
		ViewDrawableHelper.setImageDrawable(context, holder.authenticatedSign, R.drawable.authenticated_sign);
		ViewDrawableHelper.setImageDrawable(context, holder.praiseIcon, R.drawable.my_space_praise);
		ViewDrawableHelper.setImageDrawable(context, holder.commentIcon, R.drawable.my_space_comment);
		ViewDrawableHelper.setImageDrawable(context, (ImageView)view.findViewById(R.id.riv_my_space_shares_resinger_headicon), R.drawable.default_singer);
		ViewDrawableHelper.setBackground(context, view.findViewById(R.id.ll_my_space_shares_upper_info), R.drawable.my_works_simple_info);
		ViewDrawableHelper.setBackground(context, view.findViewById(R.id.rl_my_space_shares_content), R.drawable.share_wrap_workinfo);
		ViewDrawableHelper.setBackground(context, view.findViewById(R.id.iv_my_space_works_arrow), R.drawable.arrow_new);
		ViewDrawableHelper.setImageDrawable(context, (ImageView)view.findViewById(R.id.iv_my_space_shares_headset), R.drawable.my_space_works_headicon);
		ViewDrawableHelper.setImageDrawable(context, (ImageView)view.findViewById(R.id.iv_my_space_shares_flower), R.drawable.worksinfo_flower_icon);
		ViewDrawableHelper.setImageDrawable(context, (ImageView)view.findViewById(R.id.iv_my_space_shares_reproduce), R.drawable.my_space_reproduce);
		ViewDrawableHelper.setImageDrawable(context, (ImageView)view.findViewById(R.id.iv_my_space_shares_resing_comment), R.drawable.my_space_shares_comment);
		return holder;
	}

	/**
	 * Gets the image loader from the shared ImageCacheConfig instance and the login and config
	 * services from the hosting activity.
	 */
	private void initManagers() {
		imageLoaderFactory = ImageCacheConfig.getInstance();
		imageLoader = this.imageLoaderFactory.build(context);

		loginManager = ((BaseFragmentActivity) context).getService(LoginService.class);
		shareService = (ConfigSource) ((BaseFragmentActivity) context)
				.getService(ConfigSource.class);
	}

	/**
	 * 点赞
	 * 
	 * @param parView
	 * @param type
	 *            current praise state, sent as the request type
	 */
	void praise(View parView, int type) {

		logger.debug("Praise type --> " + type);

		// The URL comes from shareService.encodeParams with four values in this order: share id of
		// currentPosition, the account number, the praise state as type, and the space owner's id.
		// PraiseResponseCallback carries parView and type back to handlePraiseResponse.
		if (loginManager.isLoggedIn()) {
			String userId = loginManager.getAccountModule().getVvNum();
			List<Object> list = new ArrayList<Object>();
			list.add(shares.get(currentPosition).getShareId());
			list.add(userId);
			list.add(Integer.valueOf(type));
			// Precondition: the context must be a PersonalSpaceActivity, or this cast throws.
			list.add(((PersonalSpaceActivity) context).getSpaceUserId());
			String url = shareService
					.encodeParams(list);
			new NetRequest(true, true, context).get(url,
					new PraiseResponseCallback(this, parView, type));
		} else {
			// undo the optimistic icon change and re-enable the button
			refreshPraiseIcon(parView, toggleState(type));
			parView.setEnabled(true);
			// Example: a tap on an unpraised row (tag 1) showed the pressed icon; toggleState(1)
			// is 3, and refreshPraiseIcon with 3 restores the plain icon and tag 1 before the
			// login screen opens.
			goToLogin();
		}
	}

	/**
	 * arg2 in each message is the state handed to refreshPraiseIcon: prePraiseStatus keeps the
	 * optimistic icon, and toggleState(prePraiseStatus) reverts it. Every path sends exactly one
	 * message 10 to re-enable the button.
	 */
	final void handlePraiseResponse(View parView, int prePraiseStatus, NetStatus success, String url, String msg) {

		logger.debug("praise handleCallback url --> " + url + " success --> "
				+ success + " msg --> " + msg);
		// When DeviceUtils.checkResponse rejects the reply, message 7 reverts the icon and shows
		// the network-failure toast.
		if (DeviceUtils.checkResponse(context, success, url, msg)) {
			JSONObject json = JSON.parseObject(msg);
			if (json != null) {
				String retCode = json.getString("retCode");
				logger.debug("retCode --> " + retCode);

				// Code 1044 reverts with the no-permission toast; the early return stops the
				// shared re-enable at the end from sending a second message 10.
				if (Integer.valueOf(retCode).equals(1044)) {
					Message m = handler.obtainMessage(5); // no permission
					m.obj = parView;
					m.arg2 = toggleState(prePraiseStatus);
					handler.sendMessage(m);
					
					Message reenableMessage = handler.obtainMessage(10);
					reenableMessage.obj = parView;
					handler.sendMessage(reenableMessage);
					return;
				}

				// Only "1000" counts as success: message 4 reapplies the state the tap already
				// showed and updates the count, so prePraiseStatus 1 keeps the pressed icon and
				// adds one praise. Any other code reverts through message 6.
				if (retCode.equals("1000")) {
					Message m = handler.obtainMessage(4);
					m.obj = parView;
					m.arg2 = prePraiseStatus;
					handler.sendMessage(m);
				} else {
					Message m = handler.obtainMessage(6);
					m.obj = parView;
					m.arg2 = toggleState(prePraiseStatus);
					handler.sendMessage(m);
				}
			} else {
				// A body that does not parse to a JSON object is handled like a failure code.
				Message m = handler.obtainMessage(6);
				m.obj = parView;
				m.arg2 = toggleState(prePraiseStatus);
				handler.sendMessage(m);
			}
		} else {
			logger.debug("NETWORK_NOT_AVAILABLE");
			Message m = handler.obtainMessage(7); // network error or server
													// error
			m.obj = parView;
			m.arg2 = toggleState(prePraiseStatus);
			handler.sendMessage(m);
		}

		Message reenableMessage = handler.obtainMessage(10);
		reenableMessage.obj = parView;
		handler.sendMessage(reenableMessage);
	}
	
	/**
	 * Must run after bindShareItem, since the menu listener is attached only when that method left
	 * the works block visible; a row showing the delete cover gets no new menu listener.
	 */
	private void bindClickListeners(ShareItemViewHolder holder, int position) {
		holder.praiseLayout.setOnClickListener(new PraiseClickListener(this, position));
		holder.commentLayout.setOnClickListener(new ShareCommentClickListener(this, position));
		if (holder.worksInfoView.getVisibility() == View.VISIBLE)
			holder.worksInfoView.setOnClickListener(new ShareMenuClickListener(this, position));
	}

	/**
	 * A share with status 4 or object id -1 shows the delete cover instead of the works block, and
	 * the works fields are left unbound.
	 */
	private void bindShareItem(ShareItemViewHolder holder, AvItem share) {
		if (share.getAvStatus() == 4 || Integer.valueOf(share.getObjectId()) == -1) {
			holder.deleteCoverView.setVisibility(View.VISIBLE);
			holder.worksInfoView.setVisibility(View.GONE);
		} else {
			holder.deleteCoverView.setVisibility(View.GONE);
			holder.worksInfoView.setVisibility(View.VISIBLE);
			
			if (!StringUtils2.isEmpty(share.getUserPhoto())) {
				imageLoader.displayImage(holder.worksHeadIcon, share.getUserPhoto());
			} else {
				imageLoader.clear(holder.worksHeadIcon);
				ViewDrawableHelper.setImageDrawable(context, holder.worksHeadIcon, R.drawable.default_singer);
			}
			
			holder.worksHeadIcon.setOnClickListener(new UserSpaceClickListener(this, share));
			// The size passed to textHelper.show is 1.3 times the text size, truncated: a 20 px
			// nickname gives 26.
			int emojiSize = (int)(holder.nicknameText.getTextSize() * 1.3);
			textHelper.show(holder.nicknameText, share.getUserName(), emojiSize);
			holder.songNameText.setText(share.getZpName());
			// File type 4 shows the MV icon; otherwise INVISIBLE rather than GONE keeps its space
			// in the layout.
			int mvVisibility = (share.getFileType() == 4 ? View.VISIBLE : View.INVISIBLE);
			holder.mvIcon.setVisibility(mvVisibility);
			holder.playTimesText.setText(String.valueOf(share.getZpPlayTimes()));
			
			holder.flowerCountLayout.setVisibility(View.VISIBLE);
			holder.flowerCountText.setText(share.getFlowerAmount());

			holder.shareTimesLayout.setVisibility(View.GONE);
			holder.commentTimesLayout.setVisibility(View.GONE);
			
			String desc = share.getDescription();
			if (!StringUtils2.isEmpty(desc)) {
				int size = (int)(holder.describeText.getTextSize() * 1.3);
				textHelper.show(holder.describeText, desc, size);
				holder.describeWrap.setVisibility(View.VISIBLE);
			} else {
				holder.describeWrap.setVisibility(View.GONE);
			}
		}
		
		// Without a cover URL the view is cleared and given the default picture, so a recycled row
		// does not keep the previous share's image.
		if (!StringUtils2.isEmpty(share.getFrontCoverUrl()))
			imageLoader.displayImage(holder.avatar, share.getFrontCoverUrl());
		else { 
			imageLoader.clear(holder.avatar);
			ViewDrawableHelper.setImageDrawable(context, holder.avatar, R.drawable.default_singer);
		}
		
		textHelper.show(holder.idText, share.getNickName(), (int)(holder.idText.getTextSize() * 1.3));

		String content = share.getContent();
		String toDisplay;
		
		if (StringUtils2.isEmpty(content)) {
			toDisplay = context.getString(R.string.share_default_content);
		} else {
			toDisplay = content;
		}
		
		int contentSize = (int)(holder.contentText.getTextSize() * 1.3);
		textHelper.show(holder.contentText, toDisplay, contentSize);
		holder.sharedText.setText(share.getCreateTimeByFormat());
		holder.praiseNum.setText(String.valueOf(share.getPraiseTimes()));
		holder.commentNum.setText(String.valueOf(share.getCommentTimes()));
		holder.singTogetherIcon.setVisibility(View.GONE);
		holder.chorusIcon.setVisibility(share.getExFileType() == 1 ? View.VISIBLE : View.GONE);

		share.getStats().showAuthIcon(context, holder.authenticatedSign);
		share.getExtraStats().showAuthIcon(context, holder.authenticatedSignDup);
		
		// The tag values match PRAISE_OFF (1) and PRAISE_ON (3); PraiseClickListener reads this
		// tag as the state before the tap.
		if (share.getPraised() == 0) {
			ViewDrawableHelper.setImageDrawable(context, holder.praiseIcon, R.drawable.my_space_praise);
			holder.praiseLayout.setTag(1);
		} else {
			ViewDrawableHelper.setImageDrawable(context, holder.praiseIcon, R.drawable.my_space_praise_pressed);
			holder.praiseLayout.setTag(3);
		}
	}

	private void goToLogin() {
		logger.debug("go2Login");
		Intent intent = new Intent();
		intent.setClass(this.context, AccountManagerActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Sets icon and tag from praiseType rather than flipping, so a second call with the same value
	 * gives the same state: 1 shows the pressed icon with tag 3, and any other value shows the
	 * plain icon with tag 1. parView must contain the praise icon.
	 */
	final void refreshPraiseIcon(View parView, int praiseType) {
		logger.debug("refreshPraise");
		ImageView praiseIcon = (ImageView) parView
				.findViewById(R.id.iv_my_space_shares_praise);

		if ((PRAISE_OFF == praiseType)) { //点赞
			ViewDrawableHelper.setImageDrawable(context, praiseIcon, R.drawable.my_space_praise_pressed);
			parView.setTag(PRAISE_ON);
		} else {
			ViewDrawableHelper.setImageDrawable(context, praiseIcon, R.drawable.my_space_praise);
			parView.setTag(PRAISE_OFF);
		}
	}

	/**
	 * Changes the entry at currentPosition, not a passed-in position: type 1 adds one and marks it
	 * praised, and any other value subtracts one and marks it unpraised. Example: 5 praises with
	 * type 1 become 6.
	 */
	final void refreshPraiseCount(View parView, int praiseType) {
		logger.debug("refreshPraiseTimes");
		TextView praiseNum = (TextView) parView
				.findViewById(R.id.tv_my_space_shares_praise_num);
		
		if ((PRAISE_OFF == praiseType)) {
			shares.get(currentPosition).setPraiseTimes(
					shares.get(currentPosition).getPraiseTimes() + 1);
			shares.get(currentPosition).setPraised(1);
			praiseNum.setText(String.valueOf(shares.get(currentPosition)
					.getPraiseTimes()));
		} else {
			shares.get(currentPosition).setPraiseTimes(
					shares.get(currentPosition).getPraiseTimes() - 1);
			shares.get(currentPosition).setPraised(0);
			praiseNum.setText(String.valueOf(shares.get(currentPosition)
					.getPraiseTimes()));

		}
	}

	/**
	 * Replaces one share and rebinds its row in place. The child index is position minus the first
	 * visible position: position 7 with first visible 5 is child 2.
	 */
	public void updateItem(int position, AvItem share) {
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		int diff = position - firstVisiblePosition;
		
		// A row above the screen, or one past the attached children where getChildAt gives null,
		// has no view to rebind, so the method returns before changing the list.
		if (diff < 0) {
			return;
		}
		
		View childView = listView.getChildAt(position - firstVisiblePosition);
		if (childView == null) {
			return;
		}
		ShareItemViewHolder holder = (ShareItemViewHolder) childView.getTag();
		shares.set(position, share);

		if (holder == null)
			holder = this.createHolder(childView);
		
		this.bindShareItem(holder, share);
		bindClickListeners(holder, position);
	}

	/**
	 * The two praise states kept in the praise layout's tag; bindShareItem writes the same numbers
	 * as literals.
	 */
	private final int PRAISE_OFF = 1;
	private final int PRAISE_ON = 3;

	@Override
	public int getCount() {

		return shares == null ? 0 : shares.size();
	}

	@Override
	public Object getItem(int position) {
		return shares.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShareItemViewHolder holder = null;

		// A view is inflated and a holder built only when no recycled view is given; a recycled
		// view already carries its holder as its tag.
		if (convertView == null) {
			convertView = View.inflate(this.context,
					R.layout.item_listviewitem_my_space_shares_new, null);
			holder = this.createHolder(convertView);
		} else {
			holder = (ShareItemViewHolder) convertView.getTag();
		}

		// Binding must come before bindClickListeners, which depends on the visibility it sets.
		this.bindShareItem(holder, shares.get(position));
		this.bindClickListeners(holder, position);
		convertView.setTag(holder);

		return convertView;
	}
	
}
