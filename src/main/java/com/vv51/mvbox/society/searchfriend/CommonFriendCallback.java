/*
 * Network callback for the common-friend request that mirrors CareFriendCallback but fills
 * singerItems, guards on singers and dataLoaded, and posts code 6 and then 0 on a non-empty
 * success. Its error messages carry obj=true, which makes the handler's timeout and failure cases
 * follow up with code 3, the common-friend failure view, 500 ms later.
 */
package com.vv51.mvbox.society.searchfriend;

import android.os.Message;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.ResponseParser;
import com.vv51.mvbox.util.StringUtils2;

import java.util.List;

class CommonFriendCallback extends AbstractResponseListener {

  final GuessFavourActivity activity;

  CommonFriendCallback(GuessFavourActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onReponse(NetStatus status, String url, String response) {

    activity.logger.info("commom friend callback msg:" + response);
    // Marked loaded up front; the error branches reset it only when singers is still empty, so a
    // tab that already shows data is not refetched on a page switch.
    activity.dataLoaded = true;
    if (status == NetStatus.eSuccessful) {
      if (!StringUtils2.isEmpty(response)) {
        List<SpaceUser> list = ResponseParser.parseSpaceUsers(response);
        activity.singerItems.clear();
        activity.singerItems.addAll(list);

        Message message = activity.handler.obtainMessage();
        message.what = 6;
        // Checks the buffer after the copy, which equals list.size(); 50 or more users keeps
        // footer loading enabled.
        if (activity.singerItems.size() < 50) {
          message.obj = false;
        } else {
          message.obj = true;
        }

        activity.handler.sendMessage(message);
        // Code 0 makes the handler append singerItems to singers and then clear the buffer.
        activity.handler.sendEmptyMessage(0);
      } else {
        if (activity.singers.size() == 0) {
          activity.dataLoaded = false;
        }
        Message message = activity.handler.obtainMessage(9);
        message.obj = false;
        activity.handler.sendMessage(message);
      }
    } else if (status == NetStatus.eNetworkFailure) {
      if (activity.singers.size() == 0) {
        activity.dataLoaded = false;
      }
      Message message = activity.handler.obtainMessage(8);
      message.obj = true;
      activity.handler.sendMessage(message);
    } else if (status == NetStatus.eNetworkTimeOut) {
      if (activity.singers.size() == 0) {
        activity.dataLoaded = false;
      }
      Message message = activity.handler.obtainMessage(7);
      message.obj = true;
      activity.handler.sendMessage(message);
    } else if (status == NetStatus.eLoginInvalid) {
      Message message = activity.handler.obtainMessage(10);
      // An invalid login only hides the loading view; dataLoaded stays true.
      activity.handler.sendMessage(message);

    } else {
      if (activity.singers.size() == 0) {
        activity.dataLoaded = false;
      }
      Message message = activity.handler.obtainMessage(9);
      message.obj = true;
      activity.handler.sendMessage(message);
    }
  }

}
