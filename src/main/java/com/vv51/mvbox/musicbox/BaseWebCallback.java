/*
 * Forwards web view events to its BaseWebActivity. JavaScript prompts go to the activity's
 * handleJsPrompt, and its result is returned unchanged. Retry calls the activity's loadUrl.
 */
package com.vv51.mvbox.musicbox;

import com.vv51.mvbox.selfview.BoxWebViewLayout.BoxWebViewCallback;

class BaseWebCallback implements BoxWebViewCallback {
    final BaseWebActivity activity;

    BaseWebCallback(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsPromptHandler(String url, String key, SuggestText result) {
        return this.activity.handleJsPrompt(url, key, result);
    }

    @Override
    public void onRetry() {
        this.activity.loadUrl();
    }
}
