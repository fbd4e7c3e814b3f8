/*
 * Callback that EventCenterImpl invokes with the dispatched type and its data.
 */
package com.vv51.mvbox.event;

public interface EventListener {

	void onEvent(EventType type, EventData data);

}
