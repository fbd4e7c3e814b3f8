/*
 * Callback for a chosen mic menu entry type and the user the menu was opened for.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;

public interface OnMicMenuSelectListener {
	void onItemSelected(int type, UserFlags userFlags);
}
