/*
 * Holds the screen's context and root view for the presenter. Its typed accessors cast the context
 * to an Activity or a BaseFragmentActivity.
 */
package com.vv51.mvbox.society.official_announcement;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;

public class ContextHolder {
    private Context context;
    private View view;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    /**
     * Throws a checked Exception instead of failing a cast, also when the context is null, so
     * callers wrap the call in try blocks.
     */
    public BaseFragmentActivity getBaseActivity() throws Exception {
        if (context instanceof BaseFragmentActivity) {
            return (BaseFragmentActivity) context;
        } else {
            throw new Exception("not BaseFragmentActivity");
        }
    }

    public Activity getActivity() throws Exception {
        if (context instanceof Activity) {
            return (Activity) context;
        } else {
            throw new Exception("not Activity");
        }
    }
}
