/*
 * Passes the comment list response to the activity's handleCommentResponse, along with the reload
 * flag chosen when the request was made.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

class CommentsLoadResponse extends AbstractResponseListener
{
	final MySharesInfoActivity activity;
	final boolean					reload;

	CommentsLoadResponse(MySharesInfoActivity activity, boolean reload)
	{
		this.activity = activity;
		// Lets the activity tell a full reload apart from an appended page.
		this.reload = reload;
	}
	
	@Override
	public void onReponse(NetStatus state, String url, String response)
	{
		activity.handleCommentResponse(state, response, reload);
	}
}
