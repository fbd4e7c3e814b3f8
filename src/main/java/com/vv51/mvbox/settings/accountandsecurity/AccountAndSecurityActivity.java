/*
 * Shows the signed-in account's number, its phone, QQ, Weibo and WeChat bindings and a
 * secure-phone status, and routes each row to a follow-up screen. Row clicks go to
 * AccountItemClickListener, and numbered messages on handler drive the actions: the per-provider
 * association page, a password-change flow and a secure-phone flow. The password-change flow does
 * one of three things: it requests a verification code over the network, reopens ModifyPswActivity
 * with a running countdown, or reauthorizes through a linked provider. Share tokens are reloaded
 * and labels redrawn in onResume, so initParams must run before refreshBindingStatus.
 * countDownMillis and needSendCode keep countdown state between launches of ModifyPswActivity,
 * which reports back through onActivityResult.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.EventAction;
import com.vv51.mvbox.analytics.SettingTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.login.VerifyCodeActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.oauth.LoginController;
import com.vv51.mvbox.login.oauth.OAuthManager;
import com.vv51.mvbox.login.oauth.ShareCallback;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.settings.bindsecurityphone.BindSecurityPhoneActivity;
import com.vv51.mvbox.util.ErrorMessageHelper;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * 账号与安全页面
 */
public class AccountAndSecurityActivity extends BaseFragmentActivity
{
    Logger logger = new Logger(AccountManagerActivity.class.getName());
    private LoginService userManager;
    private ConfigSource dataService;
    private ErrorMessageHelper accountHelper;
    LoginController loginManager;
    StatsReporter reporter;

    //动画
    private ImageView animationView;

    //标题
    private TextView titleView;

    //Vv号
    private RelativeLayout vvNumLayout;

    private TextView vvNumText;

    //手机号码绑定
    private RelativeLayout phoneLayout;

    private TextView phoneText;

    //qq绑定
    private RelativeLayout qqLayout;

    private TextView qqText;

    //新浪微博绑定
    private RelativeLayout sinaLayout;

    private TextView sinaText;

    //微信绑定
    private RelativeLayout weixinLayout;

    private TextView weixinText;

    //修改密码
    private RelativeLayout modifyPswLayout;

    //手机绑定状态
    private RelativeLayout secretPhoneLayout;

    private TextView secretStatusText;

    /**
     * Share tokens filled by initParams from loginManager by type code: QQ 1, phone 3, WeChat 4,
     * Weibo 0. refreshBindingStatus and handleModifyPswReq read them without null checks, so
     * initParams must have run first.
     */
    private ShareToken qqBindInfo;
    private ShareToken phoneBindInfo;
    private ShareToken weixinBindInfo;
    private ShareToken sinaBindInfo;

    //提示对话框
    DialogBuilder tipDialog;

    /**
     * Created in onCreate around handlerCallback. onActivityResult posts message 11 to it, so the
     * code request runs later from the message queue rather than inline.
     */
    Handler handler;

    /**
     * Milliseconds left on the verification-code countdown. It starts at 60 * 1000 = 60000 and is
     * reset to that on onReset and on results 10003/10004. Result 10002 replaces it with the
     * remaining time reported by ModifyPswActivity.
     */
    private long countDownMillis = 60 * 1000l;

    /**
     * True while the next password-change request must fetch a fresh code. Only result 10002 sets
     * it false, and then handleModifyPswReq reopens ModifyPswActivity with the saved countdown
     * instead.
     */
    private boolean needSendCode = true;

