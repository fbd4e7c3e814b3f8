/*
 * One instance can serve several inputs because it keeps no per-field state, and each finished
 * edit just raises the activity's needsSaveCheck flag.
 */
package com.vv51.mvbox.vvshow.roomset;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shared by the name, password and notice inputs: any edit means leaving asks about saving.
 */
class RoomSetNameWatcher implements TextWatcher {

    final RoomSetActivity activity;

    RoomSetNameWatcher(RoomSetActivity activity) {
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
        // Set even when the text is edited back to what it was, since nothing compares old and new
        // text.
        activity.needsSaveCheck = true;
    }
}
