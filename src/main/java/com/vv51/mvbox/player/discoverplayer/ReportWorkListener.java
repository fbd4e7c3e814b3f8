/*
 * Sends a work report once the user picks a reason. After an offline toast if needed, it either
 * sends the user to login or logs a reason stat. It then builds the report URL from the account
 * number, the work's AV id, 1 and the reason, and issues a GET whose reply goes to
 * ReportWorkResponseHandler.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.widget.Toast;

import com.vv51.mvbox.analytics.SocialTag;
import com.vv51.mvbox.my.ReportCallback;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

class ReportWorkListener implements ReportCallback{
    final CoverWorkDetailFragment fragment;
    ReportWorkListener(CoverWorkDetailFragment coverWorkDetailFragment) {
        super();
        fragment=coverWorkDetailFragment;
    }

    @Override
    public void onReportReason(int reason) {
        fragment.logger.info("reportWork");
        // Being offline only shows the toast; the login check and the request below still run.
        if(!fragment.settingManager.isConnected()) {
            ToastUtils.showToast(fragment.presenter.activity, fragment.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
        }
        if(!fragment.accountManager.isLoggedIn()) {
            fragment.gotoLogin();
        } else {
            String userId = fragment.accountManager.getAccountModule().getVvNum();
            // Reasons 7, 8, 9 and 0 log social stats 9, 10, 11 and 12; other reasons log no stat
            // but are still reported.
            switch(reason){
            case 7:
                fragment.pluginManager.logTimed(SocialTag.getValue(), 5, 9L);
                break;
            case 8:
                fragment.pluginManager.logTimed(SocialTag.getValue(), 5, 10L);
                break;
            case 9:
                fragment.pluginManager.logTimed(SocialTag.getValue(), 5, 11L);
                break;
            case 0:
                fragment.pluginManager.logTimed(SocialTag.getValue(), 5, 12L);
                break;
            }
            // The order of the parameters (user id, work id, 1, reason) must match what
            // getReportWorkUrl expects.
            List params = new ArrayList();
            params.add(userId);
            params.add(fragment.presenter.song.getOnlineSong().getAvId());
            params.add(Integer.valueOf(1));
            params.add(Integer.valueOf(reason));
            String url = fragment.songService.getReportWorkUrl(params);
            fragment.logger.info((new StringBuilder()).append("reportwork url: ").append(url).toString());
            (new NetRequest(true, true, fragment.presenter.activity)).get(url, new ReportWorkResponseHandler(this));
        }
    }

    /**
     * Left empty; choosing an output does nothing here.
     */
    @Override
    public void onOutputSelected() {

    }
}
