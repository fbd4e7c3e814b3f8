/*
 * Chat message of type 100 with a score and a best score, both zero and without accessors here.
 */
package com.vv51.mvbox.vvshow.ui.show.chat.model;

public class ScoreMessage extends BaseChatMessage {
    long scoreValue = 0;
    long bestScore = 0;

    public ScoreMessage() {
        super(100);
    }
}
