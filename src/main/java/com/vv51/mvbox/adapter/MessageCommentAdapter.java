/*
 * Shows the comment and interaction messages in a list, one MessageItem per row, with a shared
 * CommentClickListener for the avatar and reply buttons. getView inflates or recycles a row, and
 * bindItem fills it with the nickname, gender icon, time, avatar and two formatted texts. The two
 * formatted texts are cached by position in arrays the same length as the message list.
 * notifyDataSetChanged rebuilds these arrays, so the list must be changed through the caller and
 * then followed by that call, or positions can run past the arrays.
 */
package com.vv51.mvbox.adapter;

import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.AvItem;
import com.vv51.mvbox.module.CommentInfo;
import com.vv51.mvbox.society.message.MessageItem;
import com.vv51.mvbox.society.message.MyCommentViewHolder;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.List;

import net.m618070.k70e43.R;

public class MessageCommentAdapter extends BaseAdapter {
    private Logger logger = new Logger(getClass().getName());
    private final ImageCacheConfig imageLoader;
    private final ImageViewLoader imageHelper;
    private final ExpressionManager textFormatter;
    /**
     * Caches by position the formatted comment content shown in the content view; each slot is
     * null until that row is first bound.
     */
    private Spannable[] nameSpans;
    /**
     * Caches by position the formatted summary text shown in the message view.
     */
    private Spannable[] commentSpans;
    final BaseFragmentActivity activity;
    private final List<MessageItem> messages;
    /**
     * One listener serves every row, because each row carries its own data in the view tags.
     */
    private View.OnClickListener clickListener = new CommentClickListener(this);
    StatsReporter statistics;

    public MessageCommentAdapter(BaseFragmentActivity activity, List<MessageItem> messages) {
        this.logger.log("MessageCommentAdapter");
        this.activity = activity;
        this.statistics = this.activity.getService(StatsReporter.class);
        this.messages = messages;

        this.imageLoader = ImageCacheConfig.getInstance();
        this.imageLoader.setPlaceholder(ViewDrawableHelper.getDrawable(this.activity, R.drawable.default_singer));
        this.imageHelper = this.imageLoader.build(this.activity);
        this.textFormatter = ExpressionManager.getInstance(this.activity);

        this.resetSpanCache();
    }

    /**
     * Drops all cached spans and sizes both arrays to the current list, for example 12 messages
     * give two arrays of 12 nulls.
     */
    private void resetSpanCache() {
        int size = this.messages.size();
        this.nameSpans = new Spannable[size];
        this.commentSpans = new Spannable[size];
    }

    private void bindItem(MessageItem item, MyCommentViewHolder holder, int position) {
        CommentInfo commentInfo = item.getCommentInfo();
        ImageView photo = holder.getPhoto();
        // The avatar tag holds the commenter's user id, which CommentClickListener reads to open
        // the personal space.
        photo.setTag(commentInfo.getUserId());

        StringBuilder sb = new StringBuilder();
        item.getBaseInfo().showAuthIcon(activity, holder.getAuthSign());

        // Reply type 0 builds the comment text and types 1 to 3 build the interaction text. Any
        // other value leaves sb empty, so the message view shows an empty text.
        switch (commentInfo.getReplyType()) {
            // 评论
            case 0:
                buildCommentText(item, holder, sb);
                break;

            // 互动
            case 1:
            case 2:
            case 3:
                buildReplyText(item, holder, sb, commentInfo.getReplyType());
                break;
        }

        // The nickname is formatted again on every bind and is not cached.
        this.textFormatter.show(holder.getName(), commentInfo.getNickName());

        // On the first bind the summary is formatted and its span kept; later binds reuse the
        // span, so the freshly built sb is not used then.
        if (this.commentSpans[position] == null) {
            this.commentSpans[position] = this.textFormatter.show(holder.getMsg(), sb.toString());
        } else {
            holder.getMsg().setText(this.commentSpans[position]);
        }

        if (this.nameSpans[position] == null) {
            this.nameSpans[position] = this.textFormatter.show(holder.getContent(), commentInfo.getCommentContent());
        } else {
            holder.getContent().setText(this.nameSpans[position]);
        }

        // A gender of "F" or the localized woman string shows the female icon, and anything else
        // shows the male icon. getGender() must be non-null, since equals is called on it.
        if (commentInfo.getGender().equals("F") || commentInfo.getGender().equals(this.activity.getString(R.string.woman)))
            ViewDrawableHelper.setImageDrawable(this.activity, holder.getGender(), R.drawable.sex_type_woman);
        else
            ViewDrawableHelper.setImageDrawable(this.activity, holder.getGender(), R.drawable.sex_type_man);
        holder.getTime().setText(commentInfo.getCommentCreateTime());

        photo.setOnClickListener(this.clickListener);

        ImageView huifu = holder.getHuifu();
        // The reply button is tagged with the whole item so the listener can check deleted status
        // and build the reply bundle.
        huifu.setTag(item);
        huifu.setOnClickListener(this.clickListener);
    }

