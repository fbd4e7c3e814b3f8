/*
 * Drives the official-announcement screen. start pulls the chat session from the intent, wires
 * services, list and buttons, and reports 0 or 1 through the LoadCallback. Service callbacks and
 * chat events reach a Handler that updates the list on its own thread, gated by the active flag.
 * The listener classes read and write the presenter's package-private fields, such as
 * announcements, adapter, selectedItem and handler, directly. attachContext and attachCallback
 * must precede start, and release detaches from the services.
 */
package com.vv51.mvbox.society.official_announcement;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.launcher.DialogParams;
import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.selfview.ItemClickCallback;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.socialservice.chat.ChatSessionListener;
import com.vv51.mvbox.socialservice.chat.ChatSessionService;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;

import java.util.List;

import net.m618070.k70e43.R;

public class AnnouncementPresenterImpl implements AnnouncementPresenter {
    ContextHolder contextHolder;
    private LoadCallback callback;
    View rootView;
    private int unreadCount;
    PullToRefreshForListView refreshList;
    private ListView listView;
    private TextView clearButton;
    ChatSession userInfo;
    StatsReporter statistics;
    private EventCenter eventBus;
    Handler handler;
    ChatSessionService socialService;
    /**
     * This list is returned by the chat service for this session. The handler prepends loaded
     * batches to it, and click listeners index it from the end.
     */
    List<ChatMessage> announcements;
    AnnouncementAdapter adapter;
    ChatMessage selectedItem;
    /**
     * Zero-based row of the last long-pressed item, set before the dialog opens.
     */
    int selectedPosition;
    /**
     * Gates AnnouncementHandlerCallback; it is true only between a successful start and release.
     */
    boolean active = false;

    @Override
    public void start(Bundle savedInstanceState) {
        // Views are set up only when the services came up. A failed start leaves them untouched
        // and reports 1.
        if (initServices()) {
            initViews();
            showList();
            callback.onResult(0);
            active = true;
        } else {
            callback.onResult(1);
            active = false;
        }
    }

    @Override
    public void release() {
        // Cleared first so that handler messages still queued are dropped.
        active = false;
        // Either service may still be null when initServices failed partway.
        if (socialService != null) {
            socialService.switchBackground();
        }

        if (eventBus != null) {
            eventBus.removeListener(eventListener);
        }
    }

    @Override
    public void attachContext(ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    @Override
    public void attachCallback(LoadCallback callback) {
        this.callback = callback;
    }

    private View findView(int res) {
        return contextHolder.getView().findViewById(res);
    }

    void openAnnouncement(JSONObject result) {
       String url = result.getString("url");
        // A missing or empty url opens nothing.
        if (StringUtils2.isEmpty(url)) {
            return;
        }

        // urlType 1 opens a web page. urlType 2 treats url as a room number, so "123" connects to
        // room 123. Any other value, including 0 for a missing key, does nothing.
        int type = result.getIntValue("urlType");
        if (type == 1) {
            Navigator.openWebPage(new DialogParams(this.contextHolder.getContext(), result.getString("category"), url, 1));
        } else if (type == 2) {
            try {
                int roomId = Integer.valueOf(url).intValue();
                ShowMaster master = contextHolder.getBaseActivity().getService(ShowMaster.class);
                master.connectRoom(contextHolder.getBaseActivity(), roomId, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The listener fields are created during construction, before start wires them to views.
     */
    private com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener<ListView> footerRefreshListener = new AnnouncementFooterRefreshListener(this);

    private AdapterView.OnItemLongClickListener itemLongClickListener = new AnnouncementItemLongClickListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new AnnouncementItemClickListener(this);

    private void initViews() {
        refreshList = (PullToRefreshForListView) findView(R.id.ptr_for_list);
        // Only the footer pull is enabled; header pulls are switched off.
        refreshList.setCanNotHeaderRefresh(true);
        refreshList.setOnFooterRefreshListener(footerRefreshListener);
        listView = (ListView) refreshList.getRefreshableView();
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);
        clearButton = (TextView) findView(R.id.btn_my_save);
        clearButton.setOnClickListener(saveClickListener);
    }

    private boolean initServices() {
        try {
            // Any failure in this block makes start report 1; examples are missing intent extras
            // or a context that is not a BaseFragmentActivity.
            userInfo = (ChatSession) contextHolder.getActivity().getIntent().getExtras().getSerializable("to_user_info");
            socialService = contextHolder.getBaseActivity().getService(ChatSessionService.class);
            socialService.setListener(socialCallback);
            eventBus = contextHolder.getBaseActivity().getService(EventCenter.class);
            eventBus.addListener(EventType.eChatMessage, eventListener);
            statistics = contextHolder.getBaseActivity().getService(StatsReporter.class);
            unreadCount = userInfo.getMsgCount();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // The Handler binds to the looper of the thread that ran start, and it is created only
        // when setup succeeded.
        handler = new Handler(handlerCallback);
        announcements = socialService.listMessages(userInfo);
        return true;
    }

    private ChatSessionListener socialCallback = new SocialCallback(this);

    private Handler.Callback handlerCallback = new AnnouncementHandlerCallback(this);

    final ItemClickCallback dialogCallback = new DialogCallback(this);

    public void showList() {
        // With fewer than 10 initial messages, footer refresh starts off: 9 disables it and 10
        // enables it.
        if (announcements.size() < 10) {
            refreshList.setCanNotFootRefresh(true);
        } else {
            refreshList.setCanNotFootRefresh(false);
        }

        adapter = new AnnouncementAdapter(contextHolder.getContext());
        // The unread count is set before the items are handed over.
        adapter.setUnreadCount(unreadCount);
        adapter.setItems(announcements);
        listView.setAdapter(adapter);

        // The title and the clear-button text need a BaseFragmentActivity. Otherwise the error is
        // printed and the list still shows.
        try {
            BaseFragmentActivity activity = contextHolder.getBaseActivity();
            activity.setActivityTitle(R.string.social_chat_official_ann_title);
            activity.setBackButtonEnable(true);
            TextView clearText = clearButton;
            clearText.setText(activity.getString(R.string.social_chat_official_clear));
            clearText.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final View.OnClickListener saveClickListener = new SaveClickListener(this);

    /**
     * initServices adds this same instance and release removes it, so the field keeps one
     * reference for both calls.
     */
    private final EventListener eventListener = new AnnouncementEventListener(this);
}
