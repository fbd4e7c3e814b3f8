/*
 * Empty package-private class with no fields or methods.
 */
package com.vv51.mvbox.player.boxplayer;

class PlaceholderClass {
}
