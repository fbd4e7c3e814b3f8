/*
 * Opens the tapped announcement. It maps the list position to a message, then takes the message's
 * cached JSON extra data, or parses the rich text once and caches the result. It hands the JSON to
 * openAnnouncement and then logs a stat.
 */
package com.vv51.mvbox.society.official_announcement;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.analytics.SocialTag;
import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.util.ResultHelper;

class AnnouncementItemClickListener implements AdapterView.OnItemClickListener {
    final AnnouncementPresenterImpl presenter;

    AnnouncementItemClickListener(AnnouncementPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int idx, long id) {
        // Position counts back from the end: with 5 announcements, idx 1 picks element 4 and idx 5
        // picks element 0, so idx must lie between 1 and size.
        ChatMessage chatMessage = presenter.announcements.get(presenter.announcements.size() - idx);
        Context context = presenter.contextHolder.getContext();

        if (chatMessage.getExtraData() != null) {
            presenter.openAnnouncement((JSONObject) chatMessage.getExtraData());
        } else {
            JSONObject result = ResultHelper.getInstance(context).parseJson(chatMessage.getRichText());

            // Text that does not parse yields null; the tap then opens nothing but is still
            // logged.
            if (result != null) {
                chatMessage.setExtraData(result);
                presenter.openAnnouncement(result);
            }
        }

        presenter.statistics.logTimed(SocialTag.getValue(), 4, 10L);
    }
}
