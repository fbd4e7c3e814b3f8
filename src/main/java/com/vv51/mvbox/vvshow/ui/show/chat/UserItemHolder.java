/*
 * Holds a list position and the user at that position, tied to a mic-queue list adapter.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;

class UserItemHolder
{
    final MicQueueListAdapter owner;
    public int position;
    public UserFlags user;

    public UserItemHolder(MicQueueListAdapter owner, final int position, UserFlags user)
    {
        this.owner = owner;
        this.position = position;
        this.user = user;
    }
}
