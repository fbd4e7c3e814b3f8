package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;

/**
 * Toggle
 */
class ToggleClickListener implements View.OnClickListener
{
	final ChatInputFragment host;

	ToggleClickListener(ChatInputFragment host)
	{
		this.host = host;
	}

    @Override
    public void onClick(View view)
    {
    	// Opens the mention list under the clicked button.
    	host.refreshTopList(view);
    }
}
