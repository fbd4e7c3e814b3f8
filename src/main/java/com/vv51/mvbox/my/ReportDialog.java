/*
 * Shows the report and export menu as a DialogActivity built from activity_work_report_dialog.
 * show sets the layout, clickable ids, back-touch closing, content view and cancel callback
 * through static DialogActivity calls, then starts that activity. ReportDialogClickListener turns
 * clicks into ReportCallback calls. ReportDialogCallback relabels or hides items from isShareMode
 * and hideSaveOption.
 */
package com.vv51.mvbox.my;

import android.content.Intent;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

public class ReportDialog {

    /**
     * Ids whose clicks are routed to clickListener. An id with no case there, such as
     * tv_report_work_reason_tittle, does nothing when clicked.
     */
    public static final int[] reportViewIds = {
            R.id.tv_report_work,
            R.id.tv_output_work_to_sdcard,
            R.id.tv_cancel_operation,
            R.id.tv_report_work_reason_tittle,
            R.id.tv_content_reason,
            R.id.tv_copyright_reason,
            R.id.tv_comment_reason,
            R.id.tv_other_reason
    };

    /**
     * Receives the chosen reason code or the export choice from ReportDialogClickListener.
     */
    ReportCallback callback;
    // 当前是否是分享模式
    boolean isShareMode = false;
    // 是否不显示保存选项
    boolean hideSaveOption = false;

    public ReportDialog(ReportCallback callback, boolean isShareMode, boolean hideSaveOption) {
        this.callback = callback;
        this.isShareMode = isShareMode;
        this.hideSaveOption = hideSaveOption;
    }

    /**
     * Built after the constructor body has run, so the listener sees the callback and flags
     * already set.
     */
    private final ViewActivityListener clickListener = new ReportDialogClickListener(this);

    public void show(BaseFragmentActivity baseFragmentActivity) {
        // All configuration is set before startActivity, so it is already in place when
        // DialogActivity is created.
        DialogActivity.showWithLayoutId(R.layout.activity_work_report_dialog, reportViewIds, clickListener);
        DialogActivity.setCloseOnBackViewTouch(true);
        DialogActivity.setContentViewId(R.id.ll_dialog_outputfile_select);
        DialogActivity.setCancelCallback(new ReportDialogCallback(this));

        baseFragmentActivity.startActivity(new Intent(baseFragmentActivity, DialogActivity.class));
    }
}
