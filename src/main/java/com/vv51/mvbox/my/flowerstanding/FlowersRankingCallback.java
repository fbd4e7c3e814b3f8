/*
 * Parses the space flowers standings reply for FlowersRankingListActivity and posts one message to
 * its handler. Message 0 carries a list of FlowerGift entries. Message 1 is sent when the response
 * check fails or parsing throws. The handler then replaces the list or appends to it, depending on
 * the activity's canLoadMore flag.
 */
package com.vv51.mvbox.my.flowerstanding;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.FlowerGift;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
class FlowersRankingCallback extends AbstractResponseListener
{
    final FlowersRankingListActivity activity;


    FlowersRankingCallback(FlowersRankingListActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onReponse(NetStatus netState, String url, String response)
    {
        // The message is obtained up front so that exactly one message goes out at the end on
        // every path.
        Message msg = activity.messageHandler.obtainMessage();
        if (DeviceUtils.checkResponse(activity, netState, url, response))
        {
            if (!StringUtils2.isEmpty(response))
            {
                try
                {
                    JSONObject json = JSON.parseObject(response);
                    msg.what = 0;
                    JSONArray jsonArrayRank = json.getJSONArray("spaceFlowersStandings");
                    List<FlowerGift> rankArrayList = new ArrayList<FlowerGift>();
                    // A missing or empty array gives an empty list. The handler treats that list
                    // as the last page, because it has fewer than 30 rows.
                    if (jsonArrayRank != null && jsonArrayRank.size() > 0)
                    {
                        for (int i = 0; i < jsonArrayRank.size(); i++)
                        {
                            FlowerGift flowerGift = FlowerGift.fromJson(jsonArrayRank.getJSONObject(i));
                            rankArrayList.add(flowerGift);
                        }
                    }

                    msg.obj = rankArrayList;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    activity.logger.error("reqSpaceFlowersStandings parse JSON Error !");
                    // This assignment overrides the 0 set before parsing, so a reply that fails
                    // part way through is handled as an error.
                    msg.what = 1;
                }
            }

        }
        else
        {
            msg.what = 1;
        }

        activity.messageHandler.sendMessage(msg);
    }
}
