/*
 * Binds the official system messages to list rows and carries out the action a tapped message
 * names. getView reuses rows through a ViewHolder. bindView fills each row and attaches to its
 * message box a MessageTag parsed from the message's rich text, along with a click listener that
 * calls back into the action methods here and the long-press listener set by the activity. Each
 * action method parses its JSON payload, opens a page, player or room, and records a stats event
 * through StatsReporter.
 */
package com.vv51.mvbox.society.official_system_message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.MainTab;
import com.vv51.mvbox.analytics.SocialTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.launcher.DialogParams;
import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.module.ChatSummary;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.module.SongItem;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.vvshow.master.relay.RoomEnterController;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * 系统消息适配器
 */
public class MessageAdapter extends BaseAdapter {
    static Logger logger = new Logger(BaseFragmentActivity.class.getName());

    private final BaseFragmentActivity activity;

    private List<ChatMessage> messages = null;

    private View.OnLongClickListener longClickListener = null;

    private ListCacheManager dataManager;

    private StatsReporter statService;

    /**
     * Looks up the list cache and stats services from the hosting activity. clickListener is
     * already built here, because field initializers run before this body.
     */
    MessageAdapter(BaseFragmentActivity context) {
        activity = context;
        dataManager = activity.getService(ListCacheManager.class);
        statService = activity.getService(StatsReporter.class);
    }

    /**
     * 设置长按事件的监听器
     */
    public void setOnItemLongClickListener(View.OnLongClickListener listerner) {
        longClickListener = listerner;
    }

    /**
     * 设置消息列表
     * @param messages 消息列表
     */
    public void setMessages(List<ChatMessage> messages) {
        // The list is kept by reference, not copied, so later changes by its owner appear after
        // notifyDataSetChanged.
        this.messages = messages;
    }

    @Override
    public int getCount() {
        // A list not yet set counts as empty.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_society_official_system_message_adapter, null);
            holder = new ViewHolder();

            // 系统消息的时间戳
            holder.dateTimeView = (TextView) convertView.findViewById(R.id.tv_sysmsg_date_time);

            // 头像
            holder.headerView = (ImageView) convertView.findViewById(R.id.iv_chat_vv_header);

            // 消息框
            holder.boxView = convertView.findViewById(R.id.ll_message_box);

            // 消息文本内容
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_chat_system_message);

