/*
 * Routes clicks from the tuning console to its RoomTuneFragment. Each of the six sound-effect
 * buttons is forwarded to onEffectClick with its own view id. The close button saves the settings
 * and then notifies the fragment's callback.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;

import net.m618070.k70e43.R;

class ConsoleClickListener implements View.OnClickListener {

    final RoomTuneFragment fragment;
    ConsoleClickListener(RoomTuneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through with no action.
        switch (v.getId()) {
            case R.id.iv_sound_effect_popular:
                fragment.onEffectClick(R.id.iv_sound_effect_popular);
                break;
            case R.id.iv_sound_effect_dance:
                fragment.onEffectClick(R.id.iv_sound_effect_dance);
                break;
            case R.id.iv_sound_effect_rock:
                fragment.onEffectClick(R.id.iv_sound_effect_rock);
                break;
            case R.id.iv_sound_effect_newworld:
                fragment.onEffectClick(R.id.iv_sound_effect_newworld);
                break;
            case R.id.iv_sound_effect_rb:
                fragment.onEffectClick(R.id.iv_sound_effect_rb);
                break;
            case R.id.iv_sound_effect_srcSing:
                fragment.onEffectClick(R.id.iv_sound_effect_srcSing);
                break;
            case R.id.tv_close_room_tune:
                // Saving comes before onClose so the values on screen are stored before the owner
                // reacts to the close; with no callback set, closing only saves.
                fragment.saveSettings();
                if (fragment.callback != null) {
                    fragment.callback.onClose();
                }
                break;
        }
    }
}
