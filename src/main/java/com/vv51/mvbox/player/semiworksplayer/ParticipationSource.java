/*
 * Contract for a paged participant list: set a callback, start with loadParticipants, extend with
 * loadMore and read the accumulated results with getParticipants.
 */
package com.vv51.mvbox.player.semiworksplayer;

import com.vv51.mvbox.module.ChorusWork;

import java.util.List;

public interface ParticipationSource {

    List<ChorusWork> getParticipants();
    void setCallback(ParticipationCallback callback);
    void loadParticipants(String spaceAvId);
    List<ChorusWork> loadMore();
}
