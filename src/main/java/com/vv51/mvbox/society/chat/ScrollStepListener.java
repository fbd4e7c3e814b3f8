package com.vv51.mvbox.society.chat;

import com.vv51.mvbox.util.emoticon.EmoticonAdapter;
import com.vv51.mvbox.util.expression.ExpressionAdapter;
import com.vv51.mvbox.util.view.KeyboardHeightListener;

class ScrollStepListener implements KeyboardHeightListener{

    final ExpressionPanel panel;

    ScrollStepListener(ExpressionPanel panel){this.panel = panel;}

    @Override
    public void onHeightChanged(int height){
        // Each change adds a fifth of the height, e.g. 300 px adds 60, and the sum grows with
        // every call.
        int units = (height/5);
        this.panel.expressionHeight += units;
        ExpressionAdapter.setMaxHeight(this.panel.expressionHeight);
        EmoticonAdapter.setMaxHeight(this.panel.expressionHeight);
    }
}
