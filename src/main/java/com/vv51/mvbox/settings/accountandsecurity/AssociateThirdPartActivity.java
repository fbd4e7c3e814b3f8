/*
 * Shows one linked login for a single provider, chosen by the "third_part_type" extra (0 Weibo, 1
 * QQ, 3 phone, 4 WeChat), and lets the user link or unlink it. onCreate attaches the shared
 * OAuthManager, registers associateListener as its unbind handler, reads the provider's ShareToken
 * and draws the page with refreshView(false). Clicks go through AssociateClickListener to
 * handleOperClick or handleBackClick. Phone opens BindPhoneAccountActivity. A bound provider gets
 * a confirmation dialog, and each bind method calls loginManager.setDate when bound or starts an
 * OAuth login with loginCallback when not. Provider SDK results are forwarded to loginManager in
 * onActivityResult.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.oauth.LoginController;
import com.vv51.mvbox.login.oauth.OAuthManager;
import com.vv51.mvbox.login.oauth.ShareCallback;
import com.vv51.mvbox.login.oauth.UnbindResultListener;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.module.BindPhoneAccountActivity;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

/**
 * 第三方账号关联页面（解绑）
 */
public class AssociateThirdPartActivity extends BaseFragmentActivity
{
    private Logger logger = new Logger(AssociateThirdPartActivity.class.getName());

    private LoginService userManager;

    private ImageView backView;

    //动画
    private ImageView animationView;

    //标题
    private TextView titleView;

    //第三方logo显示
    private RelativeLayout logoLayout;

    private ImageView logoView;

    private TextView accountInfoText;

    private TextView accountHintText;

    private TextView operText;

    //当前第三方
    int thirdPartType;

    private ShareToken bindInfo;

    LoginController loginManager;

    DialogBuilder dialog;

    /**
     * Launched with request code 10005; finishWithResult sets the same value as its result code.
     */
    public static void start(Activity context, int type)
    {
        Intent intent = new Intent(context, AssociateThirdPartActivity.class);
        intent.putExtra("third_part_type", type);
        context.startActivityForResult(intent, 10005);
    }

