/*
 * Shows recommendation chat messages in a pull-to-refresh list and serves as the presenter's view.
 * onCreate builds the views and attaches the presenter, onResume sets load mode 1 and starts the
 * presenter, and onStop stops it. showList uses loadMode to choose how to update the adapter and
 * where to scroll: mode 1 is the first fill, mode 2 follows a header pull, and mode 3 handles any
 * other refresh. Every call then resets the mode to 3 and posts an adapter notify.
 */
package com.vv51.mvbox.society.editor_recommendation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.EditorRecommendationAdapter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;

import java.util.List;

import net.m618070.k70e43.R;

public class SocietyEditorRecommendationActivity extends BaseFragmentActivity implements RecommendationView{
    private final Logger logger = new Logger(getClass().getSimpleName());

    RecommendationPresenter presenter = new RecommendationPresenterImpl();

    /**
     * Size of the list last given to the adapter. showList compares against it to keep the scroll
     * position, and updatePullState compares against it to decide whether the header pull stays
     * enabled.
     */
    private int itemCount;

    EditorRecommendationAdapter adapter;

    private PullToRefreshForListView refreshView;

    private ListView listView;

    private final HeaderRefreshListener<ListView> refreshListener = new RefreshListener(this);

    /**
     * Set to 1 by onResume and to 2 by RefreshListener. showList resets it to 3 after every call.
     */
    int loadMode;


    /**
     * Launches the screen, storing the session under "to_user_info", the key the presenter reads
     * in attachView.
     */
    public static void start(Activity activity, ChatSession chatSession) {
        Intent intent = new Intent(activity, SocietyEditorRecommendationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("to_user_info", chatSession);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void initTitle() {
        setActivityTitle(R.string.editor_recommendation_title);
        setBackButtonEnable(true);
    }

    private void initView() {
        refreshView = (PullToRefreshForListView) findViewById(R.id.ptr_for_list);
        // Only the header pull is used. The footer pull is disabled, and auto-load is set to
        // trigger from the start of the list.
        refreshView.setCanNotFootRefresh(true);
        refreshView.setOnHeaderRefreshListener(refreshListener);
        refreshView.setAutoLoadMode(Mode.PULL_FROM_START);
        refreshView.setAutoLoadLastVisableItemPos(1);

        adapter = new EditorRecommendationAdapter(this, presenter);
        listView = (ListView) refreshView.getRefreshableView();
        listView.setAdapter(adapter);
    }

    @Override
    public BaseFragmentActivity getActivity() {
        return this;
    }

    @Override
    public void showList(List<ChatMessage> messages) {
        logger.info("refresh --> " + listView.getLastVisiblePosition());
        // Each mode sets itemCount before scrolling. Selection values
        // therefore use the new size, except where oldCount is saved first.
        switch (loadMode) {
            case 1: {
                // Mode 1 acts only while nothing has been shown, so a later resume does not reset
                // the list or its scroll position.
                if (itemCount == 0) {
                    adapter.setList(messages);
                    updatePullState(messages);
                    // updatePullState has already set itemCount to the new size, so this scrolls
                    // to the end of the list.
                    listView.setSelection(itemCount);
                }
                break;
            }
            case 2: {
                // The old size is saved first, because updatePullState overwrites itemCount.
                int oldCount = itemCount;
                adapter.setList(messages);
                updatePullState(messages);
                // For example, 30 shown and 60 after the load gives position 60 - 30 + 1 = 31.
                listView.setSelection(messages.size() - oldCount + 1);
                break;
            }
            case 3: {
                // New messages are followed only if the last row was in view before the update.
                // For example, with 20 items and position 19 last visible, the list scrolls to the
                // new end.
                boolean trace = itemCount - 1 == listView.getLastVisiblePosition();
                adapter.setList(messages);
                itemCount = messages.size();
                if (trace) {
                    listView.setSelection(itemCount);
                }
                break;
            }
            default: break;
        }
        loadMode = 3;
        // The notify is posted, so it runs on a later turn of the UI thread's message loop rather
        // than inside this call.
        listView.post(new NotifyAdapterTask(this));
    }

    private void updatePullState(List<ChatMessage> messages) {
        refreshView.finishRefresh();
        // The header pull is turned off when a first load returns fewer than 10 messages, or when
        // a later load, with itemCount above 10, adds fewer than 30. For example, 40 shown and 60
        // after the load adds 20, so the pull is turned off. An itemCount from 1 to 10 always
        // leaves it on.
        if ((itemCount == 0 && messages.size() < 10) || (itemCount > 10 && messages.size() - itemCount < 30)) {
            refreshView.setCanNotHeaderRefresh(true);
        } else {
            refreshView.setCanNotHeaderRefresh(false);
        }
        // This update comes last, because the test above compares the old count with the new size.
        itemCount = messages.size();
    }


    @Override
    protected void onBack() {
        super.onBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_society_editor_recommendation);
        initTitle();
        initView();
        // attachView runs after initView, because it creates the handler and services that start
        // later needs. The adapter built in initView already holds the presenter.
        presenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMode = 1;
        // The load mode is set before start, because start can call showList synchronously on the
        // first fill.
        presenter.start();
    }



    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

}
