package com.vv51.mvbox.selfview;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

/**
 * Sends a follow action to the button's handler by state. States 1 and 2 share message 1; unknown
 * states do nothing.
 */
class CareImageClickListener implements OnClickListener {
    final CareButton button;

    CareImageClickListener(CareButton button) {
        this.button = button;
    }

    public void onClick(View v) {
        // Without login, only a toast is shown and no message is sent.
        if (!button.loginManager.isLoggedIn()) {
            ToastUtils.showToast(button.activity, "您尚未登录,请先登录再进行好友操作", Toast.LENGTH_SHORT);
        } else {
            switch (button.state) {
                case 0:
                    button.handler.sendEmptyMessage(0);
                    break;
                case 1:
                    button.handler.sendEmptyMessage(1);
                    break;
                case 2:
                    button.handler.sendEmptyMessage(1);
                    break;
                case 100:
                    button.handler.sendEmptyMessage(2);
                    break;
                case 101:
                    button.handler.sendEmptyMessage(3);
                    break;
                case 102:
                    button.handler.sendEmptyMessage(4);
                    break;
                default:
                    break;
            }
        }
    }
}
