/*
 * Registered on the all-users data set (getAllDataSet) by AudiencePanel; each change runs
 * refreshAdapter(3), one adapter notification.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.database.DataSetObserver;

class ThirdRefreshObserver extends DataSetObserver {
    final AudiencePanel owner;

    ThirdRefreshObserver(AudiencePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        owner.refreshAdapter(3);

    }
}
