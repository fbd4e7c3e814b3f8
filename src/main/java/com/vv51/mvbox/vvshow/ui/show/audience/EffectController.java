/*
 * Carries tuning console actions to the audio objects reached through RoomTuneFragment. Effects go
 * to the JAVClient and voice volume to the JAVClient recorder, while accompaniment volume and
 * pitch go to the song player. The three volume callbacks apply one identical rule, so a drag's
 * start, its updates and its end all set the same level for a given slider value.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

class EffectController implements EffectListener {

    final RoomTuneFragment fragment;
    EffectController(RoomTuneFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 调整音效
     */
    @Override
    public void selectEffect(int type) {
        // getJavClient is asked afresh for each use; with no client, the effect choice is dropped.
        if (fragment.getJavClient() != null) {
            fragment.getJavClient().selectEffect(type);
        }
    }

    /**
     * 调整音量
     */
    @Override
    public void startVolumeChange(int value, int tag) {
        if (tag == 1 && fragment.getJavClient() != null) {// 人声音量设置
            float tmpValue = value * 0.01f;// 0~1.0
            // The voice level is raised by half again: a slider value of 80 becomes 0.8, then 1.2,
            // and the top of the bar, 100, gives 1.5.
            tmpValue *= 1.5f;
            fragment.getJavClient().setRecorderVolume(tmpValue);
        } else if (tag == 2 && fragment.getJavClient() != null) {// 伴奏声音设置
            // Accompaniment gets no extra gain, so 70 becomes 0.7.
            float f = value * 0.01f;
            fragment.getSongPlayer().setVolume(f);
        }
    }

    @Override
    public void setPitch(int value) {
        // Pitch goes to the song player as the raw tone-bar value, with no scaling.
        fragment.getSongPlayer().setPitch(value);
    }

    @Override
    public void updateVolume(int value, int tag) {
        if (tag == 1 && fragment.getJavClient() != null) {// 人声音量设置
            float tmpValue = value * 0.01f;// 0~1.0
            tmpValue *= 1.5f;
            fragment.getJavClient().setRecorderVolume(tmpValue);
        } else if (tag == 2 && fragment.getJavClient() != null) {// 伴奏声音设置
            float f = value * 0.01f;
            fragment.getSongPlayer().setVolume(f);
        }
    }

    @Override
    public void finishVolumeChange(int value, int tag) {
        if (tag == 1 && fragment.getJavClient() != null) {// 人声音量设置
            float tmpValue = value * 0.01f;// 0~1.0
            tmpValue *= 1.5f;
            fragment.getJavClient().setRecorderVolume(tmpValue);
        } else if (tag == 2 && fragment.getJavClient() != null) {// 伴奏声音设置
            float f = value * 0.01f;
            fragment.getSongPlayer().setVolume(f);
        }
    }
}
