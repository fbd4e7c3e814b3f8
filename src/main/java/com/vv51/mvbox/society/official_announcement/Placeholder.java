/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.vv51.mvbox.society.official_announcement;

class Placeholder {
}
