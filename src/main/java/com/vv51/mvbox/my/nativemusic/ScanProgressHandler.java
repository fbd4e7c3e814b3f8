/*
 * Applies scan progress to the scan screen on the handler's thread, routed by message code. Code 0
 * copies the activity's progress field to the progress bar, and code 1 shows the running total and
 * the current path. Code 2 switches to the results layout and ends the scan. Codes 3 and 4 enable
 * or disable the start button. Code 2 queues code 3, so the start button is re-enabled in a later
 * pass.
 */
package com.vv51.mvbox.my.nativemusic;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.vv51.mvbox.util.RunnableExecutor;

import java.io.File;

import net.m618070.k70e43.R;

class ScanProgressHandler extends Handler
{
    final ScanSDActivity activity;

    ScanProgressHandler(ScanSDActivity scanSDActivity)
    {
        activity = scanSDActivity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 0:
            activity.log.info("handleMessage REFRESHPROGRESS");
            activity.progressBar.setProgress(activity.progress);
            break;

        case 1:
            // The total adds short files and songs, so 12 short files and 30 songs show 42. Files
            // for which createSongInfo returned null are not counted.
            int count = activity.scanWorker.getShortFiles().size()
                    + activity.scanWorker.getSongs().size();
            String text = String.format(activity.getString(R.string.songcount_has_scanned), count);
            activity.scannedCountText.setText(text);
            File currentFile = activity.scanWorker.getCurrentFile();
            // currentFile stays null until the filter visits its first entry; until then the path
            // line keeps its previous text.
            if (currentFile != null)
            {
                activity.songPathText.setText(currentFile.getAbsolutePath());
            }
            break;


        case 2:

            // This is set even when the scan was stopped by skip, since that path sends this same
            // message.
            activity.saveOnExit = true;
            activity.log.info("handleMessage COMPLETE filtSongSize:"
                    + activity.scanWorker.getShortFiles().size());
            activity.log.info("handleMessage COMPLETE validSongSize:"
                    + activity.scanWorker.getSongs().size());
            String countText = String.format(activity.getString(R.string.format_songcount_after_scan), activity.scanWorker.getShortFiles().size());
            activity.filterCountText.setText(countText);
            String songCountText = String.format(activity.getString(R.string.format_songcount_after_scan), activity.scanWorker.getSongs().size());
            activity.completeSongCountText.setText(songCountText);
            String filterCountText = String.format(activity.getString(R.string.format_filter_count), activity.scanWorker.getShortFiles().size());
            activity.filterCountText.setText(filterCountText);

            activity.completeLayout.setVisibility(View.VISIBLE);
            activity.scanLayout.setVisibility(View.GONE);
            activity.handler.sendEmptyMessage(3);
            // Cancel is called here as well, so a scan that finishes by itself and one stopped by
            // skip both end with the task cancelled.
            if (activity.refreshTask != null)
            {
                boolean ret = RunnableExecutor.cancel(activity.refreshTask);
                activity.log.info("stop scan :" + ret);

            }
            activity.scanning = false;
            // Refresh was disabled when the scan started and is re-enabled only here.
            activity.setRefreshEnabled(true);
            break;

        case 3:
            activity.log.info("handleMessage SCAN_ENABLE_TRUE");
            activity.startScanButton.setEnabled(true);
            break;

        case 4:
            activity.startScanButton.setEnabled(false);
            activity.log.info("handleMessage SCAN_ENABLE_FALSE");
            break;
        default:
            break;
        }
    }
}
