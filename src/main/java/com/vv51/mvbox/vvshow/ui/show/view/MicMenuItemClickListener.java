/*
 * Reports the tapped menu entry's type together with the popup's selected user, then closes the
 * menu.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.view.View;

class MicMenuItemClickListener implements View.OnClickListener {
	final MicMenuAdapter ownder;

	MicMenuItemClickListener(MicMenuAdapter ref) {
		ownder = ref;
	}

	@Override
	public void onClick(View v) {
		MicMenuItem item = (MicMenuItem) v.getTag();
		if (item != null) {
			if (ownder.owner.selectListener != null) {
				ownder.owner.selectListener.onItemSelected(item.type, ownder.owner.selectedUser);
			}
		}

		// Runs even when the view has no item tag, so any tap on a row dismisses the menu.
		ownder.owner.dismissMenu();
	}
}
