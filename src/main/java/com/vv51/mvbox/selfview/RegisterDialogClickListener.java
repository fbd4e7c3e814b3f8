/*
 * Routes clicks from a three-button dialog to the care button's handler. register_from_gallery
 * posts 1, which cancels care; register_take_picture posts 15, which opens the group selector;
 * register_cancel posts nothing. All three finish the dialog activity, and other ids are ignored.
 */
package com.vv51.mvbox.selfview;

import android.os.Message;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;

import net.m618070.k70e43.R;

/**
 * 注册对话框的点击事件
 */
class RegisterDialogClickListener implements ViewActivityListener
{

    /**
     * 群关注按钮
     */
    final GroupCareButton button;

    /**
     * 创建注册的对话框点击事件
     * @param aButton
     */
    RegisterDialogClickListener(GroupCareButton aButton)
    {
        button = aButton;
    }

    @Override
    public void onViewClick(View view, BaseFragmentActivity activity)
    {
        int id = view.getId();
        switch (id)
        {
            case R.id.register_from_gallery:
                button.handler.sendEmptyMessage(1);
                activity.finish();
                break;
            case R.id.register_take_picture:
                Message nextMsg = button.handler.obtainMessage(15);
                nextMsg.what = 15;
                button.handler.sendMessage(nextMsg);
                activity.finish();
                break;
            case R.id.register_cancel:
                activity.finish();
                break;
            default:
                break;
        }

    }
}
