/*
 * Parses the space works reply into SongInfo objects and reports them to the page.
 * SongInfo.parseSong fills one object per item of the "spaceav" array, and the objects are added
 * in order and posted as result 106. A failed response check, a null parse result or any exception
 * posts 107 without data instead. Every outcome is posted with the same 150 ms delay.
 */
package com.vv51.mvbox.my.myspace;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

class SpaceWorksDataCallback extends AbstractResponseListener
{
    SpaceWorksDataCallback(PersonalSpacePresenter personalSpacePresenter)
    {
        super();
        presenter = personalSpacePresenter;
    }

    public void onReponse(NetStatus netStatus, String url, String response)
    {
        boolean responseValid = DeviceUtils.checkResponse(presenter.activity, netStatus, url, response);
        if (responseValid)
        {
            // The catch also covers a missing "spaceav" array, because works.size() then throws,
            // as well as any exception from parseSong; all of them end in 107.
            try
            {
                JSONObject json = JSON.parseObject(response);
                if (json != null)
                {
                    JSONArray works = json.getJSONArray("spaceav");
                    List list = new ArrayList();
                    // One SongInfo per array item, so three items give a list of three in server
                    // order.
                    for (int i = 0; i < works.size(); i++)
                    {
                        JSONObject item = works.getJSONObject(i);
                        SongInfo song = new SongInfo();
                        song.parseSong(item);
                        list.add(song);
                    }
                    Message message = presenter.handler.obtainMessage(106);
                    message.arg1 = R.layout.activity_personal_space;
                    message.obj = list;
                    // The result reaches the handler 150 ms later, so a result another callback
                    // posts without delay during that wait is handled first.
                    presenter.handler.sendMessageDelayed(message, 150L);
                    presenter.log.info("reqSpaceWorksData success");
                }
                else
                {
                    Message message = presenter.handler.obtainMessage(107);
                    message.arg1 = R.layout.activity_personal_space;
                    presenter.handler.sendMessageDelayed(message, 150L);
                    presenter.log.info("reqSpaceWorksData data error");
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
                Message message = presenter.handler.obtainMessage(107);
                message.arg1 = R.layout.activity_personal_space;
                presenter.handler.sendMessageDelayed(message, 150L);
                presenter.log.info("reqSpaceWorksData parse error");
            }
        } else
        {
            Message message = presenter.handler.obtainMessage(107);
            message.arg1 = R.layout.activity_personal_space;
            presenter.handler.sendMessageDelayed(message, 150L);
            presenter.log.info("reqSpaceWorksData failed");
        }
    }

    final PersonalSpacePresenter presenter;
}
