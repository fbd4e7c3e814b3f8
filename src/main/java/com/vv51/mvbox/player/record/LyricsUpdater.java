/*
 * Loads a lyrics file into the owner's lyrics page. A non-empty path is decoded with KscUtil and
 * shown, while a null or empty path clears the lyrics with an empty string. It changes views, so
 * it must run on the UI thread.
 */
package com.vv51.mvbox.player.record;

import android.view.View;

import com.vv51.mvbox.player.ksc.KscUtil;
import com.vv51.mvbox.util.StringUtils2;

class LyricsUpdater implements Runnable {
    final RecordPlayView owner;
    String previewFile;

    public LyricsUpdater(RecordPlayView owner, String file) {
        this.owner = owner;
        previewFile = file;
    }

    @Override
    public void run() {
        if(!StringUtils2.isEmpty(previewFile)) {
            String content = KscUtil.decodeKsc(previewFile);
            // A visible header means the control panel is shown, so the lyrics are first moved
            // back to the panel bounds before display.
            if(owner.rl_head.getVisibility() == View.VISIBLE) {
                owner.lrcLinearLayout.moveTo(owner.mPanelBounds, true);
            }

            owner.lrcLinearLayout.startShowLrc(content);
            return;
        }

        owner.lrcLinearLayout.startShowLrc("");
    }
}
