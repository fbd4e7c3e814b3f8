/*
 * Handles clicks in MKPhoneDialogActivity. Effect buttons store an effect number, restore resets
 * tone and effect, and complete hands the activity to the static effect callback.
 */
package com.vv51.mvbox.selfview;

import android.view.View;

import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;

import net.m618070.k70e43.R;

class DialogClickListener implements View.OnClickListener {
    final MKPhoneDialogActivity activity;

    DialogClickListener(MKPhoneDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int clickedId = view.getId();
        // Stays true for every id except the complete button, so an id matched by no case still
        // logs and re-applies the current effect.
        boolean shouldUpdate = true;

        switch (clickedId) {
            // Effect buttons map to 0 through 5. For example, iv_club sets musicEffect to 2, which
            // is then logged as "2" and applied through setMusicEffect.
            case R.id.iv_default:
                activity.musicEffect = 0;
                break;
            case R.id.iv_inRoom:
                activity.musicEffect = 1;
                break;
            case R.id.iv_club:
                activity.musicEffect = 2;
                break;
            case R.id.iv_live:
                activity.musicEffect = 3;
                break;
            case R.id.iv_gig:
                activity.musicEffect = 4;
                break;
            case R.id.iv_musicStudio:
                activity.musicEffect = 5;
                break;
            case R.id.btn_restore:
                activity.tone = 0;
                activity.musicEffect = 0;
                // effectCallback is a static field read on each restore or complete click, so it
                // must be assigned before either button is pressed.
                MKPhoneDialogActivity.effectCallback.restore();
                break;
            case R.id.btn_complete:
                shouldUpdate = false;
                MKPhoneDialogActivity.effectCallback.complete(activity);
                break;
        }
        if (shouldUpdate) {
            activity.playerController.logTimedExtra(PlayTag.getValue(),
                    PlayStatEvents.PLAYER, PlayStatEvents.EFFECT_SELECT, activity.musicEffect + "");
            activity.setMusicEffect(activity.musicEffect);
        }
    }
}
