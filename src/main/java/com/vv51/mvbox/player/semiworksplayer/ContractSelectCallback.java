/*
 * Turns a contact selection into an invitation for the song now playing. The picked users' ids are
 * joined with commas and combined with the current song's av id and singer id. The presenter's
 * ConfigSource builds the invite URL from them, and a NetRequest fetches it, with the reply going
 * to the presenter's inviteCallback.
 */
package com.vv51.mvbox.player.semiworksplayer;

import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.module.SongItem;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.selectcontracts.ContractsSelectedListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ContractSelectCallback implements ContractsSelectedListener {
    final SemiworksPlayerPresenter presenter;

    ContractSelectCallback(SemiworksPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onContractsChanged(List<SpaceUser> selects) {
        StringBuilder sb = new StringBuilder();
        // An empty selection does nothing: no statistic is logged and no request is sent.
        if (selects.size() != 0) {
            this.presenter.statistics.logTimed(PlayTag.getValue(), PlayStatEvents.SEMIWORKS_PLAYER, 1L);
            // The first id is appended before the loop so commas fall only between ids, e.g. users
            // 12, 34 and 56 give "12,34,56".
            Iterator<SpaceUser> it = selects.iterator();
            sb.append(it.next().getUserId());
            while (it.hasNext()) {
                sb.append(',');
                sb.append(it.next().getUserId());
            }
            SongItem str = this.presenter.currentItem.getOnlineSong();
            // The URL builder receives the av id, the singer id and the id list in this order.
            List<Object> args = new ArrayList<>();
            args.add(str.getAvId());
            args.add(str.getSingerId());
            args.add(sb.toString());
            String inviteUrl = this.presenter.webApi.getInviteUrl(args);
            new NetRequest(true, true, this.presenter.activity).get(inviteUrl, this.presenter.inviteCallback);
        }
    }
}
