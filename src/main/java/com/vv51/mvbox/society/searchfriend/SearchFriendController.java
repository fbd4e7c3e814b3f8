/*
 * An action handler that owns the search page's message handler, its network response listener and
 * the map of outstanding request URLs. Messages go through ControllerMessageCallback and replies
 * come back through SearchResponseListener. Both reach into the package-visible fields here.
 */
package com.vv51.mvbox.society.searchfriend;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionHandler;

import java.util.HashMap;
import java.util.Map;

public class SearchFriendController extends ActionHandler {

	com.vv51.mvbox.log.Logger logger = new com.vv51.mvbox.log.Logger(getClass()
			.getName());

	final BaseFragmentActivity activity;
	final Map<String, Integer> pendingRequests = new HashMap<String, Integer>();
	
	public SearchFriendController(BaseFragmentActivity activity) {
		this.activity = activity;
		// handlerCallback is declared lower down, but field initializers run before the
		// constructor body, so it is already set here.
		this.handler = new Handler(handlerCallback);
	}

	void sendRefreshMessage() {
		// The back message sets handler to null, so a refresh after that builds a new one with the
		// same callback.
		if (handler == null) {
			handler = new Handler(handlerCallback);
		}

		Message msg = handler.obtainMessage();
		msg.what = 100;
		handler.sendMessage(msg);
	}

	// action handler callback
	private final Handler.Callback handlerCallback = new ControllerMessageCallback(this);

	com.vv51.mvbox.net.ResponseListener responseListener = new SearchResponseListener(this);

	@Override
	public void onInit() {
	}

	@Override
	public void onShow() {
	}
}
