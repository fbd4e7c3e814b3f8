/*
 * A TextView that reports itself as focused at all times; its three constructors only pass their
 * arguments through to TextView.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 重写此方法，让TextView永远处于获取焦点状态，这样跑马灯才会运行。
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
