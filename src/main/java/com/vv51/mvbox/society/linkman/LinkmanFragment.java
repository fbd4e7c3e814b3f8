/*
 * Runs the contacts tab: a header with the attention and fans counts, a search field, and a
 * contact list grouped under pinyin initials that a side letter bar can jump through. onCreate
 * keeps the host activity, and onCreateView then calls initView, initUtils and initListeners in
 * that order, because the listeners need the views and the activity's services. On resume, a
 * change of logged-in user resets the counts and posts message 2. initData reads cached relations
 * from the local database under the linkmanData lock, fills the header and calls groupByInitial.
 * Network replies arrive through separate listener objects that hold this fragment.
 */
package com.vv51.mvbox.society.linkman;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.FriendListAdapter;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.DynamicStats;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.push.MessageBus;
import com.vv51.mvbox.selfview.AdaptiveHeightListView;
import com.vv51.mvbox.selfview.DialogListViewActivity;
import com.vv51.mvbox.selfview.MySideBar;
import com.vv51.mvbox.selfview.PullToRefreshView;
import com.vv51.mvbox.socialservice.chat.ChatSessionService;
import com.vv51.mvbox.society.paging.AbstractPager;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.m618070.k70e43.R;

public class LinkmanFragment extends Fragment {
    Logger logger = new Logger(this.getClass().getName());
    View rootView;
    PullToRefreshView refreshView;
    private View dialogView;
    ListView listView;
    TextView addGroupButton;
    TextView emptyDialogText;
    /**
     * One count per group, in the same order as groupList; sendSelectedFriends sends the ids of
     * the groups whose count is above zero.
     */
    int[] selectedCounts;
    com.vv51.mvbox.adapter.DialogListAdapter dialogAdapter;
    private com.vv51.mvbox.db.SongDataService dbUtils;
    private com.vv51.mvbox.db.LocalDataService linkmanDbUtils;
    private com.vv51.mvbox.devicestate.NetworkChecker settingsUtils;
    BaseFragmentActivity activity;
    private TextView pushFansText;
    HideLetterHintRunnable helper;
    private com.vv51.mvbox.push.MessageBus messageBus;
    com.vv51.mvbox.module.SpaceUser currentUser;
    com.vv51.mvbox.module.UserInfoManager loggedInUser;
    /**
     * Order of the side-bar index: A to Z, then '#' for names without a Latin initial.
     * groupByInitial relies on this order when a missing letter borrows the previous letter's
     * position.
     */
    public static char[] indexLetters;
    private View headerView;
    private MySideBar sideBar;
    private View attentionItem;
    private TextView attentionCountText;
    private View fansItem;
    private TextView fansCountText;
    /**
     * The list given to FriendListAdapter in initView.
     */
    List<Object> linkmanList;
    /**
     * Mixed list built by groupByInitial: Character headers, each followed by the SpaceUser rows
     * under it.
     */
    List<Object> indexedList;
    com.vv51.mvbox.society.paging.AbstractPager linkmanService;
    private TextView searchText;
    List<com.vv51.mvbox.module.GroupInfo> groupList;
    private View searchItemView;
    TextView letterHintText;
    AdaptiveHeightListView dialogListView;
    List<com.vv51.mvbox.module.CareGroupInfo> groupData;
    com.vv51.mvbox.society.linkman.GroupListListener dataCallback;
    private final int sideBarTextSize = 37;
    private EventCenter messageCenter;
    private EventListener socialMessageListener;
    private LoginService loginManager;
    private ConfigSource settingsManager;
    StatsReporter socialService;
    String lastUpdateTime;
    /**
     * Cached relations for the current user. initData and groupByInitial lock on this list while
     * they replace or sort it.
     */
    final List<SpaceUser> linkmanData;
    int attentionCount;
    int fansCount;
    private String attentionLabel;
    private String fansLabel;

    Handler handler;
    String currentUserId;
    boolean isUpdateChecked;
    String lastRefreshTime;
    com.vv51.mvbox.net.AbstractResponseListener updateTimeCallback;

