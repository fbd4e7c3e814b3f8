/*
 * A click flips the ChatInputFragment's mode: from EMOTION_MODE to KEYBOARD_MODE with the keyboard
 * hidden, and from KEYBOARD_MODE to EMOTION_MODE with the input focused. Any other mode stays as
 * it is. The resulting mode always goes to the host callback.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;

/**
 * Input mode toggle
 */
class ModeToggleListener implements View.OnClickListener
{
    final ChatInputFragment host;

    ModeToggleListener(ChatInputFragment host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View view)
    {
        if ( host.inputMode == ChatInputFragment.EMOTION_MODE )
        {
            host.setInputMode(ChatInputFragment.KEYBOARD_MODE);
            host.hideKeyboard();
        }
        else
        if ( host.inputMode == ChatInputFragment.KEYBOARD_MODE )
        {
            host.setInputMode( ChatInputFragment.EMOTION_MODE);
            host.focusInput();
        }
        host.hostCallback.setMode(host.inputMode);
    }
}
