/*
 * Contract for a header that sits in a supplied container, shows a list of DiscoverInfo and
 * reports taps.
 */
package com.vv51.mvbox.discover.ui;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.discover.DiscoverInfo;

import java.util.List;

public interface DiscoverPageView extends ContainerAttacher {
    void attach(BaseFragmentActivity activity);
    void setClickCallback(ItemClickListener callback);
    void setItems(List<DiscoverInfo> items);
}
