/*
 * Empty package-private class declaring no fields, constructors or methods.
 */
package com.vv51.mvbox.player.ksc;

class KscPlaceholder {
}
