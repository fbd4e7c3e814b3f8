/*
 * On the UI thread, hides the loading indicator that ThirdPartyBandingHandler showed, then calls
 * initParams and initBindStatus, in that order.
 */
package com.vv51.mvbox.settings;

class ThirdPartyBindUiRunnable implements java.lang.Runnable {
  final ThirdPartyBindCallback parent;
  ThirdPartyBindUiRunnable(ThirdPartyBindCallback parent) {
    this.parent = parent;
  }

  public void run() {
    parent.activity.logger.debug("onBind runOnUiThread");
    parent.activity.showLoading(false, 0);
    parent.activity.initParams();
    parent.activity.initBindStatus();
  }
}
