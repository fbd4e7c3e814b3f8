/*
 * Reacts to numbered events from the show activity for the public chat presenter. Code 1 scrolls
 * the list to its last row. Code 2 removes the list's bottom margin and hides the bottom bar. Code
 * 3 sets a 51 dp bottom margin and shows the bar again. Other codes are ignored.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;
import android.widget.RelativeLayout;

import com.vv51.mvbox.util.ViewUtils;

class ChatPanelLayoutListener extends EventObserver {
	final PublicChatPresenter owner;
	
	ChatPanelLayoutListener(PublicChatPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int what, Object obj) {
		if (1 == what) {
			owner.scrollToBottom();
		} else if (2 == what) {
			RelativeLayout.LayoutParams layoutParams;
			
			if (owner.listView != null) {
				layoutParams = (RelativeLayout.LayoutParams) owner.listView.getLayoutParams();
				layoutParams.setMargins(0, 0, 0, 0);
			}
			
			if (owner.bottomBar != null) {
				owner.bottomBar.setVisibility(View.INVISIBLE);
			}
		} else if (3 == what) {
			// Case 3, unlike case 2, needs listView already set by init.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) owner.listView.getLayoutParams();
			layoutParams.setMargins(0, 0, 0, ViewUtils.dpToPx(owner.activity.getBaseContext(), 51.0F));
			if (owner.bottomBar != null) {
				owner.bottomBar.setVisibility(View.VISIBLE);
			}
		}
	}

}
