/*
 * Runs the one-to-one chat screen's logic. onInit registers ChatDataCallback with the session
 * service, reads the chat target from the activity intent, loads its messages and subscribes
 * ChatEventListener; onShow removes these registrations. An outgoing message is turned into a
 * request URL, parked in pendingMessages under the URL's hash and posted, and ChatHttpListener
 * reports the result. The three listeners hold this presenter and post back through its handler,
 * whose messages go to ChatMessageHandler.
 */
package com.vv51.mvbox.society.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.ui.action.HeadState;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.share.ChatShareController;
import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.module.RoomDetail;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.socialservice.chat.ChatSessionListener;
import com.vv51.mvbox.socialservice.chat.ChatSessionService;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.SongJsonUtil;
import com.vv51.mvbox.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * 单聊界面的逻辑类
 */
public class ChatPresenter extends ActionHandler {

    final Logger log = new Logger(getClass().getName());
    final BaseFragmentActivity activity;
    final ResultHelper resultHelper;
    final ChatSessionService sessionService;
    private final ConfigSource configSource;
    ChatSession targetUser;
    UserInfoManager userSession;
    List<ChatMessage> messageList;
    private EventCenter eventCenter;
    private final int PAGE_SIZE = 20;
    /**
     * Messages waiting for a server answer, keyed by the hashCode of the URL they were sent with.
     */
    final SparseArray<ChatMessage> pendingMessages = new SparseArray();
    private final ChatSessionListener sessionListener = new ChatDataCallback(this);
    private final EventListener eventListener = new ChatEventListener(this);
    private final ResponseListener responseListener = new ChatHttpListener(this);
    /**
     * Field initializers run before the constructor body, so callback is already set when the
     * constructor wraps it in a Handler.
     */
    private final Handler.Callback callback = new ChatMessageHandler(this);

    public ChatPresenter(BaseFragmentActivity activity) {
        this.activity = activity;
        // Handler(Callback) binds to the constructing thread's looper; SocietyChatActivity builds
        // this presenter in onCreate, so its messages run on the main thread.
        handler = new Handler(callback);
        resultHelper = ResultHelper.getInstance(activity);
        sessionService = activity.getService(ChatSessionService.class);
        configSource = activity.getService(ConfigSource.class);
    }

    private JSONObject buildShareParams(JSONObject extraData, int msgType) {
        ResultHelper resultHelper = ResultHelper.getInstance((Context) null);
        // Each branch copies only the keys its message type needs: type 7 takes songID and
        // fileType, types 8 to 11 take AVID, type 13 takes roomID, and any other type adds nothing
        // before getThreadJsonObject(true) returns the collected object.
        if (msgType == 7) {
            resultHelper.putThreadJsonValue("songID", extraData.get("songID"));
            resultHelper.putThreadJsonValue("fileType", extraData.get("fileType"));
        } else if (msgType == 8
                || msgType == 9
                || msgType == 10
                || msgType == 11) {
            resultHelper.putThreadJsonValue("AVID", extraData.get("AVID"));
        } else if (msgType == 13) {
            resultHelper.putThreadJsonValue("roomID", extraData.get("roomID"));
        }
        return resultHelper.getThreadJsonObject(true);
    }

    private void loadChatTarget(Intent intent) {
        Bundle param = intent.getExtras();
        // SocietyChatActivity.start put the session into the extras under this key.
        targetUser = (ChatSession) param.getSerializable("to_user_info");
        sessionService.switchBackground();
        // Messages are listed for the session that came from the intent; only after that is
        // targetUser replaced by the service's current user, which createMessage and
        // buildShareText then use.
        messageList = sessionService.listMessages(targetUser);
        targetUser = sessionService.getCurrentUser();
        userSession = activity.getService(LoginService.class).getAccountModule();
        log.info("initData user id --> " + userSession.getVvNum());
        eventCenter = activity.getService(EventCenter.class);
        eventCenter.addListener(EventType.eChatMessage, eventListener);
        Message msg = handler.obtainMessage(3, targetUser.getSenderNickName());
        sendMessage(msg);
    }

