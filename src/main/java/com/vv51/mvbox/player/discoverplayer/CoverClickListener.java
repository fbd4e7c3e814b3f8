/*
 * Handles taps on the cover detail buttons of a CoverWorkDetailFragment, reading that fragment's
 * settingManager, lock flags, pluginManager, presenter and handler directly. Each case first drops
 * the tap when ViewUtils.isFastClick() returns true. Most cases then check connectivity, log a
 * timed stat, and either call the presenter's panel callback, post a numbered message to the
 * fragment's handler, or open the fan contribution ranking. Offline taps show the network failure
 * toast instead.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.my.flowerstanding.FansContributionRankActivity;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class CoverClickListener implements View.OnClickListener{

    /**
     * Kept from construction; every branch reads state from it at click time, so its fields must
     * be ready before any listened view is tapped.
     */
    final CoverWorkDetailFragment fragment;
    CoverClickListener(CoverWorkDetailFragment coverWorkDetailFragment) {
        super();
        fragment=coverWorkDetailFragment;
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()) {

        case R.id.iv_cover_operate:
        case R.id.iv_cover_operate_to_choruser:
            // Both operate ids share this branch. When online, operateLocked blocks the chorus
            // action with the relation_self toast; otherwise the CHORUS stat is logged before
            // onChorusClick is called.
            if(!ViewUtils.isFastClick()) {
                if (fragment.settingManager.isConnected()) {
                    if (fragment.operateLocked)
                        ToastUtils.showToast(fragment.getActivity(),
                                fragment.getActivity().getString(R.string.relation_self), 0);
                    else {
                        fragment.pluginManager.logTimed(PlayTag.getValue(), PlayStatEvents.DISCOVER_PLAYER, PlayStatEvents.CHORUS);
                        fragment.presenter.panelCallback.onChorusClick();
                    }
                } else {
                    ToastUtils.showToast(fragment.presenter.activity, fragment.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                }
            }
            break;

        case R.id.iv_cover_operate_to_chorus_publisher:
            if(!ViewUtils.isFastClick()) {
                if (fragment.settingManager.isConnected()) {
                    // Guarded by chorusLocked rather than operateLocked, but logs the same CHORUS
                    // stat as the branch above before calling onPublishClick.
                    if (fragment.chorusLocked)
                        ToastUtils.showToast(fragment.getActivity(),
                                fragment.getActivity().getString(R.string.relation_self), 0);
                    else {
                        fragment.pluginManager.logTimed(PlayTag.getValue(), PlayStatEvents.DISCOVER_PLAYER, PlayStatEvents.CHORUS);
                        fragment.presenter.panelCallback.onPublishClick();
                    }
                } else {
                    ToastUtils.showToast(fragment.presenter.activity, fragment.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                }
            }
            break;

        // Unknown ids land here; Java allows default in the middle of a switch, and its break
        // keeps it from running into the cases below.
        default:
            break;

        case R.id.tv_cancel_output:
            // Needs no connectivity check: it only posts message 9 to the fragment handler and
            // leaves the rest to that handler.
            if(!ViewUtils.isFastClick())
                fragment.handler.sendEmptyMessage(9);
            break;

        case R.id.rl_cover_click_more:
            if(!ViewUtils.isFastClick())
                fragment.handler.sendEmptyMessage(3);
            break;

        case R.id.rl_cover_output_work:
            if(!ViewUtils.isFastClick()) {
                if (fragment.settingManager.isConnected()) {
                    fragment.pluginManager.logTimed(PlayTag.getValue(), PlayStatEvents.DISCOVER_PLAYER, PlayStatEvents.OUTPUT_WORK);
                    fragment.handler.sendEmptyMessage(4);
                } else {
                    ToastUtils.showToast(fragment.presenter.activity, fragment.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                }
            }
            break;

        case R.id.rl_find_flowers_ranking_content:
            if(!ViewUtils.isFastClick()) {
                // A null presenter song also takes the else branch, so it shows the network
                // failure toast even when online.
                if (fragment.settingManager.isConnected() && fragment.presenter.song != null) {
                    fragment.pluginManager.logTimed(PlayTag.getValue(), PlayStatEvents.DISCOVER_PLAYER, PlayStatEvents.FLOWERS_RANKING);
                    FansContributionRankActivity.launchForResult(fragment.presenter.activity, fragment.presenter.song);
                } else {
                    ToastUtils.showToast(fragment.presenter.activity, fragment.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                }
            }
            break;
        }
    }
}
