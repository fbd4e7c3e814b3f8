/*
 * Opens PersonalSpaceActivity for the tapped row, passing that row's SpaceUser id as the "userID"
 * extra after logging it.
 */
package com.vv51.mvbox.society.linkman;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;

final class GroupAttentionItemClickListener implements AdapterView.OnItemClickListener {
    private final GroupAttentionActivity activity;

    GroupAttentionItemClickListener(GroupAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> container, View view, int position, long ids) {
        int offset = 1;
        Intent intent = new Intent(activity, PersonalSpaceActivity.class);
        // Row positions count leading rows that are not in linkmen: one when type is 1 and two
        // otherwise. For example, position 3 maps to linkmen index 2 for type 1 and to index 1 for
        // any other type.
        if (activity.type == 1) {
            activity.logger.info("onItemClick:" + ((SpaceUser) activity.linkmen.get(position - offset)).getUserId());
            intent.putExtra("userID", ((SpaceUser) activity.linkmen.get(position - offset)).getUserId());
        } else {
            activity.logger.info("onItemClick:" + ((SpaceUser) activity.linkmen.get(position - offset * 2)).getUserId());
            intent.putExtra("userID", ((SpaceUser) activity.linkmen.get(position - offset * 2)).getUserId());
        }
        activity.startActivity(intent);
    }
}
