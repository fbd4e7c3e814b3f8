/*
 * Supplies host data for the MV player test: the activity itself and its config factory.
 */
package com.vv51.mvbox.test;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.media.player.PlayerHost;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.service.ServiceFactory;

class PlayerHostProvider implements PlayerHost {
    final TestFindMvPlayerActivity activity;

    PlayerHostProvider(TestFindMvPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public SongBase getModule() {
        // No song is offered, so callers receive null.
        return null;
    }

    @Override
    public ServiceFactory getConfig() {
        return activity.config;
    }

    @Override
    public BaseFragmentActivity getActivity() {
        return activity;
    }
}
