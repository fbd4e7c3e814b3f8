package com.vv51.mvbox.my;

import com.vv51.mvbox.util.emoticon.EmoticonAdapter;
import com.vv51.mvbox.util.expression.ExpressionAdapter;
import com.vv51.mvbox.util.view.KeyboardHeightListener;

/**
 * Grows the panel height by a fifth of each reported keyboard height.
 */
class ProgressChangeListener implements KeyboardHeightListener {
    final ExpressionPanel panel;

    ProgressChangeListener(ExpressionPanel expressionPanel) {
        panel = expressionPanel;
    }

    @Override // com.vv51.mvbox.util.view.KeyboardHeightListener
    public void onHeightChanged(int i) {
        // The amount adds up on every call, so a height of 500 reported twice adds 200.
        int i2 = i / 5;
        panel.expressionHeight += i2;
        // Both adapters share the same maximum height.
        ExpressionAdapter.setMaxHeight(panel.expressionHeight);
        EmoticonAdapter.setMaxHeight(panel.expressionHeight);
    }
}
