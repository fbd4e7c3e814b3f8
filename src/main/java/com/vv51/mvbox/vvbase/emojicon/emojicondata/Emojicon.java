/*
 * Value object built only through the fromChars factories, which set all three fields. It has
 * getters and no setters.
 */
package com.vv51.mvbox.vvbase.emojicon.emojicondata;

import java.io.Serializable;

/**
 * One emoticon: its text code, the drawable shown for it and its image size (dp x 2, 0 when
 * unset). Serializable, so that picker pages can keep their data in fragment arguments.
 */
public class Emojicon implements Serializable {
    private static final long serialVersionUID = 1L;

    private String emoji;
    private int icon;
    private int imgSize;

    public static Emojicon fromChars(String chars, int icon) {
        // The two-argument form leaves imgSize at 0, the unset marker.
        return fromChars(chars, icon, 0);
    }

    public static Emojicon fromChars(String chars, int icon, int imgSize) {
        Emojicon emojicon = new Emojicon();
        emojicon.emoji = chars;
        emojicon.icon = icon;
        emojicon.imgSize = imgSize;
        return emojicon;
    }

    public String getEmoji() {
        return emoji;
    }

    public int getIcon() {
        return icon;
    }

    public int getImgSize() {
        return imgSize;
    }
}
