/*
 * Feeds a list view with RecordingTask rows of three kinds (share posts, works and room shares),
 * and can slot one official ad row into the list. getView maps each item to a layout and inflates
 * a fresh view only when the recycled view's id differs from that layout. It builds the row's
 * holder in initViewHolder and fills it in bindItem, which wires one WorkActionClickListener to
 * the row's tappable areas. Praise goes out through sendWorkPraise or sendSharePraise; the result
 * handlers turn the reply into numbered messages for the shared handler, and the update methods
 * flip icons and counts. Those action methods all work on the row named by the position field, and
 * each praise layout's tag holds its state: 0 or 2 for works, 1 or 3 for shares.
 */
package com.vv51.mvbox.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.SocialTag;
import com.vv51.mvbox.analytics.SourceTag;
import com.vv51.mvbox.analytics.StatActionType;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.share.ShareService;
import com.vv51.mvbox.login.share.ShareServiceImpl;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.AvItem;
import com.vv51.mvbox.module.ChatSummary;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.RecordingTask;
import com.vv51.mvbox.module.RoomBrief;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.module.SpaceAd;
import com.vv51.mvbox.my.MySharesInfoActivity;
import com.vv51.mvbox.my.MyWorksInfoActivity;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.society.SocialActivity;
import com.vv51.mvbox.society.paging.PageType;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.SpaceAvLoader;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;
import com.vv51.mvbox.vvshow.config.IVVRoomConfig;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * Extends BaseAdapter without overriding getViewTypeCount, so the list may hand back a recycled
 * view of any layout. getView tells layouts apart by the layout id it stores as each view's id,
 * and re-inflates on a mismatch.
 */
public class MySpaceAdapter extends BaseAdapter {
    /**
     * Factory from which initUtils builds imageLoader; it is not read anywhere else.
     */
    private ImageCacheConfig imageManager;
    /**
     * Loads the remote images in every row. bindItem pairs each placeholder drawable with a
     * cancelDisplay call on the same view, and each non-empty URL with displayImage.
     */
    private ImageViewLoader imageLoader;
    /**
     * Turns ordered argument lists into request URLs: a from/to user pair for the relation check,
     * and a four-part list for praise.
     */
    private ConfigSource requestEncoder;
    /**
     * Checked before any praise or relation request; when no one is logged in those methods open
     * the login screen instead. When someone is, the logged-in VV number becomes the acting user
     * ID.
     */
    private LoginService accountManager;
    private ShareService shareManager;

    Logger log = new Logger(getClass().getName());
    /**
     * The caller's list itself, kept by reference. getCount and getView read its size and entries
     * on every call, so rows changed in place by the caller show on the next pass; a null list
     * gives a count of 0.
     */
    List<RecordingTask> items = null;

    /**
     * Ad shown as an extra row when set; only setOfficialAd and clearOfficialAd change it, and
     * setOfficialAd ignores null.
     */
    SpaceAd officialAd = null;

    /**
     * Host activity: the context for inflation and drawables, the source of every service, and the
     * launcher for the detail, login and player screens.
     */
    BaseFragmentActivity activity = null;

    /**
     * Space owner's ID, empty until setLoginUserId runs; openShareInfo forwards it as
     * space_userID.
     */
    String loginUserId = "";

    // 当前操作的列表项位置
    int position = 0;

    /**
     * Together with mode, decides whether the ad row exists. It exists only while filterType is
     * -1, mode is PageType.TYPE_ONE and officialAd is non-null, and getCount and getView test the
     * same three conditions.
     */
    private int filterType = -1;
    private int mode = PageType.TYPE_ONE;


    /**
     * Draws the row texts on every SDK level except 10, at 1.3 times each TextView's current text
     * size.
     */
    private ExpressionManager textSizer;

    /**
     * Statistics sink; the play, detail and share paths log a timed event on it before acting.
     */
    StatsReporter eventTracker;

    /**
     * Supplies the fallback icon for a room share whose RoomBrief has an empty icon URL.
     */
    private IVVRoomConfig roomConfig;

    /**
     * One listener shared by the ad cover image and the join button; bindAdView sets it on both.
     */
    View.OnClickListener adClickListener = new WaitActionClickListener(this);

    /**
     * Stores the activity and the caller's list, then resolves services from the activity.
     * initUtils runs last because it needs the activity to build the image loader and to find the
     * login, config and share services.
     */
    public MySpaceAdapter(BaseFragmentActivity act, List<RecordingTask> vals) {

        activity = act;
        items = vals;
        textSizer = ExpressionManager.getInstance(activity);
        eventTracker = activity.getService(StatsReporter.class);
        roomConfig = activity.getService(IVVRoomConfig.class);
        initUtils();
    }

    /**
     * Receives the numbered messages posted by the two praise result handlers; each reply posts
     * one state message and then message 10 for the same view.
     */
    Handler handler = new WorksMessageHandler(this);

    /**
     * Maps each of the four praise tag values to its partner in the same family. 0 gives 2 and 2
     * falls to the default 0, the works pair; 1 gives 3 and 3 gives 1, the shares pair. The result
     * handlers apply it on every path except retCode 1000, which passes the action through
     * unchanged.
     */
    private int convertPraiseType(int type) {
        int realType = 0;
        switch (type) {
            case 0:
                realType = 2;
                break;
            case 1:
                realType = 3;
                break;
            case 3:
                realType = 1;
                break;
            // Any value other than 0, 1 or 3, including 2 and negatives, returns 0.
            default:
                break;
        }
        return realType;
    }

    /**
     * Looks up the child views of a freshly inflated row for one of three layout families and
     * paints their static drawables through ViewDrawableHelper. Holder fields that a family's
     * layout lacks stay null, which is why bindItem null-checks some of them before use. The
     * holder is stored as the view's tag, so a later getView with the same layout id can reuse it.
     */
    private MySpaceWorksViewHolder initViewHolder(View convertView, int type) {

        MySpaceWorksViewHolder holder = new MySpaceWorksViewHolder(this);

        // Share family: the list variant and the embedded variant share every lookup and differ
        // only in the backgrounds painted further down.
        if (type == R.layout.item_listviewitem_my_space_shares_new
                || type == R.layout.item_my_space_shares_new) {
            holder.avatarView = (ImageView) convertView
                    .findViewById(R.id.iv_my_space_shares_headicon_share_user);
            holder.genderView = (ImageView) convertView
                    .findViewById(R.id.iv_authenticated_sign);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.tv_my_space_shares_id);
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.tv_my_space_shares_content);
            holder.durationView = (TextView) convertView
                    .findViewById(R.id.tv_my_space_shares_shared);
            holder.worksHeadIcon = (ImageView) convertView
                    .findViewById(R.id.iv_my_space_works_headicon);
            holder.levelView = (ImageView) convertView
                    .findViewById(R.id.iv_authenticated_sign_dup1);
            holder.worksNameView = (TextView) convertView
                    .findViewById(R.id.tv_my_space_works_nickname);
            holder.commentCountView = (TextView) convertView
                    .findViewById(R.id.tv_my_space_works_song_name);
            holder.reproduceLayout = convertView
                    .findViewById(R.id.ll_work_play_times);
            holder.shareHeadIcon = (ImageView) convertView
                    .findViewById(R.id.iv_my_space_shares_headset);
            holder.shareCountView = (TextView) convertView
                    .findViewById(R.id.tv_my_space_shares_play_times);
            holder.shareDivider = convertView
                    .findViewById(R.id.ll_work_share_times);
            holder.reproduceImage = (ImageView) convertView
                    .findViewById(R.id.iv_my_space_shares_reproduce);
            holder.reproduceView = (TextView) convertView
                    .findViewById(R.id.tv_my_space_shares_reproduce_times);
            holder.reproduceDivider = convertView
                    .findViewById(R.id.ll_work_comment_times);
            holder.crownView = (ImageView) convertView
                    .findViewById(R.id.iv_my_space_shares_resing_comment);

            holder.likeCountView = (TextView) convertView
                    .findViewById(R.id.tv_my_space_shares_comment_times);

