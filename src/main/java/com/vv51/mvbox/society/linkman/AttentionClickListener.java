/*
 * Opens the linkman search screen, passing the value 1, when the search box on the attention list
 * is tapped; taps on any other view do nothing.
 */
package com.vv51.mvbox.society.linkman;

import android.view.View;

import net.m618070.k70e43.R;

class AttentionClickListener implements View.OnClickListener {
    final AttentionActivity activity;

    AttentionClickListener(AttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_social_linkman_search:
            	LinkmanSearchActivity.start(activity, 1);
                break;
            default:
                break;
        }

    }
}
