package com.vv51.mvbox;

/**
 * Lists the main tabs. TYPE_NUM comes last, and its ordinal, 4, equals the number of constants
 * before it.
 */
public enum MainTab {
    MUSICBOX,
    FIND,
    SOCIAL,
    MY,
    TYPE_NUM,
}
