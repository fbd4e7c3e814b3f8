/*
 * Receives a participation load's outcome: the new page's item count or a failure code.
 */
package com.vv51.mvbox.player.semiworksplayer;

public interface ParticipationCallback {
    void onLoaded(int size);
    void onLoadFailed(int code);
}
