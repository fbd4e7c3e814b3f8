/*
 * When the update check reports back, hands WelcomePageRunnable to the presenter's activity to run
 * on the UI thread, whatever haveUpdate is.
 */
package com.vv51.mvbox.settings;

import com.vv51.mvbox.update.UpdateCallback;

class WelcomePageResultCallback implements UpdateCallback {
  final AboutVVMusicPresenter owner;

  WelcomePageResultCallback(AboutVVMusicPresenter owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(boolean haveUpdate) {
    owner.activity.runOnUiThread(new WelcomePageRunnable(this));
  }
}
