/*
 * Parses the flower standings reply for FansContributionRankActivity and posts the results to its
 * handler. A successful parse sends two messages. Message 4, carrying the user's own FlowerRecord,
 * goes first. Message 0 follows, with the total count in arg1 and the list of FlowerGift entries
 * in obj. A failed response check or a parse exception posts message 1 instead.
 */
package com.vv51.mvbox.my.flowerstanding;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.FlowerGift;
import com.vv51.mvbox.module.FlowerRecord;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
class FlowerStandingDataCallback extends AbstractResponseListener
{

    final FansContributionRankActivity activity;


    FlowerStandingDataCallback(FansContributionRankActivity activity)
    {
        this.activity = activity;

    }


    @Override
    public void onReponse(NetStatus netState, String url, String response)
    {
        // The main message is obtained before any check, so one message is sent at the end
        // whichever path is taken. Its what field is set along the way.
        Message msg = activity.messageHandler.obtainMessage();
        if (DeviceUtils.checkResponse(activity, netState, url, response))
        {
            if (!StringUtils2.isEmpty(response))
            {
                try
                {
                    JSONObject json = JSON.parseObject(response);
                    msg.what = 0;
                    // getInteger returns an Integer. A missing "total" therefore fails when it is
                    // unboxed into arg1, and the exception lands in the catch below, which turns
                    // the reply into message 1.
                    msg.arg1 = json.getInteger("total");
                    JSONArray jsonArrayRank = json.getJSONArray("spaceFlowersStandings");
                    List<FlowerGift> flowerGiftList = new ArrayList<FlowerGift>();
                    // The null check means a reply without the array sends an empty list instead
                    // of failing.
                    if (jsonArrayRank != null && jsonArrayRank.size() > 0)
                    {
                        for (int i = 0; i < jsonArrayRank.size(); i++)
                        {
                            FlowerGift flowerGift = FlowerGift.fromJson(jsonArrayRank.getJSONObject(i));
                            flowerGiftList.add(flowerGift);
                        }
                    }

                    msg.obj = flowerGiftList;
                    Message myRankMessage = activity.messageHandler.obtainMessage(4);

                    // 用户自己的排名数据
                    JSONObject jsonMyRankInfo = json.getJSONObject("userRanking");
                    FlowerRecord flowerRecord = FlowerRecord.fromJson(jsonMyRankInfo);
                    myRankMessage.obj = flowerRecord;
                    activity.messageHandler.sendMessage(myRankMessage);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    activity.logger.error("reqFlowersStandingData parse JSON Error !");
                    // This assignment overrides the 0 set at the start of the try, so a reply that
                    // fails part way through parsing is reported as an error.
                    msg.what = 1;
                }
            }

        }
        else
        {
            activity.logger.error("reqFlowersStandingData error");
            msg.what = 1;
        }

        activity.messageHandler.sendMessage(msg);
    }
}
