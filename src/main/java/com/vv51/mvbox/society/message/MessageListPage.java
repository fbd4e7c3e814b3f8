/*
 * Drives a paged message list whose behaviour is chosen by the integer "tag" intent extra (100,
 * 103, 104, 105 or 106). onShow posts message 1000 with a URL from buildRequestUrl, and the
 * response comes back in onMessage 1001. There handleResponse parses it into MessageItem objects
 * in items and updates paging and the empty state. Helper listener classes hold this page and use
 * its package-private fields and methods for refresh, item clicks, long-press dialogs and
 * deletion, with loadedCount, pageSize and items as shared paging state. initConfig must run
 * before initView, and the results of deletes and clears arrive as messages 1006 to 1010.
 */
package com.vv51.mvbox.society.message;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.AtMeMessageAdapter;
import com.vv51.mvbox.adapter.ChorusMessageAdapter;
import com.vv51.mvbox.adapter.MessageCommentAdapter;
import com.vv51.mvbox.adapter.MessageGreetAdapter;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.DynamicStats;
import com.vv51.mvbox.module.ChorusWork;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.push.MessageBus;
import com.vv51.mvbox.selfview.ItemClickCallback;
import com.vv51.mvbox.selfview.NoAnimationDialogActivity;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.socialservice.chat.ChatSessionService;
import com.vv51.mvbox.util.ActionListener;
import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.CheckViewParams;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.ResultInfo;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.ui.action.HeadState;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class MessageListPage extends BaseViewAction {
    private String serviceMethod;
    private String title;
    private String clearText;
    /**
     * Row index for the delete dialog; set by the comment, chorus and invite dialogs and read by
     * MessageDialogListener.
     */
    int dialogPosition;
    Logger logger;
    /**
     * Number of items after the last handled response, used as the offset of the next request; 0
     * means the next 1001 response replaces the list.
     */
    int loadedCount;
    /**
     * Items requested per page: 30, or 10 for tag 103; a response that adds fewer than this
     * disables footer refresh.
     */
    private int pageSize;
    /**
     * False until the first non-empty response, which triggers requestInitialLoad instead of
     * ending a refresh.
     */
    private boolean hasLoaded;
    private BaseAdapter adapter;
    /**
     * Header rows before the first item in the list, subtracted from click positions.
     */
    int headerOffset;
    private View dialogView;
    /**
     * Shared with the adapters of tags 100, 104, 105 and 106, so changes show after
     * notifyDataSetChanged.
     */
    final List<MessageItem> items;
    private final MessageViews views;
    MessageBus pointService;
    private final ItemClickCallback dialogListener;
    private final AdapterView.OnItemClickListener itemClickListener;
    private final AdapterView.OnItemLongClickListener itemLongClickListener;
    private final com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener footerRefreshListener;
    private final com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener headerRefreshListener;
    private final ActionListener reloadCallback;
    private final View.OnClickListener chorusClickListener;
    private final EventListener eventListener;
    /**
     * Read once from the intent extra "tag", or -1 when it is absent; it selects the config, URLs,
     * dialogs and empty texts.
     */
    final int messageTag;
    private final LoginService userManager;
    private final ResultHelper requestHelper;
    private final EventCenter eventBus;
    final ChatSessionService socialService;
    final StatsReporter statService;

    public MessageListPage(BaseFragmentActivity activity)
    {
        super(activity);

        logger = new Logger(getClass().getName());

        loadedCount = 0;
        pageSize = 30;
        hasLoaded = false;
        adapter = null;
        headerOffset = 1;
        dialogView = null;
        items = new ArrayList<>();

        views = new MessageViews();
        pointService = MessageBus.getInstance();
        dialogListener = new MessageDialogListener(this);
        itemClickListener = new MessageItemClickListener(this);
        itemLongClickListener = new MessageItemLongClickListener(this);
        footerRefreshListener = new FooterRefreshListener(this);
        headerRefreshListener = new HeaderRefreshListener(this);
        reloadCallback = new DataReloadCallback(this);
        chorusClickListener = new ChorusClickListener(this);
        // All helper listeners are created before messageTag is read; they reach the page's fields
        // only when their callbacks run.
        eventListener = new ChorusPointEventListener(this);

        messageTag = activity.getIntent().getIntExtra("tag", -1);


        userManager = activity.getService(LoginService.class);
        requestHelper = ResultHelper.getInstance(activity);
        eventBus = activity.getService(EventCenter.class);
        // Registered here; onCreate removes it again.
        eventBus.addListener(EventType.eSocialMessage, eventListener);
        socialService = activity.getService(ChatSessionService.class);
        statService = activity.getService(StatsReporter.class);


        // initConfig must run first because initView attaches the adapter it creates; an unlisted
        // tag leaves adapter null.
        initConfig();
        initView();
    }


    /**
     * Unlike the other dialogs it leaves dialogPosition unchanged, which fits
     * MessageDialogListener sending only command 1005 for tag 103. The shown name comes from the
     * row view's tag keyed by R.layout.item_message_greet and is rendered through
     * ExpressionManager.
     */
    void showGreetDialog(View view, int position)
    {
        // Posts 1017 with the tag and position before the dialog opens, as every dialog method
        // here does.
        postMessage(1017, 103, position);
        dialogView = View.inflate(activity, R.layout.activity_social_message_dialog, null);
        TextView textView = (TextView)dialogView.findViewById(R.id.tv_social_dialog_name);
        String name = (String)view.getTag(R.layout.item_message_greet);
        ExpressionManager.getInstance(activity).show(textView, name);
        int [] clickViewsId = new int[]{R.id.tv_social_dialog_name, R.id.tv_social_dialog_delete};
        // The view, its clickable ids and dialogListener are handed to NoAnimationDialogActivity
        // through static calls before that activity is started.
        NoAnimationDialogActivity.showWithView(dialogView, clickViewsId, dialogListener);
        NoAnimationDialogActivity.setCancelOnTouchOutside(true);
        Intent intent = new Intent(activity, NoAnimationDialogActivity.class);
        activity.startActivity(intent);
    }

    private void addItem(JSONObject json)
    {
        logger.debug("json is " + json.toJSONString() + "\n\n\n");
        MessageItem messageItem = new MessageItem(json, messageTag);
        items.add(messageItem);
    }

    /**
     * Appends to items rather than replacing them; clearing for a first page happens in onMessage
     * 1001. A failing result code only shows its message as a toast, and a missing array under
     * serviceMethod adds nothing.
     */
    private void parseItems(String json)
    {
        ResultInfo resultInfo = requestHelper.parseResult(json, true);
        if (resultInfo.getRetCode() != ResultInfo.CODE_SUCCESS)
        {
            ToastUtils.showToast(activity, resultInfo.getMessage(), Toast.LENGTH_SHORT);
        }
        else
        {
            // serviceMethod is the JSON key holding the array; it differs per tag and is unset for
            // 103.
            JSONArray jsonArray = requestHelper.getJSONArray(resultInfo.getJson(), serviceMethod);
            if (jsonArray != null)
            {
                for (int index = 0; index < jsonArray.size(); ++index)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(index);
                    addItem(jsonObject);
                }
            }
        }

    }

    /**
     * Shows the delete dialog with the page title as its name text; storing the position lets the
     * delete handler find the item.
     */
    void showCommentDialog(int position)
    {
        postMessage(1017, 100, position);
        dialogView = View.inflate(activity, R.layout.activity_social_message_dialog, null);
        dialogPosition = position;
        TextView textView = (TextView)dialogView.findViewById(R.id.tv_social_dialog_name);
        textView.setText(title);
        int [] clickViewsId = new int[]{R.id.tv_social_dialog_name, R.id.tv_social_dialog_delete};
        NoAnimationDialogActivity.showWithView(dialogView, clickViewsId, dialogListener);
        NoAnimationDialogActivity.setCancelOnTouchOutside(true);
        Intent intent = new Intent(activity, NoAnimationDialogActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The literal "error" marks a failed request: the network-failure view is shown with
     * reloadCallback as the retry action, and command 100 is sent. An empty response hides the
     * check view and changes nothing else.
     */
    private void handleResponse(String json)
    {
        if (json.equals("error"))
        {
            CheckViewHelper.showNetworkFailure(activity, views.getFillView(), reloadCallback);
            sendCommand(100);
        }
        else
        {
            CheckViewHelper.hideCheckView(views.getFillView());
            if (!StringUtils2.isEmpty(json))
            {
                parseItems(json);
                logger.info("resolve json ok size --> " + items.size());
                // The first non-empty response sends the initial-load command and message; later
                // ones end the pull-to-refresh animation.
                if (!hasLoaded)
                {
                    hasLoaded = true;
                    requestInitialLoad();
                }
                else
                {
                    views.getPullToRefresh().onRefreshComplete();
                    views.getPullToRefresh().finishRefresh();
                }
                String dateTime = DateTimeUtil.currentDateTime();
                String text = activity.getString(R.string.last_refresh_time) + dateTime;
                views.getPullToRefresh().setLastUpdated(text);
                int size = items.size();
                PullToRefreshForListView pullToRefreshForListView = views.getPullToRefresh();
                // Fewer new items than a page means the end was reached. Example: loadedCount 30,
                // pageSize 30 and size 42 give 12 < 30, so footer refresh is disabled and
                // loadedCount becomes 42; a full 30 new items would keep it enabled.
                if (size - loadedCount < pageSize)
                {
                    pullToRefreshForListView.setCanNotFootRefresh(true);
                }
                else
                {
                    pullToRefreshForListView.setCanNotFootRefresh(false);
                }
                loadedCount = size;
                refreshEmptyState();
            }

        }
    }

    /**
     * Sets the title, the JSON key, the adapter and, for 105 and 106, the clear-button text per
     * tag. Tag 103 gets a greet adapter built without the items list and a page size of 10.
     */
    private void initConfig()
    {
        switch (messageTag)
        {
            case 100:
                serviceMethod = "spaceAvShare";
                title = activity.getResources().getString(R.string.myComment);
                adapter = new MessageCommentAdapter(activity, items);
                break;
            case 103:
                title = activity.getResources().getString(R.string.greet);
                adapter = new MessageGreetAdapter(activity);
                pageSize = 10;
                break;
            case 104:
                title = activity.getResources().getString(R.string.message_atme);
                serviceMethod = "spaceSharePraiseFlower";
                adapter = new AtMeMessageAdapter(activity, items);
                break;
            case 105:
                title = activity.getString(R.string.social_message_chorus);
                clearText = activity.getString(R.string.social_chat_official_clear);
                serviceMethod = "spaceAvInvitation";
                adapter = new ChorusMessageAdapter(activity, messageTag, items);
                break;
            case 106:
                title = activity.getString(R.string.social_message_start_chorus);
                clearText = activity.getString(R.string.social_chat_official_clear);
                serviceMethod = "spaceAvParticipationLog";
                adapter = new ChorusMessageAdapter(activity, messageTag, items);
                break;
            default:
                title = "error";
                logger.error("tag is error");
                break;
        }
    }

    final void showChorusDialog(int position)
    {
        postMessage(1017, 105, position);
        dialogView = View.inflate(activity, R.layout.activity_social_message_dialog, null);
        dialogPosition = position;
        TextView textView = (TextView)dialogView.findViewById(R.id.tv_social_dialog_name);
        textView.setText(title);
        int [] clickViewsId = new int[]{R.id.tv_social_dialog_name, R.id.tv_social_dialog_delete};
        NoAnimationDialogActivity.showWithView(dialogView, clickViewsId, dialogListener);
        NoAnimationDialogActivity.setCancelOnTouchOutside(true);
        Intent intent = new Intent(activity, NoAnimationDialogActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Long press is wired only for 100, 103, 105 and 106; pull-down refresh stays enabled only for
     * tags other than 103, 105 and 106.
     */
    private void initView()
    {
        views.initViews(activity);
        if (messageTag == 100)
        {
            views.getListView().setBackgroundResource(R.color.gray_efeff4);
        }

        ListView listView = views.getListView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        if (messageTag == 100 ||
                messageTag == 103 ||
                messageTag == 106 ||
                messageTag == 105)
        {
            listView.setOnItemLongClickListener(itemLongClickListener);
        }

        PullToRefreshForListView PullToRefreshForListView = views.getPullToRefresh();
        PullToRefreshForListView.setCanNotFootRefresh(false);
        PullToRefreshForListView.setCanNotHeaderRefresh(false);
        PullToRefreshForListView.setOnFooterRefreshListener(footerRefreshListener);
        PullToRefreshForListView.setOnHeaderRefreshListener(headerRefreshListener);

        switch (messageTag)
        {
            case 103:
                PullToRefreshForListView.setCanNotHeaderRefresh(true);
                break;
            case 105:
                PullToRefreshForListView.setCanNotHeaderRefresh(true);
                // The badge text view is tagged with and bound to type 32768, and the current
                // session state is posted at once so the badge is filled before any event;
                // ChorusPointUpdateTask posts under the same type.
                int messageType = 32768;
                TextView textView = (TextView)views.getChorusLayout().findViewById(R.id.tv_social_chorus_point);
                textView.setTag(R.id.tag_push, messageType);
                pointService.bindBadge(messageType, textView);
                DynamicStats state = socialService.getSessionState();
                pointService.post(state, messageType);
                views.getChorusLayout().setVisibility(View.VISIBLE);
                views.getChorusLayout().setOnClickListener(chorusClickListener);
                break;
            case 106:
                PullToRefreshForListView.setCanNotHeaderRefresh(true);
                break;
            default:
                break;
        }
    }

    final void showChorusInviteDialog(int position)
    {
        postMessage(1017, 106, position);
        dialogView = View.inflate(activity, R.layout.activity_social_message_dialog, null);
        dialogPosition = position;
        TextView textView = (TextView)dialogView.findViewById(R.id.tv_social_dialog_name);
        textView.setText(title);
        int [] clickViewsId = new int[]{R.id.tv_social_dialog_name, R.id.tv_social_dialog_delete};
        NoAnimationDialogActivity.showWithView(dialogView, clickViewsId, dialogListener);
        NoAnimationDialogActivity.setCancelOnTouchOutside(true);
        Intent intent = new Intent(activity, NoAnimationDialogActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Sends command 100, then posts 1016 with a per-tag value; unlisted tags post 0.
     */
    private void requestInitialLoad()
    {
        sendCommand(100);
        int message = 0;
        switch (messageTag)
        {
            case 100:
                message = 8;
                break;
            case 103:
                message = 64;
                break;
            case 104:
                message = 148;
                break;
            case 105:
                message = 256;
                break;
            case 106:
                message = 512;
                break;
            default:
                break;
        }
        postMessage(1016, message, null);
    }

    /**
     * The parameters are the account number (empty when there is no account module), offset
     * loadedCount and pageSize, e.g. [number, 30, 30] for the second page of 30. Only tags 100,
     * 104, 105 and 106 produce a URL. Tag 103 returns null after sending the initial-load signals
     * and showing the empty view when its adapter has no rows.
     */
    final String buildRequestUrl()
    {
        UserInfoManager accountManager = userManager.getAccountModule();
        List<Object> parameters = new ArrayList<>();
        parameters.add(accountManager == null ? "" : accountManager.getVvNum());
        parameters.add(loadedCount);
        parameters.add(pageSize);
        ConfigSource configSource = activity.getService(ConfigSource.class);
        String url = null;
        switch (messageTag)
        {
            case 100:
                url = configSource.buildCommentUrl(parameters);
                break;
            case 103:
                requestInitialLoad();
                if (adapter.getCount() == 0)
                {
                    CheckViewParams checkViewParams = new CheckViewParams();
                    checkViewParams.setButtonVisible(false);
                    checkViewParams.setMainText(getEmptyText());
                    checkViewParams.setIconRes(R.drawable.no_chorus_data);
                    checkViewParams.setIconVisible(true);
                    CheckViewHelper.showCustomState(activity, views.getFillView(), checkViewParams);
                }
                break;
            case 104:
                url = configSource.buildAtMeUrl(parameters);
                break;
            case 105:
                url = configSource.buildChorusInviteUrl(parameters);
                break;
            case 106:
                url = configSource.buildChorusWorkUrl(parameters);
                break;
        }

        return url;
    }

    /**
     * Tag 105 and unlisted tags get no text, so refreshEmptyState shows no empty view for them.
     */
    private String getEmptyText()
    {
        String emptyText = "";
        switch (messageTag)
        {
            case 100:
                emptyText = activity.getString(R.string.social_comment_null);
                break;
            case 103:
                emptyText = activity.getString(R.string.social_greet_null);
                break;
            case 104:
                emptyText = activity.getString(R.string.social_atme_null);
                break;
            case 106:
                emptyText = activity.getString(R.string.social_message_chorus_null);
                break;
        }
        return emptyText;
    }

    /**
     * Called after every change of items; it always notifies the adapter and posts 14 with whether
     * any item remains.
     */
    private void refreshEmptyState()
    {
        if (items.size() == 0 && !StringUtils2.isEmpty(getEmptyText()))
        {
            CheckViewParams checkViewParams = new CheckViewParams();
            checkViewParams.setButtonVisible(false);
            checkViewParams.setMainText(getEmptyText());
            checkViewParams.setIconRes(R.drawable.no_chorus_data);
            checkViewParams.setIconVisible(true);
            CheckViewHelper.showCustomState(activity, views.getFillView(), checkViewParams);
        }
        adapter.notifyDataSetChanged();
        postMessage(14, items.size() == 0 ? false : true);
    }

    /**
     * One entry per item in list order, so indexes match items; items not built for tag 106
     * contribute null.
     */
    final List<ChorusWork> getParticipations()
    {
        List<ChorusWork> list = new ArrayList<ChorusWork>();
        for (MessageItem item : this.items) {
            list.add(item.getParticipationInfo());
        }
        return list;
    }

    /**
     * Removes the event listener that the constructor added.
     */
    @Override
    public void onCreate()
    {
        eventBus.removeListener(eventListener);
    }

    @Override
    public void onCommand(int command)
    {
        switch (command)
        {
            // Ends the refresh. For tag 103 it also updates the timestamp and paging from the
            // adapter's row count, since that adapter does not use items; here footer refresh is
            // only ever disabled, never re-enabled.
            case 1004:
                views.getPullToRefresh().onRefreshComplete();
                views.getPullToRefresh().finishRefresh();
                adapter.notifyDataSetChanged();
                if (messageTag == 103)
                {
                    String dateTime = DateTimeUtil.currentDateTime();
                    String text = activity.getString(R.string.last_refresh_time) + dateTime;
                    views.getPullToRefresh().setLastUpdated(text);
                    int size = adapter.getCount();
                    if (size - loadedCount < pageSize)
                    {
                        views.getPullToRefresh().setCanNotFootRefresh(true);
                    }
                    loadedCount = size;
                }
                break;
            case 1005:
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessage(Message msg)
    {
        switch (msg.what)
        {
            // A zero offset means a first page or a header refresh, so old items are dropped
            // before the response is added.
            case 1001:
                if (loadedCount == 0)
                {
                    items.clear();
                }
                String url = (String)msg.obj;
                handleResponse(url);
                break;
            case 1006:
                ResultInfo resultInfo = (ResultInfo)msg.obj;
                // Retcode -1 also counts as success. arg2 is an int, so remove drops the item at
                // that index; the three delete results differ only in their toast texts.
                if (resultInfo.getRetCode() == ResultInfo.CODE_SUCCESS ||
                        resultInfo.getRetCode() == -1)
                {
                    items.remove(msg.arg2);
                    refreshEmptyState();
                    ToastUtils.showToast(activity, activity.getString(R.string.social_comment_delete_ok), Toast.LENGTH_SHORT);
                }
                else
                {
                    logger.debug("delete comment error retCode msg is " + resultInfo.getMessage());
                    ToastUtils.showToast(activity, activity.getString(R.string.social_comment_delete_fail), Toast.LENGTH_SHORT);
                }
                break;
            case 1007:
                resultInfo = (ResultInfo)msg.obj;
                if (resultInfo.getRetCode() == ResultInfo.CODE_SUCCESS ||
                        resultInfo.getRetCode() == -1)
                {
                    items.remove(msg.arg2);
                    refreshEmptyState();
                    ToastUtils.showToast(activity, activity.getString(R.string.social_chorus_invite_delete_ok), Toast.LENGTH_SHORT);
                }
                else
                {
                    logger.debug("delete comment error retCode msg is " + resultInfo.getMessage());
                    ToastUtils.showToast(activity, activity.getString(R.string.social_chorus_invite_delete_fail), Toast.LENGTH_SHORT);
                }
                break;
            case 1008:
                resultInfo = (ResultInfo)msg.obj;
                if (resultInfo.getRetCode() == ResultInfo.CODE_SUCCESS ||
                        resultInfo.getRetCode() == -1)
                {
                    items.remove(msg.arg2);
                    refreshEmptyState();
                    ToastUtils.showToast(activity, activity.getString(R.string.social_chorus_invite_delete_ok), Toast.LENGTH_SHORT);
                }
                else
                {
                    logger.debug("delete comment error retCode msg is " + resultInfo.getMessage());
                    ToastUtils.showToast(activity, activity.getString(R.string.social_chorus_invite_delete_fail), Toast.LENGTH_SHORT);
                }
                break;
            case 1009:
            case 1010:
                // msg.obj carries a Boolean clear result; success empties the list and shows the
                // empty state.
                boolean clearSuccess = (Boolean)msg.obj;
                if (clearSuccess)
                {
                    items.clear();
                    refreshEmptyState();
                }
                else
                {
                    ToastUtils.showToast(activity, activity.getString(R.string.clear_chorus_message_fail), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * Runs only once dispatcher exists. It posts the page request and the title, and for tags with
     * clearText (105 and 106) also the header state and the button text.
     */
    @Override
    public void onShow()
    {
        if (dispatcher != null)
        {
            String url = buildRequestUrl();
            postMessage(1000, url);
            postMessage(3, title);
            if (!StringUtils2.isEmpty(clearText))
            {
                postMessage(4, HeadState.BACK_TITLE_BUTTON);
                postMessage(6, clearText);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_baseui;
    }
}
