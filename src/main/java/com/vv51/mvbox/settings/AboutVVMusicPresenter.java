/*
 * Drives the about screen. When shown, it inflates its own layout, installs it as the host
 * activity's whole content, fills in the version name and launcher image, and sends taps on five
 * rows to one shared WelcomePageClickListener. The row actions are package-visible final methods.
 * Each one either starts an update check behind a loading overlay or opens a page: a
 * WebPageActivity given a URL and title as extras, the welcome activity, or a web page through
 * Navigator. onCreate, onCommand and onMessage do nothing.
 */
package com.vv51.mvbox.settings;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.launcher.DialogParams;
import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.update.UpdateManager;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.welcome.WelcomeNavActivity;

import net.m618070.k70e43.R;

public class AboutVVMusicPresenter extends BaseViewAction {
    private RelativeLayout updateLayout;
    private RelativeLayout newFunctionLayout;
    private RelativeLayout welcomeLayout;
    private RelativeLayout roomServiceLayout;
    private RelativeLayout userProtocolLayout;
    private TextView versionText;
    private ImageView launcherImage;
    private View rootView;
    Logger logger = new Logger(getClass().getName());

    /**
     * Host activity. Every view, service, string and navigation call in this class goes through
     * it.
     */
    BaseFragmentActivity activity;

    public AboutVVMusicPresenter(BaseFragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onCommand(int command) {
    }

    @Override
    public void onMessage(Message message) {
    }

    /**
     * Views are built here rather than in onCreate. setupListeners must run after initViews
     * because it dereferences the layout fields that initViews assigns. Each call inflates and
     * installs a fresh layout.
     */
    @Override
    public void onShow() {
        initViews();
        setupListeners();
    }

    @Override
    public int getLayoutId() {
        // Returns the same layout resource that initViews inflates by hand.
        return R.layout.activity_about_vv_music;
    }

    private void initViews() {
        // The layout is inflated with a null parent and then set as the activity's entire content
        // view, replacing whatever was shown before.
        rootView = View.inflate(activity, R.layout.activity_about_vv_music, null);
        activity.setContentView(rootView);
        activity.setBackButtonEnable(true);
        activity.setActivityTitle(activity.getString(R.string.about_vv_music));

        updateLayout = (RelativeLayout) rootView.findViewById(R.id.rl_setting_update);
        newFunctionLayout = (RelativeLayout) rootView.findViewById(R.id.rl_new_function_introduction);
        welcomeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_welcome_page);
        roomServiceLayout = (RelativeLayout) rootView.findViewById(R.id.rl_room_service_protocol);
        userProtocolLayout = (RelativeLayout) rootView.findViewById(R.id.rl_user_protocol);
        versionText = (TextView) rootView.findViewById(R.id.tv_app_version);
        // The version label shows the version name that DeviceUtils reports for this activity.
        versionText.setText(DeviceUtils.getVersionName(activity));
        launcherImage = (ImageView) rootView.findViewById(R.id.iv_launcher);
        ViewDrawableHelper.setBackground(activity, launcherImage, R.drawable.vv_launcher);
    }

    /**
     * One listener instance serves all five rows and is given this presenter, so any per-row
     * behaviour depends on which view was clicked.
     */
    View.OnClickListener clickListener = new WelcomePageClickListener(this);


    private void setupListeners() {
        updateLayout.setOnClickListener(clickListener);
        newFunctionLayout.setOnClickListener(clickListener);
        welcomeLayout.setOnClickListener(clickListener);
        roomServiceLayout.setOnClickListener(clickListener);
        userProtocolLayout.setOnClickListener(clickListener);
    }

    final void checkUpdate() {
        logger.info("checkUpdate");
        // The loading overlay goes up before the UpdateManager is built and asked to check. The
        // result is delivered to a WelcomePageResultCallback that holds this presenter.
        activity.showLoading(true, 0);
        UpdateManager updateManager = new UpdateManager(activity, true);
        updateManager.setCallback(new WelcomePageResultCallback(this)).checkUpdate();
    }



    final void openNewFunctionIntroduction() {
        logger.info("newFunctionIntroduction");
        ConfigSource configSource = activity.getService(ConfigSource.class);
        Intent newFunctionIntent = new Intent(activity, WebPageActivity.class);
        // The configured new-function URL is used as a format pattern with the version name as its
        // one argument. For example, a pattern containing %s yields that URL with the version name
        // in place of %s. The same string is formatted again for the log line below.
        newFunctionIntent.putExtra("msg", String.format(configSource.getNewFunctionUrl(), DeviceUtils.getVersionName(activity)));
        logger.info("newFunctionIntroduction url : " + String.format(configSource.getNewFunctionUrl(), DeviceUtils.getVersionName(activity)));
        // WebPageActivity receives the URL under "msg" and the page title under "tag", the same
        // pair that openUserProtocol sends.
        newFunctionIntent.putExtra("tag", activity.getString(R.string.new_function_introduction));
        activity.startActivity(newFunctionIntent);
    }

    final void openWelcomePage() {
        logger.info("welcomePage");
        Intent welcomePageIntent = new Intent(activity, WelcomeNavActivity.class);
        // The welcome activity gets the localized "setting" string under the "source" extra.
        welcomePageIntent.putExtra("source", activity.getString(R.string.setting));
        activity.startActivity(welcomePageIntent);
    }

    final void openRoomServiceProtocol() {
        logger.info("roomServiceProtocol");
        // Unlike the other pages, this one is opened through DialogParams and Navigator, with a
        // fixed address, a localized title and -1 as the last argument, instead of a URL read from
        // ConfigSource.
        DialogParams dialogParams = new DialogParams(activity, activity.getString(R.string.vvMusic_room_service_protocol), "http://app.example/app/userAgreement_roow.html", -1);
        Navigator.openWebPage(dialogParams);
    }

    final void openUserProtocol() {
        logger.info("userProtocol");
        ConfigSource configSource = activity.getService(ConfigSource.class);
        Intent isNewUserIntent = new Intent(activity, WebPageActivity.class);
        // The agreement URL is read from ConfigSource on every tap rather than being stored in a
        // field.
        isNewUserIntent.putExtra("msg", configSource.getUserAgreementUrl());
        isNewUserIntent.putExtra("tag", activity.getString(R.string.usage_agreement_of_51vv));
        activity.startActivity(isNewUserIntent);
    }
}
