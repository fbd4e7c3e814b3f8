/*
 * A package-private class with no members, so it has no behavior.
 */
package com.vv51.mvbox.util.expression;

class PlaceholderHolder {
}
