/*
 * Click listener for the report screen. The report button calls activity.executeReport, and each
 * of the seven reason rows makes its reason the single selection. A reason click first clears
 * every check mark through resetReasonChecks, then stores that reason's code in selectedReason and
 * shows that row's mark, so only one mark is visible at a time. Each click is logged with a name
 * string.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.view.View;

import net.m618070.k70e43.R;

/*package*/ class ReportReasonClickListener implements View.OnClickListener {

    final RoomReportActivity activity;

    ReportReasonClickListener(RoomReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Ids other than the button and the seven reason rows fall out of the switch and do
        // nothing.
        switch (view.getId()) {
            case R.id.ib_report_button:
                activity.log.info("iv_work_report");
                activity.executeReport();
                return;
            case R.id.rl_report_room_reason1:
                activity.log.info("rl_report_room_reason1");
                // Clearing before setting keeps the choice exclusive: picking row 3 after row 1
                // hides reason1Check, shows reason3Check and leaves selectedReason at 23.
                activity.resetReasonChecks();
                // The codes run from 21 to 27 in row order, so each code is the row number plus
                // 20.
                activity.selectedReason = 21;
                activity.reason1Check.setVisibility(View.VISIBLE);
                return;
            case R.id.rl_report_room_reason2:
                activity.log.info("rl_report_room_reason2");
                activity.resetReasonChecks();
                activity.selectedReason = 22;
                activity.reason2Check.setVisibility(View.VISIBLE);
                return;
            case R.id.rl_report_room_reason3:
                activity.log.info("rl_report_room_reason3");
                activity.resetReasonChecks();
                activity.selectedReason = 23;
                activity.reason3Check.setVisibility(View.VISIBLE);
                return;
            case R.id.rl_report_room_reason4:
                activity.log.info("rl_report_room_reason4");
                activity.resetReasonChecks();
                activity.selectedReason = 24;
                activity.reason4Check.setVisibility(View.VISIBLE);
                return;
            case R.id.rl_report_room_reason5:
                activity.log.info("rl_report_room_reason5");
                activity.resetReasonChecks();
                activity.selectedReason = 25;
                activity.reason5Check.setVisibility(View.VISIBLE);
                return;
            case R.id.rl_report_room_reason6:
                activity.log.info("rl_report_room_reason6");
                activity.resetReasonChecks();
                activity.selectedReason = 26;
                activity.reason6Check.setVisibility(View.VISIBLE);
                return;
            case R.id.rl_report_room_reason7:
                activity.log.info("rl_report_room_reason7");
                activity.resetReasonChecks();
                activity.selectedReason = 27;
                activity.reason7Check.setVisibility(View.VISIBLE);
                return;

        }
    }
}
