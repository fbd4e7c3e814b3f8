/*
 * Turns clicks on the nickname edit screen into empty handler messages: 2 for the return button, 1
 * for save and 0 for the delete icon. The handler does the actual work on its own thread. Clicks
 * from any other view id send nothing.
 */
package com.vv51.mvbox.my;

import android.view.View;

import net.m618070.k70e43.R;

class EditNicknameClickListener implements View.OnClickListener {
    final EditNicknameActivity activity;

    EditNicknameClickListener(EditNicknameActivity editNicknameActivity) {
        this.activity = editNicknameActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_return:
                // 返回
                // 取消修改
                activity.handler.sendEmptyMessage(2);
                break;
            case R.id.btn_my_save:
                // 保存
                // 保存修改就的信息
                activity.handler.sendEmptyMessage(1);
                break;
            case R.id.my_edit_nickname_delete_icon:
                // 删除按钮
                activity.handler.sendEmptyMessage(0);
                break;
        }
    }
}
