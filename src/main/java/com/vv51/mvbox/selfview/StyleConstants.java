/*
 * Two style codes, 0 and 1, kept as mutable static ints.
 */
package com.vv51.mvbox.selfview;

/**
 * 当前的样式类型
 */

public class StyleConstants {
    public static int STYLE_FIRST = 0;
    public static int STYLE_SECOND = 1;
}
