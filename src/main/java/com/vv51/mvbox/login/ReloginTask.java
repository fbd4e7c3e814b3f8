/*
 * Shows the dialog telling the user that the login is no longer valid. run first honours
 * suppression by recording a skipped request. Unless an attempt is already under way, it then
 * picks a path from the current activity. Some screens are closed first, or the show screen is
 * brought up, and the attempt is retried through a delayed Handler message that
 * ReloginMessageCallback turns into another run. The dialog itself offers relogin or cancel
 * through ReloginDialogListener.
 */
package com.vv51.mvbox.login;

import android.os.Handler;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.module.BindPhoneAccountActivity;
import com.vv51.mvbox.player.record.RecordActivity;
import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.settings.accountandsecurity.AccountAndSecurityActivity;
import com.vv51.mvbox.settings.accountandsecurity.AssociateThirdPartActivity;
import com.vv51.mvbox.settings.accountandsecurity.ModifyPswActivity;
import com.vv51.mvbox.settings.bindsecurityphone.BindSecurityPhoneActivity;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;
import com.vv51.mvbox.vvshow.ui.show.ShowActivity;

import net.m618070.k70e43.R;

public class ReloginTask implements Runnable
{
    private VVApplication application;
    private boolean suppressed = false;
    /**
     * True from the start of an attempt until the dialog is shown or a delayed retry arrives, so
     * any run in between does nothing.
     */
    boolean dialogShowing = false;
    /**
     * Set when a run arrives while suppressed; ReloginHelper.checkAndShowRelogin reads it to
     * replay that request.
     */
    private boolean skipped = false;

    private Handler handler;
    private final Handler.Callback callback = new ReloginMessageCallback(this);

    private final DialogActionCallback dialogListener = new ReloginDialogListener(this);

    public void setApplication(VVApplication application)
    {
        this.application = application;
    }

    public void setSuppressed(boolean suppressed)
    {
        this.suppressed = suppressed;
    }

    public boolean isSkipped()
    {
        return skipped;
    }

    @Override
    public void run()
    {
        if (suppressed)
        {
            skipped = true;
            return;
        }
        skipped = false;
        if (!dialogShowing)
        {
            dialogShowing = true;
            showLoginInvalidDialog();
        }

    }

    private void showLoginInvalidDialog()
    {
        BaseFragmentActivity activity = application.getCurrentActivity();
        // Created lazily on the first attempt, on the thread running the task, with the retry
        // callback attached.
        if (handler == null)
        {
            handler = new Handler(callback);
        }
        if (activity instanceof WelcomeActivity)
        {
            // On the welcome screen, wait 1000 ms and try again.
            handler.sendEmptyMessageDelayed(0, 1000);
        } else if (application.getServiceContainer().getService(ShowMaster.class).hasActivity())
        {
            // While ShowMaster reports an activity, the current show screen is finished, or
            // ShowActivity is started from any other screen. In both cases the attempt repeats
            // after 200 ms.
            if (activity instanceof ShowActivity)
            {
                activity.finish();
            } else
            {
                ShowActivity.start(activity);
            }
            handler.sendEmptyMessageDelayed(0, 200);
        } else if (activity instanceof AccountAndSecurityActivity
                || activity instanceof AssociateThirdPartActivity
                || activity instanceof BindSecurityPhoneActivity
                || activity instanceof ModifyPswActivity
                || activity instanceof BindPhoneAccountActivity)
        {
            // Account and security screens are closed first, and the attempt repeats after 100 ms.
            activity.finish();
            handler.sendEmptyMessageDelayed(0, 100);
        } else
        {
            // Over a DialogActivity or a RecordActivity no dialog is shown, and the request is
            // dropped.
            if (!(activity instanceof DialogActivity)
                    && !(activity instanceof RecordActivity))
            {
                // The dialog cannot be cancelled; its confirm and cancel buttons go to
                // ReloginDialogListener.
                DialogBuilder.create(ModeConstants.MODE_FIRST, activity).setTitleText(activity.getString(R.string.hint))
                        .setSongName(activity.getString(R.string.login_invalid_text))
                        .setConfirmText(activity.getString(R.string.relogin))
                        .setCancelText(activity.getString(R.string.cancel))
                        .setListener(dialogListener)
                        .setCancelable(false)
                        .show();
                // A static setting on DialogActivity, applied after show, so a tap outside the
                // dialog does not close it.
                DialogActivity.setDismissOnOutsideTouch(false);
            }
            // Cleared once the dialog is shown or dropped, so a later run can start a new attempt.
            dialogShowing = false;
        }
    }
}
