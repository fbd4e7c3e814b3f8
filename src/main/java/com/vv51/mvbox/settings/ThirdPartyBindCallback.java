/*
 * Receives the unbind result, logs whether it succeeded, and then moves to the UI thread through
 * ThirdPartyBindUiRunnable, which refreshes the screen whatever the outcome.
 */
package com.vv51.mvbox.settings;

import com.vv51.mvbox.login.oauth.UnbindResultListener;

class ThirdPartyBindCallback implements UnbindResultListener {
  final ThirdPartyBandingActivity activity;

  ThirdPartyBindCallback(ThirdPartyBandingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onUnbindResult(boolean unbind, boolean success, int retcode) {
    activity.logger.debug("onBind result:" + success);
    activity.runOnUiThread(new ThirdPartyBindUiRunnable(this));
  }
}
