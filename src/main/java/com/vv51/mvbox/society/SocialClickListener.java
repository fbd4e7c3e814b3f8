/*
 * Handles taps on the social screen's tabs, feed filter rows and add-friend button, using state
 * held by SocialActivity. The filter rows clear the group choice, reload the friend-circle feed
 * with a relation type and close the pull-down list. The tabs move the view pager; the
 * friend-circle tab also toggles the pull-down list and reloads the feed only when arriving from
 * another page. relationType and pendingType written here are read by later reloads.
 */
package com.vv51.mvbox.society;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.analytics.SocialTag;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.society.paging.PageType;
import com.vv51.mvbox.society.searchfriend.FindFriendActivity;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class SocialClickListener implements View.OnClickListener
{
    final SocialActivity activity;

    SocialClickListener(SocialActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Set to false only when the pager was already on page 1 before this tap.
        boolean reloadFeed = true;
        switch (view.getId())
        {
        case R.id.rl_all_message:
            // Logs this choice with the extra value "1"; the friend row below logs "2".
            activity.settingsService.logTimedExtra(SocialTag.getValue(), 3, 7L, "1");
            activity.friendCircleFragment.setDataSource(activity.getService(ConfigSource.class));
            // -1 clears any group picked in the pull-down list, so later reloads from the
            // friend-circle tab also use no group.
            activity.pendingType = -1;
            // The assignment runs first, so relationType is TYPE_ONE before loadFeed reads its
            // arguments.
            activity.friendCircleFragment.loadFeed(activity.relationType = PageType.TYPE_ONE, -1);
            activity.friendCircleButton.setText("朋友圈");
            activity.pullDownLayout.setVisibility(View.GONE);
            ViewDrawableHelper.setImageDrawable(activity, activity.pullDownArrow, R.drawable.friendcircle_pulldown);
            activity.setHeaderTextWhite();
            activity.allMessageText.setTextColor(activity.getResources().getColor(R.color.orange_ff5e1e));
            // -1 removes the row highlight that SocialItemClickListener sets.
            activity.listAdapter.setSelectedPosition(-1);
            activity.messageList.invalidateViews();
            break;
        case R.id.rl_friend_message:
            activity.settingsService.logTimedExtra(SocialTag.getValue(), 3, 7L, "2");
            activity.friendCircleButton.setText("好友圈");
            activity.friendCircleFragment.setDataSource(activity.getService(ConfigSource.class));
            activity.pendingType = -1;
            // pendingType is already -1 here, and TYPE_TWO is stored as the relation type for
            // later reloads.
            activity.friendCircleFragment.loadFeed(activity.relationType = PageType.TYPE_TWO, activity.pendingType);
            activity.pullDownLayout.setVisibility(View.GONE);
            ViewDrawableHelper.setImageDrawable(activity, activity.pullDownArrow, R.drawable.friendcircle_pulldown);
            activity.setHeaderTextWhite();
            activity.friendMessageText.setTextColor(activity.getResources().getColor(R.color.orange_e65048));
            activity.listAdapter.setSelectedPosition(-1);
            activity.messageList.invalidateViews();
            break;
        case R.id.rl_social_friend_circe:
            // Visibility 0 is VISIBLE and 8 is GONE. On page 1 a tap toggles the pull-down list,
            // loading the friend list as it opens; from another page neither branch runs, and an
            // INVISIBLE list is left as it is.
            if ((1 == activity.viewPager.getCurrentItem()) && (activity.pullDownLayout.getVisibility() == 0))
            {
                activity.pullDownLayout.setVisibility(View.GONE);
                ViewDrawableHelper.setImageDrawable(activity, activity.pullDownArrow, R.drawable.friendcircle_pulldown);
            }
            else if ((1 == activity.viewPager.getCurrentItem()) && (activity.pullDownLayout.getVisibility() == 8))
            {
                activity.pullDownLayout.setVisibility(View.VISIBLE);
                ViewDrawableHelper.setImageDrawable(activity, activity.pullDownArrow, R.drawable.friendcircle_pullup);
                activity.loadFriendList();
            }
            if (1 == activity.viewPager.getCurrentItem())
                reloadFeed = false;
            // Example: from page 0, reloadFeed stays true, the pager moves to 1 and the feed
            // reloads with the stored relationType and pendingType; on page 1 only the toggle
            // above happens.
            activity.viewPager.setCurrentItem(1);
            // only reload when switching to the friend circle page from another page
            if (reloadFeed)
                activity.friendCircleFragment.loadFeed(activity.relationType, activity.pendingType);
            break;
        case R.id.rl_social_linkman:
            activity.viewPager.setCurrentItem(2);
            break;
        case R.id.rl_social_message_item:
            activity.viewPager.setCurrentItem(0);
            break;
        case R.id.add_friend:
            activity.startActivity(new Intent(activity, FindFriendActivity.class));
            break;
        default:
            break;
        }
    }
}
