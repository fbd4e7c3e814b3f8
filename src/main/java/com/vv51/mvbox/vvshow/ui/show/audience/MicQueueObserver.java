/*
 * Registered on the mic queue; each change refreshes the panel's list and empty tip, then
 * recomputes the apply button and queue position.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.database.DataSetObserver;

class MicQueueObserver extends DataSetObserver {

    final MicSeqPanel owner;

    MicQueueObserver(MicSeqPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        owner.refreshAdapter(1);
        owner.updateApplyMicButton();
    }
}
