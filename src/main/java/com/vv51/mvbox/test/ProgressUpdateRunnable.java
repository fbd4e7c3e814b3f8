/*
 * Shows one download progress value on the status view as plain float text, e.g. 0.5 as "0.5";
 * DownloadCallback posts it to the view's thread.
 */
package com.vv51.mvbox.test;

class ProgressUpdateRunnable implements Runnable {
    final DownloadCallback holder;
    final float progress;

    ProgressUpdateRunnable(DownloadCallback holder, float progress) {
        this.holder = holder;
        this.progress = progress;
    }

    @Override
    public void run() {
        holder.owner.statusView.setText(String.valueOf(progress));
    }
}
