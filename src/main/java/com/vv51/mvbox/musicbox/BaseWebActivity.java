/*
 * Hosts a web page in a BoxWebViewLayout for its subclasses. A subclass sets url first; init then
 * finds the layout, builds a MusicboxRouter from the application's service container, attaches the
 * callback, resets the view and loads url. JavaScript prompts go to the router, and a result with
 * request code 1 notifies the registered listener.
 */
package com.vv51.mvbox.musicbox;

import android.content.Intent;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.selfview.BoxWebViewLayout;
import com.vv51.mvbox.selfview.BoxWebViewLayout.BoxWebViewCallback;

import net.m618070.k70e43.R;

public abstract class BaseWebActivity extends BaseFragmentActivity {

	private Logger logger = new Logger(getClass().getName());

	protected BoxWebViewLayout webLayout = null;

	protected String url = "";

	private MusicboxRouter router = null;

	private BoxWebViewCallback callback = new BaseWebCallback(this);

	private ActivityResultListener resultListener = null;

	public void setResultListener(ActivityResultListener listener) {
		this.resultListener = listener;
	}

	protected boolean handleJsPrompt(String url, String text,
			SuggestText suggest) {
		return router.handleJsPrompt(url, text, suggest);
	}

	protected void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Must run after a content view containing box_webview_layout has been set. handleJsPrompt
	 * relies on the router created here, so it only works after init.
	 */
	protected void init() {
		webLayout = (BoxWebViewLayout) this.findViewById(R.id.box_webview_layout);
		
		router = new MusicboxRouter(this, getVVApplication().getServiceContainer());

		webLayout.setCallback(callback);
		webLayout.reset();

		loadUrl();
	}

	protected void loadUrl() {
		webLayout.loadUrl(url);
	}

	/**
	 * Before init has found the layout, this returns the url last set instead of the page actually
	 * shown.
	 */
	protected String currentUrl() {
		if (webLayout != null) {
			return webLayout.getCurrentUrl();
		} else {
			return url;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) 
        { 
        case 1:
        	this.resultListener.onActivityResult();
          break; 
        default:  
          break; 
        } 
		super.onActivityResult(requestCode, resultCode, data);
	}

}
