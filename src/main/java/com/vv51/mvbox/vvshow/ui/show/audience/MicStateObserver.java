/*
 * Registered on the WheatOnlineDataSet; each change refreshes the panel's list and empty tip, then
 * recomputes the apply button state.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.database.DataSetObserver;

class MicStateObserver extends DataSetObserver {

    final MicSeqPanel owner;

    MicStateObserver(MicSeqPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        owner.refreshAdapter(1);
        owner.updateApplyMicButton();
    }
}
