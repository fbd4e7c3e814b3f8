/*
 * Tells the secret menu listener, if one is set, whenever the popup window closes for any reason.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.widget.PopupWindow;

class SecretMenuDismissListener implements PopupWindow.OnDismissListener {
	final SecretMenuPopup owner;

	SecretMenuDismissListener(SecretMenuPopup ref) {
		owner = ref;
	}

	@Override
	public void onDismiss() {
		if (null != owner.listener) {
			owner.listener.onMenuDismissed();
		}
	}
}
