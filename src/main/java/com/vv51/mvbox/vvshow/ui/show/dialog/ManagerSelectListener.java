/*
 * Handles clicks in the manager choice dialog. Each of the two option ids finishes the dialog
 * activity and then calls the launcher's matching callback, for manager or temporary manager. Any
 * other id is ignored.
 */
package com.vv51.mvbox.vvshow.ui.show.dialog;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

/**
 * The Class ManagerSelectListener.
 */
class ManagerSelectListener implements ViewActivityListener
{
	
	/** The launcher. */
	final ManagerSelectLauncher launcher;

	ManagerSelectListener(ManagerSelectLauncher lanucher)
	{
		this.launcher = lanucher;
	}

	@Override
	public void onViewClick(View view, BaseFragmentActivity activity)
	{
		switch (view.getId())
		{
		case R.id.tv_select_set_manamger:
			activity.finish();
			launcher.callback.onSelectManager();
			break;
		case R.id.tv_select_set_temp_manager:
			activity.finish();
			launcher.callback.onSelectTempManager();
			break;
		default:
			break;
		}
	}
}
