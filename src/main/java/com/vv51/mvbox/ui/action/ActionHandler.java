/*
 * Base for the object that owns an Android Handler and links it to an ActionDispatcher. The send
 * methods queue onto that handler, while dispatchCommand, dispatchMessage and routeMessage reach
 * registered actions through the dispatcher. Subclasses must assign handler; until then sends are
 * dropped and obtainMessage throws.
 */
package com.vv51.mvbox.ui.action;

import android.os.Handler;
import android.os.Message;

public abstract class ActionHandler {
	public ActionDispatcher dispatcher = null;
	public Handler handler = null;

	/** 由ActionDispatcher.showAll在所有Action的onShow之后调用 */
	public abstract void onInit();

	/** 请求一个Action立即处理一个命令 */
	public void dispatchCommand(int code, int action) {
		// code is the target action's layout id, and action is the command passed to its
		// onCommand.
		if (dispatcher != null) {
			dispatcher.dispatchCommand(code, action);
		}
	}

	/** 请求一个命令延迟处理 */
	public void sendDelayed(int code, long timeout) {
		if (handler != null)
			handler.sendEmptyMessageDelayed(code, timeout);
	}

	/** 将消息的arg1设为viewId后立即路由给对应的Action */
	public void dispatchMessage(int viewId, Message msg) {
		if (dispatcher != null) {
			if (msg != null) {
				msg.arg1 = viewId;
				dispatcher.dispatchMessage(msg);
			}
		}
	}

	/** 请求一个消息延迟处理 */
	public void sendMessageDelayed(Message msg, long timeout) {
		if (handler != null)
			handler.sendMessageDelayed(msg, timeout);
	}

	/** 该函数由dispatcher调用,只设置dispatcher */
	public void setDispatcher(ActionDispatcher view) {
		dispatcher = view;
	}

	/** 由ActionDispatcher.initAll在所有Action的onCreate之前调用 */
	public abstract void onShow();

	/** 发送1个空消息 */
	public void sendEmptyMessage(int code) {
		if (handler != null) {
			handler.sendEmptyMessage(code);
		}
	}

	/** 发送1个消息 */
	public void sendMessage(Message msg) {
		if (handler != null)
			handler.sendMessage(msg);
	}
	
	/** 将消息路由给arg1所对应的Action */
	public void routeMessage(Message msg) {
		if (dispatcher != null) {
			if (msg != null) {
				// Unlike dispatchMessage, this leaves arg1 as the sender set it, for example the
				// layout id stored by BaseViewAction.postMessage.
				dispatcher.dispatchMessage(msg);
			}
		}
	}

	public Message obtainMessage() throws Exception {
		if (handler == null) {
			throw new Exception("Handler is null this is base class?");
		}
		return handler.obtainMessage();
	}
}
