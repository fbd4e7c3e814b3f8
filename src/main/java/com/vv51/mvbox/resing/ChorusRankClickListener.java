/*
 * Handles the two load-more buttons on the chorus rank page. A click does nothing if that section
 * already has a load running. Otherwise it marks the section as loading, logs a stats event, and
 * asks for the next page, passing the number of items already shown and false.
 */
package com.vv51.mvbox.resing;

import android.view.View;

import com.vv51.mvbox.analytics.MusicLibTag;

import net.m618070.k70e43.R;

class ChorusRankClickListener implements View.OnClickListener {

    final ChorusRankPage page;

    ChorusRankClickListener(ChorusRankPage contentPage) {
        page = contentPage;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_loading_more_ranking_today:
                // The flag stays set until handleTodayResult sees a non-refresh result, so
                // repeated taps send only one request.
                if (!page.loadingToday) {
                    page.loadingToday = true;
                    page.musicService.logTimedExtra(MusicLibTag.getValue(), 9, 6L, "1");
                    page.postMessage(5047, page.todayItems.size(), false);
                }
                break;
            case R.id.btn_loading_more_ranking_history:
                if (!page.loadingHistory) {
                    page.loadingHistory = true;
                    page.musicService.logTimedExtra(MusicLibTag.getValue(), 9, 6L, "2");
                    page.postMessage(5048, page.historyItems.size(), false);
                }
                break;
        }

    }
}
