package com.vv51.mvbox.selfview;

/**
 * Receives the text each time it changes.
 */
public interface TextListener {
    /**
     * @param newText
     *      new text in real time
     */
    void onText(String newText);
}
