/*
 * Turns a participation-log response into ChorusWork objects for the loader. The response is
 * checked with DeviceUtils.checkResponse and parsed with ResultHelper. Each element of the
 * spaceAvParticipationLog array becomes one work. The list goes to the loader's handler, so
 * accumulation and callbacks happen in ParticipationMessageHandler.
 */
package com.vv51.mvbox.player.semiworksplayer;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.ChorusWork;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a participation page and posts what 0 with the works or what 1 on a failure.
 */
class ParticipationResponseHandler extends AbstractResponseListener {

    final ParticipationLoader owner;

    ParticipationResponseHandler(ParticipationLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String response) {
        // When the check fails, what 1 is posted so the callback is told.
        if (DeviceUtils.checkResponse(owner.activity, netStatus, url, response)) {
            JSONObject result = ResultHelper.getInstance(owner.activity).parseJson(response);
            if (result != null) {
                List<ChorusWork> workList = new ArrayList<>();
                // An empty array gives an empty list, which is still posted as a success with size
                // 0.
                JSONArray array = result.getJSONArray("spaceAvParticipationLog");
                for (int i = 0; i < array.size(); i++) {
                    ChorusWork work = new ChorusWork();
                    work.parseFrom(array.getJSONObject(i));
                    workList.add(work);
                }
                owner.handler.sendMessage(owner.handler.obtainMessage(0, workList));
            } else {
                // A body that parses to null is reported like a failed check, with arg1 0, so the
                // callback cannot tell the two apart.
                owner.handler.sendMessage(owner.handler.obtainMessage(1, 0, 0));
            }
        } else {
            owner.handler.sendMessage(owner.handler.obtainMessage(1, 0, 0));
        }
    }
}
