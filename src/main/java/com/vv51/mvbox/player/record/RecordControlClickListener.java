/*
 * Single click handler for the recording screen's controls, switching on the view id and acting on
 * the owning RecordFragment's fields and methods. Most buttons first drop rapid repeat taps with
 * ViewUtils.isFastClick and collapse the tune-adjust panel through toggleAdjustTune(true). Player
 * actions go out as numeric commands through sendCommand or postMessage. The pause button keeps
 * its play/pause state as a Boolean tag under R.id.tag_first. The two tune buttons step the
 * fragment's shared tuneValue field and enable or disable each other at the limits.
 */
package com.vv51.mvbox.player.record;

import android.view.View;

import com.vv51.mvbox.analytics.CodeConstants;
import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class RecordControlClickListener implements View.OnClickListener {

    final RecordFragment owner;

    RecordControlClickListener(RecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_record_fragment_complete:
                if (ViewUtils.isFastClick()) {
                    return;
                }
                // For a logged-in user, the analytics extra is the device id followed by a tab and
                // the account's number; otherwise it is the device id alone.
                if (owner.loginService.isLoggedIn()) {
                    owner.statistics.logTimedExtra(PlayTag.getValue(), PlayStatEvents.RECORD_FRAGMENT, CodeConstants.COMPLETE, DeviceUtils.getDeviceId(owner.activity) + "\t" + owner.loginService.getAccountModule().getVvNum());
                } else {
                    owner.statistics.logTimedExtra(PlayTag.getValue(), PlayStatEvents.RECORD_FRAGMENT, CodeConstants.COMPLETE, DeviceUtils.getDeviceId(owner.activity));
                }
                // With progress below 1 the complete action is deferred. Any pending message 7 is
                // removed and one is re-posted after 1000 ms, so repeated taps leave a single
                // queued message.
                if (owner.progressBar.getProgress() < 1) {
                    owner.handler.removeMessages(7);
                    owner.handler.sendEmptyMessageDelayed(7, 1000L);
                } else {
                    owner.log.d("iv_record_fragment_complete");
                    owner.cancelDialog();
                    // cancelDialog runs before this check, and the complete dialog is skipped once
                    // natureComplete is set.
                    if (!owner.natureComplete) {
                        owner.showCompleteDialog();
                    }
                }
                owner.toggleAdjustTune(true);
                break;

            // Both back buttons share one path: log the back event, send command 2034, then
            // collapse the tune panel.
            case R.id.iv_down_song_back:
            case R.id.iv_record_fragment_back:
                if (ViewUtils.isFastClick()) {
                    return;
                }
                owner.statistics.logTimed(PlayTag.getValue(), PlayStatEvents.RECORD_FRAGMENT, CodeConstants.BACK);
                owner.sendCommand(2034);
                owner.toggleAdjustTune(true);
                break;

            case R.id.iv_record_fragment_src_sing:
                if (ViewUtils.isFastClick()) {
                    return;
                }
                owner.toggleAdjustTune(true);
                owner.changeTrack();
                break;

            case R.id.iv_record_fragment_pause:
                if (ViewUtils.isFastClick()) {
                    return;
                }
                owner.toggleAdjustTune(true);
                // The tag must already hold a Boolean, because the cast unboxes it. True means the
                // pause icon is showing: a tap switches to the play icon and resume label, stores
                // false and sends 2002. False restores the pause icon and label, stores true and
                // sends 2020.
                if ((Boolean) owner.pauseButton.getTag(R.id.tag_first)) {
                    ViewDrawableHelper.setImageDrawable(owner.activity, owner.pauseButton, R.drawable.iv_record_fragment_play);
                    owner.pauseWord.setText(R.string.library_resume);
                    owner.pauseButton.setTag(R.id.tag_first, false);
                    owner.sendCommand(2002);
                } else {
                    ViewDrawableHelper.setImageDrawable(owner.activity, owner.pauseButton, R.drawable.iv_record_fragment_pause);
                    owner.pauseWord.setText(R.string.library_pause);
                    owner.pauseButton.setTag(R.id.tag_first, true);
                    owner.sendCommand(2020);
                }
                break;

            case R.id.iv_record_fragment_adjust_tune:
                // No fast-click guard here, and this is the one call that passes false to
                // toggleAdjustTune.
                owner.toggleAdjustTune(false);
                break;

            case R.id.iv_record_fragment_re_record:
                if (ViewUtils.isFastClick()) {
                    return;
                }
                owner.toggleAdjustTune(true);
                owner.cancelDialog();
                owner.showRecordAgainDialog();
                break;

            case R.id.iv_record_fragment_feedback:
                if (ViewUtils.isFastClick()) {
                    return;
                }
                owner.toggleAdjustTune(true);
                owner.handler.sendEmptyMessage(8);
                break;

            case R.id.iv_switch_record_mode:
                if (ViewUtils.isFastClick()) {
                    return;
                }
                owner.toggleAdjustTune(true);
                owner.sendCommand(2067);
                break;

            case R.id.item_seek_prelude:
                // The lyrics view supplies the skip position. The prompt layout is hidden and the
                // position travels as the argument of message 2066.
                int seekPosition = owner.lyricsView.getDumpSeek();
                owner.log.info("seek_prelude pos = " + seekPosition);
                owner.seekPreludeLayout.setVisibility(View.INVISIBLE);
                owner.postMessage(2066, seekPosition, null);
                break;

            case R.id.iv_seek_prelude_close:
                owner.seekPreludeLayout.setVisibility(View.INVISIBLE);
                break;

            case R.id.tv_adjust_add_tune:
                owner.log.info("click add tune");
                // tuneValue stays within -4..4. Adding is allowed from 3 or below, so from 3 one
                // tap reaches 4 and posts 2019 with 4. The next tap only disables the add button.
                // Each step re-enables the opposite button.
                if (owner.tuneValue <= 3) {
                    owner.subTuneButton.setEnabled(true);
                    owner.tuneValue++;
                    owner.currentTuneText.setText(owner.tuneValue + "");
                    owner.postMessage(2019, owner.tuneValue, null);
                } else {
                    owner.addTuneButton.setEnabled(false);
                }
                break;

            case R.id.tv_adjust_sub_tune:
                owner.log.info("click sub tune");
                // Mirror of the add case. From -3 one tap reaches -4 and posts 2019 with -4, and
                // the next tap only disables the sub button.
                if (owner.tuneValue >= -3) {
                    owner.addTuneButton.setEnabled(true);
                    owner.tuneValue--;
                    owner.currentTuneText.setText(owner.tuneValue + "");
                    owner.postMessage(2019, owner.tuneValue, null);
                } else {
                    owner.subTuneButton.setEnabled(false);
                }
                break;
        }
    }
}
