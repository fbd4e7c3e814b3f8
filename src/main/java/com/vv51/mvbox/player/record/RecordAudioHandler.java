/*
 * Acts on messages 1 through 8 for the owning RecordFragment, reading and writing its fields
 * directly. Most cases just send or post a further code. Case 2 re-enables back, posts the song
 * data and sets the chorus publisher icon. Case 4 may show a first-run hint before playRecord, and
 * case 7 shows the complete dialog unless natureComplete is set. Any code outside 1 to 8 is
 * ignored.
 */
package com.vv51.mvbox.player.record;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.vv51.mvbox.NavigationTips;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

/**
 * Main-thread messages for the record fragment; the what codes are set by the senders.
 */
class RecordAudioHandler extends Handler {
    final RecordFragment owner;

    RecordAudioHandler(RecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.log.info("handleMessage MessageType fresh_progress");
                owner.sendCommand(2008);
                break;
            case 2:
                owner.log.info("handleMessage MessageType.DOWN_ACCOMPANY_COMPLETE");
                // Back becomes usable only once this completion message arrives.
                owner.backButton.setEnabled(true);
                owner.postMessage(2061, owner.songInfo);
                owner.postMessage(2010, owner.currentSong);
                // 0 is View.VISIBLE. Without a photo URL, any pending load is cancelled before the
                // default head is set, so a late load cannot replace it.
                if (owner.chorusHeadLayout.getVisibility() == View.VISIBLE) {
                    if (!StringUtils2.isEmpty(owner.currentSong.getOnlineSong().getUserPhoto())) {
                        owner.imageLoader.displayImage(owner.chorusPublisherIcon,
                                owner.currentSong.getOnlineSong().getUserPhoto(), true);
                        break;
                    } else {
                        owner.imageLoader.cancelDisplay(owner.chorusPublisherIcon);
                        ViewDrawableHelper.setImageDrawable(owner.recordActivity, owner.chorusPublisherIcon,
                                R.drawable.space_top_default_head);
                        break;
                    }
                }
                break;
            case 3:
                owner.showCountdown();
                break;
            case 4:
                owner.lyricsView.scrollToTime(1);
                // The "record" preference gates the hint, so it shows only while the flag is
                // false.
                if (!owner.prefs.getBoolean("record", false)) {
                    if ((owner.switchModeButton.getVisibility() == View.VISIBLE)) {
                        if (owner.isRecordable()) {
                            // The helper is made once, and only while recording is allowed. After
                            // that it is reused on later 4 messages even if isRecordable has
                            // turned false, because the check below tests only for null.
                            if (owner.gotoAdjustHelper == null) {
                                owner.gotoAdjustHelper = new NavigationTips(owner.recordActivity);
                            }
                        }
                        if ((owner.gotoAdjustHelper != null)) {
                            // Hint offset is the button's bottom edge in window coordinates: top y
                            // plus height, e.g. 400 plus 120 gives 520.
                            int recordHintHeight = 0;
                            int[] pos = new int[2];
                            owner.switchModeButton.getLocationInWindow(pos);
                            recordHintHeight = owner.switchModeButton.getHeight();
                            recordHintHeight += pos[1];
                            owner.gotoAdjustHelper.showNavAt(17, true, recordHintHeight);
                        }
                    }
                }
                // playRecord runs on every 4 message, whether or not the hint was shown.
                owner.playRecord();
                // Nothing follows the switch, so this return acts the same as a break.
                return;
            case 5:
                owner.log.info("handleMessage MessageType.CLICK_COMPLETE");
                // recordPaused is already true when 2004 goes out.
                owner.recordPaused = true;
                // Sends 1 when the lyrics view reports playback finished and -1 otherwise, along
                // with the current song.
                owner.postMessage(2004, owner.lyricsView.isPlaybackFinished() ? 1 : -1, owner.currentSong);
                break;
            case 6:
                owner.sendCommand(2056);
                break;
            case 7:
                // Removes duplicate pending 7s so the dialog is handled once.
                owner.handler.removeMessages(7);
                owner.cancelDialog();
                // When natureComplete is set, the dialog is only cancelled and no complete dialog
                // follows.
                if (!owner.natureComplete) {
                    owner.showCompleteDialog();
                    return;
                }
                break;
            case 8:
                owner.showRightTopDialog();
                return;
        }
    }
}
