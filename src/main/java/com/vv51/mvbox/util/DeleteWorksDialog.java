/*
 * Builds a dialog view that asks the user to log in and shows it through
 * NoAnimationDialogActivity. The layout is inflated and adjusted here, then handed over along with
 * the confirm and cancel button ids and a ConfirmActionListener. Only after that is the activity
 * started.
 */
package com.vv51.mvbox.util;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.NoAnimationDialogActivity;

import net.m618070.k70e43.R;

/**
 * 提示登录对话框
 */
public class DeleteWorksDialog {

    public static void show(BaseFragmentActivity activity) {
        View v = View.inflate(activity, R.layout.dialog_delete_my_works, null);
        TextView tvDes = (TextView) v.findViewById(R.id.tv_confirm_song);
        // The delete-works layout is reused, with its text replaced by the login prompt.
        tvDes.setText(R.string.goto_login);

        ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.pbar_file_scan);
        // The scan progress bar is hidden, but it still gets its background on the next line.
        progressBar.setVisibility(View.GONE);
        ViewDrawableHelper.setBackground(activity, v.findViewById(R.id.pbar_file_scan),
                R.drawable.record_progress_bg);
        ViewDrawableHelper.setBackground(activity, v.findViewById(R.id.ll_dialog_works_head),
                R.drawable.mine_localsong_list_background_new);

        // The view and button ids must be handed over before startActivity, because the Intent
        // below carries no extras. The activity must get its content through this call.
        NoAnimationDialogActivity.showWithView(v, new int[]{R.id.rl_confirm, R.id.rl_cancel},
                new ConfirmActionListener());
        activity.startActivity(new Intent(activity, NoAnimationDialogActivity.class));
    }

}
