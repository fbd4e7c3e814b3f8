/*
 * Forwards every click to the fragment's onViewClick, where the view id picks the action.
 */
package com.vv51.mvbox.login.oauth;

import android.view.View;

class FragmentClickListener implements View.OnClickListener {
    final BindPhoneBaseFragment fragment;
    FragmentClickListener(BindPhoneBaseFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.onViewClick(v);
    }
}
