/*
 * Drives a follow button for one contact row. bind stores the relation status and the target, and
 * refreshState picks the icon and word for that status. The click listener then starts follow,
 * unfollow, invite, blacklist or group actions. Every server call builds its parameters with
 * pairParams, which first re-reads the logged-in id, so the own id and then the target userId
 * always lead the list. Follow, unfollow, relation query and invite responses share careCallback.
 * Blacklist, group list and group save calls each get their own handler object holding this view.
 * Group list and save results are reported by posting empty messages to handler.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.DialogListAdapter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.oauth.LoginController;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.module.GroupInfo;
import com.vv51.mvbox.module.CareGroupInfo;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.society.linkman.GroupListListener;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.m618070.k70e43.R;

/**
 * 联系人列表里的关注按钮: 关注/取消关注/邀请, 取消关注的菜单里还可以把对方放进自己的分组
 * (status: 0 未关注, 1 已关注, 2 互相关注, 100 人人邀请, 101 新浪邀请, 102 短信邀请)
 */
public class GroupCareButton extends RelativeLayout
{
    /**
     * Told when a response changes the relation.
     */
    public interface StatusListener
    {
        void onStatusChanged(int status);
    }

    Logger log = new Logger(getClass().getName());
    BaseFragmentActivity hostContext;
    LoginService loginManager;
    private ConfigSource configSource;
    StatusListener statusListener;
    /**
     * One handler per button, built with this view. handleGroupListResponse and
     * handleGroupStateResponse post messages 19, 20 and 17 to it.
     */
    Handler handler = new CareMessageHandler(this);
    /**
     * A single listener object serves follow, unfollow, relation query and invite responses, so
     * all of them reach the same handler.
     */
    private final AbstractResponseListener careCallback = new InviteResponseHandler(this);

    /**
     * Relation code set by bind. refreshState maps 0, 1, 2 and 100 to 102. Any other value leaves
     * the previous icon and word on screen.
     */
    int status;
    /** 对方的ID */
    String userId = "";
    /** 自己的ID, 未登录时为"0" */
    String loginUserId = "0";
    /** 邀请时为手机号或第三方ID */
    private String toUserId;
    private String thirdFriendName;
    private SpaceUser userInfo;
    private ShareToken sinaToken;
    private ShareToken renrenToken;
    private final String shareContent = "快来玩SongBox了,关注SongBox,享受极度试听>>http://www.songbox.example/>>@";
    int blacklistRelation;

    ImageView stateView;
    /** The state picture's word, which goes with the picture. */
    TextView stateWord;
    View loadingView;
    DialogBuilder dialogBuilder;

    /** 分组对话框 */
    private View groupDialogView;
    AdaptiveHeightListView groupListView;
    View emptyView;
    DialogListAdapter groupAdapter;
    /** 分组对话框页面, 页面就绪后放进第0格 */
    final DialogListViewActivity[] listDialogs = new DialogListViewActivity[1];
    /** 最近一次从服务器取到的分组 */
    final List<GroupInfo> groupData = new ArrayList<GroupInfo>();
    /** 对话框列表显示的分组, 与groupAdapter共用 */
    final List<GroupInfo> groupList = new ArrayList<GroupInfo>();
    /** 交给新建分组流程的分组, 新建后换成服务器的新列表 */
    final List<CareGroupInfo> newGroups = new ArrayList<CareGroupInfo>();
    final GroupListListener groupFlag = new LinkmanListCallback(this);
    /**
     * -1 until a new group index is set.
     */
    int newGroupIndex = -1;
    /**
     * One entry per groupList position. In submitGroups, a value above 0 marks that group as
     * chosen.
     */
    int[] selectedGroups;

    public GroupCareButton(Context context)
    {
        super(context);
        init(context);
    }