            // 右箭头
            holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_sys_msg_arrow);

            // 添加的一个加号
            holder.plusView = convertView.findViewById(R.id.v_item_plus);

            // These drawables are set only when a row is inflated; reused rows keep them.
            ViewDrawableHelper.setBackground(activity, holder.boxView, R.drawable.incoming_share_content);
            ViewDrawableHelper.setImageDrawable(activity, holder.headerView, R.drawable.vv_header_system_message);
            ViewDrawableHelper.setImageDrawable(activity, holder.arrowView, R.drawable.arrow_new);

            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reset for reused rows; bindView turns it back on for actionable types.
        holder.arrowView.setVisibility(View.GONE);
        // Only the last row shows the plus view; with 5 messages, that is position 4.
        if (position == this.getCount() - 1) {
            holder.plusView.setVisibility(View.VISIBLE);
        }
        else {
            holder.plusView.setVisibility(View.GONE);
        }

        bindView(holder, position);
        return convertView;
    }

    /**
     * 添加消息到界面上
     * @param holder 视图容器
     * @param position 消息位置
     */
    private void bindView(ViewHolder holder, int position) {
        // Position indexes messages directly, so it must be below getCount().
        ChatMessage message = messages.get(position);
        holder.dateTimeView.setText(DateTimeUtil.formatPostTime(message.getCreatedTime()));
        holder.contentView.setText(message.getCurrentContent());

        // The tag's position lets the long-press handler find this message again.
        MessageTag tag = new MessageTag(message.getRichText(), position);
        switch (tag.getType()) {
        case 1: // 纯文本
        case 2: // 打开发现页
        case 3: // 打开歌曲
        case 4: // 播放MV
        case 5: // 打开房间
        case 6: // 打开用户
            holder.arrowView.setVisibility(View.VISIBLE);
            break;
        default:
            holder.arrowView.setVisibility(View.GONE);
            break;
        }

        holder.boxView.setTag(tag);
        // Both listeners read the tag set just above, so a reused box acts on its current message.
        holder.boxView.setOnClickListener(clickListener);
        holder.boxView.setOnLongClickListener(longClickListener);
    }

    /**
     * 打开发现页面
     */
    final void openFindPage() {
        // Switches the main screen's tab and closes this screen.
        MainActivity.selectTab(MainTab.FIND);
        activity.finish();
        statService.logTimed(SocialTag.getValue(), 4, 16L);
    }

    /**
     * 播放消息里的歌曲
     * @param text 歌曲信息
     */
    final void playSong(String text) {
        JSONObject jq = JSON.parseObject(text);
        SongInfo song = new SongInfo();
        song.parseSong(jq);
        SongBase requestSong = song.buildRequest();

        // A song that builds no request only shows an error toast; nothing is cached or launched.
        if (requestSong == null) {
            ToastUtils.showToast(activity, activity
                    .getString(R.string.social_chat_official_message_error_songinfo),
                            Toast.LENGTH_SHORT);
        }
        else {
            List<SongBase> songList = new ArrayList<SongBase>();
            songList.add(requestSong);
            // Cache entries are written before playback starts: the one-song list under key 3 and
            // a chat summary of the song under key 1000.
            dataManager.putSongList(3, songList);
            dataManager.putValue(1000, ChatSummary.fromPeerInfo(song));
            PlayerLauncher.startPlayback(activity, requestSong);
            statService.logTimed(SocialTag.getValue(), 4, 17L);
        }
    }

    /**
     * 播放消息里的MV歌曲
     * @param text MV歌曲信息
     */
    final void playMv(String text) {
        JSONObject jq = JSON.parseObject(text);
        SongItem song = new SongItem();
        SongBase.fillFromJson(song, jq);
        List<SongBase> songList = new ArrayList<SongBase>();
        songList.add(song);

        // Only net song types 5 and 4 open a player; any other type does nothing and logs no stats
        // event.
        if (song.getNetSongType() == 5) {
            // Both player kinds take the one-song list under cache key 1.
            dataManager.putSongList(1, songList);
            PlayerLauncher.launchMusicBoxPlayer(activity, song);
            statService.logTimed(SocialTag.getValue(), 4, 17L);
        } else if (song.getNetSongType() == 4) {
            dataManager.putSongList(1, songList);
            PlayerLauncher.launchMvPlayer(activity, song);
            statService.logTimed(SocialTag.getValue(), 4, 17L);
        }
    }

    /**
     * 进入直播房间
     * @param text 直播房间号
     */
    final void openRoom(String text) {
        JSONObject jq = JSON.parseObject(text);
        // roomID is read as a string and must hold a decimal integer; Integer.parseInt throws
        // otherwise.
        int roomId = Integer.parseInt(jq.getString("roomID"));
        // The controller gets its context and services before enterRoom is called.
        RoomEnterController controller = new RoomEnterController();
        controller.setContext(activity);
        controller.initServices();
        controller.enterRoom(activity, roomId, "");
        statService.logTimed(SocialTag.getValue(), 4, 17L);
    }

    /**
     * 打开指定用户的个人空间
     * @param text 用户ID号
     */
    final void openUserSpace(String text) {
        JSONObject jq = JSON.parseObject(text);
        // The user ID is passed to the personal space page as a string, unconverted.
        String userId = jq.getString("userID");
        PersonalSpaceActivity.start(activity, userId);
        statService.logTimed(SocialTag.getValue(), 4, 17L);
    }

    final void showMessage(String text) {
        // Empty text does nothing; otherwise the text opens in a web page dialog titled with the
        // official message title.
        if (!StringUtils2.isEmpty(text)) {
            DialogParams params = new DialogParams(activity, activity.getString(R.string.social_chat_official_message_title), text,
                    1);
            Navigator.openWebPage(params);
        }
    }

    /**
     * One shared listener serves every row, since each box carries its own tag.
     */
    View.OnClickListener clickListener = new ItemClickListener(this);

};
