/*
 * Opens the search-input screen when the send-info input row is tapped, logging a search source
 * tag first when statistics is available; unlike FindFriendClickListener, it does not check phone
 * binding before navigating.
 */
package com.vv51.mvbox.society.searchfriend;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.analytics.PageTags;
import com.vv51.mvbox.analytics.SocialTag;

import net.m618070.k70e43.R;

class SearchInputClickListener implements View.OnClickListener {

  final FindFriendActivity activity;

  SearchInputClickListener(FindFriendActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rl_send_info_input:
        activity.logger.info("onClick SearchFriendInputActivity");
        if (activity.statistics != null) {
          activity.statistics.logExtra(SocialTag.getValue(), PageTags.SOURCE, PageTags.SEARCH);
        }
        activity.startActivity(new Intent(activity, SearchFriendInputActivity.class));
        break;
    }
  }
}