    /**
     * Does nothing when bindInfo is null. The operate button reads unassociate when bound and
     * begin_associate otherwise, and then each provider sets its title, logo and hint. needAuth
     * false lets a bound token with an empty uniqueId be passed to loginManager: removeShare for
     * QQ, shareWithMessage with the account number for Weibo, cancelShare for WeChat. onCreate
     * passes false.
     */
    final void refreshView(boolean needAuth)
    {

        if (bindInfo != null)
        {
            if (bindInfo.isBound())
            {
                accountInfoText.setVisibility(View.VISIBLE);
                operText.setText(getString(R.string.unassociate));
            }
            else
            {
                accountInfoText.setVisibility(View.GONE);
                operText.setText(getString(R.string.begin_associate));
            }

            switch (thirdPartType)
            {
                case 1: // QQ
                {
                    titleView.setText(getString(R.string.associate_qq_title));
                    ViewDrawableHelper.setImageDrawable(this, logoView, R.drawable.associate_qq);
                    if (bindInfo.isBound())
                    {
                        if (!StringUtils2.isEmpty(bindInfo.getUniqueId()))
                        {
                            accountInfoText.setText(String.format(getString(R.string.associate_QQ_num),
                                    bindInfo.getUniqueId()));
                        }
                        else
                        {
                            if (!needAuth)
                            {
                                loginManager.removeShare(bindInfo);
                            }
                        }

                        // Status 1 marks a login shown as not unbindable: the hint switches to
                        // cannot_unbind and the operate button is hidden. Nothing in refreshView
                        // makes that button visible again.
                        if (bindInfo.getStatus() == 1)
                        {
                            accountHintText.setText(getString(R.string.cannot_unbind));
                            operText.setVisibility(View.GONE);
                        }
                        else
                        {
                            accountHintText.setVisibility(View.VISIBLE);
                            accountHintText.setText(String.format(getString(R.string.associate_QQ_hint),
                                    getString(R.string.associateed_QQ)));
                        }
                    }
                    else
                    {
                        accountHintText.setVisibility(View.VISIBLE);
                        accountHintText.setText(String.format(getString(R.string.associate_QQ_hint),
                                getString(R.string.associate_QQ)));
                    }
                    break;
                }
                case 0: // 新浪微博
                {
                    titleView.setText(getString(R.string.associate_sina_title));
                    ViewDrawableHelper.setImageDrawable(this, logoView, R.drawable.associate_sina);
                    if (bindInfo.isBound())
                    {
                        if (!StringUtils2.isEmpty(bindInfo.getUniqueId()))
                        {
                            accountInfoText.setText(String.format(getString(R.string.associate_SINA_num),
                                    bindInfo.getUniqueId()));
                        }
                        else
                        {
                            if (!needAuth)
                            {
                                loginManager.shareWithMessage(bindInfo, userManager.getAccountModule().getVvNum());
                            }
                        }

                        if (bindInfo.getStatus() == 1)
                        {
                            operText.setVisibility(View.GONE);
                            accountHintText.setVisibility(View.VISIBLE);
                            accountHintText.setText(getString(R.string.cannot_unbind));
                        }
                        else
                        {
                            accountHintText.setVisibility(View.VISIBLE);
                            accountHintText.setText(String.format(getString(R.string.associate_sina_hint),
                                    getString(R.string.associateed_sina)));
                        }

                    }
                    else
                    {
                        accountHintText.setVisibility(View.VISIBLE);
                        accountHintText.setText(String.format(getString(R.string.associate_sina_hint),
                                getString(R.string.associate_sina)));
                    }
                    break;
                }
                case 4: // 微信
                {
                    titleView.setText(getString(R.string.associate_weixin_title));
                    ViewDrawableHelper.setImageDrawable(this, logoView, R.drawable.associate_weixin);
                    if (bindInfo.isBound())
                    {
                        if (!StringUtils2.isEmpty(bindInfo.getUniqueId()))
                        {
                            accountInfoText.setText(String.format(getString(R.string.associate_WEIXIN_num),
                                    bindInfo.getUniqueId()));
                        }
                        else
                        {
                            if (!needAuth)
                            {
                                loginManager.cancelShare(bindInfo);
                            }
                        }

                        if (bindInfo.getStatus() == 1)
                        {
                            operText.setVisibility(View.GONE);
                            accountHintText.setVisibility(View.VISIBLE);
                            accountHintText.setText(getString(R.string.cannot_unbind));
                        }
                        else
                        {
                            accountHintText.setVisibility(View.VISIBLE);
                            accountHintText.setText(String.format(getString(R.string.associate_weixin_hint),
                                    getString(R.string.associate_weixin)));
                        }
                    }
                    else
                    {
                        accountHintText.setVisibility(View.VISIBLE);
                        accountHintText.setText(String.format(getString(R.string.associate_weixin_hint),
                                getString(R.string.associateed_weixin)));
                    }
                    break;
                }
                case 3: // 手机号
                {
                    if (bindInfo.isBound())
                    {
                        // A bound phone uses modify_associate_phonenum for both the title and the
                        // operate button.
                        titleView.setText(getString(R.string.modify_associate_phonenum));
                        operText.setText(getString(R.string.modify_associate_phonenum));

                        // The number is masked only when the openId has at least 11 characters; a
                        // shorter one leaves accountInfoText as it was.
                        if (bindInfo.getOpenId().length() >= 11)
                        {
                            String phone = StringUtils2.maskPhone(bindInfo.getOpenId());
                            accountInfoText.setText(String.format(getString(R.string.associate_phone_num), phone));
                        }

                        ViewDrawableHelper.setImageDrawable(this, logoView, R.drawable.binded_phone);
                        if (bindInfo.getStatus() == 1)
                        {
                            operText.setVisibility(View.GONE);
                            accountHintText.setText(getString(R.string.cannot_unbind));
                            accountHintText.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            // For a bound phone whose status is not 1, the hint row is hidden; the
                            // unbound branch shows associate_phone_hint instead.
                            accountHintText.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        titleView.setText(getString(R.string.associate_phone_title));
                        ViewDrawableHelper.setImageDrawable(this, logoView, R.drawable.un_bind_phone);
                        accountHintText.setVisibility(View.VISIBLE);
                        accountHintText.setText(getString(R.string.associate_phone_hint));
                    }
                    break;
                }
            }
        }
    }

    private View.OnClickListener clickListener = new AssociateClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_associate_thirdpart);

        thirdPartType = this.getIntent().getIntExtra("third_part_type", -1);

        // loginManager must be assigned before initViews, which registers associateListener on it.
        loginManager = OAuthManager.getInstance();
        loginManager.attachActivity(this);

        userManager = getService(LoginService.class);

        initViews();
        loadBindInfo();
        refreshView(false);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    private void initViews()
    {
        setBackButtonEnable(true);

        backView = (ImageView) findViewById(R.id.iv_back);
        backView.setVisibility(View.VISIBLE);

        animationView = (ImageView) findViewById(R.id.iv_animation);
        animationView.setVisibility(View.INVISIBLE);

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setVisibility(View.VISIBLE);

        logoLayout = (RelativeLayout) findViewById(R.id.rl_thirdpart_logo);
        ViewDrawableHelper.setBackground(this, logoLayout, R.drawable.associate_third_bg);

        logoView = (ImageView) findViewById(R.id.iv_thirdpart_logo);

        accountInfoText = (TextView) findViewById(R.id.tv_thirdpart_accout_info);
        accountHintText = (TextView) findViewById(R.id.tv_thirdpart_accout_hint);
        operText = (TextView) findViewById(R.id.tv_third_part_oper);
        operText.setOnClickListener(clickListener);

        backView.setOnClickListener(clickListener);

        // associateListener is initialized with the instance, before onCreate, so it is non-null
        // here.
        loginManager.setHandler(associateListener);
    }

