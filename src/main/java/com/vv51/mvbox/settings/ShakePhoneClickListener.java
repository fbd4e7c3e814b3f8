/*
 * Closes the shake-phone screen on both the confirm and the cancel button and ignores other views.
 * Neither branch reads selectedOption here, so the two buttons behave alike.
 */
package com.vv51.mvbox.settings;

import android.view.View;

import net.m618070.k70e43.R;

class ShakePhoneClickListener implements View.OnClickListener {
  final ShakePhoneActivity activity;

  ShakePhoneClickListener(ShakePhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.shake_phone_confirm:
        activity.finish();
        break;
      case R.id.shake_phone_cancel:
        activity.finish();
        break;
      default:
        break;
    }
  }
}
