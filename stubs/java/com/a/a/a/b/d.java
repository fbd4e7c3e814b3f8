package com.a.a.a.b;

/**
 * Stand-in for the pull-to-refresh fork's header state listener: told true while the scroll view's
 * header still shows, false once it has scrolled out.
 */
public interface d {
    void a(boolean headerShown);
}
