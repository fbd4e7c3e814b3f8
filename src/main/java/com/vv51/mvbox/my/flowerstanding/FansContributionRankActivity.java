/*
 * Shows the fan contribution ranking for one work: a header with song and singer, the list of
 * givers, and the viewer's own total and rank with a send-flower button. onCreate reads the extras
 * put in by launch or launchForResult, binds views, fills the header and login area, then issues
 * the work info and ranking requests. RankMessageHandler, holding this activity, fills rankUsers
 * and singerInfo and calls fillSingerInfo and fillRankInfo from the messages it handles. The gift
 * panel is a GiftSendFragment placed in fl_fillview by gotoSendGift, and isGiftShowing tells
 * onBackPressed whether to close it or to return the workId through commitResult.
 */
package com.vv51.mvbox.my.flowerstanding;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.FlowerStandingAdapter;
import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.FlowerGift;
import com.vv51.mvbox.module.FlowerRecord;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongItem;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.player.discoverplayer.GiftSendFragment;
import com.vv51.mvbox.selfview.gift.GiftContext;
import com.vv51.mvbox.selfview.gift.GiftSelectListener;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class FansContributionRankActivity extends BaseFragmentActivity {
    /**
     * Package-private so GiftCallbackListener can log through it.
     */
    Logger logger = new Logger(FansContributionRankActivity.class.getName());

    /**
     * Read by RankItemClickListener to refuse row taps while offline.
     */
    NetworkChecker connectionManager;
    private StatsReporter statsTracker;
    private ConfigSource apiService;
    /**
     * Package-private; RankItemClickListener compares its logged-in user with the giver of the
     * tapped row.
     */
    LoginService accountManager;
    private ImageViewLoader imageLoader;
    private ExpressionManager nameDisplayer;

    /**
     * Null until a user is logged in; set by fillLoginUserInfo or onResume, and read by
     * reqFlowersStandingData and the head-icon click.
     */
    UserInfoManager loginUser;
    /**
     * Set by RankMessageHandler just before it calls fillSingerInfo.
     */
    WorkInfo singerInfo;
    /**
     * The same list instance backs rankAdapter and is indexed by RankItemClickListener, so it is
     * cleared and refilled in place; assigning a new list would leave the adapter showing the old
     * rows.
     */
    List<FlowerGift> rankUsers = new ArrayList<FlowerGift>();
    FlowerStandingAdapter rankAdapter;
    /**
     * Last record passed to fillRankInfo; null when no own record was delivered, which onResume
     * checks.
     */
    private FlowerRecord rankInfo;

    private ImageView backButton;
    private TextView songNameView;
    private TextView singerNameView;
    private ImageView singerGenderIcon;
    private TextView giveFlowersAmountView;
    private ListView rankListView;

    private View sendFlowerContent;
    private ImageView myHeadIcon;
    private TextView myNicknameView;
    private ImageView myGenderIcon;
    private ImageView sendFlowerIcon;
    private TextView sendGiftNumView;
    private TextView sendGiftRankView;
    private TextView noFlowerHintView;
    private View loginPromptView;
    private FrameLayout giftContainer;

    /**
     * True while the gift fragment sits in fl_fillview; set by gotoSendGift, cleared by
     * backSendGiftFragment, read by onBackPressed.
     */
    private boolean isGiftShowing = false;

    private String workId;
    private String songName;
    private String singerName;
    private String singerId;

    private GiftSelectListener giftListener = new GiftCallbackListener(this);
    /**
     * Built on the first gotoSendGift and kept afterwards, so later openings reuse the same
     * instance.
     */
    private GiftSendFragment giftFragment;
    private FragmentManager fragmentManager;
    private GiftContext giftParams;

    //消息Handler
    Handler messageHandler = new RankMessageHandler(this);

    private View.OnClickListener clickListener = new ActionClickListener(this);

    /**
     * Opens the ranking without expecting a result; all four extras come from
     * songBase.getOnlineSong(), which must be non-null.
     */
    public static void launch(BaseFragmentActivity activity, SongBase songBase) {
        Intent intent = new Intent(activity, FansContributionRankActivity.class);
        intent.putExtra("workId", songBase.getOnlineSong().getAvId());
        intent.putExtra("singerId", songBase.getOnlineSong().getSingerId());
        intent.putExtra("singerName", songBase.getOnlineSong().getSinger());
        intent.putExtra("songName", songBase.getOnlineSong().getSongName());
        activity.startActivity(intent);
    }

    /**
     * Fills the viewer's own total and rank. A null record shows the not-sent hint and returns,
     * leaving the total and rank views with whatever text they had.
     */
    void fillRankInfo(FlowerRecord info) {
        logger.info("fillUserRankingInfo");
        rankInfo = info;
        if (rankInfo == null) {
            noFlowerHintView.setVisibility(View.VISIBLE);
            return;
        }

        noFlowerHintView.setVisibility(View.GONE);

        String giftNum = "";
        // Totals above 9999 are capped for display: 12000 becomes "9999+", while 9999 stays
        // "9999".
        if (rankInfo.getAmount() > 9999) {
            giftNum = "9999+";
        } else {
            giftNum = "" + rankInfo.getAmount();
        }

        String giftNumInfor = String.format(this.getString(R.string.have_send_flower), giftNum);
        // Colors from character 4 up to but not including the last character of the formatted
        // text, so the have_send_flower wording decides which part turns red; a formatted text
        // shorter than five characters would make setSpan throw.
        int fromIndex = 4;
        int endIndex = giftNumInfor.length() - 1;
        SpannableStringBuilder style = new SpannableStringBuilder(giftNumInfor);
        style.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.red_e65048)), fromIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sendGiftNumView.setText(style);

        String rankNum = "";
        // Ranks above 100 show as "100+": 101 gives "100+", 100 gives "100".
        if (rankInfo.getRanking() > 100) {
            rankNum = "100+";
        } else {
            rankNum = "" + rankInfo.getRanking();
        }

        String rankInfor = String.format(this.getString(R.string.current_rank), rankNum);
        int rankEndIndex = rankInfor.length();
        // The red span runs from character 2 to the end of the formatted current_rank text.
        int rankFromIndex = 2;
        style = new SpannableStringBuilder(rankInfor);
        style.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.red_e65048)), rankFromIndex, rankEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sendGiftRankView.setText(style);

    }

    /**
     * Same extras as launch, but started with request code 10001 so the caller receives the result
     * set by commitResult (code 10002 carrying workId).
     */
    public static void launchForResult(BaseFragmentActivity activity, SongBase songBase) {
        Intent intent = new Intent(activity, FansContributionRankActivity.class);
        intent.putExtra("workId", songBase.getOnlineSong().getAvId());
        intent.putExtra("singerId", songBase.getOnlineSong().getSingerId());
        intent.putExtra("singerName", songBase.getOnlineSong().getSinger());
        intent.putExtra("songName", songBase.getOnlineSong().getSongName());
        activity.startActivityForResult(intent, 10001);
    }

    /**
     * Extras are read once; any absent one leaves its field null. gotoSendGift reads workId and
     * singerId from the intent again rather than from these fields.
     */
    private void parseIntent() {
        logger.info("praseIntent");
        Intent i = getIntent();
        workId = i.getStringExtra("workId");
        songName = i.getStringExtra("songName");
        singerName = i.getStringExtra("singerName");
        singerId = i.getStringExtra("singerId");
    }

    /**
     * Only looks up views and sets placeholder drawables (male gender icons, default head); real
     * values arrive later from fillLoginUserInfo and fillSingerInfo. The adapter is given
     * rankUsers here, before any data exists.
     */
    private void initView() {
        logger.info("initView");
        backButton = (ImageView) findViewById(R.id.iv_back);
        songNameView = (TextView) findViewById(R.id.tv_song_name);
        singerNameView = (TextView) findViewById(R.id.tv_singer_name);
        singerGenderIcon = (ImageView) findViewById(R.id.iv_singer_gender);
        ViewDrawableHelper.setImageDrawable(this, singerGenderIcon, R.drawable.sex_type_man);

        giveFlowersAmountView = (TextView) findViewById(R.id.tv_give_flowers_amount);
        rankListView = (ListView) findViewById(R.id.lv_fc_flowers_standing);
        rankAdapter = new FlowerStandingAdapter(this, rankUsers, false);
        rankListView.setAdapter(rankAdapter);

        sendFlowerContent = findViewById(R.id.rl_send_flower_content);
        myHeadIcon = (ImageView) findViewById(R.id.riv_my_space_headicon);
        ViewDrawableHelper.setImageDrawable(this, myHeadIcon, R.drawable.login_head_new);
        myNicknameView = (TextView) findViewById(R.id.tv_my_space_nickname);
        myGenderIcon = (ImageView) findViewById(R.id.iv_my_space_gender);
        ViewDrawableHelper.setImageDrawable(this, myGenderIcon, R.drawable.sex_type_man);
        sendGiftNumView = (TextView) findViewById(R.id.tv_send_gift_num);
        sendGiftRankView = (TextView) findViewById(R.id.tv_send_gift_rank);
        noFlowerHintView = (TextView) findViewById(R.id.tv_have_not_send_flower);
        sendFlowerIcon = (ImageView) findViewById(R.id.iv_send_flower);
        ViewDrawableHelper.setImageDrawable(this, sendFlowerIcon, R.drawable.send_flower_icon);
        loginPromptView = findViewById(R.id.ll_fc_gotologin_view);
        giftContainer = (FrameLayout) findViewById(R.id.fl_fillview);
        fragmentManager = getSupportFragmentManager();

        ImageView flowerIcon = (ImageView) findViewById(R.id.iv_fc_flower);
        ViewDrawableHelper.setImageDrawable(this, flowerIcon, R.drawable.fc_flower_icon);
    }

    /**
     * Shows either the viewer's area or the login prompt. Logged in: loginUser is taken from
     * LoginService and the send-flower and head icons become clickable. Logged out: the prompt
     * takes the click and the method returns before touching loginUser, which may still be null.
     */
    private void fillLoginUserInfo() {
        logger.info("fillLoginUserInfo");
        if (accountManager.isLoggedIn()) {
            loginUser = accountManager.getAccountModule();
            sendFlowerIcon.setOnClickListener(clickListener);;
            loginPromptView.setVisibility(View.GONE);
            sendFlowerContent.setVisibility(View.VISIBLE);
        } else {
            loginPromptView.setVisibility(View.VISIBLE);
            loginPromptView.setOnClickListener(clickListener);
            sendFlowerContent.setVisibility(View.GONE);
            return;
        }

        // An empty head icon URL cancels any image display on the view and puts the default head
        // drawable back.
        if (!StringUtils2.isEmpty(loginUser.getHeadIcon())) {
            imageLoader.displayImage(myHeadIcon, loginUser.getHeadIcon(), false);
        } else {
            imageLoader.cancelDisplay(myHeadIcon);
            ViewDrawableHelper.setImageDrawable(this, myHeadIcon, R.drawable.login_head_new);
        }
        myHeadIcon.setOnClickListener(clickListener);
        nameDisplayer.show(myNicknameView, loginUser.getNickName());

        // Gender code "M" or the localized R.string.man text picks the male icon; any other
        // non-empty value picks the female icon, and null or empty keeps the current icon.
        String sex = loginUser.getSex();
        if (sex != null && sex.length() > 0) {
            logger.info("gender: " + sex);
            if (sex.equals("M")) {
                ViewDrawableHelper.setImageDrawable(this, myGenderIcon, R.drawable.sex_type_man);
            } else if (sex.equals(this.getString(R.string.man))) {
                ViewDrawableHelper.setImageDrawable(this, myGenderIcon, R.drawable.sex_type_man);
            } else {
                ViewDrawableHelper.setImageDrawable(this, myGenderIcon, R.drawable.sex_type_woman);
            }
        }

    }

    /**
     * Must run after parseIntent and initView, since it writes the song and singer names from the
     * extras into the bound views; the singer name is later replaced by fillSingerInfo with the
     * nickname from the work info.
     */
    private void setUp() {
        logger.info("setUp");
        setBackButtonEnable(true);
        backButton.setOnClickListener(clickListener);
        setActivityTitle(getString(R.string.space_flowers_standing_title));

        songNameView.setText(songName);
        nameDisplayer.show(singerNameView, singerName);

        fillLoginUserInfo();
        rankListView.setOnItemClickListener(new RankItemClickListener(this));
    }

    /**
     * Requires singerInfo to be non-null, as its nickname, flower total and gender are read
     * directly; the gender icon follows the same rule as in fillLoginUserInfo.
     */
    final void fillSingerInfo() {
        logger.info("fillSingerInfo");
        nameDisplayer.show(singerNameView, singerInfo.getNickName());
        giveFlowersAmountView.setText("" + singerInfo.getFlowerAmount());

        String sex = singerInfo.getGender();
        if (sex != null && sex.length() > 0) {
            logger.info("gender: " + sex);
            if (sex.equals("M")) {
                ViewDrawableHelper.setImageDrawable(this, singerGenderIcon, R.drawable.sex_type_man);
            } else if (sex.equals(this.getString(R.string.man))) {
                ViewDrawableHelper.setImageDrawable(this, singerGenderIcon, R.drawable.sex_type_man);
            } else {
                ViewDrawableHelper.setImageDrawable(this, singerGenderIcon, R.drawable.sex_type_woman);
            }
        }
    }

    /**
     * Starts the login screen without waiting for a result; onResume notices the new login when
     * the user comes back.
     */
    final void gotoLogin() {
        logger.info("gotoLogin");
        Intent intn = new Intent();
        intn.setClass(this, AccountManagerActivity.class);
        this.startActivity(intn);
    }

    /**
     * Called last in onCreate so workId and, if logged in, loginUser are already set when the URLs
     * are built.
     */
    private void initData() {
        logger.info("initData");
        reqWorkInfo();
        reqFlowersStandingData();
    }

    private void reqFlowersStandingData() {
        logger.info("reqFlowersStandingData");
        // Parameter order follows getWorkFlowerStandingUrl: workId, the viewer id (empty string
        // when nobody is logged in), then the constants 0 and 100, which no code here changes, so
        // every call requests the same range.
        List<Object> params = new ArrayList<Object>();
        params.add(workId);
        params.add(loginUser != null ? loginUser.getVvNum() : "");
        params.add(0);
        params.add(100);
        String url = apiService.getWorkFlowerStandingUrl(params);
        new NetRequest(true, true, FansContributionRankActivity.this)
        .get(url, new FlowerStandingDataCallback(this));
    }

    /**
     * Only workId is sent; the response goes to a WorkInfoCallback holding this activity.
     */
    private void reqWorkInfo() {
        logger.info("reqWorkInfo");
        List<Object> params = new ArrayList<Object>();
        params.add(workId);
        String url = apiService.getWorkInfoUrl(params);
        new NetRequest(true, true, FansContributionRankActivity.this)
                .get(url, new WorkInfoCallback(this));
    }

    /**
     * Removes the gift fragment and hides its container. isGiftShowing is cleared only if the
     * transaction commits without throwing, but the container is emptied and hidden in either
     * case; giftFragment is kept for reuse.
     */
    final void backSendGiftFragment() {
        logger.info("backSendGiftFragment");
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(giftFragment);
            transaction.commit();
            isGiftShowing = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        giftContainer.removeAllViews();
        giftContainer.setVisibility(View.GONE);
    }

    /**
     * Returns workId with result code 10002 and finishes; reached from the back arrow and from
     * onBackPressed when no gift panel is open.
     */
    public void commitResult() {
        logger.info("commitResult");
        Intent result = new Intent();
        result.putExtra("workId", workId);
        setResult(10002, result);
        finish();
    }

    /**
     * Reissues both requests; GiftCallbackListener calls it after a gift is selected so totals and
     * ranking are fetched again.
     */
    public void refreshData() {
        reqWorkInfo();
        reqFlowersStandingData();
    }

    public void gotoSendGift() {
        logger.info("gotoSendGift");
        // Records the send-gift event under the current play tag before the panel opens.
        statsTracker.logTimed(PlayTag.getValue(), PlayStatEvents.FANS_CONTRIBUTION_RANK, PlayStatEvents.SEND_GIFT);
        giftContainer.removeAllViews();
        giftContainer.setVisibility(View.VISIBLE);
        // The fragment and its GiftContext are built only on the first call, with a fresh SongItem
        // carrying just workId and singerId from the launch intent.
        if (giftFragment == null) {
            giftParams = new GiftContext();
            giftParams.activity = this;
            giftParams.listener = giftListener;
            SongBase data = new SongItem();
            data.getOnlineSong().setAvId(getIntent().getStringExtra("workId"));
            data.getOnlineSong().setSingerId(getIntent().getStringExtra("singerId"));
            giftParams.module = data;
            giftFragment = new GiftSendFragment(giftParams);
        }

        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace puts the fragment into fl_fillview, the container just made visible;
            // isGiftShowing becomes true only if commit does not throw.
            transaction.replace(R.id.fl_fillview, giftFragment);
            transaction.commit();
            isGiftShowing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        logger.info("backSendGiftFragment");
        // With the panel open, back is passed to the fragment instead of leaving the screen.
        if (isGiftShowing) {
            giftFragment.back();
        } else {
            commitResult();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance finishes at once instead of rebuilding, so this screen is never
        // recreated from saved state.
        if (savedInstanceState != null) {
            finish();
        } else {
            setContentView(R.layout.activity_fans_contibution_rank);
            getWindow().setFormat(PixelFormat.TRANSLUCENT);

            // Services are fetched before parseIntent, initView, setUp and initData because setUp
            // and the requests use nameDisplayer, accountManager, imageLoader and apiService.
            statsTracker = getService(StatsReporter.class);
            apiService = getService(ConfigSource.class);
            connectionManager = getService(NetworkChecker.class);
            accountManager = getService(LoginService.class);
            imageLoader = ImageCacheConfig.getInstance().build(this);
            nameDisplayer = ExpressionManager.getInstance(this);

            parseIntent();
            initView();
            setUp();
            initData();
        }
    }

    @Override
    public void onResume() {
        logger.info("onResume");
        super.onResume();

        // Runs only when no user was known before and one is logged in now, for example after
        // returning from gotoLogin: the login area is filled and, if no own record has been shown
        // yet or the shown record's giver id equals the new user's id, the ranking is requested
        // again with that id.
        if (loginUser == null && accountManager.isLoggedIn()) {
            loginUser = accountManager.getAccountModule();
            fillLoginUserInfo();
            if (rankInfo == null || rankInfo.getGiverUserId().equals(loginUser.getVvNum())) {
                reqFlowersStandingData();
            }
        }
    }
}