    /**
     * Maps each letter in indexLetters to a position in indexedList. A letter with no rows gets
     * the position of the letter before it.
     */
    HashMap<Character, Integer> letterIndexMap;
    AbstractResponseListener netCallback;
    final DialogListViewActivity[] dialogHolder;
    /**
     * Creates the helper and callback objects up front, each given this fragment; views and
     * services are set later by onCreateView and the init methods.
     */
    public LinkmanFragment() {
        helper = new HideLetterHintRunnable(this);
        linkmanService = null;
        linkmanList = new ArrayList<>();
        indexedList = new ArrayList<>();
        linkmanData = new ArrayList<>();
        attentionCount = 0;
        fansCount = 0;
        fansLabel = "";
        attentionLabel = "";
        groupList = new ArrayList<>();
        dialogHolder = new DialogListViewActivity[]{
                new DialogListViewActivity()
        };
        dialogListView = null;
        matchedIndex = -1;
        groupData = new ArrayList<>();
        dataCallback = new LinkmanDataCallback(this);
        socialMessageListener = new PushEventListener(this);
        handler = new LinkmanMessageHandler(this);
        netCallback = new FansCountResponseListener(this);
        isUpdateChecked = false;
        lastUpdateTime = "";
        lastRefreshTime = "";
        updateTimeCallback = new SyncUpdateResponseListener(this);
        letterIndexMap = new HashMap<>();
    }

    static {
        indexLetters = (new char[]{
                'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
                'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
                'U', 'V', 'W', 'X', 'Y', 'Z', '#'
        });
    }

    /**
     * The bus code depends on the count left after taking fans out of the total. Total 7 with fans
     * 7 gives 0 and sends 5121; total 7 with fans 3 gives 4 and sends 5120. Null stats count as 0,
     * so they send 5121.
     */
    protected void clearDynamicsBadge(){
        logger.log("deleteDynamics");
        ChatSessionService chatService = activity.getService(ChatSessionService.class);
        DynamicStats dynamicStats = chatService.getSessionState();
        if(dynamicStats != null && dynamicStats.getFansCount() > 0)
            chatService.setMessageStatus(32);
        MessageBus messageBus = MessageBus.getInstance();
        int i = 0;
        if(dynamicStats != null)
            i = dynamicStats.getTotalCount() - dynamicStats.getFansCount();
        if(i == 0)
            i = 5121;
        else
            i = 5120;
        messageBus.send(i);
    }

    /**
     * Stays -1 until LinkmanDataCallback stores the result of findFirstMatchIndex.
     */
    int matchedIndex;

    /**
     * For each entry of careGroups, in order, looks for a groupInfos entry with the same title and returns
     * the index in groupInfos of the first match found, not the index in careGroups. Returns -1 when nothing
     * matches or either list is empty.
     */
    final int findFirstMatchIndex(List<com.vv51.mvbox.module.CareGroupInfo> careGroups, List<com.vv51.mvbox.module.GroupInfo> groupInfos) {
        for (int j = 0; j < careGroups.size(); j++) {
            int matchIndex = 0;
            // Calls getTitle on each entry, so an entry with a null title in careGroups throws.
            while (matchIndex < groupInfos.size() && !careGroups.get(j).getTitle().equals(groupInfos.get(matchIndex).getTitle())) {
                matchIndex++;
            }

            if(matchIndex < groupInfos.size()){
                return matchIndex;
            }
        }

        return -1;
    }

    /**
     * Every element is parsed before groupList is touched, so if fromJson throws, the old groups
     * stay. The contents are then replaced in the same list object, and message 7 is sent.
     */
    final void handleGroupList(JSONObject jsonObject) {
        jsonObject.getIntValue("retCode");
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        List<com.vv51.mvbox.module.GroupInfo> parsedGroups = new ArrayList<>();

        for (int j = 0; j < jsonArray.size(); j++) {
            com.vv51.mvbox.module.GroupInfo groupInfo = com.vv51.mvbox.module.GroupInfo.fromJson(jsonArray.getJSONObject(j));
            parsedGroups.add(groupInfo);
        }

        groupList.clear();
        groupList.addAll(parsedGroups);
        Message message = handler.obtainMessage(7);
        message.what = 7;
        handler.sendMessage(message);
    }

    /**
     * Posts with code 5121 even when the chat service has no session state, using an empty
     * DynamicStats, so the bus never gets null.
     */
    final void initPush() {
        logger.log("initPush");
        ChatSessionService chatsessionservice = activity.getService(ChatSessionService.class);
        DynamicStats dynamicstats = chatsessionservice.getSessionState();
        if (dynamicstats == null) {
            dynamicstats = new DynamicStats();
        }
        com.vv51.mvbox.push.MessageBus.getInstance().post(dynamicstats, 5121);
    }

