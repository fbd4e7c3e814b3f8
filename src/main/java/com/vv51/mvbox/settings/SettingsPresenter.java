/*
 * Presents the settings screen. The constructor inflates the layout. onShow then fetches services,
 * binds views, attaches listeners and fills in current values, in that order, because each step
 * reads what the previous one set. Row taps go to one SettingsItemClickListener that holds this
 * presenter, and each of the three switches gets its own listener object. Results from the
 * shake-function and shut-down-time screens come back through handleActivityResult, a message with
 * code item0 updates the clear-cache row, and a shut-down event listener is registered with the
 * EventCenter and removed again in onCreate.
 */
package com.vv51.mvbox.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.push.MessageBus;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.DynamicStats;
import com.vv51.mvbox.playsetting.PlaySettings;
import com.vv51.mvbox.playsetting.SettingsStore;
import com.vv51.mvbox.selfview.CustomSwitchView;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.settings.accountandsecurity.AccountAndSecurityActivity;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.update.UpdateManager;
import com.vv51.mvbox.util.CacheCleaner;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

import net.m618070.k70e43.R;

public class SettingsPresenter extends BaseViewAction {
    /**
     * The PlaySettings service, set in initServices. It is package-visible so that
     * PlayInWifiSwitchListener can store toggles through it.
     */
    PlaySettings settingsStore;
    LoginService loginManager;
    /**
     * Holds the most recently shown confirmation dialog. Both the logout prompt and the
     * clear-cache prompt overwrite it.
     */
    DialogBuilder confirmDialog;

    private View rootView = null;

    /**
     * Values 0 to 2 are the shake-phone options labelled in updateShakePhoneOption. item0 also
     * serves as the message code for a cache-size update.
     */
    private final int item0 = 0;
    private final int item1 = 1;
    private final int item2 = 2;
    private final int item3 = 3;
    private final int item4 = 4;
    private final int item5 = 5;
    private final int item6 = 6;
    private final int item8 = 8;
    private final int item9 = 9;
    private final int item10 = 10;
    private final int item11 = 11;
    private final int item12 = 12;
    private final int item13 = 13;
    private final int item14 = 14;
    private final int item15 = 15;

    /**
     * Request codes for startActivityForResult. handleActivityResult reacts only to
     * requestShakeFunc and requestShutTime.
     */
    private final int requestShakeFunc = 2100;
    private final int requestShutTime = 2200;
    private final int requestThirdParty = 2300;
    private final int requestPrivacy = 2400;
    private final int requestBlacklist = 2500;
    private final int requestFeedback = 2600;
    private final int requestExtra = 2700;

    Activity activity;
	StatsReporter statsReporter;
	private EventCenter eventCenter;

    Logger logger = new Logger(getClass().getName());

    private ImageView loginReturnImage;
    private CustomSwitchView playInWifiSwitch;
    private TextView titleText;
    private ImageView animationView;
    private CustomSwitchView downloadInWifiSwitch;

    private LinearLayout bindingContainer;
    private View resetPasswordLayout;
    private RelativeLayout playWifiLayout;
    private RelativeLayout downloadWifiLayout;
    private RelativeLayout shakePhoneLayout;
    private RelativeLayout shutDownLayout;
    private RelativeLayout thirdPartyLayout;
    private RelativeLayout msgPrivacyLayout;
    private RelativeLayout blackListLayout;
    private RelativeLayout feedbackLayout;
    RelativeLayout clearCacheLayout;
    private RelativeLayout popularizingLayout;
    private RelativeLayout helpLayout;
    private RelativeLayout aboutLayout;

    private Button logoutButton;

    private Button clearCacheButton;
    TextView shutDownTimeText;
    private TextView shakePhoneText;
    private TextView clearCacheSizeText;
    private ImageView clearCacheArrow;

    Handler handler = new SettingsMessageHandler(this);

    private CustomSwitchView recorderFeedbackSwitch;

