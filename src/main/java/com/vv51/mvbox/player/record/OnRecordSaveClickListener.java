/*
 * Routes clicks from the buttons wired in RecordSaveFragment.bindListeners to fragment actions,
 * messages and analytics, switching on the view id. Most branches ignore rapid repeat taps through
 * ViewUtils.isFastClick. The adjust branch and the log line in the publish branch run on every
 * tap.
 */
package com.vv51.mvbox.player.record;

import android.view.View;

import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.StatAction;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class OnRecordSaveClickListener implements View.OnClickListener {
    final RecordSaveFragment owner;

    OnRecordSaveClickListener(RecordSaveFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_record_fragment_back:
                if (!ViewUtils.isFastClick()) {
                    owner.onBackClicked();
                }
                break;
            case R.id.iv_adjust_mv_music_effect:
                // Opens the adjust panel and hides the button together with its parent.
                // OnRecordTouchListener shows them again when a touch lands outside the panel.
                if (!owner.effectPanel.isAdjustVisible()) {
                    owner.effectPanel.setAdjustVisible(true);
                }
                owner.adjustButton.setVisibility(View.GONE);
                ((View) owner.adjustButton.getParent()).setVisibility(View.GONE);
                break;
            case R.id.iv_record_save_record_again:
                if (!ViewUtils.isFastClick()) {
                    // Message 2031 carries false here and true in the publish branch, so the two
                    // flows post payloads that can be told apart.
                    owner.postMessage(2031, R.layout.record_mv_save_layout, false);
                    owner.statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.RECORD_SAVE, StatAction.RECORD_AGAIN);
                    owner.showRecordAgainDialog();
                }
                break;
            case R.id.iv_record_fragment_feedback:
                if (!ViewUtils.isFastClick()) {
                    owner.showShareDialog();
                }
                break;
            case R.id.iv_record_save_play:
                if (!ViewUtils.isFastClick()) {
                    // This is the same 2017 message the dialog flows post. It also turns the
                    // accompaniment thumb back on, which setControlsEnabled may have switched off.
                    owner.postMessage(2017, R.layout.record_mv_save_layout);
                    owner.effectPanel.setAccompanyThumbEnabled(true);
                }
                break;
            case R.id.iv_record_save_save:
                if (!ViewUtils.isFastClick()) {
                    owner.statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.RECORD_SAVE, StatAction.SAVE);
                    // Save sends 2072 directly. Publish sends the same command, but first posts
                    // 2031 with true.
                    owner.sendCommand(2072);
                }
                break;
            case R.id.iv_record_save_record_publish:
                owner.log.info("onClick img_record_save_upload");
                if (!ViewUtils.isFastClick()) {
                    owner.statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.RECORD_SAVE, StatAction.PUBLISH);
                    owner.postMessage(2031, R.layout.record_mv_save_layout, true);
                    owner.sendCommand(2072);
                }
                break;
        }
    }
}
