/*
 * Wraps Android's DataSetObservable so room user lists can notify registered DataSetObservers of
 * changes.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

public class UserListObservable {

    private final DataSetObservable observable = new DataSetObservable();

    public UserListObservable() {
    }

    /**
     * Fires notifyChanged right after adding, so every registered observer, including the new one,
     * reloads at once.
     */
    public void registerObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        observable.notifyChanged();
    }

    public void unregisterObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