    private Handler.Callback handlerCallback = new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            // Message codes: 1, 2, 3 and 4 open the association page for QQ (1), WeChat (4), Weibo
            // (0) and phone (3). 5 shows the modify-password hint, 6 the secure-phone flow, 7
            // hides loading and reloads bindings, 8 the password request, 9 a verification reply,
            // 11 a new code request, and 12 closes the page.
            switch (msg.what)
            {
                case 1:
                {
                    reporter.logTimed(SettingTag.getValue(), EventAction.ACCOUNT_SECURITY,  EventAction.BIND_QQ);
                    startAssociate(1);
                    break;
                }
                case 2:
                {
                    // WeChat is the only association branch that logs no timed event.
                    startAssociate(4);
                    break;
                }
                case 3:
                {

                    reporter.logTimed(SettingTag.getValue(), EventAction.ACCOUNT_SECURITY,  EventAction.BIND_SINA);
                    startAssociate(0);
                    break;
                }
                case 4:
                {
                    reporter.logTimed(SettingTag.getValue(), EventAction.ACCOUNT_SECURITY,  EventAction.BIND_PHONE);
                    startAssociate(3);
                    break;
                }
                case 5:
                {
                    showModifyPswHintDialog();
                    break;
                }
                case 6:
                {
                    handleSecretPhone();
                    break;
                }
                case 7:
                {
                    // Tokens are reloaded before redrawing because refreshBindingStatus reads the
                    // fields that initParams fills.
                    showLoading(false, 0);
                    initParams();
                    refreshBindingStatus();
                    break;
                }
                case 8:
                {
                    handleModifyPswReq();
                    break;
                }
                case 9:
                {
                    handleVerifyResult(msg);
                    break;
                }
                case 11:
                {
                    requestVerifyCode();
                    break;
                }
                case 12:
                {
                    finish();
                    break;
                }
            }
            // Returning false lets the Handler's own handleMessage run as well; this Handler is
            // not subclassed, so that adds nothing.
            return false;
        }
    };

    /**
     * msg.obj must be a HashMap of strings holding "retCode". "1000" opens ModifyPswActivity with
     * the current countdown, "1028" sends the user to VerifyCodeActivity with the reply's
     * "verifyType", and any other code is shown as a toast through accountHelper.
     */
    private void handleVerifyResult(Message msg)
    {
        HashMap<String, String> map = (HashMap<String, String>) msg.obj;
        String retCode = map.get("retCode");
        if ("1000".equals(retCode))
        {
            ModifyPswActivity.startWithCountDown(this, countDownMillis);
        }
        else if ("1028".equals(retCode))
        {
            goVerifyCode(map.get("verifyType"));
        }
        else
        {
            ToastUtils.showToast(AccountAndSecurityActivity.this, accountHelper.getErrorMessage(retCode), Toast
                    .LENGTH_SHORT);
        }
    }

    private View.OnClickListener clickListener = new AccountItemClickListener(this);

    /**
     * With needSplit true, the bound number is masked only when the openId has at least 11
     * characters; otherwise the label is set to an empty string. With needSplit false, the label
     * reads go_unbind_account.
     */
    private void setPhoneText(TextView textView, boolean needSplit)
    {
        if (textView != null)
        {
            String phoneNum = "";
            if (needSplit)
            {
                if (phoneBindInfo.getOpenId().length() >= 11)
                {
                    phoneNum = StringUtils2.maskPhone(phoneBindInfo.getOpenId());
                }
            }
            else
            {
                phoneNum = getString(R.string.go_unbind_account);
            }
            logger.info("phone : " + phoneNum);
            textView.setText(phoneNum);
        }
    }

    /**
     * Picks one of four strings. With isBinded true it is binded or unbinded, depending on have;
     * with false it is go_bind_account or go_unbind_account. For example, have=true and
     * isBinded=false gives go_bind_account.
     */
    private void setBindingText(TextView textView, boolean have, boolean isBinded)
    {
        if (textView != null)
        {
            String bindingString;
            if (isBinded)
            {
                if (have)
                {
                    bindingString = getString(R.string.binded);
                }
                else
                {
                    bindingString = getString(R.string.unbinded);
                }
            }
            else
            {
                if (have)
                {
                    bindingString = getString(R.string.go_bind_account);
                }
                else
                {
                    bindingString = getString(R.string.go_unbind_account);
                }
            }

            textView.setText(bindingString);
        }
    }

    /**
     * Passes the token's type, openId and access token to ModifyPswActivity under request code
     * 10001; a null token does nothing.
     */
    void startModifyPswForBinding(ShareToken token)
    {
        if (token != null)
        {
            ModifyPswActivity.startForBinding(this, token.getType(), token.getOpenId(), token.getAccessToken());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A recreated instance closes at once instead of rebuilding its state, so the setup below
        // only runs on a fresh launch.
        if (savedInstanceState != null)
        {
            finish();
            return;
        }

        setContentView(R.layout.activity_account_and_security);

        // loginManager is the shared OAuthManager instance. It is attached to this page here,
        // before any provider login is started from it.
        loginManager = OAuthManager.getInstance();
        loginManager.attachActivity(this);

        userManager = getService(LoginService.class);
        dataService = getService(ConfigSource.class);

        reporter = getService(StatsReporter.class);

        handler = new Handler(handlerCallback);

        accountHelper = ErrorMessageHelper.getInstance(this);

        initViews();
        setClickListeners();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloading on every resume picks up bindings changed by the association, bind-phone and
        // password screens.
        initParams();
        refreshBindingStatus();
    }

    final void initParams()
    {
        logger.info("initParams");
        qqBindInfo = loginManager.getShareItem(1);
        phoneBindInfo = loginManager.getShareItem(3);
        weixinBindInfo = loginManager.getShareItem(4);
        sinaBindInfo = loginManager.getShareItem(0);
    }

    private void initViews()
    {
        setBackButtonEnable(true);

        animationView = (ImageView) findViewById(R.id.iv_animation);
        animationView.setVisibility(View.INVISIBLE);

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.account_and_security));

        vvNumLayout = (RelativeLayout) findViewById(R.id.rl_vv_num);
        vvNumText = (TextView) findViewById(R.id.tv_vv_num);

        phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone_number_banding);
        phoneText = (TextView) findViewById(R.id.tv_phone_number_banding_content);

        qqLayout = (RelativeLayout) findViewById(R.id.rl_qq_banding);
        qqText = (TextView) findViewById(R.id.tv_qq_banding_content);

        sinaLayout = (RelativeLayout) findViewById(R.id.rl_sina_weibo_banding);
        sinaText = (TextView) findViewById(R.id.tv_sina_weibo_banding_content);

        weixinLayout = (RelativeLayout) findViewById(R.id.rl_weixin_banding);
        weixinText = (TextView) findViewById(R.id.tv_weixin_banding_content);

        modifyPswLayout = (RelativeLayout) findViewById(R.id.rl_modify_psw);

        secretPhoneLayout = (RelativeLayout) findViewById(R.id.rl_secret_phonenum);
        secretStatusText = (TextView) findViewById(R.id.tv_secret_banding_status);
    }

    private void setClickListeners()
    {
        phoneLayout.setOnClickListener(clickListener);
        qqLayout.setOnClickListener(clickListener);
        sinaLayout.setOnClickListener(clickListener);
        weixinLayout.setOnClickListener(clickListener);
        secretPhoneLayout.setOnClickListener(clickListener);
        modifyPswLayout.setOnClickListener(clickListener);
    }

    /**
     * A bound provider with a non-empty uniqueId shows that id; otherwise the label comes from
     * setBindingText. isBinded stays false, so a provider row reads go_bind_account when bound
     * without an id and go_unbind_account when unbound. The secure-phone row passes true, so it
     * reads binded or unbinded depending on whether the account has a mobile.
     */
    final void refreshBindingStatus()
    {
        vvNumText.setText(userManager.getAccountModule().getVvNum());
        setPhoneText(phoneText, phoneBindInfo.isBound());
        boolean isBinded = false;
        if (qqBindInfo.isBound())
        {
            if (!StringUtils2.isEmpty(qqBindInfo.getUniqueId()))
            {
                qqText.setText(qqBindInfo.getUniqueId());
            }
            else
            {
                setBindingText(qqText, true, isBinded);
            }
        }
        else
        {
            setBindingText(qqText, false, isBinded);
        }

        if (weixinBindInfo.isBound())
        {
            if (!StringUtils2.isEmpty(weixinBindInfo.getUniqueId()))
            {
                weixinText.setText(weixinBindInfo.getUniqueId());
            }
            else
            {
                setBindingText(weixinText, true, isBinded);
            }
        }
        else
        {
            setBindingText(weixinText, false, isBinded);
        }

        if (sinaBindInfo.isBound())
        {
            if (!StringUtils2.isEmpty(sinaBindInfo.getUniqueId()))
            {
                sinaText.setText(sinaBindInfo.getUniqueId());
            }
            else
            {
                setBindingText(sinaText, true, isBinded);
            }
        }
        else
        {
            setBindingText(sinaText, false, isBinded);
        }

        setBindingText(secretStatusText, !StringUtils2.isEmpty(userManager.getAccountModule().getBindMobile()), !isBinded);
    }

    @Override
    protected void onReset()
    {
        // Base-class reset hook; it clears countdown state so the next password change fetches a
        // new code.
        super.onReset();
        needSendCode = true;
        countDownMillis = 60 * 1000l;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so the OAuth flow started by handleModifyPswReq receives its result.
        if (loginManager != null)
        {
            loginManager.onActivityResult(requestCode, resultCode, data);
        }

        // 10001 is the request code used by both ModifyPswActivity starters. Results 10003 and
        // 10004 restore a full 60000 ms countdown. 10002 keeps the remaining time from
        // "count_down_left", which defaults to 60000, and reads data without a null check.
        if (requestCode == 10001)
        {
            if (resultCode == 10003)
            {
                countDownMillis = 60 * 1000l;
                needSendCode = true;
            }
            else if (resultCode == 10004)
            {
                countDownMillis = 60 * 1000l;
                needSendCode = true;
            }
            else if (resultCode == 10002)
            {
                countDownMillis = data.getLongExtra("count_down_left", 60 * 1000l);
                needSendCode = false;
            }
        }
        else if (requestCode == 20
                && data != null && data.getBooleanExtra("VerifyFinish", true))
        {
            // Request 20 comes from goVerifyCode. If the result lacks "VerifyFinish", the default
            // true also triggers a new code request through message 11.
            handler.sendEmptyMessage(11);
        }
    }

    /**
     * Each dialog method first dismisses whatever tipDialog holds, so at most one prompt is open
     * at a time. All three prompts are non-cancelable and differ only in text, buttons and
     * listener.
     */
    private void showModifyPswDialog()
    {
        if (tipDialog != null)
        {
            tipDialog.dismiss();
            tipDialog = null;
        }

        tipDialog = DialogBuilder.create(ModeConstants.MODE_FIRST, this);
        tipDialog.setTitleText("提示").
                setSongName(getString(R.string.pc_register_modify_psw_hint))
                .setConfirmText(getString(R.string.confirm))
                .setListener(new AccountDialogCloseListener(this))
                .setCancelable(false)
                .show();
    }

    /**
     * Offers next-step and cancel buttons, with the choice going to AccountDialogConfirmListener.
     */
    final void showModifyPswHintDialog()
    {
        if (tipDialog != null)
        {
            tipDialog.dismiss();
            tipDialog = null;
        }

        tipDialog = DialogBuilder.create(ModeConstants.MODE_FIRST, this);
        tipDialog.setTitleText("提示").
                setSongName(getString(R.string.modify_psw_hint))
                .setConfirmText(getString(R.string.login_next_step))
                .setCancelText(getString(R.string.cancel))
                .setListener(new AccountDialogConfirmListener(this))
                .setCancelable(false)
                .show();
    }

    private void showBindSecurityPhoneDialog()
    {
        if (tipDialog != null)
        {
            tipDialog.dismiss();
            tipDialog = null;
        }

        tipDialog = DialogBuilder.create(ModeConstants.MODE_FIRST, this);
        tipDialog.setTitleText("提示").
                setSongName(getString(R.string.goto_bind_security_phone_hint))
                .setConfirmText(getString(R.string.confirm))
                .setListener(new AccountDialogDismissListener(this))
                .setCancelable(false)
                .show();
    }

    /**
     * Three cases are checked in order. With a bound mobile, needSendCode true requests a code;
     * otherwise ModifyPswActivity opens with countDownMillis. With registration channel 1, the
     * account reauthorizes through a provider whose token status is 1. In all other cases the
     * bind-secure-phone dialog is shown.
     */
    final void handleModifyPswReq()
    {
        logger.info("handleModifyPswReq");
        if (!StringUtils2.isEmpty(userManager.getAccountModule().getBindMobile()))
        {
            if (needSendCode)
            {
                requestVerifyCode();
            }
            else
            {
                ModifyPswActivity.startWithCountDown(this, countDownMillis);
            }
        }
        else if (userManager.getAccountModule().getRegChannel() == 1)
        {
            // Later checks override earlier ones, so when several providers have status 1 the
            // choice is Weibo (0) over WeChat (4) over QQ (1); -1 means none matched.
            int registerType = -1;
            if (qqBindInfo.getStatus() == 1)
            {
                registerType = 1;
            }

            if (weixinBindInfo.getStatus() == 1)
            {
                registerType = 4;
                loginManager.detachActivity(this);
            }

            if (sinaBindInfo.getStatus() == 1)
            {
                registerType = 0;
            }
            //通过第三方登录获取授权码
            if (registerType != -1)
            {
                // The login is started first and the provider selected after; loginCallback
                // receives the authorization result.
                loginManager.startActivityForResult(AccountAndSecurityActivity.class, loginCallback);
                loginManager.setSelection(registerType);
            }
            else
            {
                showBindSecurityPhoneDialog();
            }
        }
        else
        {
            showBindSecurityPhoneDialog();
        }
    }

    /**
     * Registration channel 1 opens BindSecurityPhoneActivity, flagged true when a mobile is
     * already bound; other channels get the modify-password dialog.
     */
    final void handleSecretPhone()
    {
        if (userManager.getAccountModule().getRegChannel() == 1)
        {
            goBindSecurityPhone();
        }
        else
        {
            showModifyPswDialog();
        }
    }

    private void goBindSecurityPhone()
    {
        if (!StringUtils2.isEmpty(userManager.getAccountModule().getBindMobile()))
        {
            BindSecurityPhoneActivity.start(this, true);
        }
        else
        {
            BindSecurityPhoneActivity.start(this, false);
        }
    }

    /**
     * 进入到第三方关联界面
     */
    private void startAssociate(int thirdpartType)
    {
        AssociateThirdPartActivity.start(this, thirdpartType);
    }

    /**
     * 请求验证码
     */
    final void requestVerifyCode()
    {
        logger.info("reqVertifyCode");
        // The send-code URL is built from a single parameter, the account number, and the reply
        // goes to AccountResponseHandler.
        List<Object> paras = new ArrayList<Object>();
        paras.add(userManager.getAccountModule().getVvNum());
        String url = dataService.getSendVerifyCodeUrl(paras);
        NetRequest request = new NetRequest(true, true, this);
        request.get(url, new AccountResponseHandler(this));
    }

    private void goVerifyCode(String verifyType)
    {
        Intent intent = new Intent();
        intent.setClass(this, VerifyCodeActivity.class);
        // Request code 20 matches the branch in onActivityResult that asks for a new code after
        // verification.
        intent.putExtra("VerifyType", verifyType);
        intent.putExtra("VerifyFinish", 20);
        startActivityForResult(intent, 20);
    }

    /**
     * Completion callback handed to loginManager when handleModifyPswReq starts a provider login.
     */
    private ShareCallback loginCallback = new AuthCompleteListener(this);
}
