/*
 * Renders the list of "@me" messages, each holding a ShareDetail, into reusable rows. getView
 * builds or reuses a row and its AtMeViewHolder, then fills the shared header: photo, nickname,
 * time, gender and auth badge. It stores the row position and user ID as tags, and bindContent
 * picks a share, praise or flower sub-layout by share type. One AtMeClickListener serves every row
 * and reads those tags along with the package-level activity, statisticsService and messages
 * fields. A SpannableCache sized to the message count formats nicknames under index 0 and share
 * text under index 1, and notifyDataSetChanged resizes it before each refresh.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.analytics.SocialTag;
import com.vv51.mvbox.module.AuthInfo;
import com.vv51.mvbox.module.ShareDetail;
import com.vv51.mvbox.society.message.MessageItem;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.expression.SpannableCache;

import java.util.List;

import net.m618070.k70e43.R;

public class AtMeMessageAdapter extends BaseAdapter {
    final BaseFragmentActivity activity;
    final StatsReporter statisticsService;
    final List<MessageItem> messages;
    /**
     * Built with 2 and the message count; show calls pass 0 for nicknames or 1 for share content,
     * plus the row position.
     */
    private final SpannableCache nameFormatter;
    private final ExpressionManager avatarLoader;
    private final ImageViewLoader imageLoader;

    /**
     * Created during field initialization, before the constructor body runs; the listener reads
     * the adapter's other fields only at click time, after they are filled.
     */
    private final View.OnClickListener clickListener = new AtMeClickListener(this);

    public AtMeMessageAdapter(BaseFragmentActivity activity, List<MessageItem> messages) {
        this.activity = activity;
        this.messages = messages;
        this.imageLoader = ImageCacheConfig.getInstance().build(this.activity);
        this.imageLoader.setDefaultDrawable(ViewDrawableHelper.getDrawable(this.activity, R.drawable.default_singer));
        
        this.avatarLoader = ExpressionManager.getInstance(activity);
        this.nameFormatter = new SpannableCache(2, messages.size());
        this.statisticsService = activity.getService(StatsReporter.class);
    }

    /**
     * Returns the woman icon when the gender is "F" or equals the localized female string, and the
     * man icon for every other value.
     */
    private int genderIconFor(String gender) {
        return (gender.equals("F") || gender.equals(activity.getString(R.string.gender_female)))
                ? R.drawable.sex_type_woman : R.drawable.sex_type_man;
    }

    /**
     * Maps a share type to the reply type sent with a reply, logging a statistics event as a side
     * effect. Type 1 gives 3 and logs "2"; types 2 and 3 give 2 and log "3"; type 4 gives 1 and
     * logs "1". Any other type gives 0 without logging. These are the same share type codes
     * bindContent switches on.
     */
    int replyTypeFor(int type) {
        int replyType = 0;
        switch (type) {
            case 1:
                replyType = 3;
                statisticsService.logTimedExtra(SocialTag.getValue(), 4, 7L, "2");
                break;
            case 2:
            case 3:
                replyType = 2;
                statisticsService.logTimedExtra(SocialTag.getValue(), 4, 7L, "3");
                break;
            case 4:
                replyType = 1;
                statisticsService.logTimedExtra(SocialTag.getValue(), 4, 7L, "1");
                break;
        }
        return replyType;
    }

    /**
     * Caches lookups for views in the fixed row layout. The content and works text views are
     * looked up separately, in initContentViews, because they sit inside contentLayout and are
     * replaced when it is re-inflated.
     */
    private static void initHolder(View convertView, AtMeViewHolder holder) {
        //初始化控件
        holder.typeIcon = (ImageView) convertView.findViewById(R.id.iv_social_atme_content_type);
        holder.headIcon = (ImageView) convertView.findViewById(R.id.iv_social_atme_headicon);
        holder.authIcon = (ImageView) convertView.findViewById(R.id.iv_message_authinfo);
        holder.nameView = (TextView) convertView.findViewById(R.id.tv_social_atme_name);
        holder.genderIcon = (ImageView) convertView.findViewById(R.id.iv_social_atme_gender);
        holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.ll_social_atme_huifu);
        holder.timeView = (TextView) convertView.findViewById(R.id.tv_social_atme_time);

        holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_social_atme_content);
        holder.externalView = (TextView) convertView.findViewById(R.id.tv_social_atme_content_external);
    }

    private static void initContentViews(AtMeViewHolder holder) {
        holder.contentView = (TextView) holder.contentLayout.findViewById(R.id.tv_social_atme_content);
        holder.worksView = (TextView) holder.contentLayout.findViewById(R.id.tv_social_atme_works);
    }

    /**
     * 绑定分享、点赞、送花数据
     */
    private void bindContent(ShareDetail share, AtMeViewHolder holder) {
        // Hidden first so that only the share case, which shows it again, leaves the external line
        // visible on a recycled row.
        holder.externalView.setVisibility(View.GONE);

        switch (share.getType()) {
            case 1:
                bindShare(share, holder);
                break;
            case 2:
            case 3:
                bindPraise(share, holder);
                break;
            case 4:
                bindFlower(share, holder);
                break;
            default:
                // Unknown types leave the content area empty instead of keeping a previous row's
                // content.
                holder.contentLayout.removeAllViews();
                break;
        }
    }

    private void bindAuthInfo(AuthInfo authInfo, AtMeViewHolder holder) {
        authInfo.showAuthIcon(activity, holder.authIcon);
    }

    private void bindShare(ShareDetail shareDetail, AtMeViewHolder holder) {
        // Compares the tag with the layout ID so an already inflated sub-layout can be reused. On
        // a mismatch the area is cleared and refilled, and the holder's content views are looked
        // up again because the old ones are gone.
        Integer tag = (Integer) holder.contentLayout.getTag();
        if (tag == null || tag != R.layout.item_message_atme_share) {
            holder.contentLayout.removeAllViews();
            View.inflate(activity, R.layout.item_message_atme_share, holder.contentLayout);

            ViewDrawableHelper.setImageDrawable(activity,
                    (ImageView) holder.contentLayout.findViewById(R.id.iv_social_atme_content_type),
                    R.drawable.atme_share);

            initContentViews(holder);
        }

        holder.externalView.setVisibility(View.VISIBLE);
        // Reads the row position from the reply layout's tag, so getView must set that tag before
        // calling bindContent.
        nameFormatter.show(1, (int) holder.replyLayout.getTag(), holder.externalView, shareDetail.getShareContent(), avatarLoader);

        holder.worksView.setText(String.format(activity.getString(R.string.works_name),
                shareDetail.getZpName()));
    }

    /**
     * 绑定点赞消息
     */
    private void bindPraise(ShareDetail shareDetail, AtMeViewHolder holder) {
        Integer tag = (Integer) holder.contentLayout.getTag();
        if (tag == null || tag != R.layout.item_message_atme_praise) {
            holder.contentLayout.removeAllViews();
            View.inflate(activity, R.layout.item_message_atme_praise, holder.contentLayout);

            ViewDrawableHelper.setImageDrawable(activity,
                    (ImageView) holder.contentLayout.findViewById(R.id.iv_social_atme_content_type),
                    R.drawable.atme_praise);

            initContentViews(holder);
        }

        holder.worksView.setText(String.format(activity.getString(R.string.works_name),
                shareDetail.getZpName()));

        // Type 3 is the praised-share variant; type 2 gets the plain praised text.
        if (shareDetail.getType() == 3) {
            holder.contentView.setText(activity.getString(R.string.praised_share));
        } else {
            holder.contentView.setText(activity.getString(R.string.praised));
        }
    }

    /**
     * 绑定送花消息
     */
    private void bindFlower(ShareDetail shareDetail, AtMeViewHolder holder) {
        Integer tag = (Integer) holder.contentLayout.getTag();
        if (tag == null || tag != R.layout.item_message_atme_flower) {
            holder.contentLayout.removeAllViews();
            View.inflate(activity, R.layout.item_message_atme_flower, holder.contentLayout);

            ViewDrawableHelper.setImageDrawable(activity,
                    (ImageView) holder.contentLayout.findViewById(R.id.iv_social_atme_content_type),
                    R.drawable.atme_flower);

            initContentViews(holder);
        }

        holder.worksView.setText(String.format(activity.getString(R.string.works_name),
                shareDetail.getZpName()));

        // The flower amount fills the flower_num format, so an amount of 5 yields that string with
        // 5 substituted.
        holder.contentView.setText(String.format(activity.getString(R.string.flower_num),
                shareDetail.getFlowerAmount()));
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
        // Every row reports ID 0, so IDs do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AtMeViewHolder holder;
        // A new row gets default head, badge, gender and reply drawables, then its holder is
        // stored as the view tag for later reuse.
        if (convertView == null) {
            holder = new AtMeViewHolder();
            convertView = View.inflate(activity, R.layout.item_message_atme, null);

            ViewDrawableHelper.setImageDrawable(activity, (ImageView) convertView.findViewById(R.id.iv_social_atme_headicon),
                    R.drawable.login_head_new);
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) convertView.findViewById(R.id.iv_message_authinfo),
                    R.drawable.authenticated_sign);
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) convertView.findViewById(R.id.iv_social_atme_gender),
                    R.drawable.sex_type_man);
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) convertView.findViewById(R.id.iv_social_atme_huifu),
                    R.drawable.atme_huifu);

            initHolder(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (AtMeViewHolder) convertView.getTag();
        }

        MessageItem item = messages.get(position);
        ShareDetail shareDetail = item.getChorusInfo();

        //头像
        imageLoader.displayImage(holder.headIcon, shareDetail.getPhoto());

        //昵称
        nameFormatter.show(0, position, holder.nameView, shareDetail.getNickName(), avatarLoader);

        //时间
        holder.timeView.setText(shareDetail.getCreateTimeByFormat());

        //性别图标
        ViewDrawableHelper.setImageDrawable(activity, holder.genderIcon, genderIconFor(shareDetail.getGender()));
        // Read by AtMeClickListener to find the message and by bindShare as the cache position.
        holder.replyLayout.setTag(position);
        holder.replyLayout.setOnClickListener(clickListener);
        //头像
        holder.headIcon.setTag(shareDetail.getUserId());
        holder.headIcon.setOnClickListener(clickListener);

        //认证图标
        bindAuthInfo(item.getBaseInfo(),holder);

        //分享点赞送花
        bindContent(shareDetail, holder);

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Resizing before the base refresh keeps the cache matched to the list size before rows
        // are rebound.
        nameFormatter.resize(messages.size());
        super.notifyDataSetChanged();
    }
}
