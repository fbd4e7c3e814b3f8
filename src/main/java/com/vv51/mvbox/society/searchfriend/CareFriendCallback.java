/*
 * Network callback for the common-care request that stores the parsed users in the activity's
 * songItems buffer and reports the outcome to the activity's handler by message code. A non-empty
 * success posts code 5 for the footer state and then code 1 to merge the buffer into songs. An
 * empty response or an unknown status posts 9, a network failure 8, a timeout 7 and an invalid
 * login 10. In the empty, failure, timeout and other-error branches it resets singerLoaded when
 * songs is still empty, so the page change listener will request again.
 */
package com.vv51.mvbox.society.searchfriend;

import android.os.Message;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.ResponseParser;
import com.vv51.mvbox.util.StringUtils2;

import java.util.List;

class CareFriendCallback extends AbstractResponseListener {

  final GuessFavourActivity activity;

  CareFriendCallback(GuessFavourActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onReponse(NetStatus status, String url, String response) {
    activity.logger.info("commom care callback msg:" + response);
    // Set before the outcome is known, so switching to the tab does not start a second request;
    // the error branches below undo it only when nothing is shown yet.
    activity.singerLoaded = true;

    if (status == NetStatus.eSuccessful) {
      if (!StringUtils2.isEmpty(response)) {
        List<SpaceUser> list = ResponseParser.parseSpaceUsers(response);
        activity.songItems.clear();
        activity.songItems.addAll(list);
        
        Message message = activity.handler.obtainMessage();
        message.what = 5;
        // Fewer than 50 users, the default FriendListRequest page size, is taken as the last page,
        // so obj=false makes the handler disable footer loading; e.g. 23 users gives false and 50
        // gives true.
        if (list.size() < 50) {
          message.obj = false;
        } else {
          message.obj = true;
        }
        activity.handler.sendMessage(message);
        // Sent after message 5 on the same handler, so the footer is updated before the buffered
        // users are appended to songs.
        activity.handler.sendEmptyMessage(1);
      } else {
        if (activity.songs.size() == 0) {
          activity.singerLoaded = false;
        }
        Message message = activity.handler.obtainMessage(9);
        message.obj = false;
        activity.handler.sendMessage(message);
      }
    } else if (status == NetStatus.eNetworkFailure) {
      if (activity.songs.size() == 0) {
        activity.singerLoaded = false;
      }
      // obj=false makes the handler's failure case follow up with code 4, the care tab's failure
      // view, rather than code 3.
      Message message = activity.handler.obtainMessage(8);
      message.obj = false;
      activity.handler.sendMessage(message);
    } else if (status == NetStatus.eNetworkTimeOut) {
      if (activity.songs.size() == 0) {
        activity.singerLoaded = false;
      }
      Message message = activity.handler.obtainMessage(7);
      message.obj = false;
      activity.handler.sendMessage(message);
    } else if (status == NetStatus.eLoginInvalid) {
      Message message = activity.handler.obtainMessage(10);
      activity.handler.sendMessage(message);
    } else {
      if (activity.songs.size() == 0) {
        activity.singerLoaded = false;
      }
      Message message = activity.handler.obtainMessage(9);
      message.obj = false;
      activity.handler.sendMessage(message);
    }
  }

}
