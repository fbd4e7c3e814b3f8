/*
 * Callback interface whose one method receives the clicked view, so the picker's owner can act on
 * a backspace press.
 */
package com.vv51.mvbox.vvbase.emojicon;

import android.view.View;

/**
 * Told when the backspace cell of a picker page is clicked.
 */
public interface OnEmojiconBackspaceClickedListener {
    void onEmojiconBackspaceClicked(View v);
}
