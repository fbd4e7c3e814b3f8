/*
 * Shows the bind state of the phone, Sina Weibo, QQ and Renren accounts and hands actions for them
 * to the shared OAuth login controller. onCreate takes the controller singleton, reads the four
 * share tokens from it, binds the views, registers click listeners and a bind callback, then
 * writes each account's status text. The controller indexes accounts as 0 Weibo, 1 QQ, 2 Renren
 * and 3 phone, and the same numbers go to setStatus. Activity results are passed on to the
 * controller after the base class sees them.
 */
package com.vv51.mvbox.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.oauth.LoginController;
import com.vv51.mvbox.login.oauth.OAuthManager;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.module.BindPhoneAccountActivity;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class ThirdPartyBandingActivity extends BaseFragmentActivity {

    Logger logger = new Logger(getClass().getName());

    private final int stateUnbound = 0;
    private final int stateBinding = 1;
    private final int stateBound = 2;
    private final int stateDefault = 3;

    private final String fromExtraKey = "from";
    private final String phoneSourceValue = "phone";

    TextView selectedView = null;
    String pendingText = "";
    LoginController loginManager;

    /**
     * 绑定状态
     */
    ShareToken weiboAccount;
    ShareToken renrenAccount;
    ShareToken qqAccount;
    ShareToken phoneAccount;

    /**
     * 布局
     */
    private ImageView animationView;
    private TextView titleView;
    private RelativeLayout phoneBindingLayout;
    private RelativeLayout weiboBindingLayout;
    private RelativeLayout qqBindingLayout;
    private RelativeLayout renrenBindingLayout;
    private TextView phoneBindingContent;
    private TextView weiboBindingContent;
    private TextView qqBindingContent;
    private TextView renrenBindingContent;

    /**
     * 第三方图标
     */
    private ImageView phoneIcon;
    private ImageView sinaIcon;
    private ImageView qqIcon;
    private ImageView renrenIcon;

    /**
     * 功能变量
     */
    StatsReporter navigator;
    private View.OnClickListener clickListener = new ThirdPartyBandingClickListener(this);

    Handler handler = new ThirdPartyBandingHandler(this);

    /**
     * For a bound account, an openId of at least 11 characters is masked by keeping the first
     * three characters and everything from index 7, so "abcdefghijk" becomes "abc****hijk". A
     * shorter openId shows empty text, an unbound account shows the go-bind prompt, and a null
     * view is ignored.
     */
    private void showPhoneNumber(TextView tv, boolean isBound) {
        if (tv == null) {
            return;
        }
        String phone = isBound ? (phoneAccount.getOpenId().length() >= 11) ?
                phoneAccount.getOpenId().substring(0, 3) + "****" + phoneAccount.getOpenId().substring(7, phoneAccount.getOpenId().length())
                : "" : getString(R.string.go_bind);
        logger.info("phone : " + phone);
        tv.setText(phone);
    }

    /**
     * Bound accounts show the unbind label; all others show the go-bind prompt.
     */
    private void setBindStatus(TextView tv, boolean isBound) {
        if (tv == null) return;
        String text = (isBound ? getString(R.string.unbind_openid) : getString(R.string.go_bind));
        tv.setText(text);
    }

    /**
     * Needs loginManager set first; it attaches this activity to the controller before reading the
     * four tokens, which initBindStatus dereferences later.
     */
    final void initParams() {
        this.logger.info("initParams");

        this.loginManager.attachActivity(this);
        this.qqAccount = (this.loginManager.getShareItem(1));
        this.phoneAccount = (this.loginManager.getShareItem(3));
        this.renrenAccount = (this.loginManager.getShareItem(2));
        this.weiboAccount = (this.loginManager.getShareItem(0));


    }

    private void setupListeners() {
        logger.info("setup");
        phoneBindingLayout.setOnClickListener(clickListener);
        weiboBindingLayout.setOnClickListener(clickListener);
        qqBindingLayout.setOnClickListener(clickListener);
        renrenBindingLayout.setOnClickListener(clickListener);
        // The controller reports binding outcomes through ThirdPartyBindCallback, which is given
        // this activity.
        loginManager.setHandler(new ThirdPartyBindCallback(this));
    }

    private void initViews() {
        logger.info("initViews");

        setBackButtonEnable(true);

        this.animationView = ((ImageView) findViewById(R.id.iv_animation));
        this.animationView.setVisibility(View.INVISIBLE);

        this.titleView = ((TextView) findViewById(R.id.tv_title));
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setText(getString(R.string.third_party_banding));

        this.phoneBindingLayout = ((RelativeLayout) findViewById(R.id.rl_phone_number_banding));
        this.weiboBindingLayout = ((RelativeLayout) findViewById(R.id.rl_sina_weibo_banding));
        this.qqBindingLayout = ((RelativeLayout) findViewById(R.id.rl_qq_banding));
        this.renrenBindingLayout = ((RelativeLayout) findViewById(R.id.rl_renren_banding));

        this.phoneBindingContent = ((TextView) findViewById(R.id.tv_phone_number_banding_content));
        this.weiboBindingContent = ((TextView) findViewById(R.id.tv_sina_weibo_banding_content));
        this.qqBindingContent = ((TextView) findViewById(R.id.tv_qq_banding_content));
        this.renrenBindingContent = ((TextView) findViewById(R.id.tv_renren_banding_content));

        this.phoneIcon = ((ImageView) findViewById(R.id.img_phone));
        ViewDrawableHelper.setBackground(this, this.phoneIcon, R.drawable.tongxunlu_new);
        this.sinaIcon = ((ImageView) findViewById(R.id.img_address_list_sina));
        ViewDrawableHelper.setBackground(this, sinaIcon, R.drawable.sina_share_new);
        this.qqIcon = ((ImageView) findViewById(R.id.img_address_list_qq));
        ViewDrawableHelper.setBackground(this, this.qqIcon, R.drawable.qq_share_new);
        this.renrenIcon = ((ImageView) findViewById(R.id.img_address_list_renren));
        ViewDrawableHelper.setBackground(this, this.renrenIcon, R.drawable.renren_normal_new);
    }

    /**
     * Runs after initParams and initViews because it reads both the tokens and the content
     * TextViews; the phone row shows the masked number and the other three show a bind or unbind
     * label.
     */
    final void initBindStatus() {
        this.logger.info("initBindStatus");
        showPhoneNumber(this.phoneBindingContent, this.phoneAccount.isBound());
        setBindStatus(this.qqBindingContent, this.qqAccount.isBound());
        setBindStatus(this.renrenBindingContent, this.renrenAccount.isBound());
        setBindStatus(this.weiboBindingContent, this.weiboAccount.isBound());
    }

    /**
     * Reuses the head-icon layout as a two-button menu: the take-picture button is hidden, the
     * gallery button is relabelled, and only the gallery and cancel ids are registered with the
     * listener. The view is handed to DialogActivity before that activity is started.
     */
    final void showBindPhoneDialog() {
        int[] buttonIds = new int[2];
        buttonIds[0] = R.id.register_from_gallery;
        buttonIds[1] = R.id.register_cancel;
        View dialogView = View.inflate(this, R.layout.activity_register_headicon, null);
        dialogView.findViewById(R.id.register_take_picture).setVisibility(View.GONE);
        ((Button) dialogView.findViewById(R.id.register_from_gallery)).setText(getString(R.string.modify_bind_phone));
        DialogActivity.showWithView(dialogView, buttonIds, new ThirdPartyBandingPickerListener(this));
        startActivity(new Intent(this, DialogActivity.class));
    }

    /**
     * Index 1 matches the QQ token read in initParams.
     */
    final void bindQq() {
        this.loginManager.setStatus(1);
    }

    /**
     * Index 2 matches the Renren token read in initParams.
     */
    protected void toggleRenrenBinding() {
        this.loginManager.setStatus(2);
    }

    /**
     * Index 0 matches the Weibo token read in initParams.
     */
    protected void toggleWeiboBinding() {
        this.loginManager.setStatus(0);
    }


    /**
     * Opens BindPhoneAccountActivity with the extra "from" set to "phone".
     */
    protected void goToBindPhone() {
        this.logger.info("go2BindPhone");
        Intent intent = new Intent();
        intent.putExtra(fromExtraKey, phoneSourceValue);
        intent.setClass(this, BindPhoneAccountActivity.class);
        startActivity(intent);
    }

    /**
     * The controller receives every request code without filtering.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.loginManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the system recreates this screen from saved state it is closed instead of rebuilt.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        logger.info("onCreate");

        // The controller must be set before initParams and setupListeners use it.
        loginManager = OAuthManager.getInstance();

        setContentView(R.layout.activity_3rd_party_banding);
        this.navigator = getService(StatsReporter.class);

        this.initParams();
        initViews();
        setupListeners();
        initBindStatus();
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
        this.logger.info("onPause");
    }

    @Override
    protected void onResume() {
        this.logger.info("onResume");
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
