/*
 * When a letter is picked on the index bar, this shows the letter in the hint, re-arms the
 * one-second hide, and scrolls the list to that letter's position.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.selfview.TextListener;

class LetterSelectListener implements TextListener {
    final LinkmanFragment f;

    LetterSelectListener(LinkmanFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onText(String letter) {
        this.f.letterHintText.setText(letter);
        this.f.letterHintText.setVisibility(0);

        // The pending runnable is removed first, so rapid picks keep the hint visible until 1000
        // ms after the last one.
        this.f.handler.removeCallbacks(this.f.helper);
        this.f.handler.postDelayed(this.f.helper, 1000);

        char c = letter.trim().toUpperCase().charAt(0);
        int pos = this.f.letterIndexMap.get(c);
        int selection = 0;
        // A mapped position of 0 scrolls to row 0; any other p scrolls to p + 1, so 5 becomes row
        // 6.
        if(pos != 0) {
            selection = pos + 1;
        }
        this.f.listView.setSelection(selection);
    }
}
