/*
 * Fragment for a personal-space "more data" tab: it shows a list of six cards (room, chorus,
 * personal info, flower ranking, recent visitors, report) and fills them from data that a
 * presenter fetches. The host must call setPresenter, setSpaceParams and setUserInfo. onAttach
 * stores the activity and gets services, and onCreateView inflates the cards, binds their child
 * views and applies listeners and user info. Requests go out through spacePresenter.sendMessage as
 * a numeric code plus an argument list that starts with userId. Replies come back through
 * dispatchMessage, which routes on msg.what to the refresh methods. The attach/detach callbacks
 * decide when data is requested again, using the shared hasLoadedVisitors and forceRefresh flags.
 */
package com.vv51.mvbox.my.myspace;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.ViewListAdapter;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.FlowerGift;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.RoundImage;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.util.CityLookup;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;

import net.m618070.k70e43.R;

import java.util.ArrayList;
import java.util.List;

public class SpaceMoreDataFragment extends Fragment implements Lifecycle {
    Logger logger;
    BaseFragmentActivity activity;
    /**
     * Null until setPresenter is called. Every request, loading indicator and numbered command
     * goes through this object, so attach, detach and dispatchMessage need it set first.
     */
    PersonalSpacePage spacePresenter;
    StatsReporter profileService;
    ShowMaster masterService;

    private ExpressionManager textFormatter;

    /**
     * Set from outside through setUserInfo and setSpaceParams. isSelfSpace picks the label
     * strings, the description placeholder and whether the report button shows.
     */
    SpaceUser userInfo;
    String userId, userTag;
    boolean isSelfSpace;

    /** 更多数据部分的View以及adapter */
    private RelativeLayout spacePersonalDataLayout, personalDataLayout, myRoomLayout, chorusInfoLayout, flowersTopLayout,
            flowersSecondLayout, flowersThirdLayout, flowersFourLayout, flowersStandingLayout;
    private ImageView userHeadIcon, flowerArrow, flowerEmptyImage, genderIcon, visitorArrow, visitorEmptyIcon;
    private TextView nicknameText, descriptionText, infoText, myRoomText, inviteChorusNumText, chorusTitleText, onlineCountText,
            flowersTotalText, flowersTopCountText, flowersSecondCountText, flowersThirdCountText, flowersFourCountText,
            recentVisitNumText;
    private RoundImage flowersTopAvatar, flowersSecondAvatar, flowersThirdAvatar, flowersFourAvatar, visitorHead0,
            visitorHead1, visitorHead2, visitorHead3, visitorHead4;
    private View visitorDataView;
    private Button reportButton;
    private ListView listView;
    private List<View> pageViews;
    private ViewListAdapter pagerAdapter;
    private View headView;

    /**
     * Card views inflated in initViews. The order they are added to pageViews is the row order of
     * the list.
     */
    private View roomItemView, chorusItemView, infoItemView, flowerItemView, visitorItemView, reportItemView;

    private ImageCacheConfig imageLoaderManager;
    private ImageViewLoader imageLoader;
    private CityLookup loadingHelper;

    /**
     * hasLoadedVisitors becomes true once visitor data or message 123 arrives, and
     * requestRecentVisitors clears it while forceRefresh is set. forceRefresh starts true, detach
     * sets it true and the first attach sets it false. Replies hide the loading view only while it
     * is false.
     */
    private boolean hasLoadedVisitors, forceRefresh;
    /**
     * flowerRanks gets the entries from ranking replies, and requestFlowersStandings empties it
     * first. recentVisitors holds visitor image addresses, with repeats moved to the end.
     */
    private List<FlowerGift> flowerRanks;
    private ArrayList<String> recentVisitors;

    private View.OnClickListener clickListener;

    public SpaceMoreDataFragment() {
        logger = new Logger(SpaceMoreDataFragment.class.getName());
        recentVisitors = new ArrayList<>();
        hasLoadedVisitors = false;
        forceRefresh = true;
        flowerRanks = new ArrayList<>();
        // One listener shared by every clickable card and the report button. It gets this fragment
        // so it can call back into it.
        clickListener = new SpaceActionClickListener(this);
    }

