package com.vv51.mvbox;

/**
 * Declares an empty public class with no fields or methods.
 */
public class UnusedPlaceholder {
}
