/*
 * Hides the fragment's letter hint; LetterSelectListener posts this one second after each letter
 * pick.
 */
package com.vv51.mvbox.society.linkman;

import android.view.View;

class HideLetterHintRunnable implements Runnable {
    final LinkmanFragment f;

    HideLetterHintRunnable(LinkmanFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void run() {
        this.f.letterHintText.setVisibility(View.GONE);
    }
}
