/*
 * A click asks the chat input's host callback to show its panel and does nothing when no callback
 * is set.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;

/**
 * Show panel
 */
class ShowPanelListener implements View.OnClickListener
{
	final ChatInputFragment host;

	ShowPanelListener(ChatInputFragment host)
	{
		this.host = host;
	}

    @Override
    public void onClick(View view)
    {
        if ( host.hostCallback != null )
        {
            host.hostCallback.setPanelShown(true);
        }
    }
}
