/*
 * Holds the state of the bind or change security phone flow. bindStatus is 0 when a phone is bound
 * and 1 when none is. It becomes 2 once a code was sent to the old phone, 3 after
 * onVerifyCodeFinish accepts a code and shows the phone-input page, and 4 once a code was sent to
 * the new phone from 3. Each forward move saves the previous value in prevBindStatus and appends
 * the new one to stepHistory, and operateBackStep uses both to undo a step. Requests are built
 * through ConfigSource and sent with NetRequest, and their replies return as messages handled by
 * the on...Finish methods. Results from VerifyCodeActivity resume a step through
 * handleActivityResult.
 */
package com.vv51.mvbox.settings.bindsecurityphone;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.VerifyCodeActivity;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.util.ErrorMessageHelper;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * 
 * 绑定密保手机-修改，绑定的逻辑 类说明
 */
public class BindSecurityPhonePresenter extends ActionHandler
{

    Logger logger = new Logger(BindSecurityPhonePresenter.class.getName());

    private Handler.Callback callback = new BindSecurityPhoneMessageHandler(this);

    /**
     * Read by reqNewPhoneVerifyCode and verifyCodeValidateForNew, stored as the bound mobile on
     * success, and cleared to "" when the new-phone code request fails.
     */
    String newPhone; // 新的密保手机号

    /**
     * -1 until the first refreshBindStatus call, so modifySecurityPhoneNum can tell the first
     * entry to status 0 apart from a return to it.
     */
    int bindStatus = -1; // 当前状态
    int prevBindStatus = -1; // 上一个状态
    /**
     * Holds bindStatus values as strings, appended on forward moves and removed from the end on
     * back moves.
     */
    LinkedList<String> stepHistory = new LinkedList<String>(); // 操作步骤记录，用于Back操作

    BindSecurityPhoneActivity activity;

    private ErrorMessageHelper messageHelper;
    private ConfigSource requestApi;
    private SongDataService verifyCodeApi;
    private LoginService accountManager;
    UserInfoManager userInfo;
    NetworkChecker dataManager;

    public BindSecurityPhonePresenter(BindSecurityPhoneActivity activity)
    {
        this.activity = activity;
        handler = new Handler(callback);
    }

    void sendStep(int step)
    {
        // Message 100 goes to the root layout with the page in arg2. The steps passed in this
        // class line up with getPage: 0 is status, 1 is phone input, 2 is send code.
        Message msg = handler.obtainMessage(100);
        msg.arg1 = R.layout.activity_bind_security_phone;
        msg.arg2 = step;
        dispatcher.dispatchMessage(msg);
    }

    void handleActivityResult(Message msg)
    {
        logger.info("handleOnActivityResult");
        // Each result code resumes its step only if bindStatus still matches. For example, 21 with
        // status 0 requests the old phone's code again, and 23 with status 3 sends command 112 to
        // the phone-input page. A mismatch is only logged.
        switch (msg.arg2)
        {
        case 21:
            if (bindStatus == 0)
            {
                reqOldPhoneVerifyCode(userInfo.getBindMobile(), true);
            }
            else
            {
                logger.error("Bind Security state wrong : ------->> " + bindStatus);
            }
            break;
        case 22:
            if (bindStatus == 2)
            {
                dispatcher.dispatchCommand(R.layout.item_send_vertifycode, 109);
            }
            else
            {
                logger.error("Bind Security state wrong : ------->> " + bindStatus);
            }
            break;
        case 23:
            if (bindStatus == 3)
            {
                dispatcher.dispatchCommand(R.layout.item_input_phonenum, 112);
            }
            else
            {
                logger.error("Bind Security state wrong : ------->> " + bindStatus);
            }
            break;
        case 24:
            if (bindStatus == 4)
            {
                dispatcher.dispatchCommand(R.layout.item_send_vertifycode, 109);
            }
            else
            {
                logger.error("Bind Security state wrong : ------->> " + bindStatus);
            }
            break;
        default:
            break;
        }
    }

    private void resetVerifyCodeStatus(String phoneNumber)
    {
        logger.info("reSetInputVertifyCodeStatus");
        // Message 105 carries the phone number in obj, targets the send-code layout and is
        // delivered 150 ms later.
        Message resetMsg = handler.obtainMessage(105);
        resetMsg.arg1 = R.layout.item_send_vertifycode;
        resetMsg.obj = phoneNumber;
        handler.sendMessageDelayed(resetMsg, 150);
    }

