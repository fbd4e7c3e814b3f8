package com.a.a.a;

/**
 * Stand-in for the pull-to-refresh library's loading animation style (the project's customised
 * fork). The stand-in's indicator is a text label, so both styles look the same.
 */
public enum l {
    ROTATE,
    FLIP
}
