/*
 * Delayed task posted by ExitDialogListener. It calls popToPreviousFragment on the
 * SetNewPswFragment behind that listener.
 */
package com.vv51.mvbox.login;

class PopBackRunnable implements Runnable {

	private final ExitDialogListener owner;

	PopBackRunnable(ExitDialogListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.popToPreviousFragment();
	}
}
