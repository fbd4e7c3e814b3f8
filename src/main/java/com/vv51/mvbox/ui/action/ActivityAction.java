/*
 * Base for helpers bound to an ActionContext; it caches the context's activity and offers
 * soft-keyboard calls through the InputMethodManager. The activity is read once in the
 * constructor, while getHandler returns whatever handler the context holds at call time, possibly
 * null.
 */
package com.vv51.mvbox.ui.action;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.vv51.mvbox.BaseFragmentActivity;

public class ActivityAction {
    public final BaseFragmentActivity activity;
    public final ActionContext context;

    public ActivityAction(ActionContext context) {
        this.context = context;
        activity = context.getActivity();
    }

    public void hideKeyboard(View view) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showKeyboard(View view) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public Handler getHandler() {
        return context.getHandler();
    }

}
