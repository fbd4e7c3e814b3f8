/*
 * Holds one audience entry: the user's flags, its position in the list, and the
 * AudienceListAdapter it belongs to.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;

class AudienceItem {
    public UserFlags info;
    public int position;
    final AudienceListAdapter adapter;

    public AudienceItem(AudienceListAdapter owner, int pos, UserFlags userInfo) {
        adapter = owner;
        position = pos;
        info = userInfo;
    }
}
