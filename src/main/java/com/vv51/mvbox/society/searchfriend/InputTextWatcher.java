/*
 * Keeps the button label, cancelMode and the clear icon in step with the search box. Empty text
 * shows cancel and hides the icon; any text shows search and shows the icon.
 */
package com.vv51.mvbox.society.searchfriend;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import net.m618070.k70e43.R;

class InputTextWatcher implements TextWatcher {
    final SearchFriendInputActivity activity;

    InputTextWatcher(SearchFriendInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only afterTextChanged acts, so setText("") calls such as those in the click listeners
        // also switch the page back to cancel mode.
        if (s.length() == 0) {
            activity.searchButton.setText(R.string.cancel);
            activity.cancelMode = true;
            // hide layout of clear
            activity.clearButton.setVisibility(View.INVISIBLE);
        } else {
            activity.searchButton.setText(R.string.search);
            activity.cancelMode = false;
            // show layout of clear
            activity.clearButton.setVisibility(View.VISIBLE);
        }
    }
}