    public SettingsPresenter(Activity activity) {
        this.activity = activity;
        // The layout is inflated once, here. Its child views are looked up later, in initViews.
        rootView = View.inflate(this.activity, R.layout.activity_setting, null) ;
        ViewDrawableHelper.setBackground(this.activity, rootView.findViewById(R.id.btn_clear_cache_half), R.drawable.btn_clear_cache_half);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCommand(int command) {
    }

    private void updateShutDownTime(int shutTime) {
        // A value of 0 means the timer is off and shows the start_off string. Any other value is
        // shown as the number followed by the minute string; for example, 30 becomes "30" plus
        // that string.
        if(0 == shutTime) {
            shutDownTimeText.setText(this.activity.getString(R.string.start_off));
        } else {
            shutDownTimeText.setText(String.valueOf(shutTime) + this.activity.getString(R.string.minute));
        }
    }

    private void updateShakePhoneOption(int shakePhoneOption) {
        // Only 0, 1 and 2 have labels. Any other value leaves the current text unchanged.
        switch (shakePhoneOption) {
            case item0:
                shakePhoneText.setText(this.activity.getString(R.string.forbidden_use));
                break;
            case item1:
                shakePhoneText.setText(this.activity.getString(R.string.switching_original_accompaniment));
                break;
            case item2:
                shakePhoneText.setText(this.activity.getString(R.string.switching_next_song));
                break;
        }
    }

    final void updateCacheSize(int cacheSize) {
        // Zero disables both the row and its button and hides the size label and arrow. Any other
        // value enables both again and formats the size as a long; for example, 1048576 is passed
        // to formatFileSize as 1048576L.
        if(0 == cacheSize) {
            clearCacheLayout.setEnabled(false);
            clearCacheButton.setEnabled(false);
            clearCacheSizeText.setVisibility(View.GONE);
            clearCacheArrow.setVisibility(View.GONE);
        } else {
            clearCacheLayout.setEnabled(true);
            clearCacheButton.setEnabled(true);
            clearCacheSizeText.setText(StringUtils2.formatFileSize((long)cacheSize));
            clearCacheArrow.setVisibility(View.VISIBLE);
        }
    }

    private void initServices() {
        // All three casts assume the constructor received a BaseFragmentActivity. initViews and
        // setupListeners both depend on these services being set.
        loginManager = ((BaseFragmentActivity)activity).getService(LoginService.class);
        settingsStore = ((BaseFragmentActivity)activity).getService(PlaySettings.class);
        statsReporter = ((BaseFragmentActivity)activity).getService(StatsReporter.class);
    }

    private void initViews() {
        logger.info("initViews");
        loginReturnImage = (ImageView) rootView.findViewById(R.id.login_return);
        animationView = (ImageView) rootView.findViewById(R.id.iv_animation);
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        // Sets up the shared title bar: the back image is shown, the animation view stays in the
        // layout but is invisible, and the title reads the settings string.
        loginReturnImage.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.INVISIBLE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(R.string.setting);
        playInWifiSwitch = (CustomSwitchView) rootView.findViewById(R.id.csv_playinwifi);
        downloadInWifiSwitch = (CustomSwitchView) rootView.findViewById(R.id.csv_downloadinwifi);
        recorderFeedbackSwitch = (CustomSwitchView) rootView.findViewById(R.id.csv_recorderFeedback);
        bindingContainer = (LinearLayout) rootView.findViewById(R.id.ll_reset_password_and_3rd_party_banding);
        resetPasswordLayout = rootView.findViewById(R.id.rl_reset_password);
        playWifiLayout = (RelativeLayout) rootView.findViewById(R.id.rl_if_only_play_under_wifi);
        downloadWifiLayout = (RelativeLayout) rootView.findViewById(R.id.rl_if_only_download_under_wifi);
        shakePhoneLayout = (RelativeLayout) rootView.findViewById(R.id.rl_shake_phone);
        shutDownLayout = (RelativeLayout) rootView.findViewById(R.id.rl_shut_down_at_certain_time);
        thirdPartyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_3rd_party_platform_banding);
        msgPrivacyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_msg_and_privacy_settings);
        blackListLayout = (RelativeLayout) rootView.findViewById(R.id.rl_black_list);
        feedbackLayout = (RelativeLayout) rootView.findViewById(R.id.rl_users_feedback);
        logoutButton = (Button) rootView.findViewById(R.id.btn_logout);
        ViewDrawableHelper.setBackground(this.activity, logoutButton, R.drawable.login_or_logout);
        // Padding is cleared after the background is applied, because a drawable background can
        // bring its own padding.
        logoutButton.setPadding(0, 0, 0, 0);
        clearCacheLayout = (RelativeLayout) rootView.findViewById(R.id.rl_clear_cache);
        popularizingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_app_popularizing);
        aboutLayout = (RelativeLayout) rootView.findViewById(R.id.rl_about_vv_music);
        clearCacheButton = (Button) rootView.findViewById(R.id.btn_clear_cache_whole);
        clearCacheArrow = (ImageView) rootView.findViewById(R.id.iv_clear_cache_arrow);
        clearCacheSizeText = (TextView) rootView.findViewById(R.id.tv_clear_cache_size);
        helpLayout = (RelativeLayout) rootView.findViewById(R.id.rl_setting_help);
        shutDownTimeText = (TextView) rootView.findViewById(R.id.tv_shut_down_time);
        shakePhoneText = (TextView) rootView.findViewById(R.id.tv_shake_phone_option);

        // Logged-in users see the binding and reset-password block and a logout label. Everyone
        // else sees a login label, and the block is removed from the layout. refreshLoginState
        // repeats this same check later.
        if(loginManager.isLoggedIn()) {
            bindingContainer.setVisibility(View.VISIBLE);
            logoutButton.setText(this.activity.getResources().getString(R.string.logout));
        } else {
            logoutButton.setText(this.activity.getString(R.string.login));
            bindingContainer.setVisibility(View.GONE);
        }

    }

    private void setupListeners() {
        logger.info("setup");
        loginReturnImage.setOnClickListener(clickListener);
        playWifiLayout.setOnClickListener(clickListener);
        downloadWifiLayout.setOnClickListener(clickListener);
        shakePhoneLayout.setOnClickListener(clickListener);
        shutDownLayout.setOnClickListener(clickListener);
        // The third-party binding row is hidden instead of being given a listener.
        thirdPartyLayout.setVisibility(View.GONE);
        msgPrivacyLayout.setOnClickListener(clickListener);
        blackListLayout.setOnClickListener(clickListener);
        logoutButton.setOnClickListener(clickListener);
        clearCacheLayout.setOnClickListener(clickListener);
        clearCacheButton.setOnClickListener(clickListener);
        feedbackLayout.setOnClickListener(clickListener);
        helpLayout.setOnClickListener(clickListener);
        resetPasswordLayout.setOnClickListener(clickListener);
        popularizingLayout.setOnClickListener(clickListener);
        aboutLayout.setOnClickListener(clickListener);
        // Switch states are seeded from the stored settings before the new listeners are attached,
        // so this seeding cannot reach those listeners.
        playInWifiSwitch.setSwitchStatus(settingsStore.isPlayInWifi());
        downloadInWifiSwitch.setSwitchStatus(settingsStore.isDownInWifi());
        recorderFeedbackSwitch.setSwitchStatus(settingsStore.isRecorderFeedback());
        // Each switch gets its own listener instance. PlayInWifiSwitchListener stores the
        // play-over-Wi-Fi value and logs a stats event.
        playInWifiSwitch.setOnSwitchChangeListener(new PlayInWifiSwitchListener(this));
        downloadInWifiSwitch.setOnSwitchChangeListener(new ToggleSwitchWithStatListener(this));
        recorderFeedbackSwitch.setOnSwitchChangeListener(new ToggleSwitchListener(this));
		eventCenter = ((BaseFragmentActivity)activity).getService(EventCenter.class);
		// The listener must be removed in onCreate (the dispatcher's teardown). Otherwise the
		// event centre keeps this presenter and its activity alive.
		eventCenter.addListener(EventType.eShutDown, shutDownListener);
    }

    /**
     * Kept as a field so that onCreate removes the same instance that setupListeners registered.
     */
    EventListener shutDownListener = new ShutDownEventListener(this);

    private void refreshStatus() {
        // This local variable shadows the field. The shut-down time comes from the SettingsStore
        // singleton, while the shake option comes from the PlaySettings field through
        // this.settingsStore.
        SettingsStore settingsStore = SettingsStore.getInstance();
        updateShutDownTime(settingsStore.getTimeMode());
        updateShakePhoneOption(this.settingsStore.getShakeFunc());
        // Sends item0. onMessage treats what == item0 as a cache-size update carried in arg2.
        sendCommand(item0);
    }

    /**
     * One shared click listener, holding this presenter, is attached to every tappable row and
     * button in setupListeners.
     */
    private View.OnClickListener clickListener = new SettingsItemClickListener(this);

    private DialogBuilder cachedDialog = null;

    final void openHelp() {
        ConfigSource configSource = ((BaseFragmentActivity)activity).getService(ConfigSource.class);
        Intent helpIntent = new Intent(activity, WebPageActivity.class);
        helpIntent.putExtra("msg", configSource.getHelpUrl());
        helpIntent.putExtra("tag", activity.getString(R.string.help));
        // The help page gets an extra "type" of 1, which none of the other WebPageActivity
        // launches in this class send.
        helpIntent.putExtra("type", 1);
        logger.info("help url --> " + configSource.getHelpUrl());
        activity.startActivity(helpIntent);
    }

    final void doLogout() {
        logger.info("doLogout");
        // The login-in-progress check only adds a log line. The steps after it run either way.
        if(loginManager.isLoginInProgress()) {
            logger.info("logout success");
        }
        DynamicStats dynamicStats = new DynamicStats();
        // Posts a new DynamicStats with argument 1 on the MessageBus singleton, then closes the
        // settings activity.
        MessageBus.getInstance().post(dynamicStats, 1);
        activity.finish();
    }

    final void onLoginOrLogoutClick() {
        logger.info("loginOrLogout");
        // A null service falls through to the login branch and opens the account manager screen,
        // just as a logged-out state does.
        if(loginManager != null && loginManager.isLoggedIn()) {
            logger.info("logout");
            confirmDialog = DialogBuilder.create(ModeConstants.MODE_FIRST, activity);
            // The confirm and cancel outcomes are handled by a DialogCloseListener that holds this
            // presenter.
            confirmDialog.setTitleText(activity.getString(R.string.hint)).setSongName(activity.getString(R.string.sure_logout)).setConfirmText(activity.getString(R.string.confirm)).setCancelText(activity.getString(R.string.cancel)).setListener(new DialogCloseListener(this)).show();
        } else {
            logger.info("login");
            activity.startActivity(new Intent(activity, AccountManagerActivity.class));
        }
    }

    final void openShakeSelect() {
        logger.info("shake");
        Intent shakeIntent = new Intent();
        shakeIntent.setClass(activity, SelectShakefuncActivity.class);
        activity.startActivityForResult(shakeIntent, requestShakeFunc);
    }

    final void clearCache() {
        logger.info("clearCache");
        // The row and button are disabled before cleaning starts, so they cannot be tapped again
        // while it runs. updateCacheSize is the method that re-enables them for a non-zero size.
        clearCacheButton.setEnabled(false);
        clearCacheLayout.setEnabled(false);
        CacheCleaner cacheCleaner = new CacheCleaner(activity);
        cacheCleaner.setListener(new ClearCacheCallback(this));
        // The cleaner reports to a ClearCacheCallback that holds this presenter.
        cacheCleaner.asyncClearCache();
    }

    final void openAppPopularizing() {
        logger.info("appPopularizing");
        ConfigSource configSource = ((BaseFragmentActivity)activity).getService(ConfigSource.class);
        Intent intent = new Intent(activity, WebPageActivity.class);
        intent.putExtra("msg", configSource.appRecommenUrlValue());
        intent.putExtra("tag", activity.getString(R.string.app_popularizing));
        activity.startActivity(intent);
    }

    final void openAboutVVMusic() {
        logger.info("aboutVVMusic");
        activity.startActivity(new Intent(activity, AboutVVMusicActivity.class));
    }

    @Override
    public void onCreate() {
        // Unregisters the shut-down listener. Setting eventCenter to null turns any later call
        // into a no-op.
        logger.info("onDestory");
        if(eventCenter != null){
            eventCenter.removeListener(shutDownListener);
            eventCenter = null;
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch needs its own request code and non-null data. The extras are read with
        // getInt, so a missing "shutTime" or "shakePhone" key yields 0, which shows as start_off
        // or forbidden_use.
        if(requestShutTime == requestCode && null != data) {
            Bundle bundle = data.getExtras();
            updateShutDownTime(bundle.getInt("shutTime"));
        }
        if(requestShakeFunc == requestCode && null != data) {
            Bundle bundle = data.getExtras();
            updateShakePhoneOption(bundle.getInt("shakePhone"));
        }
    }

    @Override
    public void onMessage(Message msg) {
        // Only item0 is handled, with the cache size in arg2. Any other code is ignored.
        switch (msg.what) {
            case item0:
                updateCacheSize(msg.arg2);
        }
    }

    @Override
    public void onShow() {
        // Order matters: initViews reads loginManager, setupListeners reads settingsStore and the
        // bound views, and refreshStatus writes to views that initViews found.
        this.initServices();
        this.initViews();
        this.setupListeners();
        refreshStatus();
    }

    public View getRootView(){
        return rootView;
    }

    protected void openAccountAndSecurity(){
        logger.info("gotoAccountAndSecurity");
        Intent schoolsIntent = new Intent(activity, AccountAndSecurityActivity.class);
        activity.startActivity(schoolsIntent);
    }

    protected void showClearCacheDialog(){
        confirmDialog = DialogBuilder.create(ModeConstants.MODE_FIRST, activity);
        // Built like the logout prompt. Its outcome goes to a LogoutDialogListener that holds this
        // presenter.
        confirmDialog.setTitleText(activity.getString(R.string.hint)).setSongName(activity.getString(R.string.clear_cache_hint)).setConfirmText(activity.getString(R.string.confirm)).setCancelText(activity.getString(R.string.cancel)).setListener(new LogoutDialogListener(this)).show();
    }

    protected void checkUpdate(){
        logger.info("update");
        ((BaseFragmentActivity)this.activity).showLoading(true, 0);
        UpdateManager updateManager = new UpdateManager(this.activity, true);
        updateManager.setCallback(new UiThreadCallback(this)).checkUpdate();
    }

    protected void openShutDownSelect(){
        logger.info("shutDown");
        Intent intent = new Intent();
        intent.setClass(activity, SelectShutTimeActivity.class);
        // The result returns through handleActivityResult under requestShutTime, carrying a
        // "shutTime" extra.
        activity.startActivityForResult(intent, requestShutTime);
    }

    protected void openPrivacy(){
        logger.info("go2Privacy");
        Intent intent = new Intent();
        intent.setClass(activity, SettingsMsgAndPrivacyActivity.class);
        // handleActivityResult takes no action for requestPrivacy, nor for the third-party,
        // feedback and blacklist codes used below.
        activity.startActivityForResult(intent, requestPrivacy);
    }

    protected void openThirdPartyBanding(){
        logger.info("go2ThirdPartyBanding");
        Intent intent = new Intent();
        intent.setClass(activity, ThirdPartyBandingActivity.class);
        activity.startActivityForResult(intent, requestThirdParty);
    }

    protected void openFeedBack(){
        logger.info("go2FeedBack");
        Intent intent = new Intent();
        intent.setClass(activity, UsersFeedBackActivity.class);
        activity.startActivityForResult(intent, requestFeedback);
    }

    protected void openBlacklist(){
        logger.info("go2Blacklist");
        Intent intent = new Intent();
        intent.setClass(activity, SettingBlacklistActivity.class);
        activity.startActivityForResult(intent, requestBlacklist);
    }

    public void refreshLoginState() {
        // Public re-sync of the login button label and the binding block. A null loginManager
        // shows the logged-out state. initViews must already have run, because this writes to
        // views it found.
        logger.info("SettingAction onResume");
        if(loginManager != null && loginManager.isLoggedIn()){
            logoutButton.setText(activity.getString(R.string.logout));
            bindingContainer.setVisibility(View.VISIBLE);
        } else {
            logoutButton.setText(activity.getString(R.string.login));
            bindingContainer.setVisibility(View.GONE);
        }
    }
}
