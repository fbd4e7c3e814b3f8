/*
 * Runs the fragment's download-loop messages: 20001 finishes preparation, 20002 asks for progress
 * with command 2008, and 20003 sends command 2056 for the delayed state query.
 */
package com.vv51.mvbox.player.record;

import android.os.Handler;
import android.os.Message;

import net.m618070.k70e43.R;

class RecordPrepareHandler extends Handler{
    final PrepareRecordFragment fragment;

    RecordPrepareHandler(PrepareRecordFragment fg){
        fragment = fg;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 20001:
                fragment.log.debug("MessageType.DOWN_ACCOMPANY_COMPLETE");
                fragment.backButton.setEnabled(true);
                // Re-enables what startDownSong disabled, then posts the song with 2061 and the
                // accompaniment with this layout's id with 2010; accompanySong must be set before
                // 20001 is sent.
                PrepareRecordFragment.callSetControlsEnabled(fragment, true);
                fragment.postMessage(2061, fragment.song);
                fragment.postMessage(2010, R.layout.prepare_record_mv_layout, fragment.accompanySong);
                break;
            case 20002:
                fragment.log.debug("MessageType.FRESH_PROGRESS");
                fragment.sendCommand(2008);
                break;
            case 20003:
                fragment.log.debug("MessageType.DELAY_QUERY_DOWNLOAD_STATE");
                fragment.sendCommand(2056);
                break;
        }
    }
}
