/*
 * Turns a tap on a grid cell into text for the chat input. The cell position, combined with the
 * panel's current tab and page, picks an item whose text is posted to the panel as a 200 message.
 * Position 27 sends command 201 instead.
 */
package com.vv51.mvbox.society.chat;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.util.emoticon.EmoticonItem;
import com.vv51.mvbox.util.expression.ExpressionItem;

class ExpressionItemClickListener implements AdapterView.OnItemClickListener {

    final ExpressionPanel panel;

    ExpressionItemClickListener(ExpressionPanel panel){this.panel = panel;}

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        this.panel.log.debug("onItemClick m_iNowView --> " + this.panel.currentView + " position --> " + position);
        // the cell after the last expression of a page is the delete button
        if(position == 27) {
            this.panel.sendCommand(201);
        } else {
            // Pages hold 27 items, so position 5 on page 2 picks item 2*27+5 = 59. Cells past the
            // end of the source on the last page fail the bounds checks below and do nothing.
            int offset = this.panel.currentPage * 27 + position;
            // currentView 0 reads the self expression list, 1 the emoticon array.
            switch(this.panel.currentView) {
                case 0:
                    if(offset < this.panel.expressions.size()) {
                        ExpressionItem item = this.panel.expressions.get(offset);
                        SpannableStringBuilder builder = new SpannableStringBuilder(item.getName());
                        this.panel.postMessage(200, this.panel.currentView, builder);
                    }
                    break;
                case 1:
                    if(offset < this.panel.emoticons.length) {
                        EmoticonItem item = this.panel.emoticons[offset];
                        SpannableStringBuilder builder = new SpannableStringBuilder(item.getText());
                        this.panel.postMessage(200, this.panel.currentView, builder);
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
