/*
 * Callback that receives the clicked view and the activity showing the dialog.
 */
package com.vv51.mvbox.util;

import android.app.Activity;
import android.view.View;

public interface DialogClickCallback
{
    public void onDialogClick(View view, Activity activity);
}
