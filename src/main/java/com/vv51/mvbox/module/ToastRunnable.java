/*
 * Runnable that shows its message as a long toast on the given context when it runs.
 */
package com.vv51.mvbox.module;

import android.content.Context;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

public class ToastRunnable implements Runnable {

	String message = "";

	public ToastRunnable(String message, Context context) {
		this.message = message;
		this.context = context;
	}

	Context context = null;

	@Override
	public void run() {
		ToastUtils.showToast(context, message, Toast.LENGTH_LONG);
		// Drops the context after the toast is shown, so this runnable no longer holds it.
		context = null;
	}

}
