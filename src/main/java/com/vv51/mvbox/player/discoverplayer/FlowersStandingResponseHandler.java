/*
 * Parses the flowers standing response for a CoverWorkDetailFragment and always ends by posting
 * one handler message. what 1 carries the total in arg1 and a list of FlowerGift in obj; what 2
 * marks a failed check, a non-1000 retCode or a parse error.
 */
package com.vv51.mvbox.player.discoverplayer;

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

class FlowersStandingResponseHandler extends AbstractResponseListener{
    final CoverWorkDetailFragment fragment;
    FlowersStandingResponseHandler(CoverWorkDetailFragment coverWorkDetailFragment) {
        super();
        fragment=coverWorkDetailFragment;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String response) {
        Message message = fragment.handler.obtainMessage();
        if(DeviceUtils.checkResponse(fragment.presenter.activity, netStatus, url, response)){
            // An empty response passes neither branch, so the message is sent with its what left
            // as obtained.
            if(!StringUtils2.isEmpty(response)) {
                try {
                    JSONObject json= JSON.parseObject(response);
                    if(json!=null&&"1000".equals(json.getString("retCode"))){
                        message.what=1;
                        // A missing total unboxes null and throws; the catch below then overwrites
                        // what with 2.
                        message.arg1=json.getInteger("total");
                        JSONArray standings = json.getJSONArray("spaceFlowersStandings");
                        List gifts = new ArrayList();
                        // A missing or empty standings array still yields success with an empty
                        // list.
                        if(standings != null&&standings.size()>0){
                            for (int i=0;i<standings.size();i++)
                                gifts.add(FlowerGift.fromJson(standings.getJSONObject(i)));
                        }
                        message.obj=gifts;
                    } else {
                        message.what=2;
                    }
                } catch (Exception exception){
                    exception.printStackTrace();
                    fragment.logger.debug("reqFlowersStandingData parse JSON Error !");
                    message.what=2;
                }
            }
        }else{
            fragment.logger.debug("reqFlowersStandingData error");
            message.what = 2;
        }
        fragment.handler.sendMessage(message);
    }
}
