/*
 * Lists the logged-in user's contact groups and routes taps, long presses and the create button to
 * listener objects bound to this activity. Server replies are handled by response listeners, and
 * `handler` runs message callbacks on the main looper. parseGroupList turns a reply into
 * CareGroupInfo objects, and updateGroups swaps them into the list shared with the adapter. Every
 * onResume sends the request built by deleteGroup for `currentGroup`, whose owner is the logged-in
 * number.
 */
package com.vv51.mvbox.society.linkman;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.adapter.LinkmanGroupAdapter;
import com.vv51.mvbox.module.CareGroupInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class LinkmanGroupActivity extends BaseFragmentActivity
{
    private ConfigSource configSource;
    CareGroupInfo currentGroup;
    /**
     * Created in initViews and shared with the adapter; updateGroups changes its contents in place
     * so the adapter keeps the same list.
     */
    List<CareGroupInfo> groups;
    private LinkmanGroupAdapter adapter;

    GroupListListener groupListListener = new GroupListCallback(this);

    FrameLayout contentFrame;
    private ListView listView;
    private Button createButton;
    private NetworkChecker networkChecker;
    private LoginService loginService;
    /**
     * Built on the main looper in initViews, so messageCallback runs on the UI thread whichever
     * thread sends the message.
     */
    Handler handler;
    LinkmanGroupCreator groupCreator;

    private final Handler.Callback messageCallback = new GroupMessageCallback(this);

    private final AbstractResponseListener membersListener = new GroupMembersResponseListener(this);

    private final AbstractResponseListener refreshListener = new GroupRefreshResponseListener(this);

    /**
     * 这里查出所有分组
     */
    List<CareGroupInfo> parseGroupList(JSONObject json)
    {
        List<CareGroupInfo> res = new ArrayList<CareGroupInfo>(); // 返回参数
        JSONArray groupList = json.getJSONArray("list"); // 返回的分组列表
        if(groupList != null)
        {
            for(int i = 0, len = groupList.size(); i < len; i++)
            {
                CareGroupInfo g = CareGroupInfo.fromJson(groupList.getJSONObject(i));
                res.add(g);
            }
        }
        return res;
    }

    /**
     * Requires a non-empty `groups` and a valid index. The first group's id goes along as
     * "specialPosition" with the chosen group's id, title and owner.
     */
    void openGroupManagement(Activity activity, int index)
    {
        Intent intent = new Intent(activity, LinkmanGroupManagementActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("specialPosition", groups.get(0).getGroupId());
        bundle.putInt("groupID", groups.get(index).getGroupId());
        bundle.putString("groupName", groups.get(index).getTitle());
        bundle.putString("groupOwner", groups.get(index).getOwner());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * msg.obj is expected to be the List<CareGroupInfo> built by parseGroupList; any other type fails
     * at the cast.
     */
    void handleGroupList(Message msg)
    {
        @SuppressWarnings("unchecked")
        List<CareGroupInfo> res = (List<CareGroupInfo>)msg.obj;
        // Replaces the displayed groups with the received list.
        updateGroups(res);
    }

    /**
     * Without a connection, only a toast is shown and no request is sent. The parameters are the
     * group id, then the logged-in user's number.
     */
    private void queryGroupMembers(CareGroupInfo g)
    {
        if(!networkChecker.isConnected())
        {
            ToastUtils.showToast(this, getString(R.string.ui_show_send_msg_network_not_ok), Toast.LENGTH_SHORT);
            return;
        }
        List<Object> paras = new ArrayList<Object>();
        paras.add(g.getGroupId()); // 分组ID
        paras.add(loginService.getAccountModule().getVvNum()); // 用户ID
        String url = configSource.getGroupMembersUrl(paras);
        new NetRequest(true, true,this).get(url, membersListener);
    }

    /**
     * Clears and refills the shared list rather than replacing it, then notifies the adapter so
     * the list view redraws.
     */
    void updateGroups(List<CareGroupInfo> res)
    {
        this.groups.clear();
        this.groups.addAll(res);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * The dialog's view and button ids are registered statically before launch, and the index is
     * handed to the confirm listener.
     */
    void showDeleteDialog(int index)
    {
        final View dialogView = View.inflate(this, R.layout.dialog_delete_group, null);
        View llDialogDeleteGroupHead = dialogView.findViewById(R.id.ll_dialog_delete_group_head);
        ViewDrawableHelper.setBackground(this, llDialogDeleteGroupHead, R.drawable.mine_localsong_list_background_new);
        int[] buttonIds = { R.id.rl_cancel, R.id.rl_confirm };
        DialogActivity.showWithView(dialogView, buttonIds, new GroupDeleteConfirmListener(this, index));
        DialogActivity.launch(this);
    }

    /**
     * Builds the URL from the group's owner only, and the reply goes to refreshListener.
     */
    void deleteGroup(CareGroupInfo g)
    {
        List<Object> paras = new ArrayList<Object>();
        paras.add(g.getOwner());
        String url = configSource.getDeleteGroupUrl(paras);
        new NetRequest(true, true, this).get(url, refreshListener);
    }

    private void initViews()
    {
        currentGroup = new CareGroupInfo();
        handler = new Handler(Looper.getMainLooper(), this.messageCallback);

        // create list adapter
        this.groups = new ArrayList<CareGroupInfo>();
        this.adapter = new LinkmanGroupAdapter(this, groups);

        // get services from super class
        networkChecker = getService(NetworkChecker.class);
        configSource = getService(ConfigSource.class);
        loginService = getService(LoginService.class);

        // get views
        setActivityTitle(R.string.tv_linkman_group_title);
        setBackButtonEnable(true);

        contentFrame = (FrameLayout)findViewById(R.id.fl_match_parent);

        listView = (ListView)findViewById(R.id.lv_linkman_group);
        createButton = (Button)findViewById(R.id.btn_my_save);

        createButton.setVisibility(View.VISIBLE);
        createButton.setText(R.string.create);
        // This owner is what onResume passes to deleteGroup on every resume.
        currentGroup.setOwner(this.loginService.getAccountModule().getVvNum());
        listView.setAdapter(adapter);

    }

    /**
     * Must run after initViews, since it attaches to the views found there.
     */
    private void bindListeners()
    {
        // set listen
        this.createButton.setOnClickListener(new GroupSelectClickListener(this));
        this.listView.setOnItemClickListener(new GroupItemClickListener(this));
        this.listView.setOnItemLongClickListener(new GroupDeleteLongClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if(savedInstanceState != null)
        {
            // A recreated instance closes at once, so initViews and bindListeners do not run on
            // this path.
            finish();
        }
        else
        {

            setContentView(R.layout.activity_linkman_group);

            initViews();

            bindListeners();
        }

    }

    /**
     * When the adapter holds no rows, contentFrame gets the network-failure view with
     * GroupDeleteCallback for reload; otherwise that view is hidden.
     */
    final void refreshEmptyState()
    {
        if(this.adapter.getCount() == 0)
            CheckViewHelper.showReloadNetworkFailure(this, contentFrame, new GroupDeleteCallback(this));
        else
            CheckViewHelper.hideCheckView(contentFrame);

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on each resume, including the first after onCreate, with the logged-in owner set in
        // initViews.
        deleteGroup(this.currentGroup);
    }
}
