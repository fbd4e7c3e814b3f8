package com.vv51.mvbox.vvshow.ui.common.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Click on one of the ids handed to DialogActivity.setDialog.
 */
public interface DialogButtonListener {
    /**
     * Gets the clicked view together with the screen that shows it.
     */
    void onViewClick(View view, FragmentActivity target);
}
