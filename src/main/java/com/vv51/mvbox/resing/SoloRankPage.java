/*
 * Shows two ranked song lists, today and history, each loaded in batches through posted messages;
 * both share one content area for loading, failure and empty views. loadMore calls initData, which
 * posts 5045 and 5046 with 0 for any list not yet loaded, and SoloRankClickListener posts the same
 * messages with the current size to get more. Results come back through onMessage: 5040 and 5041
 * append rows, and 5042 and 5043 mark a load as done, settle the shared check view and post the
 * combined height as 5036. onShow must run before initData, because initView creates the views and
 * both lists.
 */
package com.vv51.mvbox.resing;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.adapter.SoloRankAdapter;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.selectcontracts.ContractTab;
import com.vv51.mvbox.util.ActionListener;
import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class SoloRankPage extends BaseViewAction implements ContractTab
{
    Logger logger = new Logger(getClass().getName());

    private ResingerActivity activity;

    private View rootView;

    private RelativeLayout contentLayout;

    private RelativeLayout todayTitleLayout;

    private RelativeLayout historyTitleLayout;

    private LinearLayout todayRankLayout;

    private LinearLayout historyRankLayout;

    private ListView todayListView;

    private ListView historyListView;

    /**
     * Package-visible so SoloRankClickListener can disable them and read the list sizes.
     */
    Button todayLoadMoreButton;

    Button historyLoadMoreButton;

    /**
     * Created in initView and handed to the adapters, so rows added here appear after
     * notifyDataSetChanged.
     */
    List<SongInfo> todayList;

    List<SongInfo> historyList;

    private SoloRankAdapter todayAdapter;

    private SoloRankAdapter historyAdapter;

    private int titleHeight;

    /**
     * Set only by a successful initial load; together with historyLoaded it decides between the
     * failure view and the empty view, and whether initData sends requests.
     */
    private boolean todayLoaded = false;

    private boolean historyLoaded = false;

    View.OnClickListener clickListener = new SoloRankClickListener(this);

    private ActionListener reloadCallback = new SoloRankReloadCallback(this);

    /**
     * SoloRankClickListener uses it to log a stats event on each load-more click.
     */
    StatsReporter rankingService;

    public SoloRankPage(View view, ResingerActivity resingerActivity)
    {
        rootView = view;
        activity = resingerActivity;
        rankingService = activity.getService(StatsReporter.class);
    }

    private void onTodayRankResult(Message msg)
    {
        logger.info("refreshRankTodatyData");
        CheckViewHelper.hideCheckView(contentLayout);
        List rows = (List) msg.obj;
        // A batch shorter than this page size hides the load-more button.
        int pageSize = msg.arg2;
        int receivedCount = rows.size();
        // Example with today's cap of 45: with a page size of 15 and 30 rows held, a full batch of
        // 15 reaches 45 and hides the button; a batch of 10 hides it for being short.
        if (receivedCount < pageSize || todayList.size() + receivedCount >= 45)
        {
            todayLoadMoreButton.setVisibility(View.GONE);
        }
        else
        {
            todayLoadMoreButton.setVisibility(View.VISIBLE);
        }
        todayList.addAll(rows);
        todayAdapter.notifyDataSetChanged();
        // Today's block becomes GONE when empty and history's becomes INVISIBLE; either way,
        // updateViewPageHeight counts a block only when it is VISIBLE.
        if (todayAdapter.getCount() > 0)
        {
            todayRankLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            todayRankLayout.setVisibility(View.GONE);
        }
    }

    private void onHistoryRankResult(Message msg)
    {
        logger.info("refreshRankHistoryData");
        CheckViewHelper.hideCheckView(contentLayout);
        int pageSize = msg.arg2;
        List rows = (List) msg.obj;
        int receivedCount = rows.size();
        // Same rule as the today list, but capped at 100 rows.
        if (rows.size() < pageSize || historyList.size() + receivedCount >= 100)
        {
            historyLoadMoreButton.setVisibility(View.GONE);
        }
        else
        {
            historyLoadMoreButton.setVisibility(View.VISIBLE);
        }
        historyList.addAll(rows);
        historyAdapter.notifyDataSetChanged();
        if (historyAdapter.getCount() > 0)
        {
            historyRankLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            historyRankLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void onTodayLoadDone(Message msg)
    {
        // Only the today request in initData shows the loading indicator, so only this handler
        // hides it.
        activity.showLoading(false, 0);
        boolean succeeded = (Boolean) msg.obj;
        int firstPage;

        // initData posts 0 and the click listener posts the list size; here an arg2 of 0 is
        // handled as the initial load and any other value as load-more.
        if (msg.arg2 == 0)
        {
            firstPage = 1;
        }
        else
        {
            firstPage = 0;
        }
        if (firstPage == 0)
        {
            // Re-enables the button that SoloRankClickListener disabled, whether or not the load
            // succeeded.
            todayLoadMoreButton.setEnabled(true);
        }
        // A failed initial load leaves todayLoaded false, so the next initData or reload retries
        // it.
        if (succeeded && 0 != firstPage)
        {
            todayLoaded = true;
        }
        // The check view is settled first, showNoDataView may then replace it with the empty text,
        // and the height is measured last, from the resulting visibilities.
        updateLoadingView();
        showNoDataView();
        updateViewPageHeight();
    }

    private void bindClickListeners()
    {
        todayLoadMoreButton.setOnClickListener(clickListener);
        historyLoadMoreButton.setOnClickListener(clickListener);
    }

    /**
     * Mirrors onTodayLoadDone but leaves the loading indicator alone, since the history request
     * never shows it.
     */
    private void onHistoryLoadDone(Message msg)
    {
        boolean succeeded = (Boolean) msg.obj;
        int firstPage;
        if (msg.arg2 == 0)
        {
            firstPage = 1;
        }
        else
        {
            firstPage = 0;
        }
        if (0 == firstPage)
        {
            historyLoadMoreButton.setEnabled(true);
        }
        if (succeeded && 0 != firstPage)
        {
            historyLoaded = true;
        }
        updateLoadingView();
        showNoDataView();
        updateViewPageHeight();
    }

    private void initView()
    {
        logger.info("initView");
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_content);
        todayTitleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_today_title);
        historyTitleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_history_title);
        todayRankLayout = (LinearLayout) rootView.findViewById(R.id.ll_ranking_today);
        historyRankLayout = (LinearLayout) rootView.findViewById(R.id.ll_ranking_histotry);
        todayListView = (ListView) rootView.findViewById(R.id.lv_ranking_today);
        historyListView = (ListView) rootView.findViewById(R.id.lv_ranking_history);
        todayLoadMoreButton = (Button) rootView.findViewById(R.id.btn_loading_more_ranking_today);
        historyLoadMoreButton = (Button) rootView.findViewById(R.id.btn_loading_more_ranking_history);
        todayList = new ArrayList();
        historyList = new ArrayList();
        todayAdapter = new SoloRankAdapter(activity, todayList);
        historyAdapter = new SoloRankAdapter(activity, historyList);
        todayListView.setAdapter(todayAdapter);
        historyListView.setAdapter(historyAdapter);
        todayRankLayout.setVisibility(View.INVISIBLE);
        historyRankLayout.setVisibility(View.INVISIBLE);
        titleHeight = activity.getResources().getDimensionPixelSize(R.dimen.resinger_tittle_height);
    }

    private void updateLoadingView()
    {
        // The failure view with a reload action appears only while neither list has loaded
        // successfully; one success is enough to show content.
        if (todayLoaded || historyLoaded)
        {
            CheckViewHelper.hideCheckView(contentLayout);
        }
        else
        {
            CheckViewHelper.showReloadNetworkFailure(activity, contentLayout, reloadCallback);
        }
    }

    private void showNoDataView()
    {
        logger.info("showDefaultNoDataView");
        // Acts only after both initial loads succeed, and shows the empty text only when both
        // adapters hold no rows.
        if (todayLoaded && historyLoaded)
        {
            if (todayAdapter.getCount() <= 0 && historyAdapter.getCount() <= 0)
            {
                CheckViewHelper.showTextEmptyAlt(activity, contentLayout, activity.getString(R.string.no_person_sing_this_song), activity.getString(R.string.come_first_a_solo_concer), R.drawable.no_chorus_data);
                updateViewPageHeight();
            }
            else
            {
                CheckViewHelper.hideCheckView(contentLayout);
            }
        }
    }

    /**
     * Adds up the title, list and visible button heights of each visible block. Example: a today
     * title of 40, list of 300 and button of 50 give 390; a visible history block with a title of
     * 40, a list of 200 and a hidden button adds 240, for 630.
     */
    private void updateViewPageHeight()
    {
        int height = 0;
        if (todayRankLayout.getVisibility() == View.VISIBLE)
        {
            int todayTitleHeight = todayTitleLayout.getHeight() + 0;
            int buttonHeight;
            if (todayLoadMoreButton.getVisibility() == View.VISIBLE)
            {
                buttonHeight = todayLoadMoreButton.getHeight();
            }
            else
            {
                buttonHeight = 0;
            }
            height = buttonHeight + (todayTitleHeight + ViewUtils.setListViewHeightByChildren(todayListView));
        }
        if (historyRankLayout.getVisibility() == View.VISIBLE)
        {
            int heightWithTitle = historyTitleLayout.getHeight() + height;
            int listHeight = ViewUtils.setListViewHeightByChildren(historyListView);
            int buttonHeight;
            if (historyLoadMoreButton.getVisibility() == View.VISIBLE)
            {
                buttonHeight = historyLoadMoreButton.getHeight();
            }
            else
            {
                buttonHeight = 0;
            }
            height = buttonHeight + (heightWithTitle + listHeight);
        }
        logger.info("calc ViewPage Height: " + height);
        // Posts the total as 5036 with 1, where LatestUploadPage posts 0.
        postMessage(5036, 1, height);
    }

    final void initData()
    {
        logger.info("initData");
        // Each unloaded list is requested on its own, so a list that already loaded is not fetched
        // again.
        if (!todayLoaded)
        {
            activity.showLoading(true, 0);
            postMessage(5045, 0, true);
        }
        if (!historyLoaded)
        {
            postMessage(5046, 0, true);
        }
        // With both lists loaded no request goes out, so only the height is reposted; with one
        // still pending, the height follows that list's done message.
        if (todayLoaded && historyLoaded)
        {
            updateViewPageHeight();
        }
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
            case 5040:
                logger.info("ViewMessageType.Resinger.INIT_REQ_SOLO_RANK_TODAY_DATA_SUCCESS");
                onTodayRankResult(msg);
                return;
            case 5041:
                logger.info("ViewMessageType.Resinger.INIT_REQ_SOLO_RANK_HISTORY_DATA_SUCCESS");
                onHistoryRankResult(msg);
                return;
            case 5042:
                onTodayLoadDone(msg);
                return;
            case 5043:
                onHistoryLoadDone(msg);
                return;
        }
    }

    @Override
    public void onShow()
    {
        logger.info("onCreate");
        // initView replaces todayList and historyList with new empty lists each time it runs.
        initView();
        bindClickListeners();
    }

    @Override
    public int getLayoutId()
    {
        return R.id.popularresingbtn;
    }

    @Override
    public void loadMore()
    {
        logger.info("onSelectCurrentPage");
        initData();
    }
}
