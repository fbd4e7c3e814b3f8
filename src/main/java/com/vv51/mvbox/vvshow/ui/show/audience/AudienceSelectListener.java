/*
 * Handles the mention popup's results for ChatInputFragment: dismissal clears the menu button's
 * selected state, and picking a user closes the popup, applies the mention, switches back to
 * emotion mode, and sets the tab and secret checkbox from the chosen id.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import net.m618070.k70e43.R;

import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.vvshow.ui.show.view.OnSecretMenuListener;

class AudienceSelectListener implements OnSecretMenuListener {
    final ChatInputFragment owner;

    AudienceSelectListener(ChatInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMenuDismissed() {
        owner.setMenuSelected(false);
    }

    @Override
    public void onUserSelected(long id, String name) {
        owner.giftComboView.dismissMenu();

        owner.setMention(id, name);
        owner.inputMode = ChatInputFragment.EMOTION_MODE;
        ViewDrawableHelper.setBackground(owner.getActivity(), owner.emotionButton, R.drawable.show_emotion_btn);
        // Id 0 is the everyone entry: tab 0 and secret off; any other id gets tab 1 and secret on.
        if (id == 0) {
            owner.hostCallback.setTab(0);
        } else {
            owner.hostCallback.setTab(1);
        }

        if (id != 0) {
            owner.secretButton.setSelected(true);
        } else {
            owner.secretButton.setSelected(false);
        }
    }


}
