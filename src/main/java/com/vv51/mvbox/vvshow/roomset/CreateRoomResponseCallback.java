package com.vv51.mvbox.vvshow.roomset;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;

/**
 * Parses the create response and maps retCode 1000 to message 100, 1005 to message 101 and 1043 to
 * message 102.
 */
class CreateRoomResponseCallback extends AbstractResponseListener {

    final CreateRoomPresenter presenter;

    CreateRoomResponseCallback(CreateRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReponse(NetStatus status, String url, String response) {
        /*
        The response is a string which will have to be parsed. Its retCode is passed on to
        the handler as a message.
         */
        if (DeviceUtils.checkResponse(presenter.activity, status, url, response)) {
            // A null result means the text could not be parsed, so only message 0 is sent.
            JSONObject result = ResultHelper.getInstance(presenter.activity).parseJson(response);

            if (result != null) {
                presenter.logger.info(response);   // Log the response text.

                // Process the response code, which has been obtained...
                int retCode = result.getIntValue("retCode");

                // Any other retCode sends no result message, so no result code is set.
                if (retCode == 1000) {
                    presenter.handler.sendEmptyMessage(100);
                }
                else if (retCode == 1005) {
                    presenter.handler.sendEmptyMessage(101);
                }
                else if (retCode == 1043) {
                    presenter.handler.sendEmptyMessage(102);
                }
            }
        }
        // Sent in every case, also when the response check fails, so the view always finishes.
        presenter.handler.sendEmptyMessage(0);
    }
}
