/*
 * Parses the space visitor response for a CoverWorkDetailFragment and, only on retCode 1000, posts
 * message 11 whose obj is a list of VisitorInfo. Unlike the flowers handler, it sends nothing on
 * failure, so the fragment gets no signal for a failed check, an empty body or another retCode.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.VisitorInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

class SpaceVisitorResponseHandler extends AbstractResponseListener{
    final CoverWorkDetailFragment fragment;
    SpaceVisitorResponseHandler(CoverWorkDetailFragment coverWorkDetailFragment) {
        super();
        fragment=coverWorkDetailFragment;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String response) {
        if(DeviceUtils.checkResponse(fragment.presenter.activity, netStatus, url, response)&&!StringUtils2.isEmpty(response)){
            try {
                JSONObject json = JSON.parseObject(response);
                if(json!=null&&"1000".equals(json.getString("retCode"))){
                    List visitors = new ArrayList();
                    JSONArray visitorArray = json.getJSONArray("spaceAvVisitor");
                    // A missing spaceAvVisitor array makes size() throw; the catch only prints the
                    // trace, so no message is sent.
                    for(int i = 0; i<visitorArray.size();i++){
                        visitors.add(VisitorInfo.fromJson(visitorArray.getJSONObject(i)));
                    }
                    // The message is sent only after every entry parses, so one bad entry drops
                    // the whole list.
                    Message message = fragment.handler.obtainMessage(11);
                    message.obj=visitors;
                    fragment.handler.sendMessage(message);
                }
            } catch(Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
