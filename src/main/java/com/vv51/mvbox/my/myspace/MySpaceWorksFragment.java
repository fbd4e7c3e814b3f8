/*
 * Shows a user's published works as a paged list in a pull-to-refresh view and trades requests and
 * results with a PersonalSpacePage presenter. loadWorks sends message 5 with userId, the start
 * index, a page size of 5 and sessionId. The presenter's replies come back through handleMessage,
 * which routes list results to handleWorksResult and delete results to handleDeleteResult. attach
 * starts the first load, WorksFooterListener drives loadMore, and deleteWorkOnServer sends message
 * 7 with a position. The works and workIds lists stay parallel, index for index, so a delete can
 * remove the same position from both.
 */
package com.vv51.mvbox.my.myspace;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.adapter.MyWorksListAdapter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class MySpaceWorksFragment extends Fragment implements Lifecycle {

    BaseFragmentActivity activity;
    PersonalSpacePage presenter;
    Logger logger = new Logger(MySpaceWorksFragment.class.getName());
    private View rootView;

    private PullToRefreshForListView worksList;

    private ListView listView;
    private RelativeLayout emptyLayout;
    /**
     * Backing list shared with the adapter; appended pages only notify the adapter instead of
     * rebuilding it.
     */
    private List<SongInfo> works = new ArrayList();

    private MyWorksListAdapter adapter;

    private String userId;
    private String sessionId;

    List<String> workIds = new ArrayList();
    private boolean deleteEnabled;

    /**
     * Offset for the next page request; it grows by the number of works received and goes back to
     * 0 on an initial load.
     */
    private int reqBeginIndex = 0;

    private boolean isInitialLoad = true;
    /**
     * Starts true and stays true until a full page arrives; while it is true the footer refresh is
     * disabled.
     */
    private boolean noMoreData = true;
    private boolean dataLoaded = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity =(BaseFragmentActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View rootView;

        // On a restore, a bare View is returned and initViews is skipped, so rootView, worksList
        // and listView stay unset for this instance.
        if (savedInstanceState != null) {
            rootView = new View(getActivity());
        } else {
            logger.info("onCreateView");
            rootView = inflater.inflate(R.layout.item_space_workdata, null);
            this.rootView = rootView;
            initViews();
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Instance state is not saved.
    }

    private FooterRefreshListener footerRefreshListener = new WorksFooterListener(this);

    /**
     * Issues presenter command 7 first, then asks for the delete of avid and passes the list
     * position along with it.
     */
    final void deleteWorkOnServer(String avid, int positon) {
        logger.info("deleteWorksOnServer");
        presenter.onCommand(7);
        presenter.sendMessageWithArg(7, positon, avid);
    }

    private void loadWorks(boolean isInit) {

        // An initial load restarts paging: offset 0, with the footer disabled until a reply shows
        // a full page.
        isInitialLoad = isInit;

        if (isInitialLoad) {
            reqBeginIndex = 0;
            noMoreData = true;
        }

        logger.info("m_initReqBeginIndex: "+ reqBeginIndex);
        List arg = new ArrayList();
        arg.add(this.userId);
        arg.add(Integer.valueOf(this.reqBeginIndex));
        // page size
        arg.add(Integer.valueOf(5));
        arg.add(this.sessionId);
        presenter.sendMessage(5, arg);
    }

    private void handleDeleteResult(Message msg) {
        // msg.obj must be a non-null Boolean, because unboxing null would throw.
        Boolean isSuccess = (Boolean)msg.obj;
        if (isSuccess.booleanValue()) {
            logger.info("delete work success");
            ToastUtils.showToast(this.activity, getString(R.string.delete_work_success), Toast.LENGTH_SHORT);

            // Both calls use the int overload and delete by index msg.arg2, which keeps works and
            // workIds aligned.
            this.works.remove(msg.arg2);
            this.workIds.remove(msg.arg2);

            adapter = new MyWorksListAdapter(this.activity, this.works, this.listView);
            listView.setAdapter(adapter);
        }

        else {
            ToastUtils.showToast(this.activity, getString(R.string.delete_work_failed), Toast.LENGTH_SHORT);
        }

        presenter.onCommand(1);
    }

    private void handleWorksResult(Message msg) {

        List result = (ArrayList)msg.obj;

        // A short page ends paging. Example: from offset 0, a reply of 5 moves the offset to 5 and
        // keeps the footer on; a later reply of 3 moves it to 8 and sets noMoreData.
        if (result.size() < 5) {
            noMoreData = true;
            reqBeginIndex += result.size();
        }
        else {
            noMoreData = false;
            reqBeginIndex += 5;
        }

        // Ids are appended before the branch; on an initial load both lists are cleared and the
        // ids are rebuilt from works, so none are duplicated.
        for (int i=0; i<result.size(); i++) {
            workIds.add(((SongInfo)result.get(i)).getAvid());
        }

        if (isInitialLoad) {
            presenter.onCommand(1);
            dataLoaded = true;
            works.clear();
            workIds.clear();

            works.addAll(result);
            for (int i=0; i<works.size(); i++) {
                workIds.add(works.get(i).getAvid());
            }
        }
        else {
            works.addAll(result);
        }

        adapter.notifyDataSetChanged();
        updateEmptyView();

        // Initial loads report to the presenter, while paging loads only close the footer spinner.
        if (isInitialLoad) {
            presenter.onCommand(2);
            presenter.onCommand(4);
        }
        else {
            worksList.onRefreshComplete();
        }

        if (noMoreData) {
            worksList.onRefreshComplete();
        }

        worksList.setCanNotFootRefresh(noMoreData);
    }

    private void initViews() {

        emptyLayout = (RelativeLayout)this.rootView.findViewById(R.id.rl_space_lv_parent);
        worksList = (PullToRefreshForListView)this.rootView.findViewById(R.id.lv_space_work_data);

        // Pull-down refresh is always off, and footer refresh follows noMoreData.
        worksList.setCanNotHeaderRefresh(true);
        worksList.setCanNotFootRefresh(noMoreData);
        worksList.setOnFooterRefreshListener(footerRefreshListener);
        listView = (ListView) worksList.getRefreshableView();

        // The adapter outlives view recreation, so it is reused over the same works list.
        if (adapter == null) {
            adapter = new MyWorksListAdapter(activity, works, listView);
        }
        listView.setAdapter(adapter);

        // No data yet shows the presenter's loading view, loaded data is redrawn, and a loaded but
        // empty list shows the empty view.
        if (!dataLoaded) {
            if (presenter != null) {
                presenter.showLoadingView(true, emptyLayout);
            }
        }

        else if (works.size() > 0) {
            adapter.notifyDataSetChanged();
        }

        else {
            updateEmptyView();
        }

        // deleteEnabled must be set through setParams before onCreateView, or the long-click
        // listener is never attached.
        if (deleteEnabled) {
            listView.setOnItemLongClickListener(new WorkLongClickListener(this));
        }
    }

    private void updateEmptyView() {
        if (adapter != null) {
            if (adapter.getCount() == 0) {
                logger.info("show default view");
                CheckViewHelper.showNoSharesEmpty(activity, emptyLayout, true);
                presenter.onCommand(5);
            }
            else {
                logger.info("hide default view");
                CheckViewHelper.hideCheckView(emptyLayout);
                presenter.onCommand(8);
            }
        }
    }

    @Override
    public void attach() {
        logger.info("reqInitData");
        // The first attach fetches page one. Later attaches post SpaceRefreshRunnable on listView
        // after 500 ms, so listView must exist by then.
        if (!dataLoaded) {
            presenter.onCommand(7);
            loadWorks(true);
        }
        else {
            listView.postDelayed(new SpaceRefreshRunnable(this), 500);
        }
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 106:
                logger.info("const.SpaceResultType.REFRESH_WORKS_LIST");
                // Only a reply that arrives before any data was loaded hides the loading view;
                // handleWorksResult then sets dataLoaded.
                if (!dataLoaded) {
                    presenter.showLoadingView(false, emptyLayout);

                    presenter.onCommand(9);
                }
                handleWorksResult(msg);
                break;

            case 107:
                logger.info("Const.SpaceResultType.REFRESH_WORKS_LIST_FAILED");
                // A failed paging request keeps dataLoaded true, while a failed initial request
                // leaves it false so the next attach retries the first page.
                if (!isInitialLoad) {
                    dataLoaded = true;
                }
                else {
                    dataLoaded = false;
                }

                presenter.showLoadingView(false, emptyLayout);

                presenter.onCommand(1);
                presenter.onCommand(6);
                break;

            case 110:
                logger.info("Const.SpaceResultType.DELETE_WORK_RESULT");
                handleDeleteResult(msg);
                break;
        }
    }

    public void setPresenter(BaseViewAction presenter) {
        // A presenter that is not a PersonalSpacePage fails this cast.
        this.presenter = (PersonalSpacePage) presenter;
    }

    /**
     * Must run before attach, because userId and sessionId are copied into every request.
     */
    public void setParams(String userId, String sessionId, boolean deleteEnabled) {
        this.userId = userId;
        this.sessionId = sessionId;
        this.deleteEnabled = deleteEnabled;
    }

    @Override
    public void detach() {
        // Reloads from the first page and resets the offset to 0.
        loadWorks(true);
    }

    public void loadMore() {
        loadWorks(false);
    }
}
