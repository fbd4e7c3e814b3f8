/*
 * Routes each message posted to the presenter's Handler either to a ModifyPswPresenter method or
 * to the presenter's dispatcher, as the Handler.Callback the presenter installs in its
 * constructor. Request and reply messages go to presenter methods. View updates are passed on as
 * messages or as commands aimed at a page layout. While the presenter has no dispatcher, every
 * message is ignored.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.settings.SettingsActivity;

import net.m618070.k70e43.R;

class ModifyPswMessageCallback implements Handler.Callback
{

    /**
     * Shared presenter whose package-private fields (dispatcher, handler, accountManager,
     * activity, verifyStep) are read directly here.
     */
    final ModifyPswPresenter presenter;

    ModifyPswMessageCallback(ModifyPswPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // Guard for all cases, including those that only call presenter methods.
        if (presenter.dispatcher != null)
        {
            switch (msg.what)
            {
            case 1002:
                presenter.initFragmentState();
                break;
            case 1003:
                presenter.reqVerifyCode();
                break;
            case 1007:
                presenter.onGetVerifyCode(msg);
                break;
            case 1006:
                presenter.reqVerifyVerifyCode(msg);
                break;
            case 10010:
                presenter.onVerifyCodeFinish(msg);
                break;
            case 1012:
                presenter.reqModifyPsw(msg);
                break;
            case 1008:
                presenter.onModifyPswFinish(msg);
                break;
            case 1000:
                presenter.showNextStep();
                break;
            // The original message is forwarded first, then a 1015 message for the send-code
            // layout is built with the bound mobile number in obj and sent to the same dispatcher.
            case 1005:
                presenter.dispatcher.dispatchMessage(msg);
                Message countDown = presenter.handler.obtainMessage(1015);
                countDown.arg1 = R.layout.item_send_vertifycode;
                countDown.obj = presenter.accountManager.getAccountModule().getBindMobile();
                presenter.dispatcher.dispatchMessage(countDown);
                break;
            case 1009:
                presenter.dispatcher.dispatchMessage(msg);
                break;
            case 1011:
                presenter.dispatcher.dispatchCommand(R.layout.item_input_new_psw, 1011);
                break;
            case 1001:
                // verifyStep 1 targets the send-code page with 1001. Any other value, such as 2
                // after the code was accepted, targets the new-password page with 1012.
                if (presenter.verifyStep == 1)
                {
                    presenter.dispatcher.dispatchCommand(R.layout.item_send_vertifycode, 1001);
                }
                else
                {
                    presenter.dispatcher.dispatchCommand(R.layout.item_input_new_psw, 1012);
                }
                break;
            case 1014:
                presenter.backFromVerifyCode(msg);
                break;
            case 1013:
                presenter.backFromInputPsw();
                break;
            // ModifyPswNetCallback posts 1016 when the server reports eLoginInvalid. The send-code
            // page gets command 1016, then SettingsActivity is started with
            // FLAG_ACTIVITY_CLEAR_TOP.
            case 1016:
                presenter.dispatcher.dispatchCommand(R.layout.item_send_vertifycode, 1016);
                Intent intent = new Intent(presenter.activity, SettingsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                presenter.activity.startActivity(intent);
                break;
            default:
                break;
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
