/*
 * Routes commands and messages to view actions registered by layout id, and forwards outgoing
 * messages to one attached ActionHandler. attachHandler and register link both sides back to this
 * dispatcher, and every send method does nothing while no handler is attached. The lifecycle calls
 * run in a fixed order: initAll calls the handler's onShow before each action's onCreate, and
 * showAll calls each action's onShow before the handler's onInit.
 */
package com.vv51.mvbox.ui.action;

import android.os.Message;
import android.util.SparseArray;

import com.vv51.mvbox.log.Logger;

public class ActionDispatcher {

    Logger logger = new Logger(getClass().getName());
    /**
     * Keyed by getLayoutId, so registering a second action with the same layout id replaces the
     * first in the map without detaching it.
     */
    private final SparseArray<BaseViewAction> actions = new SparseArray<BaseViewAction>();
    private ActionHandler handler = null;

    public final Message obtainMessage() throws Exception {
        // Returns null rather than throwing when no handler is attached.
        return handler == null ? null : handler.obtainMessage();
    }

    public final void sendEmptyMessage(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    public final void dispatchCommand(int actionId, int command) {
        BaseViewAction action = actions.get(actionId);
        if (action != null) {
            action.onCommand(command);
        }
    }

    public void sendDelayed(int what, long delay) {
        if (handler != null) {
            handler.sendDelayed(what, delay);
        }
    }

    public final void sendMessage(Message message) {
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    public void sendMessageDelayed(Message message, long delay) {
        if (handler != null) {
            handler.sendMessageDelayed(message, delay);
        }
    }

    public final void register(BaseViewAction action) {
        actions.put(action.getLayoutId(), action);
        action.attach(this);
    }

    public final void attachHandler(ActionHandler handler) {
        this.handler = handler;
        this.handler.setDispatcher(this);
    }

    public void showAll() {
        int i = 0, len = actions.size();
        while (i < len) {
            actions.valueAt(i++).onShow();
        }
        if (handler != null) {
            handler.onInit();
        }
    }

    public final void dispatchMessage(Message message) {
        // The receiving action is chosen by arg1; a message whose arg1 matches no registered
        // layout id is dropped.
        BaseViewAction action = actions.get(message.arg1);
        if (action != null) {
            action.onMessage(message);
        }
    }

    public final void unregister(BaseViewAction action) {
        if (action != null) {
            actions.remove(action.getLayoutId());
            action.attach(null);
        }
    }

    public final void detachHandler(ActionHandler handler) {
        if (this.handler != null) {
            this.handler.setDispatcher(null);
        }
        this.handler = null;
    }

    public void initAll() {
        if (handler != null) {
            handler.onShow();
        }
        int i = 0, len = actions.size();
        while (i < len) {
            actions.valueAt(i++).onCreate();
        }
    }
}