    /**
     * Only retCode 1000 leads to message 10. Any other value, including a missing key that
     * getIntValue reads as 0, sends nothing.
     */
    final void handlePushResponse(JSONObject jsonObject) {
        int i = jsonObject.getIntValue("retCode");
        if (i == 1000) {
            Message message = handler.obtainMessage(10);
            message.what = 10;
            handler.sendMessage(message);
        }
    }

    /**
     * fansLabel holds the social_attention text and attentionLabel the social_fans text.
     * handleLinkmanData puts fansLabel beside attentionCount and attentionLabel beside fansCount.
     */
    private void initUtils() {
        logger.log("initUtils");
        dbUtils = (com.vv51.mvbox.db.SongDataService) activity.getService(com.vv51.mvbox.db.SongDataService.class);
        linkmanDbUtils = (com.vv51.mvbox.db.LocalDataService) activity.getService(com.vv51.mvbox.db.LocalDataService.class);
        settingsUtils = (com.vv51.mvbox.devicestate.NetworkChecker) activity.getService(com.vv51.mvbox.devicestate.NetworkChecker.class);
        socialService = (com.vv51.mvbox.analytics.StatsReporter) activity.getService(com.vv51.mvbox.analytics.StatsReporter.class);
        fansLabel = activity.getString(R.string.social_attention);
        attentionLabel = activity.getString(R.string.social_fans);
        loginManager = (com.vv51.mvbox.login.LoginService) activity.getService(com.vv51.mvbox.login.LoginService.class);
        settingsManager = (com.vv51.mvbox.config.ConfigSource) activity.getService(com.vv51.mvbox.config.ConfigSource.class);
    }

    /**
     * Needs initView to have run, since every view used here is found there. One
     * HeaderClickListener serves the attention item, the fans item and the search field. Both pull
     * directions start disabled. The badge code 0x1000 matches the tag that initView puts on
     * pushFansText. The event listener added here is removed in onDestroyView.
     */
    private void initListeners() {
        logger.log("setup");
        HeaderClickListener onclickListener = new HeaderClickListener(this);
        sideBar.setOnTouchingLetterChangedListener(new LetterSelectListener(this));
        attentionItem.setOnClickListener(onclickListener);
        fansItem.setOnClickListener(onclickListener);
        searchText.setOnClickListener(onclickListener);
        refreshView.setCanNotFootRefresh(true);
        refreshView.setCanNotHeaderRefresh(true);
        refreshView.setOnHeaderRefreshListener(new PullRefreshListener(this));
        SpaceUserItemClickListener onitemclicklistener = new SpaceUserItemClickListener(this);
        listView.setOnItemClickListener(onitemclicklistener);
        listView.setOnItemLongClickListener(new GroupItemLongClickListener(this));
        messageBus = com.vv51.mvbox.push.MessageBus.getInstance();
        messageBus.bindBadge(0x1000, pushFansText);
        messageCenter = activity.getService(EventCenter.class);
        messageCenter.addListener(com.vv51.mvbox.event.EventType.eSocialMessage, socialMessageListener);
        initPush();
    }

    /**
     * Builds a new pager on every call (onResume calls it each time). When the account module is
     * null, the prefix falls back to "0".
     */
    private void initParams() {
        logger.log("initParams");
        if (loginManager.isLoggedIn()) {
            loggedInUser = loginManager.getAccountModule();
            linkmanService = new FansCacheKeyProvider(this, settingsManager);
            linkmanService.setPageSize(0xf4240);
            AbstractPager pagingservice = linkmanService;
            String prefix = "0";
            if (loggedInUser != null)
                prefix = loggedInUser.getVvNum();
            pagingservice.setPrefix(prefix);
        }
    }

