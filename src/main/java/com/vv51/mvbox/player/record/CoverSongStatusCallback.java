/*
 * Network response listener that only logs whether the cover-song status update succeeded, using
 * the owning RecordFragment's logger. Any status other than eSuccessful counts as a failure, and
 * the response body is never read.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

class CoverSongStatusCallback extends AbstractResponseListener {

    final RecordFragment owner;

    CoverSongStatusCallback(RecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String response) {
        if (NetStatus.eSuccessful == netStatus) {
            owner.log.info("updateCoverSongStatus: success");
        } else {
            owner.log.info("updateCoverSongStatus: failed");
        }
    }
}
