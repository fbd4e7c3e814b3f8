/*
 * Stores the work info from a result lookup in the activity's singerInfo, and resets it to null on
 * failure so info from an earlier lookup does not remain.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.util.ErrorType;
import com.vv51.mvbox.util.ResultListener;

class AdListener implements ResultListener {
    final DiscoverPlayerActivity activity;

    AdListener(DiscoverPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(WorkInfo workInfo) {
        activity.singerInfo = workInfo;
    }

    @Override
    public void onFailure(ErrorType type) {
        activity.singerInfo = null;
    }
}