    void handleShareMessage(ChatMessage message) {
        SongBase song = null;
        Bundle bundle = null;
        // The share payload comes from extraData when it is present; otherwise it is parsed from
        // the message's rich text.
        JSONObject extraData = (JSONObject) message.getExtraData();
        if (extraData == null) {
            extraData = ResultHelper.getInstance(activity).parseJson(message.getRichText());
        }
        switch (message.getMsgType()) {
            case 7:
                song = SongFactory.createSong(true);
                SongJsonUtil.fillSongFromJson(song, extraData);
                break;
            // A room share goes out as a Bundle instead of a song: content holds the room id as
            // text, plus title, image and type 1.
            case 13:
                RoomDetail roomDetail = new RoomDetail();
                roomDetail.fillFromJson(extraData);
                bundle = new Bundle();
                bundle.putString("content", String.valueOf(roomDetail.getRoomId()));
                bundle.putString("title", roomDetail.getRoomName());
                bundle.putString("image", roomDetail.getRoomIcon());
                bundle.putInt("type", 1);
                break;
            default:
                // For other share types, currentIndex 0 reads the JSON as a song directly; any
                // other index goes through SongInfo, and its buildRequest result is shared.
                if (message.getCurrentIndex() == 0) {
                    song = SongFactory.createSong(true);
                    SongJsonUtil.fillSongFromJson(song, extraData);
                } else {
                    SongInfo songInfo = new SongInfo();
                    songInfo.parseSong(extraData);
                    song = songInfo.buildRequest();
                }
                break;
        }

        ChatShareController controller = new ChatShareController(activity);
        // A song takes priority; if neither a song nor a bundle was built, nothing is shared.
        if (song != null) {
            controller.share(song, "");
        } else if (bundle != null) {
            controller.share(bundle);
        }
    }

    ChatMessage createMessage() {
        // Needs loadChatTarget to have run, because it reads userSession and targetUser. The
        // result is a plain text message (type 1, index 0, load state 0, unread 1) stamped with
        // the current time.
        ChatMessage message = new ChatMessage();
        message.setReceiverId(userSession.getVvNum());
        message.setSenderId(targetUser.getSenderId());
        message.setCurrentIndex(0);
        message.setUnreadCount(1);
        message.setLoadState(0);
        message.setMsgType(1);
        message.setCreatedTime(System.currentTimeMillis());
        return message;
    }

    void sendChatMessage(ChatMessage message) {
        String url = buildShareText(message);
        log.info("send message url is " + url);
        // The message is stored before the request is posted, so the entry exists when the
        // response arrives. Two sends that build the same URL share one key, and the later message
        // replaces the earlier one.
        pendingMessages.put(url.hashCode(), message);
        new NetRequest(true, true, activity).postLikeGet(url, responseListener);
    }

    @Override
    public void onInit() {
        sessionService.setListener(sessionListener);
        Message msg = handler.obtainMessage(4, HeadState.BACK_TITLE_TOSPACE);
        sendMessage(msg);
        loadChatTarget(activity.getIntent());
        handler.sendEmptyMessage(209);
    }

    @Override
    public void onShow() {
        sessionService.switchBackground();
        sessionService.setListener(null);
        // The null check and the reset let this run more than once without a second removal.
        if (eventCenter != null) {
            eventCenter.removeListener(eventListener);
            eventCenter = null;
        }
    }

    private String buildShareText(ChatMessage message) {
        List<Object> params = new ArrayList();
        String url;
        // With no rich text this is a plain message; the fields go in the order receiver, sender,
        // text, type, show type, creation time.
        if (StringUtils2.isEmpty(message.getRichText())) {
            params.add(message.getReceiverId());
            params.add(message.getSenderId());
            params.add(message.getTextContent());
            params.add(message.getMsgType());
            // The show type is 1 only when the target's is 1; any other value, for example 0 or 3,
            // sends 2.
            int type = targetUser.getMsgShowType() != 1 ? 2 : 1;
            params.add(type);
            params.add(DateTimeUtil.formatDateTimeMillis(message.getCreatedTime()));
            url = configSource.getSendMessageUrl(params);
        } else {
            String content;
            // Type 7 is labelled as a song share; every other rich type uses the works label.
            if (message.getMsgType() == 7) {
                content = activity.getString(R.string.social_chat_share_song);
            } else {
                content = activity.getString(R.string.social_chat_share_works);
            }
            params.add(message.getReceiverId());
            params.add(message.getSenderId());
            params.add(content);
            params.add(buildShareParams((JSONObject) message.getExtraData(), message.getMsgType()));
            params.add(message.getMsgType());
            int type = 2;
            params.add(type);
            // Unlike the plain branch, the timestamp is the send time rather than the message's
            // creation time, and the show type is fixed at 2.
            params.add(DateTimeUtil.formatDateTimeMillis(System.currentTimeMillis()));
            url = configSource.getShareMessageUrl(params);
        }
        return url;
    }

}
