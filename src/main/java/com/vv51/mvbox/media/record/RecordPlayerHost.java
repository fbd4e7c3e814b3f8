/*
 * Adapts the record controller to PlayerHost, exposing its launch parameters as the song module,
 * its service factory and its context.
 */
package com.vv51.mvbox.media.record;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.service.ServiceFactory;

class RecordPlayerHost implements com.vv51.mvbox.media.player.PlayerHost {
    final RecordControllerImpl manager;

    RecordPlayerHost(RecordControllerImpl recordController) {
        manager = recordController;
    }

    @Override
    public SongBase getModule() {
        return manager.launchParams;
    }

    @Override
    public ServiceFactory getConfig() {
        return manager.serviceLocator;
    }

    @Override
    public BaseFragmentActivity getActivity() {
        // The controller's context must be a BaseFragmentActivity, or this cast throws
        // ClassCastException.
        return (BaseFragmentActivity) manager.context;
    }
}
