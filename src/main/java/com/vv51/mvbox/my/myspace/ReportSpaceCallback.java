/*
 * Reports the outcome of a space report back to the page as result 112. obj holds the Activity
 * that started the report. arg2 is 1 for retCode "1000" and 0 for any other code.
 */
package com.vv51.mvbox.my.myspace;

import android.app.Activity;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import net.m618070.k70e43.R;

class ReportSpaceCallback extends AbstractResponseListener
{
    ReportSpaceCallback(PersonalSpacePresenter personalSpacePresenter, Activity reportActivity)
    {
        super();
        presenter = personalSpacePresenter;
        // activity is the screen that started the report, taken off the end of the request list by
        // reqReportSpace, and it is distinct from presenter.activity.
        activity = reportActivity;
    }

    public void onReponse(NetStatus netStatus, String url, String response)
    {
        boolean responseValid = DeviceUtils.checkResponse(presenter.activity, netStatus, url, response);
        // When the response check fails, no message is sent, so the receiver gets no result for
        // that report.
        if (responseValid)
        {
            String retCode = JSON.parseObject(response).getString("retCode");
            Message message = presenter.handler.obtainMessage(112);
            message.obj = activity;
            message.arg1 = R.layout.activity_personal_space;
            if (retCode.equals("1000"))
            {
                message.arg2 = 1;
            } else
            {
                message.arg2 = 0;
            }
            presenter.handler.sendMessage(message);
        }
    }

    final PersonalSpacePresenter presenter;
    final Activity activity;
}
