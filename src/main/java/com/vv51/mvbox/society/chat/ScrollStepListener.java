package com.vv51.mvbox.society.chat;

import com.vv51.mvbox.util.emoticon.EmoticonAdapter;
import com.vv51.mvbox.util.expression.ExpressionAdapter;
import com.vv51.mvbox.util.view.KeyboardHeightListener;

class ScrollStepListener implements KeyboardHeightListener{

    final ExpressionPanel panel;
    private int appliedUnits;

    ScrollStepListener(ExpressionPanel panel){this.panel = panel;}

    @Override
    public void onHeightChanged(int height){
        // Each change sets the added part to a fifth of the latest height, e.g. 300 px adds 60,
        // however often it is reported.
        int units = (height/5);
        this.panel.expressionHeight += units - appliedUnits;
        appliedUnits = units;
        ExpressionAdapter.setMaxHeight(this.panel.expressionHeight);
        EmoticonAdapter.setMaxHeight(this.panel.expressionHeight);
    }
}
