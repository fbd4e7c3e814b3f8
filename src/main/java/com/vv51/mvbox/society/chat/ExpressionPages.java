/*
 * Holds the two drawable ids the expression toggle alternates between, in a cyclic buffer of size
 * 2; getSelectedIndex returns select(0), which ChatInputPanel uses as a drawable.
 */
package com.vv51.mvbox.society.chat;

import com.vv51.mvbox.util.view.CycleIntBuffer;

import net.m618070.k70e43.R;

public class ExpressionPages extends CycleIntBuffer {

    public ExpressionPages() {
        super(2);

        items[0] = R.drawable.my_talk_smile_new;
        items[1] = R.drawable.chat_jianpan_big_new;
    }

    public int getSelectedIndex() {
        return select(0);
    }

}
