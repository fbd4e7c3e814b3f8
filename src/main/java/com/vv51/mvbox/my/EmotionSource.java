/*
 * Fills a two-slot CycleIntBuffer with drawable IDs, my_talk_smile_new in slot 0 and
 * chat_jianpan_big_new in slot 1, and reports select(0) as the selected item.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.util.view.CycleIntBuffer;

import net.m618070.k70e43.R;

public class EmotionSource extends CycleIntBuffer {
    public EmotionSource() {
        super(2);
        this.items[0] = R.drawable.my_talk_smile_new;
        this.items[1] = R.drawable.chat_jianpan_big_new;
    }

    public int getSelectedItem() {
        return select(0);
    }
}
