/*
 * Closes the host activity when the view with the settings back id is clicked; clicks on any other
 * view id do nothing.
 */
package com.vv51.mvbox.vvshow.ui.personal;

import android.view.View;

import net.m618070.k70e43.R;

class WheatBackClickListener implements View.OnClickListener {
    final WheatSettingFragment fragment;

    WheatBackClickListener(WheatSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.wheat_setting_back:
                fragment.getActivity().finish();
                break;
        }
    }
}
