/*
 * Handles the buttons of a separate picker activity, passed in as activities, on behalf of the
 * bindings activity held in activity. One button starts phone binding, and the other only closes
 * the picker.
 */
package com.vv51.mvbox.settings;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

class ThirdPartyBandingPickerListener implements ViewActivityListener {
  final ThirdPartyBandingActivity activity;

  ThirdPartyBandingPickerListener(ThirdPartyBandingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onViewClick(View view, BaseFragmentActivity activities) {
    switch (view.getId()) {
      case R.id.register_from_gallery:
        // Binding is started on the bindings activity before the picker is finished.
        activity.goToBindPhone();
        activities.finish();
        break;
      case R.id.register_cancel:
        activities.finish();
        break;
      default:
        break;
    }
  }
}
