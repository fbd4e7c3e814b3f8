/*
 * Observable that forwards an event code and value to every registered EventObserver, via onEvent
 * or onUpdate, while holding the observer list's lock.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.database.Observable;

public class EventDispatcher extends Observable<EventObserver> {
    public void dispatchChange(int event, Object value) {
        synchronized(mObservers) {
            // Iterates from the last registered observer to the first.
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onEvent(event,value);
            }
        }
    }

    public void dispatchUpdate(int event, Object value) {
        synchronized(mObservers) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onUpdate(event,value);
            }
        }
    }

}
