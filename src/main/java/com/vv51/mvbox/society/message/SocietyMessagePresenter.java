/*
 * Presents the social message screen: it builds a Handler whose callback turns message codes into
 * calls here, registers a global chat-event listener, and fetches its services from the hosting
 * activity. User actions become either new screens (shares, works, contribution ranking, playback)
 * or network requests, and one response listener serves all chat requests. Before each request a
 * copy of the triggering message is cached in pendingMessages under the request URL. chatList
 * holds the visible chat sessions that positions in messages index, so it must be refreshed before
 * those positions mean anything.
 */
package com.vv51.mvbox.society.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatActionType;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.analytics.StatFromType;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.AvItem;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.module.ChatSummary;
import com.vv51.mvbox.module.ChorusInvitation;
import com.vv51.mvbox.module.ChorusWork;
import com.vv51.mvbox.module.CommentInfo;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.my.MySharesInfoActivity;
import com.vv51.mvbox.my.MyWorksInfoActivity;
import com.vv51.mvbox.my.flowerstanding.FansContributionRankActivity;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.socialservice.chat.ChatSessionService;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.m618070.k70e43.R;

public class SocietyMessagePresenter extends ActionHandler {
    /**
     * Holds only chat sessions with show type 1, rebuilt by refreshChatList; message positions
     * (1003's arg2, removeChat's stored position) are indexes into it.
     */
    final List<ChatSession> chatList = new ArrayList<>();
    /**
     * Holds copies of request-triggering messages keyed by request URL; a second request to the
     * same URL replaces the earlier copy.
     */
    final Map<String, Message> pendingMessages = new HashMap<>();
    final BaseFragmentActivity activity;
    final ResultHelper contextHelper;
    private EventCenter eventBus;
    /**
     * Holds the action awaiting confirmation: message 1017 fills it, message 1005 runs the action
     * named by its arg2, and removeChat reads its obj as a chat position.
     */
    final Message pendingMessage = new Message();
    /**
     * Read from the intent's tag extra, -1 when absent; 103 enables the refresh message in the
     * event listener, and 105 and 106 select playback paths.
     */
    int fromTag = -1;
    String currentName = "";
    final ChatSessionService socialService;
    private StatsReporter statisticsManager;
    private ConfigSource recordManager;
    private LoginService loginManager;

    private final EventListener eventListener = new MessageEventListener(this);
    private final Handler.Callback handlerCallback = new MessageHandlerCallback(this);
    /**
     * One listener instance receives the responses to every chat, song and item request sent here
     * and from message 1000.
     */
    AbstractResponseListener responseListener = new ChatRequestCallback(this);

    /**
     * Field initializers run before this body, so the handler callback and event listener already
     * exist when the Handler is built and the listener registered.
     */
    public SocietyMessagePresenter(BaseFragmentActivity messageFragment) {
        this.activity = messageFragment;
        this.handler = new Handler(this.handlerCallback);
        this.socialService = this.activity.getService(ChatSessionService.class);
        this.eventBus = this.activity.getService(EventCenter.class);
        this.eventBus.addGlobalListener(this.eventListener);
        this.contextHelper = ResultHelper.getInstance(this.activity);
        this.statisticsManager = this.activity.getService(StatsReporter.class);
        this.fromTag = messageFragment.getIntent().getIntExtra("tag", -1);
        this.recordManager = this.activity.getService(ConfigSource.class);
        this.loginManager = this.activity.getService(LoginService.class);
    }

    // Let the handler callback reach the private members below.
    static void callDispatchMessage(SocietyMessagePresenter presenter, Message message) {
        presenter.dispatchMessage(message);
    }