    /**
     * 初始化基础服务
     */
    private void initServices() {
        // Needs activity, which onAttach sets before calling this. The method also runs again from
        // onCreateView. The null checks keep the loader instances from the first call, while the
        // formatter and the two services are fetched again each time.
        textFormatter = ExpressionManager.getInstance(activity);
        if (imageLoaderManager == null)
            imageLoaderManager = ImageCacheConfig.getInstance();
        if (imageLoader == null)
            imageLoader = imageLoaderManager.build(activity);
        if (loadingHelper == null)
            loadingHelper = CityLookup.getInstance(activity);

        profileService = activity.getService(StatsReporter.class);
        masterService = activity.getService(ShowMaster.class);
    }

    /**
     * 更多数据tab页界面的初始化
     */
    private void initViews() {
        // headView must be inflated before this runs, because the list is looked up inside it.
        logger.debug("initView");
        spacePersonalDataLayout = (RelativeLayout) headView.findViewById(R.id.ll_space_personal_data);
        listView = (ListView) headView.findViewById(R.id.lv_space_more_data);

        pageViews = new ArrayList<>();

        /**
         * 初始化各卡片
         */
        roomItemView = View.inflate(activity, R.layout.item_space_more_room, null);
        ViewDrawableHelper.setBackground(activity, roomItemView.findViewById(R.id.imageView_room), R.drawable.arrow_new);
        ViewDrawableHelper.setImageDrawable(activity, (ImageView) roomItemView.findViewById(R.id.iv_myroom),
                R.drawable.icon_room);

        chorusItemView = View.inflate(activity, R.layout.item_space_more_chorus, null);
        ViewDrawableHelper.setBackground(activity, chorusItemView.findViewById(R.id.iv_my_space_chorus_right_arrow),
                R.drawable.arrow_new);
        ViewDrawableHelper.setImageDrawable(activity, (ImageView) chorusItemView.findViewById(R.id.iv_invite_chorus),
                R.drawable.space_invite_chorus_icon);

        infoItemView = View.inflate(activity, R.layout.item_space_more_info, null);
        ViewDrawableHelper.setBackground(activity, infoItemView.findViewById(R.id.iv_my_space_right_arrow),
                R.drawable.arrow_new);

        flowerItemView = View.inflate(activity, R.layout.item_space_more_flower, null);
        ViewDrawableHelper.setBackground(activity, flowerItemView.findViewById(R.id.iv_my_space_flower_arrow),
                R.drawable.arrow_new);

        ViewDrawableHelper.setImageDrawable(activity, (ImageView) flowerItemView.findViewById(R.id.riv_my_space_flowers_top),
                R.drawable.login_head_new);
        ViewDrawableHelper.setImageDrawable(activity, (ImageView) flowerItemView.findViewById(R.id.ic_item_space_flower_info_first),
                R.drawable.space_info_first);
        ViewDrawableHelper.setImageDrawable(activity, (ImageView) flowerItemView.findViewById(R.id.ic_item_space_flower_count),
                R.drawable.space_flower_count_icon);

        ViewDrawableHelper.setImageDrawable(activity, (ImageView) flowerItemView.findViewById(R.id.riv_my_space_flowers_second),
                R.drawable.login_head_new);
        ViewDrawableHelper.setImageDrawable(activity, (ImageView) flowerItemView.findViewById(R.id.iv_space_info_second),
                R.drawable.space_info_second);
        ViewDrawableHelper.setImageDrawable(activity, (ImageView) flowerItemView.findViewById(R.id.iv_space_count_second),
                R.drawable.space_flower_count_icon);

        ViewDrawableHelper.setImageDrawable(activity, (ImageView) flowerItemView.findViewById(R.id.riv_my_space_flowers_third),
                R.drawable.login_head_new);
        ViewDrawableHelper.setImageDrawable(activity, (ImageView) flowerItemView.findViewById(R.id.iv_space_info_third),
                R.drawable.space_info_third);
        ViewDrawableHelper.setImageDrawable(activity, (ImageView) flowerItemView.findViewById(R.id.iv_space_count_third),
                R.drawable.space_flower_count_icon);

        ViewDrawableHelper.setImageDrawable(activity, (ImageView) flowerItemView.findViewById(R.id.riv_my_space_flowers_four),
                R.drawable.login_head_new);
        ViewDrawableHelper.setImageDrawable(activity, (ImageView) flowerItemView.findViewById(R.id.iv_space_info_four),
                R.drawable.space_info_third);
        ViewDrawableHelper.setImageDrawable(activity, (ImageView) flowerItemView.findViewById(R.id.iv_space_count_four),
                R.drawable.space_flower_count_icon);

        visitorItemView = View.inflate(activity, R.layout.item_space_more_visitor, null);
        ViewDrawableHelper.setBackground(activity, visitorItemView.findViewById(R.id.iv_my_space_recent_visit_arrow),
                R.drawable.arrow_new);

        ViewDrawableHelper.setBackground(activity, visitorItemView.findViewById(R.id.iv_my_space_headicon0),
                R.drawable.login_head_new);
        ViewDrawableHelper.setBackground(activity, visitorItemView.findViewById(R.id.iv_my_space_headicon1),
                R.drawable.login_head_new);
        ViewDrawableHelper.setBackground(activity, visitorItemView.findViewById(R.id.iv_my_space_headicon2),
                R.drawable.login_head_new);
        ViewDrawableHelper.setBackground(activity, visitorItemView.findViewById(R.id.iv_my_space_headicon3),
                R.drawable.login_head_new);
        ViewDrawableHelper.setBackground(activity, visitorItemView.findViewById(R.id.iv_my_space_headicon4),
                R.drawable.login_head_new);

        reportItemView = View.inflate(activity, R.layout.item_space_report, null);

        // The list rows follow this order: room, chorus, info, flowers, visitors, report.
        pageViews.add(roomItemView);
        pageViews.add(chorusItemView);
        pageViews.add(infoItemView);
        pageViews.add(flowerItemView);
        pageViews.add(visitorItemView);
        pageViews.add(reportItemView);

        pagerAdapter = new ViewListAdapter(activity, pageViews);

        listView.setAdapter(pagerAdapter);

        // The bind methods look up child ids inside the card views, so they must run after the
        // cards are inflated above.
        bindRoomViews();
        bindChorusViews();
        bindPersonalViews();
        bindFlowerViews();
        bindVisitorViews();
        bindReportViews();
    }

