package com.vv51.mvbox.my;

import com.vv51.mvbox.util.emoticon.EmoticonAdapter;
import com.vv51.mvbox.util.expression.ExpressionAdapter;
import com.vv51.mvbox.util.view.KeyboardHeightListener;

/**
 * Grows the panel height by a fifth of the latest reported keyboard height.
 */
class ProgressChangeListener implements KeyboardHeightListener {
    final ExpressionPanel panel;
    private int appliedExtra;

    ProgressChangeListener(ExpressionPanel expressionPanel) {
        panel = expressionPanel;
    }

    @Override // com.vv51.mvbox.util.view.KeyboardHeightListener
    public void onHeightChanged(int height) {
        // Only the latest report counts, so a height of 500 reported twice adds 100.
        int extra = height / 5;
        panel.expressionHeight += extra - appliedExtra;
        appliedExtra = extra;
        // Both adapters share the same maximum height.
        ExpressionAdapter.setMaxHeight(panel.expressionHeight);
        EmoticonAdapter.setMaxHeight(panel.expressionHeight);
    }
}