    private void startVerifyCodeActivity(String verifyType, int requestCode)
    {
        Intent intent = new Intent();
        intent.setClass(activity, VerifyCodeActivity.class);
        intent.putExtra("VerifyType", verifyType);
        // The request code is also passed as the VerifyFinish extra.
        intent.putExtra("VerifyFinish", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 请求原密保手机的验证码
     */
    void reqOldPhoneVerifyCode(String phoneNum, boolean useComands)
    {
        logger.info("reqOldPhoneVertifyCode: " + phoneNum);
        List<Object> postDatas = new ArrayList<Object>();
        // The URL is built from vvNum alone. phoneNum is only logged, and useComands is handed to
        // SendCodeResponseCallback.
        postDatas.add(accountManager.getAccountModule().getVvNum());

        String requestUrl = requestApi.getOldPhoneVerifyCodeUrl(postDatas);
        NetRequest request = new NetRequest(true, true, activity);
        request.get(requestUrl, new SendCodeResponseCallback(this, useComands));
    }

    /**
     * 请求新手机的验证码
     */
    void reqNewPhoneVerifyCode(boolean useComands)
    {
        logger.info("reqNewPhoneVertifyCode: " + newPhone);

        List<Object> postDatas = new ArrayList<Object>();
        // newPhone must be set before this call, as it is sent next to vvNum.
        postDatas.add(accountManager.getAccountModule().getVvNum());
        postDatas.add(newPhone);
        String requestUrl = requestApi.getNewPhoneVerifyCodeUrl(postDatas);

        NetRequest request = new NetRequest(true, true, activity);
        request.get(requestUrl, new CheckCodeResponseCallback(this, useComands));
    }

    /**
     * 验证原密保手机
     */
    void verifyCodeValidateForOld(String verifyCode)
    {
        logger.info("vertifyCodeValidateForOld");
        List<Object> postDatas = new ArrayList<Object>();
        // Fields are vvNum and the entered code. The reply is handled by
        // PhoneBindResponseCallback.
        postDatas.add(accountManager.getAccountModule().getVvNum());
        postDatas.add(verifyCode);
        String requestUrl = requestApi.getCheckOldPhoneCodeUrl(postDatas);

        NetRequest request = new NetRequest(true, true, activity);
        request.get(requestUrl, new PhoneBindResponseCallback(this));
    }

    /**
     * 验证新手机，修改密保手机
     */
    void verifyCodeValidateForNew(String verifyCode)
    {
        logger.info("vertifyCodeValidateForNew");

        List<Object> postDatas = new ArrayList<Object>();
        // Fields are vvNum, newPhone and the entered code, in that order.
        postDatas.add(accountManager.getAccountModule().getVvNum());
        postDatas.add(newPhone);
        postDatas.add(verifyCode);
        String requestUrl = requestApi.getCheckNewPhoneCodeUrl(postDatas);

        NetRequest request = new NetRequest(true, true, activity);
        request.get(requestUrl, new PhoneModifyResponseCallback(this));
    }

    void refreshBindStatus(boolean hasBindPhone)
    {
        logger.info("refreshBindStatus: " + hasBindPhone);
        // The status page receives arg2 0 when no phone is bound and 1 when one is. obj holds the
        // bound mobile, or "" when there is none.
        prevBindStatus = bindStatus;
        bindStatus = hasBindPhone ? 0 : 1;
        stepHistory.add(String.valueOf(bindStatus));
        Message msg = handler.obtainMessage(101);
        msg.arg1 = R.layout.item_bind_security_status;
        msg.arg2 = !hasBindPhone ? 0 : 1;
        msg.obj = hasBindPhone ? accountManager.getAccountModule().getBindMobile() : "";
        dispatcher.dispatchMessage(msg);
    }

    @Override
    public void onShow()
    {
    }

    @Override
    public void onInit()
    {
        requestApi = activity.getService(ConfigSource.class);
        accountManager = activity.getService(LoginService.class);
        userInfo = accountManager.getAccountModule();
        dataManager = activity.getService(NetworkChecker.class);
        verifyCodeApi = activity.getService(SongDataService.class);
        messageHelper = ErrorMessageHelper.getInstance(activity);
        // The history is emptied on each init before step 0 is shown.
        stepHistory.clear();
        sendStep(0);
    }

    final void modifySecurityPhoneNum()
    {
        logger.info("modifySecurityPhoneNum");
        // On the first entry to status 0 (previous -1) the old phone's code is requested. After
        // backing out of 2 to 0, the flow returns to step 2 without a new request and sends
        // command 114 to the send-code page. Any other combination does nothing.
        if (prevBindStatus == -1 && bindStatus == 0)
        {
            reqOldPhoneVerifyCode(userInfo.getBindMobile(), true);
        }
        else if (prevBindStatus == 2
                && bindStatus == 0)
        {
            prevBindStatus = bindStatus;
            bindStatus = 2;
            stepHistory.add(String.valueOf(2));
            sendStep(2);
            dispatcher.dispatchCommand(R.layout.item_send_vertifycode, 114);
        }
    }

    final void operateNextStep()
    {
        logger.info("operateNextStep");
        // Statuses 2 and 4 both use the send-code page with 109, status 3 uses the phone-input
        // page with 112, and 0 or 1 do nothing.
        if (bindStatus == 2
                || bindStatus == 4)
        {
            dispatcher.dispatchCommand(R.layout.item_send_vertifycode, 109);
        }
        else if (bindStatus == 3)
        {
            dispatcher.dispatchCommand(R.layout.item_input_phonenum, 112);
        }
    }

    final void operateBackStep()
    {
        logger.info("operateBackStep");
        // Trace: 0 to 2 to 3 gives history [0,2,3] with previous 2. Back from 3 pops to [0,2],
        // shows step 2 and posts 115 after 150 ms. Back again from 2 pops to [0] with previous 2,
        // so modifySecurityPhoneNum takes its second branch. From 0 or 1 the activity finishes.
        if (bindStatus == 0
                || bindStatus == 1)
        {
            stepHistory.clear();
            activity.finish();
        }
        else if (bindStatus == 2)
        {
            dispatcher.dispatchCommand(R.layout.item_send_vertifycode, 117);
            dispatcher.dispatchCommand(R.layout.item_send_vertifycode, 116);
            sendStep(0);
            stepHistory.removeLast();
            prevBindStatus = bindStatus;
            bindStatus = 0;
        }
        else if (bindStatus == 3)
        {
            if (prevBindStatus == 2)
            {
                dispatcher.dispatchCommand(R.layout.item_input_phonenum, 116);
                sendStep(2);
                stepHistory.removeLast();
                prevBindStatus = bindStatus;
                bindStatus = 2;
                handler.sendEmptyMessageDelayed(115, 150);
            }
            else if (prevBindStatus == 1)
            {
                dispatcher.dispatchCommand(R.layout.item_input_phonenum, 116);
                sendStep(0);
                stepHistory.removeLast();
                prevBindStatus = bindStatus;
                bindStatus = 1;
            }
            else
            {
                // Reached when the previous status is neither 1 nor 2, e.g. 4 after backing out of
                // 4. The history entry before the last decides the target, so the history must
                // hold at least two entries. For example, [0,2,3] reads "2". If that entry is
                // neither 1 nor 2, nothing changes.
                int step = Integer.valueOf(stepHistory.get(stepHistory.size() - 2));
                if (step == 2)
                {
                    dispatcher.dispatchCommand(R.layout.item_input_phonenum, 116);
                    sendStep(2);
                    stepHistory.removeLast();
                    prevBindStatus = bindStatus;
                    bindStatus = 2;
                    handler.sendEmptyMessageDelayed(115, 150);
                    handler.sendEmptyMessage(118);
                }
                else if (step == 1)
                {
                    dispatcher.dispatchCommand(R.layout.item_input_phonenum, 116);
                    sendStep(0);
                    stepHistory.removeLast();
                    prevBindStatus = bindStatus;
                    bindStatus = 1;
                }
            }
        }
        else if (bindStatus == 4)
        {
            // Unlike the other branches, the entry is removed before the commands, then the flow
            // returns to status 3 on page 1.
            stepHistory.removeLast();
            dispatcher.dispatchCommand(R.layout.item_send_vertifycode, 117);
            dispatcher.dispatchCommand(R.layout.item_input_phonenum, 116);
            sendStep(1);
            prevBindStatus = bindStatus;
            bindStatus = 3;
        }
    }

    final void onGetOldVerifyCodeFinish(Message msg)
    {
        HashMap<String, String> resultMap = (HashMap<String, String>) msg.obj;
        String retCode = resultMap.get("retCode");
        logger.info("onGetOldVertifyCodeFinish retCode:" + retCode);
        // With "1000", status 2 only restarts the countdown for the bound mobile. Any other status
        // first moves to 2 and records it. "1028" opens verification (request 21) only when arg2
        // is 0 and the status is 0. With a nonzero arg2 it falls through to the error toast.
        if ("1000".equals(retCode))
        {
            if (bindStatus == 2)
            {
                resetVerifyCodeStatus(userInfo.getBindMobile());
            }
            else
            {
                prevBindStatus = bindStatus;
                bindStatus = 2;
                stepHistory.add(String.valueOf(2));
                sendStep(2);
                resetVerifyCodeStatus(userInfo.getBindMobile());
            }
        }
        else if ("1028".equals(retCode) && msg.arg2 == 0)
        {
            if (bindStatus == 0)
            {
                startVerifyCodeActivity(resultMap.get("verifyType"), 21);
            }
        }
        else
        {
            ToastUtils.showToast(activity, messageHelper.getErrorMessage(retCode), Toast.LENGTH_SHORT);
        }
    }

    final void onGetNewVerifyCodeFinish(Message msg)
    {
        HashMap<String, String> resultMap = (HashMap<String, String>) msg.obj;
        String retCode = resultMap.get("retCode");
        logger.info("onGetNewVertifyCodeFinish retCode:" + retCode);
        // With "1000", status 3 moves to 4 and shows the send-code page. Status 4 only restarts
        // the countdown, and other statuses ignore the reply. A "1028" reply in status 3 clears
        // newPhone before opening verification with request 23.
        if ("1000".equals(retCode))
        {
            if (bindStatus == 3)
            {
                prevBindStatus = bindStatus;
                bindStatus = 4;
                stepHistory.add(String.valueOf(4));
                sendStep(2);
                resetVerifyCodeStatus(newPhone);
            }
            else if (bindStatus == 4)
            {
                resetVerifyCodeStatus(userInfo.getBindMobile());
            }
        }
        else if ("1028".equals(retCode) && msg.arg2 == 0)
        {
            if (bindStatus == 3)
            {
                newPhone = "";
                startVerifyCodeActivity(resultMap.get("verifyType"), 23);
            }
        }
        else
        {
            newPhone = "";
            ToastUtils.showToast(activity, messageHelper.getErrorMessage(retCode), Toast.LENGTH_SHORT);
        }
    }

    final void onBindPhoneSuccess(Message msg)
    {
        HashMap<String, String> map = (HashMap<String, String>) msg.obj;
        String retCode = (String) map.get("retCode");
        logger.info("onBindPhoneSuccess retCode:" + retCode);

        // On success the new number becomes the bound mobile, removeQueueItem is called with
        // userInfo, and refreshBindStatus(true) resets the status to 0 and appends "0" to the
        // history. "1028" opens verification with request 24.
        if ("1000".equals(retCode))
        {
            ToastUtils.showToast(activity, activity.getString(R.string.modify_bind_phone_success), Toast.LENGTH_SHORT);
            logger.info("bind NewMobile: " + newPhone);
            userInfo.setBindMobile(newPhone);
            verifyCodeApi.removeQueueItem(userInfo);
            sendStep(0);
            refreshBindStatus(true);
        }
        else if ("1028".equals(retCode))
        {
            startVerifyCodeActivity(map.get("verifyType"), 24);
        }
        else
        {
            ToastUtils.showToast(activity, messageHelper.getErrorMessage(retCode), Toast.LENGTH_SHORT);
        }
    }

    final void onVerifyCodeFinish(Message msg)
    {
        HashMap<String, String> resultMap = (HashMap<String, String>) msg.obj;
        String retCode = resultMap.get("retCode");
        logger.info("onVeritifyCodeFinish: " + retCode);
        // "1000" moves to status 3 and shows the phone-input page. "1028" opens verification with
        // request 22, which handleActivityResult resumes only in status 2.
        if ("1000".equals(retCode))
        {
            prevBindStatus = bindStatus;
            bindStatus = 3;
            stepHistory.add(String.valueOf(3));
            sendStep(1);
        }
        else if ("1028".equals(retCode))
        {
            startVerifyCodeActivity(resultMap.get("verifyType"), 22);
        }
        else
        {
            ToastUtils.showToast(activity, messageHelper.getErrorMessage(retCode), Toast.LENGTH_SHORT);
        }
    }

}