    /**
     * 个人空间在线人数
     * @param msg
     */
    private void updateOnlineCount(Message msg) {
        // arg2 holds the count. For example, arg2 = 37 shows "37", while 0 or a negative value
        // hides the label.
        if (msg.arg2 > 0) {
            onlineCountText.setText(Integer.toString(msg.arg2));
            onlineCountText.setVisibility(View.VISIBLE);
        } else {
            onlineCountText.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新个人空间排榜表单
     * @param msg
     */
    private void refreshFlowersStanding(Message msg) {
        logger.debug("refreshFlowersStand");
        // msg.obj must be an ArrayList of FlowerGift. Its entries are appended to flowerRanks,
        // which requestFlowersStandings clears before each request. The total is written only when
        // arg2 >= 0, so -1 keeps the previous text.
        flowerRanks.addAll((ArrayList<FlowerGift>) msg.obj);
        if (msg.arg2 >= 0 && activity != null) {
            flowersTotalText.setText(msg.arg2 + "");
        }
        refreshFlowersStandingView();
    }

    /**
     * 刷新最近访客
     * @param msg
     */
    private void refreshRecentVisitors(Message msg) {
        logger.debug("refreshRecentVisitors");
        hasLoadedVisitors = true;
        // msg.obj must be an ArrayList of strings. A repeated entry is removed and added again at
        // the end. For example, data [a, b, a] into an empty list gives [a] then [a, b] then [b,
        // a].
        ArrayList<String> data = (ArrayList<String>) msg.obj;
        for (int i = 0; i < data.size(); i++) {
                if (recentVisitors.contains((String) data.get(i))) {
                    recentVisitors.remove((String) data.get(i));
                }
                recentVisitors.add((String) data.get(i));
        }
        // Numbered commands are sent to the presenter before and after the visitor view is
        // redrawn. What each number does is defined by the presenter.
        spacePresenter.onCommand(1);
        refreshRecentVisitorView();
        spacePresenter.onCommand(1);
        spacePresenter.onCommand(2);
        spacePresenter.onCommand(4);
    }

    /**
     * 绑定房间区域视图
     */
    private void bindRoomViews() {
        myRoomLayout = (RelativeLayout) roomItemView.findViewById(R.id.rl_myroom);
        myRoomText = (TextView) roomItemView.findViewById(R.id.textView_room);
        onlineCountText = (TextView) roomItemView.findViewById(R.id.txt_onlinecount);
        // The online count stays hidden until a reply with a positive count arrives in
        // updateOnlineCount.
        onlineCountText.setVisibility(View.GONE);
    }

    /**
     * 绑定唱组数据区域视图
     */
    private void bindChorusViews() {
        chorusInfoLayout = (RelativeLayout) chorusItemView.findViewById(R.id.rl_my_space_chorus_info);
        inviteChorusNumText = (TextView) chorusItemView.findViewById(R.id.tv_invite_chorus_num);
        chorusTitleText = (TextView) chorusItemView.findViewById(R.id.tv_space_chorus_title);
    }

    /**
     * 绑定个人资料区域的视图
     */
    private void bindPersonalViews() {
        personalDataLayout = (RelativeLayout) infoItemView.findViewById(R.id.rl_my_space_personal_data);
        userHeadIcon = (ImageView) infoItemView.findViewById(R.id.iv_space_userinfo_head);
        descriptionText = (TextView) infoItemView.findViewById(R.id.tv_my_space_description);
        nicknameText = (TextView) infoItemView.findViewById(R.id.tv_my_space_nickname);
        infoText = (TextView) infoItemView.findViewById(R.id.tv_my_space_info);
        genderIcon = (ImageView) infoItemView.findViewById(R.id.iv_my_space_gender);
    }

    /**
     * 绑定鲜花数据视图
     */
    private void bindFlowerViews() {
        flowerEmptyImage = (ImageView) flowerItemView.findViewById(R.id.iv_space_flower_none_data);
        flowerArrow = (ImageView) flowerItemView.findViewById(R.id.iv_my_space_flower_arrow);
        ViewDrawableHelper.setImageDrawable(activity, flowerEmptyImage, R.drawable.space_flower_none);

        flowersStandingLayout = (RelativeLayout) flowerItemView.findViewById(R.id.rl_my_space_flowers_standing);
        flowersTotalText = (TextView) flowerItemView.findViewById(R.id.tv_my_space_flowers_total);

        flowersTopLayout = (RelativeLayout) flowerItemView.findViewById(R.id.rl_my_space_flowers_top);
        flowersTopAvatar = (RoundImage) flowerItemView.findViewById(R.id.riv_my_space_flowers_top);
        flowersTopCountText = (TextView) flowerItemView.findViewById(R.id.tv_flowers_top_count);

        flowersSecondLayout = (RelativeLayout) flowerItemView.findViewById(R.id.rl_my_space_flowers_second);
        flowersSecondAvatar = (RoundImage) flowerItemView.findViewById(R.id.riv_my_space_flowers_second);
        flowersSecondCountText = (TextView) flowerItemView.findViewById(R.id.tv_flowers_second_count);

        flowersThirdLayout = (RelativeLayout) flowerItemView.findViewById(R.id.rl_my_space_flowers_third);
        flowersThirdAvatar = (RoundImage) flowerItemView.findViewById(R.id.riv_my_space_flowers_third);
        flowersThirdCountText = (TextView) flowerItemView.findViewById(R.id.tv_flowers_third_count);

        flowersFourLayout = (RelativeLayout) flowerItemView.findViewById(R.id.rl_my_space_flowers_four);
        flowersFourAvatar = (RoundImage) flowerItemView.findViewById(R.id.riv_my_space_flowers_four);
        flowersFourCountText = (TextView) flowerItemView.findViewById(R.id.tv_flowers_four_count);
    }

    /**
     * 绑定访客区域的视图
     */
    private void bindVisitorViews() {
        visitorEmptyIcon = (ImageView) visitorItemView.findViewById(R.id.iv_space_visitor_none);
        visitorArrow = (ImageView) visitorItemView.findViewById(R.id.iv_my_space_recent_visit_arrow);
        ViewDrawableHelper.setImageDrawable(activity, visitorEmptyIcon, R.drawable.sapce_visitor_none);

        visitorDataView = visitorItemView.findViewById(R.id.rl_my_space_visitor_data);
        recentVisitNumText = (TextView) visitorItemView.findViewById(R.id.tv_my_space_recent_visit_num);

        visitorHead0 = (RoundImage) visitorItemView.findViewById(R.id.iv_my_space_headicon0);
        visitorHead1 = (RoundImage) visitorItemView.findViewById(R.id.iv_my_space_headicon1);
        visitorHead2 = (RoundImage) visitorItemView.findViewById(R.id.iv_my_space_headicon2);
        visitorHead3 = (RoundImage) visitorItemView.findViewById(R.id.iv_my_space_headicon3);
        visitorHead4 = (RoundImage) visitorItemView.findViewById(R.id.iv_my_space_headicon4);
    }

    /**
     * 举报视图
     */
    private void bindReportViews() {
        reportButton = (Button) reportItemView.findViewById(R.id.btn_report);
    }

    /**
     * 父视图View点击事件绑定
     */
    private void bindClickListeners() {
        // The five card areas and the report button all share clickListener, which tells them
        // apart itself. This method runs from onCreateView and again from setSpaceParams when the
        // fragment is added.
        personalDataLayout.setOnClickListener(clickListener);
        flowersStandingLayout.setOnClickListener(clickListener);
        visitorDataView.setOnClickListener(clickListener);
        chorusInfoLayout.setOnClickListener(clickListener);
        myRoomLayout.setOnClickListener(clickListener);

        reportButton.setOnClickListener(clickListener);
        if (isSelfSpace) {
            // INVISIBLE hides the button but keeps its space in the report card, so the row keeps
            // its height in the owner's own space.
            reportButton.setVisibility(View.INVISIBLE);
        } else {
            reportButton.setVisibility(View.VISIBLE);
            reportButton.setOnClickListener(clickListener);
        }

        if (isSelfSpace) {
            chorusTitleText.setText(activity.getString(R.string.invite_chorus));
            myRoomText.setText(activity.getString(R.string.myroom));
        } else {
            chorusTitleText.setText(activity.getString(R.string.other_invite_chorus));
            myRoomText.setText(activity.getString(R.string.other_spaceuser_room));
        }

        // Returns early inside fillSelfInfoToView if userInfo is not set yet.
        fillSelfInfoToView();
    }

    /**
     * 请求最近访客数目
     */
    private void requestRecentVisitors() {
        // A forced refresh marks visitors as not loaded, so the next attach requests them again
        // instead of taking the delayed-reload path.
        if (forceRefresh) {
            hasLoadedVisitors = false;
        }

        // Nothing is sent without a user id. The list is cleared just before the request, so the
        // reply in refreshRecentVisitors builds it from empty. Request code 10 carries userId, 0
        // and 10.
        if (!StringUtils2.isEmpty(userId)) {
            logger.debug("recentVisitors");
            recentVisitors.clear();
            List<Object> list = new ArrayList<>();
            list.add(userId);
            list.add(0);
            list.add(10);
            spacePresenter.sendMessage(10, list);
        }
    }

    /**
     * 请求对应空间在线人数
     */
    private void requestRoomOnlineCount() {
        // Unlike the visitor request, this one is sent even when userId is empty. Request code 20
        // carries userId, 0 and 0, and the reply comes back as message 126.
        logger.debug("mysapce room online count");
        List<Object> reqParas = new ArrayList<>();
        reqParas.add(userId);
        reqParas.add(0);
        reqParas.add(0);
        spacePresenter.sendMessage(20, reqParas);
    }

    /**
     * 请求对应空间鲜花榜单
     */
    private void requestFlowersStandings() {
        logger.debug("reqSpaceFlowersStandings");
        // Cleared before requesting so the reply's addAll does not stack on old entries. Request
        // code 19 carries userId, 0 and 4, and the view has four ranking slots (indexes 0 to 3).
        flowerRanks.clear();
        List<Object> reqPara = new ArrayList<>();
        reqPara.add(userId);
        reqPara.add(0);
        reqPara.add(4);
        spacePresenter.sendMessage(19, reqPara);
    }

    /**
     * 刷新更多数据tab页的排榜内容
     */
    private void refreshFlowersStandingView() {
        logger.debug("m_lstFlowersStanding Count :  ----->> " + flowerRanks.size());
        // An empty ranking shows the empty-state image and hides the arrow that leads to the full
        // list.
        if (flowerRanks.size() == 0) {
            flowerEmptyImage.setVisibility(View.VISIBLE);
            flowerArrow.setVisibility(View.GONE);
        } else {
            flowerArrow.setVisibility(View.VISIBLE);
            flowerEmptyImage.setVisibility(View.GONE);

            // Only indexes 0 to 3 have a case, so a fifth or later entry is ignored. Each slot is
            // made visible, gets its avatar or the default head image, and shows its amount
            // formatted through formatCountWan.
            for (int i = 0; i < flowerRanks.size(); i++) {
                switch (i) {
                    case 0:
                        flowersTopLayout.setVisibility(View.VISIBLE);
                        if (flowerRanks.get(0).getPhoto() == null || StringUtils2.isEmpty(flowerRanks.get(0).getPhoto())) {
                            // Any pending load for this avatar is cancelled before the placeholder
                            // is set, so a late image cannot replace it.
                            imageLoader.cancelDisplay(flowersTopAvatar);
                            ViewDrawableHelper.setImageDrawable(getActivity(), flowersTopAvatar, R.drawable.login_head_new);
                        } else {
                            imageLoader.displayImage(flowersTopAvatar, flowerRanks.get(0).getPhoto(), false);
                        }
                        flowersTopCountText.setText(StringUtils2.formatCountWan(activity, Integer.valueOf(flowerRanks.get(0).getAmount())));
                        break;
                    case 1:
                        flowersSecondLayout.setVisibility(View.VISIBLE);
                        if (flowerRanks.get(1).getPhoto() == null || StringUtils2.isEmpty(flowerRanks.get(1).getPhoto())) {
                            imageLoader.cancelDisplay(flowersSecondAvatar);
                            ViewDrawableHelper.setImageDrawable(getActivity(), flowersSecondAvatar, R.drawable.login_head_new);
                        } else {
                            imageLoader.displayImage(flowersSecondAvatar, flowerRanks.get(1).getPhoto(), false);
                        }
                        flowersSecondCountText.setText(StringUtils2.formatCountWan(activity, Integer.valueOf(flowerRanks.get(1).getAmount())));
                        break;
                    case 2:
                        flowersThirdLayout.setVisibility(View.VISIBLE);
                        if (flowerRanks.get(2).getPhoto() == null || StringUtils2.isEmpty(flowerRanks.get(2).getPhoto())) {
                            imageLoader.cancelDisplay(flowersThirdAvatar);
                            ViewDrawableHelper.setImageDrawable(getActivity(), flowersThirdAvatar, R.drawable.login_head_new);
                        } else {
                            imageLoader.displayImage(flowersThirdAvatar, flowerRanks.get(2).getPhoto(), false);
                        }
                        flowersThirdCountText.setText(StringUtils2.formatCountWan(activity, Integer.valueOf(flowerRanks.get(2).getAmount())));
                        break;
                    case 3:
                        flowersFourLayout.setVisibility(View.VISIBLE);
                        if (flowerRanks.get(3).getPhoto() == null || StringUtils2.isEmpty(flowerRanks.get(3).getPhoto())) {
                            imageLoader.cancelDisplay(flowersFourAvatar);
                            ViewDrawableHelper.setImageDrawable(getActivity(), flowersFourAvatar, R.drawable.login_head_new);
                        } else {
                            imageLoader.displayImage(flowersFourAvatar, flowerRanks.get(3).getPhoto(), false);
                        }
                        flowersFourCountText.setText(StringUtils2.formatCountWan(activity, Integer.valueOf(flowerRanks.get(3).getAmount())));
                        break;
                }
            }
        }
    }

    /**
     * 刷新最近访客区域的内容
     */
    private void refreshRecentVisitorView() {
        // Works like the ranking view, but with five head slots (indexes 0 to 4). Each string in
        // recentVisitors is passed straight to the loader as an image source, and entries after
        // the fifth are not shown.
        if (recentVisitors.size() == 0) {
            visitorEmptyIcon.setVisibility(View.VISIBLE);
            visitorArrow.setVisibility(View.GONE);
        } else {
            visitorEmptyIcon.setVisibility(View.GONE);
            visitorArrow.setVisibility(View.VISIBLE);

            for (int i = 0; i < recentVisitors.size(); i++) {
                switch (i) {
                    case 0:
                        visitorHead0.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(visitorHead0, recentVisitors.get(0), false);
                        break;
                    case 1:
                        visitorHead1.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(visitorHead1, recentVisitors.get(1), false);
                        break;
                    case 2:
                        visitorHead2.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(visitorHead2, recentVisitors.get(2), false);
                        break;
                    case 3:
                        visitorHead3.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(visitorHead3, recentVisitors.get(3), false);
                        break;
                    case 4:
                        visitorHead4.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(visitorHead4, recentVisitors.get(4), false);
                        break;
                }
            }
        }
    }

    /**
     * 展示举报对话框
     */
    final void showReportDialog() {
        // Registers the report layout, the ids of its eight clickable rows and the listener first,
        // then launches the dialog activity. The launch relies on that registration having been
        // done.
        logger.debug("toReportSpace");
        DialogActivity.showWithLayoutId(R.layout.dialog_report_space,
                new int[]{R.id.ll_annoy,R.id.ll_invalid_info,R.id.ll_invalid_img,R.id.ll_embezzle_info,R.id.ll_ad,
                        R.id.ll_sexy,R.id.ll_other_cause,R.id.ll_cancel},
                new ReportReasonListener(this));
        DialogActivity.launch(activity);
    }

    @Override
    public void attach() {
        logger.debug("reqInitData");
        if (!hasLoadedVisitors) {
            forceRefresh = false;
            requestRecentVisitors();
            requestFlowersStandings();
        } else {
            listView.postDelayed(new DelayedReloadRunnable(this), 500);
        }
        requestRoomOnlineCount();
    }

    /**
     * Routes presenter replies by msg.what. Codes not listed here are ignored. The view-touching
     * cases need onCreateView to have built the views.
     */
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 123:
                // Marks visitors as loaded without changing any data, so the next attach takes the
                // delayed-reload path.
                hasLoadedVisitors = true;
                if (!forceRefresh) {
                    spacePresenter.showLoadingView(false, spacePersonalDataLayout);
                }
                spacePresenter.onCommand(1);
                spacePresenter.onCommand(6);
                break;
            case 112:
                handleReportResult(msg);
                break;
            case 124:
                refreshFlowersStanding(msg);
                break;
            case 113:
                // The loading view is hidden and command 9 sent only for non-forced loads. The
                // data is then merged and redrawn either way.
                if (!forceRefresh) {
                    spacePresenter.showLoadingView(false, spacePersonalDataLayout);
                    spacePresenter.onCommand(9);
                }
                refreshRecentVisitors(msg);
                break;
            case 126:
                updateOnlineCount(msg);
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseFragmentActivity) activity;
        initServices();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logger.debug("onCreateView");
        // When there is saved state, an empty placeholder View is returned and none of the card
        // fields are set up.
        if (savedInstanceState != null) {
            return new View(getActivity());
        }
        View v = null;
        // Inflated with no parent, so the returned view is attached by the fragment framework.
        headView = inflater.inflate(R.layout.item_space_moredata_headview, null);
        v = headView;
        initServices();
        initViews();
        bindClickListeners();
        if (userInfo != null) {
            fillSelfInfoToView();
        }

        // Redraws from whatever ranking and visitor data is already cached, so data fetched before
        // the view was rebuilt shows at once. The loading indicator appears only while visitors
        // are not yet loaded and a presenter is set.
        refreshFlowersStandingView();
        if (!hasLoadedVisitors && spacePresenter != null) {
            spacePresenter.showLoadingView(true, spacePersonalDataLayout);
        }
        refreshRecentVisitorView();
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void detach() {
        // Forces a reload of visitors and ranking. Replies that arrive while forceRefresh is true
        // leave the loading view alone, and the next attach sees the visitors as not loaded.
        forceRefresh = true;
        requestRecentVisitors();
        requestFlowersStandings();
    }

    /**
     * 处理举报回应
     *
     * @param msg
     */
    private void handleReportResult(Message msg) {
        // msg.obj must be the Activity that showed the report dialog. arg2 == 1 shows the success
        // toast and any other value shows the failure toast. That activity is finished in both
        // cases.
        Activity activity = (Activity) msg.obj;
        int result = msg.arg2;
        if (result == 1) {
            ToastUtils.showToast(activity, getString(R.string.report_success), Toast.LENGTH_SHORT);
        } else {
            ToastUtils.showToast(activity, getString(R.string.report_fail), Toast.LENGTH_SHORT);
        }
        activity.finish();
    }

    /**
     * 获取到对应空间的用户数据
     *
     * @param userInfo
     */
    public void setUserInfo(SpaceUser userInfo) {
        // Only stores the data. The cards are filled by onCreateView, bindClickListeners or a
        // direct call to fillSelfInfoToView.
        this.userInfo = userInfo;
    }

    /**
     * 注入对应的空间转态管理器
     *
     * @param spacePresenter
     */
    public void setPresenter(BaseViewAction spacePresenter) {
        // The presenter must be a PersonalSpacePage, otherwise the cast throws ClassCastException.
        this.spacePresenter = (PersonalSpacePage) spacePresenter;
    }

    /**
     * 注入空间用户相关信息，确立用户ID，用户标签以及空间属主身份
     *
     * @param userId
     * @param userTag
     * @param isSelfSpace
     */
    public void setSpaceParams(String userId, String userTag, boolean isSelfSpace) {
        this.userId = userId;
        this.userTag = userTag;
        this.isSelfSpace = isSelfSpace;

        // Once the fragment is added, labels, listeners and user info are applied again. Before
        // that, onCreateView applies them when it builds the views.
        if (isAdded()) {
            bindClickListeners();
        }
    }

    /**
     * （更多数据tab页）填充个人信息
     */
    public void fillSelfInfoToView() {
        logger.debug("fillSelfInfoToView");
        // Does nothing without user data or while the fragment is not added, because getString and
        // the bound views need both.
        if (userInfo == null || !isAdded()) {
            return;
        }

        // A non-empty photo is loaded into the head icon. Otherwise any pending load is cancelled
        // and the default head image is set.
        if (imageLoader != null && !StringUtils2.isEmpty(userInfo.getPhoto())) {
            imageLoader.displayImage(userHeadIcon, userInfo.getPhoto());
        } else if (userHeadIcon != null) {
            imageLoader.cancelDisplay(userHeadIcon);
            ViewDrawableHelper.setImageDrawable(getActivity(), userHeadIcon, R.drawable.login_head_new);
        }

        String nickname = userInfo.getNickName();
        if (nickname != null && nickname.length() > 0) {
            // The nickname is drawn through the formatter with a size of 1.3 times the label's
            // text size. For example, a text size of 20 gives 26. An empty nickname leaves the
            // label as it was.
            textFormatter.show(nicknameText, nickname, (int) (nicknameText.getTextSize() * 1.3));
        }

        String gender = userInfo.getGender();
        if(gender != null && gender.length() > 0) {
            logger.debug("gender: " + gender);

            // "M" or the localised man string selects the male icon, and any other non-empty value
            // selects the female icon. A null or empty gender leaves the icon unchanged.
            if(gender.equals("M") || getString(R.string.man).equals(gender))
            {
                ViewDrawableHelper.setImageDrawable(getActivity(), genderIcon, R.drawable.sex_type_man);
            }else
            {
                ViewDrawableHelper.setImageDrawable(getActivity(), genderIcon, R.drawable.sex_type_woman);
            }
        }

        String description = userInfo.getDescription();
        // An empty description is replaced with a placeholder string, which differs between the
        // owner's own space and someone else's.
        if (StringUtils2.isEmpty(description)) {
            if (isSelfSpace) {
                description = getString(R.string.description);
            } else {
                description = getString(R.string.other_user_description);
            }
        }
        descriptionText.setText(description);

        // The visit and chorus counts are turned into strings by concatenation, with no count
        // formatting.
        recentVisitNumText.setText(userInfo.getVisitNum() + "");
        inviteChorusNumText.setText(userInfo.getChorusNum() + "");

        // Sets the same owner-dependent labels as bindClickListeners, so they stay right when this
        // method is called on its own.
        if (isSelfSpace) {
            chorusTitleText.setText(activity.getString(R.string.invite_chorus));
            myRoomText.setText(activity.getString(R.string.myroom));
        } else {
            chorusTitleText.setText(activity.getString(R.string.other_invite_chorus));
            myRoomText.setText(activity.getString(R.string.other_spaceuser_room));
        }

    }
}
