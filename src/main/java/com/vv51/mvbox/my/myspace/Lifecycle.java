/*
 * Declares a pair of hooks, attach and detach, for implementers.
 */
package com.vv51.mvbox.my.myspace;

public interface Lifecycle
{
    void attach();

    void detach();
}
