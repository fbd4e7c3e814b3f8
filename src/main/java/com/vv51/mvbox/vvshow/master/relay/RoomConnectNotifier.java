/*
 * Handles the room server's login response and idle notice for RoomEnterController, writing
 * results straight into the controller's shared fields. A success result passes the voice address
 * to the master, marks the entry done and either fires the one-shot callback or starts the show
 * activity. Password and other failure results show the matching dialog or toast. Most failure
 * paths then send message 3 with the result code to the controller's main handler, the
 * empty-password prompt being the exception.
 */
package com.vv51.mvbox.vvshow.master.relay;

import android.content.Intent;
import android.widget.Toast;

import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.vvshow.services.RoomMessageHandler;
import com.vv51.vvim.roomcon.STRU_CL_CRS_LOGIN_ROOM_RS;

import net.m618070.k70e43.R;

/**
 * 接入房间处理
 */
class RoomConnectNotifier extends RoomMessageHandler
{
    final RoomEnterController connector;

    RoomConnectNotifier(RoomEnterController thiz)
    {
        this.connector = thiz;
    }

    @Override
    public void onIdle() {
        // Called when no login response arrives: reported as an error toast and message 3 with -1,
        // the same code RoomLoginCallback uses for its own failures.
        RoomEnterController.LOG.info("RoomConnNotifyListener:RoomConnect Error");
        ToastUtils.showToast(this.connector.context, this.connector.context.getString(R.string.connect_room_error_other), Toast.LENGTH_SHORT);
        this.connector.mainHandler.sendMessage(this.connector.mainHandler.obtainMessage(3, Long.valueOf(-1L)));
    }

    @Override
    public void onMessage(STRU_CL_CRS_LOGIN_ROOM_RS loginRs)
    {
        // Progress is hidden and the enter listener detached first, so every result below, success
        // or failure, starts from that state.
        this.connector.hideProgress();
        this.connector.master.removeListener(this.connector.enterListener);
        long mbyResult = loginRs.getMbyResult();
        RoomEnterController.LOG.debug("RoomConnNotifyListener---ON_STRU_CL_CRS_LOGIN_ROOM_RS " + mbyResult);
        if(1L == mbyResult) // 房间登录成功
        {
            // enterPending is a once-only guard: the first success sets it true at the end, and
            // later success results are ignored until something clears it.
            if(!this.connector.enterPending) {
                this.connector.roomIdText = loginRs.getMszVoiceIp();
                // The voice port is stored in pendingRoomId and the voice IP in roomIdText; both
                // go to setPlayParams.
                this.connector.pendingRoomId = loginRs.getMusVoicePort();
                this.connector.master.setPlayParams(this.connector.roomIdText, this.connector.pendingRoomId);
                this.connector.master.setSessionKey(this.connector.roomName);
                // The callback is one-shot: it is nulled after use, so a later success with no new
                // callback starts the show activity instead.
                if(this.connector.callback != null) {
                    this.connector.callback.onConnected();
                    this.connector.callback = null;
                } else
                    this.connector.startShowActivity();
                // The visit is recorded only for a logged-in account, using its VV number and the
                // roomId that RoomLoginCallback stored.
                if(this.connector.loginManager.isLoggedIn()) {
                    this.connector.recordRoomVisit(this.connector.loginManager.getAccountModule().getVvNum(), this.connector.roomId);
                }

                // The activity reference is dropped once entry succeeds.
                this.connector.activity = null;
                this.connector.enterPending = true;
            }
        }
        else if(RoomEnterController.CODE_ROOM_PASSWORD == mbyResult) // 进入房间密码错误
        {
            // No stored password means none has been entered yet, so only the prompt is shown and
            // no message 3 is sent; a stored password that was rejected shows the error dialog and
            // reports the code.
            if(StringUtils2.isEmpty(this.connector.roomPassword)) {
                this.connector.showRoomPasswordDialog();
            } else {
                this.connector.showRoomDefaultDialog();
                this.connector.confirmSongText.setText(R.string.connect_room_error_password);
                this.connector.mainHandler.sendMessage(this.connector.mainHandler.obtainMessage(3, Long.valueOf(mbyResult)));
            }
        }
        else if (RoomEnterController.CODE_ROOM_LOGIN != mbyResult
                && RoomEnterController.CODE_ROOM_INFO != mbyResult
                && RoomEnterController.CODE_ROOM_VISIT != mbyResult)
        {
            // Reached for any code other than success, password, CODE_ROOM_LOGIN, CODE_ROOM_INFO
            // and CODE_ROOM_VISIT; those last three share the default dialog in the final else.
            if(RoomEnterController.CODE_ROOM_ERROR == mbyResult)
            {
                this.connector.showRoomFullDialog();
                this.connector.mainHandler.sendMessage(this.connector.mainHandler.obtainMessage(3, Long.valueOf(mbyResult)));
            }
            else if(RoomEnterController.CODE_ENTER_ROOM == mbyResult)
            {
                this.connector.loginManager.isLoginInProgress();
                // Opens the account screen from the controller's stored activity, not from the
                // application context.
                this.connector.activity.startActivity(new Intent(this.connector.activity, AccountManagerActivity.class));
                this.connector.mainHandler.sendMessage(this.connector.mainHandler.obtainMessage(3, Long.valueOf(mbyResult)));
            }
            else
            {
                // For example, result 7 builds the connect_room_error_other text followed by a
                // bracket holding the error_code text, an equals sign and 7.
                String str = String.format("%s[%s=%d]", new Object[]{this.connector.context.getString(R.string.connect_room_error_other), this.connector.context.getString(R.string.error_code), Long.valueOf(mbyResult)});
                ToastUtils.showToast(this.connector.context, str, Toast.LENGTH_SHORT);
                this.connector.mainHandler.sendMessage(this.connector.mainHandler.obtainMessage(3, Long.valueOf(mbyResult)));
            }
        }
        else {
            this.connector.showRoomDefaultDialog();
            this.connector.mainHandler.sendMessage(this.connector.mainHandler.obtainMessage(3, Long.valueOf(mbyResult)));
        }
    }

}
