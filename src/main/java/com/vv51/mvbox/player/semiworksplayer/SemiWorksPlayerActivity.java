/*
 * Screen that plays a chorus work and lists its participation entries below the player. onCreate
 * inflates the layout, loadDrawables creates the SemiworksPlayerPresenter controller, findViews
 * builds the list header that hosts the player, and bindEvents attaches listeners and starts
 * loading. That order matters, because bindEvents casts and uses the controller. The controller
 * drives the screen back through the SemiWorksPlayerView methods. Scrolling the list fades the
 * header background in updateHeaderAlpha, using a threshold measured when the window first gains
 * focus.
 */
package com.vv51.mvbox.player.semiworksplayer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.SemiworksPlayerAdapter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.ChorusWork;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongItem;
import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.player.BitmapPlayerRegistry;
import com.vv51.mvbox.selfview.player.PlayerControl;
import com.vv51.mvbox.selfview.player.PlayerListener;
import com.vv51.mvbox.selfview.player.semiworks.UserInfoView;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;

import java.util.List;

import net.m618070.k70e43.R;

public class SemiWorksPlayerActivity extends BaseFragmentActivity implements SemiWorksPlayerView {

    final Logger log = new Logger(this.getClass().getSimpleName());
    /**
     * Set in onStop and consumed in onResume, which then stops the user info view once.
     */
    private boolean wasStopped = false;
    /**
     * Reset to 0 by bindEvents; showParticipants takes the difference from the new list size as
     * the latest page's size.
     */
    private int shownCount = 0;// 已显示的参与数

    private RelativeLayout headView;// 头部显示
    private Drawable backIcon;// 返回按钮
    private Drawable backNavIcon;// 圆角矩形返回按钮
    private ImageView headLeftButton;// 头部返回按钮
    private TextView headTitle;// 头部标题
    private View headRightView;// 右上角标志
    private ImageView topBackground;// 头部背景
    private View headTabView;// 第二个Tab
    private PullToRefreshForListView refreshView;// 下拉刷新列表
    private ListView listView;// 列表
    private SemiworksPlayerAdapter listAdapter;//列表适配器

    private PlayerControl playerView;//播放控件
    private UserInfoView playerUserView;//用户控件
    private TextView chorusNumText;// 参与数
    private ImageView invitationButton;//邀请
    private ImageView shareButton;//分享按钮
    private View playerTabView;//tab页
    private View kscView;//ksc父控件
    private ImageView activityLogo;// activity标志

    /**
     * Created in loadDrawables, so it stays null when onCreate finishes a restored instance.
     */
    SemiWorksPlayerController controller;//控制器

    // region event status handle

    private final int[] location = new int[2];
    /**
     * Stays -1 until onWindowFocusChanged measures it; it is the scroll distance over which the
     * header fades in.
     */
    private int scrollThreshold = -1;

    /**
     * Maps the player's window y to header opacity with alpha = 1 - (threshold + y) / threshold,
     * which equals -y / threshold. With threshold 400: y 0 gives 0 and hides the background; y
     * -200 gives 0.5 with the white icon and title; y -300 gives 0.75 with the nav icon and black
     * title; y -380 gives 0.95, which shows the tab and clamps alpha to 1. While scrollThreshold
     * is still -1 the formula reduces to alpha = y.
     */
    @SuppressLint("NewApi")
    final void updateHeaderAlpha() {
        ((View) playerView).getLocationInWindow(location);
        float alphaBias = (float) (scrollThreshold + location[1]) / scrollThreshold;
        float alpha = 1 - alphaBias;
        log.info("onScroll InWindow --> " + location[1] + ", " + scrollThreshold + ", " + alpha);

        // Values above 1.3 return early and leave the header as it is.
        if (alpha > 1.3f) {
            return;
        }
        if (alpha <= 0.05f) {
            ViewUtils.setVisibilityIfChanged(topBackground, View.GONE);
            return;
        }

        ViewUtils.setVisibilityIfChanged(topBackground, View.VISIBLE);
        // Past 0.7 the back icon and title switch to the dark variants; at or below it they use
        // the light ones.
        if (alpha > 0.7f) {
            headLeftButton.setImageDrawable(backNavIcon);
            headTitle.setTextColor(0xFF000000);
        } else {
            headLeftButton.setImageDrawable(backIcon);
            headTitle.setTextColor(0xFFFFFFFF);
        }
        if (alpha > 0.9f) {
            // show tab
            ViewUtils.setVisibilityIfChanged(headTabView, View.VISIBLE);
            alpha = 1f;
        } else {
            ViewUtils.setVisibilityIfChanged(headTabView, View.INVISIBLE);
        }
        // From API 11 View.setAlpha takes a float from 0 to 1. Older levels use ImageView's int
        // overload from 0 to 255, so 0.5 becomes 127.
        if (DeviceUtils.getSdkVersion() >= 11) {
            topBackground.setAlpha(alpha);
        } else {
            topBackground.setAlpha((int) (255 * alpha));
        }
    }

