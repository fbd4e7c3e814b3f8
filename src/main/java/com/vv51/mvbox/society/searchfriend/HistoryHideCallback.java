/*
 * A one-method callback that SearchFriendInputActivity hands to its history adapter through
 * HistoryHideListener.
 */
package com.vv51.mvbox.society.searchfriend;

public interface HistoryHideCallback {
    void onHide();
}
