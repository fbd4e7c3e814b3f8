/*
 * Passes a praise request's network reply to MySpaceSharesAdapter.handlePraiseResponse, together
 * with the row view and the praise state captured when the request was sent.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

class PraiseResponseCallback extends AbstractResponseListener {

	PraiseResponseCallback(MySpaceSharesAdapter adapter, View view, int position) {
		this.adapter = adapter;
		this.view = view;
		this.position = position;
	}
	
	final MySpaceSharesAdapter adapter;
	final View view;
	/**
	 * Holds the praise state passed in from praise, not a row index; it is handed on as
	 * prePraiseStatus.
	 */
	final int position;
	
	@Override
	public void onReponse(NetStatus status, String url, String response) {
		adapter.handlePraiseResponse(view, position, status, url, response);
	}
	
}
