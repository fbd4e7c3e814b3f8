/*
 * Runnable that moves the chat area into the fullscreen layout. It first notifies the visible tab
 * with code 1, then saves the current tab in savedTabIndex and switches to page 1. Next it hides
 * the indicator and input, notifies both tabs with code 2, pins the gift container to the bottom
 * and stacks the message list above it. Finally it collapses the region with the second background
 * color and sets chatCollapsed. ChatLayoutRestoreTask reads savedTabIndex back and resets it to
 * -1.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.view.View;
import android.widget.RelativeLayout;

import net.m618070.k70e43.R;

/*package*/ class ChatFullscreenLayoutTask implements Runnable {

    final ShowActivity activity;

    ChatFullscreenLayoutTask(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // Only the page on screen gets code 1; a page other than 0 or 1 gets neither call.
        if(activity.chatRegion.getCurrentPage() == 0) {
            activity.notifyFirstTab(1, null);
        } else if(activity.chatRegion.getCurrentPage() == 1) {
            activity.notifySecondTab(1, null);
        }

        // -1 means no tab is saved yet. Keeping the first saved value lets a second run still
        // restore the user's tab: with tab 0 saved, the page moves to 1 and the next run leaves 0
        // in place.
        if(-1 == activity.savedTabIndex) {
            activity.savedTabIndex = activity.chatRegion.getCurrentPage();
            if(1 != activity.savedTabIndex) {
                activity.chatRegion.setCurrentPage(1);
            }
        }

        activity.interactionIndicatorContainer.setVisibility(View.INVISIBLE);
        activity.chatInputContainer.setVisibility(View.INVISIBLE);
        activity.notifyFirstTab(2, null);
        activity.notifySecondTab(2, null);
        RelativeLayout.LayoutParams giftParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        giftParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        activity.giftContainer.setLayoutParams(giftParams);
        activity.giftContainer.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // The message list is anchored above the gift container, which was just pinned to the
        // parent's bottom.
        messageParams.addRule(RelativeLayout.ABOVE, R.id.fragmentGiftContainer);
        messageParams.addRule(RelativeLayout.ALIGN_BOTTOM, -47);
        activity.chatMessageContainer.setLayoutParams(messageParams);
        activity.chatRegion.setExpanded(false);
        activity.chatRegion.setPageBackground(activity.getResources().getColor(R.color.show_chat_msgregion_bkg_color2));
        activity.chatCollapsed = true;
    }
}
