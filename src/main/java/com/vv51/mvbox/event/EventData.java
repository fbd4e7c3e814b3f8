/*
 * Empty base for event payloads; subclasses such as ModuleEventData add the data.
 */
package com.vv51.mvbox.event;

public class EventData {

	public EventData() {
		
	}
}
