/*
 * Routes clicks on SoloRankPage's two load-more buttons: each logs a stats event tagged "1" for
 * today or "2" for history, disables its button and posts 5045 or 5046 with the matching list's
 * size.
 */
package com.vv51.mvbox.resing;

import android.view.View;

import com.vv51.mvbox.analytics.MusicLibTag;

import net.m618070.k70e43.R;

class SoloRankClickListener implements View.OnClickListener
{
    final SoloRankPage page;

    SoloRankClickListener(SoloRankPage soloRankPage) {
        page = soloRankPage;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btn_loading_more_ranking_history:
                page.rankingService.logTimedExtra(MusicLibTag.getValue(), 9, 7L, "2");
                // The button stays disabled until the load-done message for a non-initial load
                // re-enables it, which stops duplicate requests.
                page.historyLoadMoreButton.setEnabled(false);
                page.postMessage(5046, page.historyList.size(), false);
                break;
            case R.id.btn_loading_more_ranking_today:
                page.rankingService.logTimedExtra(MusicLibTag.getValue(), 9, 7L, "1");
                page.todayLoadMoreButton.setEnabled(false);
                page.postMessage(5045, page.todayList.size(), false);
                break;
            default:
                break;
        }
    }
}
