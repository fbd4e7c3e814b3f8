/*
 * Supplies recording parameters to RecordProcess by reading the controller's fields at each call,
 * so values changed on the controller apply to the next save.
 */
package com.vv51.mvbox.media.record;

import android.content.Context;

class RecordConfigImpl extends RecordParams {
    final RecordControllerImpl manager;

    RecordConfigImpl(RecordControllerImpl recordController, com.vv51.mvbox.media.player.PlayerHost playerProvider) {
        super(playerProvider);
        manager = recordController;
    }

    @Override
    public Context getContext() {
        return manager.context;
    }

    @Override
    public int getSampleRate() {
        return manager.pitch;
    }

    @Override
    public int getChannelCount() {
        return manager.effectValue;
    }

    @Override
    public float getVolume() {
        return manager.micVolume;
    }

    @Override
    public float getPitchRatio() {
        return manager.accVolume;
    }

    @Override
    public boolean isEffectEnabled() {
        // RecordProcess turns this flag into 1 or 0 in its save arguments.
        return manager.reRecordFlag;
    }

    @Override
    public int getBufferSize() {
        return manager.tonePitch;
    }

    @Override
    public RecordMode getRecordType() {
        return manager.recordMode;
    }

    @Override
    public RecordSource getStatusType() {
        // RecordProcess uses this to choose between MP4 and M4A output paths.
        return manager.mediaType;
    }

}
