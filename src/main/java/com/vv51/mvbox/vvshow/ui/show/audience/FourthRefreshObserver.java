/*
 * Registered on the RoleDataSet by AudiencePanel; any change requests refresh states 1, 2 and 3,
 * giving three adapter notifications.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.database.DataSetObserver;

class FourthRefreshObserver extends DataSetObserver {
    final AudiencePanel owner;

    FourthRefreshObserver(AudiencePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        owner.refreshAdapter(1);
        owner.refreshAdapter(2);
        owner.refreshAdapter(3);
    }
}
