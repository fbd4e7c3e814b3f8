/*
 * Shows the official system messages of the chat session passed in the intent as a pull-to-refresh
 * list, newest at the bottom. onCreate runs initServices before initViews, because the views need
 * the message list and network checker that initServices fetches. The listener classes in this
 * package keep a reference to the activity and read or write its package-private fields. Service
 * and event callbacks reach the list only through handler messages, which MessageHandlerCallback
 * handles. messages is the same list object the adapter displays, so changes to it show after
 * notifyDataSetChanged.
 */
package com.vv51.mvbox.society.official_system_message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.SocialTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selfview.ItemClickCallback;
import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.socialservice.chat.ChatSessionListener;
import com.vv51.mvbox.socialservice.chat.ChatSessionService;
import com.vv51.mvbox.util.ToastUtils;

import java.util.List;

import net.m618070.k70e43.R;

/**
 * 系统消息聊天窗界面
 *
 */
public class SocietySystemMessageActivity extends BaseFragmentActivity {
    /**
     * Filled when onCreate inflates the layout.
     */
    PullToRefreshForListView pullToRefresh;
    ListView listView;
    MessageAdapter adapter;
    private ChatSession userInfo;
    ChatSessionService chatService;
    private EventCenter eventBus;
    private StatsReporter statService;
    private NetworkChecker networkUtil;
    private int userId;
    /**
     * Set by a long press and read by the delete dialog action.
     */
    ChatMessage selectedMessage;
    View dialogView;
    Handler handler;
    /**
     * Filled from the chat service in initServices and shared by reference with the adapter.
     */
    List<ChatMessage> messages;
    /**
     * Index that the handler's message 2 scrolls to.
     */
    int lastPosition = 0;

    /**
     * 界面入口
     */
    public static void start(Activity activity, ChatSession userInfo) {
        Intent intent = new Intent(activity, SocietySystemMessageActivity.class);
        Bundle bundle = new Bundle();
        // initServices reads the session back under this same key.
        bundle.putSerializable("to_user_info", userInfo);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 显示消息
     * @param msg 消息
     */
    void showToast(String msg) {
        ToastUtils.showToast(this, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        setActivityTitle(R.string.social_chat_official_message_title);
        setBackButtonEnable(true);

        pullToRefresh = (PullToRefreshForListView) findViewById(R.id.ptr_for_list);
        // Only the header pulls, and a header pull loads older messages.
        pullToRefresh.setCanNotFootRefresh(true);
        pullToRefresh.setOnHeaderRefreshListener(refreshListener);
        // A first list shorter than 10 turns the header pull off, as the handler does for short
        // pages; 9 messages leave it off, and 10 turn it on.
        if (messages.size() < 10) {
            pullToRefresh.setCanNotHeaderRefresh(true);
        }
        else {
            pullToRefresh.setCanNotHeaderRefresh(false);
        }

        listView = (ListView)pullToRefresh.getRefreshableView() ;
        adapter = new MessageAdapter(this);
        adapter.setMessages(messages);
        adapter.setOnItemLongClickListener(longClickListener);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        adapter.notifyDataSetChanged();
        // The screen opens scrolled to the end, so the newest message is visible.
        lastPosition = messages.size();
        listView.setSelection(lastPosition);

        if (!networkUtil.isConnected()) {
            showToast(getString(R.string.http_network_failure));
        }
    }

    /**
     * 初始化服务协议
     */
    private boolean initServices() {
        // Any failure in this block returns false before the handler and message list are set up.
        try {
            userInfo = (ChatSession) getIntent().getExtras().getSerializable("to_user_info");
            chatService = getService(ChatSessionService.class);
            chatService.setListener(chatListener);
            eventBus = getService(EventCenter.class);
            eventBus.addListener(EventType.eChatMessage, eventListener);
            statService = getService(StatsReporter.class);
            networkUtil = getService(NetworkChecker.class);

            userId = userInfo.getMsgCount();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // Created on the thread running onCreate, so handler messages are handled on that thread's
        // looper.
        handler = new Handler(messageCallback);
        messages = chatService.listMessages(userInfo);
        statService.logTimed(SocialTag.getValue(), 4, 15L);
        return true;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set up on every create, also after recreation from saved state; the session comes from
        // the intent.
        setContentView(R.layout.activity_society_system_message);
        initServices();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover an initServices that failed before these fields were assigned.
        if (chatService != null) {
            chatService.switchBackground();
        }

        if (eventBus != null) {
            eventBus.removeListener(eventListener);
        }
    }

    /**
     * These listeners are built by field initializers before onCreate runs, and each holds this
     * activity.
     */
    private Handler.Callback messageCallback = new MessageHandlerCallback(this);
    
    private ChatSessionListener chatListener = new ChatDataListener(this);

    private HeaderRefreshListener<ListView> refreshListener = new MessageRefreshListener(this);

    // 长按消息事件, 删除消息框
    private View.OnLongClickListener longClickListener = new ItemLongClickListener(this);
    
    // 删除消息对话框点击确定时的动作
    final ItemClickCallback dialogListener = new DialogActionListener(this);
    
    // 聊天消息变化的通知事件
    private final EventListener eventListener = new ChatEventListener(this);
}
