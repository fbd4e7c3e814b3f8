/*
 * Keeps a list of listener entries, each pairing a listener with the event type it wants. On
 * dispatch it calls every entry whose type matches or is eAll. The list is guarded by locking on
 * itself, and the lifecycle methods do nothing.
 */
package com.vv51.mvbox.event;

import android.content.Context;

import com.vv51.mvbox.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件消息机制
 * 
 * 
 */
public class EventCenterImpl implements EventCenter {
	
	private List<ListenerEntry> listeners = new ArrayList<ListenerEntry>();
	

	@Override
	public void setContext(Context context) {

	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onDestory() {
	}
	
	@Override
	public void onSave() {

	}

	/**
	 * 	事件触发
	 * @param type
	 * 		事件类型
	 * @param data
	 * 		事件详细内容
	 */
	@Override
	public void dispatchEvent(EventType type, EventData data) {
		List<ListenerEntry> list = null;
		synchronized (listeners) {
			// The lock is held only while copyList runs; the listeners are then called outside it.
			list = ListUtils.copyList(listeners);
		}

		// An eAll entry receives every dispatched type, and a listener added once per type
		// receives the event once for each matching entry.
		for(ListenerEntry entry : list) {
			if(entry.getEventType() == EventType.eAll)
				entry.getListener().onEvent(type, data);
			
			if(entry.getEventType() == type)
				entry.getListener().onEvent(type, data);
		}
		
	}

	/**
	 * 	事件监听
	 * @param type
	 * 	   事件类型
	 * @param listener
	 *     监听模块
	 */
	@Override
	public void addListener(EventType type, EventListener listener) {
		synchronized (listeners) {
			listeners.add(new ListenerEntry(this, type, listener));
		}
		
	}

	@Override
	public void addGlobalListener(EventListener listener) {
		synchronized (listeners) {
			listeners.add(new ListenerEntry(this, EventType.eAll, listener));
		}
	}

	@Override
	public void removeListener(EventListener listener) {
		List<ListenerEntry> entryList = new ArrayList<ListenerEntry>();

		synchronized (listeners) {
			for (ListenerEntry entry : listeners) {
				// Matches listeners by identity and removes every entry for that listener,
				// whatever types it was added for.
				if (entry.getListener() == listener)
					entryList.add(entry);
			}
			listeners.removeAll(entryList);
		}
	}

}
