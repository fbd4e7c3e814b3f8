/*
 * Maps each character of a string to an uppercase initial letter. ASCII letters are upper-cased;
 * any other character is placed, by its two-byte GBK code, into one of the ranges between
 * precomputed boundaries and takes the matching entry of letters. Characters below the first
 * boundary, outside every range, or not encoded as two bytes are left as they are. One shared
 * instance is reached through getInstance.
 */
package com.vv51.mvbox.util.view;

public class PinyinConverter {


    private static char[] boundaryCodes = new char[]{'啊', '芭', '擦', '搭', '蛾', '发', '噶', '哈', '哈', '击', '喀', '垃', '妈', '拿', '哦', '啪', '期', '然', '撒', '塌',
     '塌', '塌', '挖', '昔', '压', '匝', '座',};
    private static char[] letters = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X',
     'Y', 'Z',};
    public static String charsetGbk = "GBK";
    public static String charsetUtf8 = "UTF-8";

    private int[] boundaries = new int[27];

    protected PinyinConverter() {
        for (int i = 0; i < boundaries.length; i++) {
            boundaries[i] = gbkCode(boundaryCodes[i]);
        }
    }

    private char toPinyinLetter(char c) {
        if (c >= 'a' && c <= 'z') {
            // Subtracting 97 and adding 65 upper-cases the letter, e.g. 'q' (113) becomes 81,
            // which is 'Q'.
            c = (char) (c - 97 + 65);
        } else if (c >= 'A' && c <= 'Z') {
        } else {
            int gbkCode = gbkCode(c);
            if (gbkCode >= this.boundaries[0]) {
                int i = 0;
                while (i < 26) {
                    if (isInRange(i, gbkCode)) {
                        break;
                    }
                    i++;
                }
                if (i < 26) {
                    c = letters[i];
                }
            }
        }
        return c;
    }

    public static PinyinConverter getInstance() {
        return PinyinConverterHolder.instance;
    }

    private boolean isInRange(int position, int length) {
        if (length < this.boundaries[position]) {
            return false;
        }
        int i = position + 1;
        // Equal consecutive boundaries are skipped, so the range reaches the next distinct value
        // and the earliest of the equal letters is the one matched.
        while (i < 26 && this.boundaries[i] == this.boundaries[position]) {
            i++;
        }
        // Only the last range includes its upper boundary; every other range stops just below the
        // next boundary.
        if (i == 26) {
            if (length > this.boundaries[i]) {
                return false;
            }
        } else if (length >= this.boundaries[i]) {
            return false;
        }
        return true;
    }

    private int gbkCode(char chinese) {
        String s = new String() + chinese;

        try {
            byte[] bytes = s.getBytes(charsetGbk);

            if (bytes.length < 2) {
                return -1;
            }

            // Combines the first two bytes as an unsigned big-endian number, e.g. 0xB5 and 0x20
            // give 0xB520; a single-byte character gives -1.
            return ((bytes[0] << 8) & 0xff00) + (bytes[1] & 0xff);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

    }

    public String convertString(String inputString) {
        String s = "";
        int len = inputString.length();


        try {
            for (int i = 0; i < len; i++) {
                s = s + this.toPinyinLetter(inputString.charAt(i));
            }
        } catch (Exception e) {
            s = "";
            e.printStackTrace();
        }

        return s;
    }

}
