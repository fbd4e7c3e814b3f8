/*
 * Runs service creation for AppServiceManager on a background thread. onPreExecute marks the
 * manager as creating and may show a progress dialog. doInBackground attaches the application
 * context and creates the services. onPostExecute closes the dialog, sets created, clears
 * creating, and notifies waiting activities and listeners through onDestroyAll.
 */
package com.vv51.mvbox;

import android.os.AsyncTask;
import android.view.View;

import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;

import net.m618070.k70e43.R;

class ServiceInitTask extends AsyncTask<Void, Void, Void> {

	final AppServiceManager manager;
	DialogBuilder dialog = null;
	
	ServiceInitTask(AppServiceManager manager) {
		super();
		this.manager = manager;
	}
	
	private void showProgressDialog() {
		dialog = DialogBuilder.create(ModeConstants.MODE_SECOND,
				manager.currentActivity);
		dialog.setResultCode(R.layout.dialog_service_progress);
		dialog.setContentView((View)null);
		
		int[] viewIds = new int[] {
				R.id.pg_service_progress, R.id.tv_service_progress_text };
		DialogActivity.showWithLayoutId(R.layout.dialog_service_progress,
				viewIds, new ViewClickAdapter(this));
		DialogActivity.resetThemeStyle(R.style.dialogStyle_noanimation);
		DialogActivity.setDismissOnOutsideTouch(false);
		dialog.show();
	}
	
	/**
	 * Runs on the AsyncTask worker thread, attaching the context before create.
	 */
	protected Void doInitWork(Void... params) {
		manager.service.attachContext(manager.application);
		manager.service.create();
		return null;
	}

	protected void onInitFinished(Void result) {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		// created becomes true on the main thread only after create has returned.
		manager.created = true;
		manager.creating = false;
		manager.log.info("service is created in asynctask");
		manager.onDestroyAll();
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return doInitWork(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onInitFinished(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		manager.log.info("create service in asynctask");
		manager.creating = true;
		// The dialog is optional; onInitFinished dismisses it only when it was shown.
		if (manager.currentActivity.shouldShowProgress()) {
			showProgressDialog();
		}
	}
	
}
