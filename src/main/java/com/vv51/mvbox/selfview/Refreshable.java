/*
 * Single-method contract: implementers expose a no-argument refresh() call.
 */
package com.vv51.mvbox.selfview;

public interface Refreshable {
    void refresh();
}