    /**
     * The header is added before setAdapter; older ListView versions reject addHeaderView once an
     * adapter is set. dialogView is inflated once here, and showAddGroupDialog uses it again each
     * time.
     */
    private void initView() {
        logger.log("initView");
        listView = (ListView) rootView.findViewById(R.id.lv_goodfriend_SOF);
        listView.addHeaderView(headerView, null, false);
        attentionItem = headerView.findViewById(R.id.linkman_attention);
        ImageView imageview = (ImageView) headerView.findViewById(R.id.img_attention);
        ViewDrawableHelper.setImageDrawable(activity, imageview, R.drawable.attention_new);
        fansItem = headerView.findViewById(R.id.linkman_fans);
        ImageView fansImage = (ImageView) headerView.findViewById(R.id.img_fans);
        ViewDrawableHelper.setImageDrawable(activity, fansImage, R.drawable.fans_new);
        attentionCountText = (TextView) headerView.findViewById(R.id.tv_linkman_attention);
        fansCountText = (TextView) headerView.findViewById(R.id.tv_linkman_fans);
        sideBar = (MySideBar) rootView.findViewById(R.id.myView);
        sideBar.setTextSize(37.0F);
        sideBar.invalidate();
        letterHintText = (TextView) rootView.findViewById(R.id.tvLetter);
        letterHintText.setVisibility(View.INVISIBLE);
        searchText = (TextView) rootView.findViewById(R.id.et_social_linkman_search);
        ViewDrawableHelper.setBackground(activity, searchText, R.drawable.search_bg_long_new);
        linkmanAdapter = new FriendListAdapter(activity, linkmanList);
        listView.setAdapter(linkmanAdapter);
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.pullToRefreshView);
        refreshView.setHeaderBackgroundColor(activity.getResources().getColor(R.color.ffefeff4));
        refreshView.setFooterBackgroundColor(activity.getResources().getColor(R.color.white));
        pushFansText = (TextView) headerView.findViewById(R.id.txt_push_fans);
        pushFansText.setTag(R.id.tag_push, 0x1000);
        dialogView = View.inflate(getActivity(), R.layout.dialog_listview_default, null);
        ViewDrawableHelper.setBackground(getActivity(), dialogView.findViewById(R.id.ll_dialog_list_default_head), R.drawable.round_corner_group);
        addGroupButton = (TextView) dialogView.findViewById(R.id.tv_add_new_group);
        emptyDialogText = (TextView) dialogView.findViewById(R.id.tv_none_download_song);
        emptyDialogText.setVisibility(View.GONE);
        addGroupButton.setOnClickListener(new AddGroupClickListener(this));
        dialogListView = (AdaptiveHeightListView) dialogView.findViewById(R.id.listview_dialog_default);
        // Caps the group dialog list at 235dp, converted to pixels for this screen.
        dialogListView.setListViewHeight(com.vv51.mvbox.util.ViewUtils.dpToPx(getActivity(), 235F));
        dialogListView.setVisibility(View.GONE);
        addGroupButton.setVisibility(View.GONE);
        dialogAdapter = new com.vv51.mvbox.adapter.DialogListAdapter(getActivity(), groupList, 0);
        dialogListView.setAdapter(dialogAdapter);
    }

    final void initData() {
        logger.log("initData");
        if (loginManager.isLoggedIn()) {
            // currentUserId is read from the account before loggedInUser is fetched again, so it
            // keeps the user that initParams loaded.
            currentUserId = loggedInUser.getVvNum();
            loggedInUser = loginManager.getAccountModule();
            linkmanService.setPrefix(loggedInUser.getVvNum());
            // Clear, read and addAll happen under one lock, so groupByInitial's sort never sees a
            // half-filled list.
            synchronized (linkmanData) {
                linkmanData.clear();
                List<SpaceUser> list = linkmanDbUtils.getRelationsByName(currentUserId);
                if (list != null && list.size() > 0) {
                    // Only the first cached row is read for header data: its title is the last
                    // update time, avAmount is the attention count, and interest holds the fans
                    // count as text.
                    lastUpdateTime = list.get(0).getTitle();
                    attentionCount = list.get(0).getAvAmount();
                    String fans = list.get(0).getInterest();
                    // "12" gives 12; null, "" or "1a" give 0. A digit string too large for int
                    // still reaches parseInt, which throws NumberFormatException.
                    fansCount = fans != null && fans.matches("\\d+") ? Integer.parseInt(fans) : 0;
                }

                if(list != null)
                    linkmanData.addAll(list);
            }
            handleLinkmanData();
            requestUpdateTime();
        } else {
            // With no login, it only hides the loading state and leaves the header and the list as
            // they are.
            activity.showLoading(false, 0);
        }
    }
    FriendListAdapter linkmanAdapter;

    /**
     * Does nothing once isUpdateChecked is true. The URL's only parameter is currentUserId, and
     * the reply goes to updateTimeCallback.
     */
    final void requestUpdateTime() {
        if (!isUpdateChecked) {
            logger.log("getUpdateTime");
            List<Object> list = new ArrayList<>();
            list.add(currentUserId);
            String url = settingsManager.getUpdateTimeUrl(list);
            new com.vv51.mvbox.net.NetRequest(true, true, activity).get(url, updateTimeCallback);
        }
    }

    final void onNetAvailable() {
        logger.log("net is avaible");
        // Requests the query built by the pager, whose prefix initParams or initData set; the
        // reply goes to netCallback.
        new com.vv51.mvbox.net.NetRequest(true, true, activity).get(linkmanService.buildQuery(), netCallback);
    }

    /**
     * Calls initUtils again so that dbUtils is set before use. Deleting the user's cache before
     * adding linkmanData replaces the stored rows instead of adding copies.
     */
    final void saveToDb() {
        logger.log("before writeDB");
        initUtils();
        dbUtils.removeCacheByUser(currentUserId);
        dbUtils.addUserInfos(linkmanData);
        logger.log("after writeDB");
    }

    /**
     * A count of zero or below shows as "(0)": attentionCount -1 gives fansLabel followed by
     * "(0)". After the header, the list is regrouped and message 1 is sent.
     */
    final void handleLinkmanData() {
        logger.log("handleLinkmanData");
        if (attentionCount > 0) {
            attentionCountText.setText((new StringBuilder()).append(fansLabel).append("(").append(attentionCount)
                    .append(")").toString());
        } else {
            attentionCountText.setText((new StringBuilder()).append(fansLabel).append("(").append(0).append(")").toString());
        }
        if (fansCount > 0) {
            fansCountText.setText((new StringBuilder()).append(attentionLabel).append("(").append(fansCount)
                    .append(")").toString());
        } else {
            fansCountText.setText((new StringBuilder()).append(attentionLabel).append("(").append(0).append(")")
                    .toString());
        }
        groupByInitial();
        handler.sendEmptyMessage(1);
    }

    /**
     * Example: sorted pinyin codes amy, ann, bo and 9x give ['A', amy, ann, 'B', bo, '#', 9x]. The
     * map then gets A→0 and B→3, C through Z→3 by carrying B forward, and '#'→5.
     */
    private void groupByInitial() {
        logger.log("devideData");
        synchronized (linkmanData) {
            Collections.sort(linkmanData, new SpaceUserNameComparator(this));
        }
        indexedList.clear();
        List<Object> list = new ArrayList<>();


        for (int i = 0; i < linkmanData.size(); i++) {
            SpaceUser info = linkmanData.get(i);
            // Blank and non-letter initials go to a separate list that starts with '#'. That list
            // is appended after all the letter groups.
            if (info.getPinyinCode().trim().length() == 0) {
                if (list.size() == 0) {
                    list.add(Character.valueOf('#'));
                }
                list.add(info);
            } else {
                char c = info.getPinyinCode().trim().toUpperCase().charAt(0);
                logger.log((new StringBuilder()).append("pingyincode:").append(info.getPinyinCode()).toString());
                if (c < 'A' || c > 'Z') {
                    if (list.size() == 0) {
                        list.add(Character.valueOf('#'));
                    }
                    list.add(info);
                } else if (indexedList.contains(c)) {
                    indexedList.add(info);
                } else {
                    indexedList.add(Character.valueOf(c));
                    indexedList.add(info);
                }

            }
        }
        indexedList.addAll(list);
        letterIndexMap.clear();
        // A always maps to 0, even when no name starts with A, so every later letter has a
        // position it can carry forward.
        letterIndexMap.put(indexLetters[0], Integer.valueOf(0));
        for (int j = 1; j < indexLetters.length; j++) {
            char letter = indexLetters[j];
            int letterPosition = indexedList.indexOf(letter);
            if (letterPosition == -1)
                letterPosition = ((Integer) letterIndexMap.get(indexLetters[j - 1])).intValue();
            letterIndexMap.put(letter, Integer.valueOf(letterPosition));
        }

        logger.log("devideData end");
    }

    /**
     * currentUser must be set before this call. The URL parameters are currentUserId and then
     * currentUser's id.
     */
    final void requestLinkmanData() {
        List<Object> list = new ArrayList<>();
        list.add(currentUserId);
        list.add(currentUser.getUserId());
        String url = settingsManager.getLinkmanListUrl(list);
        new com.vv51.mvbox.net.NetRequest(true, true, getActivity()).get(url, new AttentionListResponseListener(this));
    }

    final void showAddGroupDialog() {
        int ai[] = new int[2];
        ai[0] = R.id.rl_confirm;
        ai[1] = R.id.rl_cancel;

        // DialogListViewActivity is configured through static calls before the intent starts it:
        // loading on start, the init listener, and the reused dialogView with the confirm and
        // cancel ids.
        DialogActivityAttachListener activitylistener = new DialogActivityAttachListener(this);
        DialogListViewActivity.setAutoLoading(true);
        DialogListViewActivity.setInitListener(activitylistener);
        DialogListViewActivity.prepare(dialogView, ai, new ToolbarActionListener(this));
        Intent intent = new Intent(getActivity(), com.vv51.mvbox.selfview.DialogListViewActivity.class);
        getActivity().startActivity(intent);
        addGroupButton.setVisibility(View.GONE);
    }

    /**
     * Example: selectedCounts {0, 2, 1} over groups g0, g1 and g2 sends "g1,g2". Indexes past the
     * end of groupList are skipped.
     */
    final void sendSelectedFriends() {
        List<Object> list = new ArrayList<>();
        list.add(currentUserId);
        list.add(currentUser.getUserId());

        StringBuffer stringbuffer = new StringBuffer();
        // Lists the ids of the groups that have a count above zero. A comma is written only when
        // an id was already written.
        for (int i = 0; i < selectedCounts.length; i++) {
            if (selectedCounts[i] <= 0 || i >= groupList.size())
                continue;
            if (stringbuffer.length() > 0)
                stringbuffer.append(",");
            stringbuffer.append(((com.vv51.mvbox.module.GroupInfo) groupList.get(i)).getGroupId());
        }

        list.add(stringbuffer.toString());
        String url = settingsManager.getSaveGroupUrl(list);
        (new com.vv51.mvbox.net.NetRequest(true, true, getActivity())).get(url, new AttentionDataResponseListener(this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        logger.log("onCreate");
        // Saved here because onCreateView and every init method read it.
        activity = (BaseFragmentActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        logger.log("onCreateView");
        rootView = layoutinflater.inflate(R.layout.fragment_social_linkman, null);
        headerView = layoutinflater.inflate(R.layout.item_header_social_linkman, null);
        searchItemView = headerView.findViewById(R.id.item_search);
        // Order matters: initView finds the views that initListeners attaches to, and initUtils
        // loads the services and labels.
        initView();
        initUtils();
        initListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting the field to null lets a second onDestroyView skip the removal.
        if (messageCenter != null) {
            messageCenter.removeListener(socialMessageListener);
            messageCenter = null;
        }
    }

    @Override
    public void onResume() {
        logger.log("onResume");
        super.onResume();
        // Trace: on the first resume currentUserId is null, so the counts reset and message 2 is
        // posted. A later resume with the same vvNum only calls requestUpdateTime. A different
        // vvNum resets the counts and posts 2 again.
        if (loginManager.isLoggedIn()) {
            initParams();
            if (loggedInUser != null && (currentUserId == null || !currentUserId
                    .equals(loggedInUser.getVvNum()))) {
                attentionCount = 0;
                fansCount = 0;
                lastUpdateTime = "";
                lastRefreshTime = "";
            }
            // The search item is shown and loading starts only when the data must be built for a
            // new or changed user.
            if (currentUserId == null || loggedInUser != null && !currentUserId.equals(loggedInUser.getVvNum())) {
                searchItemView.setVisibility(View.VISIBLE);
                activity.showLoading(true, 0);
                handler.sendEmptyMessage(2);
            }
            if (currentUserId != null && loggedInUser != null && currentUserId.equals(loggedInUser.getVvNum())) {
                requestUpdateTime();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
