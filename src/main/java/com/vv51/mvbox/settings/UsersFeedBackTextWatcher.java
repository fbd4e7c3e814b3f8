/*
 * Keeps the send button in step with the feedback text. Empty text makes the button unclickable
 * with color fff3a8a4, and any text makes it clickable with color ffe65048.
 */
package com.vv51.mvbox.settings;

import android.text.Editable;
import android.text.TextWatcher;

import net.m618070.k70e43.R;

class UsersFeedBackTextWatcher implements TextWatcher {
  final UsersFeedBackActivity activity;


  UsersFeedBackTextWatcher(UsersFeedBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable s) {
    // This runs after every edit. For example, typing "a" enables the button, and deleting that
    // character disables it again at once.
    if (s.length() == 0) {
      activity.sendButton.setClickable(false);
      activity.sendButton.setTextColor(activity.getResources().getColor(R.color.fff3a8a4));
    } else {
      activity.sendButton.setClickable(true);
      activity.sendButton.setTextColor(activity.getResources().getColor(R.color.ffe65048));
    }
  }

  /**
   * Only the text after a change is needed, so the other two callbacks stay empty.
   */
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }


}
