/*
 * Backs a ListView of works: each SongInfo in works is bound to a recycled row through
 * WorksViewHolder, and songList holds one SongBase per work at the same index for playback and
 * sharing. Row clicks go to listener objects that capture the row position, while sharing and
 * praising act on the shared position field. Their network requests return through callbacks that
 * post numbered messages to WorksInfoHandler, which updates the row views, shows toasts, shares or
 * opens the works info screen on the thread that built the adapter. The context must be a
 * BaseFragmentActivity, because every service is fetched through that cast. After works changes,
 * notifyDataSetChanged or updateSong must run so songList is rebuilt to match.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.share.ShareServiceImpl;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;
import com.vv51.mvbox.util.expression.ExpressionManager;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class MyWorksListAdapter extends BaseAdapter {

    Logger log = new Logger(getClass().getName());

    private final int requestCode = 2001;
    private final String fromKey = "from";
    private final String worksInfoKey = "WorksInfo";

    private final int initialFrom = 0;
    /**
     * Index of the work the current share or praise action applies to. ShareClickListener sets it
     * before queryUserRelation, and sendPraise, shareWorks, refreshPraiseCount and
     * WorksInfoHandler read it, so each new action overwrites the previous value.
     */
    int position = 0;
    /**
     * Tag value kept on praiseLayout for a praised row, with 0 for an unpraised one;
     * invertPraiseState and refreshPraiseIcon use the same pair.
     */
    private final int pressedState = 2;

    Context context;
    private LayoutInflater inflater;
    StatsReporter activityService;
    private ImageCacheConfig imageLoaderManager;
    private ImageViewLoader imageLoader;
    /**
     * Holds the caller's own list rather than a copy, so the caller sees the in-place changes that
     * updateSong and refreshPraiseCount make.
     */
    List<SongInfo> works;
    /**
     * Index-aligned with works and rebuilt by refreshSongs; playback, sharing and the handler
     * index into it with the same positions they use for works.
     */
    List<SongBase> songList = new ArrayList<SongBase>();
    private ListView listView;
    private ExpressionManager textDisplayer;
    private LoginService loginManager;
    private ConfigSource worksApi;
    private ShareServiceImpl shareManager;

    /**
     * A context that is not a BaseFragmentActivity makes the casts below throw ClassCastException.
     */
    public MyWorksListAdapter(Context context, List<SongInfo> works, ListView list) {
        log.info("MyWorksListViewAdapter");
        this.context = context;
        activityService = ((BaseFragmentActivity) context).getService(StatsReporter.class);
        inflater = LayoutInflater.from(context);
        imageLoaderManager = ImageCacheConfig.getInstance();
        imageLoader = imageLoaderManager.build(this.context);
        this.works = works;
        this.listView = list;

        textDisplayer = ExpressionManager.getInstance(context);
        loginManager = ((BaseFragmentActivity) context).getService(LoginService.class);
        worksApi = ((BaseFragmentActivity) context).getService(ConfigSource.class);
        shareManager = ShareServiceImpl.getInstance((BaseFragmentActivity) context);

        // Builds songList so it matches works before any row is shown.
        refreshSongs();
    }

    // Toggles between the unpraised (0) and praised (2) tag states
    private int invertPraiseState(int oldState) {
        // Any nonzero input maps to 0, not only 2, so the result is always 0 or 2.
        return Integer.valueOf(oldState) == 0 ? 2 : 0;
    }

    /**
     * Looks up every row view once and applies the drawables that never change per work, leaving
     * per-work values to bindViewHolder. Some views styled here, such as the headset and flower
     * icons, are not kept in the holder.
     */
    private WorksViewHolder createHolder(View view) {
        WorksViewHolder holder = new WorksViewHolder(this);
        holder.arrowIcon = (ImageView) view.findViewById(R.id.iv_my_space_works_arrow);
        holder.headIcon = (ImageView) view.findViewById(R.id.iv_my_space_works_headicon);
        holder.authIcon = (ImageView) view.findViewById(R.id.iv_authenticated_sign_dup1);
        holder.mvIcon = (ImageView) view.findViewById(R.id.iv_my_space_mv);
        holder.worksInfoView = view.findViewById(R.id.my_works_worksinfo);
        holder.praiseIcon = (ImageView) view.findViewById(R.id.iv_my_space_works_praise);
        holder.commentIcon = (ImageView) view.findViewById(R.id.iv_my_space_works_comment);
        holder.reproduceIcon = (ImageView) view.findViewById(R.id.iv_my_space_works_reproduced);
        holder.nicknameText = (TextView) view.findViewById(R.id.tv_my_space_works_nickname);
        holder.songNameText = (TextView) view.findViewById(R.id.tv_my_space_works_song_name);
        holder.playTimesText = (TextView) view.findViewById(R.id.tv_my_space_shares_play_times);
        holder.timeText = (TextView) view.findViewById(R.id.tv_my_space_works_time);
        holder.praiseNumText = (TextView) view.findViewById(R.id.tv_my_space_praise_num);
        holder.commentNumText = (TextView) view.findViewById(R.id.tv_my_space_works_comment_num);
        holder.reproduceNumText = (TextView) view.findViewById(R.id.tv_my_space_reproduce_num);
        holder.shareTimesLayout = (LinearLayout) view.findViewById(R.id.ll_work_share_times);
        holder.commentTimesLayout = (LinearLayout) view.findViewById(R.id.ll_work_comment_times);
        holder.flowerCountLayout = (LinearLayout) view.findViewById(R.id.ll_work_flower_count);
        holder.flowerCountText = (TextView) view.findViewById(R.id.tv_my_space_works_flower_count);
        holder.chorusIcon = (ImageView) view.findViewById(R.id.iv_chorus_icon);
        holder.singTogetherIcon = (ImageView) view.findViewById(R.id.iv_sing_together);
        holder.praiseLayout = (RelativeLayout) view.findViewById(R.id.rl_my_space_works_praise);
        holder.commentLayout = (RelativeLayout) view.findViewById(R.id.rl_my_space_works_comment);
        holder.reproduceLayout = (RelativeLayout) view.findViewById(R.id.rl_my_space_works_reproduced);
        holder.describeWrap = (View) view.findViewById(R.id.describeWrap);
        holder.describeText = (TextView) view.findViewById(R.id.txt_describe);
        holder.privateLockIcon = (ImageView) view.findViewById(R.id.iv_private_upload_icon);
        ViewDrawableHelper.setImageDrawable(context, holder.chorusIcon, R.drawable.chorus_icon);
        ViewDrawableHelper.setImageDrawable(context, holder.mvIcon, R.drawable.work_mv_icon);
        ViewDrawableHelper.setImageDrawable(context, holder.privateLockIcon, R.drawable.private_upload_lock);
        ViewDrawableHelper.setImageDrawable(context, holder.praiseIcon, R.drawable.my_space_praise);
        ViewDrawableHelper.setImageDrawable(context, holder.commentIcon, R.drawable.my_space_comment);
        ViewDrawableHelper.setImageDrawable(context, holder.reproduceIcon, R.drawable.my_works_info_share);
        ViewDrawableHelper.setBackground(context, (View) view.findViewById(R.id.ll_my_space_works_back), R.drawable.my_works_simple_info);
        ViewDrawableHelper.setBackground(context, (View) view.findViewById(R.id.iv_my_space_works_arrow), R.drawable.arrow_new);
        ViewDrawableHelper.setImageDrawable(context, (ImageView) view.findViewById(R.id.iv_my_space_shares_headset),
                R.drawable.my_space_works_headicon);
        ViewDrawableHelper.setImageDrawable(context, (ImageView) view.findViewById(R.id.iv_my_space_shares_flower), R.drawable.worksinfo_flower_icon);
        ViewDrawableHelper.setImageDrawable(context, (ImageView) view.findViewById(R.id.iv_my_space_shares_reproduce), R.drawable.my_space_reproduce);
        ViewDrawableHelper.setImageDrawable(context, (ImageView) view.findViewById(R.id.iv_my_space_shares_resing_comment), R.drawable.my_space_shares_comment);
        return holder;
    }

    private void refreshSongs() {
        // Clearing first stops repeated calls from appending duplicates, so the two lists keep the
        // same length.
        this.songList.clear();
        for(SongInfo song : works) {
            this.songList.add(song.buildRequest());
        }
    }

    /**
     * Sends the praise request for the work at position, and intSending travels through
     * PraiseCallback as praiseType. The URL arguments go in a fixed order: the work's avid, the
     * logged-in vvNum, the praise type, then the work owner's id.
     */
    void sendPraise(View praiseBtn, int intSending){
        log.info("Praise type --> " + intSending);
        if (loginManager.isLoggedIn()) {

            String userID = loginManager.getAccountModule().getVvNum();
            List<Object> list = new ArrayList<Object>();
            list.add(works.get(position).getAvid());
            list.add(userID);
            list.add(intSending);
            list.add(works.get(position).getUserId());

            String url = worksApi.getPraiseUrl(list);

            new NetRequest(true, true, context).get(url,
                    new PraiseCallback(this, praiseBtn, intSending));
        } else {
            // No request is made on this branch, so no callback later posts message 10 for this
            // button.
            goToLogin();
        }
    }

    /**
     * Turns the response into handler messages. Code 1000 posts 4 with the original praiseType so
     * the icon and count flip. Code 1044 posts 5, any other code or an unparsable body posts 6,
     * and a failed checkResponse posts 7; each of these carries the inverted type, so the icon is
     * redrawn as it was before. Every path ends with exactly one message 10 for the same view.
     */
    final void handlePraiseCallback(View view, int praiseType, NetStatus result, String url, String msg) {
        log.info("praise handleCallback url --> " + url + " success --> " + result + " msg --> " + msg);
        if (DeviceUtils.checkResponse(context, result, url, msg)) {
            JSONObject jsObjIn = JSON.parseObject(msg);
            if (jsObjIn != null) {
                String retCode = jsObjIn.getString("retCode");

                log.info("retCode --> " + retCode);
                // retCode must be a numeric string here, because Integer.valueOf throws on null or
                // non-numeric text.
                if (Integer.valueOf(retCode).equals(1044)) {
                    Message msgWorksInfo = handler.obtainMessage(5);
                    msgWorksInfo.obj = view;
                    msgWorksInfo.arg2 = invertPraiseState(praiseType);
                    handler.sendMessage(msgWorksInfo);
                    msgWorksInfo = handler.obtainMessage(10);
                    msgWorksInfo.obj = view;
                    handler.sendMessage(msgWorksInfo);
                    // Returning here keeps the 1044 path from sending a second message 10 below.
                    return;
                }

                if (retCode.equals("1000")) {
                    Message msgWorksInfo = handler.obtainMessage(4);
                    msgWorksInfo.obj = view;
                    msgWorksInfo.arg2 = praiseType;
                    handler.sendMessage(msgWorksInfo);
                } else {
                    Message msgWorksInfo = handler
                            .obtainMessage(6);
                    msgWorksInfo.obj = view;
                    msgWorksInfo.arg2 = invertPraiseState(praiseType);
                    handler.sendMessage(msgWorksInfo);
                }
            } else {
                Message msgWorksInfo = handler
                        .obtainMessage(6);
                msgWorksInfo.obj = view;
                msgWorksInfo.arg2 = invertPraiseState(praiseType);
                handler.sendMessage(msgWorksInfo);
            }
        } else {
            log.info("NETWORK_NOT_AVAILABLE");
            Message msgWorksInfo = handler
                    .obtainMessage(7);
            msgWorksInfo.obj = view;
            msgWorksInfo.arg2 = invertPraiseState(praiseType);
            handler.sendMessage(msgWorksInfo);
        }

        Message msgWorksInfo = handler.obtainMessage(10);
        msgWorksInfo.obj = view;
        handler.sendMessage(msgWorksInfo);
    }

    /**
     * Sets each per-work view on both branches of every check. Holders are reused across rows, so
     * any view left unset would keep the previous work's data.
     */
    private void bindViewHolder(WorksViewHolder holder, int position) {
        String userPhoto = works.get(position).getUserPhoto();
        if (userPhoto == null || StringUtils2.isEmpty(userPhoto)) {
            imageLoader.clear(holder.headIcon);
            ViewDrawableHelper.setImageDrawable(context, holder.headIcon, R.drawable.default_singer);
        } else {
            imageLoader.displayImage(holder.headIcon, works.get(position).getUserPhoto());
        }
        holder.mvIcon.setVisibility(works.get(position).getFileType() == 4 ? View.VISIBLE : View.INVISIBLE);

        // The size passed is 1.3 times the view's text size, truncated to an int; for example, 20
        // px text gives 26.
        textDisplayer.show(holder.nicknameText, works.get(position).getNickName(),
                (int) (holder.nicknameText.getTextSize() * 1.3));
        holder.songNameText.setText(works.get(position).getSongName());
        holder.playTimesText.setText(works.get(position).getPlayTimes());
        holder.flowerCountText.setText(works.get(position).getFlowerAmount());
        holder.timeText.setText(works.get(position).getCreateTimeByFormat());
        holder.praiseNumText.setText(works.get(position).getPraiseTimes());
        holder.commentNumText.setText(works.get(position).getCommentTimes());
        holder.reproduceNumText.setText(works.get(position).getShareTimes());
        String describe = works.get(position).getDescription();
        log.info("getView describe:" + describe);
        // getDescription must not return null. A blank or whitespace-only description hides the
        // whole wrapper.
        if (!StringUtils2.isEmpty(describe.trim())) {
            holder.describeWrap.setVisibility(View.VISIBLE);
            textDisplayer.show(holder.describeText, describe, (int) (holder.describeText.getTextSize() * 1.3));
        } else {
            holder.describeWrap.setVisibility(View.GONE);
        }

        // These three visibilities are the same for every row.
        holder.commentTimesLayout.setVisibility(View.GONE);
        holder.shareTimesLayout.setVisibility(View.GONE);
        holder.flowerCountLayout.setVisibility(View.VISIBLE);

        works.get(position).getAuthInfo().showAuthIcon(context, holder.authIcon);

        // A praised flag of 0 gives tag 0, and any other value gives tag 2, so the tag always
        // holds one of the two values invertPraiseState expects.
        if (works.get(position).getPraised() == 0) {
            ViewDrawableHelper.setImageDrawable(context, holder.praiseIcon, R.drawable.my_space_praise);
            holder.praiseLayout.setTag(0);
        } else {
            ViewDrawableHelper.setImageDrawable(context, holder.praiseIcon, R.drawable.my_space_praise_pressed);
            holder.praiseLayout.setTag(pressedState);
        }

        holder.chorusIcon.setVisibility(works.get(position).getExFileType() == 1 ?
                View.VISIBLE : View.GONE);

        holder.singTogetherIcon.setVisibility(View.GONE);
        holder.privateLockIcon.setVisibility(works.get(position).getPrivateUpload() == 1
                ? View.VISIBLE : View.GONE);
    }

    /**
     * Acts on the work at position. A work owned by the logged-in account is shared at once;
     * otherwise the relation between the two users is fetched, and UserRelationCallback posts
     * message 8, which shares only if the flags allow it. Logged-out users are sent to the login
     * screen.
     */
    final void queryUserRelation() {
        String toUserID = works.get(position).getUserId();
        log.info("getUserRelationFromServer toUserID --> " + toUserID);
        if (loginManager.isLoggedIn()) {
            String userID = loginManager.getAccountModule().getVvNum();
            if (toUserID.equals(userID)) {
                shareWorks();
                return;
            }
            List<Object> list = new ArrayList<Object>();
            list.add(userID);
            list.add(toUserID);

            String url = worksApi.getUserRelationUrl(list);

            new NetRequest(true, true, context).get(url,
                    new UserRelationCallback(this));
        } else {
            goToLogin();
        }
    }

    /**
     * praiseType is the state before the change: 0 draws the praised icon and sets tag 2, while
     * any other value draws the plain icon and sets tag 0. praiseButton must contain the praise
     * icon view, because the icon is looked up inside it.
     */
    final void refreshPraiseIcon(View praiseButton, int praiseType) {
        log.info("refreshPraise");

        ImageView praiseIcon = (ImageView) praiseButton.findViewById(R.id.iv_my_space_works_praise);
        if (praiseType == 0) {
            ViewDrawableHelper.setImageDrawable(context, praiseIcon, R.drawable.my_space_praise_pressed);
            praiseButton.setTag(pressedState);
        } else {
            ViewDrawableHelper.setImageDrawable(context, praiseIcon, R.drawable.my_space_praise);
            praiseButton.setTag(0);
        }
    }

    /**
     * Reads songList at position, so position must be in range and songList aligned with works.
     */
    final void shareWorks() {
        log.info("Share");

        shareManager.setSongContext((BaseFragmentActivity) context, songList.get(position).getOnlineSong());

        shareManager.gotoShareSelect(true);
    }

    /**
     * Parses the count string, adds or subtracts one, and stores the result on the work at
     * position together with the praised flag. For example, a count of "7" with type 0 becomes "8"
     * with praised set to 1. A non-numeric count makes Integer.valueOf throw.
     */
    final void refreshPraiseCount(View praiseButton, int praiseType){
        log.info("refreshPraiseTimes");
        TextView praiseNum = (TextView) praiseButton.findViewById(R.id.tv_my_space_praise_num);
        if (praiseType == 0) {
            works.get(position).setPraiseTimes(
                    String.valueOf(Integer.valueOf(works.get(position).getPraiseTimes()).intValue() + 1));
            works.get(position).setPraised(1);
            praiseNum.setText(works.get(position).getPraiseTimes());
        } else {
            works.get(position).setPraiseTimes(
                    String.valueOf(Integer.valueOf(works.get(position).getPraiseTimes()).intValue() - 1));
            works.get(position).setPraised(0);
            praiseNum.setText(works.get(position).getPraiseTimes());
        }
    }

    private void goToLogin() {
        log.info("go2Login");

        Intent intent = new Intent();
        intent.setClass(context, AccountManagerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Created during field initialisation, before the constructor body runs, and bound to the
     * looper of the thread that builds the adapter. Network callbacks post here, so their view
     * changes run on that thread.
     */
    Handler handler = new WorksInfoHandler(this);

    /**
     * Only rows at or after the first visible one are rebound. A position past the last visible
     * child has no view and is only stored.
     */
    public void updateSong(int position, SongInfo song) {
        // Replacing works and songList together keeps their indexes aligned.
        works.set(position, song);
        songList.set(position, song.buildRequest());
        int first = listView.getFirstVisiblePosition();
        // For example, a first visible position of 5 with position 7 gives child index 2, while
        // position 3 gives -2 and only the lists are updated.
        int indexInCurrentViews = position - first;
        if (indexInCurrentViews >= 0) {
            View child = listView.getChildAt(indexInCurrentViews);
            if (child != null) {
                WorksViewHolder holder = (WorksViewHolder) child.getTag();
                // A child without a holder tag gets a fresh holder for this bind only; the new
                // holder is not stored as the tag.
                bindViewHolder((holder == null) ? createHolder(child) : holder, position);
            }
        }
    }

    @Override
    public int getCount() {return works.size();}

    @Override
    public Object getItem(int position) {return works.get(position);}

    @Override
    public long getItemId(int position) {return position;}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        WorksViewHolder holder = null;
        if (convertView == null) {
            // A freshly inflated row gets its holder stored as the tag, so later recycles skip the
            // view lookups.
            convertView = inflater.inflate(R.layout.item_listviewitem_my_space_works, null);
            holder = createHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WorksViewHolder) convertView.getTag();
        }
        bindViewHolder(holder, position);

        // New listeners are attached on every bind because a recycled row shows a different
        // position, and each listener keeps the position it was built with.
        holder.praiseLayout.setOnClickListener(new PraiseClickListener(this, position));
        holder.commentLayout.setOnClickListener(new CommentClickListener(this, position));
        holder.reproduceLayout.setOnClickListener(new ShareClickListener(this, position));
        holder.worksInfoView.setOnClickListener(new PlayClickListener(this, position));

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // songList is rebuilt after the base notification so it matches any change the caller made
        // to works.
        super.notifyDataSetChanged();
        refreshSongs();
    }
}
