/*
 * Registered on the role data set; each change makes the panel refresh its queue list and empty
 * tip.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.database.DataSetObserver;

class MicInfoObserver extends DataSetObserver {

    final MicSeqPanel owner;

    MicInfoObserver(MicSeqPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        owner.refreshAdapter(1);
    }
}
