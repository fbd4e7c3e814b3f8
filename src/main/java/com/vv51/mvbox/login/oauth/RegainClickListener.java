/*
 * Handles clicks on the fragment's resend button. A click on the countdown button calls
 * initParams, which resets the countdown and requests a new code; other views are ignored.
 */
package com.vv51.mvbox.login.oauth;

import android.view.View;

import net.m618070.k70e43.R;

class RegainClickListener implements View.OnClickListener {

    final PhoneVerifyFragment fragment;

    RegainClickListener(PhoneVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_verify_code_count_down:
            	fragment.initParams();
                break;
        }
    }
    
}
