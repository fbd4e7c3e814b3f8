/*
 * Binds a list of FlowerReceiveInfo records into rows of a received-flowers message list, reusing
 * row views through a FlowerReceiveHolder stored as each row's tag. One FlowerReceiveClickListener
 * is shared by every row. It handles taps on the avatar and on the reply area, and it reads back
 * the tags that getView sets. It also reaches into this adapter's activity, items and
 * eventReporter fields, which is why those fields are package-private. countHelper is sized to the
 * item list and is resized in notifyDataSetChanged, so callers that change the list must call that
 * method.
 */
package com.vv51.mvbox.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.AuthInfo;
import com.vv51.mvbox.module.FlowerReceiveInfo;
import com.vv51.mvbox.analytics.SocialTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.expression.SpannableCache;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.List;

import net.m618070.k70e43.R;

public class FlowerReceiveAdapter extends BaseAdapter {

    final BaseFragmentActivity activity;
    /**
     * The caller's list is kept by reference. Changes to it must be followed by
     * notifyDataSetChanged so that countHelper matches the new size.
     */
    final List<FlowerReceiveInfo> items;
    private final ImageViewLoader imageLoader;
    private final ExpressionManager userInfoLoader;
    private final SpannableCache countHelper;

    /**
     * One listener serves every row. It tells rows apart by the clicked view's id and the tag
     * getView sets on that view, so the tags must be set before the listener is attached.
     */
    private final View.OnClickListener clickListener = new FlowerReceiveClickListener(this);//绑定点击监听器

    /**
     * Also read by FlowerReceiveClickListener and getReplyType to log events.
     */
    final StatsReporter eventReporter;//数据统计上报器

    public FlowerReceiveAdapter(BaseFragmentActivity activity, List<FlowerReceiveInfo> items) {
        this.activity = activity;
        this.items = items;
        this.imageLoader = ImageCacheConfig.getInstance().build(activity);
        Drawable drawable = ViewDrawableHelper.getDrawable(activity, R.drawable.default_singer);
        // Avatars loaded through imageLoader get default_singer as the loader's default drawable.
        imageLoader.setDefaultDrawable(drawable);
        this.userInfoLoader = ExpressionManager.getInstance(activity);
        // Sized from the item count at construction. getView passes slot 0 and the row position to
        // show, and notifyDataSetChanged keeps the size in step with items.
        this.countHelper = new SpannableCache(2, items.size());

        eventReporter = activity.getService(StatsReporter.class);
    }

    // Only type 4 maps to reply type 1; every other type replies with 0
    int getReplyType(int type) {
        int replyType = 0;
        switch (type) {
            case 4:
                replyType = 1;
                // Logging is a side effect of computing the reply type, so each reply tap on a
                // type-4 item sends one event.
                eventReporter.logTimedExtra(SocialTag.getValue(), 4, 7L, "1");
                break;
            default:
                break;
        }
        return replyType;
    }

    private int getGenderIcon(String type) {
        // type must not be null because equals is called on it. Any value other than "F" or the
        // localized female string, including an empty one, gets the male icon.
        if (type.equals("F") || type.equals(activity.getString(R.string.gender_female))) {
            return R.drawable.sex_type_woman;
        } else {
            return R.drawable.sex_type_man;
        }
    }

    /**
     * Fills the holder with the row's child views. contentText and worksText are looked up inside
     * contentLayout, so contentLayout must be assigned first.
     */
    private static void bindViews(View root, FlowerReceiveHolder holder) {

        holder.headIcon = (ImageView) root.findViewById(R.id.iv_social_atme_headicon);
        holder.authInfoIcon = (ImageView) root.findViewById(R.id.iv_message_authinfo) ;
        holder.nameText = (TextView) root.findViewById(R.id.tv_social_atme_name);
        holder.genderIcon = (ImageView) root.findViewById(R.id.iv_social_atme_gender);
        holder.replyLayout = (LinearLayout) root.findViewById(R.id.ll_social_atme_huifu);
        holder.timeText = (TextView) root.findViewById(R.id.tv_social_atme_time);
        holder.contentLayout = (LinearLayout) root.findViewById(R.id.ll_social_atme_content);
        holder.contentTypeIcon = (ImageView) root.findViewById(R.id.iv_social_atme_content_type);
        holder.contentText = (TextView) holder.contentLayout.findViewById(R.id.tv_social_atme_content);
        holder.worksText = (TextView) holder.contentLayout.findViewById(R.id.tv_social_atme_works);
    }

    private void showAuthInfo(AuthInfo authInfo, FlowerReceiveHolder holder) {
        authInfo.showAuthIcon(activity, holder.authInfoIcon);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FlowerReceiveHolder holder;
        // Placeholder drawables are set only when a row is first inflated. Recycled rows keep
        // them, and the avatar, gender and content-type icons are overwritten for each item
        // further down.
        if (convertView == null) {
            holder = new FlowerReceiveHolder();
            convertView = View.inflate(activity, R.layout.item_message_flower_receive, null);

            ViewDrawableHelper.setImageDrawable(activity, (ImageView) convertView.findViewById(R.id.iv_social_atme_headicon), R.drawable.login_head_new);
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) convertView.findViewById(R.id.iv_message_authinfo), R.drawable.authenticated_sign);
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) convertView.findViewById(R.id.iv_social_atme_gender), R.drawable.sex_type_man);
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) convertView.findViewById(R.id.iv_social_atme_huifu), R.drawable.atme_huifu);
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) convertView.findViewById(R.id.iv_social_atme_content_type), R.drawable.atme_flower);

            bindViews(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (FlowerReceiveHolder) convertView.getTag();
        }

        FlowerReceiveInfo item = items.get(position);

        imageLoader.displayImage(holder.headIcon, item.getPhoto());
        // The nickname is drawn through countHelper with the expression manager rather than by a
        // plain setText.
        countHelper.show(0, position, holder.nameText, item.getNickName(), userInfoLoader);
        holder.timeText.setText(item.getCreateTime());
        ViewDrawableHelper.setImageDrawable(activity, holder.genderIcon, getGenderIcon(item.getGender()));

        // The reply area is tagged with the row position and the avatar with the user id.
        // FlowerReceiveClickListener reads these tags to find the item or the profile to open.
        holder.replyLayout.setTag(position);
        holder.replyLayout.setOnClickListener(clickListener);

        holder.headIcon.setTag(item.getUserId());
        holder.headIcon.setOnClickListener(clickListener);

        holder.worksText.setText(String.format(activity.getString(R.string.works_name), item.getName()));
        holder.contentText.setText(String.format(activity.getString(R.string.flower_num), item.getFlowerAmount()));
        // Five or more flowers use a different icon: an amount of 4 shows atme_flower and 5 shows
        // send_flower_more_than_five. Both branches set the icon, so a recycled row never keeps
        // the previous row's choice.
        if (item.getFlowerAmount()>=5){
            holder.contentTypeIcon.setImageResource(R.drawable.send_flower_more_than_five);
        }else
            holder.contentTypeIcon.setImageResource(R.drawable.atme_flower);

        // The item's extra data must be non-null. Its AuthInfo draws the auth icon into the
        // holder.
        showAuthInfo(item.getExtra(), holder);
        return convertView;

    }


    @Override
    public void notifyDataSetChanged() {
        // Resizes before the superclass notifies observers, so countHelper matches the new item
        // count before rows are redrawn.
        countHelper.resize(items.size());
        super.notifyDataSetChanged();
    }

}
