/*
 * Hosts the password-change flow as three steps: bind secure phone, send code and enter new
 * password. The steps are registered on an ActionDispatcher, with ModifyPswPresenter attached as
 * the final handler. Callers start the flow through startForBinding or startWithCountDown, both
 * under request code 10001. The send-code and new-password layouts are wrapped in
 * CachedViewFragment pages that getPage returns. Back presses and finished verifications become
 * dispatcher messages 1000 and 1001.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.player.record.CachedViewFragment;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

/**
 * 修改密码界面，启动时需通过 need_input_vertify_code 给定是否需要在初始化时请求验证码
 */
public class ModifyPswActivity extends BaseFragmentActivity
{
    private View inputPswLayout;

    private CachedViewFragment newPswPage;

    private View sendCodeLayout;

    private CachedViewFragment sendCodePage;

    private BaseViewAction bindPhoneStep;

    private BaseViewAction inputPswStep;

    private BaseViewAction sendCodeStep;

    private ActionHandler finishStep;

    private ActionDispatcher stepController;

    private View bindLayout;

    /**
     * 启动一个修改密码的流程
     * 
     * @param activity 启动的Activity
     * @param type 第三方类型
     * @param bindingUserId openId
     * @param bindAuthCode accessToken
     */
    public static void startForBinding(BaseFragmentActivity activity, int type, String bindingUserId,
                                       String bindAuthCode)
    {
        Intent intent = new Intent(activity, ModifyPswActivity.class);
        // need_input_vertify_code is false, and the provider type, the openId as bindingUserID and
        // the token as bindAuthCode are added.
        intent.putExtra("need_input_vertify_code", false);
        intent.putExtra("type", type);
        intent.putExtra("bindingUserID", bindingUserId);
        intent.putExtra("bindAuthCode", bindAuthCode);
        activity.startActivityForResult(intent, 10001);
    }

    /**
     * 启动一个修改密码的流程，需要倒计时已经开始
     * 
     * @param activity 启动的activity
     * @param countDown 倒计时的时间
     */
    public static void startWithCountDown(BaseFragmentActivity activity, long countDown)
    {
        Intent intent = new Intent(activity, ModifyPswActivity.class);
        // need_input_vertify_code is true, and the remaining countdown in milliseconds is passed
        // as count_down_left.
        intent.putExtra("need_input_vertify_code", true);
        intent.putExtra("count_down_left", countDown);
        activity.startActivityForResult(intent, 10001);
    }

    private void initSteps()
    {
        sendCodeLayout = View.inflate(this, R.layout.item_send_vertifycode, null);
        sendCodePage = new CachedViewFragment();
        sendCodePage.setCachedView(sendCodeLayout);
        sendCodeStep = new VerifyCodePage(sendCodeLayout, this);

        inputPswLayout = View.inflate(this, R.layout.item_input_new_psw, null);
        newPswPage = new CachedViewFragment();
        newPswPage.setCachedView(inputPswLayout);
        inputPswStep = new NewPswPage(inputPswLayout, this);

        // Uses bindLayout, the content view, so onCreate must inflate it before calling initSteps.
        bindPhoneStep = new BindSecurityPhonePage(bindLayout, this);

        finishStep = new ModifyPswPresenter(this);

        stepController = new ActionDispatcher();
        stepController.register(bindPhoneStep);
        stepController.register(sendCodeStep);
        stepController.register(inputPswStep);
        // Steps are registered before the presenter is attached; onDestroy undoes both.
        stepController.attachHandler(finishStep);

        stepController.showAll();
    }

    /**
     * Type 0 gives the send-code page; 1 and any other value give the new-password page.
     */
    public CachedViewFragment getPage(int type)
    {
        CachedViewFragment resultPage = newPswPage;
        switch (type)
        {
            case 0:
            {
                resultPage = sendCodePage;
                break;
            }
            case 1:
            {
                resultPage = newPswPage;
                break;
            }
        }
        return resultPage;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a result for request 20 with VerifyFinish true, or missing, becomes message 1001;
        // anything else goes to the base class.
        if (data != null
                && 20 == requestCode
                && data.getBooleanExtra("VerifyFinish", true))
        {
            stepController.sendEmptyMessage(1001);
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
        {
            finish();
            return;
        }

        bindLayout = View.inflate(this, R.layout.activity_bind_security_phone, null);
        setContentView(bindLayout);

        initSteps();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // stepController is null when onCreate finished early on a restored instance, so there is
        // nothing to undo.
        if (stepController == null)
        {
            return;
        }
        stepController.initAll();
        stepController.unregister(bindPhoneStep);
        stepController.unregister(sendCodeStep);
        stepController.unregister(inputPswStep);
        stepController.detachHandler(finishStep);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // A back press not flagged by ViewUtils.isFastClick becomes message 1000 and is consumed;
        // otherwise it falls through to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !ViewUtils.isFastClick())
        {
            stepController.sendEmptyMessage(1000);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
