/*
 * Host activity callback, handed to AudienceListAdapter as its action listener.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;

public interface AudienceCallback {
    void onPanelChanged(int mode, UserFlags userFlags);

}
