/*
 * Worker for paging from memory: it moves the offset forward before showing the page there, then
 * posts 11 so the visible lists are rebuilt on the handler thread.
 */
package com.vv51.mvbox.discover.header;

class LoadMoreTask implements Runnable {
    final DiscoverHeaderPresenter presenter;

    LoadMoreTask(DiscoverHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.advanceOffset();
        presenter.updateDisplayedItems();
        presenter.handler.sendEmptyMessage(11);
    }
}
