/*
 * Bridges BoxWebViewLayout events to SingingSkillPage. A retry reloads the configured URL, and
 * JavaScript prompts go to the page's MusicboxRouter, whose boolean result is returned unchanged.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.musicbox.SuggestText;
import com.vv51.mvbox.selfview.BoxWebViewLayout;

class SingingSkillPageCallback implements BoxWebViewLayout.BoxWebViewCallback {
    final SingingSkillPage owner;

    SingingSkillPageCallback(SingingSkillPage owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.loadPage();
    }

    @Override
    public boolean onJsPromptHandler(String url, String message, SuggestText handler) {
        return owner.handleJsPrompt(url, message, handler);
    }
}
