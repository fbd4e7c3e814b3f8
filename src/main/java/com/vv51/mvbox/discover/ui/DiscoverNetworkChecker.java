/*
 * Contract for a list header section that shows items, offers a container and reports taps;
 * updateItems returns the number of entries shown.
 */
package com.vv51.mvbox.discover.ui;

import com.vv51.mvbox.BaseFragmentActivity;

import java.util.List;

public interface DiscoverNetworkChecker<T> extends HeaderAttacher {
    int updateItems(List<T> items);
    void attach(BaseFragmentActivity activity);
    void setContainer(ContainerAttacher container);
    void setClickCallback(DiscoverListCallback<T> callback);
}
