package com.vv51.mvbox.vvshow.ui.show.chat;

import android.widget.Button;

/**
 * Holds up to eight buttons. The slots start as null until they are assigned.
 */
class ButtonHolder2
{
    final MicQueueListAdapter owner;
    public Button buttons[];

    ButtonHolder2(MicQueueListAdapter owner)
    {
        this.owner = owner;
        buttons = new Button[8];
    }
}