            holder.shareIconView = (ImageView) convertView
                    .findViewById(R.id.iv_my_space_shares_arrow);
            holder.worksIconView = (ImageView) convertView
                    .findViewById(R.id.iv_my_space_mv);

            holder.commentIconView = (ImageView) convertView
                    .findViewById(R.id.iv_my_space_shares_praise);
            holder.praiseCountView = (TextView) convertView
                    .findViewById(R.id.tv_my_space_shares_praise_num);
            holder.favIconView = (ImageView) convertView
                    .findViewById(R.id.iv_my_space_shares_comment);

            holder.viewCountView = (TextView) convertView
                    .findViewById(R.id.tv_my_space_shares_comment_num);
            holder.subtitleView = (TextView) convertView
                    .findViewById(R.id.tv_my_space_works_time);
            // The works time field is hidden here for share rows, and bindItem's share branch does
            // not touch it again.
            holder.subtitleView.setVisibility(View.GONE);
            holder.shareNameView = (TextView) convertView
                    .findViewById(R.id.txt_describe);
            holder.praiseLayout = convertView
                    .findViewById(R.id.ll_my_space_shares_praise);
            holder.commentLayout = convertView
                    .findViewById(R.id.ll_my_space_shares_comment);
            holder.shareLayout = convertView
                    .findViewById(R.id.ll_delete_cover);
            holder.describeWrap = convertView
                    .findViewById(R.id.describeWrap);
            holder.worksDivider = convertView
                    .findViewById(R.id.my_shares_worksinfo);

            holder.praiseIcon = convertView.findViewById(R.id.ll_work_flower_count);
            holder.reproduceNameView = (TextView) convertView.findViewById(R.id.tv_my_space_works_flower_count);
            holder.reproduceIcon = (ImageView) convertView.findViewById(R.id.iv_chorus_icon);
            holder.singTogetherView = (ImageView) convertView.findViewById(R.id.iv_sing_together);

            holder.shareIconView = (ImageView) convertView.findViewById(R.id.iv_my_space_works_arrow);
            ViewDrawableHelper.setImageDrawable(activity, holder.avatarView,
                    R.drawable.login_head_new);
            ViewDrawableHelper.setImageDrawable(activity, holder.genderView,
                    R.drawable.authenticated_sign);
            ViewDrawableHelper.setImageDrawable(activity, holder.commentIconView,
                    R.drawable.my_space_praise);
            ViewDrawableHelper.setImageDrawable(activity, holder.favIconView,
                    R.drawable.my_space_comment);
            // This head icon only gets its placeholder here and is not kept in the holder, so
            // bindItem loads nothing into it.
            ImageView riv_my_space_shares_resinger_headicon = ((ImageView) convertView
                    .findViewById(R.id.riv_my_space_shares_resinger_headicon));
            ViewDrawableHelper.setImageDrawable(activity,
                    riv_my_space_shares_resinger_headicon,
                    R.drawable.login_head_new);
            ViewDrawableHelper.setImageDrawable(activity, holder.worksHeadIcon,
                    R.drawable.login_head_new);
            ViewDrawableHelper.setImageDrawable(activity, holder.worksIconView,
                    R.drawable.mvicon);
            ViewDrawableHelper.setBackground(activity, holder.shareIconView,
                    R.drawable.arrow_new);