    static void callCacheMessage(SocietyMessagePresenter presenter, String key, Message message) {
        presenter.cacheMessage(key, message);
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onShow() {
        // Unregisters the global listener the first time this runs and nulls the bus, so later
        // calls skip the block.
        if (this.eventBus != null) {
            this.eventBus.removeListener(this.eventListener);
            this.eventBus = null;
        }
    }

    /**
     * Clears then refills from the chat service, keeping only sessions whose show type is 1; for
     * example, sessions of types 1, 0, 1 leave two entries at positions 0 and 1.
     */
    final void refreshChatList() {
        this.chatList.clear();
        ChatSessionService socialService = this.activity.getService(ChatSessionService.class);
        for (ChatSession user : socialService.listChatUsers()) {
            if (user.getMsgShowType() == 1) {
                this.chatList.add(user);
            }
        }
    }

    /**
     * The dialog title is the last name received by message 3, and its confirm and cancel outcomes
     * go to ChatDialogListener.
     */
    final void showDeleteDialog() {
        DialogBuilder builder = DialogBuilder.create(ModeConstants.MODE_FIRST, this.activity);
        builder.enableConfirm(true);
        builder.showConfirm(true);
        builder.setCancelable(true);
        builder.enableCancel(true);
        builder.showCancel(true);
        builder.setTitleText(this.currentName);
        builder.setSongName(this.activity.getString(R.string.social_message_chorus_delete_describe));
        builder.setListener(new ChatDialogListener(this));
        builder.show();
    }

    /**
     * Builds one online song and starts playback according to the screen's tag. For 106, the
     * message carries a list of chorus works, arg2 picks the one to play, and the whole list is
     * cached as song list 3. For 105, it carries one invitation item, cached as a one-song list 6
     * plus a chat summary under key 1000, and a timed stat is logged. Any other tag does nothing.
     */
    private void handleModeMessage(Message message) {
        ListCacheManager listCacheManager = this.activity.getService(ListCacheManager.class);
        SongBase song = SongFactory.createSong(true);
        switch (this.fromTag) {
            case 106:
                List<ChorusWork> dataList = (List) message.obj;
                song.getOnlineSong().setSourceType(1);
                ChorusWork workData = dataList.get(message.arg2);
                song.setSource(11);
                listCacheManager.putSongList(3, convertToMessageItems(dataList));
                PlayerLauncher.startPlayback(this.activity, workData.toProject(song));
                return;
            default:
                return;
            case 105:
                MessageItem msgItem = (MessageItem) message.obj;
                song.getOnlineSong().setSourceType(2);
                ChorusInvitation invitation = msgItem.getInvitationInfo();
                song.setSource(11);
                List<SongBase> tempSongList = new ArrayList();
                tempSongList.add(song);
                listCacheManager.putSongList(6, tempSongList);
                listCacheManager.putValue(1000, new ChatSummary(invitation));
                PlayerLauncher.startPlayback(this.activity, invitation.toProject(song));
                this.statisticsManager.logTimed(EntranceTag.getValue(), StatEvents.CHORUS_INVITE, 6L);
                return;
        }
    }

    /**
     * The position comes from pendingMessage.obj, stored by message 1017, not from the argument.
     * The session is deleted from the service by sender id, then from the local list, and command
     * 1005 is sent. A position out of range throws at get before anything is deleted.
     */
    final void removeChat(Message message) {
        int position = ((Integer) this.pendingMessage.obj).intValue();
        ChatSessionService chatService = this.socialService;
        ChatSession chatUser = this.chatList.get(position);
        chatService.deleteChatUser(chatUser.getSenderId());
        this.chatList.remove(position);
        dispatchCommand(R.layout.activity_message_baseui, 1005);
    }

    /**
     * Does nothing when logged out; otherwise requests the friends URL built from the account's
     * number, and ReadStateResultCallback handles the response.
     */
    final void loadFriends() {
        if (this.loginManager.isLoggedIn()) {
            List<Object> params = new ArrayList();
            params.add(this.loginManager.getAccountModule().getVvNum());
            new NetRequest(true, true, this.activity).get(this.recordManager.buildFriendsUrl(params), new ReadStateResultCallback(this));
        }
    }

    /**
     * Works like loadFriends but for the followers URL, with ActionResultCallback handling the
     * response.
     */
    final void loadFollowers() {
        if (this.loginManager.isLoggedIn()) {
            List<Object> params = new ArrayList();
            params.add(this.loginManager.getAccountModule().getVvNum());
            new NetRequest(true, true, this.activity).get(this.recordManager.buildFollowersUrl(params), new ActionResultCallback(this));
        }
    }

    final void sendChatRequest(Message message) {
        MessageItem messageItem = (MessageItem) message.obj;
        CommentInfo msgEntity = messageItem.getCommentInfo();
        AvItem userInfo = messageItem.getUserInfo();
        // Dynamic type 1 uses the av id and any other type the object id; the third parameter is
        // the type minus one, so type 1 sends 0 and type 2 sends 1.
        String songId = 1 == messageItem.getDynamicType() ? userInfo.getAvId() : userInfo.getObjectId();
        List<Object> params = new ArrayList();
        params.add(msgEntity.getCommentId());
        params.add(songId);
        params.add(messageItem.getDynamicType() - 1);
        String url = this.recordManager.buildRequestKey(params);
        // The message copy is cached under the built URL before the request goes out.
        cacheMessage(url, message);
        new NetRequest(true, true, this.activity).get(url, this.responseListener);
    }

    /**
     * Requests by invitation id, caching the message under the URL first, as sendChatRequest does.
     */
    final void sendSongRequest(Message songMessage) {
        MessageItem messageItem = (MessageItem) songMessage.obj;
        List<Object> params = new ArrayList();
        ChorusInvitation invitation = messageItem.getInvitationInfo();
        params.add(invitation.getInvitationId());
        String url = this.recordManager.buildSongRequestUrl(params);
        cacheMessage(url, songMessage);
        new NetRequest(true, true, this.activity).get(url, this.responseListener);
    }

    /**
     * Requests by the participation work's av id, caching the message under the URL first.
     */
    final void sendItemRequest(Message itemMessage) {
        MessageItem messageItem = (MessageItem) itemMessage.obj;
        List<Object> params = new ArrayList();
        ChorusWork workData = messageItem.getParticipationInfo();
        params.add(workData.getAvId());
        String url = this.recordManager.buildItemRequestUrl(params);
        cacheMessage(url, itemMessage);
        new NetRequest(true, true, this.activity).get(url, this.responseListener);
    }

    /**
     * Chooses a screen by the item's dynamic type. Type 0 copies the commenter's id, photo and
     * nickname onto the user info and opens shares with from 1; types 1 and 2 open works or shares
     * with arg2 as the tab; type 3 branches on chorus type. Other types, and messages whose obj is
     * not a MessageItem, go to handleModeMessage.
     */
    private void dispatchMessage(Message msgEntity) {
        if (msgEntity.obj instanceof MessageItem) {
            MessageItem messageItem = (MessageItem) msgEntity.obj;
            switch (messageItem.getDynamicType()) {
                case 0:
                    CommentInfo commentInfo = messageItem.getCommentInfo();
                    AvItem msg = messageItem.getUserInfo();
                    msg.setUserId(commentInfo.getUserId());
                    msg.setPhoto(commentInfo.getPhoto1());
                    msg.setNickName(commentInfo.getNickName());
                    this.statisticsManager.logExtra(EntranceTag.getValue(), StatEvents.SHARES, StatActionType.SHARE_COMMENT);
                    Intent intent = new Intent(this.activity, MySharesInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("msg", msg);
                    bundle.putInt("from", 1);
                    bundle.putString("space_userID", msg.getUserId());
                    intent.putExtras(bundle);
                    this.activity.startActivity(intent);
                    return;
                case 1:
                    openWorksInfo(messageItem, msgEntity.arg2);
                    return;
                case 2:
                    openSharesActivity(messageItem, msgEntity.arg2);
                    return;
                case 3:
                    // Chorus type 1 opens works on tab 2, type 2 on tab 0, type 3 opens shares on
                    // tab 0, and type 4 the contribution ranking; other chorus types do nothing
                    // and never reach handleModeMessage.
                    switch (messageItem.getChorusInfo().getType()) {
                        case 1:
                            openWorksInfo(messageItem, 2);
                            return;

                        case 2:
                            openWorksInfo(messageItem, 0);
                            return;
                        case 3:
                            openSharesActivity(messageItem, 0);
                            return;
                        case 4:
                            openContributionRank(messageItem);
                            return;
                        default:
                           return;
                    }
                default:
                    handleModeMessage(msgEntity);
                    return;
            }
        }
        handleModeMessage(msgEntity);
    }

    private void openContributionRank(MessageItem messageItem) {
        // A work status of 4 shows a deleted-work toast instead of opening the ranking.
        if (messageItem.getChorusInfo().getZpStatus().intValue() == 4) {
            ToastUtils.showToast(this.activity, this.activity.getString(R.string.social_deleted_zp_huifu), Toast.LENGTH_SHORT);
        } else {
            FansContributionRankActivity.launch(activity, messageItem.getDynamicData());
        }
    }

    private void openSharesActivity(MessageItem messageItem, int tab) {
        AvItem msg = messageItem.getUserInfo();
        Intent intent = new Intent(this.activity, MySharesInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("msg", msg);
        // A comment status of 0 or a chorus share status of 0 shows the deleted-share toast and
        // nothing opens; a null info skips its check.
        if ((messageItem.getCommentInfo() != null && messageItem.getCommentInfo().getStatus() == 0) || (messageItem.getChorusInfo() != null && messageItem.getChorusInfo().getShareStatus().intValue() == 0)) {
            ToastUtils.showToast(this.activity, this.activity.getString(R.string.social_deleted_fx_huifu), Toast.LENGTH_SHORT);
        } else {
            // Tab 0 sends from 0; any other tab, for example 2, sends from 1 with the second-tab
            // stat.
            if (tab == 0) {
                bundle.putInt("from", 0);
                this.statisticsManager.logExtra(EntranceTag.getValue(), StatEvents.SHARES, StatActionType.SHARE_TAB_FIRST);
            } else {
                bundle.putInt("from", 1);
                this.statisticsManager.logExtra(EntranceTag.getValue(), StatEvents.SHARES, StatActionType.SHARE_TAB_SECOND);
            }
            bundle.putString("space_userID", msg.getUserId());
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        }
    }

    /**
     * Keeps the input order, so arg2 indexes the same work in the cached song list as in the
     * original list.
     */
    private List<SongBase> convertToMessageItems(List<ChorusWork> list) {
        List<SongBase> convertedItems = new ArrayList();
        for (ChorusWork workData : list) {
            convertedItems.add(workData.toProject((SongBase) null));
        }
        return convertedItems;
    }

    /**
     * The message is copied because the Looper recycles a Message after it is handled, so the
     * original cannot be kept once handleMessage returns.
     */
    private void cacheMessage(String key, Message msgEntity) {
        Message item = new Message();
        item.copyFrom(msgEntity);
        this.pendingMessages.put(key, item);
    }

    private void openWorksInfo(MessageItem messageItem, int tab) {
        // Status 4 on the comment or the chorus info shows the deleted-work toast; otherwise both
        // branches open the works screen with the given tab and differ only in the stat logged.
        if ((messageItem.getCommentInfo() != null && messageItem.getCommentInfo().getStatus() == 4) || (messageItem.getChorusInfo() != null && messageItem.getChorusInfo().getZpStatus().intValue() == 4)) {
            ToastUtils.showToast(this.activity, this.activity.getString(R.string.social_deleted_zp_huifu), Toast.LENGTH_SHORT);
        } else if (tab == 0) {
            this.statisticsManager.logExtra(EntranceTag.getValue(), StatEvents.WORKS, StatFromType.WORKS_TAB_FIRST);
            MyWorksInfoActivity.start(this.activity, messageItem.getDynamicInfo(), messageItem.getDynamicData(), tab);
        } else {
            this.statisticsManager.logExtra(EntranceTag.getValue(), StatEvents.WORKS, StatFromType.WORKS_TAB_OTHER);
            MyWorksInfoActivity.start(this.activity, messageItem.getDynamicInfo(), messageItem.getDynamicData(), tab);
        }
    }
}
