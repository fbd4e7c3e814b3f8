/*
 * Turns the name-entry result into owner actions: cancel finishes the activity and optionally
 * posts 2017, while confirm finishes it, posts the name as 2039, shows the save progress and sends
 * command 2018, in that order.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.BaseFragmentActivity;

import net.m618070.k70e43.R;

class RecordNameInputCallback implements NameInputListener {
    final RecordAudioSaveFragment owner;
    final boolean resumeAfterClose;

    RecordNameInputCallback(RecordAudioSaveFragment owner, boolean resumeAfterClose) {
        this.owner = owner;
        this.resumeAfterClose = resumeAfterClose;
    }

    @Override
    public void onNameCancelled(BaseFragmentActivity activity) {
        activity.finish();
        if (resumeAfterClose) {
            owner.postMessage(2017, R.layout.fragment_record_save_new);
        }
    }

    @Override
    public void onNameConfirmed(BaseFragmentActivity activity, String name) {
        // resumeAfterClose is not consulted on this path.
        activity.finish();
        owner.postMessage(2039, name);
        owner.showSaveProgress();
        owner.sendCommand(2018);
    }
}
