/*
 * Shows the blacklist as a pull-to-refresh list backed by users, plus a layout for empty or
 * failure states. onShow asks for the list with command 100, and the reply arrives as message 101,
 * whose JSON body replaces the rows. Commands 103 and 108 redraw the rows after a block or
 * unblock, and show or hide the network-failure view. Row taps and header pulls go to small
 * listener classes that read this page's fields.
 */
package com.vv51.mvbox.settings;

import android.os.Message;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.BlacklistAdapter;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.selfview.PullToRefreshView;
import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.CheckViewParams;
import com.vv51.mvbox.util.view.JsonResolver;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class BlackListPage extends BaseViewAction {

    /**
     * Shared by reference with the adapter and the row click listener. Each change here is
     * followed by notifyDataSetChanged, so the drawn rows and a clicked position stay in step with
     * the list.
     */
    final List<SpaceUser> users = new ArrayList<>();

    private final AdapterView.OnItemClickListener itemClickListener;
    private final RelativeLayout emptyLayout;
    private final BlacklistAdapter adapter;
    private final ListView listView;
    private final PullToRefreshView refreshView;

    public BlackListPage(BaseFragmentActivity activity) {
        super(activity);

        itemClickListener = new BlackListItemClickListener(this);
        adapter = new BlacklistAdapter(activity, users);

        emptyLayout = (RelativeLayout) activity.findViewById(R.id.rl_blacklist);
        refreshView = (PullToRefreshView) activity.findViewById(R.id.ptfvBlackList);
        // Footer refresh is off and header refresh is on, so only a pull from the top reloads.
        refreshView.setCanNotFootRefresh(true);
        refreshView.setCanNotHeaderRefresh(false);
        refreshView.setOnHeaderRefreshListener(new BlackListHeaderRefreshListener(this));

        listView = (ListView) activity.findViewById(R.id.lv_blacklist);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blacklist_setting;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onShow() {
        // The adapter is given the dispatcher before the first fetch is requested.
        adapter.setHandler(dispatcher);
        sendCommand(100);
        postMessage(3, activity.getString(R.string.blacklist_name));
    }

    @Override
    public void onCommand(int type) {
        switch (type) {
            case 103:
                adapter.notifyDataSetChanged();
                break;
            case 108:
                // After a failure, the failure view with a retry action appears only if no rows
                // are shown. With rows already listed, the state view is hidden and the old rows
                // stay.
                if (adapter.getCount() == 0) {
                    CheckViewHelper.showNetworkFailure(activity, emptyLayout, new BlackListRetryCallback(this));
                } else {
                    CheckViewHelper.hideCheckView(emptyLayout);
                }
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 101:
                // Rows are cleared before parsing, so an empty or unparsable reply leaves the list
                // empty rather than stale.
                users.clear();
                JSONArray jsonArray = JsonResolver.parseJsonArray((String) msg.obj, "spaceUser", true);
                if (jsonArray == null || jsonArray.size() == 0) {
                    CheckViewHelper.showCustomState(activity, emptyLayout, buildEmptyTip());
                    // An empty result shows the empty tip and also completes the refresh, so the
                    // header spinner stops.
                    adapter.notifyDataSetChanged();
                    refreshView.resetHeader();
                    break;
                }
                for (int i = 0; i < jsonArray.size(); i++) {
                    SpaceUser userProfile = new SpaceUser(jsonArray.getJSONObject(i));
                    // Every listed user starts at relation -1, which
                    // BlackListHandler.buildRelationRequest reads as blocked and turns into an
                    // unblock request.
                    userProfile.setRelation(-1);
                    users.add(userProfile);
                }
                adapter.notifyDataSetChanged();
                refreshView.resetHeader();
                // Both header and footer are reset after a non-empty load; the empty path resets
                // only the header.
                refreshView.resetFooter();
                break;
        }
    }

    private CheckViewParams buildEmptyTip() {
        CheckViewParams p = new CheckViewParams();
        p.setButtonVisible(false);
        p.setMainText(activity.getString(R.string.blacklist_content_null));
        return p;
    }

}
