/*
 * Shows a salary page that queries the account each time the page resumes and sends a take request
 * when the button is clicked. Each send stores requestType first. When ShowMaster reports that a
 * send was not made, the page calls SalaryCallback.onIdle at once, so the same callback sees
 * failed sends as well as server replies. The callback is registered only between onResume and
 * onPause, and the views must be bound in onViewCreated before onResume runs the first query.
 * showResultDialog wraps a message in a DialogActivity whose single button goes to
 * ExitDialogListener.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;
import com.vv51.mvbox.vvshow.roots.BaseRoomFragment;
import com.vv51.mvbox.vvshow.ui.common.dialog.DialogActivity;

import net.m618070.k70e43.R;

/**
 * 领工资页面：进入时查询薪资情况，点击按钮领取；两种回复都由 SalaryCallback 处理
 */
public class TakeSalaryFragment extends BaseRoomFragment {
    private static final Logger LOG = Logger.getLogger(TakeSalaryFragment.class);

    static final int REQUEST_QUERY_SALARY = 0;
    static final int REQUEST_TAKE_SALARY = 1;

    /** The request last sent, so a failure restores the matching state. */
    int requestType = REQUEST_QUERY_SALARY;
    ShowMaster roomManager;
    Long userId;
    int roomId;

    ProgressDialog progressDialog;
    View loadingView;
    View errorView;
    View contentView;
    Button takeButton;
    TextView salaryText;
    TextView userOnlineTimeText;
    TextView dayOnlineTimeText;
    TextView roomAccountText;
    TextView allocAccountText;
    TextView dayAccountText;

    private final SalaryCallback salaryCallback = new SalaryCallback(this);

    public TakeSalaryFragment() {
        super(LOG);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        roomManager = ((BaseFragmentActivity) activity).getService(ShowMaster.class);
        // Read once at attach, so a later change of user or room is not seen by this page until it
        // is attached again.
        userId = Long.valueOf(roomManager.getShowUserId());
        roomId = roomManager.getRoomId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_take_salary, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        loadingView = view.findViewById(R.id.take_salary_loading);
        errorView = view.findViewById(R.id.take_salary_error);
        contentView = view.findViewById(R.id.take_salary_content);
        salaryText = (TextView) view.findViewById(R.id.take_salary_amount);
        userOnlineTimeText = (TextView) view.findViewById(R.id.take_salary_user_online);
        dayOnlineTimeText = (TextView) view.findViewById(R.id.take_salary_day_online);
        roomAccountText = (TextView) view.findViewById(R.id.take_salary_room_account);
        allocAccountText = (TextView) view.findViewById(R.id.take_salary_alloc_account);
        dayAccountText = (TextView) view.findViewById(R.id.take_salary_day_account);
        takeButton = (Button) view.findViewById(R.id.take_salary_button);
        takeButton.setOnClickListener(new TakeSalaryClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered before the query is sent, so a reply to that query has a listener to reach.
        roomManager.addListener(salaryCallback);
        // Runs on every resume, so returning to the page always fetches fresh figures and resets
        // the views to loading.
        querySalary();
    }

    @Override
    public void onPause() {
        super.onPause();
        roomManager.removeListener(salaryCallback);
    }

    private void querySalary() {
        // Only the loading view is visible; INVISIBLE rather than GONE keeps the space of the
        // error and content views in the layout.
        requestType = REQUEST_QUERY_SALARY;
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        // A false return means nothing went out, so onIdle runs now instead of leaving the loading
        // view up with no reply coming.
        if (!roomManager.sendQueryRoomAccount(roomId, userId)) {
            salaryCallback.onIdle();
        }
    }

    final void takeSalary() {
        requestType = REQUEST_TAKE_SALARY;
        // Disabled before sending so repeat taps cannot send a second take request; this method
        // never turns it back on.
        takeButton.setEnabled(false);
        // Kept in progressDialog with no title; the disabled button stops a second tap from
        // opening another one.
        progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.take_salary));
        if (!roomManager.sendGetRoomAccount(roomId, userId)) {
            salaryCallback.onIdle();
        }
    }

    /**
     * "Got it" closes the dialog and this page (ExitDialogListener).
     */
    void showResultDialog(Context context, String message) {
        // Inflated with a null parent because the view goes to DialogActivity rather than into
        // this fragment's hierarchy; its tip text is replaced by the message.
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_show_open_deive_error, null, false);
        ((TextView) content.findViewById(R.id.show_device_error_tip)).setText(message);
        // Options are set before DialogActivity.show so the dialog that appears uses this content;
        // only room_got_it is wired to the listener.
        DialogActivity.setDialogOptions(content, new int[]{R.id.room_got_it}, new ExitDialogListener(this),
                R.style.dialogStyle_noanimation, true);
        DialogActivity.show(getActivity());
    }
}
