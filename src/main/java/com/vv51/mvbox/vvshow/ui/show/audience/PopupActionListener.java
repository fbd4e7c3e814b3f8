/*
 * Receives the user card's events: dismissal, and button presses carrying the pressed button's
 * action code.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;

public abstract interface PopupActionListener {

    public abstract void onClose();

    public abstract void onAction(UserFlags user, int action);
}
