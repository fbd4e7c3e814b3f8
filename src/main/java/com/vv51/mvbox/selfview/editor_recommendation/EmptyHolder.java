/*
 * An empty package-private class with no fields or methods.
 */
package com.vv51.mvbox.selfview.editor_recommendation;

class EmptyHolder {
}
