/*
 * Registered on the chat member cache; each change refreshes the panel's list and empty tip, then
 * recomputes the apply button state.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.database.DataSetObserver;

class MicStatusObserver extends DataSetObserver {

    final MicSeqPanel owner;

    MicStatusObserver(MicSeqPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        owner.refreshAdapter(1);
        owner.updateApplyMicButton();
    }
}
