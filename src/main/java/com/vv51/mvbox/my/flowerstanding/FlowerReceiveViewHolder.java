/*
 * Looks up the views of the received-flowers screen in the activity's layout and keeps them, so
 * callers can read the pull-to-refresh wrapper and its inner ListView through the getters.
 * bindViews must run after the activity's content view is set. Both getters return null until
 * bindViews has run.
 */
package com.vv51.mvbox.my.flowerstanding;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class FlowerReceiveViewHolder
{
    private PullToRefreshForListView pullToRefreshView;
    private ListView listView;
    private ViewGroup fillView;

    private RelativeLayout personLayout;

    private RelativeLayout chorusLayout;

    private ImageView chorusImage;

    public PullToRefreshForListView getPullToRefreshView()
    {
        return pullToRefreshView;
    }


    /**
     * Finds each view by id and sets the chorus icon's drawable. It then takes listView from the
     * pull-to-refresh wrapper, so getListView returns the inner list of the view that
     * getPullToRefreshView returns.
     */
    public void bindViews(BaseFragmentActivity activity)
    {
        personLayout = (RelativeLayout) activity.findViewById(R.id.rl_message_person);
        chorusLayout = (RelativeLayout) activity.findViewById(R.id.rl_message_chorus);
        chorusImage = (ImageView) activity.findViewById(R.id.iv_message_chorus);
        ViewDrawableHelper.setImageDrawable(activity,chorusImage, R.drawable.message_chorus);


        pullToRefreshView = (PullToRefreshForListView) activity.findViewById(R.id.pullToRefreshview);
        listView = pullToRefreshView.getRefreshableView();
        fillView = (ViewGroup) activity.findViewById(R.id.fl_fillview);
    }


    public ListView getListView()
    {
        return listView;
    }

}
