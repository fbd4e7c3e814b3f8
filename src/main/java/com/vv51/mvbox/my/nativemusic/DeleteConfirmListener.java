/*
 * Handles the two buttons of the delete-confirmation dialog on the song edit screen. Confirm
 * submits a background DeleteConfirmRunnable and closes the dialog at once without waiting for it.
 * That runnable reads the checkbox captured here to decide whether files are deleted too. Cancel
 * only closes the dialog.
 */
package com.vv51.mvbox.my.nativemusic;

import android.view.View;
import android.widget.CheckBox;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ItemClickCallback;
import com.vv51.mvbox.util.RunnableExecutor;

import net.m618070.k70e43.R;

class DeleteConfirmListener implements ItemClickCallback
{

    final SongEditActivity editActivity;
    final CheckBox checkBox;

    DeleteConfirmListener(SongEditActivity songEditActivity, CheckBox _checkBox)
    {
        editActivity = songEditActivity;
        checkBox = _checkBox;
    }

    @Override
    public void onItemClick(View v, BaseFragmentActivity dialogActivity)
    {
        // The dialog activity is stored before either branch runs, so it is recorded even when the
        // user cancels.
        editActivity.sourceActivity = dialogActivity;
        switch (v.getId())
        {
        case R.id.rl_confirm: // 确定
            editActivity.log.info("dialog confirm");
            RunnableExecutor.submit(new DeleteConfirmRunnable(this));
            editActivity.sourceActivity.finish();
            break;
        case R.id.rl_cancel: // 取消
            dialogActivity.finish();
            break;
        }
    }
}
