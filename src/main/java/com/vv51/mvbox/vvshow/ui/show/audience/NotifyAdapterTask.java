/*
 * Delayed refresh posted by AudiencePanel.onShow; needs the adapter built by init() first.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

class NotifyAdapterTask implements Runnable {
    final AudiencePanel owner;

    NotifyAdapterTask(AudiencePanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adapter.notifyDataSetChanged();
    }
}
