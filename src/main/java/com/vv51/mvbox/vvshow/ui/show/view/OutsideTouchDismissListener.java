/*
 * Touch listener on the mic menu root that closes the MicMenuPopup when a touch falls outside its
 * menu panel.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

class OutsideTouchDismissListener implements View.OnTouchListener {
	final MicMenuPopup menu;

	OutsideTouchDismissListener(MicMenuPopup ref) {
		menu = ref;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean isInside;
		if (Build.VERSION.SDK_INT >= 11) {
			// The comparisons are strict, so a touch exactly on the panel's edge counts as
			// outside.
			isInside = (menu.menuPanel.getX() < event.getX()) && (menu.menuPanel.getY() < event.getY())
					&& (menu.menuPanel.getBottom() > event.getY()) && (menu.menuPanel.getRight() > event.getX());
		} else {
			// x,y position of menuPanel
			int[] location = new int[2];
			menu.menuPanel.getLocationOnScreen(location);
			isInside = (location[0] < event.getX()) && (location[0] < event.getY())
					&& (menu.menuPanel.getBottom() > event.getY()) && (menu.menuPanel.getRight() > event.getX());
		}

		// Outside touches dismiss the menu and are consumed; inside touches return false so the
		// panel's rows still receive them.
		if (false == isInside) {
			// outside touch
			menu.dismissMenu();
			return true;
		}
		return false;
	}
}
