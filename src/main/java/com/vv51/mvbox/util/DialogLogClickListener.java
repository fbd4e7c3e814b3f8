/*
 * Click listener that only logs each click through the dialog's logger and ignores the clicked
 * view.
 */
package com.vv51.mvbox.util;

import android.view.View;

class DialogLogClickListener implements View.OnClickListener
{
    final DialogView dialogView;

    DialogLogClickListener(DialogView dialogView)
    {
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View view)
    {
        dialogView.logger.info("onClick");
    }

}
