/*
 * Display calls the controller makes on the player screen: song details, space info, the
 * accumulated participant list and the activity logo's visibility.
 */
package com.vv51.mvbox.player.semiworksplayer;

import com.vv51.mvbox.module.ChorusWork;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.WorkInfo;

import java.util.List;

public interface SemiWorksPlayerView {

    void showSong(SongBase songBase);
    void showSpaceInfo(WorkInfo spaceAvInfo);
    void showParticipants(List<ChorusWork> participants);
    void setLogoVisible(boolean visible);
}
