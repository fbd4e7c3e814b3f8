/*
 * Runnable that switches the chat area to typing mode. It hides the indicator, shows the emoji
 * panel, lays the 85 dp input bar above the emoji panel and the message list above the input bar.
 * It then collapses the region with the second background color, notifies both tabs with code 2
 * and sets chatCollapsed. Unlike ChatFullscreenLayoutTask, it leaves savedTabIndex and the current
 * page as they are.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.view.View;
import android.widget.RelativeLayout;

import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

/*package*/ class ChatInputLayoutTask implements Runnable {

    final ShowActivity activity;

    ChatInputLayoutTask(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.interactionIndicatorContainer.setVisibility(View.INVISIBLE);
        activity.emojiconsContainer.setVisibility(View.VISIBLE);
        // The 85 dp height is converted to pixels for the screen density; for example, density 2.0
        // gives 170 px.
        RelativeLayout.LayoutParams inputParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(activity.getBaseContext(), 85.0F)
        );
        // The input bar sits directly above the emoji panel.
        inputParams.addRule(RelativeLayout.ABOVE, R.id.emojiconsContainer);
        activity.chatInputContainer.setLayoutParams(inputParams);
        activity.chatInputContainer.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // With the input bar above the emoji panel, the message list ends up above both.
        messageParams.addRule(RelativeLayout.ABOVE, R.id.fragmentChatInputContainer);
        activity.chatMessageContainer.setLayoutParams(messageParams);
        activity.chatRegion.setExpanded(false);
        activity.chatRegion.setPageBackground(activity.getResources().getColor(R.color.show_chat_msgregion_bkg_color2));
        activity.notifyFirstTab(2, null);
        activity.notifySecondTab(2, null);
        activity.chatCollapsed = true;
    }
}
