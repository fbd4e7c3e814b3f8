/*
 * Forwards each click to ShowManageDialog's static listener, with the dialog as the activity;
 * setup must set that listener first.
 */
package com.vv51.mvbox.vvshow.ui.show.dialog;

import android.view.View;

class ManageClickListener implements android.view.View.OnClickListener
{
	final ShowManageDialog dialog;

	ManageClickListener(ShowManageDialog manageDialog)
	{
		dialog = manageDialog;
	}

	@Override
	public void onClick(View view)
	{
		dialog.listener.onAction(view, dialog);
	}
}