    // endregion

    // region event presenter call

    private final View.OnClickListener clickListener = new SemiWorksClickListener(this);

    private final AbsListView.OnScrollListener scrollListener = new SemiWorksScrollListener(this);

    private final AdapterView.OnItemClickListener itemClickListener = new SemiWorksItemClickListener(this);

    // endregion

    // region self event force UI change

    private void refreshSelfViews() {
        // The tab and the invitation button are shown only when the controller's isSelf is true.
        // showSong and onResume both re-run this check.
        if (controller.isSelf()) {
            log.info("refreshSelfView is self");
            playerTabView.setVisibility(View.VISIBLE);
            invitationButton.setVisibility(View.VISIBLE);
        } else {
            log.info("refreshSelfView no self");
            playerTabView.setVisibility(View.GONE);
            invitationButton.setVisibility(View.GONE);
        }
    }

    // endregion

    // region init UI

    private void bindEvents() {
        // Runs from onCreate and again from onNewIntent, so listeners are set again and data is
        // reloaded each time.
        headView.setBackgroundResource(R.color.transparent);
        headLeftButton.setImageDrawable(backIcon);
        headLeftButton.setOnClickListener(clickListener);
        headLeftButton.setVisibility(View.VISIBLE);
        headTitle.setVisibility(View.VISIBLE);
        headRightView.setVisibility(View.INVISIBLE);
        activityLogo.setVisibility(View.GONE);
        activityLogo.setOnClickListener(clickListener);

        // The controller is cast to FooterRefreshListener here and to PlayerListener below, so the
        // presenter must implement both.
        refreshView.setOnFooterRefreshListener((FooterRefreshListener) controller);
        listView.setOnScrollListener(scrollListener);
        listView.setOnItemClickListener(itemClickListener);

        playerView.setOnPlayerListener((PlayerListener) controller);
        invitationButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);

        // shownCount is reset before loadData, so the first showParticipants treats the whole list
        // as one page.
        shownCount = 0;
        controller.loadData();

