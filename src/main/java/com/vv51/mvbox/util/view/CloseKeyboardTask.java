/*
 * Runnable that SoftInputHelper.hide posts with a 100 ms delay to close the keyboard for the
 * helper's input view.
 */
package com.vv51.mvbox.util.view;

class CloseKeyboardTask implements Runnable {
	final SoftInputHelper owner;

	CloseKeyboardTask(SoftInputHelper owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		SoftInputHelper.hideKeyboard(owner.activity, owner.inputView);
	}
}