    /**
     * Token for thirdPartType; refreshView and the bind methods read it without checking for null.
     */
    final void loadBindInfo()
    {
        bindInfo = loginManager.getShareItem(thirdPartType);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finishWithResult();
    }

    final void finishWithResult()
    {
        AssociateThirdPartActivity.this.setResult(10005);
        finish();
    }

    /**
     * Dispatches by provider. Phone (3) opens the bind-phone page; the others call their bind
     * method, which calls setDate when bound and starts a login otherwise.
     */
    final void handleOperClick()
    {
        switch (thirdPartType)
        {
            case 3:
            {
                goToBindPhone();
                break;
            }
            case 0:
            {
                bindSina();
                break;
            }
            case 4:
            {
                bindWeixin();
                break;
            }
            case 1:
            {
                bindQQ();
                break;
            }
        }
    }

    /**
     * Phone (3) goes straight to the bind-phone page. Weibo, WeChat and QQ go through
     * unbindThirdPart, which asks for confirmation only when already bound.
     */
    final void handleBackClick()
    {
        switch (thirdPartType)
        {
            case 3:
            {
                goToBindPhone();
                break;
            }
            case 0:
            case 4:
            case 1:
            {
                unbindThirdPart();
                break;
            }
        }
    }

    /**
     * When unbound, this falls back to handleOperClick and starts a link. When bound, any open
     * dialog is dismissed and a non-cancelable confirm dialog is shown, with the choice going to
     * AssociateDialogListener.
     */
    private void unbindThirdPart()
    {
        if (!bindInfo.isBound())
        {
            handleOperClick();
        }
        else
        {
            if (dialog != null)
            {
                dialog.dismiss();
                dialog = null;
            }
            dialog = DialogBuilder.create(ModeConstants.MODE_FIRST, this);
            dialog.setTitleText("提示").setSongName(getString(R.string.sure_unbind_thirdpart))
                    .setConfirmText(getString(R.string.confirm))
                    .setCancelText(getString(R.string.cancel))
                    .setListener(new AssociateDialogListener(this))
                    .setCancelable(false)
                    .show();

        }
    }

    /**
     * Opens BindPhoneAccountActivity with from=phone and finishes this page without calling
     * finishWithResult.
     */
    protected void goToBindPhone()
    {
        logger.info("go2BindPhone");
        Intent intent = new Intent();
        intent.putExtra("from", "phone");
        intent.setClass(AssociateThirdPartActivity.this, BindPhoneAccountActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * When bound, setDate gets the token's userId and openId with provider code 0 and a final 0.
     * When unbound, the login is started with loginCallback and then setStatus(0) selects the
     * provider. bindWeixin and bindQQ follow the same pattern with codes 4 and 1.
     */
    protected void bindSina()
    {
        if (bindInfo.isBound())
        {
            loginManager.setDate(bindInfo.getUserId(), bindInfo.getOpenId(), 0,
                    0);
        }
        else
        {
            loginManager.startActivityForResult(AssociateThirdPartActivity.class, loginCallback);
            loginManager.setStatus(0);
        }
    }

    protected void bindWeixin()
    {
        if (bindInfo.isBound())
        {
            loginManager.setDate(bindInfo.getUserId(), bindInfo.getOpenId(), 4,
                    0);
        }
        else
        {
            loginManager.startActivityForResult(AssociateThirdPartActivity.class, loginCallback);
            loginManager.setStatus(4);
        }
    }

    private void bindQQ()
    {
        if (bindInfo.isBound())
        {
            loginManager.setDate(bindInfo.getUserId(), bindInfo.getOpenId(), 1,
                    0);
        }
        else
        {
            loginManager.startActivityForResult(AssociateThirdPartActivity.class, loginCallback);
            loginManager.setStatus(1);
        }
    }

    /**
     * Handler tied to this page through AssociateHandler.
     */
    Handler handler = new AssociateHandler(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so provider SDK results reach loginManager.
        if (loginManager != null)
        {
            loginManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Completion callback for logins started by the bind methods.
     */
    private ShareCallback loginCallback = new AssociateAuthListener(this);

    /**
     * Registered with loginManager.setHandler in initViews to receive unbind results.
     */
    private UnbindResultListener associateListener = new AssociateLoginListener(this);
}
