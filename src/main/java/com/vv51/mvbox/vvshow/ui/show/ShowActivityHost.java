/*
 * Callbacks the show page's host activity provides; ShowPageClickListener casts getActivity() to
 * this type to reach them.
 */
package com.vv51.mvbox.vvshow.ui.show;

import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;

public interface ShowActivityHost {

    void setFullScreen(boolean fullscreen);

    void setWheatVisible(boolean visible);

    void addWheatStateListener(UserFlags userFlags);

    void removeWheatStateListener(UserFlags info);

    void onRoomRefresh();

    void showPlayBarItem(int index);
}
