/*
 * Opens the personal space of the tapped recent visitor and logs a timed click event for
 * analytics.
 */
package com.vv51.mvbox.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.analytics.ActionConstants;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;

class RecentVisitorItemClickListener implements AdapterView.OnItemClickListener {

    final MyRecentVisitorsActivity activity;

    RecentVisitorItemClickListener(MyRecentVisitorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.logger.info("onItemClick");
        Intent intent = new Intent();
        intent.setClass(activity, PersonalSpaceActivity.class);
        // The position is reduced by one before indexing visitors, e.g. position 3 opens the user
        // ID of visitors.get(2).
        intent.putExtra("userID", activity.visitors.get(position - 1).getUserId());
        activity.startActivity(intent);

        // 统计
        activity.visitorService.logTimed(EntranceTag.getValue(), StatEvents.CLICK, ActionConstants.RECENT_VISITOR_CLICK);
    }
}
