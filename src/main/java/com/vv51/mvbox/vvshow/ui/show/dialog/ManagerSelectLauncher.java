package com.vv51.mvbox.vvshow.ui.show.dialog;

import android.app.Activity;
import android.content.Intent;

import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

/**
 * The Class ManagerSelectLauncher.
 */
public class ManagerSelectLauncher
{
	
	/** The option ids. */
	private int[] optionIds = {
		R.id.tv_select_set_manamger,
		R.id.tv_select_set_temp_manager
	};

	/**
	 * Read by ManagerSelectListener when an option is picked.
	 */
	ManagerSelectCallback callback;

	/** The listener. */
	private final ViewActivityListener listener = new ManagerSelectListener(this);

	/**
	 * Instantiates a new manager select launcher.
	 *
	 * @param cb the callback
	 */
	public ManagerSelectLauncher(ManagerSelectCallback cb)
	{
		callback = cb;
	}

	/**
	 * Launch.
	 *
	 * @param activity the activity
	 */
	public void launch(Activity activity)
	{
		// DialogActivity is configured through static calls, so they must come before
		// startActivity for the new activity to see them.
		DialogActivity.showWithLayoutId(R.layout.set_manager_select_layout, optionIds, listener);
        DialogActivity.setCloseOnBackViewTouch(true);
        DialogActivity.setContentViewId(R.id.ll_record_feedback_select);
    	Intent intent = new Intent(activity, DialogActivity.class);
        activity.startActivity(intent);
	}
}
