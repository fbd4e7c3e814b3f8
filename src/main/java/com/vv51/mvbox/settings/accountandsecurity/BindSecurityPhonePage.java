/*
 * Hosts a two-step flow inside ModifyPswActivity: a title bar with back, next-step and complete
 * buttons above a container whose fragment is swapped per step. onShow binds the views and
 * listeners, then sends command 1002. When message 1002 arrives, its arg2 selects the step:
 * showStep puts activity.getPage(step) into the container, and updateStepView adjusts the bar.
 * Button taps reach BindSecurityClickListener, which sends commands 1000 and 1001.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.ui.action.BaseViewAction;

import net.m618070.k70e43.R;

public class BindSecurityPhonePage extends BaseViewAction {
    private Button completeButton;
    private Button nextStepButton;
    private FragmentManager fragmentManager;
    private TextView titleText;
    private ImageView backButton;
    private FragmentTransaction transaction;
    private View.OnClickListener clickListener = new BindSecurityClickListener(this);
    private View rootView;
    private ModifyPswActivity activity;

    public BindSecurityPhonePage(View rootView, ModifyPswActivity activity) {
        this.rootView = rootView;
        this.activity = activity;
    }

    /**
     * Step 0 shows next-step with the verify-phone title. Any other value, for example 1, hides
     * next-step, shows complete and sets the reset-password title.
     */
    private void updateStepView(int step) {
        if (step == 0) {
            this.nextStepButton.setVisibility(View.VISIBLE);
            this.completeButton.setVisibility(View.GONE);
            this.titleText.setText(this.activity.getString(R.string.vertify_phone));
        } else {
            this.titleText.setText(this.activity.getString(R.string.reset_psw));
            this.nextStepButton.setVisibility(View.GONE);
            this.completeButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Must run before setClickListeners and before message 1002 is handled, since both use the
     * fields filled here.
     */
    private void findViews() {
        this.backButton = (ImageView) this.rootView.findViewById(R.id.iv_back);
        this.backButton.setVisibility(View.VISIBLE);
        this.titleText = (TextView) this.rootView.findViewById(R.id.tv_title);
        this.nextStepButton = (Button) this.rootView.findViewById(R.id.login_next_step);
        this.completeButton = (Button) this.rootView.findViewById(R.id.login_complete);
        this.fragmentManager = this.activity.getSupportFragmentManager();
    }

    /**
     * Each call begins a new transaction, so the transaction field only refers to the latest one.
     */
    private void showStep(int step) {
        this.transaction = this.fragmentManager.beginTransaction();
        this.transaction.replace(R.id.svp_bind_secrity, this.activity.getPage(step));
        // Adding to the back stack records the replace, so popping the back stack restores the
        // previous step's fragment.
        this.transaction.addToBackStack((String) null);
        // commit schedules the transaction, so the new fragment is not yet attached when this
        // method returns.
        this.transaction.commit();
    }

    private void setClickListeners() {
        this.backButton.setOnClickListener(this.clickListener);
        this.nextStepButton.setOnClickListener(this.clickListener);
        this.completeButton.setOnClickListener(this.clickListener);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onCommand(int command) {
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            case 1002:
                // arg2 carries the step index; the container is swapped first and the title bar is
                // updated after.
                this.showStep(message.arg2);
                this.updateStepView(message.arg2);
            default:
        }
    }

    @Override
    public void onShow() {
        // Views and listeners are set up before command 1002 is sent, because handling message
        // 1002 uses fragmentManager and the buttons.
        this.findViews();
        this.setClickListeners();
        this.sendCommand(1002);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_security_phone;
    }
}
