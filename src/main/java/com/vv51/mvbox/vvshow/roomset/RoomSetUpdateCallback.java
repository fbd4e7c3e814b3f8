/*
 * Handles the reply to EditRoomPresenter's room update request. It sets presenter.roomPermOk from
 * the retCode and then posts message 0, so the handler can call finishUpdate and check whether the
 * update is complete.
 */
package com.vv51.mvbox.vvshow.roomset;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;

class RoomSetUpdateCallback extends AbstractResponseListener {

    final EditRoomPresenter presenter;

    RoomSetUpdateCallback(EditRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReponse(NetStatus status, String url, String response) {
        // Check the response, and then set roomPermOk accordingly...
        if (DeviceUtils.checkResponse(presenter.activity, status, url, response)) {
            JSONObject result = ResultHelper.getInstance(presenter.activity).parseJson(response);

            if (result != null) {
                // Process the response code, which has been obtained...
                int retCode = result.getIntValue("retCode");

                // Both 1000 and 1043 count as success; for example, retCode 1005 leaves roomPermOk
                // false.
                presenter.roomPermOk = retCode == 1000 || retCode == 1043;
            }
            else {
                // We failed the operation...
                presenter.roomPermOk = false;
            }
        }
        else {
            // A rejected reply also clears roomInfoOk, overriding whatever value
            // RoomSetLimitCallback has stored so far.
            presenter.roomPermOk = false;
            presenter.roomInfoOk = false;
        }
        // This is sent on every path, so finishUpdate runs once per reply whatever the outcome.
        presenter.handler.sendEmptyMessage(0);
    }
}
