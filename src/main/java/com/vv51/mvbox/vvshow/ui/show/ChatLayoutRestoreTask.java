package com.vv51.mvbox.vvshow.ui.show;

import android.view.View;
import android.widget.RelativeLayout;

import com.vv51.mvbox.util.ViewUtils;
import com.vv51.mvbox.vvshow.ui.show.audience.ChatInputFragment;

import net.m618070.k70e43.R;

/*package*/ class ChatLayoutRestoreTask implements Runnable {

    final ShowActivity activity;

    ChatLayoutRestoreTask(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                activity.chatInputContainer.getLayoutParams();
        RelativeLayout.LayoutParams inputParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(activity.getBaseContext(), 85.0F)
        );
        // The input bar is pinned to the bottom with an 85 dp height.
        inputParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        activity.chatInputContainer.setLayoutParams(inputParams);
        activity.chatInputFragment.setInputMode(ChatInputFragment.EMOTION_MODE);
        // A tab saved by the fullscreen task is the one restored. With none saved (-1), the current
        // tab is saved before the tab notifications, then restored so they cannot change it.
        if(-1 == activity.savedTabIndex) {
            activity.savedTabIndex = activity.chatRegion.getCurrentPage();
        }
        activity.chatInputContainer.setVisibility(View.INVISIBLE);
        activity.emojiconsContainer.setVisibility(View.INVISIBLE);
        activity.giftContainer.setVisibility(View.INVISIBLE);
        activity.notifyFirstTab(3, null);
        activity.notifySecondTab(3, null);
        activity.interactionIndicatorContainer.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        );
        // Messages fill the space under the indicator container.
        messageParams.addRule(RelativeLayout.BELOW, R.id.fragmentChatInteractionIndicatorContainer);
        activity.chatMessageContainer.setLayoutParams(messageParams);
        activity.chatRegion.setPageBackground(activity.getResources().getColor(R.color.show_chat_msgregion_bkg_color1));
        activity.chatRegion.setCurrentPage(activity.savedTabIndex);
        activity.chatRegion.setExpanded(true);
        // -1 marks no saved tab, which lets the fullscreen task save one again.
        activity.savedTabIndex = -1;
        activity.chatCollapsed = false;
    }
}
