/*
 * An empty holder class with no fields and only a package-private constructor.
 */
package com.vv51.mvbox.adapter;

class PlaceholderHolder
{
	PlaceholderHolder() {

    }
}
