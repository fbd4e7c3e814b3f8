/*
 * Closes the shut-down screen on both the confirm and the cancel button and ignores other views.
 * Neither branch reads selectedOption here, so the two buttons behave alike.
 */
package com.vv51.mvbox.settings;

import android.view.View;

import net.m618070.k70e43.R;

class ShutDownClickListener implements View.OnClickListener {
  final ShutDownActivity activity;

  ShutDownClickListener(ShutDownActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.shut_down_confirm:
        activity.finish();
        break;
      case R.id.shut_down_cancel:
        activity.finish();
        break;
      default:
        break;
    }
  }
}
