/*
 * Hosts the bind or change security phone screen. It inflates the root layout and three page views
 * (status, phone input, send code), wraps each in a CachedViewFragment and pairs it with a
 * controller. The controllers and a root step controller are registered on one ActionDispatcher,
 * with a BindSecurityPhonePresenter attached as handler. getPage maps a step number to its
 * fragment. Verification results and the back key reach the flow only as messages 119 and 108 sent
 * through presenterManager, and onDestroy undoes the registrations.
 */
package com.vv51.mvbox.settings.bindsecurityphone;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.player.record.CachedViewFragment;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

/**
 * 
 * 绑定密保手机的状态及修改控制 类说明
 */
public class BindSecurityPhoneActivity extends BaseFragmentActivity
{

    private View rootView; // 根视图

    private CachedViewFragment statusPage;
    private View statusView;
    private BindSecurityStatusPage statusController;

    private CachedViewFragment inputPhonePage;
    private View inputPhoneView;
    private PhoneNumberInputPage inputPhoneController;

    private CachedViewFragment sendCodePage;
    private View sendCodeView;
    private VerifyCodePage sendCodeController;

    private BindSecurityStepPage rootController;
    private BindSecurityPhonePresenter presenter;

    private ActionDispatcher presenterManager;

    public static void start(BaseFragmentActivity activity, boolean haveBindPhone)
    {
        Intent intent = new Intent(activity, BindSecurityPhoneActivity.class);
        // have_bind_phone is the only extra this entry point sets.
        intent.putExtra("have_bind_phone", haveBindPhone);
        activity.startActivity(intent);
    }

    private void initPages()
    {
        statusView = View.inflate(this, R.layout.item_bind_security_status, null);
        statusPage = new CachedViewFragment();
        statusPage.setCachedView(statusView);
        statusController = new BindSecurityStatusPage(this, statusView);

        sendCodeView = View.inflate(this, R.layout.item_send_vertifycode, null);
        sendCodePage = new CachedViewFragment();
        sendCodePage.setCachedView(sendCodeView);
        sendCodeController = new VerifyCodePage(this, sendCodeView);
        sendCodePage.setListener(sendCodeController);

        inputPhoneView = View.inflate(this, R.layout.item_input_phonenum, null);
        inputPhonePage = new CachedViewFragment();
        inputPhonePage.setCachedView(inputPhoneView);
        inputPhoneController = new PhoneNumberInputPage(this, inputPhoneView);
        inputPhonePage.setListener(inputPhoneController);

        // Uses rootView, so onCreate must inflate it before calling initPages.
        rootController = new BindSecurityStepPage(this, rootView);

        presenter = new BindSecurityPhonePresenter(this);
        presenterManager = new ActionDispatcher();
        presenterManager.register(statusController);
        presenterManager.register(inputPhoneController);
        presenterManager.register(sendCodeController);
        presenterManager.register(rootController);
        // The handler is attached only after all four controllers are registered, then showAll is
        // called on the dispatcher.
        presenterManager.attachHandler(presenter);
        presenterManager.showAll();
    }

    public CachedViewFragment getPage(int step)
    {
        // Steps 0, 1 and 2 map to the status, phone-input and send-code pages. Any other value
        // returns the status page.
        CachedViewFragment cagegory = statusPage;
        switch (step)
        {
        case 0:
            cagegory = statusPage;
            break;
        case 1:
            cagegory = inputPhonePage;
            break;
        case 2:
            cagegory = sendCodePage;
            break;
        default:
            break;
        }
        return cagegory;
    }

    @Override
    protected void onActivityResult(int requestCode, int activityResultcode, Intent data)
    {

        // 从验证页面返回后，把结果交给逻辑处理
        if (data != null && data.getBooleanExtra("VerifyFinish", true))
        {
            try
            {
                // arg2 carries the result code from the returning activity, not the request code.
                // handleActivityResult switches on arg2 for the values 21 to 24.
                Message message = presenterManager.obtainMessage();
                message.what = 119;
                message.arg2 = activityResultcode;
                presenterManager.sendMessage(message);
            }
            catch (Exception ex)
            {
            }

        }
        super.onActivityResult(requestCode, activityResultcode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A restored instance finishes without building pages, leaving presenterManager null,
        // which onDestroy checks for.
        if (savedInstanceState != null)
        {
            finish();
            return;
        }

        rootView = View.inflate(this, R.layout.activity_bind_security_phone, null);
        setContentView(rootView);

        initPages();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (presenterManager == null)
        {
            return;
        }

        // initAll runs before the controllers are unregistered and the presenter detached.
        presenterManager.initAll();

        presenterManager.unregister(statusController);
        presenterManager.unregister(inputPhoneController);
        presenterManager.unregister(sendCodeController);
        presenterManager.unregister(rootController);

        presenterManager.detachHandler(presenter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean ret = true;
        switch (keyCode)
        {
        // Back is always consumed (ret stays true). Message 108 is sent only when
        // ViewUtils.isFastClick reports false, so rapid repeats are dropped. Other keys go to the
        // superclass.
        case KeyEvent.KEYCODE_BACK:
            if (!ViewUtils.isFastClick())
            {
                presenterManager.sendEmptyMessage(108);
            }
            break;
        default:
            ret = super.onKeyDown(keyCode, event);
            break;
        }
        return ret;
    }

}