    private void buildCommentText(MessageItem item, MyCommentViewHolder holder, StringBuilder sb) {
        CommentInfo commentInfo = item.getCommentInfo();
        AvItem userInfo = item.getUserInfo();
        ImageView photo = holder.getPhoto();
        // Parent id "0" marks a top-level comment on the source. Its text names the works or the
        // share, or says it is deleted, using the same status codes as the listener, and the
        // nickname suffix is hidden.
        if (commentInfo.getParentId().equals("0")) {
            if (item.getDynamicType() == 1) { // 作品
                if (commentInfo.getStatus() == 4) { // 已删除
                    sb.append(this.activity.getString(R.string.social_deleted_zp));
                } else {
                    sb.append(String.format(this.activity.getString(R.string.social_comment_zuopin), commentInfo.getName()));
                }
            } else {
                if (commentInfo.getStatus() == 0) { // 已删除
                    sb.append(this.activity.getString(R.string.social_deleted_fx));
                } else {
                    sb.append(String.format(this.activity.getString(R.string.social_comment_fenxiang), userInfo.getContent()));
                }
            }

            this.imageHelper.displayImage(photo, commentInfo.getPhoto1());
            holder.getNicknameAdd().setVisibility(View.INVISIBLE);
        } else {
            // An empty or "0" parent id is treated as a comment on the source, not a reply to
            // a specific comment.
            if (StringUtils2.isEmpty(commentInfo.getParentId()) || commentInfo.getParentId().equals("0")) {
                // A reply to another comment shows the source commenter's name and content, and
                // the nickname suffix is visible.
                sb.append(String.format(this.activity.getString(R.string.social_comment_pinglun), commentInfo.getSouName(), commentInfo.getSouContent()));
            } else {
                sb.append(String.format(this.activity.getString(R.string.social_comment_huifu), commentInfo.getSouName(), commentInfo.getSouContent()));
            }

            holder.getNicknameAdd().setVisibility(View.VISIBLE);
            this.imageHelper.displayImage(photo, commentInfo.getPhoto1());
        }
    }

    private void buildReplyText(MessageItem item, MyCommentViewHolder holder, StringBuilder sb, int replyType) {
        CommentInfo commentInfo = item.getCommentInfo();
        ImageView photo = holder.getPhoto();

        holder.getNicknameAdd().setVisibility(View.VISIBLE);
        this.imageHelper.displayImage(photo, commentInfo.getPhoto1());

        // Type 1 formats a flower message with the flower amount, 2 a praise message, and 3 a
        // share message, each with the sender name.
        switch (replyType) {
            case 1:
                sb.append(String.format(this.activity.getString(R.string.social_huifu_flower), commentInfo.getName(), commentInfo.getFlowerAmount()));
                break;
            case 2:
                sb.append(String.format(this.activity.getString(R.string.social_huifu_praise), commentInfo.getName()));
                break;
            case 3:
                sb.append(String.format(this.activity.getString(R.string.social_huifu_share), commentInfo.getName()));
                break;
        }
    }

    @Override
    public int getCount() {
        return this.messages.size();
    }

    @Override
    public Object getItem(int i) {
        return this.messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        MyCommentViewHolder holder;

        // A new row is inflated and given its backgrounds, a 6/10/6/6 dp padding on the message
        // box and default images, and then the holder binds its views.
        if (convertView == null) {
            convertView = View.inflate(this.activity, R.layout.item_message_comment, null);
            ViewDrawableHelper.setBackground(this.activity, convertView.findViewById(R.id.ll_my_comment), R.drawable.bg_message);
            ViewDrawableHelper.setBackground(this.activity, convertView.findViewById(R.id.tv_my_comment_msg), R.drawable.dialogbox);
            ((TextView)convertView.findViewById(R.id.tv_my_comment_msg)).setPadding(
                    ViewUtils.dpToPx(this.activity, 6), ViewUtils.dpToPx(this.activity,10), ViewUtils.dpToPx(this.activity, 6), ViewUtils.dpToPx(this.activity, 6));
            ViewDrawableHelper.setImageDrawable(this.activity, ((ImageView) convertView.findViewById(R.id.iv_photo)), R.drawable.login_head_new);
            ViewDrawableHelper.setImageDrawable(this.activity, ((ImageView) convertView.findViewById(R.id.iv_authenticated_sign)), R.drawable.authenticated_sign);
            ViewDrawableHelper.setImageDrawable(this.activity, ((ImageView) convertView.findViewById(R.id.iv_my_comment_gender)), R.drawable.sex_type_man);
            ViewDrawableHelper.setImageDrawable(this.activity, ((ImageView) convertView.findViewById(R.id.iv_my_comment_huifu)), R.drawable.my_space_comment);

            holder = new MyCommentViewHolder();
            holder.bindViews(convertView);
        } else {
            // A recycled row gets its holder back from the tag, which is set again after every
            // bind.
            holder = (MyCommentViewHolder) convertView.getTag();
        }

        MessageItem item = this.messages.get(position);
        this.bindItem(item, holder, position);

        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // The caches are reset before the base call, so the rows bound next format fresh text into
        // arrays that match the new list size.
        this.resetSpanCache();
        super.notifyDataSetChanged();
    }
}
