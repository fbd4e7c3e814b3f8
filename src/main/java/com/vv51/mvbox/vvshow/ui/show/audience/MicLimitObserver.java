/*
 * Registered on the room limit data set; each change makes the panel recompute its apply button
 * and mode text.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.database.DataSetObserver;

class MicLimitObserver extends DataSetObserver {

    final MicSeqPanel owner;

    MicLimitObserver(MicSeqPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        owner.updateApplyMicButton();
    }
}
