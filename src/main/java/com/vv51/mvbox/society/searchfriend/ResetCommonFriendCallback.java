/*
 * Retry action behind the common-friend failure view: it rewinds singerFetcher to page 0 and
 * requests the common friends again.
 */
package com.vv51.mvbox.society.searchfriend;

import com.vv51.mvbox.util.ActionListener;

class ResetCommonFriendCallback implements ActionListener {

  final GuessFavourHandler handler;

  ResetCommonFriendCallback(GuessFavourHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onAction() {
    handler.activity.singerFetcher.setPageIndex(0);
    handler.activity.getCommFriends();
  }
}
