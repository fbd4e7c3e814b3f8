package com.a.a.a;

/**
 * Stand-in for the pull-to-refresh library's mode (the project's customised fork): the directions
 * in which a pull starts a refresh.
 */
public enum m {
    DISABLED,
    PULL_FROM_START,
    PULL_FROM_END,
    BOTH;

    boolean permitsStart() {
        return this == PULL_FROM_START || this == BOTH;
    }

    boolean permitsEnd() {
        return this == PULL_FROM_END || this == BOTH;
    }
}
