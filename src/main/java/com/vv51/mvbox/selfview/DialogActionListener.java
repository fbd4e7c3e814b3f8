/*
 * Callbacks to pick an int type, restore, and complete with an Activity.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;

public interface DialogActionListener {

    void selectType(int type);

    void restore();

    void complete(Activity activity);
}
