/*
 * Registered on the manager data set (getMgrDataSet) by AudiencePanel; each change runs
 * refreshAdapter(2), one adapter notification.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.database.DataSetObserver;

class SecondRefreshObserver extends DataSetObserver {
    final AudiencePanel owner;

    SecondRefreshObserver(AudiencePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        owner.refreshAdapter(2);
    }
}
