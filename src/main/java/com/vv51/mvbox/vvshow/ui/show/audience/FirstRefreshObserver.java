/*
 * Registered on the room's MicQueue by AudiencePanel; each change runs refreshAdapter(1), one
 * adapter notification.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.database.DataSetObserver;

class FirstRefreshObserver extends DataSetObserver {
    final AudiencePanel owner;

    FirstRefreshObserver(AudiencePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        owner.refreshAdapter(1);
    }
}
