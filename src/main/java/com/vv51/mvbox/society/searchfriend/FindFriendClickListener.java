/*
 * Click handler for the find-friend screen's entries. It first requires checkPhoneBinding to pass
 * and shows a network-failure toast otherwise. It then either logs a source tag and opens the
 * hobby or search screen, or, for the contacts entry and the two other friend-source entries,
 * opens AddressFriendActivity with a numeric type, but only when isBound reports that type as
 * bound.
 */
package com.vv51.mvbox.society.searchfriend;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.analytics.PageTags;
import com.vv51.mvbox.analytics.SocialTag;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class FindFriendClickListener implements View.OnClickListener {

  final FindFriendActivity activity;

  FindFriendClickListener(FindFriendActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {

    // Every entry is blocked when this check fails, including the ones that need no binding.
    if (!activity.checkPhoneBinding()) {
      ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure),
          Toast.LENGTH_LONG);
      return;
    }

    switch (view.getId()) {
      case R.id.rl_my_hobby:
        activity.logger.info("onClick GuessFavourActivity");
        // statistics may be null, in which case logging is skipped and the navigation still
        // happens.
        if (activity.statistics != null) {
          activity.statistics.logExtra(SocialTag.getValue(), PageTags.SOURCE, PageTags.HOBBY);
        }
        activity.startActivity(new Intent(activity, GuessFavourActivity.class));

        break;
      case R.id.rl_search:
        activity.logger.info("onClick SearchFriendInputActivity");
        if (activity.statistics != null) {
          activity.statistics.logExtra(SocialTag.getValue(), PageTags.SOURCE, PageTags.SEARCH);
        }
        activity.startActivity(new Intent(activity, SearchFriendInputActivity.class));

        break;
      case R.id.rl_address_list:
        activity.logger.info("onClick address list");

        // Each entry passes the same type value to isBound and to launch, so the two values must
        // stay in step.
        if (activity.isBound(3)) {
          // Queries every phone row only to learn whether any contact exists; the cursor is closed
          // afterwards whichever branch ran.
          Cursor cursor = activity.getContentResolver()
              .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
          // A null cursor and a cursor with zero rows both lead to the no-contact toast.
          if ((cursor != null) && (cursor.getCount() >= 1)) {
            AddressFriendActivity.launch(activity, 3);
          } else {
            ToastUtils.showToast(activity, activity.getString(R.string.no_contact_person),
                Toast.LENGTH_LONG);
          }

          if (cursor != null) {
            cursor.close();
          }
        }

        break;
      case R.id.rl_sina_friend:
        activity.logger.info("onClick sina friend");

        if (activity.isBound(0)) {
          AddressFriendActivity.launch(activity, 0);
        }

        break;
      case R.id.rl_renren_friend:
        activity.logger.info("onClick renren friend");

        if (activity.isBound(2)) {
          AddressFriendActivity.launch(activity, 2);
        }

        break;
    }
  }
}
