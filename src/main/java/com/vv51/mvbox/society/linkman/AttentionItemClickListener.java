/*
 * Opens the personal space of the user tapped in the attention list. The tapped position becomes
 * an index into activity.profiles, with an offset that depends on activity.type. That user's id is
 * sent to PersonalSpaceActivity as the "userID" extra.
 */
package com.vv51.mvbox.society.linkman;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;

class AttentionItemClickListener implements AdapterView.OnItemClickListener {
    final AttentionActivity activity;

    AttentionItemClickListener(AttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int clickedPosition, long id) {
        // One header row comes before the items. For example, clickedPosition 3 gives position 2.
        int position = clickedPosition - 1;
        Intent intent = new Intent(activity,
                PersonalSpaceActivity.class);
        // Each branch reads the same SpaceUser for the log line and for the extra, so the logged
        // id is the one sent.
        if (activity.type == 1) {
            activity.logger.info("onItemClick:"
                    + ((SpaceUser) activity.profiles.get(position)).getUserId());
            // Type 1 uses position as is. Other types subtract one more, so clickedPosition 3 reads users[1].
            intent.putExtra("userID", ((SpaceUser) activity.profiles.get(
                    position)).getUserId());
        } else {
            activity.logger.info("onItemClick:"
                    + ((SpaceUser) activity.profiles.get(position - 1))
                    .getUserId());
            intent.putExtra("userID",
                    ((SpaceUser) activity.profiles
                            .get(position - 1))
                            .getUserId());
        }
        activity.startActivity(intent);
    }
}
