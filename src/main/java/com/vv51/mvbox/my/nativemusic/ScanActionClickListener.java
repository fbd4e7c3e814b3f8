/*
 * Drives the scan screen's three buttons. Start disables refresh and the back button, switches to
 * the scanning layout and submits a ScanTaskRunnable, which calls startScan. Skip stops a running
 * scan and sends message 2 to show the results, or finishes the activity when no task was ever
 * created. Complete saves the songs found and closes the screen.
 */
package com.vv51.mvbox.my.nativemusic;

import android.view.View;

import com.vv51.mvbox.util.RunnableExecutor;

import net.m618070.k70e43.R;

class ScanActionClickListener implements android.view.View.OnClickListener
{
    final ScanSDActivity activity;

    ScanActionClickListener(ScanSDActivity scanSDActivity)
    {
        activity = scanSDActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.log.info("onClick");
        switch (view.getId())
        {
        case R.id.btn_start_scan: // 开始扫描
            activity.setRefreshEnabled(false);
            activity.completeLayout.setVisibility(View.GONE);
            activity.scanLayout.setVisibility(View.VISIBLE);
            activity.skipButton.setText(R.string.skip);
            activity.startScanButton.setVisibility(View.INVISIBLE);
            // A fresh runnable is created for each start and stored, so that skip and the
            // completion message can cancel it.
            activity.refreshTask = new ScanTaskRunnable(this);
            activity.setBackButtonEnable(false);
            RunnableExecutor.submit(activity.refreshTask);
            break;

        case R.id.imgBtn_skip: // 跳过

			if (activity.refreshTask != null)
			{
				activity.scanning = false;
				RunnableExecutor.cancel(activity.refreshTask);
				activity.handler.sendEmptyMessage(2);
			}
			else
			{
				activity.finish();
			}
			break;

        case R.id.imgBtn_complete: // 完成
            activity.saveSongs(activity.scanWorker.getSongs());
            activity.finish();
            break;
        }
    }
}
