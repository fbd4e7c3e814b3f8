/*
 * Turns the reply to the modify-password request into a message for the presenter's handler.
 * Normally this is message 1008, whose obj is the server's retCode string, or "-1000" when no
 * usable reply arrived. The one exception is an invalid login, which posts 1016 instead.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;

class ModifyPswNetCallback extends AbstractResponseListener
{
    final ModifyPswPresenter presenter;

    ModifyPswNetCallback(ModifyPswPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg)
    {
        // Obtained up front so that each branch only has to set obj before the single send at the
        // end.
        Message modifyPswFinishdMessage = presenter.handler.obtainMessage(1008);
        if (DeviceUtils.checkResponse(presenter.activity, status, url, msg))
        {
            if (status == NetStatus.eSuccessful)
            {
                if (!StringUtils2.isEmpty(msg))
                {
                    presenter.logger.info("msg: " + msg);
                    JSONObject jsonObject = JSON.parseObject(msg);
                    // The retCode text is passed on unchanged. onModifyPswFinish treats only
                    // "1000" as success.
                    modifyPswFinishdMessage.obj = jsonObject.getString("retCode");

                }
                else
                {
                    presenter.logger.error("msg is null");
                    modifyPswFinishdMessage.obj = "-1000";
                }
            }
            else
            {
                presenter.logger.error("Send phone number request failed, result: " + status);
                modifyPswFinishdMessage.obj = "-1000";
            }
        }
        else
        {
            // This path returns before 1008 is sent, so no finish message is handled for an
            // invalid login.
            if (status == NetStatus.eLoginInvalid)
            {
                presenter.handler.sendEmptyMessage(1016);
                return;
            }
            modifyPswFinishdMessage.obj = "-1000";
        }
        presenter.handler.sendMessage(modifyPswFinishdMessage);
    }
}
