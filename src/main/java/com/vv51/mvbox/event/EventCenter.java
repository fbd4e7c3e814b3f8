package com.vv51.mvbox.event;

import com.vv51.mvbox.service.ServiceComponent;

/**
 *	维护一个事件队列
 *    事件出发推给相关模块
 */
public interface EventCenter extends ServiceComponent {
	
	/**
	 * 	事件触发
	 * @param type
	 * 		事件类型
	 * @param data
	 * 		事件详细内容
	 */
	void dispatchEvent(EventType type, EventData data);

	/**
	 * 	事件监听
	 * @param type
	 * 	   事件类型
	 * @param listener
	 *     监听模块
	 */
	void addListener(EventType type, EventListener listener);

	/**
	 * The listener receives every event type, as if registered for eAll.
	 */
	void addGlobalListener(EventListener listener);
	
	/**
	 * Removes every registration of this listener, whatever its event type.
	 */
	void removeListener(EventListener listener);
}
