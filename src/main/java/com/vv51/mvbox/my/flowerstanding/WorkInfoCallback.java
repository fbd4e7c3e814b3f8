/*
 * Reads the work details from a reply and posts them to FansContributionRankActivity's handler as
 * message 3, carrying a WorkInfo built from the "spaceav" object. A failed response check, or any
 * exception while parsing, sends no message. The exception case also logs an error.
 */
package com.vv51.mvbox.my.flowerstanding;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;

class WorkInfoCallback extends AbstractResponseListener
{

    final FansContributionRankActivity activity;


    WorkInfoCallback(FansContributionRankActivity activity)
    {
        this.activity = activity;
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onReponse(NetStatus netState, String url, String response)
    {
        if (DeviceUtils.checkResponseWithToast(activity, netState, url, response, false))
        {
            try
            {
                WorkInfo workInfo = null;
                ResultHelper resultHelper = ResultHelper.getInstance(activity);
                // If parseResult or getJson returns null, the exception is caught below, so the
                // handler is not told and no partial update reaches the screen.
                JSONObject json = resultHelper.parseResult(response, false).getJson();
                JSONObject jsonWorkInfo = json.getJSONObject("spaceav");

                // 作品信息
                workInfo = new WorkInfo(jsonWorkInfo);

                // 更新UI
                Message message = activity.messageHandler.obtainMessage(3);
                message.obj = workInfo;
                activity.messageHandler.sendMessage(message);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                activity.logger.error("reqworkinfo data error!");
            }
        }
    }
}
