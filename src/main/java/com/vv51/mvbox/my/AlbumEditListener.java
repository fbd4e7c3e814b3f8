/*
 * Counts down a 30-character limit for the hobby text as it is typed. Only afterTextChanged does
 * any work; the other two TextWatcher callbacks are empty.
 */
package com.vv51.mvbox.my;

import android.text.Editable;
import android.text.TextWatcher;

import net.m618070.k70e43.R;

/**
 * Shows how many of the 30 hobby characters are left, in red once the text is too long.
 */
class AlbumEditListener implements TextWatcher {
	final MyHobbyActivity activity;

	AlbumEditListener(MyHobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The count goes negative past the limit: 33 characters show -3.
		activity.hintText.setText((30 - s.length()) + "");
		activity.hintText.setTextColor(activity.getResources().getColor(s.length() > 30 ? R.color.red_ff : R.color.gray));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
