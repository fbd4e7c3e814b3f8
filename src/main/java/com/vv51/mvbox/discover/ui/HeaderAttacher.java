/*
 * Implemented by anything that adds its own header view to a ListView.
 */
package com.vv51.mvbox.discover.ui;

import android.widget.ListView;

public interface HeaderAttacher {
    void attachHeader(ListView listView);
}
