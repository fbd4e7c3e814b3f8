/*
 * Holds the single registry, created when this class is first initialized.
 */
package com.vv51.mvbox.player;

class RegistryHolder
{
	public final static BitmapPlayerRegistry instance = new BitmapPlayerRegistry();
}
