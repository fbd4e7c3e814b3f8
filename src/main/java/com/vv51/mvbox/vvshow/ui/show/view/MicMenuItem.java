/*
 * One mic menu entry: the action type passed to the select listener, and its shown label.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

class MicMenuItem {
	final MicMenuPopup owner;
	int type;
	String label;

	public MicMenuItem(MicMenuPopup ref, int type, String label) {
		owner = ref;
		this.type = type;
		this.label = label;
	}
}
