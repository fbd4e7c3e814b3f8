/*
 * Handles taps on a message list page's chorus row by opening a message page started with tag 106
 * and logging a timed event through the page's stats reporter.
 */
package com.vv51.mvbox.society.message;

import android.view.View;

import com.vv51.mvbox.analytics.SocialTag;

import net.m618070.k70e43.R;

class ChorusClickListener implements View.OnClickListener {

    final MessageListPage page;

    ChorusClickListener(final MessageListPage source) {
        page = source;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.rl_message_chorus:
                MessageBaseUIActivity.startWithTag(106, page.activity);
                page.statService.logTimed(SocialTag.getValue(), 4, 14L);
                break;
        }
    }
}
