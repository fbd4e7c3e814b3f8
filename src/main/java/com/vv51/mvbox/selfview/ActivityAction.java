/*
 * Abstract command that runs either with no context or against a given hosting activity.
 */
package com.vv51.mvbox.selfview;

import com.vv51.mvbox.BaseFragmentActivity;

public abstract class ActivityAction {

	public abstract void execute();
	
	public abstract void execute(BaseFragmentActivity activity);
}
