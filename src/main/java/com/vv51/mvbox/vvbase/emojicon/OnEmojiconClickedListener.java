/*
 * Callback interface whose one method hands the clicked Emojicon to the picker's listener.
 */
package com.vv51.mvbox.vvbase.emojicon;

import com.vv51.mvbox.vvbase.emojicon.emojicondata.Emojicon;

/**
 * Told when an emoticon cell of a picker page is clicked.
 */
public interface OnEmojiconClickedListener {
    void onEmojiconClicked(Emojicon emojicon);
}