    public GroupCareButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public GroupCareButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context)
    {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_care_button, this);
        // The context must be a BaseFragmentActivity or this cast throws. The config and login
        // services are both fetched from it.
        hostContext = (BaseFragmentActivity) context;
        stateView = (ImageView) rootView.findViewById(R.id.img_care);
        stateWord = (TextView) rootView.findViewById(R.id.tv_care_word);
        loadingView = rootView.findViewById(R.id.progressBar);
        configSource = hostContext.getService(ConfigSource.class);
        loginManager = hostContext.getService(LoginService.class);
        // When logged out, loginUserId stays "0" and both share tokens stay null.
        if (loginManager.isLoggedIn())
        {
            loginUserId = loginManager.getAccountModule().getVvNum();
            LoginController loginController = loginManager.getThirdPartyLoginTask();
            if (loginController != null)
            {
                loginController.attachActivity(hostContext);
                // Share item 0 is the Sina token and 2 the Renren token.
                sinaToken = loginController.getShareItem(0);
                renrenToken = loginController.getShareItem(2);
            }
        }
        stateView.setOnClickListener(new CareButtonClickListener(this));

        // The group dialog view is inflated once per button and reused each time showGroupSelector
        // opens the dialog. Its list and empty view start hidden.
        groupDialogView = View.inflate(context, R.layout.dialog_listview_default, null);
        ViewDrawableHelper.setBackground(context, groupDialogView.findViewById(R.id.ll_dialog_list_default_head), R.drawable.round_corner_group);
        emptyView = groupDialogView.findViewById(R.id.tv_none_download_song);
        emptyView.setVisibility(View.GONE);
        groupListView = (AdaptiveHeightListView) groupDialogView.findViewById(R.id.listview_dialog_default);
        // The list height is capped at 235dp, converted to pixels for this screen.
        groupListView.setListViewHeight(ViewUtils.dpToPx(context, 235F));
        groupListView.setVisibility(View.GONE);
        // The adapter is built on groupList itself, so clearing and refilling that list changes
        // the rows it serves.
        groupAdapter = new DialogListAdapter(context, groupList, 0);
        groupListView.setAdapter(groupAdapter);
    }

    /**
     * Shows one contact: the relation state, the invite target and the user behind the row.
     */
    public void bind(int status, String toUserId, String thirdFriendName, String targetUserId, SpaceUser userInfo)
    {
        log.debug("bind status:" + status + " toUserId:" + toUserId + " targetUserId:" + targetUserId);
        this.status = status;
        this.toUserId = toUserId;
        this.thirdFriendName = thirdFriendName;
        this.userId = targetUserId;
        this.userInfo = userInfo;
        // The state is drawn before the icon is shown and the spinner hidden, so a row left in
        // loading state shows the new icon right away.
        refreshState();
        stateView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
    }

    final void refreshState()
    {
        switch (status)
        {
            case 0:
                ViewDrawableHelper.setImageDrawable(getContext(), stateView, R.drawable.guanzhu);
                stateWord.setText(R.string.start_follow);
                break;
            case 1:
                ViewDrawableHelper.setImageDrawable(getContext(), stateView, R.drawable.yiguanzhu);
                stateWord.setText(R.string.my_space_followed);
                break;
            case 2:
                ViewDrawableHelper.setImageDrawable(getContext(), stateView, R.drawable.huxiangguanzhu);
                stateWord.setText(R.string.my_space_mutual_followed);
                break;
            case 100:
            case 101:
            case 102:
                ViewDrawableHelper.setImageDrawable(getContext(), stateView, R.drawable.yaoqing);
                stateWord.setText(R.string.start_invite);
                break;
            // For example, status 3 keeps whatever picture and word were set before.
            default:
                break;
        }
    }

    private List<Object> pairParams()
    {
        // Re-read on every request, so a login or logout after init is picked up. It is "0" when
        // logged out.
        loginUserId = loginManager.isLoggedIn() ? loginManager.getAccountModule().getVvNum() : "0";
        List<Object> params = new ArrayList<Object>();
        // Order matters: own id, then target id. Callers append an operation code or group ids
        // after these two.
        params.add(loginUserId);
        params.add(userId);
        return params;
    }

    final void requestBlacklistRelation(boolean firstInit)
    {
        String url = configSource.getBlackListRelationUrl(pairParams());
        new NetRequest(true, true, getContext()).get(url, new BlacklistRelationHandler(this, firstInit));
    }

    final void removeFromBlacklist()
    {
        List<Object> params = pairParams();
        // 操作类型2: 移出黑名单
        params.add("2");
        String url = configSource.getOperateBlackListUrl(params);
        new NetRequest(true, true, getContext()).get(url, new BlacklistOperateHandler(this));
    }

    final void doCare(boolean care)
    {
        // Logged out: opens the account screen and sends no request.
        if (!loginManager.isLoggedIn())
        {
            hostContext.startActivity(new Intent(hostContext, AccountManagerActivity.class));
            return;
        }
        List<Object> params = pairParams();
        // 1 关注, 2 取消关注
        params.add(care ? "1" : "2");
        String url = configSource.getCareUrl(params);
        log.debug("doCare url:" + url);
        new NetRequest(true, true, getContext()).get(url, careCallback);
    }

    final void queryRelation()
    {
        String url = configSource.getRelationQueryUrl(pairParams());
        new NetRequest(true, true, getContext()).get(url, careCallback);
    }

    final void invite()
    {
        NetRequest request = new NetRequest(true, false, getContext());
        Map<String, String> params = new HashMap<String, String>();
        // Only status 100, 101 and 102 invite. Any other status does nothing.
        switch (status)
        {
            case 100:
                params.put("access_token", renrenToken.getAccessToken());
                // The share text is URL-encoded before it goes into the POST parameters. The Sina
                // branch sends it under "status" instead of "content".
                params.put("content", URLEncoder.encode(shareContent));
                request.httpsPost(configSource.getRenrenInviteUrl(), params, careCallback);
                break;
            case 101:
                params.put("access_token", sinaToken.getAccessToken());
                params.put("status", URLEncoder.encode(shareContent));
                request.httpsPost(configSource.getSinaInviteUrl(), params, careCallback);
                break;
            case 102:
                // toUserId holds the phone number for an SMS invite.
                DeviceUtils.sendSms(toUserId, shareContent, hostContext);
                break;
            default:
                break;
        }
    }

    /**
     * 取消关注的菜单: 取消关注 / 设置分组 / 取消
     */
    final void showCancelCareDialog()
    {
        // Reuses a photo-picker layout, relabelling its gallery and camera buttons as unfollow and
        // set group.
        View view = View.inflate(hostContext, R.layout.activity_register_headicon, null);
        ((Button) view.findViewById(R.id.register_from_gallery)).setText("取消关注");
        ((Button) view.findViewById(R.id.register_take_picture)).setText("设置分组");
        int[] ids = {R.id.register_take_picture, R.id.register_from_gallery, R.id.register_cancel};
        // The view, the button ids and the listener are handed to DialogActivity statically,
        // before the activity is started, so it can pick them up when it opens.
        DialogActivity.showWithView(view, ids, new RegisterDialogClickListener(this));
        hostContext.startActivity(new Intent(hostContext, DialogActivity.class));
    }

    final void showBlacklistDialog()
    {
        // Kept in a field so the dialog stays reachable after show returns.
        dialogBuilder = DialogBuilder.create(ModeConstants.MODE_FIRST, hostContext);
        dialogBuilder.setTitleText("提示")
                .setSongName(hostContext.getString(R.string.add_follow_and_remove_from_blacklist))
                .setConfirmText("确定").setCancelText("取消")
                .setListener(new DialogCloseListener(this)).show();
    }

    final void showGroupSelector()
    {
        int[] ids = {R.id.rl_confirm, R.id.rl_cancel, R.id.tv_add_new_group};
        // The dialog reads these static settings when it starts.
        DialogListViewActivity.setAutoLoading(true);
        DialogListViewActivity.setInitListener(new ActivityReadyListener(this));
        // The dialog view, button ids and click listener are registered before startActivity so
        // the new activity can find them.
        DialogListViewActivity.prepare(groupDialogView, ids, new GroupCareOperationListener(this));
        hostContext.startActivity(new Intent(hostContext, DialogListViewActivity.class));
    }

    /**
     * 自己的分组, 每组带有对方是否在组内(ingroup)
     */
    final void requestGroups()
    {
        // The group list request uses the same own-id, target-id pair, so each group comes back
        // with the target's membership.
        String url = configSource.getLinkmanListUrl(pairParams());
        new NetRequest(true, true, getContext()).get(url, new ListFetchResponse(this));
    }

    final void handleGroupListResponse(JSONObject response)
    {
        // A missing "list" leaves groupData empty. groupList is then refilled from groupData, so
        // the adapter's list mirrors the latest response before message 19 is posted.
        JSONArray list = response.getJSONArray("list");
        groupData.clear();
        for (int i = 0; list != null && i < list.size(); i++)
        {
            groupData.add(GroupInfo.fromJson(list.getJSONObject(i)));
        }
        groupList.clear();
        groupList.addAll(groupData);
        handler.sendEmptyMessage(19);
    }

    /**
     * Index just before the first group of newGroups that groupList lacks, so that message 19
     * finds the new group at index + 1 of the reloaded list; -1 when there is none.
     */
    final int findNewGroupIndex(List<CareGroupInfo> created, List<GroupInfo> known)
    {
        // Example: created titles A, B, C and known titles A, B. C is missing at i = 2, so the
        // method returns 1. A missing group at i = 0 also yields -1.
        for (int i = 0; i < created.size(); i++)
        {
            boolean found = false;
            for (GroupInfo group : known)
            {
                // Titles are compared with equals, so a known group with a null title never
                // matches.
                if (group.getTitle() != null && group.getTitle().equals(created.get(i).getTitle()))
                {
                    found = true;
                    break;
                }
            }
            if (!found)
            {
                return i - 1;
            }
        }
        return -1;
    }

    /**
     * 保存对方所在的分组(勾选的分组ID, 逗号分隔)
     */
    final void submitGroups()
    {
        // Example: selectedGroups {1, 0, 2} over groups with ids 7, 8, 9 gives "7,9". When nothing
        // is selected, an empty string is still sent.
        StringBuilder groupIds = new StringBuilder();
        // The loop is bounded by both selectedGroups and groupList, so arrays of different lengths
        // never index past either.
        for (int i = 0; selectedGroups != null && i < selectedGroups.length && i < groupList.size(); i++)
        {
            if (selectedGroups[i] > 0)
            {
                if (groupIds.length() > 0)
                {
                    groupIds.append(",");
                }
                groupIds.append(groupList.get(i).getGroupId());
            }
        }
        List<Object> params = pairParams();
        params.add(groupIds.toString());
        String url = configSource.getSaveGroupUrl(params);
        new NetRequest(true, true, getContext()).get(url, new StateFetchResponse(this));
    }

    final void handleGroupStateResponse(JSONObject response)
    {
        // A missing retCode reads as null and fails the equals, so it posts 17 just like any other
        // code.
        if ("1000".equals(response.getString("retCode")))
        {
            handler.sendEmptyMessage(20);
        }
        else
        {
            handler.sendEmptyMessage(17);
        }
    }
}
