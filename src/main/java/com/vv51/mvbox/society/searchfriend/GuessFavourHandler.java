/*
 * Handler that turns the result codes posted by the two friend callbacks into UI updates on
 * GuessFavourActivity. Codes 5 and 6 reset a list footer and disable further loading after a short
 * page. Codes 0 and 1 move buffered users into the shown lists and toggle the empty views. Codes 7
 * and 8 toast an error and schedule code 3 or 4, and codes 3 and 4 show a retry view when a list
 * is still empty.
 */
package com.vv51.mvbox.society.searchfriend;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class GuessFavourHandler extends Handler {

  final GuessFavourActivity activity;

  GuessFavourHandler(GuessFavourActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 5: // care list load more finished
        activity.singerRefresh.resetFooter();
        // obj is the Boolean set by the callback; false disables footer loading, so no further
        // page is requested.
        if (!(Boolean) msg.obj) {
          activity.singerRefresh.setCanNotFootRefresh(true);
        }

        break;
      case 6: // common friend list load more finished
        activity.songRefresh.resetFooter();
        if (!(Boolean) msg.obj) {
          activity.songRefresh.setCanNotFootRefresh(true);
        }

        break;
      case 0: // comm friend data filled
        // Appends rather than replaces, so pull-to-load results extend the list; clearing the
        // buffer means a repeated code 0, as the page change listener sends, adds nothing twice.
        activity.singers.addAll(activity.singerItems);
        activity.singerItems.clear();
        activity.singerAdapter.notifyDataSetChanged();
        activity.showLoading(false, activity.messageContent);

        // Checks the adapter rather than the buffer, so an empty page that follows earlier data
        // keeps the earlier rows visible.
        if (activity.singerAdapter.getCount() == 0) {
          CheckViewHelper.showCommonFriendEmpty(activity, activity.singerContent, true);
        } else {
          CheckViewHelper.hideCheckView(activity.singerContent);
        }

        activity.pagerAdapter.notifyDataSetChanged();
        break;
      case 1: // common care data filled
        activity.songs.addAll(activity.songItems);
        activity.songItems.clear();
        activity.songAdapter.notifyDataSetChanged();
        activity.showLoading(false, activity.messageContent);

        if (activity.songAdapter.getCount() == 0) {
          CheckViewHelper.showCommonFriendEmpty(activity, activity.songContent, false);
        } else {
          CheckViewHelper.hideCheckView(activity.songContent);
        }

        activity.pagerAdapter.notifyDataSetChanged();
        break;
      case 3: // load comm friend network failure

        if (activity.singerAdapter.getCount() == 0) {
          // The retry view re-requests from page 0 through ResetCommonFriendCallback; when rows
          // are already shown, the only sign of the failure is the earlier toast.
          CheckViewHelper.showNetworkFailure(activity, activity.singerContent,
              new ResetCommonFriendCallback(this));
        } else {
          CheckViewHelper.hideCheckView(activity.singerContent);
        }
        activity.pagerAdapter.notifyDataSetChanged();
        break;
      case 4: // load care network failure

        if (activity.songAdapter.getCount() == 0) {
          CheckViewHelper.showNetworkFailure(activity, activity.songContent,
              new ResetCareFriendCallback(this));
        } else {
          CheckViewHelper.hideCheckView(activity.songContent);
        }

        activity.pagerAdapter.notifyDataSetChanged();

        break;
      case 7: // network time out

        activity.showLoading(false, activity.messageContent);
        ToastUtils.showToast(activity, activity.getString(R.string.http_network_timeout),
            Toast.LENGTH_SHORT);
        // obj true, sent by CommonFriendCallback, selects code 3 for the common-friend tab; false,
        // from CareFriendCallback, selects code 4. Either is posted 500 ms later.
        if ((Boolean) msg.obj) {
          activity.handler.sendEmptyMessageDelayed(3, 500);
        } else {
          activity.handler.sendEmptyMessageDelayed(4, 500);
        }
        break;
      case 8: // network failure

        activity.showLoading(false, activity.messageContent);
        ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure),
            Toast.LENGTH_SHORT);

        if ((Boolean) msg.obj) {
          activity.handler.sendEmptyMessageDelayed(3, 500);
        } else {
          activity.handler.sendEmptyMessageDelayed(4, 500);
        }

        break;
      case 9: // net other error

        // Code 9 ignores obj and never schedules a retry view.
        ToastUtils.showToast(activity, activity.getString(R.string.http_none_error),
            Toast.LENGTH_SHORT);
        activity.showLoading(false, activity.messageContent);

        break;
      case 10: // login invalid

        // An invalid login only removes the loading overlay; no message is shown here.
        activity.showLoading(false, activity.messageContent);

        break;
    }
  }
}
