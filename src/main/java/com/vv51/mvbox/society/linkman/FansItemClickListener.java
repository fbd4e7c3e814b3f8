/*
 * Opens PersonalSpaceActivity for the user behind a tapped row of the fans list, provided that row
 * holds a SpaceUser.
 */
package com.vv51.mvbox.society.linkman;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;

/**
 * Maps a list row back to an item in activity.profiles, adjusting for rows above the data.
 */
class FansItemClickListener implements AdapterView.OnItemClickListener {
    final FansActivity activity;



    FansItemClickListener(FansActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The list has one row above the data, so index is the position minus one; in type 1 mode
        // position 1 gives profiles[0].
        int index = position - 1;
        activity.logger.log("onItemClick:" + index);
        Object obj = null;

        if (activity.type == 1) { // next-paging
            if (index >= 0 && index < activity.profiles.size()) {
                obj = activity.profiles.get(index);
            }
        }
        else { // first-paging
            // The first paging mode has one more row before the data: position 2 gives index 1 and
            // then profiles[0]. Positions outside the list leave obj null and nothing opens.
            if (index - 1 >= 0 && index - 1 < activity.profiles.size()) {
                obj = activity.profiles.get(index - 1);
            }
        }

        // Rows that are not SpaceUser are ignored.
        if (obj instanceof SpaceUser) {
            activity.logger.log("onItemClick object is SpaceUser");
            SpaceUser SpaceUser = (SpaceUser) obj;
            PersonalSpaceActivity.start(activity, SpaceUser.getUserId());
        }
    }
}
