package com.vv51.mvbox.my;

import android.view.View;

import net.m618070.k70e43.R;

/**
 * Switches the panel between the expression page (nowView 0) and the emoticon page (nowView 1).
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
                // Only acts when switching away from the other page, so a tap on the page already
                // shown leaves the pager position alone.
                if (panel.nowView == 1) {
                    panel.selectPage(0);
                    panel.nowView = 0;
                    // Visibility 0 is VISIBLE and 4 is INVISIBLE, so the hidden layout keeps its
                    // space.
                    panel.chatHelper.getExpressionLayout().setVisibility(0);
                    panel.chatHelper.getEmoticonLayout().setVisibility(4);
                    // Both the dot indicator and the pager go back to the first page.
                    panel.chatHelper.getExpressionPager().setCurrentItem(0);
                    return;
                }
                return;
            case R.id.rl_my_chat_page_selector_right:
                if (panel.nowView == 0) {
                    panel.selectPage(0);
                    panel.nowView = 1;
                    panel.chatHelper.getExpressionLayout().setVisibility(4);
                    panel.chatHelper.getEmoticonLayout().setVisibility(0);
                    panel.chatHelper.getEmoticonPager().setCurrentItem(0);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
