/*
 * Lists the comments on a work: each row shows the commenter's avatar, a nickname line that names
 * the replied-to user for replies, the time and the content, with emoticons rendered by
 * ExpressionManager. getView inflates a row and fills a WorksCommentHolder, then bindItem sets the
 * photo, bindActions wires the tap targets and bindText sets the text. One
 * WorksCommentClickListener serves all rows; it reads the WorksCommentInfo tagged on the tapped
 * view together with this adapter's objectId, type, sourceType, mode, login service and statistics
 * service. The context must be a BaseFragmentActivity, because the constructor casts it to obtain
 * those services.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.WorksCommentInfo;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.List;

import net.m618070.k70e43.R;

public class WorksCommentAdapter extends BaseAdapter {

	private Logger log = new Logger(getClass().getName());
	private LayoutInflater inflater;
	private ImageCacheConfig imageManager;
	private ImageViewLoader imageLoader;
	private ExpressionManager emoticonLoader;
	private List<WorksCommentInfo> comments;
	/**
	 * objectId and type are passed to the reply screen as the objectID and type bundle entries.
	 */
	final String objectId;
	final int type;
	Context context;
	/**
	 * Set by setMode; the click listener refuses replies with a toast when it equals 4.
	 */
	int mode;
	com.vv51.mvbox.login.LoginService loginManager;
	StatsReporter statistics;
	/**
	 * Zero selects one pair of statistics events in the click listener; any other value selects
	 * another.
	 */
	int sourceType = 0;
	private final View.OnClickListener clickListener = new WorksCommentClickListener(this);

	public WorksCommentAdapter(Context context, List<WorksCommentInfo> comments, String objectId, int type, int sourceType) {

		log.debug("WorksInfoCommentListViewAdapter");
		this.context = context;
		this.sourceType = sourceType;

		inflater = LayoutInflater.from(this.context);
		imageManager = ImageCacheConfig.getInstance();
		imageLoader = imageManager.build(this.context);
		this.objectId = objectId;
		emoticonLoader = ExpressionManager.getInstance(this.context);
		this.type = type;
		this.comments = comments;
		loginManager = ((BaseFragmentActivity)context).getService(com.vv51.mvbox.login.LoginService.class);
		statistics = ((BaseFragmentActivity)context).getService(StatsReporter.class);
	}
	private void bindItem(WorksCommentHolder holder, WorksCommentInfo entity) {
		if (!StringUtils2.isEmpty(entity.getUserPhoto()))
		{
			imageLoader.displayImage(holder.avatar, entity.getUserPhoto());
		} else {
			imageLoader.clear(holder.avatar);
			// Without a photo URL the default singer image replaces any photo left from a recycled
			// row.
			ViewDrawableHelper.setImageDrawable(context, holder.avatar, R.drawable.default_singer);
		}
		bindActions(holder, entity);
		bindText(holder, entity);
	}

	private void bindActions(WorksCommentHolder holder, WorksCommentInfo entity) {
		// Tags are reset on each bind so a recycled row reports the comment it now shows.
		holder.avatar.setTag(entity);
		holder.avatar.setOnClickListener(clickListener);
		holder.commentIcon.setTag(entity);
		holder.contentLayout.setTag(entity);
		// Replies allowed: the reply icon is shown and both it and the content area get the
		// listener; the avatar stays clickable in either case.
		if (!entity.isReplyDisabled()) {
			holder.commentIcon.setVisibility(View.VISIBLE);

			holder.contentLayout.setOnClickListener(clickListener);
			holder.commentIcon.setOnClickListener(clickListener);
		} else {
			holder.contentLayout.setClickable(false);
			holder.commentIcon.setVisibility(View.GONE);
		}
	}

	private void bindText(WorksCommentHolder holder, WorksCommentInfo entity) {
		String str = entity.getNickName();
		// The reply label is appended when replyType is nonzero, or when it is zero but replyToId
		// is neither empty nor "0"; e.g. nickname A replying to B gives "A <reply> B".
		if (!((entity.getReplyType() == 0))) {
			str = (str + " " + context.getString(R.string.reply)) + " ";
			str = str + entity.getReplyToNickName();
		} else if (!StringUtils2.isEmpty(entity.getReplyToId()) && !(entity.getReplyToId().equals(Integer.toString(0)))) {
			str = (str + " " + context.getString(R.string.reply)) + " ";
			str = str + entity.getReplyToNickName();
		}
		// Emoticons are sized at 1.3 times the text size, truncated; a 40 px font gives 52 px
		// images.
		double length = holder.nickname.getTextSize() * 1.3;
		emoticonLoader.show(holder.nickname, str, (int) length);

		str = entity.getTime();
		holder.time.setText(str);

		str = entity.getContent();
		double size = holder.content.getTextSize() * 1.3;
		emoticonLoader.show(holder.content, str, (int) size);
	}

	/**
	 * No refresh is triggered; the listener reads mode at tap time, so a change applies to the
	 * next tap.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WorksCommentHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listviewitem_works_comment, null);
			ImageView avatar = (ImageView) convertView.findViewById(R.id.riv_works_listviewitem_comment_headicon);
			// Default images are set once at inflation; bindItem replaces the avatar on each bind.
			ViewDrawableHelper.setImageDrawable(context, avatar, R.drawable.default_singer);

			ImageView comment = (ImageView) convertView.findViewById(R.id.iv_works_comment);
			ViewDrawableHelper.setImageDrawable(context, comment, R.drawable.my_space_comment_new);

			holder = new WorksCommentHolder(this);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_works_listviewitem_comment);
			holder.avatar = (ImageView) convertView.findViewById(R.id.riv_works_listviewitem_comment_headicon);

			holder.nickname = (TextView) convertView.findViewById(R.id.tv_works_listviewitem_comment_nickname);
			holder.content = (TextView) convertView.findViewById(R.id.tv_works_listviewitem_comment_content);
			holder.time = (TextView) convertView.findViewById(R.id.tv_works_listviewitem_comment_time);
			holder.commentIcon = (ImageView) convertView.findViewById(R.id.iv_works_comment);
			holder.contentLayout = convertView.findViewById(R.id.rl_comment_content);
		} else {
			holder = (WorksCommentHolder) convertView.getTag();
		}
		bindItem(holder, (WorksCommentInfo) comments.get(position));
		// The holder is stored after binding on every call; for a recycled row it is the same
		// holder that was read back.
		convertView.setTag(holder);
		return convertView;
	}
}
