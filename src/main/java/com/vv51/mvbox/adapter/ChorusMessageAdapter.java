/*
 * Renders chorus messages into reusable rows. The constructor fixes a prefix string from the
 * adapter's type (105, 106, or empty otherwise) and a gray span. getView builds or reuses a row,
 * binds invitation or participation info according to each item's own message type, then binds the
 * auth badge. Both binders fill the same views: gender icon, photo, user ID tag, a message made of
 * the prefix plus the title in book-title marks, time and nickname. Nicknames go through a
 * SpannableCache sized to the list and resized in notifyDataSetChanged.
 */
package com.vv51.mvbox.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.AuthInfo;
import com.vv51.mvbox.module.ChorusInvitation;
import com.vv51.mvbox.module.ChorusWork;
import com.vv51.mvbox.society.message.MessageItem;
import com.vv51.mvbox.util.GenderUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.expression.SpannableCache;

import java.util.List;

import net.m618070.k70e43.R;

public class ChorusMessageAdapter extends BaseAdapter {
    private final ImageViewLoader imageLoader;
    /**
     * Adapter-wide type chosen by the caller; it only selects the prefix text, while each row
     * picks its binder from the item's own message type.
     */
    private final int type;
    private final List<MessageItem> messages;
    private final String prefixText;
    private final ForegroundColorSpan prefixSpan;
    final BaseFragmentActivity activity;
    private final ExpressionManager avatarLoader;
    /**
     * Built with 1 and the message count, and always used with index 0 for nicknames.
     */
    private final SpannableCache nameFormatter;

    private final View.OnClickListener clickListener = new ChorusClickListener(this);

    /**
     * 构造
     *
     * @param activity
     * @param type     消息类型
     * @param messages
     */
    public ChorusMessageAdapter(BaseFragmentActivity activity, int type, List<MessageItem> messages) {
        this.type = type;
        this.activity = activity;

        this.messages = messages;
        this.avatarLoader = ExpressionManager.getInstance(this.activity);
        this.nameFormatter = new SpannableCache(1, messages.size());
        this.imageLoader = ImageCacheConfig.getInstance().build(this.activity);
        this.imageLoader.setDefaultDrawable(ViewDrawableHelper.getDrawable(this.activity, R.drawable.login_head_new));

        // Runs after type and activity are set, since buildPrefix reads both.
        prefixText = buildPrefix();
        prefixSpan = new ForegroundColorSpan(this.activity.getResources().getColor(R.color.gray_999999));
    }

    /**
     * 105 maps to the chorus text, 106 to the start-chorus text, and any other type to an empty
     * prefix.
     */
    private String buildPrefix() {
        String prefix;
        switch (type) {
            case 105:
                prefix = activity.getString(R.string.social_message_chorus_text);
                break;
            case 106:
                prefix = activity.getString(R.string.social_message_start_chorus_text);
                break;
            default:
                prefix = "";
        }
        return prefix;
    }

    public static void initHolder(View convertView, ChorusViewHolder holder) {
        holder.photoView = (ImageView) convertView.findViewById(R.id.iv_message_chorus_userphoto);
        holder.authIcon = (ImageView) convertView.findViewById(R.id.iv_message_chorus_authinfo);
        holder.userLayout = (LinearLayout) convertView.findViewById(R.id.ll_message_chorus_user);
        holder.nameView = (TextView) convertView.findViewById(R.id.tv_message_chorus_nickname);
        holder.genderIcon = (ImageView) convertView.findViewById(R.id.iv_message_chorus_gender);
        holder.messageView = (TextView) convertView.findViewById(R.id.iv_message_chorus_message);
        holder.timeView = (TextView) convertView.findViewById(R.id.tv_message_chorus_time);
    }

    private void bindAuthInfo(ChorusViewHolder holder, AuthInfo authInfo) {
        authInfo.showAuthIcon(activity, holder.authIcon);
    }

    /**
     * 绑定加入合唱类型
     *
     * @param invitation
     * @param position
     */
    private void bindSong(ChorusViewHolder holder, ChorusInvitation invitation, int position) {
        holder.genderIcon.setImageDrawable(GenderUtils.getGenderDrawable(activity, invitation.getGender()));
        imageLoader.displayImage(holder.photoView, invitation.getPhoto());
        // ChorusClickListener reads this tag to open the user's space.
        holder.photoView.setTag(invitation.getUserId());

        SpannableStringBuilder builder = new SpannableStringBuilder(prefixText);
        // len is the prefix length, so the span covers only the appended title. With a 4-character
        // prefix and the name "abc", the text is 9 characters long and the gray span runs from 4
        // to 9.
        int len = builder.length();
        builder.append(String.format("《%s》", invitation.getName()));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the gray span.
        builder.setSpan(prefixSpan, len, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.messageView.setText(builder);
        holder.timeView.setText(invitation.getCreateTime());
        nameFormatter.show(0, position, holder.nameView, invitation.getNickName(), avatarLoader);
    }

    /**
     * 绑定开始合唱类型
     *
     * @param work
     * @param position
     */
    private void bindWork(ChorusViewHolder holder, ChorusWork work, int position) {
        // Same steps as bindSong, but reading ChorusWork data.
        holder.genderIcon.setImageDrawable(GenderUtils.getGenderDrawable(activity, work.getGender()));
        imageLoader.displayImage(holder.photoView, work.getPhoto());
        holder.photoView.setTag(work.getUserId());

        SpannableStringBuilder builder = new SpannableStringBuilder(prefixText);
        int len = builder.length();
        builder.append(String.format("《%s》", work.getName()));
        builder.setSpan(prefixSpan, len, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.messageView.setText(builder);
        holder.timeView.setText(work.getCreateTime());
        nameFormatter.show(0, position, holder.nameView, work.getNickName(), avatarLoader);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChorusViewHolder holder;
        // A new row gets default photo, badge and gender drawables before its holder is stored as
        // the tag.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_message_chorus, null);

            ViewDrawableHelper.setImageDrawable(activity, (ImageView) convertView.findViewById(R.id.iv_message_chorus_userphoto),
                    R.drawable.login_head_new);
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) convertView.findViewById(R.id.iv_message_chorus_authinfo),
                    R.drawable.authenticated_sign);
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) convertView.findViewById(R.id.iv_message_chorus_gender),
                    R.drawable.sex_type_woman);

            holder = new ChorusViewHolder();
            initHolder(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (ChorusViewHolder) convertView.getTag();
        }

        // The listener holds no row state; the photo tag set by the binder tells it which user to
        // open.
        holder.photoView.setOnClickListener(clickListener);

        MessageItem item = messages.get(position);
        // Type 105 reads the invitation info, and every other type reads the participation info.
        if (item.getMessageType() == 105) {
            bindSong(holder, item.getInvitationInfo(), position);
        } else {
            bindWork(holder, item.getParticipationInfo(), position);
        }

        // Runs for both message kinds, using the item's base info.
        bindAuthInfo(holder, item.getBaseInfo());

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Resizing before the base refresh keeps the nickname cache matched to the list size.
        nameFormatter.resize(messages.size());
        super.notifyDataSetChanged();
    }
}
