/*
 * Click listener that passes each click to the static DialogView.pendingCallback, together with
 * the view and this listener's dialog.
 */
package com.vv51.mvbox.util;

import android.view.View;

class DialogCallbackClickListener implements View.OnClickListener
{
    final DialogView dialogView;

    DialogCallbackClickListener(DialogView dialogView)
    {
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View view)
    {
        DialogView.pendingCallback.onDialogClick(view, dialogView);
    }

}
