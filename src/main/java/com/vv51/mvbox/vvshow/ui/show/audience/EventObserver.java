/*
 * Base observer whose two hooks are both no-ops, so subclasses override either one.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

public abstract class EventObserver {
    public void onEvent(int event,Object value){

    }

    public void onUpdate(int event,Object value){

    }
}
