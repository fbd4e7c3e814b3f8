/*
 * Empty final class with no members; it cannot be subclassed.
 */
package com.vv51.mvbox;

public final class AppConstants {
}
