/*
 * Runnable that holds a CursorView; its run method does nothing.
 */
package com.vv51.mvbox.selfview;

class CursorIdleTask implements Runnable {

	final CursorView view;
	
	CursorIdleTask(CursorView view) {
		this.view = view;
	}
	
	@Override
	public void run() {
	}

}
