/*
 * Keeps the fragment's gender field in step with the male/female radio buttons, storing the
 * localized string label rather than a code, and hides the keyboard on each change.
 */
package com.vv51.mvbox.login;

import android.widget.RadioGroup;

import net.m618070.k70e43.R;

class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
    final RegisterInfoFragment fragment;

    GenderCheckListener(RegisterInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i) {
        fragment.logger.info("onCheckedChanged");
        fragment.activity.hideKeyboard();
        // Any other id, such as -1 when the selection is cleared, leaves the previous gender
        // unchanged.
        switch (radiogroup.getCheckedRadioButtonId()) {
            default:
                break;

            case R.id.rb_register_male:
                fragment.gender = fragment.getString(R.string.male);
                break;

            case R.id.rb_register_female:
                fragment.gender = fragment.getString(R.string.female);
                break;

        }
    }
}
