package com.a.a.a;

import android.view.View;

/**
 * Stand-in for the pull-to-refresh library's two-way refresh listener (the project's customised
 * fork): a() is called for a pull from the start, b() for a pull from the end.
 */
public interface q<T extends View> {
    void a(h<T> view);

    void b(h<T> view);
}
