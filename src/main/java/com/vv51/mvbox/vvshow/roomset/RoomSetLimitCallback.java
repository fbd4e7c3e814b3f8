package com.vv51.mvbox.vvshow.roomset;

import com.vv51.mvbox.vvshow.services.RoomMessageHandler;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RS;

/**
 * Receives the result of the room limit request and records it as roomInfoOk.
 */
class RoomSetLimitCallback extends RoomMessageHandler {

    final EditRoomPresenter presenter;

    RoomSetLimitCallback(EditRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMessage(STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RS rs) {
        super.onMessage(rs);

        // We check the user id for a match. If not a match, we return immediately...
        try {
            long ourId = Long.valueOf(presenter.loginHelper.getAccountModule().getVvNum());
            // Results for other users are ignored, so roomInfoOk stays pending.
            if (rs.getMi64UserId() != ourId) {
                return;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        // Only a result of 1 counts as success.
        presenter.roomInfoOk = rs.getMiResult() == 1;

        // Let the handler check whether both results are in.
        presenter.handler.sendEmptyMessage(0);
    }
}
