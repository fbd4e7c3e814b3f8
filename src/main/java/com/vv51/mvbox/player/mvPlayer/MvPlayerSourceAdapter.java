/*
 * Supplies the video player with its host context: the application's service container and the
 * activity itself, both taken from the owning media control action. getModule always returns null.
 */
package com.vv51.mvbox.player.mvPlayer;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.media.player.PlayerHost;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.service.ServiceFactory;

class MvPlayerSourceAdapter implements PlayerHost {

    final MvPlayerMediaControlAction owner;

    MvPlayerSourceAdapter(MvPlayerMediaControlAction mvPlayerMediaContorAction) {
        owner = mvPlayerMediaContorAction;
    }

    @Override
    public ServiceFactory getConfig() {
        return owner.activity.getVVApplication().getServiceContainer();
    }

    @Override
    public BaseFragmentActivity getActivity() {
        return owner.activity;
    }

    @Override
    public SongBase getModule() {
        return null;
    }
}