        playerUserView.start();
        playerView.create();
    }

    private void loadDrawables() {
        // Besides caching both back icons for updateHeaderAlpha, this creates the controller that
        // bindEvents relies on.
        backIcon = ViewDrawableHelper.getDrawable(this, R.drawable.player_back);
        backNavIcon = ViewDrawableHelper.getDrawable(this, R.drawable.back_head_nav_new);

        controller = new SemiworksPlayerPresenter(this, this);
    }

    private void findViews() {
        headView = (RelativeLayout) findViewById(R.id.rl_player_head_view);
        headLeftButton = (ImageView) findViewById(R.id.iv_player_head_left);
        headTitle = (TextView) findViewById(R.id.tv_player_head_title);
        headRightView = findViewById(R.id.iv_player_head_right);
        topBackground = ((ImageView) findViewById(R.id.iv_space_top_head_bg));
        headTabView = findViewById(R.id.v_player_head_tab);

        refreshView = (PullToRefreshForListView) findViewById(R.id.pullToRefreshview);
        listView = (ListView) refreshView.getRefreshableView();
        // The header inflated here holds the player, user view and chorus count. It is added
        // before setAdapter, which ListView required before API 19.
        View headerView = View.inflate(this, R.layout.item_semiworks_listheadview, null);
        listView.addHeaderView(headerView);

        listAdapter = new SemiworksPlayerAdapter(this);
        listView.setAdapter(listAdapter);

        playerView = (PlayerControl) headerView.findViewById(R.id.v_semiworks_player);
        playerUserView = (UserInfoView) headerView.findViewById(R.id.v_semiworks_player_userview);
        chorusNumText = (TextView) headerView.findViewById(R.id.tv_semiworks_chorusnum);
        Drawable drawable = ViewDrawableHelper.getDrawable(this, R.drawable.semiworks_player_progress);
        // setCompoundDrawables draws nothing without bounds, so the icon gets bounds from its
        // minimum size. A null drawable leaves the text without an icon.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            chorusNumText.setCompoundDrawables(drawable, null, null, null);
        }
        kscView = findViewById(R.id.v_player_kscview);
        invitationButton = (ImageView) findViewById(R.id.iv_semiworks_player_invitation);
        ViewDrawableHelper.setImageDrawable(this, invitationButton, R.drawable.bt_semiworks_player_invitation);
        playerTabView = findViewById(R.id.v_semiworks_player_tab);
        shareButton = (ImageView) findViewById(R.id.iv_semiworks_player_share);
        ViewDrawableHelper.setImageDrawable(this, shareButton, R.drawable.bt_semiworks_player_share);

        activityLogo = (ImageView) findViewById(R.id.iv_activity_logo);
    }

    // endregion

    // region override interface: SemiWorksPlayerView

    @Override
    public void showSong(SongBase song) {
        // The title comes from the online song. The count line formats chorus_num with the song's
        // source type, and showSpaceInfo writes the same text with getChorusNum.
        SongItem surface = song.getOnlineSong();
        headTitle.setText(surface.getSongName());
        chorusNumText.setText(String.format(" " + getString(R.string.chorus_num), song.getOnlineSong().getSourceType()));
        playerUserView.setSong(song);
        refreshSelfViews();
    }

    @Override
    public void showSpaceInfo(WorkInfo spaceAvInfo) {
        log.info("initFromSpaceav --> " + spaceAvInfo);
        if (spaceAvInfo != null) {
            chorusNumText.setText(String.format(" " + getString(R.string.chorus_num), spaceAvInfo.getChorusNum()));
        }
        // The user view gets the info even when it is null; only the count text is skipped.
        playerUserView.showUserInfo(spaceAvInfo);
    }

    @Override
    public void showParticipants(List<ChorusWork> participants) {
        refreshView.onRefreshComplete();
        // Fewer than 20 new items, the page size, means no further page, so footer refresh is
        // disabled.
        int pageCount = participants.size() - shownCount;
        // With 20 already shown, a list of 35 gives pageCount 15 and disables footer refresh; a
        // list of 40 gives 20 and keeps it enabled.
        shownCount = participants.size();
        if (pageCount < 20) {
            refreshView.setCanNotFootRefresh(true);
        } else {
            refreshView.setCanNotFootRefresh(false);
        }
        // The adapter receives the whole accumulated list, not only the new page.
        listAdapter.setItems(participants);
    }

    @Override
    public void setLogoVisible(boolean visible) {
        // The logo's parent then copies the logo's visibility, so the container hides and shows
        // with it.
        if (visible) {
            activityLogo.setVisibility(View.VISIBLE);
        } else {
            activityLogo.setVisibility(View.GONE);
        }
        ((View) activityLogo.getParent()).setVisibility(activityLogo.getVisibility());
    }

    // endregion

    // region override portal entrance

    @Override
    protected void release() {
        // playerView is null when onCreate finished a restored instance without finding views. The
        // activity unregisters from BitmapPlayerRegistry after the base release, and onResume
        // registers it again.
        if (playerView != null) {
            playerView.destroy();
        }
        super.release();
        BitmapPlayerRegistry.getInstance().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is finished at once instead of being rebuilt, so none of its views
        // or controller are created.
        if (savedInstanceState != null) {
            finish();
        } else {
            setContentView(R.layout.activity_semiworks_player);

            ViewDrawableHelper.setBackground(this, findViewById(R.id.rl_player_head_view), R.drawable.player_head_background);
            ViewDrawableHelper.setImageDrawable(this, (ImageView) findViewById(R.id.iv_player_head_left), R.drawable.player_back);
            ViewDrawableHelper.setImageDrawable(this, (ImageView) findViewById(R.id.iv_player_head_right), R.drawable.player_head_singing);

            // loadDrawables and findViews must both run before bindEvents, which uses the
            // controller and the views they set.
            loadDrawables();
            findViews();
            bindEvents();
        }
    }

    @Override
    protected void onDestroy() {
        log.info("onDestroy");
        // A recreated instance that finished in onCreate has no controller.
        if (controller != null) {
            controller.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses this instance, so listeners are bound again and data is reloaded
        // through the same controller.
        bindEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        log.info("onResume");
        BitmapPlayerRegistry.getInstance().register(this);
        playerView.resume();
        refreshSelfViews();
        // After a stop, the next resume clears the flag and stops the user info view once.
        if (wasStopped) {
            wasStopped = false;
            playerUserView.stop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        wasStopped = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measured only on the first focus gain, when layout positions are available: threshold =
        // kscView's y - header height - 2 × header's y. With kscView at 600 and a header 100 tall
        // at y 50, 600 - 100 - 100 gives 400.
        if (scrollThreshold == -1 && hasFocus) {
            // A local array is used here, so the field buffer stays with updateHeaderAlpha.
            int[] location = new int[2];
            kscView.getLocationInWindow(location);
            scrollThreshold = location[1] - headView.getHeight();
            headView.getLocationInWindow(location);
            scrollThreshold -= location[1] * 2;
        }
    }

    // endregion
}
