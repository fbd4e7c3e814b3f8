/*
 * Focuses the group-name field, shows its cursor and asks the input method manager to show the
 * soft keyboard for it. LinkmanGroupCreator.showCreateDialog posts it with a delay.
 */
package com.vv51.mvbox.society.linkman;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardTask implements Runnable {
    final LinkmanGroupCreator owner;
    final EditText nameInput;

    ShowKeyboardTask(LinkmanGroupCreator creator, EditText input) {
        owner = creator;
        nameInput = input;
    }

    @Override
    public void run() {
        // The field is made focusable in both modes first, so the requestFocus call can take
        // effect.
        nameInput.setFocusable(true);
        nameInput.setFocusableInTouchMode(true);
        nameInput.requestFocus();
        nameInput.setCursorVisible(true);
        ((InputMethodManager) nameInput.getContext().getSystemService("input_method")).showSoftInput(nameInput, 0);
    }
}
