/*
 * Declares a package-private class that has no members.
 */
package com.vv51.mvbox.net.download;

class EmptyHolder {
}
