/*
 * Shows two lists of chorus works inside one tab of the resinger screen: a today section capped at
 * 45 items and a history section capped at 100. loadInitialData posts request codes 5047 and 5048.
 * onMessage then routes 5050 and 5051, which carry song lists, to the append methods, and 5049 and
 * 5052, which carry success flags, to the result handlers. Appends grow the lists that back the
 * adapters. Result handlers update the loaded flags and the failure and empty views, then
 * recompute the content height, which is posted as 5036. initViews must run, through onShow,
 * before any of these messages arrive, because every handler touches the views.
 */
package com.vv51.mvbox.resing;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.adapter.ChorusRankAdapter;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.selectcontracts.ContractTab;
import com.vv51.mvbox.util.ActionListener;
import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class ChorusRankPage extends BaseViewAction implements ContractTab {

    Logger logger = new Logger(ChorusRankPage.class.getName());
    ResingerActivity activity;
    StatsReporter musicService;
    private View rootView;

    private ChorusRankAdapter todayAdapter;
    private ChorusRankAdapter historyAdapter;

    private RelativeLayout contentLayout;
    private View todayContainer;
    private ListView todayList;
    private Button todayLoadMore;
    private View historyContainer;
    private ListView historyList;
    private Button historyLoadMore;
    private View todayTitle;
    private View historyTitle;
    /**
     * todayItems backs todayAdapter directly, and todaySongs gets one built request per item in
     * the same order, so a row position indexes both lists.
     */
    List<SongInfo> todayItems = new java.util.ArrayList<SongInfo>();
    List<SongInfo> historyItems = new java.util.ArrayList<SongInfo>();
    List<SongBase> todaySongs = new ArrayList<SongBase>();
    List<SongBase> historySongs = new ArrayList<SongBase>();
    /**
     * Set only when a first-page result succeeds; while it is false, loadInitialData requests this
     * section again.
     */
    private boolean todayLoaded = false;
    private boolean historyLoaded = false;


    /**
     * Guards against overlapping load-more requests; ChorusRankClickListener sets it, and a
     * non-refresh result clears it.
     */
    boolean loadingToday = false;
    boolean loadingHistory = false;

    /**
     * The section title height comes from a dimension resource rather than being measured, so it
     * is known before layout.
     */
    private int titleHeight;

    public ChorusRankPage(View contentView, ResingerActivity contentActivity) {
        rootView = contentView;
        activity = contentActivity;
        musicService= activity.getService(StatsReporter.class);
    }

    /**
     * Appends one page of today songs. msg.arg2 is the page size that was requested, and a shorter
     * page or a total of 45 or more hides the load-more button. Example: a first page asks for 5
     * and gets 5, the total is 5, so the button shows; a later page asks for 20 and gets 12, so
     * the button hides.
     */
    private void appendTodayData(Message msg) {
        logger.debug("refreshTodayData");
        java.util.ArrayList<SongInfo> dataset = (ArrayList<SongInfo>) msg.obj;
        int requested = msg.arg2;
        if (dataset.size() < requested || todayItems.size() +dataset.size() >= 45) {
            todayLoadMore.setVisibility(View.GONE);
        } else {
            todayLoadMore.setVisibility(View.VISIBLE);
        }
        todayItems.addAll(dataset);
        for (SongInfo song : dataset) {
            todaySongs.add(song.buildRequest());
        }
        todayAdapter.notifyDataSetChanged();
        // The container starts INVISIBLE from initViews and becomes VISIBLE only once a row
        // exists, which is the state calcPageHeight checks.
        if (todayAdapter.getCount() == 0) {
            todayContainer.setVisibility(View.GONE);
        } else {
            todayContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 历史点对点作品获取数据
     *
     * @param msg
     */
    private void appendHistoryData(Message msg) {
        logger.info("refreshHistoryData");
        java.util.ArrayList<SongInfo> dataset = (ArrayList<SongInfo>) msg.obj;
        int requested = msg.arg2;

        // Same rule as the today section with a cap of 100: with 80 items already shown, a full
        // page of 20 reaches 100 and hides the button.
        if (dataset.size() < requested || historyItems.size() +dataset.size() >= 100) {
            historyLoadMore.setVisibility(View.GONE);
        } else {
            historyLoadMore.setVisibility(View.VISIBLE);
        }
        historyItems.addAll(dataset);
        for (SongInfo song : dataset) {
            historySongs.add(song.buildRequest());
        }
        historyAdapter.notifyDataSetChanged();
        if (historyAdapter.getCount() == 0) {
            historyContainer.setVisibility(View.GONE);
        } else {
            historyContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the end of a today request; an arg2 of 0 marks the first load, and any other value
     * marks a load-more.
     */
    private void handleTodayResult(Message msg) {
        logger.info("handleReqTodayDataResult");
        // Dismisses the loading indicator that loadInitialData shows for the today section.
        activity.showLoading(false, 0);
        boolean success = (boolean) msg.obj;
        boolean freshed = msg.arg2 == 0;
        // Only a load-more result clears the flag, so the button can fire again after its page
        // arrives.
        if (!freshed) {
            loadingToday = false;
        }
        if (success && freshed) {
            todayLoaded = true;
        }
        updateLoadingState();
        updateTodayEmptyState();
        calcPageHeight();
    }

    /**
     * 计算view page的高度
     */
    private void calcPageHeight() {
        int totalHeight = 0;
        // Sections that are INVISIBLE or GONE add nothing, so a section still waiting for data is
        // left out of the height.
        if (todayContainer.getVisibility() == View.VISIBLE) {
            int todayListHeight = ViewUtils.setListViewHeightByChildren(todayList);
            logger.info("today list total height: ---------->>" + todayListHeight);
            logger.info("history title: "+todayTitle.getHeight());
            logger.info("history load more height: ----------->>" + (todayLoadMore
                    .getVisibility() == View.VISIBLE ? todayLoadMore
                    .getHeight() : 0));
            // Each visible section adds its title, its list, and its button if shown. For example,
            // 40 + 300 + 50 gives 390 px; a second section of 40 + 200 with its button hidden
            // brings the total to 630.
            totalHeight = totalHeight + titleHeight + todayListHeight + (todayLoadMore
                    .getVisibility() == View.VISIBLE ? todayLoadMore
                    .getHeight() : 0);
            logger.info("today page total height: ---------->>" + totalHeight);
        }
        if (historyContainer.getVisibility() == View.VISIBLE) {
            int historyListHeight = ViewUtils.setListViewHeightByChildren(historyList);

            logger.info("history list total height: ---------->>" + historyListHeight);
            logger.info("history title: "+historyTitle.getHeight());
            logger.info("history load more height: ----------->>" + (historyLoadMore
                    .getVisibility() == View.VISIBLE ? historyLoadMore
                    .getHeight() : 0));
            totalHeight = totalHeight + titleHeight + historyListHeight + (historyLoadMore
                    .getVisibility() == View.VISIBLE ? historyLoadMore
                    .getHeight() : 0);
        }

        logger.info("calc ViewPage Height: " + totalHeight);
        // Posted as 5036 with 2 and the total; RankMessageCallback tags it with the resinger
        // layout and forwards it to the dispatcher.
        postMessage(5036, 2, totalHeight);
    }

    /**
     * Mirrors handleTodayResult for the history section; both end by refreshing the same shared
     * failure view, empty view and height.
     */
    private void handleHistoryResult(Message resultMsg) {
        logger.info("handleReqHistoryDataResult");
        boolean success = (boolean) resultMsg.obj;
        boolean freshed = resultMsg.arg2 == 0;
        if (!freshed) {
            loadingHistory = false;
        }
        if (success && freshed) {
            historyLoaded = true;
        }
        updateLoadingState();
        updateTodayEmptyState();
        calcPageHeight();
    }

    /**
     * 点对点最新作品和历史作品的空提示
     */
    private void updateTodayEmptyState() {
        // The empty prompt waits until both first loads have succeeded, then appears only if both
        // lists are empty.
        if (todayLoaded && historyLoaded) {
            if (todayAdapter.getCount() == 0 && historyAdapter.getCount() == 0) {
                CheckViewHelper.showTextEmptyAlt(activity, contentLayout,
                        activity.getString(R.string.have_no_chorus_work),
                        activity
                                .getString(R.string.have_no_chorus_work_sub_title),
                        R.drawable.no_chorus_data);
            } else {
                CheckViewHelper.hideCheckView(contentLayout);
            }
        }
    }

    /**
     * 更新Loading状态
     */
    private void updateLoadingState() {
        // The network-failure view with its retry action appears only while neither section has
        // loaded; one loaded section is enough to hide it.
        if (!todayLoaded && !historyLoaded) {
            CheckViewHelper.showReloadNetworkFailure(activity, contentLayout,
                    reloadCallback);
        } else {
            CheckViewHelper.hideCheckView(contentLayout);
        }

    }

    private void initViews() {
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_content);
        todayContainer=rootView.findViewById(R.id.ll_ranking_today);
        todayTitle=rootView.findViewById(R.id.rl_today_title);
        todayList = (ListView) rootView.findViewById(R.id.lv_ranking_today);
        // The adapters wrap todayItems and historyItems themselves, so adding to those lists and
        // calling notifyDataSetChanged refreshes the rows.
        todayAdapter = new ChorusRankAdapter(activity, todayItems);
        todayList.setAdapter(todayAdapter);
        todayLoadMore = (Button) rootView
                .findViewById(R.id.btn_loading_more_ranking_today);
        // INVISIBLE keeps the section out of calcPageHeight until an append makes it visible.
        todayContainer.setVisibility(View.INVISIBLE);
        historyContainer = rootView.findViewById(R.id.ll_ranking_histotry);
        historyTitle=rootView.findViewById(R.id.rl_history_title);
        historyList = (ListView) rootView.findViewById(R.id.lv_ranking_history);
        historyAdapter = new ChorusRankAdapter(activity, historyItems);
        historyList.setAdapter(historyAdapter);
        historyLoadMore = (Button) rootView
                .findViewById(R.id.btn_loading_more_ranking_history);
        historyContainer.setVisibility(View.INVISIBLE);
        titleHeight=activity.getResources().getDimensionPixelSize(R.dimen.resinger_tittle_height);
    }

    private void bindListeners() {
        todayLoadMore.setOnClickListener(loadMoreListener);
        historyLoadMore.setOnClickListener(loadMoreListener);
        todayList.setOnItemClickListener(new TodayItemClickListener(this));
        historyList.setOnItemClickListener(new HistoryItemClickListener(this));
    }

    /**
     * 加载初始数据：1、今日第一页数据；2、历史第一页数据；3、都已加载时计算页面高度
     */
    final void loadInitialData() {
        if (!todayLoaded) {
            activity.showLoading(true, 0);
            // 0 and true ask for the first page in refresh mode, which requestTodayRank turns into
            // a page of 5.
            postMessage(5047, 0, true);
        }
        if (!historyLoaded) {
            // requestHistoryRank always asks for 20, whatever the flag says.
            postMessage(5048, 0, true);
        }
        if (historyLoaded && todayLoaded) {
            calcPageHeight();
        }
    }

    @Override
    public int getLayoutId() {
        return R.id.chorussingerrankbtn;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onCommand(int command) {

    }

    @Override
    public void onMessage(Message msg) {
        // Any code other than these four is ignored.
        switch (msg.what) {
            case 5049:
                handleTodayResult(msg);
                break;
            case 5050:
                appendTodayData(msg);
                break;
            case 5051:
                appendHistoryData(msg);
                break;
            case 5052:
                handleHistoryResult(msg);
                break;
        }

    }

    @Override
    public void onShow() {
        // The views must exist before listeners are bound and before any result message reaches
        // onMessage.
        initViews();
        bindListeners();
    }

    @Override
    public void loadMore() {
        loadInitialData();
    }

    /**
     * Field initializers run before the constructor body, so both listeners already exist when
     * bindListeners and updateLoadingState use them.
     */
    private View.OnClickListener loadMoreListener = new ChorusRankClickListener(this);

    private ActionListener reloadCallback = new ReloadCallback(this);

}
