/*
 * Base for a view action that an ActionDispatcher registers under its getLayoutId. The dispatcher
 * calls onCreate, onShow, onCommand and onMessage, and sets the dispatcher field through attach.
 * Outgoing calls go back through that dispatcher to its handler and are skipped while the action
 * is unattached. Messages posted here carry the layout id in arg1, so they can be routed back to
 * this action.
 */
package com.vv51.mvbox.ui.action;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.vv51.mvbox.BaseFragmentActivity;

public abstract class BaseViewAction {

    public BaseFragmentActivity activity;
    public ActionDispatcher dispatcher = null;

    /** 获取布局ID，用作此Action在ActionDispatcher中的注册键及所发消息的arg1 */
    public abstract int getLayoutId();

    /** 由ActionDispatcher.initAll调用 */
    public abstract void onCreate();

    public BaseViewAction() {
    }

    public BaseViewAction(BaseFragmentActivity owner) {
        activity = owner;
    }

    public static final void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static final void showKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /** 处理发给此Action的命令码 */
    public abstract void onCommand(int commandCode);

    /** 请求1个命令(COMMAND)延迟处理 */
    public void sendDelayed(int code, long timeout) {
        if (dispatcher != null)
            dispatcher.sendDelayed(code, timeout);
    }

    /** 处理路由到此Action的消息(MESSAGE) */
    public abstract void onMessage(Message message);

    /** 请求1个消息(MESSAGE)延迟处理 */
    public void sendMessageDelayed(Message message, long timeout) {
        if (dispatcher != null)
            dispatcher.sendMessageDelayed(message, timeout);
    }

    /** 由ActionDispatcher在注册或注销此Action时调用 */
    public final void attach(ActionDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** 由ActionDispatcher.showAll调用 */
    public abstract void onShow();

    /**
     * If the dispatcher has no handler, obtainMessage returns null, the field assignment throws,
     * and the exception is caught and printed, so nothing is sent.
     */
    public void postMessage(int what, Object obj) {
        if (dispatcher != null) {
            try {
                Message ss = dispatcher.obtainMessage();
                ss.what = what;
                ss.arg1 = getLayoutId();
                ss.obj = obj;
                dispatcher.sendMessage(ss);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /** 立即发送一个消息 */
    public void postMessage(int what, int arg2, Object obj) {
        // arg2 carries the caller's extra integer, while arg1 still identifies this action by
        // layout id; exceptions from obtaining or sending are caught and printed.
        Message ss = null;
        try {
            ss = dispatcher.obtainMessage();
            ss.what = what;
            ss.arg1 = getLayoutId();
            ss.arg2 = arg2;
            ss.obj = obj;
            dispatcher.sendMessage(ss);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** 发送1个控制命令码。不能获取返回值。 */
    public final void sendCommand(int commandCode) {
        // Queues the code as the what of an empty message on the handler rather than calling
        // onCommand directly.
        if (dispatcher != null)
            dispatcher.sendEmptyMessage(commandCode);
    }

}
