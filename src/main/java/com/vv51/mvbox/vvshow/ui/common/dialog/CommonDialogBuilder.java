/*
 * Collects the options of one dialog into a DialogInfo and launches DialogActivity to show it. The
 * constructor draws a fresh id, creates the record and registers it in DialogActivity.dialogs
 * straight away, so the record can be found by id before show is ever called. Each setter writes
 * one field of that record and returns the builder, so calls can be chained. show passes only the
 * context, the mode and the id on to the screen.
 */
package com.vv51.mvbox.vvshow.ui.common.dialog;

import android.content.Context;
import android.view.View;

/**
 * Builds a confirm/cancel dialog shown by DialogActivity; the record lives until the app ends.
 */
public class CommonDialogBuilder {
    private final DialogInfo info;
    private final int type;

    private CommonDialogBuilder(int type, Context context) {
        this.type = type;
        // Each builder gets its own id from nextId, and the dialog screen uses that id to find
        // this record.
        this.info = new DialogInfo(DialogActivity.nextId(), context);
        DialogActivity.dialogs.put(info.id, info);
    }

    public static CommonDialogBuilder create(int type, Context context) {
        return new CommonDialogBuilder(type, context);
    }

    public CommonDialogBuilder setCancelable(boolean cancelable) {
        // This writes backCancelable, which is a different field from the finishOnBackTouch
        // written by setFinishOnBackTouch.
        info.backCancelable = cancelable;
        return this;
    }

    public CommonDialogBuilder setContentView(View view) {
        info.contentView = view;
        return this;
    }

    public CommonDialogBuilder showCancel(boolean show) {
        info.showCancel = show;
        return this;
    }

    public CommonDialogBuilder showConfirm(boolean show) {
        info.showConfirm = show;
        return this;
    }

    public CommonDialogBuilder enableCancel(boolean enabled) {
        info.cancelEnabled = enabled;
        return this;
    }

    public CommonDialogBuilder enableConfirm(boolean enabled) {
        info.confirmEnabled = enabled;
        return this;
    }

    public CommonDialogBuilder setListener(DialogActionListener listener) {
        info.listener = listener;
        return this;
    }

    public CommonDialogBuilder setFinishOnOutsideTouch(boolean finish) {
        info.finishOnOutsideTouch = finish;
        return this;
    }

    public CommonDialogBuilder setFinishOnBackTouch(boolean finish) {
        info.finishOnBackTouch = finish;
        return this;
    }

    public CommonDialogBuilder show() {
        // The other options travel only through the registered record. The mode passed here stays
        // CONFIRM_CANCEL, since no setter of this builder changes it.
        DialogActivity.startDialog(info.context, info.mode, info.id);
        return this;
    }
}
