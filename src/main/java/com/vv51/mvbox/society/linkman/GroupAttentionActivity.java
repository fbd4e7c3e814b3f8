/*
 * Shows the accounts a user follows, with a pick list of their follow groups that switches which
 * accounts are listed. onCreate reads the launch extras, builds the views and issues the first
 * request. loadData picks the request from `type` and a group index, and the response objects
 * built with this activity receive the results. parseGroupList and parseUserProfiles rebuild the
 * shared `groups` and `userProfiles` lists and then post message codes 16 and 19 to `uiHandler`.
 * The group pick list is backed by `groups` and opened through the title, the select link or the
 * pulldown.
 */
package com.vv51.mvbox.society.linkman;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.GroupListAdapter;
import com.vv51.mvbox.adapter.LinkmanAdapter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.CareGroupInfo;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.selfview.AdaptiveHeightListView;
import com.vv51.mvbox.selfview.DialogListViewActivity;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.society.paging.AbstractPager;
import com.vv51.mvbox.util.ActionListener;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class GroupAttentionActivity extends BaseFragmentActivity
{
    ImageView pulldownImage;
    /**
     * Ordered as: index 0 the synthetic all-following entry, then the server's groups, then the
     * synthetic ungrouped entry last; loadGroupPage relies on that last position. The same list
     * object is given to groupAdapter.
     */
    private List<CareGroupInfo> groups = new ArrayList<CareGroupInfo>();
    LinearLayout blacklistLayout;
    AdaptiveHeightListView groupListView = null;

    private View searchHeader;
    View dialogView; // attention group dialog view

    PullToRefreshForListView pullToRefresh;
    RelativeLayout contentLayout; // attention group view

    private ListView listView;
    List<SpaceUser> userProfiles;

    private TextView searchEdit;
    private TextView titleView;
    private TextView selectContractsView;

    private String loginUserId;
    String userId;
    int type;
    private int adapterMode;

    private NetworkChecker networkChecker;
    GroupListAdapter groupAdapter;
    LinkmanAdapter linkmanAdapter;

    Logger logger = new Logger(getClass().getName());

    /**
     * Backing list handed to linkmanAdapter in initView, so the adapter shows whatever is placed
     * here.
     */
    List<SpaceUser> linkmen = new ArrayList<SpaceUser>();

    private boolean loadingMore = false; // 标志是否在加载更多
    private boolean refreshing = false; // 标志是否在刷新

    int totalCount = 0;
    String keyword = "";

    /**
     * Sent as the offset argument of the group-page request in loadGroupPage.
     */
    int offset = 0;
    private int pageSize = 15;
    private int initialPage = 1;

    private final int defaultPage = 1;
    private final int timeoutMs = 1000;

    /**
     * Request builder for type 0's all-following list; pagedParams below serves type 1.
     */
    AbstractPager queryParams = null;
    AbstractPager pagedParams = null;

    String spaceUserId;

    final DialogListViewActivity dialogHolder[] = new DialogListViewActivity[]{new DialogListViewActivity()};

    /**
     * Group index passed to loadData from onCreate; 0 selects the all-following entry.
     */
    int initialMode = 0;

    ActionListener actionListener = new GroupAttentionLoadMoreListener(this);

    private AbstractResponseListener responseListener = new GroupAttentionResponseListener(this);

    Handler uiHandler = new GroupAttentionHandler(this);

    /**
     * 获取联系人分组
     */
    final void loadGroupList()
    {
        ConfigSource configSource = getService(ConfigSource.class);
        List<Object> paras = new ArrayList<Object>();
        paras.add(this.userId);
        String getGroupListUrl = configSource.getGroupListUrl(paras);
        new NetRequest(true, true, this).get(getGroupListUrl, new GroupAttentionListResponse(this));
    }

    /**
     * Rebuilds `groups` from the response's "list" array and wraps it with two synthetic entries.
     * Example: server list [A(id 5), X(id -2, count 7), B(id 9)] gives [全部关注(totalCount), A, B,
     * 未分组(7)]. The id -2 entry is dropped and only its count is kept. With no such entry, 未分组 is
     * still added with count 0.
     */
    void parseGroupList(JSONObject json)
    {
        int retCode = json.getIntValue("retCode"); // 返回值
        JSONArray groupList = json.getJSONArray("list");
        List<CareGroupInfo> groupRes = new ArrayList<CareGroupInfo>();

        CareGroupInfo ga = new CareGroupInfo();
        // Uses whatever totalCount holds when the response is parsed.
        ga.setCount(totalCount);
        ga.setTitle("全部关注");

        // Cleared before refilling so repeated loads replace the entries instead of appending
        // duplicates.
        groups.clear();

        groups.add(ga);

        int ungroupedCount = 0;
        for(int i = 0; i < groupList.size(); i = i + 1)
        {
            CareGroupInfo g = CareGroupInfo.fromJson(groupList.getJSONObject(i));
            // 如果有未分组的数据， 记下其fanNum值
            if(g.getGroupId() == -2)
            {
                ungroupedCount = g.getCount();
            }
            else
            {
                groupRes.add(g);
            }
        }

        groups.addAll(groupRes);
        CareGroupInfo ungrouped = new CareGroupInfo();
        ungrouped.setCount(ungroupedCount);
        ungrouped.setTitle("未分组");

        groups.add(ungrouped);
        // Posts code 16 once `groups` is complete; what it refreshes is up to the handler.
        Message msgHandler = uiHandler.obtainMessage(16);
        msgHandler.what = 16;
        uiHandler.sendMessage(msgHandler);
    }

    /** 按类型加载关注数据 **/
    void loadData(int groupIdx)
    {
        int type = this.type;
        showLoading(true, contentLayout);
        logger.info("initData");// 调试
        switch(type)
        {
        case 0:
            if(groupIdx == 0)
                loadLoginData();
            else
                loadGroupPage(groupIdx);
            break;
        case 1:
            loadAttentionPage();
            break;
        }
    }

    /**
     * Converts each entry of "rows" into a SpaceUser and replaces the contents of userProfiles in
     * place, then posts code 19 to uiHandler.
     */
    void parseUserProfiles(JSONObject json)
    {
        int retCode = json.getIntValue("retCode"); // 返回值
        JSONArray list = json.getJSONArray("rows");
        List<SpaceUser> users = new ArrayList<SpaceUser>();
        for(int i = 0; i < list.size(); i++)
        {
            SpaceUser u = new SpaceUser(list.getJSONObject(i));
            String alphabetName = list.getJSONObject(i).getString("Nickname");
            users.add(u);
        }
        userProfiles.clear();
        userProfiles.addAll(users);

        Message msgHandler = uiHandler.obtainMessage(19);
        msgHandler.what = 19;
        uiHandler.sendMessage(msgHandler);
    }


    /** 获取指定分组关注者 **/
    final void loadGroupPage(int groupIdx)
    {
        ConfigSource configSource = getService(ConfigSource.class);
        List<Object> paras = new ArrayList<Object>();
        // 最后一项为未分组
        if(groupIdx == groups.size() - 1)
            paras.add(-2);
        else
            paras.add(groups.get(groupIdx).getGroupId());
        paras.add(this.userId);
        paras.add(this.offset);
        paras.add(30);
        String groupName = groups.get(groupIdx).getTitle();
        if(groupName.length() > 4)
            groupName = groupName.substring(0, 4) + "...";

        setActivityTitle(groupName + "(" + groups.get(groupIdx).getCount() + ")");
        String url = configSource.getGroupAttentionUrl(paras);
        new NetRequest(true, true, this).get(url, new GroupAttentionPageResponse(this));
    }

    /**
     * Must run before initView and loadData, which read `type`, the pagers and the user ids set
     * here. The launching intent must carry extras, because the bundle is read on both branches.
     * Bundle.getInt returns 0 when "type" is absent, so such launches behave as type 0.
     */
    private void initParams()
    {
        ConfigSource configSource = getService(ConfigSource.class);
        networkChecker = getService(NetworkChecker.class);

        queryParams = new GroupAttentionQueryParams(GroupAttentionActivity.this, configSource);

        pagedParams = new GroupAttentionPagedParams(GroupAttentionActivity.this, configSource);

        Intent preIntent = getIntent();
        Bundle extras = preIntent.getExtras();

        LoginService loginService = getService(LoginService.class);
        if(loginService.isLoggedIn())
        {
            loginUserId = loginService.getAccountModule().getVvNum();
            this.userId = extras.getString("userID");
        }
        else
        {

            // Without a login, both ids fall back to "0" and the "userID" extra is ignored.
            loginUserId = "0";
            this.userId = "0";
        }
        spaceUserId = extras.getString("space_userID");
        type = extras.getInt("type");
    }

    private void initView()
    {
        logger.info("initView");// 调试
        setActivityTitle(R.string.group_social_attention);
        setBackButtonEnable(true);

        pullToRefresh = (PullToRefreshForListView) findViewById(R.id.pullToRefreshview);
        listView = (ListView) pullToRefresh.getRefreshableView();
        contentLayout = (RelativeLayout) findViewById(R.id.rl_attentionlstContent);
        // 绑定控件、数据
        searchHeader = View.inflate(this, R.layout.item_social_linkman_search, null);
        searchEdit = (TextView) searchHeader.findViewById(R.id.et_social_linkman_search);
        ViewDrawableHelper.setBackground(this, searchEdit, R.drawable.search_bg_long_new);
        searchEdit.setHint(getString(R.string.attention_search_input_hint));

        // For type 1 the search header is hidden and never added to the list. For type 0 it is
        // added as a non-selectable header row.
        if(type == 1)
        {
            searchHeader.setVisibility(View.INVISIBLE);
            searchEdit.setVisibility(View.INVISIBLE);
        }
        else
        {
            searchHeader.setVisibility(View.VISIBLE);
            searchEdit.setVisibility(View.VISIBLE);
            listView.addHeaderView(searchHeader, null, false);
        }

        // The third argument is true only for type 0.
        linkmanAdapter = new LinkmanAdapter(this, linkmen, type == 0, false);
        listView.setAdapter(linkmanAdapter);
        searchHeader.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setClickable(true);
        titleView.setOnClickListener(new GroupAttentionTitleClickListener(this));

        selectContractsView = (TextView)findViewById(R.id.tv_sure_select_contracts);
        selectContractsView.setVisibility(View.VISIBLE);
        selectContractsView.setLinksClickable(true);
        selectContractsView.setText(getString(R.string.tv_linkman_group_title));
        selectContractsView.setTextColor(getResources().getColor(R.color.orange_e65048));
        selectContractsView.setOnClickListener(new GroupAttentionSelectClickListener(this));

        groupListView = (AdaptiveHeightListView)findViewById(R.id.listview_dialog_default);
        // Caps the group pick list at 204dp, converted to pixels for this display.
        groupListView.setListViewHeight(ViewUtils.dpToPx(this, 204.0F));
        groupListView.setVisibility(View.VISIBLE);
        // Shares `groups` with parseGroupList, so a rebuilt list appears here once the adapter is
        // notified.
        groupAdapter = new GroupListAdapter(this, groups, adapterMode);
        groupListView.setAdapter(groupAdapter);
        groupListView.setClickable(true);
        groupListView.setOnItemClickListener(new GroupListItemClickListener(this));

        blacklistLayout = (LinearLayout)findViewById(R.id.lv_blacklist);
        ViewDrawableHelper.setBackground(this, blacklistLayout, R.drawable.friendcircle_pulldown_new);
        blacklistLayout.setVisibility(View.GONE);

        pulldownImage = (ImageView)findViewById(R.id.img_group_attention_pulldown);
        pulldownImage.setVisibility(View.VISIBLE);
    }

    /**
     * Keyed by the logged-in user's number, unlike loadLoginData, which uses the viewed user id.
     * Both share responseListener.
     */
    private void loadAttentionPage()
    {
        pagedParams.setPrefix(loginUserId);
        pagedParams.setPageSize(30);

        new NetRequest(true, true, this).get(pagedParams.buildQuery(), responseListener);
    }

    /**
     * Loads the all-following list for the viewed userId with a page size of 30.
     */
    private void loadLoginData()
    {
        logger.info("getLoginData");

        queryParams.setPageSize(30);
        queryParams.setPrefix(this.userId);

        NetRequest netRequest = new NetRequest(true, true, this);
        logger.info("getLoginData url:" + queryParams.getQuery());

        netRequest.get(queryParams.buildQuery(), responseListener);
    }

    private void setupListeners()
    {
        logger.info("setup");// 调试
        GroupAttentionClickListener searchListener = new GroupAttentionClickListener(this);
        searchEdit.setOnClickListener(searchListener);
        GroupAttentionItemClickListener lstItemListener = new GroupAttentionItemClickListener(this);
        listView.setOnItemClickListener(lstItemListener);

        pullToRefresh.setOnHeaderRefreshListener(new GroupAttentionHeaderRefreshListener(this));
        pullToRefresh.setOnFooterRefreshListener(new GroupAttentionFooterRefreshListener(this));
    }

    /**
     * dialogView must already be assigned, because it is dereferenced at once. The static setup
     * calls on DialogListViewActivity come before startActivity so they are in place when that
     * activity starts.
     */
    final void showGroupDialog()
    {
        DialogListViewActivity.setInitListener(new GroupAttentionDialogListener(this));
        Button cancelButton = (Button)dialogView.findViewById(R.id.rl_cancel);
        Button confirmButton = (Button)dialogView.findViewById(R.id.rl_confirm);
        TextView titleText = (TextView)dialogView.findViewById(R.id.txt_title);// 标题文字
        TextView addNewText = (TextView)dialogView.findViewById(R.id.tv_add_new_group);
        cancelButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        addNewText.setVisibility(View.GONE);
        DialogListViewActivity.setAutoLoading(false);
        DialogListViewActivity.prepare(dialogView, null, new GroupAttentionDialogClickListener(this));
        Intent intent = new Intent(this, DialogListViewActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A recreated instance finishes at once instead of rebuilding, so none of the setup below
        // runs on that path.
        if(savedInstanceState != null)
        {
            finish();
        }
        else
        {
            logger.info("onCreate");// 调试
            // 设置当前布局
            setContentView(R.layout.activity_social_attention);
            // Order matters: initView reads `type` from initParams. loadData needs contentLayout
            // from initView and the pagers from initParams.
            initParams();
            initView();
            loadData(initialMode);
            setupListeners();// 设置事件监听
        }
    }
    
    @Override
    protected void onRestart()
    {
        super.onRestart();
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // Re-shows the search header every time the screen comes back to the foreground.
        searchHeader.setVisibility(View.VISIBLE);
        
    }
    
    
}
