/*
 * Two mode codes, 0 and 1; the fields are static but not final.
 */
package com.vv51.mvbox.selfview;

/**
 * 模式常量
 */
public class ModeConstants {

    public static int MODE_FIRST = 0;
    public static int MODE_SECOND = 1;
}
