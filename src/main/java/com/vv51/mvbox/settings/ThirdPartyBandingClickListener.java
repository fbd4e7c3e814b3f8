/*
 * Handles taps on the account-binding rows. Each tap first logs a timed analytics event for its
 * row, then sends a code to the activity's handler, where ThirdPartyBandingHandler uses the
 * account's bound state to choose an action. The code picks the account: 0 for phone, 1 for weibo,
 * 2 for qq and 3 for renren.
 */
package com.vv51.mvbox.settings;

import android.view.View;

import com.vv51.mvbox.analytics.EventAction;
import com.vv51.mvbox.analytics.SettingTag;

import net.m618070.k70e43.R;

class ThirdPartyBandingClickListener implements View.OnClickListener {
  final ThirdPartyBandingActivity activity;


  ThirdPartyBandingClickListener(ThirdPartyBandingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rl_sina_weibo_banding:
        // The event is logged first, and the handler acts later, once the queued message is
        // processed.
        activity.navigator.logTimed(SettingTag.getValue()
            , EventAction.THIRD_PARTY_BANDING_PAGE, EventAction.SINA_WEIBO_BANDING);

        activity.handler.sendEmptyMessage(1);
        break;
      case R.id.rl_qq_banding:
        activity.navigator.logTimed(SettingTag.getValue()
            , EventAction.THIRD_PARTY_BANDING_PAGE, EventAction.QQ_BANDING);

        activity.handler.sendEmptyMessage(2);
        break;
      case R.id.rl_renren_banding:
        activity.navigator.logTimed(SettingTag.getValue()
            , EventAction.THIRD_PARTY_BANDING_PAGE, EventAction.RENREN_BANDING);

        activity.handler.sendEmptyMessage(3);
        break;
      case R.id.rl_phone_number_banding:
        activity.navigator.logTimed(SettingTag.getValue()
            , EventAction.THIRD_PARTY_BANDING_PAGE, EventAction.PHONE_BANDING);

        // The phone row sends 0 even though its case comes last here.
        activity.handler.sendEmptyMessage(0);
        break;
      default:
        break;
    }
  }
}
