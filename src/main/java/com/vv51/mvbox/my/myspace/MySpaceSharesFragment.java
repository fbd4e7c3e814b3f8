/*
 * Shows a paged list of a space user's shares, with footer paging and long-press deletion on an
 * editable space. Requests go out as presenter messages: loadShares sends a user id, start index,
 * page size, tag and photo, and the reply comes back through handleMessage, which replaces or
 * appends rows and updates the paging state. A delete sends the share and object ids with the row
 * position, and a success result removes that index from shareList and shareIds. setPresenter and
 * setSpaceUserInfo must run before the view is created, because initView uses the presenter, the
 * ids and the editable flag.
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
import com.vv51.mvbox.adapter.MySpaceSharesAdapter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.AvItem;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class MySpaceSharesFragment extends Fragment
    implements Lifecycle
{

    private MySpaceSharesAdapter adapter;
    BaseFragmentActivity activity;
    boolean editable;
    private ListView listView;
    private Logger log = new Logger(MySpaceSharesFragment.class.getName());
    PersonalSpacePage presenter;
    private PullToRefreshForListView refreshListView;
    private View rootView;
    private RelativeLayout parentLayout;
    /**
     * The list object given to every adapter built here. Both result handlers change it in place,
     * and those changes appear after notifyDataSetChanged.
     */
    private List shareList;
    /**
     * Av ids of the loaded shares, kept at the same indexes as shareList so that a delete can
     * remove both at one index.
     */
    private List shareIds;
    private FooterRefreshListener footerRefreshListener;
    /**
     * Start index of the next page request. It is reset to 0 on a refresh and grows by the size of
     * each page received.
     */
    private int requestIndex;
    /**
     * Records whether the pending request was a refresh. The result handler uses it to replace or
     * append rows, and the failure case uses it to decide dataLoaded.
     */
    private boolean isRefresh;
    private boolean hasMore;
    private String spaceUserId;
    private String spaceUserTag;
    private SpaceUser spaceUser;
    /**
     * Set once a refresh result has been applied. initView and attach branch on it, and a failed
     * refresh clears it again.
     */
    private boolean dataLoaded;

    public MySpaceSharesFragment()
    {
        shareList = new ArrayList();
        shareIds = new ArrayList();
        requestIndex = 0;
        isRefresh = true;
        hasMore = true;
        footerRefreshListener = new FooterRefreshListener(this);
        dataLoaded = false;
    }

    /**
     * The position is sent with the two ids; on success handleDeleteResult removes index
     * message.arg2 from both lists. Command 7 goes to the presenter before the request.
     */
    void deleteShareOnServer(int position)
    {
        log.info("deleteSharesOnServer");
        presenter.onCommand(7);
        ArrayList params = new ArrayList();
        params.add(((AvItem)shareList.get(position)).getShareId());
        params.add(((AvItem)shareList.get(position)).getObjectId());
        presenter.sendMessageWithArg(8, position, params);
    }

    /**
     * A refresh (refresh true) restarts paging at index 0; a footer load continues from requestIndex.
     */
    private void loadShares(boolean refresh)
    {
        log.info("getDataFromServer");
        isRefresh = refresh;
        if(isRefresh)
        {
            requestIndex = 0;
            hasMore = true;
        }
        log.info((new StringBuilder()).append("m_initReqBeginIndex: ").append(requestIndex).toString());
        ArrayList params = new ArrayList();
        // Parameters are positional: user id, start index, page size 10, tag, then photo. The page
        // size here matches the 10 checked in handleSharesLoaded.
        params.add(spaceUserId);
        params.add(Integer.valueOf(requestIndex));
        params.add(Integer.valueOf(10));
        params.add(spaceUserTag);
        String photo;
        if(spaceUser == null)
            photo = "";
        else
            photo = spaceUser.getPhoto();
        params.add(photo);
        presenter.sendMessage(6, params);
    }

    private void handleDeleteResult(Message message)
    {
        // message.obj must carry a Boolean success flag; any other type fails at this cast.
        if(((Boolean)message.obj).booleanValue())
        {
            log.info("delete share success");
            ToastUtils.showToast(activity, getString(R.string.delete_share_success), Toast.LENGTH_SHORT);
            // arg2 is an int, so remove takes it as an index and not as an element, and it must be
            // valid in both lists.
            shareList.remove(message.arg2);
            shareIds.remove(message.arg2);
            // A new adapter over the same shareList is built and set, in place of notifying the
            // old one.
            adapter = new MySpaceSharesAdapter(activity, shareList, listView, spaceUserId, spaceUserTag);
            listView.setAdapter(adapter);
            updateEmptyState();
        } else
        {
            ToastUtils.showToast(activity, getString(R.string.delete_share_failed), Toast.LENGTH_SHORT);
        }
        // Command 1 is sent whether the delete succeeded or failed.
        presenter.onCommand(1);
    }

    private void handleSharesLoaded(Message message)
    {
        List list = (ArrayList)message.obj;
        // a page holds 10 items; a shorter page ends the list
        if(list.size() < 10)
        {
            // requestIndex grows by the number of items received, so from 20 a page of 4 gives 24.
            requestIndex = requestIndex + list.size();
            hasMore = true;
        } else
        {
            // A full page of 10 advances requestIndex by 10, for example from 20 to 30, and sets
            // hasMore false, which is passed to setCanNotFootRefresh below.
            hasMore = false;
            requestIndex = requestIndex + 10;
        }
        // Ids are appended for every result. On a refresh they are cleared and rebuilt below, so
        // only a footer load keeps the ids added here.
        for(int i = 0; i < list.size(); i++)
            shareIds.add(((AvItem)list.get(i)).getAvId());

        // A refresh sends commands 2 and 4, while a footer load ends the list's refresh state
        // instead.
        if(isRefresh)
        {
            presenter.onCommand(2);
            presenter.onCommand(4);
        } else
        {
            refreshListView.onRefreshComplete();
        }
        // When hasMore is true, onRefreshComplete is called here as well, so a footer load can
        // call it twice.
        if(hasMore)
            refreshListView.onRefreshComplete();
        refreshListView.setCanNotFootRefresh(hasMore);
        // A refresh clears and refills the same list objects, keeping the shareList reference that
        // was passed to the adapter.
        if(isRefresh)
        {
            presenter.onCommand(1);
            dataLoaded = true;
            shareList.clear();
            shareIds.clear();
            shareList.addAll(list);
            for(int j = 0; j < shareList.size(); j++)
                shareIds.add(((AvItem)shareList.get(j)).getAvId());

        } else
        {
            shareList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    private void initView()
    {
        log.info("init");
        parentLayout = (RelativeLayout)rootView.findViewById(R.id.rl_space_lv_parent);
        refreshListView = (PullToRefreshForListView)rootView.findViewById(R.id.lv_space_musicdata);
        listView = (ListView)refreshListView.getRefreshableView();
        // Header pulls are turned off, so only footer paging can load data from the list itself.
        refreshListView.setCanNotHeaderRefresh(true);
        refreshListView.setCanNotFootRefresh(hasMore);
        refreshListView.setOnFooterRefreshListener(footerRefreshListener);
        // An adapter that already exists is reused when the view is created again and is set on
        // the new ListView.
        if(adapter == null)
            adapter = new MySpaceSharesAdapter(activity, shareList, listView, spaceUserId, spaceUserTag);
        listView.setAdapter(adapter);
        // Long-press deletion is wired only for an editable space.
        if(editable)
            listView.setOnItemLongClickListener(new ShareLongClickListener(this));
        // Before the first refresh result, a loading view is shown. handleMessage hides it again
        // on both a page result and a failure.
        if(!dataLoaded)
        {
            presenter.showLoadingView(true, parentLayout);
            return;
        }
        // With data already loaded, a non-empty list is redrawn and an empty one shows the empty
        // state.
        if(shareList.size() > 0)
        {
            adapter.notifyDataSetChanged();
            return;
        } else
        {
            updateEmptyState();
            return;
        }
    }

    /**
     * Shows the no-shares view and sends command 5 when the adapter has no rows; otherwise it
     * hides the check view and sends command 8. Nothing happens before an adapter exists.
     */
    private void updateEmptyState()
    {
        if(adapter != null)
            if(adapter.getCount() == 0)
            {
                CheckViewHelper.showNoSharesEmpty(activity, parentLayout, false);
                presenter.onCommand(5);
            } else
            {
                CheckViewHelper.hideCheckView(parentLayout);
                presenter.onCommand(8);
                return;
            }
    }

    @Override
    public void attach()
    {
        log.info("initData");
        // The first attach starts a refresh. Later attaches post ShowStateRunnable on the list
        // view 500 ms later, which relies on listView having been set by initView.
        if(!dataLoaded)
            loadShares(true);
        else
            listView.postDelayed(new ShowStateRunnable(this), 500L);
    }

    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        // A page result. The first one also hides the loading view and sends command 9 before the
        // rows are applied.
        case 108:
            if(!dataLoaded)
            {
                presenter.showLoadingView(false, parentLayout);
                presenter.onCommand(9);
            }
            handleSharesLoaded(message);
            break;

        case 109:
            log.info("Const.SpaceResultType.REFRESH_SHARES_LIST_FAILED");
            // After a failed refresh, dataLoaded stays false, so the next attach requests again. A
            // failed footer load keeps the list and counts the data as loaded.
            if(!isRefresh)
                dataLoaded = true;
            else
                dataLoaded = false;
            presenter.showLoadingView(false, parentLayout);
            presenter.onCommand(1);
            presenter.onCommand(6);
            break;

        case 111:
            handleDeleteResult(message);
            break;

        default:
            break;
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.activity = (BaseFragmentActivity)activity;
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // When restoring from a saved bundle, an empty placeholder View is returned and initView
        // is skipped, so none of the list views are set up.
        if(bundle != null)
            return new View(getActivity());
        rootView = layoutinflater.inflate(R.layout.item_space_musicdata, null);
        initView();
        return rootView;
    }

    /**
     * The empty body writes no state of its own and does not call super.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
    }

    public void setPresenter(BaseViewAction baseviewaction)
    {
        // The cast requires a PersonalSpacePage; any other BaseViewAction throws
        // ClassCastException.
        presenter = (PersonalSpacePage)baseviewaction;
    }

    public void setSpaceUser(SpaceUser spaceUser)
    {
        this.spaceUser = spaceUser;
    }

    public void setSpaceUserInfo(String userId, String loginUserId, boolean selfSpace)
    {
        // loginUserId is stored as spaceUserTag and sent with each request; selfSpace decides
        // whether shares can be deleted.
        spaceUserId = userId;
        spaceUserTag = loginUserId;
        editable = selfSpace;
    }

    @Override
    public void detach()
    {
        // Detaching also starts a refresh, which resets paging to the first page.
        loadShares(true);
    }

    public void refreshShares()
    {
        // Called from FooterRefreshListener; it continues from the current requestIndex without
        // resetting it.
        loadShares(false);
    }
}
