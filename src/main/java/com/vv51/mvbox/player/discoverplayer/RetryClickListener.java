/*
 * Click listener set on the flowers ranking area after a load error; a click hides the panel of
 * the handler's owner.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final WorkMessageHandler handler;

    RetryClickListener(WorkMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.owner.hidePanel();
    }

}
