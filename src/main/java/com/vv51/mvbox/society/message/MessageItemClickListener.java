/*
 * Turns a tap on a message row into a page message that carries the tapped entry.
 */
package com.vv51.mvbox.society.message;

import android.view.View;
import android.widget.AdapterView;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final MessageListPage page;

    MessageItemClickListener(final MessageListPage source) {
        page = source;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions include header rows; with headerOffset 1, position 1 maps to items index
        // 0.
        int item = position - page.headerOffset;
        // Tag 103 sends only the index with message 1003 and no item.
        if (page.messageTag == 103) {
            page.postMessage(1003, item, null);
        } else {
            int type;
            // Tag 100 maps to type 1 and tag 104 to type 3; other tags, such as 105, pass the tag
            // itself as the type.
            switch (page.messageTag) {
                case 100:
                    type = 1;
                    break;
                case 104:
                    type = 3;
                    break;
                // Tag 106 sends the index together with the full participation list instead of a
                // single item.
                case 106:
                    page.postMessage(1002, item, page.getParticipations());
                    return;
                default:
                    type = page.messageTag;
                    break;
            }
            page.postMessage(1002, type, page.items.get(item));
        }
    }
}
