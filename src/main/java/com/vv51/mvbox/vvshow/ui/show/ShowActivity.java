/*
 * Runs the live room screen. onCreate looks up the ShowMaster room service, hands it this screen's
 * handlers, and builds the show, chat, input, user card and tuning fragments. The screen then
 * relays the callbacks of those fragments between them. Most layout changes of the chat area are
 * not done inline but posted to messageHandler as ChatFullscreenLayoutTask, ChatLayoutRestoreTask
 * or ChatInputLayoutTask. The chat tabs register as EventObservers and are addressed by position:
 * the first gets onUpdate and the second gets onEvent. Leaving from this screen goes through
 * prepareExit, which tells ShowMaster to leave the room before the screen finishes.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.NavigationTips;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.vvbase.emojicon.EmojiconEditText;
import com.vv51.mvbox.vvbase.emojicon.OnEmojiconBackspaceClickedListener;
import com.vv51.mvbox.vvbase.emojicon.OnEmojiconClickedListener;
import com.vv51.mvbox.vvbase.emojicon.emojicondata.DefaultEmojicon;
import com.vv51.mvbox.vvbase.emojicon.emojicondata.Emojicon;
import com.vv51.mvbox.vvbase.emojicon.horizonallayout.EmojiconOneTypeFragmentAdatper;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;
import com.vv51.mvbox.vvshow.roomset.RoomInfo;
import com.vv51.mvbox.vvshow.ui.show.audience.AudienceCallback;
import com.vv51.mvbox.vvshow.ui.show.audience.ChatInputFragment;
import com.vv51.mvbox.vvshow.ui.show.audience.ChatInteractionFragment;
import com.vv51.mvbox.vvshow.ui.show.audience.ChatPanel;
import com.vv51.mvbox.vvshow.ui.show.audience.EventObserver;
import com.vv51.mvbox.vvshow.ui.show.audience.ItemClickListener;
import com.vv51.mvbox.vvshow.ui.show.audience.RoomTuneFragment;
import com.vv51.mvbox.vvshow.ui.show.audience.UserPopupFragment;
import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;
import com.vv51.mvbox.vvshow.ui.show.view.DemondSongCallback;
import com.vv51.mvbox.vvshow.ui.show.view.SongSource;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * The live room screen: the show fragment (portrait or landscape) on top, the chat tabs, the
 * chat input bar, and the user card, tuning console and gift panels over them.
 */
