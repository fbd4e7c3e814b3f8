/*
 * Keeps an EditText enabled exactly while its compound button is checked, so the field accepts
 * input only when that option is selected.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.widget.CompoundButton;
import android.widget.EditText;

class ToggleEnablesTextListener implements CompoundButton.OnCheckedChangeListener {

    final ShowActivity activity;
    final EditText text;
    
    ToggleEnablesTextListener(ShowActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        text.setEnabled(isChecked);
    }
}
