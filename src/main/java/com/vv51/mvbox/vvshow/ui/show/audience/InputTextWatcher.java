/*
 * Trims the chat input after every edit so it never holds more than
 * ChatInputFragment.MAX_INPUT_LENGTH characters; the other two callbacks do nothing.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the chat input within MAX_INPUT_LENGTH characters.
 */
class InputTextWatcher implements TextWatcher {
    final ChatInputFragment owner;

    InputTextWatcher(ChatInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting from the limit to the end keeps the first characters, so a paste that
        // overshoots is cut rather than refused; the delete re-enters this callback, which then
        // finds the length within bounds and stops.
        if (s.length() > ChatInputFragment.MAX_INPUT_LENGTH) {
            s.delete(ChatInputFragment.MAX_INPUT_LENGTH, s.length());
        }
    }
}
