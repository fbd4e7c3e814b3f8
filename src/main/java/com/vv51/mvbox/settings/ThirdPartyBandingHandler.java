/*
 * Carries out the bind and unbind actions requested by ThirdPartyBandingClickListener, one code
 * per account, using each account's isBound state to pick the direction.
 */
package com.vv51.mvbox.settings;

import android.os.Handler;
import android.os.Message;

/**
 * For each account, a bound account is unbound through setDate and an unbound one starts
 * binding. The phone account is the exception and gets the picker instead.
 */
class ThirdPartyBandingHandler extends Handler {
  final ThirdPartyBandingActivity activity;

  ThirdPartyBandingHandler(ThirdPartyBandingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        // For the phone account, isBound chooses between showBindPhoneDialog and goToBindPhone,
        // and no loading indicator is shown.
        if (activity.phoneAccount.isBound()) {
          activity.showBindPhoneDialog();
        } else {
          activity.goToBindPhone();
        }
        break;
      case 1:
        if (activity.weiboAccount.isBound()) {
          // ThirdPartyBindUiRunnable is where showLoading(false, 0) turns this indicator off
          // again.
          activity.showLoading(true, 0);
          // setDate gets the account's user id and open id. The third argument is 0 here, 1 for qq
          // and 2 for renren, and the fourth is 0 in every case.
          activity.loginManager.setDate(activity.weiboAccount.getUserId()
              , activity.weiboAccount.getOpenId(), 0, 0);
        } else {
          activity.toggleWeiboBinding();
        }
        break;
      case 2:
        if (activity.qqAccount.isBound()) {
          activity.showLoading(true, 0);
          activity.loginManager.setDate(activity.qqAccount.getUserId()
              , activity.qqAccount.getOpenId(), 1, 0);
        } else {
          activity.bindQq();
        }
        break;
      case 3:
        if (activity.renrenAccount.isBound()) {
          activity.showLoading(true, 0);
          activity.loginManager.setDate(activity.renrenAccount.getUserId()
              , activity.renrenAccount.getOpenId(), 2, 0);
        } else {
          activity.toggleRenrenBinding();
        }
        break;
      default:
        break;
    }
  }
}
