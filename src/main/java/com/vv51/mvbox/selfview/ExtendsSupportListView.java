/*
 * A BaseScrollView subclass with no added behaviour. Its constructors pass straight to the base
 * class, so it can be built in code or inflated from XML with or without a default style.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.scrollview.BaseScrollView;

public class ExtendsSupportListView extends BaseScrollView {
    public ExtendsSupportListView(Context context) {
        super(context);
    }
    //这里是构造函数
    public ExtendsSupportListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ExtendsSupportListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
