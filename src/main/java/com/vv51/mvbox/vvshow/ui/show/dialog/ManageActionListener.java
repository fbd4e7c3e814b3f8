/*
 * Receives a clicked view along with the activity that holds it.
 */
package com.vv51.mvbox.vvshow.ui.show.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.View;

public interface ManageActionListener
{
	void onAction(View view, FragmentActivity activity);
}
