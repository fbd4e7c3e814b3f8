/*
 * Logs a click and opens the personal space for the tapped row of the activity's songs list,
 * indexing it directly by position with no offset, unlike PersonItemClickListener.
 */
package com.vv51.mvbox.society.searchfriend;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.analytics.ActionConstants;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;

class RecentSingerItemClickListener implements AdapterView.OnItemClickListener {

  final GuessFavourActivity activity;

  RecentSingerItemClickListener(GuessFavourActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.statistics.logExtra(EntranceTag.getValue(), StatEvents.CLICK, ActionConstants.SPACE_FROM_RECENT);
    // songs is the list behind the care tab, filled by the handler's code 1.
    PersonalSpaceActivity.start(activity, activity.songs.get(position).getUserId());
  }
}
