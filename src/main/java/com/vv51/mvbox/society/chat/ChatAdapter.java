/*
 * Backs a chat list with one row per message, stored in a list that setMessages replaces. For each
 * row it shows the send state, the time label, the avatar on the right or left side, and a content
 * bubble for text, a shared song or a shared room. Row taps and long presses go to the listener
 * classes, which read this adapter's package-visible fields such as selectedMessage, pressedView,
 * messageHandler and busy. Call setChatInfo and setChatCallback before the first getView, because
 * binding reads both. notifyDataSetChanged recomputes which rows show a time label and clears busy
 * before the list redraws.
 */
package com.vv51.mvbox.society.chat;

import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.analytics.SocialTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.db.SongFilter;
import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.RoomDetail;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.selfview.ItemClickCallback;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.SongJsonUtil;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class ChatAdapter extends BaseAdapter{

    /**
     * Package-visible so the listener classes in this package can log through it.
     */
    Logger logger = new Logger(getClass().getName());

    private final GestureDetector.OnGestureListener gestureListener;

    private final View.OnLongClickListener longClickListener;

    /**
     * A row inflated once in the constructor and never attached to the list; its views only supply
     * the starting width, height and margins when rows are laid out for one side or the other.
     */
    private final MessageViewHolder viewHolder;

    private final View.OnClickListener clickListener;

    private final View.OnTouchListener touchListener;

    final BaseFragmentActivity activity;

    public ChatAdapter(BaseFragmentActivity activity) {
        // The listeners get this adapter before its other fields are set, so their constructors
        // may only store the reference.
        viewHolder = new MessageViewHolder();
        gestureListener = new ChatGestureListener(this);
        longClickListener = new ChatLongClickListener(this);
        clickListener = new ChatItemClickListener(this);
        touchListener = new ChatItemTouchListener(this);
        // Gap of 5 dp between the avatar and the content bubble, applied as a right margin for own
        // messages and a left margin for the other side.
        marginPx = ViewUtils.dpToPx(activity, 5);
        this.activity = activity;
        statsReporter = this.activity.getService(StatsReporter.class);
        playlistManager = this.activity.getService(ListCacheManager.class);
        chatRequester = this.activity.getService(ConfigSource.class);
        settings = this.activity.getService(SongFilter.class);
        showLauncher = this.activity.getService(ShowMaster.class);
        viewHolder.bindViews(View.inflate(this.activity, R.layout.item_my_chat_message, null));
        // The placeholder is set on the shared config instance before build, so the loader built
        // here uses the default singer image until a picture loads.
        ImageCacheConfig cacheConfig = ImageCacheConfig.getInstance();
        cacheConfig.setPlaceholder(ViewDrawableHelper.getDrawable(this.activity, R.drawable.default_singer));
        imageLoader = cacheConfig.build(this.activity);
        gestureDetector = new GestureDetector(this.activity, gestureListener);
        textFormatter = ExpressionManager.getInstance(this.activity);
    }

    private final float marginPx;
    private final ImageViewLoader imageLoader;
    final GestureDetector gestureDetector;
    /**
     * Set by ChatLongClickListener to the dialog layout it inflated, together with
     * selectedMessage, which ChatDialogClickListener later acts on.
     */
    View dialogView = null;
    ChatMessage selectedMessage;
    final ItemClickCallback dialogListener = new ChatDialogClickListener(this);
    private List<ChatMessage> messages = new ArrayList<ChatMessage>();
    /**
     * Cleared on a single tap; ChatGestureListener calls performLongClick on it, so it must be set
     * before a long press is reported.
     */
    View pressedView = null;
    /**
     * While true, resending and opening a shared room do nothing; notifyDataSetChanged sets it
     * back to false.
     */
    boolean busy;
    SongBase pendingSong;
    ActionDispatcher messageHandler;
    /**
     * True while the row for the last message is bound to a visible view; getView updates it.
     */
    private boolean atBottom = false;
    StatsReporter statsReporter;
    ListCacheManager playlistManager = null;
    private ConfigSource chatRequester = null;
    private SongFilter settings;
    private ShowMaster showLauncher;
    ChatSession chatInfo;
    private UserInfoManager chatCallback;
    private ExpressionManager textFormatter;

    public final void setChatInfo(ChatSession chatInfo) {
        this.chatInfo = chatInfo;
    }

    public final void setChatCallback(UserInfoManager chatCallback) {
        this.chatCallback = chatCallback;
    }

    /**
     * A null list is ignored and the previous list stays. The caller's list is stored itself, so
     * later edits to it appear after the next notifyDataSetChanged.
     */
    public final void setMessages(List<ChatMessage> messages) {
        if (messages != null) {
            this.messages = messages;
        }
    }

    public boolean isAtBottom() {
        return atBottom;
    }

    public final void setMessageHandler(ActionDispatcher messageHandler) {
        this.messageHandler = messageHandler;
    }

    @Override
    public final int getCount() {
        return messages.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MessageViewHolder messageViewHolder;
        // A recycled view carries its MessageViewHolder as the plain tag and the position it last
        // showed under the key R.layout.item_my_chat_message.
        if (null == convertView) {
            convertView = View.inflate(activity, R.layout.item_my_chat_message, null);
            messageViewHolder = new MessageViewHolder();
            messageViewHolder.bindViews(convertView);
            // The error icon drawable is set only when a row is inflated; recycled rows keep the
            // icon they already have.
            ViewDrawableHelper.setImageDrawable(activity, messageViewHolder.getSendErrorIcon(), R.drawable.fasongshibai);
        } else {
            messageViewHolder = (MessageViewHolder) convertView.getTag();
            // Reusing the view that last showed the final message means that row has scrolled off,
            // so the list is no longer at the bottom.
            if ((int)convertView.getTag(R.layout.item_my_chat_message) == getCount() - 1) {
                atBottom = false;
            }
        }
        ChatMessage chatMessage = messages.get(position);
        convertView.setTag(R.layout.item_my_chat_message, position);
        // Binding the last row marks the list as at the bottom and stores that message's time
        // as the session's last time. This needs setChatInfo to have been called before the first
        // bind.
        if (position == getCount() - 1) {
            atBottom = true;
            chatInfo.setLastTime(chatMessage.getCreatedTime());
        }
        TextView timeTextView = messageViewHolder.getTimeText();
        ProgressBar progressBar = messageViewHolder.getSendingProgress();
        ImageView sendErrrorIcon = messageViewHolder.getSendErrorIcon();
        // The unread count works as a send state: 0 hides both indicators, 1 shows the progress
        // spinner and 2 shows the error icon. Any other value leaves both as the recycled view had
        // them.
        switch (chatMessage.getUnreadCount()) {
            case 0:
                progressBar.setVisibility(View.INVISIBLE);
                sendErrrorIcon.setVisibility(View.INVISIBLE);
                break;
            case 1:
                progressBar.setVisibility(View.VISIBLE);
                sendErrrorIcon.setVisibility(View.INVISIBLE);
                break;
            case 2:
                progressBar.setVisibility(View.INVISIBLE);
                sendErrrorIcon.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        FrameLayout frameLayout = messageViewHolder.getChatContent();
        // Every message type sets these listeners, and frameLayout's tag gives them the message
        // that was tapped.
        frameLayout.setOnLongClickListener(longClickListener);
        frameLayout.setOnClickListener(clickListener);
        frameLayout.setTag(chatMessage);
        bindMessage(chatMessage, messageViewHolder);
        int index = chatMessage.getCurrentIndex();
        // The holder remembers which side it was last laid out for. The costly re-layout only runs
        // when this message is on a different side, for example a view recycled from an incoming
        // row (index 1) to an outgoing one (index 0).
        if (index != messageViewHolder.getPosition()) {
            messageViewHolder.setPosition(index);
            if (0 == index) {
                bindMyMessage(messageViewHolder);
            } else {
                bindOtherMessage(messageViewHolder);
            }
        }
        sendErrrorIcon.setTag(chatMessage);
        sendErrrorIcon.setOnClickListener(clickListener);
        // isRead is used here as the show-time flag that updateTimeSeparators computes. It is not
        // a read receipt.
        if (!chatMessage.isRead()) {
            timeTextView.setVisibility(View.GONE);
        } else {
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(DateTimeUtil.formatPostTime(chatMessage.getCreatedTime()));
        }
        convertView.setTag(messageViewHolder);
        return convertView;
    }

    @Override
    public final Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    /**
     * Lays out an outgoing row: the avatar at the right edge and the bubble, error icon and
     * spinner to its left, all below the time label. The user's picture comes from chatCallback.
     * Each view gets new LayoutParams copied from the template row, so rules left over from an
     * incoming layout, such as ALIGN_PARENT_LEFT, are removed.
     */
    public void bindMyMessage(MessageViewHolder messageViewHolder) {
        TextView timeTextView = messageViewHolder.getTimeText();
        FrameLayout frameLayout = messageViewHolder.getContentLayout();
        ImageView headIcon = messageViewHolder.getHeadIcon();
        ImageView sendErrrorIcon = messageViewHolder.getSendErrorIcon();
        ProgressBar progressBar = messageViewHolder.getSendingProgress();

        RelativeLayout.LayoutParams layoutParams;

        layoutParams = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) viewHolder.getHeadIcon().getLayoutParams());
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.BELOW, timeTextView.getId());
        headIcon.setLayoutParams(layoutParams);
        headIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String photoUrl = chatCallback.getHeadIcon();
        // A null or empty picture URL clears any load still pending for this recycled ImageView,
        // then shows the default head image.
        if (null != photoUrl && !photoUrl.equals("")) {
            imageLoader.displayImage(headIcon, chatCallback.getHeadIcon());
        } else {
            imageLoader.clear(headIcon);
            ViewDrawableHelper.setImageDrawable(activity, headIcon, R.drawable.login_head_new);
        }
        headIcon.setTag(chatCallback.getVvNum());
        // The user's own avatar takes no clicks; incoming rows attach clickListener to theirs.
        headIcon.setOnClickListener(null);

        layoutParams = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) viewHolder.getContentLayout().getLayoutParams());
        layoutParams.addRule(RelativeLayout.LEFT_OF, headIcon.getId());
        layoutParams.addRule(RelativeLayout.BELOW, timeTextView.getId());
        layoutParams.rightMargin = (int) marginPx;
        // The wider 20 dp right padding sits on the side of the bubble's tail for outgoing
        // messages; bindOtherMessage mirrors it on the left.
        frameLayout.setPadding(ViewUtils.dpToPx(activity, 12), ViewUtils.dpToPx(activity, 12),
                ViewUtils.dpToPx(activity, 20),
                ViewUtils.dpToPx(activity, 12));
        frameLayout.setLayoutParams(layoutParams);

        layoutParams = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) viewHolder.getSendErrorIcon().getLayoutParams());
        layoutParams.addRule(RelativeLayout.LEFT_OF, frameLayout.getId());
        layoutParams.addRule(RelativeLayout.BELOW, timeTextView.getId());
        sendErrrorIcon.setPadding(0, 0, ViewUtils.dpToPx(activity, 5), 0);
        sendErrrorIcon.setLayoutParams(layoutParams);

        layoutParams = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) viewHolder.getSendingProgress().getLayoutParams());
        layoutParams.addRule(RelativeLayout.LEFT_OF, frameLayout.getId());
        layoutParams.addRule(RelativeLayout.BELOW, timeTextView.getId());
        progressBar.setPadding(0, 0, ViewUtils.dpToPx(activity, 5), 0);
        progressBar.setLayoutParams(layoutParams);

        chatCallback.getUserData().showAuthIcon(activity, messageViewHolder.getAuthSignIcon());
    }

    /**
     * Mirror image of bindMyMessage for the other party. The avatar sits at the left edge, uses
     * the sender photo and id from chatInfo, and is clickable. The error icon and spinner keep
     * whatever layout they had.
     */
    public void bindOtherMessage(MessageViewHolder messageViewHolder) {
        TextView timeTextView = messageViewHolder.getTimeText();
        FrameLayout frameLayout = messageViewHolder.getContentLayout();
        ImageView headIcon = messageViewHolder.getHeadIcon();

        RelativeLayout.LayoutParams layoutParams;
        layoutParams = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) viewHolder.getHeadIcon().getLayoutParams());
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.BELOW, timeTextView.getId());
        headIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        headIcon.setLayoutParams(layoutParams);
        String photoUrl = chatInfo.getSenderPhoto();
        if (null != photoUrl && !photoUrl.equals("")) {
            imageLoader.displayImage(headIcon, chatInfo.getSenderPhoto());
        } else {
            imageLoader.clear(headIcon);
            ViewDrawableHelper.setImageDrawable(activity, headIcon, R.drawable.login_head_new);
        }
        headIcon.setTag(chatInfo.getSenderId());
        headIcon.setOnClickListener(clickListener);

        layoutParams = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) viewHolder.getContentLayout().getLayoutParams());
        layoutParams.addRule(RelativeLayout.RIGHT_OF, headIcon.getId());
        layoutParams.addRule(RelativeLayout.BELOW, timeTextView.getId());
        layoutParams.leftMargin = (int) marginPx;
        frameLayout.setPadding(ViewUtils.dpToPx(activity, 20), ViewUtils.dpToPx(activity, 12),
                ViewUtils.dpToPx(activity, 12),
                ViewUtils.dpToPx(activity, 12));
        frameLayout.setLayoutParams(layoutParams);

        // The auth badge for incoming rows comes from the session's last message, not from the
        // message being bound.
        chatInfo.getLastMessage().showAuthIcon(activity, messageViewHolder.getAuthSignIcon());
    }

    /**
     * Fills the content bubble by message type. Type 1 and any unknown type are shown as text, 7
     * as a song share, 8 to 11 as a shared song, and 13 as a room card.
     */
    private void bindMessage(ChatMessage message, MessageViewHolder messageViewHolder) {
        switch (message.getMsgType()) {
            case 1:
                bindTextMessage(message, messageViewHolder);
                break;
            case 7: // 歌曲分享
                bindSongShare(message, messageViewHolder);
                break;
            case 8:
            case 9:
            case 10:
            case 11:
                bindSharedSong(message, messageViewHolder);
                break;
            case 13:
                bindShareMessage(message, messageViewHolder);
                break;
            default:
                bindTextMessage(message, messageViewHolder);
                break;
        }
    }

    /**
     * Called by the click listener for a tapped bubble. Types 7, 8 to 11 and 13 each have their
     * own action, and all other types, including text, do nothing. It relies on extraData already
     * holding a JSONObject, which the bind methods cache from the rich text.
     */
    final void handleMessageAction(ChatMessage msg) {
        switch (msg.getMsgType()) {
            case 7:
                playSharedSong(msg);
                break;
            case 8:
            case 9:
            case 10:
            case 11:
                resendMessage(msg);
                break;
            case 13:
                openShareTarget(msg);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the shared room with the id and name parsed from the cached JSON, unless the adapter
     * is busy.
     */
    private void openShareTarget(ChatMessage message) {
        if (!busy) {
            RoomDetail room = new RoomDetail();
            room.fillFromJson((JSONObject) message.getExtraData());
            showLauncher.connectRoom(activity, room.getRoomId(), room.getRoomName());
        }
    }

    /**
     * Shares the song in a song-type message again. It builds the song from the JSON a different
     * way for own messages (index 0) and incoming ones, then posts a share request keyed by the
     * song's av id. The SpaceInfoCallback receives both this adapter and the song.
     */
    private void resendMessage(ChatMessage msg) {
        if (busy) {
            return;
        }
        SongBase song;
        if (msg.getCurrentIndex() == 0) {
            song = SongFactory.createSong(true);
            SongJsonUtil.fillSongFromJson(song, (JSONObject) msg.getExtraData());
        } else {
            SongInfo si = new SongInfo();
            si.parseSong((JSONObject) msg.getExtraData());
            song = si.buildRequest();
        }
        song.setSource(11);
        // busy is checked again while holding the activity's lock, so two taps racing past the
        // first check cannot both post a request. pendingSong is set inside the same lock.
        synchronized (activity) {
            if (busy) {
                return;
            }
            pendingSong = song;
            NetRequest request = new NetRequest(true, true, activity);
            List<Object> params = new ArrayList<Object>();
            params.add(song.getOnlineSong().getAvId());
            request.postEntity(chatRequester.buildShareRequest(params), null, new SpaceInfoCallback(this, song));
        }
        // Logged only when a request was posted, because both busy checks return before this line.
        statsReporter.logTimed(SocialTag.getValue(), 4, 8L);
    }

    /**
     * Plays a shared song by storing it as a one-song list in cache slot 1, then choosing the
     * screen. File type 4, the same value that shows the MV tag, opens the MV player. Otherwise it
     * opens the music box player when the download setting is on and the resinger screen when it
     * is off.
     */
    private void playSharedSong(ChatMessage msg) {
        SongBase song = SongFactory.createSong(true);
        SongJsonUtil.fillSongFromJson(song, (JSONObject) msg.getExtraData());
        song.setSource(1);
        List<SongBase> songs = new ArrayList<>();
        songs.add(song);
        playlistManager.putSongList(1, songs);
        if (song.getOnlineSong().getFileType() == 4) {
            PlayerLauncher.launchMvPlayer(activity, song);
        } else if (settings.isDownloadEnabled()) {
            PlayerLauncher.launchMusicBoxPlayer(activity, song);
        } else {
            Navigator.launchResinger(activity, song);
        }
        statsReporter.logTimed(SocialTag.getValue(), 4, 9L);
    }

    private void bindTextMessage(ChatMessage message, MessageViewHolder messageViewHolder) {
        FrameLayout frameLayout = messageViewHolder.getChatContent();
        if (0 == message.getCurrentIndex()) {
            frameLayout.setBackgroundResource(R.drawable.outgoing_message_content);
        } else {
            frameLayout.setBackgroundResource(R.drawable.incoming_message_content);
        }
        // Bubbles are reused across message types, so the previous content is removed before the
        // text layout is inflated into it.
        frameLayout.removeAllViews();
        View.inflate(activity, R.layout.item_chat_adapterview_text, frameLayout);
        TextView textView = (TextView) frameLayout.findViewById(R.id.tv_my_chat_message_content);
        // The inner TextView would consume long presses itself, so it needs the same listener and
        // message tag as the bubble.
        textView.setOnLongClickListener(longClickListener);
        textView.setTag(message);
        textFormatter.show(textView, message.getCurrentContent());
    }

    private void bindSongShare(ChatMessage message, MessageViewHolder messageViewHolder) {
        FrameLayout frameLayout = messageViewHolder.getChatContent();
        if (0 == message.getCurrentIndex()) {
            frameLayout.setBackgroundResource(R.drawable.outgoing_share_content);
        } else {
            frameLayout.setBackgroundResource(R.drawable.incoming_share_content);
        }
        frameLayout.removeAllViews();
        View.inflate(activity, R.layout.item_chat_adapterview_share, frameLayout);
        // Messages may arrive with only rich text. The parsed JSON is stored back into the
        // message, so later binds and handleMessageAction read the object and do not parse again.
        // If the parse yields null, the bubble shows the unknown-song placeholder.
        JSONObject songObj = (JSONObject) message.getExtraData();
        if (songObj == null) {
            // fill from rich text
            songObj = ResultHelper.getInstance(activity).parseJson(message.getRichText());
            message.setExtraData(songObj);
        }
        if (songObj != null) {
            SongBase song = SongFactory.createSong(true);
            SongJsonUtil.fillSongFromJson(song, songObj);
            bindShareView(song, frameLayout);
        } else {
            bindShareView(null, frameLayout);
        }
    }

    private void bindSharedSong(ChatMessage message, MessageViewHolder messageViewHolder) {
        FrameLayout frameLayout = messageViewHolder.getChatContent();
        if (0 == message.getCurrentIndex()) {
            frameLayout.setBackgroundResource(R.drawable.outgoing_share_content);
        } else {
            frameLayout.setBackgroundResource(R.drawable.incoming_share_content);
            ViewDrawableHelper.setBackground(activity, frameLayout, R.drawable.incoming_share_content);
        }
        frameLayout.removeAllViews();
        View.inflate(activity, R.layout.item_chat_adapterview_share, frameLayout);
        JSONObject songObj = (JSONObject) message.getExtraData();
        if (songObj == null) {
            // fill from rich text
            songObj = ResultHelper.getInstance(activity).parseJson(message.getRichText());
            message.setExtraData(songObj);
        }
        if (songObj != null) {
            // Own shares hold the JSON that SongJsonUtil reads; incoming ones are parsed through
            // SongInfo, the same split that resendMessage uses.
            if (0 == message.getCurrentIndex()) {
                SongBase song = SongFactory.createSong(true);
                SongJsonUtil.fillSongFromJson(song, songObj);
                bindShareView(song, frameLayout);
            } else {
                SongInfo si = new SongInfo();
                si.parseSong(songObj);
                bindShareView(si.buildRequest(), frameLayout);
            }
        } else {
            bindShareView(null, frameLayout);
        }
    }

    /**
     * Builds a room card for type 13 messages. Its JSON is cached in the same way as for songs,
     * and it is parsed into a RoomDetail whose icon and name fill the card.
     */
    private void bindShareMessage(ChatMessage message, MessageViewHolder messageViewHolder) {
        FrameLayout frameLayout = messageViewHolder.getChatContent();
        if (0 == message.getCurrentIndex()) {
            frameLayout.setBackgroundResource(R.drawable.outgoing_share_content);
        } else {
            frameLayout.setBackgroundResource(R.drawable.incoming_share_content);
        }
        frameLayout.removeAllViews();
        View.inflate(activity, R.layout.item_chat_adapterview_share, frameLayout);
        JSONObject roomObj = (JSONObject) message.getExtraData();
        if (roomObj == null) {
            // fill from rich text
            roomObj = ResultHelper.getInstance(activity).parseJson(message.getRichText());
            message.setExtraData(roomObj);
        }
        if (roomObj != null) {
            RoomDetail rd = new RoomDetail();
            rd.fillFromJson(roomObj);
            bindShareCard(message, rd, frameLayout);
        } else {
            bindShareCard(message, null, frameLayout);
        }
    }

    /**
     * Builds the second line of a song card from the extra file type. Type 2 fills the chorus
     * string resource with the singer, type 1 gives the singer, then "&", then the semi nickname,
     * and other types give the singer alone.
     */
    private String buildShareText(SongBase song) {
        String shareText = null;
        if (song.getOnlineSong().getExFileType() == 2) {
            // 合唱歌曲
            shareText = String.format(activity.getString(R.string.share_weixin_text_chorus),
                    song.getOnlineSong().getSinger());
        } else {
            shareText = song.getOnlineSong().getSinger();
            if (song.getOnlineSong().getExFileType() == 1) {
                shareText += "&" + song.getOnlineSong().getIntermediateWorks().getSemiNickName();
            }
        }
        return shareText;
    }

    /**
     * A null song shows the default head image and the unknown song and singer strings, and the MV
     * tag is hidden in that case.
     */
    private void bindShareView(SongBase song,
                               FrameLayout frameLayout) {
        ImageView coverImage = (ImageView) frameLayout.findViewById(R.id.iv_chat_share_head);
        TextView songLabel = (TextView) frameLayout.findViewById(R.id.tv_chat_share_song);
        TextView singerLabel =  (TextView) frameLayout.findViewById(R.id.tv_chat_share_singer);
        ImageView mvTag = (ImageView) frameLayout.findViewById(R.id.iv_chat_share_mv);
        if (song != null) {
            imageLoader.displayImage(coverImage, song.getOnlineSong().getPhoto1());
            songLabel.setText(song.getOnlineSong().getSongName());
            singerLabel.setText(buildShareText(song));
            if (song.getOnlineSong().getFileType() == 4) {
                mvTag.setVisibility(View.VISIBLE);
            } else {
                mvTag.setVisibility(View.GONE);
            }
        } else {
            imageLoader.clear(coverImage);
            ViewDrawableHelper.setImageDrawable(activity, coverImage, R.drawable.login_head_new);
            songLabel.setText(activity.getString(R.string.notifi_unkonw_song_name));
            singerLabel.setText(activity.getString(R.string.notifi_unkonw_singer_name));
            mvTag.setVisibility(View.GONE);
        }
    }

    /**
     * The share layout is shared with song cards, so this resets the cover image, MV tag and play
     * icon drawables and hides both tags. The second line allows several lines because it holds
     * the message's own text, not a singer name.
     */
    void bindShareCard(ChatMessage message, RoomDetail roomDetail,
                               FrameLayout frameLayout) {
        ImageView coverImage = (ImageView) frameLayout.findViewById(R.id.iv_chat_share_head);
        ViewDrawableHelper.setImageDrawable(activity, coverImage, R.drawable.login_head_new);
        TextView songLabel = (TextView) frameLayout.findViewById(R.id.tv_chat_share_song);
        TextView singerLabel =  (TextView) frameLayout.findViewById(R.id.tv_chat_share_singer);
        ImageView mvTag = (ImageView) frameLayout.findViewById(R.id.iv_chat_share_mv);
        ViewDrawableHelper.setBackground(activity, mvTag, R.drawable.chat_mv_tag);
        ImageView playIcon = (ImageView) frameLayout.findViewById(R.id.iv_chat_share_play);
        ViewDrawableHelper.setBackground(activity, playIcon, R.drawable.share_play);
        playIcon.setVisibility(View.INVISIBLE);
        mvTag.setVisibility(View.GONE);
        singerLabel.setSingleLine(false);
        if (roomDetail != null) {
            imageLoader.displayImage(coverImage, roomDetail.getRoomIcon());
            songLabel.setText(roomDetail.getRoomName());
            singerLabel.setText(message.getCurrentContent());
        } else {
            imageLoader.clear(coverImage);
            ViewDrawableHelper.setImageDrawable(activity, coverImage, R.drawable.login_head_new);
            songLabel.setText(activity.getString(R.string.notifi_unkonw_song_name));
            singerLabel.setText(activity.getString(R.string.notifi_unkonw_singer_name));
        }
    }

    // Marks which messages show a time label, based on the gap to the previous message
    private void updateTimeSeparators() {
        // state 0 means the last shown label was at least 300 s back, and state 1 means a label
        // was shown recently. Example with prev starting at 0: the first message's delta is its
        // full time in seconds, so unless that is 60 or less it gets a label. A message 30 s later
        // gets none and moves to state 1, one 200 s after that gets none, and one 400 s later gets
        // a label and returns to state 0.
        int state = 0;
        long prev = 0;
        long curtime, delta;
        for (ChatMessage msg : messages) {
            curtime = msg.getCreatedTime();
            // A message older than the one before it gets no label. prev is not advanced, so the
            // next gap is measured from the later message.
            if (curtime < prev) {
                msg.setRead(false);
                continue;
            }
            delta = (curtime - prev) / 1000;
            switch (state) {
                case 0:
                    if (delta <= 60) {
                        msg.setRead(false);
                        state = 1;
                    } else {
                        msg.setRead(true);
                    }
                    break;
                case 1:
                    if (delta >= 300) {
                        msg.setRead(true);
                        state = 0;
                    } else {
                        msg.setRead(false);
                    }
                    break;
            }
            prev = msg.getCreatedTime();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Labels are recomputed before the base class asks the list to redraw, so getView sees the
        // new flags.
        updateTimeSeparators();
        busy = false;
        super.notifyDataSetChanged();
    }
}
