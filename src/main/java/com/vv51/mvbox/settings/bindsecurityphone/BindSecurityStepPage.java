/*
 * Owns the title bar and Next button of the bind flow and hosts the step fragments in the
 * svp_bind_secrity container. Message 100 swaps in the fragment for the step in arg2 and then
 * updates the title and button. Message 118 only updates them. Back and Next clicks go through
 * BindStepClickListener, which turns them into commands.
 */
package com.vv51.mvbox.settings.bindsecurityphone;

import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.ui.action.BaseViewAction;

import net.m618070.k70e43.R;

public class BindSecurityStepPage extends BaseViewAction {

    private BindSecurityPhoneActivity activity;
    private View rootView;
    private ImageView backView;
    private TextView titleView;
    private Button nextButton;
    private View.OnClickListener clickListener;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Set true when step 1 is shown. Message 118 sets it to whether arg2 is 4.
     */
    private boolean canGoNext = false;

    public BindSecurityStepPage(BindSecurityPhoneActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        clickListener = new BindStepClickListener(this);
    }

    @Override
    public void onCreate() {

    }

    /**
     * 显示当前步骤
     */
    private void showStep(int step) {
        // Each step change is added to the back stack, so the system back key returns to the
        // previous step's fragment. activity.getPage supplies the fragment for the step.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.svp_bind_secrity, activity.getPage(step));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void findViews() {
        backView = (ImageView) rootView.findViewById(R.id.iv_back);
        backView.setVisibility(View.VISIBLE);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        nextButton = (Button) rootView.findViewById(R.id.login_next_step);
        fragmentManager = activity.getSupportFragmentManager();
    }

    private void updateStep(int activityStatus) {

        // Step 0 hides Next with INVISIBLE, which keeps its space in the layout. Steps 1 and 2
        // show it with different titles. Any other value leaves the bar unchanged.
        switch (activityStatus) {
            case 0:
                nextButton.setVisibility(View.INVISIBLE);
                titleView.setText(activity.getString(R.string.secret_phonenum));
                break;
            case 1:
                canGoNext = true;
                nextButton.setVisibility(View.VISIBLE);
                titleView.setText(activity.getString(R.string.bind_security_phone_num_value));
                break;
            case 2:
                nextButton.setVisibility(View.VISIBLE);
                titleView.setText(activity.getString(R.string.input_vertify_code));
                break;
            default:
                break;

        }
    }

    @Override
    public void onCommand(int command) {

    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // arg2 is the step index. For example, 2 shows that step's fragment with the
                // input_vertify_code title.
                showStep(msg.arg2);
                updateStep(msg.arg2);
                break;
            case 118:
                // Here arg2 holds bindStatus rather than a step. Status 4 has no case in
                // updateStep, so it only sets canGoNext to true. A status of 1 or 2 would also
                // change the title.
                canGoNext = msg.arg2 == 4;
                updateStep(msg.arg2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onShow() {
        findViews();
        bindListeners();

    }

    private void bindListeners() {
        backView.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_security_phone;
    }

}
