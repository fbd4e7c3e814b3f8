/*
 * Dialog callbacks for tuning playback, which reach the activity through the click listener.
 * restore resets effect and pitch to 0, and selectType stores the chosen effect type. Both then
 * call setSchedulerEffect after updating playSettings, and complete finishes the activity it is
 * given.
 */
package com.vv51.mvbox.player.boxplayer;

import android.app.Activity;

import com.vv51.mvbox.selfview.DialogActionListener;

class TuneListener implements DialogActionListener {
    final MusicBoxClickListener clickListener;

    TuneListener(MusicBoxClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void restore() {
        clickListener.activity.playSettings.setPlayEffect(0);
        clickListener.activity.playSettings.setPlayPitch(0);
        clickListener.activity.setSchedulerEffect();
    }

    @Override
    public void selectType(int type) {
        clickListener.activity.log.info((new StringBuilder()).append("tune:").append(type).toString());
        clickListener.activity.log.info((new StringBuilder()).append("readjustTune=").append(type).toString());
        clickListener.activity.playSettings.setPlayEffect(type);
        clickListener.activity.setSchedulerEffect();
    }

    @Override
    public void complete(Activity activity) {
        activity.finish();
    }
}
