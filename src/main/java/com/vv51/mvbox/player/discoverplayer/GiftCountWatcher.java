/*
 * Keeps sendCount in step with the count input box by cutting the text to at most five characters
 * and parsing what remains.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.text.Editable;
import android.text.TextWatcher;

class GiftCountWatcher implements TextWatcher {

    final GiftSendFragment fragment;
    private int selectionStart;
    private int selectionEnd;

    GiftCountWatcher(GiftSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        selectionStart = fragment.countInput.getSelectionStart();
        selectionEnd = fragment.countInput.getSelectionEnd();

        // Detaches itself while editing s so its own deletions do not re-enter afterTextChanged,
        // and reattaches once the cursor is placed.
        fragment.countInput.removeTextChangedListener(fragment.countWatcher);
        // Each pass removes the character just before the cursor; e.g. typing a sixth digit at the
        // end deletes that digit and leaves five.
        while (s.length() > 5) {
            s.delete(selectionStart - 1, selectionEnd);
            selectionStart--;
            selectionEnd--;
        }
        fragment.countInput.setSelection(selectionStart);
        fragment.countInput.addTextChangedListener(fragment.countWatcher);

        // Empty text counts as zero, and the send button then rejects it with the minimum toast.
        if (s.length() > 0) {
            fragment.sendCount = Integer.valueOf(s.toString());
        } else {
            fragment.sendCount = 0;
        }
    }
}
