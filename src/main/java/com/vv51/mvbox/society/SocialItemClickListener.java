/*
 * Applies a group picked from the friend-circle pull-down list. It stores the group id as the
 * activity's pendingType, labels the button with the group title, reloads the feed for that group,
 * closes the list and highlights the picked row.
 */
package com.vv51.mvbox.society;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.module.CareGroupInfo;
import com.vv51.mvbox.society.paging.PageType;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class SocialItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SocialActivity activity;

  SocialItemClickListener(SocialActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Position 0 does nothing, and later positions are offset by one: position 3 reads
    // friendCircleItems at index 2, and index 2 is also the row highlighted below.
    if (position <= 0)
      return;
    activity.pendingType = ((CareGroupInfo)activity.friendCircleItems.get(position - 1)).getGroupId();
    activity.friendCircleButton.setText(((CareGroupInfo)activity.friendCircleItems.get(position - 1)).getTitle());
    activity.friendCircleFragment.setDataSource(activity.getService(ConfigSource.class));
    // Always refreshes with TYPE_ONE plus the group id, whatever relationType is. relationType
    // itself is left unchanged.
    activity.friendCircleFragment.loadFeed(PageType.TYPE_ONE, activity.pendingType);
    activity.pullDownLayout.setVisibility(View.GONE);
    ViewDrawableHelper.setImageDrawable(activity, activity.pullDownArrow, R.drawable.friendcircle_pulldown);
    activity.setHeaderTextWhite();
    activity.listAdapter.setSelectedPosition(position - 1);
    activity.messageList.invalidateViews();
  }
}
