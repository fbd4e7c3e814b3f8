/*
 * Dispatches clicks from the record screen's buttons to the fragment: back, re-record, complete,
 * mode switch, feedback and track change, plus the tune adjust panel. Most actions are guarded by
 * ViewUtils.isFastClick and also call updateAdjustTuneState(true), the same call
 * RecordTouchListener makes for a touch outside the visible adjust panel.
 */
package com.vv51.mvbox.player.record;

import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class RecordClickListener implements View.OnClickListener
{
    final RecordMvFragment owner;


    RecordClickListener(RecordMvFragment owner)
    {
        this.owner = owner;
    }


    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_down_song_back:
            case R.id.iv_record_fragment_back:
                if (!ViewUtils.isFastClick())
                {
                    owner.sendCommand(8002);
                    owner.updateAdjustTuneState(true);
                }
                break;

            // Re-record collapses the adjust panel and replaces any open dialog with the
            // record-again dialog.
            case R.id.iv_record_fragment_re_record:
                if (!ViewUtils.isFastClick())
                {
                    owner.updateAdjustTuneState(true);
                    owner.cancelDialog();
                    owner.showRecordAgainDialog();
                }
                break;

            case R.id.iv_record_fragment_complete:
                if (!ViewUtils.isFastClick())
                {
                    // Any open dialog is cancelled even when recording is stopped, but the
                    // complete dialog only appears while not stopped.
                    owner.cancelDialog();

                    if(!owner.stopped)
                    {
                        owner.showCompleteDialog();
                        owner.updateAdjustTuneState(true);
                    }
                }
                break;

            case R.id.iv_switch_record_mode:
                if (!ViewUtils.isFastClick())
                {
                    owner.updateAdjustTuneState(true);
                    owner.sendCommand(8013);
                }
                break;
            case R.id.iv_record_fragment_feedback:
                if (!ViewUtils.isFastClick())
                {
                    owner.updateAdjustTuneState(true);
                    // Feedback is requested through uiHandler message 10003 rather than a direct
                    // call.
                    owner.uiHandler.sendEmptyMessage(10003);
                }
                break;

            case R.id.iv_record_fragment_src_sing:
                if (!ViewUtils.isFastClick())
                {
                    owner.updateAdjustTuneState(true);
                    owner.changeTrack();
                }
                break;

            case R.id.iv_record_fragment_adjust_tune:
                // Only this button passes false, and it skips the fast-click check.
                owner.updateAdjustTuneState(false);
                break;

            case R.id.tv_adjust_add_tune:
                owner.log.info("click add tune");
                // The bound is checked before incrementing, so adjustTune can reach 4; at 4, a
                // further click disables the add button instead. Each step enables the opposite
                // button, shows the new value and posts 2019 with it.
                if (owner.adjustTune <= 3)
                {
                    owner.subTuneView.setEnabled(true);
                    owner.adjustTune++;
                    owner.currentTuneView.setText("" + owner.adjustTune);
                    owner.postMessage(2019, owner.adjustTune, null);
                }
                else
                {
                    owner.addTuneView.setEnabled(false);
                }
                break;

            case R.id.tv_adjust_sub_tune:
                owner.log.info("click sub tune");
                // Mirror of the add case: adjustTune can drop to -4, and a click at -4 disables
                // the sub button.
                if (owner.adjustTune >= -3)
                {
                    owner.addTuneView.setEnabled(true);
                    owner.adjustTune--;
                    owner.currentTuneView.setText("" + owner.adjustTune);
                    owner.postMessage(2019, owner.adjustTune, null);
                }
                else
                {
                    owner.subTuneView.setEnabled(false);
                }
                break;
        }
    }
}
