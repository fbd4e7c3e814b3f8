/*
 * Lists the sixteen Vip2 emoticons as an ordered array, each built with the two-argument fromChars
 * from its code and drawable resource. The codes and drawables match, in the same order, the Vip2
 * block of EmojiconResShow's map, so a code taken from here can be passed to
 * EmojiconResShow.getEmojiconByKey. Adding or changing an entry here needs the matching map entry
 * there.
 */
package com.vv51.mvbox.vvbase.emojicon.emojicondata;

public class Vip2Emojicon {
    /**
     * Unlike the map entries, these pass the code itself as the first fromChars argument and give
     * no third argument.
     */
    public static final Emojicon[] DATA = {
            Emojicon.fromChars("/B002", net.m618070.k70e43.R.drawable.icon_emotion_3_1),
            Emojicon.fromChars("/B005", net.m618070.k70e43.R.drawable.icon_emotion_3_2),
            Emojicon.fromChars("/B001", net.m618070.k70e43.R.drawable.icon_emotion_3_3),
            Emojicon.fromChars("/B003", net.m618070.k70e43.R.drawable.icon_emotion_3_4),
            Emojicon.fromChars("/B011", net.m618070.k70e43.R.drawable.icon_emotion_3_5),
            Emojicon.fromChars("/B007", net.m618070.k70e43.R.drawable.icon_emotion_3_6),
            Emojicon.fromChars("/B021", net.m618070.k70e43.R.drawable.icon_emotion_3_7),
            Emojicon.fromChars("/B014", net.m618070.k70e43.R.drawable.icon_emotion_3_8),
            Emojicon.fromChars("/B004", net.m618070.k70e43.R.drawable.icon_emotion_3_9),
            Emojicon.fromChars("/B017", net.m618070.k70e43.R.drawable.icon_emotion_3_10),
            Emojicon.fromChars("/B020", net.m618070.k70e43.R.drawable.icon_emotion_3_11),
            Emojicon.fromChars("/B024", net.m618070.k70e43.R.drawable.icon_emotion_3_12),
            Emojicon.fromChars("/B010", net.m618070.k70e43.R.drawable.icon_emotion_3_13),
            Emojicon.fromChars("/B022", net.m618070.k70e43.R.drawable.icon_emotion_3_14),
            Emojicon.fromChars("/B029", net.m618070.k70e43.R.drawable.icon_emotion_3_15),
            Emojicon.fromChars("/B030", net.m618070.k70e43.R.drawable.icon_emotion_3_16)
    };
}
