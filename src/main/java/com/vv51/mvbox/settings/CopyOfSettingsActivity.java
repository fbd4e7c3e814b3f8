/*
 * Settings screen that inflates activity_setting, adds two SwitchView toggles to their containers,
 * and wires one shared click listener to the rows and buttons. It shows or hides the account-only
 * rows according to the login state from LoginService. The go2 methods open the sub-screens with
 * startActivityForResult, each under its own request code. onCreate must fetch LoginService before
 * initViews, which reads it, and initViews must run before setupClickListeners, which uses the
 * views it finds. A recreated instance finishes at once instead of rebuilding.
 */
package com.vv51.mvbox.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.selfview.SwitchView;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class CopyOfSettingsActivity extends BaseFragmentActivity{
    private Logger logger = new Logger(getClass().getName());
    private ImageView returnView;
    private ImageView animationView;
    private TextView titleView;
    private SwitchView playSettingView;
    private SwitchView downloadSettingView;
    private LinearLayout playContainer;
    private LinearLayout downloadContainer;
    private LinearLayout resetPasswordContainer;
    private LinearLayout privacyBlacklistContainer;
    private RelativeLayout msgPrivacySingleLayout;
    private RelativeLayout playWifiOnlyLayout;
    private RelativeLayout downloadWifiOnlyLayout;
    private RelativeLayout shakeLayout;
    private RelativeLayout shutDownLayout;
    private RelativeLayout thirdPartyLayout;
    private RelativeLayout msgPrivacyLayout;
    private RelativeLayout blacklistLayout;
    private RelativeLayout feedbackLayout;
    private Button logoutButton;
    private Button clearCacheWholeButton;
    private Button clearCacheHalfButton;
    LoginService accountManager;

    /**
     * Created in the constructor with a reference to this activity.
     */
    Handler handler;
    private final int ITEM_INDEX_0 = 0;
    private final int ITEM_INDEX_1 = 1;
    private final int ITEM_INDEX_2 = 2;
    private final int ITEM_INDEX_3 = 3;
    private final int ITEM_INDEX_4 = 4;
    private final int ITEM_INDEX_5 = 5;
    private final int ITEM_INDEX_6 = 6;
    private final int ITEM_INDEX_7 = 7;
    private final int ITEM_INDEX_8 = 8;
    private final int ITEM_INDEX_9 = 9;
    private final int ITEM_INDEX_10 = 10;
    private final int ITEM_INDEX_11 = 11;
    private final int ITEM_INDEX_12 = 12;
    private final int ITEM_INDEX_13 = 13;
    private final int ITEM_INDEX_14 = 14;
    /**
     * Request codes for startActivityForResult, spaced 100 apart so each sub-screen's result can
     * be told apart.
     */
    private final int REQUEST_SHAKE = 2100;
    private final int REQUEST_SHUT_DOWN = 2200;
    private final int REQUEST_THIRD_PARTY = 2300;
    private final int REQUEST_PRIVACY = 2400;
    private final int REQUEST_BLACKLIST = 2500;
    private final int REQUEST_FEEDBACK = 2600;

    /**
     * One listener instance serves every clickable view. It is built during field initialization
     * with this activity, before onCreate runs.
     */
    private View.OnClickListener clickListener = new CopyOfSettingsClickListener(this);

    /**
     * Runs before onCreate, so the handler exists before any view is set up.
     */
    public CopyOfSettingsActivity() {
        handler = new CopyOfSettingsHandler(this);
    }


    /**
     * Only the return icon, the row layouts and the three buttons get the listener; the
     * SwitchViews are not wired here.
     */
    private void setupClickListeners() {
        logger.info("setup");
        returnView.setOnClickListener(clickListener);
        playWifiOnlyLayout.setOnClickListener(clickListener);
        downloadWifiOnlyLayout.setOnClickListener(clickListener);
        shakeLayout.setOnClickListener(clickListener);
        shutDownLayout.setOnClickListener(clickListener);
        thirdPartyLayout.setOnClickListener(clickListener);
        msgPrivacyLayout.setOnClickListener(clickListener);
        blacklistLayout.setOnClickListener(clickListener);
        logoutButton.setOnClickListener(clickListener);
        clearCacheWholeButton.setOnClickListener(clickListener);
        clearCacheHalfButton.setOnClickListener(clickListener);
        feedbackLayout.setOnClickListener(clickListener);

    }

    /**
     * Looks up every view from activity_setting, so setContentView must already have run.
     */
    private void initViews() {
        logger.info("initViews");
        returnView = (ImageView) findViewById(R.id.login_return);
        animationView = (ImageView) findViewById(R.id.iv_animation);
        titleView = (TextView) findViewById(R.id.tv_title);

        // The shared title bar shows the back icon and the title, and hides the animation icon;
        // INVISIBLE keeps its space.
        returnView.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.INVISIBLE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.setting);

        // The switches are created in code and added to containers found in the layout.
        playSettingView = new SwitchView(this);
        downloadSettingView = new SwitchView(this);

        playContainer = (LinearLayout) findViewById(R.id.ll_play_sv_container);
        playContainer.addView(playSettingView);
        downloadContainer = (LinearLayout) findViewById(R.id.ll_download_sv_container);
        downloadContainer.addView(downloadSettingView);

        resetPasswordContainer = (LinearLayout) findViewById(R.id.ll_reset_password_and_3rd_party_banding);

        playWifiOnlyLayout = (RelativeLayout) findViewById(R.id.rl_if_only_play_under_wifi);
        downloadWifiOnlyLayout = (RelativeLayout) findViewById(R.id.rl_if_only_download_under_wifi);

        shakeLayout = (RelativeLayout) findViewById(R.id.rl_shake_phone);
        shutDownLayout = (RelativeLayout) findViewById(R.id.rl_shut_down_at_certain_time);

        thirdPartyLayout = (RelativeLayout) findViewById(R.id.rl_3rd_party_platform_banding);
        msgPrivacyLayout = (RelativeLayout) findViewById(R.id.rl_msg_and_privacy_settings);
        blacklistLayout = (RelativeLayout) findViewById(R.id.rl_black_list);
        feedbackLayout = (RelativeLayout) findViewById(R.id.rl_users_feedback);
        logoutButton = (Button) findViewById(R.id.btn_logout);
        ViewDrawableHelper.setBackground(this, logoutButton, R.drawable.btn_logout);
        // Zeroed after the background is set, so the button ends up with no padding whatever the
        // drawable carries.
        logoutButton.setPadding(0, 0, 0, 0);
        clearCacheWholeButton = (Button) findViewById(R.id.btn_clear_cache_whole);
        clearCacheHalfButton = (Button) findViewById(R.id.btn_clear_cache_half);
        ViewDrawableHelper.setBackground(this, clearCacheHalfButton, R.drawable.btn_clear_cache_half);

        privacyBlacklistContainer = (LinearLayout) findViewById(R.id.ll_privacy_and_blacklist);
        msgPrivacySingleLayout = (RelativeLayout) findViewById(R.id.rl_msg_and_privacy_settings_single);

        // Logged in: the full-width clear-cache button gives way to the half-width one beside
        // logout, the password-reset, privacy and blacklist rows are shown, and the single privacy
        // row is removed. Logged out: the half clear-cache and logout buttons are hidden.
        // INVISIBLE keeps their space in the layout, while GONE does not.
        if (accountManager.isLoggedIn() == true) {
            clearCacheWholeButton.setVisibility(View.INVISIBLE);
            resetPasswordContainer.setVisibility(View.VISIBLE);
            privacyBlacklistContainer.setVisibility(View.VISIBLE);
            msgPrivacySingleLayout.setVisibility(View.GONE);
        } else {
            clearCacheHalfButton.setVisibility(View.INVISIBLE);
            logoutButton.setVisibility(View.INVISIBLE);
        }



    }

    /**
     * Opens ShakePhoneActivity; REQUEST_SHAKE identifies its result.
     */
    final void go2ShakePhone() {
        logger.info("shake");
        Intent intent = new Intent();
        intent.setClass(this, ShakePhoneActivity.class);
        startActivityForResult(intent, REQUEST_SHAKE);
    }


    /**
     * Returns false so swipe-back stays off for this screen.
     */
    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Opens UsersFeedBackActivity under REQUEST_FEEDBACK.
     */
    protected void go2UsersFeedback() {
        logger.info("go2FeedBack");
        Intent intent = new Intent();
        intent.setClass(this, UsersFeedBackActivity.class);
        startActivityForResult(intent, REQUEST_FEEDBACK);
    }

    /**
     * Opens SettingBlacklistActivity under REQUEST_BLACKLIST.
     */
    protected void go2Blacklist() {
        logger.info("go2Blacklist");
        Intent intent = new Intent();
        intent.setClass(this, SettingBlacklistActivity.class);
        startActivityForResult(intent, REQUEST_BLACKLIST);
    }

    /**
     * Opens SettingsMsgAndPrivacyActivity under REQUEST_PRIVACY.
     */
    protected void go2Privacy() {
        logger.info("go2Privacy");
        Intent intent = new Intent();
        intent.setClass(this, SettingsMsgAndPrivacyActivity.class);
        startActivityForResult(intent, REQUEST_PRIVACY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance finishes instead of rebuilding its views.
        if (savedInstanceState != null) {
            finish();
        } else {
            logger.info("onCreate");
            setContentView(R.layout.activity_setting);
            // Fetched only when not already set, and before initViews, which calls isLoggedIn on
            // it.
            if (accountManager == null) {
                accountManager = getService(LoginService.class);
            }
            initViews();
            setupClickListeners();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (logger != null) {
            logger.info("onDestroy");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        logger.info("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        logger.info("onResume");
    }

    /**
     * Opens ThirdPartyBandingActivity under REQUEST_THIRD_PARTY.
     */
    protected void go2ThirdPartyBanding() {
        logger.info("go2ThirdPartyBanding");
        Intent intent = new Intent();
        intent.setClass(this, ThirdPartyBandingActivity.class);
        startActivityForResult(intent, REQUEST_THIRD_PARTY);
    }

    /**
     * Opens ShutDownActivity under REQUEST_SHUT_DOWN.
     */
    protected void go2ShutDown() {
        logger.info("shutDown");
        Intent intent = new Intent();
        intent.setClass(this, ShutDownActivity.class);
        startActivityForResult(intent, REQUEST_SHUT_DOWN);
    }
}
