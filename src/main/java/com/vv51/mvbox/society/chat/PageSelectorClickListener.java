/*
 * Switches the expression panel between its two tabs when a selector is tapped: it shows one page
 * container, hides the other and moves the newly shown pager to page 0.
 */
package com.vv51.mvbox.society.chat;

import android.view.View;

import net.m618070.k70e43.R;

class PageSelectorClickListener implements View.OnClickListener {

    final ExpressionPanel panel;

    PageSelectorClickListener(ExpressionPanel panel){this.panel = panel;}

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.rl_my_chat_page_selector_left:
                // Acts only when the other tab is active. selectIndicator(0) runs before
                // currentView changes, so the tab being left gets its first dot back, matching the
                // page 0 it shows when reopened.
                if(this.panel.currentView == 1) {
                    this.panel.selectIndicator(0);
                    this.panel.currentView = 0;
                    this.panel.views.getPage1().setVisibility(View.VISIBLE);
                    this.panel.views.getPage2().setVisibility(View.INVISIBLE);
                    this.panel.views.getPager1().setCurrentItem(0);
                }
                break;
            case R.id.rl_my_chat_page_selector_right:
                if(this.panel.currentView == 0) {
                    this.panel.selectIndicator(0);
                    this.panel.currentView = 1;
                    this.panel.views.getPage1().setVisibility(View.INVISIBLE);
                    this.panel.views.getPage2().setVisibility(View.VISIBLE);
                    this.panel.views.getPager2().setCurrentItem(0);
                }
                break;
            default:
                break;
        }

    }
}
