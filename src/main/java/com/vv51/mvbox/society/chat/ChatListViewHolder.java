/*
 * Looks up the chat screen's root, bottom bar, list and pull-to-refresh views from an activity and
 * exposes the list and the refresh view.
 */
package com.vv51.mvbox.society.chat;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.PullToRefreshView;

import net.m618070.k70e43.R;

public class ChatListViewHolder {

    private RelativeLayout rootLayout;
    
    private LinearLayout bottomLayout;
    
    private ListView listView;
    
    private PullToRefreshView refreshView;
    
    public final ListView getListView() {
        return listView;
    }
    
    
    /**
     * Must run before either getter; until then both return null, and an id missing from the
     * layout leaves its field null.
     */
    public void initViews(BaseFragmentActivity activity) {
        rootLayout = (RelativeLayout) activity.findViewById(R.id.rl_my_chat);
        bottomLayout = (LinearLayout) activity.findViewById(R.id.ll_my_chat_bottom);
        listView = (ListView) activity.findViewById(R.id.lv_my_chat);
        refreshView = (PullToRefreshView) activity.findViewById(R.id.pullToRefreshview);
    }

    public final PullToRefreshView getRefreshView() {
        return refreshView;
    }
    
    
}
