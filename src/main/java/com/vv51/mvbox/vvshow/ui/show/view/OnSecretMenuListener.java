/*
 * Callbacks for a user picked from the secret menu and for that menu closing.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

public interface OnSecretMenuListener {
	void onUserSelected(long userId, String userName);
	void onMenuDismissed();
}
