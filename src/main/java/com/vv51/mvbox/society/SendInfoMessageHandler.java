/*
 * Routes messages from the send-info page to the controller by switching on the message code. Most
 * codes are forwarded to a target identified by a layout resource id, either as a bare command or
 * as the whole message. Other codes call controller actions directly, show result toasts, or
 * finish the activity. Closing paths first send code 204 with false to the expression-input
 * target, and the controller's sendType decides which prompt or toast applies.
 */
package com.vv51.mvbox.society;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.my.NativeRecordPublishSuccessActivity;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class SendInfoMessageHandler implements Handler.Callback {

    /**
     * Controller that supplies the handler, activity, sendType and selection state the branches
     * use.
     */
    final SendInfoController presenter;

    SendInfoMessageHandler(SendInfoController presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.presenter.dispatchCommand(R.layout.activity_send_info, 1207);
                break;
            case 2:
                // For the two upload types, closing asks for confirmation instead. A 1022 message
                // carries the layout id in arg1 and the prompt text in obj, and the activity stays
                // open.
                if (this.presenter.sendType.equals("upload_view")) {
                    Message confirmMsg = this.presenter.handler.obtainMessage(1022);
                    confirmMsg.arg1 = R.layout.activity_send_info;
                    confirmMsg.obj = this.presenter.activity.getString(R.string.sure_cancel_edit_unsave);
                    this.presenter.routeMessage(confirmMsg);
                    break;
                }
                if (this.presenter.sendType.equals("upload_chorus_view")) {
                    Message confirmMsg = this.presenter.handler.obtainMessage(1022);
                    confirmMsg.arg1 = R.layout.activity_send_info;
                    confirmMsg.obj = this.presenter.activity.getString(R.string.sure_cancel_work_unsave);
                    this.presenter.routeMessage(confirmMsg);
                    break;
                }
                // Any other sendType closes right away, after sending 204 with false to the
                // expression-input target.
                this.presenter.dispatchMessage(R.layout.item_chat_input_expression, this.presenter.handler.obtainMessage(204, Boolean.valueOf(false)));
                this.presenter.activity.finish();
                break;
            case 8:
                // Command 8 goes to the head-nav target before the result is inspected, and a null
                // obj ends the case with no toast.
                this.presenter.dispatchCommand(R.layout.item_head_nav, msg.what);
                if (msg.obj != null) {
                    // obj must be an Integer here. 1000 toasts success and finishes, 1040 toasts a
                    // permission message only for comment_View or reply_comment, and 1042 or 1041
                    // toast a timeout or a failure. For example, 1041 shows the failure toast and
                    // leaves the page open.
                    int result = (Integer) msg.obj;
                    if (1000 == result) {
                        ToastUtils.showToast(this.presenter.activity, this.presenter.activity.getString(R.string.comment_success), Toast.LENGTH_SHORT);
                        this.presenter.activity.finish();
                        break;
                    }
                    if (1040 == result) {
                        if (this.presenter.sendType.equals("comment_View")) {
                            ToastUtils.showToast(this.presenter.activity, this.presenter.activity.getString(R.string.no_permission_comment), Toast.LENGTH_SHORT);
                        }
                        if (this.presenter.sendType.equals("reply_comment")) {
                            ToastUtils.showToast(this.presenter.activity, this.presenter.activity.getString(R.string.no_permission_reply_comment), Toast.LENGTH_SHORT);
                        }
                        break;
                    }
                    if (1042 == result) {
                        ToastUtils.showToast(this.presenter.activity, this.presenter.activity.getString(R.string.http_network_timeout), Toast.LENGTH_SHORT);
                        break;
                    }
                    if (1041 == result) {
                        ToastUtils.showToast(this.presenter.activity, this.presenter.activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                        break;
                    }
                    // Any other result code gets the generic failure toast.
                    ToastUtils.showToast(this.presenter.activity, this.presenter.activity.getString(R.string.comment_fail_and_try_again), Toast.LENGTH_SHORT);
                }
                break;
            case 200:
                // Forwarded intact, so the target sees the original what, args and obj.
                this.presenter.dispatchMessage(R.layout.activity_send_info, msg);
                break;
            case 201:
                this.presenter.dispatchCommand(R.layout.activity_send_info, msg.what);
                break;
            case 203:
                this.presenter.dispatchMessage(R.layout.item_chat_input_expression, msg);
                break;
            case 204:
                this.presenter.dispatchMessage(R.layout.item_chat_input_expression, msg);
                break;
            case 205:
                this.presenter.dispatchCommand(R.layout.item_chat_input_expression, msg.what);
                break;
            case 207:
                this.presenter.dispatchCommand(R.layout.item_chat_input_expression, msg.what);
                break;
            case 211:
                this.presenter.dispatchCommand(R.layout.activity_send_info, msg.what);
                break;
            case 1021:
                // obj must be non-null, and its string form is what gets uploaded.
                this.presenter.uploadWork(msg.obj.toString());
                break;
            case 1023:
                // Same close sequence as the non-upload branch of case 2, without a confirmation
                // step.
                this.presenter.dispatchMessage(R.layout.item_chat_input_expression, this.presenter.handler.obtainMessage(204, Boolean.valueOf(false)));
                this.presenter.activity.finish();
                break;
            case 1024:
                this.presenter.gotoSelectContracts();
                break;
            case 1026:
                this.presenter.routeMessage(msg);
                break;
            case 1027:
                // With no selection list the removal is skipped. Otherwise the SpaceUser in obj is
                // removed by equality, and the list view is refreshed even if nothing matched.
                if (this.presenter.selectedContracts != null) {
                    this.presenter.selectedContracts.remove((SpaceUser) msg.obj);
                    this.presenter.refreshSelectedContracts();
                }
                break;
            case 1030:
                // Unboxing requires obj to be a non-null Boolean.
                this.presenter.chorusFlag = (Boolean) msg.obj;
                break;
            case 1034:
                this.presenter.showUploadProgress();
                break;
            case 1035:
                this.presenter.dispatchCommand(R.layout.activity_send_info, 1035);
                // The success activity is started with the upload task's song before this activity
                // finishes.
                NativeRecordPublishSuccessActivity.start(this.presenter.activity, this.presenter.uploadTask.getSong());
                this.presenter.activity.finish();
                break;
            case 1202:
                this.presenter.log.debug("handleMessage PageMsgFromSendInfoView.CLICK_SHARE_SINA");
                // Each share case passes its own code along with the message.
                this.presenter.handleSelectResult(msg, 1202);
                break;
            case 1203:
                this.presenter.log.debug("handleMessage PageMsgFromSendInfoView.CLICK_SHARE_RENN");
                this.presenter.handleSelectResult(msg, 1203);
                break;
            case 1204:
                this.presenter.log.debug("handleMessage PageMsgFromSendInfoView.CLICK_SHARE_QQWB");
                this.presenter.handleSelectResult(msg, 1204);
                break;
            case 1207:
                // 204 with false is sent before publishing, so the expression-input target
                // receives it first.
                this.presenter.dispatchMessage(R.layout.item_chat_input_expression, this.presenter.handler.obtainMessage(204, Boolean.valueOf(false)));
                this.presenter.dispatchPublish(msg);
                break;
            case 1211:
                this.presenter.dispatchMessage(R.layout.activity_send_info, msg);
                break;
            case 1212:
                this.presenter.dispatchMessage(R.layout.activity_send_info, msg);
                break;
            case 1216:
                this.presenter.log.debug("handleMessage PageMsgFromSendInfoView.CLICK_SELECT_BACKGROUND_PIC");
                // After this call the 1219 branch runs too, handling the same message as a
                // selected-picture result.
                this.presenter.gotoSelectBackgroundPic();
                // falls through
            case 1219:
                this.presenter.log.debug("handleMessage PageMsgFromSendInfoView.SET_SELECTED_PIC_RESULT");
                this.presenter.handleSelectedPicResult(msg);
                break;
            default:
                break;
        }
        // Returning false tells the Android Handler that the message was not fully consumed, so
        // its own handleMessage also runs.
        return false;
    }
}
