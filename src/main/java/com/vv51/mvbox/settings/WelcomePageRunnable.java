/*
 * On the UI thread, reaches the activity through the callback's presenter and hides its loading
 * indicator.
 */
package com.vv51.mvbox.settings;

class WelcomePageRunnable implements java.lang.Runnable {
  final WelcomePageResultCallback owner;

  WelcomePageRunnable(WelcomePageResultCallback callback) {
    this.owner = callback;
  }

  @Override
  public void run() {
    owner.owner.activity.showLoading(false, 0);
  }
}
