/*
 * Handles taps on the two tab selectors of the expression panel.
 */
package com.vv51.mvbox.my;

import android.view.View;

import net.m618070.k70e43.R;

/**
 * Switches the panel between the expression page (currentTab 0) and the emoticon page (currentTab 1).
 */
class PageSelectorClickListener implements View.OnClickListener {
    final ExpressionPanel panel;

    PageSelectorClickListener(ExpressionPanel expressionPanel) {
        panel = expressionPanel;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_my_chat_page_selector_left:
                // Acts only when leaving tab 1, so tapping the active tab does nothing. The
                // indicator is reset to dot 0 and the pager to page 0.
                if (panel.currentTab == 1) {
                    panel.selectDot(0);
                    panel.currentTab = 0;
                    panel.chatHelper.getPage1().setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the hidden page's layout space, so the
                    // panel keeps its size.
                    panel.chatHelper.getPage2().setVisibility(View.INVISIBLE);
                    panel.chatHelper.getPager1().setCurrentItem(0);
                    return;
                }
                return;
            case R.id.rl_my_chat_page_selector_right:
                // Same as the left selector in reverse, and acts only from tab 0.
                if (panel.currentTab == 0) {
                    panel.selectDot(0);
                    panel.currentTab = 1;
                    panel.chatHelper.getPage1().setVisibility(View.INVISIBLE);
                    panel.chatHelper.getPage2().setVisibility(View.VISIBLE);
                    panel.chatHelper.getPager2().setCurrentItem(0);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
