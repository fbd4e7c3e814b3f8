/*
 * Forwards each click to ShowShareDialog's static listener, with the dialog as the activity; setup
 * must set that listener first.
 */
package com.vv51.mvbox.vvshow.ui.show.dialog;

import android.view.View;

class ShareClickListener implements android.view.View.OnClickListener
{
	final ShowShareDialog dialog;

	ShareClickListener(ShowShareDialog shareDialog)
	{
		dialog = shareDialog;
	}

	@Override
	public void onClick(View view)
	{
		dialog.listener.onAction(view, dialog);
	}
}
