/*
 * Declares a class with no fields and only a no-argument constructor.
 */
package com.vv51.mvbox.player.ksc;

class KscEmptyHolder
{
    public KscEmptyHolder()
    {
    }
}
