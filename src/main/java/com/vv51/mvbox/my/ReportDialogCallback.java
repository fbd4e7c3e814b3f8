/*
 * Adjusts the report dialog's views when execute runs with the dialog activity. In share mode the
 * report item is relabelled with report_share. With hideSaveOption, the export item and its
 * divider are set to GONE, so they take no space. The no-argument execute does nothing.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ActivityAction;

import net.m618070.k70e43.R;

class ReportDialogCallback extends ActivityAction {

    final ReportDialog dialog;

    ReportDialogCallback(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void execute() {
    }

    /**
     * 初始化dialog项
     */
    @Override
    public void execute(BaseFragmentActivity activity) {
        if (dialog.isShareMode) {
            ((TextView) activity.findViewById(R.id.tv_report_work)).setText(activity.getString(R.string.report_share));
        }

        if (dialog.hideSaveOption) {
            activity.findViewById(R.id.tv_output_work_to_sdcard).setVisibility(View.GONE);
            activity.findViewById(R.id.work_report_div_line).setVisibility(View.GONE);
        }
    }

}
