/*
 * Pages through a space's participation log over the network and accumulates the parsed works in
 * participants. requestPage builds the URL from userId, offset and pageSize through ConfigSource
 * and issues a GET, and ParticipationResponseHandler parses the response. The result reaches
 * ParticipationMessageHandler through handler, which appends the works, advances offset and
 * notifies callback. setCallback must be called before any response arrives, because the message
 * handler uses callback without a null check.
 */
package com.vv51.mvbox.player.semiworksplayer;

import android.os.Handler;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.module.ChorusWork;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;

import java.util.ArrayList;
import java.util.List;

public class ParticipationLoader implements ParticipationSource {

    // callback delegate
    final BaseFragmentActivity activity;
    ParticipationCallback callback;
    /**
     * Start index of the next page: reset to 0 by loadParticipants and set to the list size after
     * each successful page.
     */
    int offset = 0;

    public ParticipationLoader(BaseFragmentActivity activity) {
        this.activity = activity;
        service = activity.getService(ConfigSource.class);
        handler = new Handler(messageCallback);
    }

    // region responseListener delegate

    private int pageSize = 20;
    /**
     * Set by loadParticipants; requestPage sends it as the first URL parameter.
     */
    private String userId = "";
    final Handler handler;

    private void requestPage() {
        List<Object> params = new ArrayList<>();
        params.add(userId);
        params.add(offset);
        params.add(pageSize);
        final String url = service.getParticipationLogUrl(params);
        final NetRequest request = new NetRequest(true, true, activity);
        request.get(url, responseHandler);
    }

    private final AbstractResponseListener responseHandler = new ParticipationResponseHandler(this);

    /**
     * Field initializers run before the constructor body, so this callback already exists when the
     * constructor builds handler with it.
     */
    private final Handler.Callback messageCallback = new ParticipationMessageHandler(this);
    // endregion

    // region service delegate

    private final ConfigSource service;
    List<ChorusWork> participants = new ArrayList<>();

    // endregion

    // region ParticipationSource interface

    @Override
    public List<ChorusWork> getParticipants() {
        return participants;
    }

    @Override
    public void setCallback(ParticipationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void loadParticipants(String spaceAvId) {
        // A new id restarts paging from offset 0 and clears the existing participants list.
        userId = spaceAvId;
        offset = 0;
        participants.clear();
        requestPage();
    }

    @Override
    public List<ChorusWork> loadMore() {
        // Requests the page at the current offset. Results arrive only through the callback, so
        // the return value is always null.
        requestPage();
        return null;
    }

    // endregion
}
