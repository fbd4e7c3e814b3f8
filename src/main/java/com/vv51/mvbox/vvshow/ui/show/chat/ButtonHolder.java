/*
 * Holds the seven action buttons of one recycled child row, filled in by getChildView.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.widget.Button;

class ButtonHolder
{
    final AudienceListAdapter owner;
    public Button[] buttons;

    ButtonHolder(AudienceListAdapter owner)
    {
        this.owner = owner;
        buttons = new Button[7];
    }
}
