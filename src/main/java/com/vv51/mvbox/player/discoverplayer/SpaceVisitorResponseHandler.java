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

/**
 * Posts the visitor list as what 11 only when everything succeeds; failures send nothing at all.
 */
class SpaceVisitorResponseHandler extends AbstractResponseListener{
    final CoverWorkDetailFragment fragment;
    SpaceVisitorResponseHandler(CoverWorkDetailFragment coverworkdetailfragment) {
        super();
        fragment=coverworkdetailfragment;
    }

    @Override
    public void onReponse(NetStatus netstatus, String s, String s1) {
        if(DeviceUtils.checkResponse(fragment.presenter.activity, netstatus, s, s1)&&!StringUtils2.isEmpty(s1)){
            try {
                JSONObject json = JSON.parseObject(s1);
                if(json!=null&&"1000".equals(json.getString("retCode"))){
                    List arraylist = new ArrayList();
                    JSONArray jsonarray = json.getJSONArray("spaceAvVisitor");
                    // A missing "spaceAvVisitor" array throws here and is swallowed by the catch,
                    // so no message is sent.
                    for(int i = 0; i<jsonarray.size();i++){
                        arraylist.add(VisitorInfo.fromJson(jsonarray.getJSONObject(i)));
                    }
                    Message message = fragment.handler.obtainMessage(11);
                    message.obj=arraylist;
                    fragment.handler.sendMessage(message);
                }
            } catch(Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