public class ShowActivity extends BaseFragmentActivity implements ShowActivityHost, ShowFragmentCallback,
        ChatPanel, ItemClickListener, AudienceCallback, DemondSongCallback, OnEmojiconClickedListener,
        OnEmojiconBackspaceClickedListener {
    static Logger log = Logger.getLogger(ShowActivity.class);

    /** Prompt flags of the leave-room dialog. */
    static class ShowState {
        boolean promptShowing;
        boolean promptPending;

        void setPromptShowing(boolean showing) {
            promptShowing = showing;
        }

        void setPromptPending(boolean pending) {
            promptPending = pending;
        }
    }

    /** The room's record from the room info request. */
    static class RoomData {
        String roomName;
        /**
         * fillFromJson fills this object in place, so the instance handed to fragment.setRoomName
         * stays the same across updates.
         */
        final RoomInfo info = new RoomInfo();

        /**
         * A null record leaves the previous name and info untouched. A record without roomName
         * sets the name to null, which onRoomInfoLoaded then ignores.
         */
        void update(JSONObject room) {
            if (room != null) {
                roomName = room.getString("roomName");
                info.fillFromJson(room);
            }
        }
    }

    ShowMaster showMaster;
    StatsReporter statistics;
    ConfigSource config;
    LoginService loginService;
    ShowMessageHandler messageHandler;
    /**
     * This handler is given to ShowMaster as both room handler and net handler in onCreate, and
     * withdrawn in onDestroy.
     */
    ShowActivityHandler roomHandler;
    final ShowState showState = new ShowState();
    /** 1 landscape, 2 portrait. */
    int showMode = 2;
    int roomId;
    String roomName;

    /**
     * The show fragment that the callbacks below talk to; onCreate sets it to portraitFragment.
     */
    ShowFragment fragment;
    ShowFragment portraitFragment;
    LandscapeShowFragment landscapeFragment;
    ChatInteractionFragment chatRegion;
    ChatInputFragment chatInputFragment;
    UserPopupFragment userInfoPanel;
    RoomTuneFragment tuneConsole;
    NavigationTips navigationBar;
    final RoomData roomData = new RoomData();

    View chatInputContainer;
    View interactionIndicatorContainer;
    View giftContainer;
    View chatMessageContainer;
    View emojiconsContainer;
    View tuneConsoleLayout;
    View userInfoPanelLayout;

    /** Tab saved while the chat region is collapsed, -1 for none. */
    int savedTabIndex = -1;
    boolean chatCollapsed = false;
    boolean consoleShown = false;
    /** Set by a resize of the chat region; the next scroll check consumes it. */
    boolean resizePending = false;
    boolean resizeHandled = false;

    long targetUserId = 0;
    String targetUserName = "";
    /**
     * Registration order matters here, because notifyFirstTab and notifySecondTab address entries
     * by index.
     */
    final List<EventObserver> observers = new ArrayList<EventObserver>();

    /** Brings the running room screen to the front. */
    public static void start(Activity activity) {
        // REORDER_TO_FRONT moves an instance already in the task to the top instead of stacking a
        // second room screen.
        Intent intent = new Intent(activity, ShowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    /** Leaves the room from a screen that is not on top: the room is left and the screen closed. */
    public static void jump2LastPage(Activity activity) {
        // The service is looked up through the application, since the caller is not this screen.
        // With no ShowMaster only the caller finishes.
        ShowMaster master = VVApplication.from(activity).getServiceContainer().getService(ShowMaster.class);
        if (master != null) {
            master.leaveRoom();
        }
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        // ShowMaster comes from the inherited getService, and the other services come from the
        // application's container. The registration below only happens when ShowMaster was found.
        showMaster = getService(ShowMaster.class);
        statistics = getVVApplication().getServiceContainer().getService(StatsReporter.class);
        config = getVVApplication().getServiceContainer().getService(ConfigSource.class);
        loginService = getVVApplication().getServiceContainer().getService(LoginService.class);
        // Both handlers must exist before the ShowMaster registration below, which passes
        // roomHandler.
        messageHandler = new ShowMessageHandler(this);
        roomHandler = new ShowActivityHandler(this);
        // A missing extra gives room 0 and a null name. The name is replaced once a room record
        // with a name loads.
        roomId = getIntent().getIntExtra("room_id", 0);
        roomName = getIntent().getStringExtra("room_name");
        if (showMaster != null) {
            showMaster.setActivity(this);
            showMaster.setRoomHandler(roomHandler);
            // told when this member is sent out or kept out of the room
            showMaster.setNetHandler(roomHandler);
            // the chat rows' texts and spans come from this screen's resources
            showMaster.getShowManager().getCombinedData().initResources(this);
        }

        chatInputContainer = findViewById(R.id.fragmentChatInputContainer);
        interactionIndicatorContainer = findViewById(R.id.fragmentChatInteractionIndicatorContainer);
        giftContainer = findViewById(R.id.fragmentGiftContainer);
        chatMessageContainer = findViewById(R.id.fragmentChatMessageContainer);
        emojiconsContainer = findViewById(R.id.emojiconsContainer);
        tuneConsoleLayout = findViewById(R.id.fl_room_tune_console);
        // the emoticon pages: 20 emoticons and the backspace a page, 7 a row
        ViewPager emojicons = (ViewPager) findViewById(R.id.emojiconsPager);
        // The page count rounds up: with 45 emoticons, (45 + 19) / 20 = 3 pages, and the last page
        // holds 5.
        emojicons.setAdapter(new EmojiconOneTypeFragmentAdatper(getSupportFragmentManager(), DefaultEmojicon.DATA,
                (DefaultEmojicon.DATA.length + 19) / 20, 20, 7, true, R.layout.emojicon_item));
        userInfoPanelLayout = findViewById(R.id.fragmentUserInfoContainer);
        navigationBar = new NavigationTips(this);
        navigationBar.setNavListener(new ShowNavigationClickListener(this));

        // A landscape configuration gives 1 and anything else gives 2, matching the codes of
        // showMode.
        showMode = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 2;
        portraitFragment = new ShowFragment();
        fragment = portraitFragment;
        landscapeFragment = new LandscapeShowFragment();
        chatRegion = new ChatInteractionFragment();
        chatInputFragment = new ChatInputFragment();
        userInfoPanel = new UserPopupFragment();
        // The card and the console get this screen, so their actions and their close come back
        // here.
        userInfoPanel.setListener(new ShowPopupActionListener(this));
        tuneConsole = new RoomTuneFragment();
        tuneConsole.setCallback(new TuneConsoleCloseListener(this));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Of the two show fragments, only the one matching the orientation read above is added.
        transaction.add(R.id.fl_fragment_container, showMode == 1 ? landscapeFragment : portraitFragment);
        transaction.add(R.id.fragmentChatMessageContainer, chatRegion);
        transaction.add(R.id.fragmentChatInputContainer, chatInputFragment);
        transaction.add(R.id.fragmentUserInfoContainer, userInfoPanel);
        transaction.add(R.id.fl_room_tune_console, tuneConsole);
        transaction.commit();
        // The card and console containers start INVISIBLE, so they keep their layout space.
        // onPanelChanged and showPlayBarItem make them visible.
        userInfoPanelLayout.setVisibility(View.INVISIBLE);
        tuneConsoleLayout.setVisibility(View.INVISIBLE);
        chatInputContainer.setOnClickListener(new ShowActivityClickListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // none kept: onCreate adds its fragments anew, for the orientation it is created in
    }

    @Override
    protected void onDestroy() {
        // This undoes the two handler registrations made in onCreate, before the superclass tears
        // the screen down.
        if (showMaster != null) {
            showMaster.setRoomHandler(null);
            showMaster.setNetHandler(null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the chat area is collapsed, back restores the layout instead of leaving. The room
        // is left only when chatCollapsed is false.
        if (chatCollapsed) {
            messageHandler.post(new ChatLayoutRestoreTask(this));
            return;
        }
        // The room is left before the default back handling finishes the screen.
        prepareExit();
        super.onBackPressed();
    }

    /** Leaves the room server before the screen closes. */
    public void prepareExit() {
        if (showMaster != null) {
            showMaster.leaveRoom();
        }
    }

    /** The room server closed the room or dropped this user. */
    void closeRoom() {
        // The message joins the start text, this screen's room number and the end text. finishRoom
        // then leaves the room and closes the screen.
        ToastUtils.showToast(this, getString(R.string.force_quit_room_start) + roomId
                + getString(R.string.force_quit_room_end), Toast.LENGTH_SHORT);
        finishRoom();
    }

    void finishRoom() {
        prepareExit();
        finish();
    }

    /**
     * Works like closeRoom, but the toast is shown on the given activity and names the lost room's
     * number rather than roomId.
     */
    public void onRoomLost(Activity activity, int lostRoomId) {
        ToastUtils.showToast(activity, getString(R.string.force_quit_room_start) + lostRoomId
                + getString(R.string.force_quit_room_end), Toast.LENGTH_SHORT);
        finishRoom();
    }

    void onRoomInfoLoaded() {
        // A reply without a name keeps the name from the intent and leaves the header alone.
        if (roomData.roomName != null) {
            roomName = roomData.roomName;
            fragment.setRoomName(roomData.info);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the room settings were saved (RoomSetActivity.startForRoom): the room's record is read
        // again, and the header shows its name
        if (requestCode == 10002 && resultCode == 10101) {
            // The parameters go in this order: own account number, then room id.
            List<Object> params = new ArrayList<Object>();
            params.add(myUserId());
            params.add(roomId);
            new NetRequest(true, true, this).get(config.getRoomQueryUrl(params), new RoomInfoResponse(this));
        }
    }

    /** After the chat region was resized, the lists scroll back to their last line. */
    void handleChatResize() {
        // Both tabs get event 1, the same pair that resetInput sends. A tab that is not registered
        // yet is skipped by the size checks.
        notifyFirstTab(1, null);
        notifySecondTab(1, null);
    }

    public void showNetTip() {
        ToastUtils.showToast(this, getString(R.string.net_tip_detail3), Toast.LENGTH_SHORT);
    }

    public void setConsoleState(boolean shown) {
        // The console's list visibility arrives here through onListVisibilityChanged.
        consoleShown = shown;
    }

    public void onLeaveSpecialPage() {
        // Swiping between chat pages is turned back on, the same as onPageSelected does.
        chatRegion.setSwipeEnabled(true);
    }

    // Chat target of the input bar (0 is everyone).

    public long getTargetUserId() {
        return targetUserId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public void setTarget(long userId, String userName) {
        // The values are stored as given, so a null name is not replaced by the empty default.
        targetUserId = userId;
        targetUserName = userName;
    }

    // Observers of the chat tabs, in the order the tabs register (public first, private second).

    public void addEventObserver(EventObserver observer) {
        // There is no duplicate check, so an observer added twice takes two positions. remove
        // drops only the first occurrence. Removing the first tab moves the second to index 0,
        // where it then gets onUpdate instead of onEvent.
        observers.add(observer);
    }

    public void removeEventObserver(EventObserver observer) {
        observers.remove(observer);
    }

    void notifyFirstTab(int event, Object value) {
        if (observers.size() > 0) {
            // the public page's observer (GiftPanelLayoutListener) takes its events in onUpdate
            observers.get(0).onUpdate(event, value);
        }
    }

    void notifySecondTab(int event, Object value) {
        // This needs two registered observers, and the second one takes its events in onEvent, not
        // onUpdate.
        if (observers.size() > 1) {
            observers.get(1).onEvent(event, value);
        }
    }

    // ChatPanel

    @Override
    public boolean sendMessage(long uid, String uname, boolean secret, String msg) {
        // Returns false when there is no ShowMaster; otherwise ShowMaster's own result is
        // returned.
        return showMaster != null && showMaster.sendMessage(uid, uname, secret, msg);
    }

    @Override
    public void setPanelShown(boolean val) {
        // The task is posted rather than run, so the layout change happens on messageHandler's
        // next turn, after this callback returns.
        messageHandler.post(val ? new ChatFullscreenLayoutTask(this) : new ChatLayoutRestoreTask(this));
    }

    @Override
    public void resetInput() {
        // Sends the same event 1 to both tabs as handleChatResize does.
        notifyFirstTab(1, null);
        notifySecondTab(1, null);
    }

    @Override
    public void setMode(int mode) {
        // EMOTION_MODE types on the keyboard (its button offers the emoticons), KEYBOARD_MODE shows the emoticons
        emojiconsContainer.setVisibility(mode == ChatInputFragment.KEYBOARD_MODE ? View.VISIBLE : View.GONE);
    }

    // OnEmojiconClickedListener, OnEmojiconBackspaceClickedListener: the emoticon pages write to the input box

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconEditText input = chatInputFragment.getInputBox();
        int start = input.getSelectionStart();
        int end = input.getSelectionEnd();
        // A negative start means the box has no cursor, so the emoticon is appended at the end.
        if (start < 0) {
            input.append(emojicon.getEmoji());
        } else {
            // A backward selection has start after end; with start 5 and end 2 the range 2 to 5 is
            // replaced. With no selection, start equals end and the emoticon is inserted at the
            // cursor.
            input.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji());
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // The input box handles this key event like the delete key of a keyboard.
        chatInputFragment.getInputBox().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    @Override
    public void setTab(int tab) {
        chatRegion.setCurrentPage(tab);
    }

    @Override
    public void setSwipeEnabled(boolean enabled) {
        chatRegion.setSwipeEnabled(enabled);
    }

    // ItemClickListener of the chat lists

    @Override
    public void onItemSelected(View view, long userId, String userName, int typeCode, int selIndex) {
        // The chosen row's user becomes the input's mention before the input layout is posted.
        chatInputFragment.setMention(userId, userName);
        messageHandler.post(new ChatInputLayoutTask(this));
    }

    @Override
    public void onOpen() {
        messageHandler.post(new ChatInputLayoutTask(this));
    }

    @Override
    public void onClose() {
        // the chat pages' Chat button: their bar shows only while the input is hidden, so it brings the input back;
        // the emoticons stay closed (the input's Emoticons button opens them)
        new ChatInputLayoutTask(this).run();
        // The layout task above is run inline, not posted, so the input layout is in place before
        // these two mode lines run.
        chatInputFragment.setInputMode(ChatInputFragment.EMOTION_MODE);
        setMode(ChatInputFragment.EMOTION_MODE);
    }

    @Override
    public void onReset() {
        messageHandler.post(new ChatFullscreenLayoutTask(this));
    }

    @Override
    public void onFinish() {
        // KEYBOARD_MODE is set on the input fragment only. Unlike onClose, the emoticon container
        // is not changed here.
        chatInputFragment.setInputMode(ChatInputFragment.KEYBOARD_MODE);
        messageHandler.post(new ChatInputLayoutTask(this));
    }

    // AudienceCallback: a button of a member's row; 1 (info) opens the user card, the others are
    // the card's own actions

    @Override
    public void onPanelChanged(int mode, UserFlags userFlags) {
        // A null user is ignored for every mode.
        if (userFlags == null) {
            return;
        }
        if (mode != 1) {
            onUserAction(mode, userFlags);
            return;
        }
        userInfoPanel.bindUser(userFlags, true);
        // The card is bound before its container is shown, so it never appears with stale data.
        userInfoPanelLayout.setVisibility(View.VISIBLE);
    }

    /** Action codes are the user card's button tags. */
    void onUserAction(int action, UserFlags user) {
        switch (action) {
        case 1:
            // The user's sequence number serves as the personal space id.
            PersonalSpaceActivity.start(this, String.valueOf(user.getSequence()));
            break;
        case 2:
            chatInputFragment.setMention(user.getSequence(), user.getText());
            break;
        case 3:
            // Action 3 follows the user with type "1".
            operateFollow("1", user);
            break;
        case 4:
            handleMicMenu(1, user);
            break;
        case 5:
        case 11:
            // Actions 5 and 11 make the same call and differ only in the flag, which is true for
            // 5.
            showMaster.sendRoomManager(user.getSequence(), action == 5);
            break;
        case 10:
        case 8:
            // Actions 10 and 8 work the same way, with the flag true for 10.
            showMaster.sendRoomOpManager(user.getSequence(), action == 10);
            break;
        case 6:
            showMaster.sendBlackList(user.getSequence(), 0);
            break;
        case 9:
            RoomReportActivity.start(this, String.valueOf(user.getSequence()), true);
            break;
        default:
            // Any other code, 7 included, is only logged.
            log.info("user action " + action);
            break;
        }
    }

    /** Menu 1 hands the mic to the user, menu 2 moves the user up the mic queue. */
    void handleMicMenu(int menuId, UserFlags user) {
        if (menuId == 1) {
            // The own user id goes first and the target's sequence second.
            showMaster.sendPutMic(showMaster.getUserId(), user.getSequence(), 1, 1);
        } else {
            showMaster.sendInsertMicOrder(showMaster.getUserId(), user.getSequence());
        }
    }

    private String myUserId() {
        return loginService.getAccountModule().getVvNum();
    }

    /** type "1" follows, the reply arrives as message 2001. */
    void operateFollow(String type, UserFlags user) {
        List<Object> list = new ArrayList<Object>();
        // The parameters go in this order: own account number, target's sequence, type.
        list.add(myUserId());
        list.add(String.valueOf(user.getSequence()));
        list.add(type);
        new NetRequest(true, true, this).get(config.getOperateFollowUrl(list), new FollowResponseHandler(this, user));
    }

    /** type "2" removes from the blacklist, the reply arrives as message 2002. */
    void operateBlacklist(String type, UserFlags user) {
        // The target id string is built once and handed both to the request and to
        // BlacklistResponseHandler.
        String userId = String.valueOf(user.getSequence());
        List<Object> list = new ArrayList<Object>();
        list.add(myUserId());
        list.add(userId);
        list.add(type);
        new NetRequest(true, true, this).get(config.getOperateBlackListUrl(list),
                new BlacklistResponseHandler(this, userId, user));
    }

    void updateUserRelation(Message msg) {
        // msg.obj must be a UserFlags or null; anything else fails the cast.
        UserFlags user = (UserFlags) msg.obj;
        if (user != null) {
            // arg1 is the relation that the follow set (FollowResponseHandler); the mic bar draws
            // its singer's from the start index
            user.setStartIndex(msg.arg1);
            // The mic bar is redrawn for its selected mic. The card is rebound only if it is open,
            // so a closed card is not refilled.
            fragment.refreshWheatInfo(fragment.selectedWheat);
            if (userInfoPanelLayout.getVisibility() == View.VISIBLE) {
                userInfoPanel.bindUser(user, true);
            }
        }
    }

    void updateBlacklist(Message msg) {
        log.info("blacklist changed for " + msg.arg1);
        // The card closes and its binding is cleared, whichever user changed; arg1 only reaches
        // the log.
        userInfoPanelLayout.setVisibility(View.INVISIBLE);
        userInfoPanel.bindUser(null);
    }

    // ShowActivityHost

    @Override
    public void setFullScreen(boolean fullscreen) {
        // true posts the fullscreen layout and false posts the restore, the same as setPanelShown.
        if (fullscreen) {
            messageHandler.post(new ChatFullscreenLayoutTask(this));
        } else {
            messageHandler.post(new ChatLayoutRestoreTask(this));
        }
    }

    @Override
    public void setWheatVisible(boolean visible) {
        // Chat swiping with the panel is enabled exactly when the mic bar is hidden.
        chatRegion.setSwipeEnabledWithPanel(!visible);
    }

    @Override
    public void addWheatStateListener(UserFlags userFlags) {
        // the mic bar's Follow button: follows the user on the selected mic
        operateFollow("1", userFlags);
    }

    @Override
    public void removeWheatStateListener(UserFlags info) {
        // Only the speaking flag is cleared; the rest of the user is left unchanged.
        info.setSpeaking(false);
    }

    @Override
    public void onRoomRefresh() {
        chatRegion.setPageBackground(getResources().getColor(R.color.show_chat_msgregion_bkg_color1));
    }

    @Override
    public void showPlayBarItem(int index) {
        // Opens the tuning console container, which onCreate left INVISIBLE.
        tuneConsoleLayout.setVisibility(View.VISIBLE);
    }

    // ShowFragmentCallback

    @Override
    public void onReady() {
        showMode = 1;
    }

    // DemondSongCallback: the song console reports to the show fragment

    @Override
    public void onSongStarted(SongBase song) {
        // The song console's reports go straight to the current show fragment.
        fragment.playSelectedSong(song);
    }

    @Override
    public void onPlaybackPaused(boolean isPlaying) {
        fragment.setKscPlaying(isPlaying);
    }

    @Override
    public void onSongStopped() {
        fragment.onPlayStop();
    }

    @Override
    public void onPageSelected(int position) {
        chatRegion.setSwipeEnabled(true);
    }

    @Override
    public void onListVisibilityChanged(boolean shown) {
        setConsoleState(shown);
    }

    @Override
    public void onSeek(int position, boolean isFinal) {
        // Only the final seek position reaches the player, so positions passed during a drag are
        // dropped.
        if (isFinal) {
            fragment.setPlayerProgress(position);
        }
    }

    @Override
    public void onSourceChanged(SongSource source) {
        chatRegion.setSpecialView(source);
    }

    @Override
    public void onProgressUpdate(int position) {
        // Every progress tick is forwarded, unlike onSeek, which passes only final positions.
        fragment.setPlayerProgress(position);
    }
}
