/*
 * Maps clicks in the report dialog to the ReportDialog's callback. A reason item finishes the
 * dialog activity and reports a reason code. Cancel only finishes, and the export item finishes
 * and then calls onOutputSelected. The report item keeps the dialog open and swaps the first menu
 * for the reason list.
 */
package com.vv51.mvbox.my;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

class ReportDialogClickListener implements ViewActivityListener {

    final ReportDialog dialog;

    ReportDialogClickListener(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onViewClick(View v, BaseFragmentActivity activity) {
        switch (v.getId()) {
            case R.id.tv_content_reason:
                activity.finish();
                dialog.callback.onReportReason(7);
                break;
            case R.id.tv_copyright_reason:
                activity.finish();
                dialog.callback.onReportReason(8);
                break;
            case R.id.tv_comment_reason:
                activity.finish();
                dialog.callback.onReportReason(9);
                break;
            case R.id.tv_other_reason:
                activity.finish();
                dialog.callback.onReportReason(0);
                break;
            case R.id.tv_cancel_operation:
                activity.finish();
                break;
            case R.id.tv_output_work_to_sdcard:
                activity.finish();
                dialog.callback.onOutputSelected();
                break;
            case R.id.tv_report_work:
                // This shows ll_report_work_reason and hides ll_dialog_outputfile_select, the id
                // that ReportDialog.show set as the content view. The dialog moves to its second
                // step without a new activity.
                activity.findViewById(R.id.ll_report_work_reason).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.ll_dialog_outputfile_select).setVisibility(View.GONE);
                break;
        }
    }
}
