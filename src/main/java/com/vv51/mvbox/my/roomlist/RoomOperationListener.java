/*
 * Two callbacks a room action dialog calls, each given the dialog's hosting activity.
 */
package com.vv51.mvbox.my.roomlist;

import com.vv51.mvbox.BaseFragmentActivity;

public interface RoomOperationListener {
	public void onFirstOperation(BaseFragmentActivity activity);
	public void onSecondOperation(BaseFragmentActivity activity);
}
