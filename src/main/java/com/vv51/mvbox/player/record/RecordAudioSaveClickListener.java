/*
 * Routes clicks on the save screen's buttons, told apart by view id, to the owning
 * RecordAudioSaveFragment. Back and the top-right icon open its dialogs, and play posts 2017.
 * Record again, publish and save each log a timed RECORD_SAVE stat before acting. Publish and save
 * both end in command 2072, but only publish first posts 2031 with true, while record again posts
 * 2031 with false.
 */
package com.vv51.mvbox.player.record;

import android.view.View;

import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.StatAction;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class RecordAudioSaveClickListener implements View.OnClickListener {
    /**
     * Every action goes through this back-reference; the listener keeps no state of its own.
     */
    final RecordAudioSaveFragment owner;

    RecordAudioSaveClickListener(RecordAudioSaveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_record_fragment_back:
                // Every button ignores fast repeat clicks; publish logs the click before the
                // check.
                if (!ViewUtils.isFastClick()) {
                    owner.handleBackClick();
                }
                break;
            case R.id.iv_record_fragment_feedback:
                if (!ViewUtils.isFastClick()) {
                    owner.showTipDialog();
                }
                break;
            case R.id.iv_record_save_play:
                if (!ViewUtils.isFastClick()) {
                    // 2017 with no flag toggles play and pause.
                    owner.postMessage(2017, R.layout.fragment_record_save_new);
                }
                break;
            case R.id.iv_record_save_record_again:
                if (!ViewUtils.isFastClick()) {
                    // Marks the save as not for publishing before the record-again dialog opens.
                    owner.postMessage(2031, R.layout.fragment_record_save_new, false);
                    owner.statsTracker.logTimed(PlayTag.getValue(), PlayStatEvents.RECORD_SAVE, StatAction.RECORD_AGAIN);
                    // The stat is logged before the dialog opens, so it counts the click whether
                    // or not the dialog is confirmed.
                    owner.showRecordAgainDialog();
                }
                break;
            case R.id.iv_record_save_record_publish:
                // This line logs every publish click, including fast repeats that the check below
                // drops.
                owner.logger.info("onClick img_record_save_upload");
                if (!ViewUtils.isFastClick()) {
                    owner.statsTracker.logTimed(PlayTag.getValue(), PlayStatEvents.RECORD_SAVE, StatAction.PUBLISH);
                    // Sets the publish flag true before 2072 asks for a save, so the save knows it
                    // is a publish.
                    owner.postMessage(2031, R.layout.fragment_record_save_new, true);
                    owner.sendCommand(2072);
                }
                break;
            case R.id.iv_record_save_save:
                if (!ViewUtils.isFastClick()) {
                    owner.statsTracker.logTimed(PlayTag.getValue(), PlayStatEvents.RECORD_SAVE, StatAction.SAVE);
                    // Unlike publish, save sends 2072 without posting 2031 first.
                    owner.sendCommand(2072);
                }
                break;
            // Any other view id is ignored.
            default:
                break;
        }
    }
}
