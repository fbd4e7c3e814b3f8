/*
 * Handles the room-password dialog for RoomEnterController, reading the typed password and
 * retrying room entry with it. Cancel hides the keyboard and closes the dialog. Confirm hides the
 * keyboard, then either keeps the dialog open with a toast when the field is empty, or stores the
 * password on the controller, requests room info again for the controller's roomId and closes the
 * dialog.
 */
package com.vv51.mvbox.vvshow.master.relay;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

/**
 * {@link RoomEnterController} 房间密码输入框事件监听
 */
class RoomPasswordDialogListener implements ViewActivityListener
{
    final RoomEnterController connector;
    final EditText passwordInput;

    RoomPasswordDialogListener(RoomEnterController thiz,EditText editText)
    {
        this.connector = thiz;
        this.passwordInput = editText;
    }

    @Override
    public void onViewClick(View view, BaseFragmentActivity activity) {
        switch(view.getId()) {
            case R.id.rl_cancel:
                ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(this.passwordInput.getWindowToken(), 0);
                activity.finish();
                break;
            case R.id.rl_confirm:
                // The text is read before the keyboard is hidden and is checked as typed, so a
                // password of only spaces counts as non-empty.
                String text = this.passwordInput.getText().toString();
                ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(this.passwordInput.getWindowToken(), 0);
                if(text.isEmpty()) {
                    ToastUtils.showToast(activity, activity.getString(R.string.error_password_is_empty), Toast.LENGTH_SHORT);
                } else {
                    this.connector.roomPassword = text;
                    this.connector.requestRoomInfo(this.connector.roomId);
                    activity.finish();
                }
            default:
        }
    }
}
