/*
 * Lists the eight Vip3 emoticons in order, each made by fromChars from its code and drawable. The
 * codes and drawables match the Vip3 block of EmojiconResShow's map entry for entry, so an edit
 * here needs the same edit there.
 */
package com.vv51.mvbox.vvbase.emojicon.emojicondata;

public class Vip3Emojicon {
    public static final Emojicon[] DATA = {
            Emojicon.fromChars("/B060", net.m618070.k70e43.R.drawable.icon_emotion_4_1),
            Emojicon.fromChars("/B062", net.m618070.k70e43.R.drawable.icon_emotion_4_2),
            Emojicon.fromChars("/B063", net.m618070.k70e43.R.drawable.icon_emotion_4_3),
            Emojicon.fromChars("/B065", net.m618070.k70e43.R.drawable.icon_emotion_4_4),
            Emojicon.fromChars("/B066", net.m618070.k70e43.R.drawable.icon_emotion_4_5),
            Emojicon.fromChars("/B067", net.m618070.k70e43.R.drawable.icon_emotion_4_6),
            Emojicon.fromChars("/B068", net.m618070.k70e43.R.drawable.icon_emotion_4_7),
            Emojicon.fromChars("/B069", net.m618070.k70e43.R.drawable.icon_emotion_4_8)
    };
}
