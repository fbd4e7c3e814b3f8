package com.vv51.mvbox.my;

/**
 * Reloads the local counts on a worker thread, then asks the data handler to redraw the counts on its
 * own thread.
 */
class RefreshRunnable implements Runnable {

    final MyDataHandler dataHandler;

    RefreshRunnable(MyDataHandler dataHandler) {
        this.dataHandler = dataHandler;
    }

    @Override
    public void run() {
        dataHandler.activity.countMedia();
        dataHandler.activity.dataHandler.sendEmptyMessage(0);
    }
}
