/*
 * Looks up and holds the views of the message list layout from the activity. initViews must run
 * before any getter, which otherwise returns null, and it also sets the chorus image drawable.
 */
package com.vv51.mvbox.society.message;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class MessageViews
{
    private RelativeLayout personLayout;
    private RelativeLayout chorusLayout;
    private ImageView chorusImage;
    private PullToRefreshForListView pullToRefresh;
    private ListView listView;
    private ViewGroup fillView;

    public PullToRefreshForListView getPullToRefresh()
    {
        return pullToRefresh;
    }

    public void initViews(BaseFragmentActivity activity)
    {
        personLayout = (RelativeLayout)activity.findViewById(R.id.rl_message_person);
        chorusLayout = (RelativeLayout)activity.findViewById(R.id.rl_message_chorus);
        chorusImage = (ImageView)activity.findViewById(R.id.iv_message_chorus);
        ViewDrawableHelper.setImageDrawable(activity, chorusImage, R.drawable.message_chorus);
        pullToRefresh = (PullToRefreshForListView)activity.findViewById(R.id.pullToRefreshview);
        // The list is the refreshable child of the pull-to-refresh view, not a separate view
        // looked up by id.
        listView = (ListView)pullToRefresh.getRefreshableView();
        fillView = (ViewGroup)activity.findViewById(R.id.fl_fillview);
    }

    public ListView getListView()
    {
        return listView;
    }

    public RelativeLayout getChorusLayout()
    {
        return chorusLayout;
    }

    /**
     * Container that MessageListPage uses for the network-failure and empty-state views.
     */
    public ViewGroup getFillView()
    {
        return fillView;
    }
}
