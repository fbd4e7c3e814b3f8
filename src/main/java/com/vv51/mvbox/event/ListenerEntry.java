/*
 * Pairs a listener with the event type it was registered for, plus the center that created it;
 * dispatch matches against this type.
 */
package com.vv51.mvbox.event;

class ListenerEntry {
	
	private EventType eventType;
	private EventListener listener;
	final EventCenterImpl owner;

	public ListenerEntry(EventCenterImpl owner, EventType eventType, EventListener listener) {
		this.owner = owner;
		this.eventType = eventType;
		this.listener = listener;
	}

	public EventType getEventType() {
		return eventType;
	}

	public EventListener getListener() {
		return listener;
	}
	
}
