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
    	// Hands the click to the host's static toggle handler.
    	ChatInputFragment.onMenuToggle(host, view);
    }
}