            // The list layout gets card-style backgrounds and extra stat icons. The other share
            // layout gets the content-box, lower-bar and divider backgrounds instead.
            if (type == R.layout.item_listviewitem_my_space_shares_new) {
                ViewDrawableHelper.setBackground(activity, convertView.findViewById(R.id.ll_my_space_shares_upper_info),
                        R.drawable.my_works_simple_info);
                ViewDrawableHelper.setBackground(activity, convertView.findViewById(R.id.rl_my_space_shares_content),
                        R.drawable.share_wrap_workinfo);
                ViewDrawableHelper.setImageDrawable(activity,
                        ((ImageView) convertView.findViewById(R.id.iv_my_space_shares_headset)),
                        R.drawable.my_space_works_headicon);
                ViewDrawableHelper.setImageDrawable(activity,
                        ((ImageView) convertView.findViewById(R.id.iv_my_space_shares_flower)),
                        R.drawable.worksinfo_flower_icon);
                ViewDrawableHelper.setImageDrawable(activity,
                        ((ImageView) convertView.findViewById(R.id.iv_my_space_shares_reproduce)),
                        R.drawable.my_space_reproduce);
                ViewDrawableHelper.setImageDrawable(activity,
                        ((ImageView) convertView.findViewById(R.id.iv_my_space_shares_resing_comment)),
                        R.drawable.my_space_shares_comment);
            } else {
                ViewDrawableHelper.setBackground(activity, convertView.findViewById(R.id.rl_my_space_new),
                        R.drawable.my_share_content_box);
                ViewDrawableHelper.setBackground(activity, convertView.findViewById(R.id.ll_my_space_shares_lower),
                        R.drawable.my_space_shares1);
                ViewDrawableHelper.setBackground(activity, convertView.findViewById(R.id.v_divline),
                        R.drawable.my_work_divline);
            }

        } else if (type == R.layout.item_listviewitem_my_space_works
                || type == R.layout.item_my_space_works) {

            // Works family: the same holder fields point at different ids than in the share
            // family. For instance, avatarView is the works head icon here.
            holder.worksDivider = convertView.findViewById(R.id.my_works_worksinfo);
            holder.worksDivider.setBackgroundColor(activity.getResources().getColor(R.color.white));

            holder.worksIconView = (ImageView) convertView.findViewById(R.id.iv_my_space_mv);

            holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_my_space_works_headicon);
            holder.genderView = (ImageView) convertView.findViewById(R.id.iv_authenticated_sign_dup1);
            holder.commentIconView = (ImageView) convertView.findViewById(R.id.iv_my_space_works_praise);
            holder.favIconView = (ImageView) convertView.findViewById(R.id.iv_my_space_works_comment);
            holder.reproduceImage = (ImageView) convertView.findViewById(R.id.iv_my_space_works_reproduced);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_my_space_works_nickname);
            holder.commentCountView = (TextView) convertView.findViewById(R.id.tv_my_space_works_song_name);
            holder.shareCountView = (TextView) convertView.findViewById(R.id.tv_my_space_shares_play_times);
            holder.reproduceLayout = convertView.findViewById(R.id.ll_work_play_times);
            holder.shareDivider = convertView.findViewById(R.id.ll_work_share_times);
            holder.reproduceDivider = convertView.findViewById(R.id.ll_work_comment_times);
            holder.praiseIcon = convertView.findViewById(R.id.ll_work_flower_count);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_my_space_works_time);
            holder.praiseCountView = (TextView) convertView.findViewById(R.id.tv_my_space_praise_num);
            holder.viewCountView = (TextView) convertView.findViewById(R.id.tv_my_space_works_comment_num);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_my_space_reproduce_num);
            holder.praiseLayout = convertView.findViewById(R.id.rl_my_space_works_praise);
            holder.commentLayout = convertView.findViewById(R.id.rl_my_space_works_comment);
            // container exists only in works layouts; bindItem attaches the click listener to it
            // when present.
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_my_space_works_reproduced);

            holder.describeWrap = convertView.findViewById(R.id.describeWrap);
            holder.shareNameView = (TextView) convertView.findViewById(R.id.txt_describe);

            holder.worksLayout = convertView.findViewById(R.id.v_work_with_lower_divline);
            holder.commentIcon = convertView.findViewById(R.id.ll_my_space_works_lower);
            holder.reproduceNameView = (TextView) convertView.findViewById(R.id.tv_my_space_works_flower_count);
            holder.reproduceIcon = (ImageView) convertView.findViewById(R.id.iv_chorus_icon);
            holder.singTogetherView = (ImageView) convertView.findViewById(R.id.iv_sing_together);

            holder.shareIconView = (ImageView) convertView.findViewById(R.id.iv_my_space_works_arrow);
            holder.chorusNumView = (TextView) convertView.findViewById(R.id.tv_chorus_num);

            ViewDrawableHelper.setImageDrawable(activity, holder.commentIconView, R.drawable.my_space_praise);
            ViewDrawableHelper.setImageDrawable(activity, holder.favIconView, R.drawable.my_space_comment);
            ViewDrawableHelper.setImageDrawable(activity, holder.reproduceImage, R.drawable.my_works_info_share);
            ViewDrawableHelper.setImageDrawable(activity, holder.avatarView, R.drawable.login_head_new);
            ViewDrawableHelper.setImageDrawable(activity, holder.genderView, R.drawable.authenticated_sign);
            ViewDrawableHelper.setImageDrawable(activity, holder.worksIconView, R.drawable.mvicon);

            ViewDrawableHelper.setBackground(activity, convertView.findViewById(R.id.iv_my_space_works_arrow), R.drawable.arrow_new);
            // As with shares, the list variant gets the simple-info background and stat icons, and
            // the other variant gets the content box, lower bar and divider.
            if (type == R.layout.item_listviewitem_my_space_works) {
                ViewDrawableHelper.setBackground(activity, convertView.findViewById(R.id.ll_my_space_works_back),
                        R.drawable.my_works_simple_info);
                ViewDrawableHelper.setImageDrawable(
                        activity,
                        ((ImageView) convertView
                                .findViewById(R.id.iv_my_space_shares_headset)),
                        R.drawable.my_space_works_headicon);
                ViewDrawableHelper
                        .setImageDrawable(
                                activity,
                                ((ImageView) convertView
                                        .findViewById(R.id.iv_my_space_shares_flower)),
                                R.drawable.worksinfo_flower_icon);
                ViewDrawableHelper
                        .setImageDrawable(
                                activity,
                                ((ImageView) convertView
                                        .findViewById(R.id.iv_my_space_shares_reproduce)),
                                R.drawable.my_space_reproduce);
                ViewDrawableHelper.setImageDrawable(
                        activity,
                        ((ImageView) convertView
                                .findViewById(R.id.iv_my_space_shares_resing_comment)),
                        R.drawable.my_space_shares_comment);
            } else {
                ViewDrawableHelper.setBackground(activity, holder.commentIcon, R.drawable.my_space_shares1);
                ViewDrawableHelper.setBackground(activity, convertView.findViewById(R.id.ll_my_space_works),
                        R.drawable.my_share_content_box);
                ViewDrawableHelper.setBackground(activity, convertView.findViewById(R.id.v_my_works_dynamic_divline),
                        R.drawable.my_work_divline);
            }
        } else if (type == R.layout.item_firend_circle_share_room) {
            // Room share family: only the poster header and the room block are looked up. The
            // praise, comment, works and sing-together fields stay null, and bindItem's null
            // checks skip their listeners.
            ViewDrawableHelper.setBackground(activity, convertView.findViewById(R.id.ll_my_space_works_back), R.drawable.my_works_simple_info);
            ViewDrawableHelper.setBackground(activity, convertView.findViewById(R.id.rl_my_space_shares_content), R.drawable.share_wrap_workinfo);
            ViewDrawableHelper.setImageDrawable(activity, ((ImageView) convertView.findViewById(R.id.iv_room_icon)), R.drawable.share_home_icon);


            holder.avatarView = (ImageView) convertView
                    .findViewById(R.id.iv_my_space_shares_headicon_share_user);
            holder.genderView = (ImageView) convertView
                    .findViewById(R.id.iv_authenticated_sign);
            ViewDrawableHelper.setImageDrawable(activity, holder.genderView,
                    R.drawable.authenticated_sign);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.tv_my_space_shares_id);
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.tv_my_space_shares_content);
            holder.durationView = (TextView) convertView
                    .findViewById(R.id.tv_my_space_shares_shared);

            holder.worksPicView = (ImageView) convertView.findViewById(R.id.iv_share_room_icon);
            holder.praiseTextView = (TextView) convertView.findViewById(R.id.tv_shared_room_name);
            holder.roomNumsView = (TextView) convertView.findViewById(R.id.tv_shared_room_nums);
            holder.reproduceTextView = (TextView) convertView.findViewById(R.id.tv_shared_room_nums);

            // The room block doubles as the tap target; bindItem gives it the row's click
            // listener.
            holder.actionDivider = convertView.findViewById(R.id.ll_my_space_works_back);
        }

        convertView.setTag(holder);
        return holder;
    }

    /**
     * Builds the holder for the ad row. The cover keeps the placeholder colour set below until
     * bindAdView loads officialAd's cover into it.
     */
    private ItemViewHolder initAdHolder(View convertView) {
        ItemViewHolder holder = new ItemViewHolder(this);

        holder.coverImage = (ImageView) convertView
                .findViewById(R.id.iv_vv_header);
        holder.titleView = (TextView) convertView
                .findViewById(R.id.tv_official_title);

        holder.avatarImage = (ImageView) convertView
                .findViewById(R.id.iv_official_share_image);
        holder.subtitleView = (TextView) convertView
                .findViewById(R.id.tv_content_title);

        holder.timeView = (TextView) convertView
                .findViewById(R.id.tv_content_text);
        holder.moreButton = (ImageButton) convertView
                .findViewById(R.id.ib_join_vv);
        holder.divider = convertView
                .findViewById(R.id.ll_my_space_shares_upper_info);

        // 设置资源引用
        ViewDrawableHelper.setBackground(activity, holder.divider,
                R.drawable.my_works_simple_info);
        ViewDrawableHelper.setBackground(activity, holder.moreButton,
                R.drawable.click_join_button);
        ViewDrawableHelper.setImageDrawable(activity, holder.coverImage,
                R.drawable.vv_round_header);
        holder.avatarImage.setImageResource(R.color.img_default_color);

        convertView.setTag(holder);
        return holder;
    }

    /**
     * Fills a row from items at position for one of the three layout ids; item is that same entry,
     * passed in for the auth icons, the room brief and the listener. It ends by creating one
     * WorkActionClickListener for the row and attaching it to each tappable area the layout has.
     */
    private void bindItem(final int position, final MySpaceWorksViewHolder holder, final int type, final RecordingTask item) {

        // Description text. trim is called on it further down in the share and works branches, so
        // getUrl must not return null for those rows.
        final String content = items.get(position).getUrl();
        if (type == R.layout.item_listviewitem_my_space_shares_new
                || type == R.layout.item_my_space_shares_new) {
            // levelView exists only in share holders, so the second auth icon is drawn only for
            // share layouts.
            item.getMixSegments().showAuthIcon(activity, holder.levelView);
        }

        // genderView is looked up in all three families, so this auth icon is drawn for every
        // bound row.
        item.getVocalSegments().showAuthIcon(activity, holder.genderView);

        if (type == R.layout.item_listviewitem_my_space_shares_new
                || type == R.layout.item_my_space_shares_new) {

            // The works section is shown only when avStatus is not 4 and the object id is not -1.
            // Otherwise the share is drawn with shareLayout instead. Integer.valueOf throws if
            // the object id is not numeric.
            if (!"4".equals(item.getLyrics()) && Integer.valueOf(item.getFileName()).intValue() != -1) {
                // A linked work exists, so the works block replaces shareLayout.
                holder.shareLayout.setVisibility(View.GONE);
                holder.worksDivider.setVisibility(View.VISIBLE);
                // An empty signature URL gets the default singer drawable, after cancelDisplay on
                // the same view.
                if (!StringUtils2.isEmpty(items.get(position).getSignatureText())) {
                    imageLoader.displayImage(holder.worksHeadIcon, items.get(position).getSignatureText(), false);
                } else {
                    imageLoader.cancelDisplay(holder.worksHeadIcon);
                    ViewDrawableHelper
                            .setImageDrawable(activity,
                                    holder.worksHeadIcon,
                                    R.drawable.default_singer);
                }
                holder.commentCountView.setText(items.get(position).getOutputName());
                if (holder.shareCountView != null) {
                    holder.shareCountView.setText(String.valueOf(items.get(position).getRepeatCount()));
                }
                // likeCountView and reproduceView are looked up only in the share family. Where
                // they are present, both dividers are hidden, so the linked work shows only the
                // getRepeatCount field.
                if (holder.likeCountView != null) {
                    holder.reproduceDivider.setVisibility(View.GONE);
                }
                if (holder.reproduceView != null) {
                    holder.shareDivider.setVisibility(View.GONE);
                }
                // 设置mv图标是否显示
                holder.worksIconView
                        .setVisibility(items.get(position).getSeekMs() == 4 ? View.VISIBLE
                                : View.INVISIBLE);

            } else {
                holder.shareLayout.setVisibility(View.VISIBLE);
                holder.worksDivider.setVisibility(View.GONE);
            }
            // 头像
            if (!StringUtils2.isEmpty(items.get(position).getCachePath())) {
                // The poster avatar comes from getCachePath; an empty value resets the view to the
                // login head placeholder.
                imageLoader.displayImage(holder.avatarView,
                        items.get(position).getCachePath(), false);
            } else {
                imageLoader.cancelDisplay(holder.avatarView);
                ViewDrawableHelper.setImageDrawable(activity, holder.avatarView,
                        R.drawable.login_head_new);
            }
            // SDK level 10 sets plain text; above it, textSizer renders the text at 1.3 times the
            // view's size, truncated to int. For example, a 14 px view gives 18.2, passed as 18.
            // The same switch repeats for each text field below.
            if (DeviceUtils.getSdkVersion() == 10) {
                holder.timeView.setText(items.get(position).getOutputPath());
            } else {
                textSizer.show(holder.timeView, items.get(position)
                                .getOutputPath(),
                        (int) (holder.timeView.getTextSize() * 1.3));
            }

            holder.durationView
                    .setText(items.get(position).getTitle());

            // 个人昵称
            if (DeviceUtils.getSdkVersion() == 10) {
                holder.worksNameView.setText(items.get(position).getPreset());
            } else {
                textSizer.show(holder.worksNameView, items.get(position).getPreset(),
                        (int) (holder.worksNameView.getTextSize() * 1.3));
            }

            // An empty style string falls back to the share_default_content string.
            String txDate = items.get(position).getStyle();
            if (StringUtils2.isEmpty(txDate)) {
                txDate = activity.getString(R.string.share_default_content);
            }
            if (DeviceUtils.getSdkVersion() == 10) {
                holder.dateView.setText(txDate);
            } else {
                textSizer.show(holder.dateView, txDate, (int) (holder.dateView.getTextSize() * 1.3));
            }

            // 作品个人赞，花朵等其他数据显示
            holder.praiseCountView.setText(String.valueOf(items.get(position).getHeight()));
            // Counts come straight from the item's numeric getters. getHeight is the figure the
            // praise update methods add to or take from, and getVocalRange fills the second count.
            holder.viewCountView.setText(String.valueOf(items.get(position).getVocalRange()));
            // Priority 1 shows the chorus icon; any other priority hides it.
            holder.reproduceIcon.setVisibility(items.get(position).getPriority() == 1 ? View.VISIBLE : View.GONE);
            holder.praiseIcon.setVisibility(View.VISIBLE);

            holder.reproduceNameView.setText(String.valueOf(items.get(position).getFrameCount()));

            // 设置点赞按钮
            if (items.get(position).getSampleRate() == 0) {
                // Unpraised shares carry tag 1 and praised ones tag 3, the same pair
                // updateSharePraiseIcon writes, so praiseLayout's tag tracks the state across
                // rebinds and icon updates.
                ViewDrawableHelper.setImageDrawable(activity, holder.commentIconView, R.drawable.my_space_praise);
                holder.praiseLayout.setTag(Integer.valueOf(1));
            } else {
                ViewDrawableHelper.setImageDrawable(activity, holder.commentIconView, R.drawable.my_space_praise_pressed);
                holder.praiseLayout.setTag(Integer.valueOf(3));
            }

            // 个人描述
            if (StringUtils2.isEmpty(content.trim())) {
                // A description that is blank after trimming hides its wrapper. Otherwise the
                // wrapper is shown again, which matters when the view was last bound to an item
                // without one.
                holder.describeWrap.setVisibility(View.GONE);
            } else {
                if (DeviceUtils.getSdkVersion() == 10) {
                    holder.shareNameView.setText(content);
                } else {
                    textSizer.show(holder.shareNameView, content,
                            (int) (holder.shareNameView.getTextSize() * 1.3));
                }
                holder.describeWrap.setVisibility(View.VISIBLE);
            }
        } else if (type == R.layout.item_listviewitem_my_space_works
                || type == R.layout.item_my_space_works) {
            // Works rows use the signature URL as their main avatar, whereas share rows use it for
            // the linked work's head icon.
            if (!StringUtils2.isEmpty(items.get(position).getSignatureText())) {
                imageLoader.displayImage(holder.avatarView,
                        items.get(position).getSignatureText(), false);
            } else {
                imageLoader.cancelDisplay(holder.avatarView);
                ViewDrawableHelper.setImageDrawable(activity, holder.avatarView,
                        R.drawable.login_head_new);
            }
            holder.commentCountView.setText(items.get(position)
                    .getPath());
            if (DeviceUtils.getSdkVersion() == 10) {
                holder.timeView.setText(items.get(position).getOutputPath());
            } else {
                textSizer.show(holder.timeView, items.get(position)
                                .getOutputPath(),
                        (int) (holder.timeView.getTextSize() * 1.3));
            }

            // The share counter shows getWidth here, where share rows show getRepeatCount.
            if (holder.shareCountView != null) {
                holder.shareCountView.setText(String.valueOf(items.get(position).getWidth()));
            }
            // Works rows hide both divider blocks when their layout has them.
            if (holder.shareDivider != null) {
                holder.shareDivider.setVisibility(View.GONE);
            }
            if (holder.reproduceDivider != null) {
                holder.reproduceDivider.setVisibility(View.GONE);
            }
            holder.subtitleView.setText(items.get(position).getTitle());
            holder.praiseCountView.setText(String.valueOf(items.get(position)
                    .getHeight()));
            holder.viewCountView.setText(String.valueOf(items.get(position)
                    .getVocalRange()));
            // titleView is looked up only for works layouts and takes getFrameRate.
            holder.titleView.setText(String.valueOf(items.get(position)
                    .getFrameRate()));

            holder.praiseIcon.setVisibility(View.VISIBLE);
            holder.reproduceNameView.setText(String.valueOf(items.get(position)
                    .getFrameCount()));

            // 设置mv图标是否显示
            holder.worksIconView
                    .setVisibility(items.get(position).getSeekMs() == 4 ? View.VISIBLE
                            : View.GONE);

            // 设置合唱图标是否显示
            holder.reproduceIcon.setVisibility(items.get(position).getPriority() == 1 ? View.VISIBLE : View.GONE);

            // 设置合唱状态
            if (items.get(position).getPriority() == 2) {
                // Priority 2 switches the row to its chorus form. The arrow, lower bar, flower
                // count and play-times block are hidden, and the chorus count and sing-together
                // icon are shown, with getSampleCount formatted into
                // current_song_chorus_person_num.
                holder.shareIconView.setVisibility(View.GONE);
                holder.worksLayout.setVisibility(View.GONE);
                holder.commentIcon.setVisibility(View.GONE);
                holder.chorusNumView.setVisibility(View.VISIBLE);
                holder.praiseIcon.setVisibility(View.GONE);
                holder.chorusNumView.setText(String.format(activity.getString(R.string.current_song_chorus_person_num),
                        Integer.valueOf(items.get(position).getSampleCount())));
                holder.singTogetherView.setVisibility(View.VISIBLE);
                holder.reproduceLayout.setVisibility(View.GONE);
            } else {
                // Both branches set the same seven views, so a recycled row keeps none of the
                // other priority's visibility state.
                holder.shareIconView.setVisibility(View.VISIBLE);
                holder.worksLayout.setVisibility(View.VISIBLE);
                holder.commentIcon.setVisibility(View.VISIBLE);
                holder.chorusNumView.setVisibility(View.GONE);
                holder.praiseIcon.setVisibility(View.VISIBLE);
                holder.singTogetherView.setVisibility(View.GONE);
                holder.reproduceLayout.setVisibility(View.VISIBLE);
            }
            ((View) holder.singTogetherView.getParent()).setVisibility(holder.singTogetherView.getVisibility());

            // 设置点赞按钮
            if (items.get(position).getSampleRate() == 0) {
                // Works use tags 0 and 2 for unpraised and praised, matching updateWorkPraiseIcon.
                // Keep them in step with the share pair 1 and 3, because convertPraiseType swaps
                // within each pair.
                ViewDrawableHelper.setImageDrawable(activity, holder.commentIconView, R.drawable.my_space_praise);
                holder.praiseLayout.setTag(Integer.valueOf(0));
            } else {
                ViewDrawableHelper.setImageDrawable(activity, holder.commentIconView, R.drawable.my_space_praise_pressed);
                holder.praiseLayout.setTag(Integer.valueOf(2));
            }

            // 设置描述
            if (StringUtils2.isEmpty(content.trim())) {
                holder.describeWrap.setVisibility(View.GONE);
            } else {
                if (DeviceUtils.getSdkVersion() == 10) {
                    holder.shareNameView.setText(content);
                } else {
                    textSizer.show(holder.shareNameView, content,
                            (int) (holder.shareNameView.getTextSize() * 1.3));
                }
                holder.describeWrap.setVisibility(View.VISIBLE);
            }
        } else if (type == R.layout.item_firend_circle_share_room) {

            // Room shares repeat the share header logic: the cachePath avatar, poster text, title
            // and style, with share_room_default_content as the style fallback.
            if (!StringUtils2.isEmpty(items.get(position).getCachePath())) {
                imageLoader.displayImage(holder.avatarView,
                        items.get(position).getCachePath(), false);
            } else {
                imageLoader.cancelDisplay(holder.avatarView);
                ViewDrawableHelper.setImageDrawable(activity, holder.avatarView,
                        R.drawable.login_head_new);
            }

            if (DeviceUtils.getSdkVersion() == 10) {
                holder.timeView.setText(items.get(position).getOutputPath());
            } else {
                textSizer.show(holder.timeView, items.get(position)
                                .getOutputPath(),
                        (int) (holder.timeView.getTextSize() * 1.3));
            }

            holder.durationView
                    .setText(items.get(position).getTitle());

            String Style = items.get(position).getStyle();
            if (StringUtils2.isEmpty(Style)) {
                Style = activity.getString(R.string.share_room_default_content);
            }

            if (DeviceUtils.getSdkVersion() == 10) {
                holder.dateView.setText(Style);
            } else {

                textSizer.show(holder.dateView, Style,
                        (int) (holder.dateView.getTextSize() * 1.3));
            }
            // Room name, online count and icon come from getTrackState; when it is null, these
            // widgets are left as they are.
            RoomBrief roombrief = item.getTrackState();
            if (roombrief != null) {
                holder.praiseTextView.setText(roombrief.getRoomName());
                holder.roomNumsView.setText(String.format(activity.getString(R.string.simple_room_online_count),
                        Integer.valueOf(roombrief.getRoomOnlineCount())));

                if (StringUtils2.isEmpty(roombrief.getRoomIcon())) {
                    // An empty room icon URL falls back to the default icon from the room config.
                    imageLoader.displayImage(holder.worksPicView, roomConfig.getRoomConfig().getDefaultRoomIcon());
                } else {
                    imageLoader.displayImage(holder.worksPicView, roombrief.getRoomIcon());
                }
            }
        }

        // A new listener is built on each bind with this row's item index and item, so every
        // listener attached below answers for the item now bound.
        WorkActionClickListener clickListener = new WorkActionClickListener(this, position, item);

        // 先判断各个控件是否显示，再决定是否设置点击事件

        // 作品信息区域
        if (holder.worksDivider != null && holder.worksDivider.getVisibility() == View.VISIBLE) {
            // The works block is made clickable only while it is visible; it is hidden for shares
            // without a linked work.
            holder.worksDivider.setOnClickListener(clickListener);
        }

        // 点赞图标区域
        if (holder.praiseLayout != null) {
            // praiseLayout exists in share and works rows, and its tag carries the praise state.
            holder.praiseLayout.setOnClickListener(clickListener);
        }

        // 评论区域
        if (holder.commentLayout != null) {
            holder.commentLayout.setOnClickListener(clickListener);
        }
        // 转发区域
        if (holder.container != null) {
            holder.container.setOnClickListener(clickListener);
        }
        // 头像区域
        if (holder.avatarView != null) {
            // avatarView exists in all three families, so every bound row gets this listener.
            holder.avatarView.setOnClickListener(clickListener);
        }
        // 作品头像区域
        if (holder.worksHeadIcon != null) {
            holder.worksHeadIcon.setOnClickListener(clickListener);
        }
        // 一起唱图标区域
        if (holder.singTogetherView != null && holder.singTogetherView.getVisibility() == View.VISIBLE) {
            // The sing-together icon is wired only when priority 2 made it visible.
            holder.singTogetherView.setOnClickListener(clickListener);
        }

        // 房间分享区域
        if (holder.actionDivider != null) {
            // Only room share holders have actionDivider, the room block.
            holder.actionDivider.setOnClickListener(clickListener);
        }
    }

    /**
     * 作品点赞回调
     *
     * @param view
     * @param action
     * @param success
     * @param url
     * @param message
     */
    final void handleWorkPraiseResult(View view, int action, NetStatus success, String url, String message) {
        // Handles the reply to a works praise request. Each path posts exactly one state message
        // carrying the view and a praise type, then one message 10 for the same view. retCode 1044
        // posts 5 with the converted type, 1000 posts 4 with the raw action, any other code or a
        // body that parses to null posts 6, and a response rejected by checkResponse posts 7.
        log.info("praise workCallback url --> " + url + " success --> " + success
                + " msg --> " + message);
        // checkResponse decides from the status, URL and body whether the reply can be read; false
        // takes the message 7 path.
        boolean canContinue = DeviceUtils.checkResponse(activity, success,
                url, message);
        if (canContinue) {
            JSONObject json = JSON.parseObject(message);
            if (json != null) {
                String status = json.getString("retCode");
                log.info("retCode --> " + status);
                // A missing or non-numeric retCode throws from Integer.valueOf here.
                if (Integer.valueOf(status).equals(1044)) {
                    Message notifyHandler = handler
                            .obtainMessage(5);
                    notifyHandler.obj = view;
                    notifyHandler.arg2 = convertPraiseType(action);
                    handler.sendMessage(notifyHandler);
                    Message refreshState = handler
                            .obtainMessage(10);
                    refreshState.obj = view;
                    handler.sendMessage(refreshState);
                    // Returning here keeps the trailing message 10 from being posted a second time
                    // on this path.
                    return;
                } else {
                    // Compared as a string; 1000 is the only code whose action is forwarded
                    // unconverted.
                    if (status.equals("1000")) {
                        Message notifyHandler = handler
                                .obtainMessage(4);
                        notifyHandler.obj = view;
                        notifyHandler.arg2 = action;
                        handler.sendMessage(notifyHandler);
                    } else {
                        // 不论点赞，还是取消赞，都还原回点赞前图标状态
                        Message notifyHandler = handler
                                .obtainMessage(6);
                        notifyHandler.obj = view;
                        notifyHandler.arg2 = convertPraiseType(action);
                        handler.sendMessage(notifyHandler);
                    }
                }
            } else {
                // 不论点赞，还是取消赞，都还原回点赞前图标状态
                Message notifyHandler = handler
                        .obtainMessage(6);
                notifyHandler.obj = view;
                notifyHandler.arg2 = convertPraiseType(action);
                handler.sendMessage(notifyHandler);
            }
        } else {
            log.info("NETWORK_NOT_AVAILABLE");
            // 不论点赞，还是取消赞，都还原回点赞前图标状态
            Message notifyHandler = handler
                    .obtainMessage(7);
            notifyHandler.obj = view;
            notifyHandler.arg2 = convertPraiseType(action);
            handler.sendMessage(notifyHandler);
        }
        // 点赞不论成功失败都刷新状态
        Message refreshState = handler.obtainMessage(10);
        // Reached by every path except 1044, which posted its own message 10 before returning.
        refreshState.obj = view;
        handler.sendMessage(refreshState);
    }

    /**
     * 绑定官方广告
     */
    private void bindAdView(ItemViewHolder holder) {
        // Fills the ad row from officialAd's title, content and cover, and attaches
        // adClickListener to the cover and join button. getView reaches this only while officialAd
        // is set; the null check covers any other caller.
        if (officialAd != null) {
            holder.subtitleView.setText(officialAd.getTitle());

            holder.timeView.setText(officialAd.getContent());

            imageLoader.displayImage(holder.avatarImage, officialAd.getCover(), false);
            holder.avatarImage.setOnClickListener(adClickListener);
            holder.moreButton.setOnClickListener(adClickListener);
        }
    }

    /**
     * 我的空间直接播放作品
     *
     * @param item
     */
    private void playSong(RecordingTask item) {
        // Plays one work from the personal space: the item becomes a one-song playlist in the list
        // cache before the player starts.
        ListCacheManager cacheManager = (ListCacheManager) activity
                .getService(ListCacheManager.class);
        List<SongBase> playlist = new ArrayList<SongBase>();
        SongBase project = item.toProject();
        playlist.add(project);
        // Chorus works (priority 2) also log a chorus play and store the poster summary under
        // cache key 1000.
        if (item.getPriority() == 2) {
            // 合唱
            // 统计
            eventTracker.logTimed(EntranceTag.getValue(), StatEvents.CHORUS_PLAY,
                    2L);
            cacheManager.putValue(1000,
                    ChatSummary.fromBasicUser(item));
        }
        // The same one-item list is stored under both key 3 and key 6.
        cacheManager.putSongList(3,
                playlist);
        cacheManager.putSongList(6,
                playlist);
        // Playback starts only after the cache writes above.
        PlayerLauncher.startPlayback(activity, project);
    }

    /**
     * 根据作品点赞请求返回结果刷新图标
     *
     * @param view
     * @param type
     */
    void updateWorkPraiseIcon(View view, int type) {
        log.info("refreshWorkInfoPraise type --> " + type);
        // view must contain iv_my_space_works_praise, such as the works praiseLayout. Type 0 shows
        // the pressed icon and sets tag 2; any other type shows the normal icon and sets tag 0,
        // the same pair bindItem uses for works.
        ImageView tPraiseImg = (ImageView) view
                .findViewById(R.id.iv_my_space_works_praise);
        if (type == 0) {
            ViewDrawableHelper.setImageDrawable(activity, tPraiseImg,
                    R.drawable.my_space_praise_pressed);
            view.setTag(Integer.valueOf(2));
        } else {
            ViewDrawableHelper.setImageDrawable(activity, tPraiseImg,
                    R.drawable.my_space_praise);
            view.setTag(Integer.valueOf(0));
        }
    }

    /**
     * 动态点赞回调
     *
     * @param view
     * @param action
     * @param success
     * @param url
     * @param msg
     */
    final void handleSharePraiseResult(View view, int action, NetStatus success, String url, String msg) {
        // Share counterpart of handleWorkPraiseResult, with its own message numbers. 1044 posts 1,
        // 1000 posts 0 with the raw action, other codes or a null parse post 2, and a rejected
        // response posts 3. Each path is followed by exactly one message 10.
        log.info("praise shareCallback url --> " + url + " success --> " + success
                + " msg --> " + msg);
        boolean canContinue = DeviceUtils.checkResponse(activity, success,
                url, msg);
        if (canContinue) {
            JSONObject json = JSON.parseObject(msg);
            if (json != null) {
                String status = json.getString("retCode");
                log.info("retCode --> " + status);
                if (Integer.valueOf(status).equals(1044)) {
                    Message notifyHandler = handler
                            .obtainMessage(1);
                    notifyHandler.obj = view;
                    notifyHandler.arg2 = convertPraiseType(action);
                    handler.sendMessage(notifyHandler);
                    Message refreshState = handler
                            .obtainMessage(10);
                    refreshState.obj = view;
                    handler.sendMessage(refreshState);
                    return;
                } else {
                    if (status.equals("1000")) {
                        Message notifyHandler = handler
                                .obtainMessage(0);
                        notifyHandler.obj = view;
                        notifyHandler.arg2 = action;
                        handler.sendMessage(notifyHandler);
                    } else {
                        // 不论成功或取消都还原图标状态
                        Message notifyHandler = handler
                                .obtainMessage(2);
                        notifyHandler.obj = view;
                        notifyHandler.arg2 = convertPraiseType(action);
                        handler.sendMessage(notifyHandler);
                    }
                }
            } else {
                // 不论成功或取消都还原图标状态
                Message notifyHandler = handler
                        .obtainMessage(2);
                notifyHandler.obj = view;
                notifyHandler.arg2 = convertPraiseType(action);
                handler.sendMessage(notifyHandler);
            }
        } else {
            log.info("NETWORK_NOT_AVAILABLE");
            // 不论成功或取消都还原图标状态
            Message notifyHandler = handler.obtainMessage(3);
            notifyHandler.obj = view;
            notifyHandler.arg2 = convertPraiseType(action);
            // arg1 is 0 for an invalid login and 1 for any other rejected response, so the handler
            // can tell the two apart.
            notifyHandler.arg1 = success != NetStatus.eLoginInvalid ? 1 : 0;
            handler.sendMessage(notifyHandler);
        }
        // 点赞不论成功失败都刷新状态
        Message refreshState = handler.obtainMessage(10);
        refreshState.obj = view;
        handler.sendMessage(refreshState);
    }

    /**
     * 社交圈直接播放作品
     *
     * @param item
     */
    final void playSocialWork(RecordingTask item) {
        // 统计
        eventTracker.logTimed(SocialTag.getValue(), 3, 1L);
        // 统计
        eventTracker.logTimed(EntranceTag.getValue(), StatEvents.SOCIAL_CIRCLE, StatEvents.SOCIAL_WORK);
        // Plays a work opened from the social circle: a one-song playlist under cache key 3, then
        // the discovery player. Afterwards the activity is cast to SocialActivity to refresh the
        // friend circle, so this must run only from that activity, or the cast throws
        // ClassCastException.
        ListCacheManager cacheManager = (ListCacheManager) activity
                .getService(ListCacheManager.class);
        List<SongBase> playlist = new ArrayList<SongBase>();
        SongBase project = item.toProject();
        playlist.add(project);
        cacheManager.putSongList(3,
                playlist);
        PlayerLauncher.launchDiscoverPlayer(activity, project);
        ((SocialActivity) activity).refreshFriendCircle(true);
    }

    /**
     * 跳转登录页面
     */
    private void goToLogin() {
        // Opens the account screen; every action that needs a logged-in user calls it when no one
        // is logged in.
        log.info("go2Login");
        Intent intent = new Intent();
        intent.setClass(activity, AccountManagerActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 打开作品详情
     */
    void openWorkInfo(int position, int fromTag) {
        // Copies the row's fields into a SongInfo for the works detail screen, formatting numeric
        // counts as strings. It passes fromTag and position through to MyWorksInfoActivity.start.
        eventTracker.logTimed(EntranceTag.getValue(), StatEvents.WORK_INFO,
                SourceTag.WORK_DETAIL);
        // 启动资源作品详情
        SongInfo vitem = new SongInfo();
        RecordingTask resWork = items.get(position);
        vitem.setCommentTimes(String.valueOf(resWork.getVocalRange()));
        vitem.setUserPhoto(resWork.getSignatureText());
        vitem.setDescription(resWork.getUrl());
        vitem.setFileType(resWork.getSeekMs());
        vitem.setFrontCoverUrl(resWork.getLabel());
        vitem.setKscSongId(resWork.getMimeType());
        vitem.setNickName(resWork.getOutputPath());
        vitem.setPlayTimes(String.valueOf(resWork.getWidth()));
        // The list position is reused as the ranking field.
        vitem.setRanking(position);
        vitem.setPraiseTimes(String.valueOf(resWork.getHeight()));
        vitem.setShareTimes(String.valueOf(resWork.getFrameRate()));
        vitem.setAvid(resWork.getTrackName());
        vitem.setSongName(resWork.getPath());
        vitem.setCreateTimeByFormat(resWork.getTitle());
        vitem.setUserId(resWork.getExtra());
        vitem.setVocalId(resWork.getEncodingTag());
        vitem.setFileUrl(resWork.getKeyword());
        vitem.setKscLink(resWork.getSource());
        vitem.setAccompanyLink(resWork.getGenre());
        vitem.setSingerName(resWork.getFilter());
        vitem.setFlowerAmount("" + resWork.getFrameCount());
        SongBase project = resWork.toProject();
        MyWorksInfoActivity.start(activity, vitem, project.getOnlineSong(), fromTag, position);
    }

    /**
     * 根据作品点赞请求返回结果刷新点赞数
     *
     * @param view
     * @param type
     */
    void updateWorkPraiseCount(View view, int type) {
        log.info("refreshWorkInfoPraiseTimes ---> " + type);
        // view must contain tv_my_space_praise_num, the works praise count text.
        TextView tPraiseNum = (TextView) view
                .findViewById(R.id.tv_my_space_praise_num);
        if (type == 0) {
            // This updates the row at the field position, the row last acted on, not a row derived
            // from the view. It must be set before the request. setSampleRate mirrors the praised
            // state, with 1 for praised and 0 for not.
            items.get(position).setHeight(
                    items.get(position).getHeight() + 1);
            items.get(position).setSampleRate(1);
            tPraiseNum.setText(String.valueOf(items.get(position)
                    .getHeight()));
        } else {
            // Example: a height of 5 becomes 6 with sample rate 1 for type 0, or 4 with sample
            // rate 0 for any other type. The change is exactly one either way, with no bound at
            // zero.
            items.get(position).setHeight(
                    items.get(position).getHeight() - 1);
            items.get(position).setSampleRate(0);
            tPraiseNum.setText(String.valueOf(items.get(position)
                    .getHeight()));
        }
    }

    /**
     * 分享资源作品
     *
     * @param item
     */
    final void shareWork(RecordingTask item) {
        // 统计
        eventTracker.logTimed(SocialTag.getValue(), 3, 1L);
        // 统计
        eventTracker.logTimed(EntranceTag.getValue(), StatEvents.SOCIAL_CIRCLE, StatEvents.SOCIAL_WORK);
        // Logs the same social events as playSocialWork, then passes the row's object ID from
        // getFileName to SpaceAvLoader.requestSpaceAv.
        SpaceAvLoader loader = new SpaceAvLoader(activity);
        loader.requestSpaceAv(item.getFileName());
    }

    /**
     * 检查好友关系
     */
    final void checkUserRelation() {
        // Works on the row in the position field. A logged-in user viewing their own post goes
        // straight to shareToUser; otherwise the relation is requested from the server, and a
        // logged-out user is sent to login.
        String toUserID = items.get(position).getExtra();
        log.info("getUserRelationFromServer toUserID --> " + toUserID);
        if (accountManager.isLoggedIn()) {
            String fromUserID = accountManager.getAccountModule().getVvNum();
            // toUserID comes from getExtra and is dereferenced here, so it must be non-null.
            if (toUserID.equals(fromUserID)) {
                shareToUser();
            } else {
                List<Object> args = new ArrayList<Object>();
                args.add(fromUserID);
                args.add(toUserID);
                // 拼接Urls
                String url = requestEncoder.getUserRelationUrl(args);
                // The relation reply goes to ShareStateCallback, built with this adapter.
                new NetRequest(true, true, activity).get(url, new ShareStateCallback(this));
            }
        } else {
            goToLogin();
        }
    }

    /**
     * 作品点赞
     *
     * @param view
     * @param action
     */
    final void sendWorkPraise(View view, int action) {
        // Builds the praise URL from four arguments in this order: the row's track name, the
        // acting user's VV number, the action, and the row's owner from getExtra. The reply goes
        // to FirstActionCallback with the view and action; logged-out users go to login with no
        // request sent.
        log.info("workPraise type --> " + action);
        if (accountManager.isLoggedIn()) {
            String userID = accountManager.getAccountModule().getVvNum();
            List<Object> args = new ArrayList<Object>();
            args.add(items.get(position).getTrackName());
            args.add(userID);
            args.add(Integer.valueOf(action));
            args.add(items.get(position).getExtra());
            String uploadUrl = requestEncoder.getPraiseUrl(args);
            // 点赞
            new NetRequest(true, true, activity).get(uploadUrl, new FirstActionCallback(this, view, action));
        } else {
            goToLogin();
        }
    }

    /**
     * 分享给动态的发布者
     */
    final void shareToUser() {
        // Shares the work of the row in the position field, addressed to its poster. getExtra must
        // parse as a long, or Long.valueOf throws NumberFormatException before the share service
        // is touched.
        SongBase song = items.get(position).toProject().getOnlineSong();
        song.setUserId(Long.valueOf(items.get(position).getExtra()).longValue());
        log.info("Share toUserID --> " + song.getUserId());
        // The song context is set on the share service before the selection screen opens.
        shareManager.setSongContext(activity, song);
        shareManager.gotoShareSelect(true);
    }

    /**
     * 根据动态点赞请求返回结果刷新图标
     *
     * @param view
     * @param type
     */
    final void updateSharePraiseIcon(View view, int type) {
        log.info("refreshShareInfoPraise type --> " + type);
        // Share counterpart of updateWorkPraiseIcon: type 1 gives the pressed icon and tag 3, and
        // any other type gives the normal icon and tag 1. view must contain
        // iv_my_space_shares_praise.
        ImageView tPraiseImg = (ImageView) view
                .findViewById(R.id.iv_my_space_shares_praise);
        if (1 == type) {
            ViewDrawableHelper.setImageDrawable(activity, tPraiseImg,
                    R.drawable.my_space_praise_pressed);
            view.setTag(Integer.valueOf(3));
        } else {
            ViewDrawableHelper.setImageDrawable(activity, tPraiseImg,
                    R.drawable.my_space_praise);
            view.setTag(Integer.valueOf(1));
        }
    }

    /**
     * 根据动态点赞请求返回结果刷新点赞数
     *
     * @param view
     * @param type
     */
    final void updateSharePraiseCount(View view, int type) {
        log.info("refreshShareInfoPraiseTimes ---> " + type);
        // Updates the share count text plus the row's height and sample rate. For example, a
        // height of 7 with type 1 becomes 8 with sample rate 1; any other type gives 6 and 0.
        TextView tPraiseNum = (TextView) view
                .findViewById(R.id.tv_my_space_shares_praise_num);
        if (1 == type) {
            items.get(position).setHeight(
                    items.get(position).getHeight() + 1);
            items.get(position).setSampleRate(1);
            tPraiseNum.setText(String.valueOf(items.get(position)
                    .getHeight()));
        } else {
            items.get(position).setHeight(
                    items.get(position).getHeight() - 1);
            items.get(position).setSampleRate(0);
            tPraiseNum.setText(String.valueOf(items.get(position)
                    .getHeight()));
        }
    }

    /**
     * 动态点赞
     *
     * @param view
     * @param action
     */
    final void sendSharePraise(View view, int action) {
        // Same request shape as sendWorkPraise, except the first argument is getBackground, the
        // share ID that openShareInfo also sends, and the reply goes to SecondActionCallback.
        log.info("sharePraise type --> " + action);
        if (accountManager.isLoggedIn()) {
            String userID = accountManager.getAccountModule().getVvNum();
            List<Object> args = new ArrayList<Object>();
            args.add(items.get(position).getBackground());
            args.add(userID);
            args.add(Integer.valueOf(action));
            args.add(items.get(position).getExtra());
            String uploadUrl = requestEncoder.getPraiseUrl(args);
            // 点赞
            new NetRequest(true, true, activity).get(uploadUrl, new SecondActionCallback(this, view, action));
        } else {
            goToLogin();
        }
    }

    /**
     * 初始化工具
     */
    public void initUtils() {
        // Builds the image loader with the default placeholder colour and fetches the login,
        // config and share services. The constructor calls it, and a second call replaces these
        // objects.
        log.info("initUtils");
        imageManager = ImageCacheConfig.getInstance();
        imageLoader = imageManager.build(activity);

        // 设置默认显示的图片
        imageLoader.setDefaultDrawable(activity.getResources().getDrawable(
                R.color.img_default_color));

        accountManager = activity.getService(LoginService.class);
        requestEncoder = activity.getService(ConfigSource.class);

        // The share service comes from ShareServiceImpl.getInstance with the activity, not from
        // getService like the other services.
        shareManager = ShareServiceImpl.getInstance(activity);
    }

    /**
     * 设置过滤条件
     *
     * @param filterType
     * @param mode
     */
    public void setFilter(int filterType, int mode) {
        // Only the pair filterType -1 with PageType.TYPE_ONE enables the ad row. getCount reads
        // these on each call, so the list needs notifyDataSetChanged after they change.
        this.filterType = filterType;
        this.mode = mode;
    }

    /**
     * 设置官方广告
     */
    public void setOfficialAd(SpaceAd officialAd) {
        // A null argument is ignored and the current ad stays; clearOfficialAd is the way to
        // remove it.
        if (officialAd != null) {
            this.officialAd = officialAd;
        }
    }

    /**
     * 传递登录用户ID
     *
     * @param loginUserId
     */
    public void setLoginUserId(String loginUserId) {
        log.info("initLoginUserId");
        this.loginUserId = loginUserId;
    }

    /**
     * 清除官方广告
     */
    public void clearOfficialAd() {
        // Drops the ad, so getCount and getView stop inserting its row.
        officialAd = null;
    }

    /**
     * 打开动态详情
     *
     * @param fromTag
     * @param position
     */
    protected void openShareInfo(int fromTag, int position) {
        // Packs the row at the given position into an AvItem, adding the login user ID, the
        // position and the work as an online-song bundle. It then starts MySharesInfoActivity for
        // a result with request code 2001.
        RecordingTask item = items.get(position);
        AvItem vitem = new AvItem();
        // getLyrics holds the status as text and must be numeric here; bindItem compares the same
        // value with "4".
        vitem.setAvStatus(Integer.valueOf(item.getLyrics()));
        vitem.setUserId(item.getExtra());
        vitem.setShareId(item.getBackground());
        vitem.setContent(item.getStyle());
        vitem.setObjectId(item.getFileName());
        vitem.setPraiseTimes(item.getHeight());
        vitem.setCommentTimes(item.getVocalRange());
        vitem.setCreateTime(item.getSubtitle());
        vitem.setContent(item.getStyle());
        vitem.setZpName(item.getOutputName());
        vitem.setCreateTimeByFormat(item.getTitle());
        vitem.setNickName(item.getOutputPath());
        vitem.setPhoto(item.getCachePath());
        vitem.setShareTimes(item.getFrameRate());
        vitem.setUserName(item.getPreset());
        vitem.setUserPhoto(item.getSignatureText());
        vitem.setZpCommentTimes(item.getLevel());
        vitem.setZpPlayTimes(item.getRepeatCount());
        vitem.setDescription(item.getUrl());
        vitem.setFileType(item.getSeekMs());
        vitem.setZpUserId(item.getCodecName());
        vitem.setAvId(item.getTrackName());
        vitem.setFileUrl(item.getKeyword());
        vitem.setKscLink(item.getSource());
        vitem.setVocalId(item.getEncodingTag());
        vitem.setAccompanyLink(item.getGenre());
        vitem.setFrontCoverUrl(item.getLabel());
        vitem.setSingerName(item.getFilter());
        vitem.setFlowerAmount("" + item.getFrameCount());
        vitem.setSelected(true);
        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putSerializable("msg", vitem);
        data.putString("space_userID", loginUserId);
        data.putInt("position", position);

        // The work is passed as an online-song bundle under currentSong, next to the serialized
        // AvItem under msg.
        data.putBundle("currentSong", item.toProject().getOnlineSong()
                .toBundle());

        // fromTag 0 and 1 are stored under from; any other value leaves the key out.
        switch (fromTag) {
            case 0:
                data.putInt("from", 0);
                break;
            case 1:
                data.putInt("from", 1);
                break;
            default:
                break;
        }
        intent.putExtras(data);
        intent.setClass(activity, MySharesInfoActivity.class);
        activity.startActivityForResult(intent, 2001);
        eventTracker.logTimed(EntranceTag.getValue(), StatEvents.SHARE_INFO,
                StatActionType.SHARE_INFO);
    }

    @Override
    public int getCount() {
        // With the ad enabled, the count is one more than the list size: 10 items give 11. A null
        // list gives 0 whether or not the ad is set.
        return items == null ? 0 : (officialAd != null && filterType == -1 && mode == PageType.TYPE_ONE) ? items
                .size() + 1
                : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes items directly with the position as given.
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Ad row placement applies only under the same three conditions getCount uses.
        if (officialAd != null && filterType == -1 && mode == PageType.TYPE_ONE) {
            // The ad sits at position 4, or at the last position when the list has fewer than five
            // rows: with 2 items the count is 3 and the ad takes position 2. Positions after 4
            // shift back by one, so with 10 items position 5 shows item 4 and position 10 shows
            // item 9.
            if (position == 4
                    || (position == getCount() - 1 && position <= 4)) {
                // The ad view is inflated fresh each time rather than taken from convertView. Its
                // id is set to the ad layout id, so when it is later recycled into an item row it
                // fails the id test and is re-inflated.
                convertView = View.inflate(activity,
                        R.layout.item_listviewitem_official_ad, null);
                convertView.setId(R.layout.item_listviewitem_official_ad);
                ItemViewHolder holder = initAdHolder(convertView);
                bindAdView(holder);
                convertView.setTag(holder);
                return convertView;
            } else if (position > 4)
                position--;
        }

        MySpaceWorksViewHolder holder;
        // position is the item index here, already shifted past the ad.
        final RecordingTask item = items.get(position);
        // getDifficulty chooses the layout. 2 is a share, which becomes a room share when
        // getRetryCount is 2. 1 is a work. Any other value gets an empty row, as no layout shows it.
        int type = item.getDifficulty();
        if (type == 2) {
            /** 处理房间共享信息 **/
            if (item.getRetryCount() == 2) {
                type = R.layout.item_firend_circle_share_room;
            } else {
                type = R.layout.item_listviewitem_my_space_shares_new;
            }
        } else if (type == 1) {
            // 作品
            type = R.layout.item_listviewitem_my_space_works;
        } else {
            // 未知数据
            return new View(activity);
        }

        // 通过id控制layout的视图切换，如果id相同则复用
        if (convertView == null || type != convertView.getId()) {
            // Inflates and builds a holder only when there is no view or the view was built for
            // another layout; the layout id doubles as the view id for this test.
            convertView = View.inflate(activity, type, null);
            convertView.setId(type);
            holder = initViewHolder(convertView, type);
        } else {
            // A matching layout id means the tag holds a holder that initViewHolder built for this
            // layout.
            holder = (MySpaceWorksViewHolder) convertView.getTag();
        }

        bindItem(position, holder, type, item);

        convertView.setTag(holder);

        return convertView;
    }
}
