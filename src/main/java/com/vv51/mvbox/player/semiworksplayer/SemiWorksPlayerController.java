/*
 * Actions the player screen hands to its controller, from loading and sharing through to teardown.
 */
package com.vv51.mvbox.player.semiworksplayer;

public interface SemiWorksPlayerController {

    void loadData();
    boolean isSelf();
    void onShare();
    void onInvite();
    void playParticipant(int p);
    void onLogoClick();
    void onDestroy();
}
