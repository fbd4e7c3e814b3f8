/*
 * Runnable that makes the chat input box focusable, focuses it and forces the soft keyboard open
 * for it. The fragment must still be attached when it runs, because getActivity() supplies the
 * InputMethodManager.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardTask implements Runnable
{
    final ChatInputFragment host;
    
    ShowKeyboardTask(ChatInputFragment input)
    {
        host = input;
    }

    @Override
    public void run()
    {
        host.inputBox.setFocusable(true);
        host.inputBox.setFocusableInTouchMode(true);
        host.inputBox.requestFocus();
        host.inputBox.requestFocusFromTouch();
        InputMethodManager manager = (InputMethodManager)host.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(host.inputBox, InputMethodManager.SHOW_FORCED);
    }
}
