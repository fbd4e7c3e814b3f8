/*
 * Callback pair a dialog activity invokes on confirm or cancel.
 */
package com.vv51.mvbox.selfview;

public interface DialogActionCallback {

    void onConfirm(DialogActivity activity);

    void onCancel(DialogActivity activity);

}
