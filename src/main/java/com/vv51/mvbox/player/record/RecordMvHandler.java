/*
 * Runs the fragment's deferred UI steps on the handler's Looper: 2068 shows the record-audio
 * dialog with the int in msg.obj, 10001 starts the countdown, 10002 sends 7003, starts the blink
 * and shows the lyrics, 10003 opens the right-top dialog, and 10004 marks completion in progress.
 */
package com.vv51.mvbox.player.record;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RecordMvHandler extends Handler {
    final RecordMvFragment fragment;

    RecordMvHandler(RecordMvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2068:
                fragment.showRecordAudioDialog((int) msg.obj);
                break;
            case 10001:
                fragment.showCountdown();
                break;
            case 10002:
                fragment.sendCommand(7003);
                fragment.flashView.startBlink();
                fragment.lrcView.setVisibility(View.VISIBLE);
                break;
            case 10003:
                fragment.showRightTopDialog();
                break;
            case 10004:
                fragment.completeInProgress = true;
                // Sends -1 while the lyrics have not finished and 1 once they have.
                fragment.postMessage(8005, !fragment.lrcView.isFinished() ? -1 : 1);
                break;
        }
    }
}
