/*
 * An empty package-private class that declares no members of its own.
 */
package com.vv51.mvbox.society.linkman;

class PlaceholderMarker {
}
