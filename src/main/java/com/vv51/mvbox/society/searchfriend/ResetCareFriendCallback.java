/*
 * Retry action behind the care list's failure view: it rewinds songFetcher to page 0 and requests
 * the common cares again.
 */
package com.vv51.mvbox.society.searchfriend;

import com.vv51.mvbox.util.ActionListener;

class ResetCareFriendCallback implements ActionListener {

  final GuessFavourHandler handler;

  ResetCareFriendCallback(GuessFavourHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onAction() {
    handler.activity.songFetcher.setPageIndex(0);
    handler.activity.getCommCares();
  }
}
