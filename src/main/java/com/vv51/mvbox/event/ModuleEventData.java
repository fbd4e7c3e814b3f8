/*
 * Event payload carrying one SongBase, set at construction and read with getPayload.
 */
package com.vv51.mvbox.event;

import com.vv51.mvbox.module.SongBase;

public class ModuleEventData extends EventData {
	
	private SongBase payload = null;
	
	public ModuleEventData(SongBase payload) {
		this.payload = payload;
	}
	
	public SongBase getPayload() {
		return this.payload;
	}

}
