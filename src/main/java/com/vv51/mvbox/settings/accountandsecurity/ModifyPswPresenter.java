/*
 * Drives the change-password screen. The Handler built in the constructor routes message codes
 * through ModifyPswMessageCallback back into this class. Requests get their URLs from ConfigSource
 * and are sent with NetRequest, and their replies come back as further messages. initFragmentState
 * reads the intent and sets verifyStep. reqVerifyCode and reqVerifyVerifyCode send and check a
 * code, and onVerifyCodeFinish moves to the new-password stage. reqModifyPsw then posts the
 * password, and onModifyPswFinish handles its retCode. The request and reply methods use fields
 * that only onInit fills, so onInit must have run first.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.VerifyCodeActivity;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.util.ErrorMessageHelper;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.m618070.k70e43.R;

public class ModifyPswPresenter extends ActionHandler
{

    Logger logger = new Logger(ModifyPswPresenter.class.getName());

    /**
     * Field initializers run before the constructor body, so this callback exists when the
     * constructor wraps it in the Handler.
     */
    private Handler.Callback messageCallback = new ModifyPswMessageCallback(this);

    /**
     * Stored by reqVerifyVerifyCode and sent again by reqModifyPsw, so the code the user entered
     * accompanies the new password.
     */
    private String verifyCode; // 验证码
    private boolean needInputVerifyCode; // 是否需要输入验证码
    /**
     * 0 until initFragmentState runs, then 1 while a code must still be verified and 2 once the
     * new password can be entered.
     */
    int verifyStep = 0; // 验证码验证阶段

    ModifyPswActivity activity;

    private ErrorMessageHelper messageHelper;
    LoginService accountManager;
    private UserInfoManager userInfo;
    private NetworkChecker dataManager;

    private ConfigSource requestApi;

    public ModifyPswPresenter(ModifyPswActivity activity)
    {
        this.activity = activity;
        // handler is the field inherited from ActionHandler. Every obtainMessage and delayed send
        // in this class goes through it.
        handler = new Handler(messageCallback);
    }

    private void sendStepMessage(int step)
    {
        // Message 1002 goes to the root layout with the step index in arg2. onVerifyCodeFinish
        // passes 1 here.
        Message msg = handler.obtainMessage(1002);
        msg.arg1 = R.layout.activity_bind_security_phone;
        msg.arg2 = step;
        dispatcher.dispatchMessage(msg);
    }

    void backFromVerifyCode(Message msg)
    {
        logger.info("backFromInputVertifyCode: " + msg.obj);
        Intent intent = new Intent();
        // obj must be a Long count of seconds and is sent back in milliseconds, e.g. 30 becomes
        // 30000, with result code 10002.
        intent.putExtra("count_down_left", ((Long) msg.obj) * 1000);
        activity.setResult(10002, intent);
        activity.finish();
    }

    private void startVerifyCodeActivity(String verifyType)
    {
        Intent intent = new Intent();
        intent.setClass(activity, VerifyCodeActivity.class);
        intent.putExtra("VerifyType", verifyType);
        intent.putExtra("VerifyFinish", 20);
        activity.startActivityForResult(intent, 20);
    }

    final void backFromInputPsw()
    {
        logger.info("backFromInputPSW");
        activity.setResult(10003);
        activity.finish();
    }

    final void onModifyPswFinish(Message msg)
    {
        String retCode = (String) msg.obj;
        logger.info("onModifyPswFinish :" + retCode);

        // On "1000" the activity reports 10004, opens AccountManagerActivity through go2Login and
        // then finishes. Any other code, including the "-1000" set by ModifyPswNetCallback, only
        // shows the helper's text for that code.
        if ("1000".equals(retCode))
        {
            ToastUtils.showToast(activity, activity.getString(R.string.set_new_psw_success), Toast.LENGTH_SHORT);
            activity.setResult(10004);
            go2Login();
            activity.finish();
        }
        else
        {
            ToastUtils.showToast(activity, messageHelper.getErrorMessage(retCode), Toast.LENGTH_SHORT);
        }
    }

    final void showNextStep()
    {
        // 2 shows the new-password page. Any other value falls back to the send-code page.
        if (verifyStep == 2)
        {
            dispatcher.dispatchCommand(R.layout.item_input_new_psw, 1000);
        }
        else
        {
            dispatcher.dispatchCommand(R.layout.item_send_vertifycode, 1000);
        }
    }

    final void reqModifyPsw(Message msg)
    {
        logger.info("reqModifyPsw");
        // Field order is vvNum, code, new password (msg.obj), type, bindingUserID, bindAuthCode.
        // With a code the last three are -1, "", "". Without one the code slot is "" and the last
        // three come from the launching intent, with type defaulting to -1.
        List<Object> postData = new ArrayList<Object>();
        postData.add(userInfo.getVvNum());

        if (needInputVerifyCode)
        {
            postData.add(verifyCode);
            postData.add((String) msg.obj);
            postData.add(-1);
            postData.add("");
            postData.add("");
        }
        else
        {
            postData.add("");
            postData.add((String) msg.obj);
            postData.add(activity.getIntent().getIntExtra("type", -1));
            postData.add(activity.getIntent().getStringExtra("bindingUserID"));
            postData.add(activity.getIntent().getStringExtra("bindAuthCode"));
        }

        String url = requestApi.getModifyPswUrl(postData);
        NetRequest request = new NetRequest(true, true, activity);
        request.postLikeGet(url, new ModifyPswNetCallback(this));
    }

    private void go2Login()
    {
        logger.info("go2Login");
        Intent intent = new Intent();
        intent.setClass(activity, AccountManagerActivity.class);
        // The login screen receives the current vvNum as userID.
        intent.putExtra("userID", accountManager.getAccountModule().getVvNum());
        activity.startActivity(intent);
    }

    final void onVerifyCodeFinish(Message msg)
    {
        HashMap<String, String> resultMap = (HashMap<String, String>) msg.obj;
        String retCode = resultMap.get("retCode");
        logger.info("onVeritifyCodeFinish: " + retCode);
        // "1000" sets verifyStep to 2, sends step 1 to the root layout and posts 1011 150 ms
        // later, which the callback turns into a command for the new-password page. "1028" opens
        // VerifyCodeActivity with the returned verifyType and request code 20. Other codes only
        // toast.
        if ("1000".equals(retCode))
        {
            verifyStep = 2;
            sendStepMessage(1);
            handler.sendEmptyMessageDelayed(1011, 150);
        }
        else if ("1028".equals(retCode))
        {
            startVerifyCodeActivity(resultMap.get("verifyType"));
        }
        else
        {
            ToastUtils.showToast(activity, messageHelper.getErrorMessage(retCode), Toast.LENGTH_SHORT);
        }
    }

    private void resetVerifyCodeStatus()
    {
        logger.info("reSetInputVertifyCodeStatus");
        // Message 1009 is forwarded to the dispatcher unchanged by the callback, with arg1 naming
        // the send-code layout.
        Message resetMsg = handler.obtainMessage(1009);
        resetMsg.arg1 = R.layout.item_send_vertifycode;
        handler.sendMessageDelayed(resetMsg, 150);
    }

    final void reqVerifyVerifyCode(Message msg)
    {
        logger.info("reqVertifyVertifyCode");
        // Saved before the request so reqModifyPsw can reuse it later.
        verifyCode = (String) msg.obj;
        List<Object> postData = new ArrayList<Object>();
        postData.add(userInfo.getVvNum());
        postData.add(verifyCode);

        String url = requestApi.getCheckVerifyCodeUrl(postData);
        NetRequest request = new NetRequest(true, true, activity);
        request.get(url, new SecurityCheckResponseHandler(this));
    }

    final void reqVerifyCode()
    {
        logger.info("reqVertifyCode");
        List<Object> postData = new ArrayList<Object>();
        postData.add(userInfo.getVvNum());

        String url = requestApi.getSendVerifyCodeUrl(postData);
        NetRequest request = new NetRequest(true, true, activity);
        request.get(url, new SecurityCodeResponseHandler(this));
    }

    final void onGetVerifyCode(Message msg)
    {
        HashMap<String, String> resultMap = (HashMap<String, String>) msg.obj;
        String retCode = resultMap.get("retCode");
        logger.info("onGetVertifyCode retCode:" + retCode);
        // Only "1000" resets the send-code page. Other codes just show the helper's message.
        if ("1000".equals(retCode))
        {
            resetVerifyCodeStatus();
        }
        else
        {
            ToastUtils.showToast(activity, messageHelper.getErrorMessage(retCode), Toast.LENGTH_SHORT);
        }
    }

    final void initFragmentState()
    {
        logger.info("initFragment");
        // Defaults to true when the extra is missing. getExtras() must not be null here.
        needInputVerifyCode = activity.getIntent().getExtras().getBoolean("need_input_vertify_code", true);
        logger.info("needInputVertifyCode: " + needInputVerifyCode);
        Message msg = handler.obtainMessage(1002);
        msg.arg1 = R.layout.activity_bind_security_phone;
        // arg2 is 0 when a code is needed and 1 when not, the inverse of the later verifyStep
        // values 1 and 2.
        msg.arg2 = needInputVerifyCode ? 0 : 1;
        dispatcher.dispatchMessage(msg);

        verifyStep = needInputVerifyCode ? 1 : 2;
        // Only the code path schedules countdown 1005, using count_down_left with a default of
        // 60000 and arg1 set to the send-code layout.
        if (needInputVerifyCode)
        {
            Message countDown = handler.obtainMessage(1005);
            long bindPhoneTimeLeft = activity.getIntent().getExtras().getLong("count_down_left", 60000);
            countDown.obj = bindPhoneTimeLeft;
            countDown.arg1 = R.layout.item_send_vertifycode;
            handler.sendMessageDelayed(countDown, 150);
        }

    }

    @Override
    public void onShow()
    {

    }

    @Override
    public void onInit()
    {
        accountManager = activity.getService(LoginService.class);
        userInfo = accountManager.getAccountModule();
        requestApi = activity.getService(ConfigSource.class);
        dataManager = activity.getService(NetworkChecker.class);
        messageHelper = ErrorMessageHelper.getInstance(activity);
    }
}
