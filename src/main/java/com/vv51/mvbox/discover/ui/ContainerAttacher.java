/*
 * Receives the view group into which an implementer places its own views.
 */
package com.vv51.mvbox.discover.ui;

import android.view.ViewGroup;

public interface ContainerAttacher {
    void setContainer(ViewGroup container);
}
