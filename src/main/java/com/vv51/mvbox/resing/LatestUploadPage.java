/*
 * Shows a song list that grows in batches through posted messages. loadMore posts 5037 with 0 for
 * the first load, and LatestUploadClickListener posts 5037 with the current count for more.
 * Replies come through onMessage: 5038 appends rows and decides whether the load-more button
 * shows, and 5039 ends loading, updates the loaded and requesting flags and the empty or failure
 * view. After a 5039 result, the list height plus any visible button height is posted as 5036.
 * onShow must run before any load, because initView creates the views and adapter the other
 * methods use.
 */
package com.vv51.mvbox.resing;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.adapter.ChorusWaitListAdapter;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selectcontracts.ContractTab;
import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class LatestUploadPage extends BaseViewAction implements ContractTab
{
    /**
     * The adapter is built on this list, so appending here and then calling notifyDataSetChanged
     * updates the view; the list survives repeated onShow calls.
     */
    List<SongInfo> items = new ArrayList();

    private View rootView;

    private RelativeLayout categoryLayout;

    private Button waitChorusButton;

    ResingerActivity activity;

    /**
     * Set by a successful initial result and cleared by a failed one; while it is set, loadItems
     * only recomputes the height.
     */
    private boolean loaded = false;

    /**
     * Shared with LatestUploadClickListener, which sets it; cleared when a non-initial result
     * arrives, whether it succeeded or not.
     */
    boolean requesting = false;

    private ListView categoryListView;

    private ChorusWaitListAdapter categoryAdapter;

    private View.OnClickListener clickListener = new LatestUploadClickListener(this);

    NetworkChecker networkChecker;

    public LatestUploadPage(View view, ResingerActivity resingerActivity)
    {
        rootView = view;
        activity = resingerActivity;
        networkChecker = activity.getService(NetworkChecker.class);
    }

    private void onItemsResult(Message msg)
    {
        List rows = (ArrayList) msg.obj;
        items.addAll(rows);
        categoryAdapter.notifyDataSetChanged();
        // Example: a batch of 20 that brings the total to 60 shows the button, while a batch of 20
        // that brings it to 100, or any batch under 20, hides it.
        if (rows.size() >= 20 && items.size() < 100)
        {
            waitChorusButton.setVisibility(View.VISIBLE);
        }
        else
        {
            waitChorusButton.setVisibility(View.INVISIBLE);
        }
    }

    private void onCheckResult(Message msg)
    {
        activity.showLoading(false, 0);
        boolean succeeded = (Boolean) msg.obj;
        int firstPage;
        // loadItems posts 0 and the click listener posts the item count; here an arg2 of 0 takes
        // the initial-load branch and any other value takes the load-more branch.
        if (msg.arg2 == 0)
        {
            firstPage = 1;
        }
        else
        {
            firstPage = 0;
        }
        if (succeeded)
        {
            if (0 != firstPage)
            {
                loaded = true;
            }
            else
            {
                requesting = false;
            }
            if (items.size() == 0)
            {
                CheckViewHelper.showTextEmptyAlt(activity, categoryLayout, activity.getString(R.string.no_user_invite_chorus), activity.getString(R.string.become_first_invite_choruser), R.drawable.no_chorus_data);
            }
            else
            {
                CheckViewHelper.hideCheckView(categoryLayout);
            }
        }
        else if (0 != firstPage)
        {
            loaded = false;
            CheckViewHelper.showNetworkFailure(activity, categoryLayout, new LatestUploadRetryCallback(this));
        }
        else
        {
            requesting = false;
            CheckViewHelper.hideCheckView(categoryLayout);
        }
        refreshHeight();
    }

    private void initView()
    {
        categoryLayout = (RelativeLayout) rootView.findViewById(R.id.item_ll_music_category);
        waitChorusButton = (Button) rootView.findViewById(R.id.semi_wait_chorus_btn);
        waitChorusButton.setVisibility(View.INVISIBLE);
        categoryListView = (ListView) rootView.findViewById(R.id.item_listview_music_category);
        categoryAdapter = new ChorusWaitListAdapter(activity, items);
        categoryListView.setAdapter(categoryAdapter);
    }

    private void bindClickListener()
    {
        waitChorusButton.setOnClickListener(clickListener);
    }

    final void loadItems()
    {
        if (!loaded)
        {
            activity.showLoading(true, 0);
            postMessage(5037, 0, true);
        }
        else
        {
            refreshHeight();
        }
    }

    private void refreshHeight()
    {
        int listHeight = ViewUtils.setListViewHeightByChildren(categoryListView);
        // The button counts only while visible: a 600 px list plus a 48 px button posts 648. The 0
        // here stands where SoloRankPage posts 1.
        postMessage(5036, 0, listHeight + (waitChorusButton.getVisibility() == View.VISIBLE ? waitChorusButton.getHeight() : 0));
    }

    @Override
    public void onCreate()
    {
    }

    @Override
    public void onCommand(int command)
    {
    }

    @Override
    public void onMessage(Message msg)
    {
        switch (msg.what)
        {
            case 5038:
                onItemsResult(msg);
                break;
            case 5039:
                onCheckResult(msg);
        }
    }

    @Override
    public void onShow()
    {
        initView();
        bindClickListener();
    }

    @Override
    public int getLayoutId()
    {
        return R.id.latestuploadbtn;
    }

    @Override
    public void loadMore()
    {
        loadItems();
    }
}
