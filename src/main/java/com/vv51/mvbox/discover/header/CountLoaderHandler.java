/*
 * Handles the retry message 0 that CountResponseHandler posts 30 seconds after a bad reply. It
 * sends one new request, then removes any other queued 0 messages so that several retries collapse
 * into one.
 */
package com.vv51.mvbox.discover.header;

import android.os.Handler;
import android.os.Message;

class CountLoaderHandler implements Handler.Callback {
    final DiscoverCountPresenter presenter;

    CountLoaderHandler(DiscoverCountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                presenter.request();
                presenter.handler.removeMessages(0);
                break;
        }
        return false;
    }
}
