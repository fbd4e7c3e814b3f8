/*
 * Handles replies for TakeSalaryFragment's two salary requests, taking the salary and querying its
 * state, and updates the fragment's views. onIdle covers a failed request and uses the fragment's
 * requestType to choose which views to restore. The two onMessage overloads handle the take reply
 * and the query reply. A reply counts as success only when its result code is 1, and its details
 * are shown only when its user and room ids match the fragment's own.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.vvshow.services.RoomMessageHandler;
import com.vv51.vvim.roomcon.STRU_CL_CRS_GET_ROOM_ACCOUNT_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_QRY_ROOM_ACCOUNT_RS;

import net.m618070.k70e43.R;

/**
 * 薪资回调，包括领工资和查询状态的回调
 */
class SalaryCallback extends RoomMessageHandler {

    final TakeSalaryFragment salaryFragment;
    SalaryCallback(TakeSalaryFragment fragment) {
        salaryFragment = fragment;
    }

    /**
     * 请求失败时的回调
     */
    @Override
    public void onIdle() {
        // For a take request, the wait dialog is closed and a failure toast shown. The button is
        // enabled again so the user can retry.
        if (salaryFragment.requestType == TakeSalaryFragment.REQUEST_TAKE_SALARY) {
            if (salaryFragment.progressDialog != null && salaryFragment.progressDialog.isShowing()) {
                salaryFragment.progressDialog.dismiss();
            }
            ToastUtils.showToast(
                    salaryFragment.getActivity(),
                    salaryFragment.getString(R.string.take_salary_failed),
                    Toast.LENGTH_SHORT
            );
            salaryFragment.takeButton.setEnabled(true);
        } else if (salaryFragment.requestType == TakeSalaryFragment.REQUEST_QUERY_SALARY) {
            salaryFragment.loadingView.setVisibility(View.INVISIBLE);
            salaryFragment.errorView.setVisibility(View.VISIBLE);
            salaryFragment.contentView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 领取工资的回调
     */
    @Override
    public void onMessage(STRU_CL_CRS_GET_ROOM_ACCOUNT_RS response) {
        // The wait dialog is closed first, whatever the reply.
        if (salaryFragment.progressDialog.isShowing()) {
            salaryFragment.progressDialog.dismiss();
        }

        if (response != null && response.getMi32Result() == 1) {
            // A successful reply for another user or room changes nothing further: the button
            // keeps its state and no dialog appears.
            if (response.getMi64UserId() == salaryFragment.userId.longValue() &&
                    response.getMlRoomId() == salaryFragment.roomId) {
                Long money = response.getMi64UserMoney();
                // The message is the success text, a space, then the amount followed directly by
                // the point unit, so 500 gives "<success> 500<unit>".
                String message = String.format("%s %s%s",
                        salaryFragment.getString(R.string.take_salary_succ),
                        money.toString(),
                        salaryFragment.getString(R.string.v_salary_point)
                );
                salaryFragment.takeButton.setText(R.string.salary_already_take);
                // The button stays disabled after a successful take so it cannot be pressed again.
                salaryFragment.takeButton.setEnabled(false);
                salaryFragment.showResultDialog(salaryFragment.getActivity(), message);
            }
        } else {
            // A null reply and any result code other than 1 both count as failure.
            ToastUtils.showToast(
                    salaryFragment.getActivity(),
                    salaryFragment.getString(R.string.take_salary_failed),
                    Toast.LENGTH_SHORT
            );
            salaryFragment.takeButton.setEnabled(true);
        }
    }

    /**
     * 查询薪资情况的回调
     */
    @Override
    public void onMessage(STRU_CL_CRS_QRY_ROOM_ACCOUNT_RS response) {
        // The loading view is hidden in both outcomes; failure shows the error view in place of
        // the content.
        if (response == null || response.getMi32Result() != 1) {
            salaryFragment.loadingView.setVisibility(View.INVISIBLE);
            salaryFragment.contentView.setVisibility(View.INVISIBLE);
            salaryFragment.errorView.setVisibility(View.VISIBLE);
            return;
        }

        salaryFragment.loadingView.setVisibility(View.INVISIBLE);
        salaryFragment.errorView.setVisibility(View.INVISIBLE);
        salaryFragment.contentView.setVisibility(View.VISIBLE);
        // Details are filled in only when the reply matches the fragment's user and room;
        // otherwise the content view keeps whatever it held.
        if (response.getMi64UserId() == salaryFragment.userId.longValue() &&
                response.getMlRoomId() == salaryFragment.roomId) {
            Long salary = response.getMi64UserMoney();
            String salaryStr = String.format("%s %s", salary.toString(),
                    salaryFragment.getString(R.string.v_salary_point));
            salaryFragment.salaryText.setText(salaryStr);

            // A flag of 1 means already taken, with the button disabled. Otherwise a salary above
            // 0 can be taken, and anything else means nothing to take. For example, flag 0 with
            // salary 0 shows the none text, disabled.
            if (response.getMi32GetFlag() == 1) {
                salaryFragment.takeButton.setText(R.string.salary_already_take);
                salaryFragment.takeButton.setEnabled(false);
            } else if (salary > 0) {
                salaryFragment.takeButton.setText(R.string.salary_can_take);
                salaryFragment.takeButton.setEnabled(true);
            } else {
                salaryFragment.takeButton.setText(R.string.salary_none_take);
                salaryFragment.takeButton.setEnabled(false);
            }

            // Online times are whole numbers followed by a space and the hour unit, so 12 gives
            // "12 <hour>".
            String onlineTimeTotal = String.format("%d %s",
                    response.getMi32UserOnlineTime(),
                    salaryFragment.getString(R.string.hour)
            );
            salaryFragment.userOnlineTimeText.setText(onlineTimeTotal);

            String onlineTimeDaily = String.format("%d %s",
                    response.getMi32DayOnlineTime(),
                    salaryFragment.getString(R.string.hour)
            );
            salaryFragment.dayOnlineTimeText.setText(onlineTimeDaily);

            // The room, allocated and daily accounts are each shown as a number, a space and the
            // point unit.
            String salaryTotalPaied = String.format("%s %s",
                    Long.valueOf(response.getMi64RoomAccount()).toString(),
                    salaryFragment.getString(R.string.v_salary_point)
            );
            salaryFragment.roomAccountText.setText(salaryTotalPaied);

            String salaryTotalCanBuy = String.format("%s %s",
                    Long.valueOf(response.getMi64AllocAccount()).toString(),
                    salaryFragment.getString(R.string.v_salary_point)
            );
            salaryFragment.allocAccountText.setText(salaryTotalCanBuy);

            String salaryDailyGot = String.format("%s %s",
                    Long.valueOf(response.getMi64DayAccount()).toString(),
                    salaryFragment.getString(R.string.v_salary_point)
            );
            salaryFragment.dayAccountText.setText(salaryDailyGot);
        }
    }
}
