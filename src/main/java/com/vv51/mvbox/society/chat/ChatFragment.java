/*
 * Drives the chat message list: it finds the list and pull-to-refresh views through
 * ChatListViewHolder, attaches the ChatAdapter, then reacts to posted messages and commands.
 * onShow posts codes 1001, 1006 and 1010 and gives the dispatcher to the adapter. onMessage
 * handles those same codes, loading the message list, the UserInfoManager and the ChatSession into
 * the adapter. Commands 1000 and 1009 refresh the list and scroll to the last row, and 1012
 * switches off header pull-to-refresh.
 */
package com.vv51.mvbox.society.chat;

import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.selfview.PullLoadListener;
import com.vv51.mvbox.selfview.PullToRefreshView;

import java.util.List;

import net.m618070.k70e43.R;

public class ChatFragment extends BaseViewAction {
    
    private final Logger logger = new Logger(this.getClass().getName());
    
    final ChatListViewHolder chatView = new ChatListViewHolder();

    private List<ChatMessage> messages;
    
    private int scrollTarget = 0;

    private final View.OnTouchListener touchListener = new ChatTouchListener(this);

    private final PullLoadListener refreshListener = new PullRefreshListener(this);

    /**
     * Field initialisers run after super(activity), so the inherited activity is already set when
     * the adapter is built.
     */
    private final ChatAdapter adapter = new ChatAdapter(activity);

    public ChatFragment(BaseFragmentActivity activity) {
        super(activity);

        // initView runs inside the constructor, so the activity must already contain the chat
        // layout views when this object is created.
        initView();
    }

    private void initView() {
        logger.debug("initView");
        
        chatView.initViews(activity);

        ListView listView = chatView.getListView();
        listView.setAdapter(adapter);
        listView.setOnTouchListener(touchListener);

        PullToRefreshView refreshView = chatView.getRefreshView();
        refreshView.setHeaderStyle(1);
        // Only the header pull is left enabled; footer refresh is switched off here.
        refreshView.setCanNotFootRefresh(true);
        refreshView.setCanNotHeaderRefresh(false);
        refreshView.setOnHeaderRefreshListener(refreshListener);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 1001: {
                logger.info("OBTAIN_VIEW_DATA");
                messages = ((List<ChatMessage>) msg.obj);
                // A batch of fewer than 10 messages sends command 1012, which disables header
                // pull-to-refresh; 7 messages disable it, 10 leave it on.
                if (messages.size() < 10) {
                    onCommand(1012);
                }

                adapter.setMessages(messages);
                adapter.notifyDataSetChanged();

                ListView listView = chatView.getListView();
                // Jumps to the newest row; with 25 rows the selection is index 24.
                listView.setSelection(adapter.getCount() - 1);
                break;
            }
            case 1006: {
                adapter.setChatCallback((UserInfoManager) msg.obj);
                break;
            }
            case 1009: {
                logger.debug("RESET_VIEW " + msg.arg2);
                ListView listView = chatView.getListView();

                // The RefreshRunnable is queued 100 ms ahead, so it runs after the data change and
                // selection below are applied.
                listView.postDelayed(new RefreshRunnable(this), 100);
                adapter.notifyDataSetChanged();
                // arg2 carries a row position and the selection lands two rows above it, e.g. arg2
                // of 12 selects row 10.
                listView.setSelection(msg.arg2 - 2);
                break;
            }
            case 1010: {
                adapter.setChatInfo((ChatSession) msg.obj);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onCommand(int command) {
        // Last row index, taken before any notifyDataSetChanged in the cases below.
        int lastOne = adapter.getCount() - 1;
        
        switch (command) {
            case 1009: {
                logger.info("RESET_VIEW");
                adapter.notifyDataSetChanged();
                chatView.getListView().setSelection(lastOne);
                break;
            }
            case 1000: {
                adapter.notifyDataSetChanged();
                // Only follows new content when the adapter reports it is at the bottom, so a
                // reader scrolled up stays where they are.
                if (adapter.isAtBottom()) {
                    chatView.getListView().setSelection(lastOne);
                }
                break;
            }
            case 1012: {
                chatView.getRefreshView().setCanNotHeaderRefresh(true);
                break;
            }
        }
    }

    @Override
    public void onShow() {
        // Posts the three codes onMessage handles, then hands the dispatcher to the adapter so its
        // item actions can post as well.
        postMessage(1001, null);
        postMessage(1006, null);
        postMessage(1010, null);
        adapter.setMessageHandler(dispatcher);
    }
    
    @Override
    public final int getLayoutId() {
        return R.layout.activity_my_chat;
    }
}
