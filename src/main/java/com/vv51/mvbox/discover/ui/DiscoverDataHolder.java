/*
 * Contract for a page that hosts a refreshable list and takes items, a load callback and a header
 * source, with toggles for footer loading and the empty state.
 */
package com.vv51.mvbox.discover.ui;

import com.vv51.mvbox.BaseFragmentActivity;

import java.util.List;

public interface DiscoverDataHolder<T> {
    void attach(BaseFragmentActivity activity);
    void setHeaderAttacher(HeaderAttacher attacher);
    void setCallback(ListLoadListener<T> callback);
    void setItems(List<T> items);
    void setFootRefreshEnabled(boolean enable);
    void showEmptyState(boolean show);
}
