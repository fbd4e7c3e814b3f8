/*
 * Handles the clear button. It clears the chat history for the session's sender through the chat
 * service, redraws the list and logs a stat. Clicks from other view ids are ignored.
 */
package com.vv51.mvbox.society.official_announcement;

import android.view.View;

import com.vv51.mvbox.analytics.SocialTag;

import net.m618070.k70e43.R;

class SaveClickListener implements View.OnClickListener {
    final AnnouncementPresenterImpl presenter;

    SaveClickListener(AnnouncementPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_my_save:
                presenter.socialService.clearChatUser(presenter.userInfo.getSenderId());
                presenter.adapter.notifyDataSetChanged();
                presenter.statistics.logTimed(SocialTag.getValue(), 4, 11L);
                break;
        }
    }
}
