/*
 * Turns a tap on an expression panel grid cell into a message on the panel's UI handler. The
 * page-relative position becomes a list index using the current dot. On tab 0 the expression's
 * name is sent, and on tab 1 the emoticon's text, both as message 200 with the tab in arg2. The
 * cell at position 27 sends message 201 instead.
 */
package com.vv51.mvbox.my;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.util.emoticon.EmoticonItem;
import com.vv51.mvbox.util.expression.ExpressionItem;

class MyListItemClickListener implements AdapterView.OnItemClickListener {
    final ExpressionPanel panel;

    MyListItemClickListener(ExpressionPanel expressionPanel) {
        panel = expressionPanel;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        panel.logger.info("onItemClick m_iNowView --> " + panel.currentTab + " position --> " + position);
        // the cell after the 27 items of a page
        if (position == 27) {
            panel.uiHandler.sendEmptyMessage(201);
        } else {
            // Each page holds 27 items, so position 5 on dot 2 maps to 27 * 2 + 5 = 59.
            int index = (27 * panel.currentDot) + position;
            switch (panel.currentTab) {
                case 0:
                    // On a last page with fewer items the index can pass the end of the list, and
                    // such taps send nothing.
                    if (index < panel.expressionList.size()) {
                        ExpressionItem expressionItem = (ExpressionItem) panel.expressionList.get(index);
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(expressionItem.getName());
                        Message obtainMessage = panel.uiHandler.obtainMessage(200);
                        obtainMessage.arg2 = panel.currentTab;
                        obtainMessage.obj = spannableStringBuilder;
                        panel.uiHandler.sendMessage(obtainMessage);
                    }
                    break;
                case 1:
                    // The emoticons are an array, so the bound is its length rather than a list
                    // size.
                    if (index < panel.smileyList.length) {
                        EmoticonItem emoticonItem = panel.smileyList[index];
                        SpannableStringBuilder emoticonText = new SpannableStringBuilder(emoticonItem.getText());
                        Message emoticonMessage = panel.uiHandler.obtainMessage(200);
                        emoticonMessage.arg2 = panel.currentTab;
                        emoticonMessage.obj = emoticonText;
                        panel.uiHandler.sendMessage(emoticonMessage);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
