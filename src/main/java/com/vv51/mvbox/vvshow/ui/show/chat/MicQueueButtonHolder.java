/*
 * Caches the eight action buttons of one child row, so recycled rows skip the findViewById calls
 * in getChildView.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.widget.Button;

/**
 * Holds up to eight buttons. The slots start as null until they are assigned.
 */
class MicQueueButtonHolder
{
    final MicQueueListAdapter owner;
    public Button buttons[];

    MicQueueButtonHolder(MicQueueListAdapter owner)
    {
        this.owner = owner;
        buttons = new Button[8];
    }
}
